// Stub: a stand-in for the runtime's string building helpers.
package androidx.activity.result;

public final class a_2 {

    // a StringBuilder that starts with the text
    public static StringBuilder f(String text) {
        return new StringBuilder(text);
    }

    // the two texts joined
    public static String e(String first, String second) {
        return first + second;
    }
}
