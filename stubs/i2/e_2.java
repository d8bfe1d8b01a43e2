// Stub: a stand-in for the runtime's value that a finished task returns, one shared instance.
package i2;

public final class e_2 {

    public static final e_2 a = new e_2();
}
