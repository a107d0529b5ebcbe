package com.draratix.android.sdk.tracking

/**
 * Receives the playback events of one video ad. The events without a body are optional.
 */
interface VideoTracker {
    suspend fun onImpression() {}
    suspend fun onView() {}
    suspend fun onViewable() {}
    suspend fun onNonViewable() {}
    suspend fun onStart()
    suspend fun onFirstQuartile()
    suspend fun onMidpoint()
    suspend fun onThirdQuartile()
    suspend fun onProgress(seconds: Long) {}
    suspend fun onComplete()
    suspend fun onSkip()
    suspend fun onClose() {}
    suspend fun onResume()
    suspend fun onPause()
    suspend fun onClick()
}
