// Stub: a stand-in for the runtime's string helper: whether text starts with a prefix.
package a3;

public final class d_2 {

    public static boolean K(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
