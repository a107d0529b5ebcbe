// Stand-in for FairBid's banner wrapper and its size change listener.
package com.fyber.fairbid.common.banner;

public interface BannerWrapper {
    interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }
}
