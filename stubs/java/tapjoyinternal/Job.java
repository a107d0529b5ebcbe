// Stand-in for Tapjoy's job: a piece of work run when performed.
package tapjoyinternal;

public final class Job {
    private final Runnable work;

    public Job(Runnable work) {
        this.work = work;
    }

    public static void perform(Job job) {
        job.work.run();
    }
}
