package com.draratix.android.sdk.tracking

/**
 * Takes the player's events and hands them on to the trackers added to it.
 */
interface TrackingDelegate {
    suspend fun onImpression()
    suspend fun onView()
    suspend fun onViewable()
    suspend fun onNonViewable()
    suspend fun onProgress(duration: Long, position: Long)
    suspend fun onComplete()
    suspend fun onSkip()
    suspend fun onClose()
    suspend fun onResume()
    suspend fun onPause()
    suspend fun onClick()
    suspend fun addTracker(tracker: VideoTracker)
}
