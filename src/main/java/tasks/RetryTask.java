package tasks;

/**
 * What MenuClickListener calls for its modes above 2.
 */
public interface RetryTask {

    void retry();
}
