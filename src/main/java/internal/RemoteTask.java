package internal;

/** A call to the asset pack service made for the given task. */
public abstract class RemoteTask {
    public final tasks.ResultSource task;

    protected RemoteTask(tasks.ResultSource task) {
        this.task = task;
    }

    public abstract void execute();
}
