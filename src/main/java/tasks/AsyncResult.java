package tasks;

/** The outcome of an asynchronous call: null until it has completed. */
public interface AsyncResult {
    Object getResult();
}
