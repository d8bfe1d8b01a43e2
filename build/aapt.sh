#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks each AAR that Maven copied and puts its classes on the
# class path (main AARs in target/classes, test ones in target/test-classes), makes the R classes and the resource
# apk with aapt from src/main/res and each AAR's res, and names them to Robolectric.
# Usage: build/aapt.sh AARS TARGET (AARS holding main/ and test/)
set -euo pipefail
aars=$1
target=$2
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    for file in "$aars/$scope"/*.aar; do
        aar=${file%.aar}
        mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
        [ -f "$aar/classes.jar" ] && (cd "$out" && jar xf "$aar/classes.jar")
        [ -d "$aar/res" ] && res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.atomantic.atomanticlauncher
PROPS
