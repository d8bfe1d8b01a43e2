// Stub: a stand-in for the runtime's interface of a background task, run by k2.a_2.
package r2;

public interface a_2 {

    Object a();
}
