package tasks;

/**
 * The answer of an in-app review call: complete once made, successful with a result or failed
 * with an exception. Listeners added later are called at once.
 */
public class ReviewTask {

    public interface OnCompleteListener {
        void onComplete(ReviewTask task);
    }

    private final Object result;
    private final Exception exception;

    public ReviewTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public ReviewTask addOnCompleteListener(OnCompleteListener listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
