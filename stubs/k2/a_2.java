// Stub: a stand-in for the runtime's thread that runs one background task's a().
package k2;

public class a_2 extends Thread {

    private final r2.a_2 task;

    public a_2(r2.a_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.a();
    }
}
