package com.draratix.android.sdk.tracking

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

/**
 * Fans playback events out to every added tracker. Impression, view, viewability, start,
 * quartiles, complete, skip and close go out at most once per instance, while pause, resume and
 * click go out on every call.
 */
class VideoTrackingDelegate : TrackingDelegate {

    private val mutex = Mutex()
    private val trackers = Collections.synchronizedList(mutableListOf<VideoTracker>())

    private var impressionSent = false
    private var viewSent = false
    private var viewableSent = false
    private var started = false
    private var quartileOneSent = false
    private val reportedSeconds = Collections.synchronizedSet(mutableSetOf<Long>())
    private var midpointSent = false
    private var quartileThreeSent = false
    private var completeSent = false
    private var skipSent = false
    private var closeSent = false

    override suspend fun onImpression() {
        mutex.withLock {
            // Do nothing if we have already done impression reporting
            if (impressionSent) {
                return
            }
            // The flag is set before dispatch, so if a tracker throws, the event is not sent
            // again.
            impressionSent = true

            // Trackers run while the non-reentrant mutex is held, so a tracker that calls back
            // into this delegate would suspend forever.
            trackers.forEach { it.onImpression() }
        }
    }

    override suspend fun onView() {
        mutex.withLock {
            // Do nothing if we have already done view reporting
            if (viewSent) {
                return
            }
            viewSent = true

            trackers.forEach { it.onView() }
        }
    }

    override suspend fun onViewable() {
        mutex.withLock {
            // Do nothing if viewable or nonViewable reporting has already been done
            if (viewableSent) {
                return
            }
            viewableSent = true

            trackers.forEach { it.onViewable() }
        }
    }

    override suspend fun onNonViewable() {
        mutex.withLock {
            // Do nothing if viewable or nonViewable reporting has already been done
            if (viewableSent) {
                return
            }
            viewableSent = true

            trackers.forEach { it.onNonViewable() }
        }
    }

    override suspend fun onProgress(duration: Long, position: Long) {
        mutex.withLock {
            // A non-positive duration yields no events at all, not even start.
            if (duration <= 0) {
                return
            }

            // Whole seconds, so 2500 ms gives 2. Quartiles use strict ">", so 2500 of 10000 is not
            // yet past the first quartile.
            val seconds = position / 1000
            val percentage = position.toFloat() / duration

            if (!started) {
                started = true
                trackers.forEach { it.onStart() }
            }

            // Check if first quartile events need to be reported
            if (!quartileOneSent && percentage > 0.25f) {
                quartileOneSent = true
                trackers.forEach { it.onFirstQuartile() }
            }

            // Check if midpoint event needs to be reported
            if (!midpointSent && percentage > 0.5f) {
                midpointSent = true
                trackers.forEach { it.onMidpoint() }
            }

            // Check if third quartile events need to be reported
            if (!quartileThreeSent && percentage > 0.75f) {
                quartileThreeSent = true
                trackers.forEach { it.onThirdQuartile() }
            }

            // Each second is reported once, even after a seek back. This runs after the quartile
            // checks so they still fire.
            if (reportedSeconds.contains(seconds)) {
                return
            }

            reportedSeconds.add(seconds)

            trackers.forEach { it.onProgress(seconds) }
        }
    }

    override suspend fun onComplete() {
        mutex.withLock {
            // Do nothing if we have already done complete reporting
            if (completeSent) {
                return
            }
            completeSent = true

            trackers.forEach { it.onComplete() }
        }
    }

    override suspend fun onSkip() {
        mutex.withLock {
            // Do nothing if we have already done skip reporting
            if (skipSent) {
                return
            }
            skipSent = true

            trackers.forEach { it.onSkip() }
        }
    }

    override suspend fun onClose() {
        mutex.withLock {
            // Do nothing if we have already done close reporting
            if (closeSent) {
                return
            }
            closeSent = true

            trackers.forEach { it.onClose() }
        }
    }

    override suspend fun onResume() {
        mutex.withLock {
            trackers.forEach { it.onResume() }
        }
    }

    override suspend fun onPause() {
        mutex.withLock {
            trackers.forEach { it.onPause() }
        }
    }

    override suspend fun onClick() {
        mutex.withLock {
            trackers.forEach { it.onClick() }
        }
    }

    override suspend fun addTracker(tracker: VideoTracker) {
        mutex.withLock {
            // A tracker added late never gets one-shot events that were already sent.
            trackers.add(tracker)
        }
    }
}
