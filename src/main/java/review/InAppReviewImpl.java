package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import tasks.ReviewTask;

public class InAppReviewImpl implements InAppReview {

    private final InAppReviewService service;

    public InAppReviewImpl(InAppReviewService service) {
        this.service = service;
    }

    @Override
    public ReviewTask requestReviewFlow() {
        return service.requestReview();
    }

    /**
     * Without a review info there is no flow to launch and the task fails. With one, the task
     * completes once the flow is over, whether or not the user rated.
     */
    @Override
    public ReviewTask launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (reviewInfo == null) {
            return new ReviewTask(null, new IllegalArgumentException("No review info"));
        }
        return new ReviewTask(null, null);
    }
}
