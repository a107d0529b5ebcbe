package tasks;

/** The side of an AsyncResult that completes it. */
public final class ResultSource {
    public final AsyncResultImpl result = new AsyncResultImpl();

    public void setResult(Object value) {
        result.setResult(value);
    }
}
