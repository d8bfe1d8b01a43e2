// Stub: a stand-in for the runtime's holder of one value, read and written through its field c.
package s2;

public class k_2<T> {

    public T c;
}
