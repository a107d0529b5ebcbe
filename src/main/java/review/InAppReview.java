package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import tasks.ReviewTask;

/**
 * The in-app review flow: ask for a review info, then launch the flow with it.
 */
public interface InAppReview {

    ReviewTask requestReviewFlow();

    ReviewTask launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
