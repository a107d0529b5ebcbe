// Stand-in for the Play Store's in-app review service: it always answers that no review can be shown.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import tasks.ReviewTask;

/**
 * Asks the Play Store for a review. Without the store app no review can be shown and the request
 * fails.
 */
public class InAppReviewService {

    private static final String STORE_PACKAGE = "com.android.vending";
    private final Context context;

    public InAppReviewService(Context context) {
        this.context = context;
    }

    public ReviewTask requestReview() {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new ReviewTask(null, new IllegalStateException("Play Store is not installed"));
        }
        return new ReviewTask(null, new IllegalStateException("The Play Store shows no review"));
    }
}
