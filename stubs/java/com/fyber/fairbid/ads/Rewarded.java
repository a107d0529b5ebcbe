// Stand-in for FairBid's rewarded ads: no placement has a fill unless fill() gives it one.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashMap;
import java.util.Map;

public class Rewarded {

    private static final Map<String, ImpressionData> fills = new HashMap<>();
    private static RewardedListener listener;

    /** Gives a placement a fill, as an ad network answering would. */
    public static void fill(String placementId, double netPayout) {
        fills.put(placementId, new ImpressionData(netPayout));
    }

    /**
     * Empty here; in FairBid this fetches an ad.
     */
    public static void request(String placementId) {
    }

    public static boolean isAvailable(String placementId) {
        return fills.containsKey(placementId);
    }

    public static ImpressionData getImpressionData(String placementId) {
        return fills.get(placementId);
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static void show(String placementId, Activity activity) {
        ImpressionData data = fills.remove(placementId);
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onShowFailure(placementId, new ImpressionData(0));
        } else {
            listener.onShow(placementId, data);
            // Unlike FairBid, this stub never calls onCompletion, so no reward follows.
            listener.onHide(placementId);
        }
    }
}
