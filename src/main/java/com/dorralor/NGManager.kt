/*
 * Drives a single libv2ray core for the app's VPN service: it starts the foreground service, loads
 * the saved config into the core, shows the foreground notification and runs repeated delay checks
 * that either keep the connection or tear it down. Nearly every method reaches the service through
 * the NGInterface soft reference, so that property must be set before starting; while it is null
 * or cleared, those methods return early or throw into their own catch blocks. After the core
 * runs, checkMainNetwork makes the first delay check and, on success, hands over to startJob,
 * which schedules each next check itself. The notification builder created by showConnecting is
 * shared with connectedNotification and cleared by cancelNotification. tryCount, together with
 * flags read and written through NGParser, decides whether a failed check retries or disconnects.
 */
package com.dorralor

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import go.Seq
import java.io.IOException
import java.lang.ref.SoftReference
import kotlin.random.Random
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import libv2ray.V2RayVPNServiceSupportsSet

/**
 * The lint suppression covers the Context kept in myContext inside this process-wide object.
 */
@SuppressLint("StaticFieldLeak")
object NGManager {
    /**
     * Wall-clock milliseconds of the last successful setup callback from the core.
     */
    private var lastQueryTime = 0L
    /**
     * One receiver instance, so the unregister in stopV2rayPoint matches the register in
     * startV2rayPoint.
     */
    private val mMsgReceive: ReceiveMessageHandler
    /**
     * Filled lazily by getNotificationManager and kept once set.
     */
    private var mNotificationManager: NotificationManager? = null
    /**
     * Set by showConnecting and reset to null by cancelNotification; connectedNotification does
     * nothing while it is null, so a cancelled notification is not posted again.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * The one core instance; its isRunning state gates starting, stopping and every delay check.
     */
    val v2rayPoint: V2RayPoint

    var currentConfig: NGModel? = null

    /**
     * Wait in milliseconds before the next check after a good one: 25000 ms is 25 seconds.
     */
    var jobCycle = 25000L
    /**
     * Counts failed checks in a row, starting at 1. A first failure raises it to 2 and retries; a
     * failure while it is 2 disconnects, so two failed checks in a row end the connection.
     */
    var tryCount = 1

    private var myContext: Context? = null

    private const val NOTIFICATION_ID = 6131
    private const val NOTIFICATION_PENDING_INTENT_CONTENT = 0

    /**
     * Parent of every scheduled check; stopJob cancels its children but keeps this job active for
     * later launches.
     */
    private var serviceJob: CompletableJob
    /**
     * Checks launched here start on the main thread, which is why the blocking delay measurement
     * is moved to its own thread.
     */
    private var serviceScope: CoroutineScope

    init {
        // Created once, when the object is first used, with every core callback routed to
        // V2RayCallback.
        v2rayPoint = Libv2ray.newV2RayPoint(V2RayCallback(), true)
        mMsgReceive = ReceiveMessageHandler()

        serviceJob = Job()
        serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    }

    /**
     * Records the caller's context and asks the system to start NGService in the foreground; if
     * the start call throws, the screens get a start-failure message instead.
     */
    fun startV2Ray(context: Context) {
        myContext = context
        val intent = Intent(context.applicationContext, NGService::class.java)
        try {
            context.startForegroundService(intent)
        } catch (_: Exception) {
            // A service that could not start is reported to the screens as a failed start.
            Events.sendEventUI(context, NGConst.MSG_STATE_START_FAILURE)
        }
    }

    /**
     * Delegates the whole stop to NGUtils, passing on whether the user asked for it and a label
     * for where the request came from.
     */
    fun stopV2Ray(context: Context, isManual: Boolean, from: String) {
        NGUtils.stopVService(context, isManual, from)
    }

    /**
     * Handles this app's service broadcasts, keyed by the int extra BC_ACTION. It does nothing
     * until an interface is set and still held.
     */
    class ReceiveMessageHandler : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val ng = NGInterface?.get() ?: return

            // A missing extra or a null intent never matches a real message, so nothing happens.
            val msg = intent?.getIntExtra(NGConst.BC_ACTION, 0)

            // Both kinds of registration get the same reply: the core's current running state, so
            // a screen that registers learns at once whether the tunnel is up.
            if (msg == NGConst.MSG_REGISTER_CLIENT) {
                if (v2rayPoint.isRunning) {
                    Events.sendEventUI(context!!, NGConst.MSG_STATE_START_SUCCESS)
                } else {
                    Events.sendEventUI(context!!, NGConst.MSG_STATE_STOP)
                }
            } else if (msg == NGConst.MSG_REGISTER_CLIENT_SPLASH) {
                if (v2rayPoint.isRunning) {
                    Events.sendEventUI(context!!, NGConst.MSG_STATE_START_SUCCESS)
                } else {
                    Events.sendEventUI(context!!, NGConst.MSG_STATE_STOP)
                }
            } else if (msg == NGConst.MSG_UNREGISTER_CLIENT) {
                // nothing to do
            } else if (msg == NGConst.MSG_STATE_START) {
                // nothing to do
            } else if (msg == NGConst.MSG_STATE_START_FAILURE) {
                // A failed start stops the service, removes the foreground notification and tells
                // the screens the connection is stopped.
                ng.stopService()
                cancelNotification()
                Events.sendEventUI(context!!, NGConst.MSG_STATE_STOP)
            } else if (msg == NGConst.MSG_STATE_STOP_CYCLE) {
                // The cycle variant is echoed back as a cycle stop, not as a plain stop, so
                // screens can tell the two apart.
                ng.stopService()
                Events.sendEventUI(context!!, NGConst.MSG_STATE_STOP_CYCLE)

            } else if (msg == NGConst.MSG_STATE_STOP) {
                // Any error while stopping is dropped, and the stop message is then not sent.
                try {
                    ng.stopService()
                    Events.sendEventUI(context!!, NGConst.MSG_STATE_STOP)
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * Callbacks the core makes into the app; the Long results use 0 for success and -1 for
     * failure.
     */
    class V2RayCallback : V2RayVPNServiceSupportsSet {
        override fun onEmitStatus(p0: Long, p1: String?): Long {
            // Status text from the core is only logged, at error level so it shows in filtered
            // logs.
            Log.e(NGConfig.TAG, "onEmitStatus: $p1")
            return 0
        }

        override fun shutdown(): Long {
            // Returns -1 when there is no interface or stopService throws.
            val ng = NGInterface?.get() ?: return -1
            try {
                ng.stopService()
            } catch (e: Exception) {
                Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
                return -1
            }
            return 0
        }

        /**
         * Preparation always reports success.
         */
        override fun prepare() = 0L

        override fun protect(l: Long): Boolean {
            // Passes the socket descriptor, narrowed to Int, to vpnProtect; with no interface held
            // it reports true.
            return NGInterface?.get()?.vpnProtect(l.toInt()) ?: true
        }

        /**
         * Starts the service through the interface and records the time; -1 if no interface is
         * held or the start throws.
         */
        override fun setup(s: String): Long {
            val ng = NGInterface?.get() ?: return -1
            try {
                ng.startService()
                lastQueryTime = System.currentTimeMillis()
                return 0
            } catch (e: Exception) {
                Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
                return -1
            }
        }
    }

    /**
     * Loads the "current_config" JSON and, only if the core is not already running, registers the
     * receiver, feeds the core its config and runs it. Success is judged by isRunning afterwards:
     * when running, it shows the connecting notification and makes the first check; otherwise it
     * reports failure and drops the notification.
     */
    fun startV2rayPoint() {
        val ng = NGInterface?.get() ?: return
        val service = ng.service ?: return

        try {
            var configJson = NGConfig.getPrefs(service.applicationContext, "current_config", "")

            // With the default empty string Gson yields null, so reading the domain below throws
            // and the outer catch reports MSG_STATE_NO_DATA.
            var currentConfig = Gson().fromJson(configJson, NGModel::class.java)

            if (!v2rayPoint.isRunning) {

                Log.e(NGConfig.TAG, "start ping main")

                val vpnConfig = NGUtil.getV2rayConfig(service)

                try {
                    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; a failed
                    // registration is logged and the start goes on.
                    val mFilter = IntentFilter(NGConst.BROADCAST_ACTION_SERVICE)
                    ContextCompat.registerReceiver(
                        service,
                        mMsgReceive,
                        mFilter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                } catch (e: Exception) {
                    Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
                }

                v2rayPoint.configureFileContent = vpnConfig.content
                v2rayPoint.domainName = currentConfig.v2rayPointDomainAndPort

                try {
                    // Errors from runLoop are only logged, because the isRunning test below
                    // decides the outcome.
                    v2rayPoint.runLoop(false)
                } catch (e: Exception) {
                    Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
                }
                if (v2rayPoint.isRunning) {
                    showConnecting()
                    checkMainNetwork()
                } else {
                    Events.sendEventUI(service, NGConst.MSG_STATE_START_FAILURE)
                    cancelNotification()
                }
            }
        } catch (e: Exception) {

            showLog(e.message.toString())
            Events.sendEventUI(
                service.applicationContext,
                NGConst.MSG_STATE_NO_DATA
            )
        }


    }


    /**
     * Each assignment also points the Go runtime at the service's application context and sets up
     * the core's asset path, so it must come before startV2rayPoint; assigning null passes null to
     * both.
     */
    var NGInterface: SoftReference<NGInterface>? = null
        set(value) {
            field = value
            Seq.setContext(value?.get()?.service?.applicationContext)
            Libv2ray.initV2Env(NGUtils.userAssetPath(value?.get()?.service))
        }

    fun showLog(message: String) {
        Log.e(NGConfig.TAG, message)
    }

    /**
     * Runs the first delay check after the core starts, on a plain thread started from an IO
     * coroutine.
     */
    private fun checkMainNetwork() {
        GlobalScope.launch(Dispatchers.IO) {

            Thread(Runnable {
                val ng = NGInterface!!.get()
                val context = ng?.service

                try {
                    if (v2rayPoint.isRunning) {
                        var mainPing = 0L
                        try {
                            // A throwing measurement leaves mainPing at 0, which counts as a
                            // failure below.
                            mainPing = v2rayPoint.measureDelay()
                        } catch (_: Exception) {
                        }

                        // Only a positive delay counts as reachable; 0 or below sends
                        // MSG_STATE_TRY and starts no scheduled checks.
                        if (mainPing > 0) {
                            Events.sendEventUI(
                                context!!.applicationContext,
                                NGConst.MSG_STATE_START_SUCCESS
                            )
                            NGParser.setVpnCNN(context.applicationContext)
                            // startJob continues only while the stored VPN state is "1" and this
                            // user flag is "0", so clearing the flag here lets the scheduled
                            // checks run.
                            NGParser.setUserDC(context.applicationContext, "0")
                            connectedNotification()

                            showLog("Job Start")
                            startJob(jobCycle)
                        } else {

                            Events.sendEventUI(
                                context!!.applicationContext,
                                NGConst.MSG_STATE_TRY
                            )
                            NGParser.setVpnDNN(context.applicationContext)

                        }
                    }
                } catch (e: IOException) {
                }
            }).start()
        }
    }

    /**
     * Turns the connecting notification into the connected one by updating the shared builder and
     * posting it again under the same ID, which replaces the earlier notification. Any error is
     * dropped.
     */
    fun connectedNotification() {

        try {
            val ng = NGInterface?.get()
            val context = ng?.service
            if(context!=null && mBuilder!=null) {

                val connectedToDesc = NGParser.getConnectedToDesc(context.applicationContext)
                val connectedDesc = NGParser.getConnectedDesc(context.applicationContext)

                mBuilder?.setContentText(connectedToDesc)
                mBuilder?.setContentTitle(connectedDesc)
                mBuilder?.setOngoing(true)
                mBuilder?.setShowWhen(false)
                mBuilder?.setOnlyAlertOnce(true)
                mBuilder?.setAutoCancel(false)

                mBuilder!!.build().flags = NotificationCompat.FLAG_ONGOING_EVENT

                val manager = getNotificationManager()
                if (manager != null) {
                    manager.notify(NGManager.NOTIFICATION_ID, mBuilder?.build())
                }
            }

        }catch (ex:Exception){

        }

    }

    /**
     * Registers the notification channel and returns its ID. It is called on every showConnecting;
     * registering an existing ID again leaves that channel's importance as it was first created.
     */
    private fun createNotificationChannel(): String {
        // Parameter channel ID.
        val channelId = "NAB_RAY_NG_M_CH_ID"
        var channelName: CharSequence = "ExampleApp Background Service" // Parameter channel name.

        val chan = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        chan.lightColor = Color.DKGRAY
        // Importance is lowered before registration, so the channel is created with
        // IMPORTANCE_LOW: its status notifications show without sound or heads-up.
        chan.importance = NotificationManager.IMPORTANCE_LOW
        // Private visibility hides the notification's content on a secure lock screen.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getNotificationManager()
        if (manager != null) {
            manager.createNotificationChannel(chan)
        }

        return channelId
    }

    /**
     * Returns null until an interface with a service is held; after the first lookup the cached
     * manager is returned even if the interface changes.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (mNotificationManager == null) {
            val ng = NGInterface?.get() ?: return null
            val context = ng.service ?: return null
            mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager
    }

    /**
     * Builds the connecting notification, keeps its builder for connectedNotification, and calls
     * startForeground so the service runs in the foreground with it.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun showConnecting() {

        try {
            val ng = NGInterface?.get()
            val context = ng?.service
            if(context!=null) {
                val connectingDesc = NGParser.getConnectingDesc(context.applicationContext)

                val startMainIntent =
                    context.applicationContext.getPackageManager()
                        .getLaunchIntentForPackage(NGConst.APP_PACKAGE_NAME)
                // CLEAR_TOP with SINGLE_TOP brings back the app's existing launch activity rather
                // than stacking a new one.
                startMainIntent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
                // UPDATE_CURRENT refreshes the extras under the same request code.
                val contentPendingIntent = PendingIntent.getActivity(
                    context, NOTIFICATION_PENDING_INTENT_CONTENT, startMainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val channelId = createNotificationChannel()

                val notificationBuilder = NotificationCompat.Builder(context, channelId)
                notificationBuilder.setSmallIcon(NGConst.APP_ICON)
                notificationBuilder.setContentTitle(NGConst.APP_NAME)
                notificationBuilder.setContentText(connectingDesc)
                // Priority only matters below Android 8; from then on the channel's importance
                // applies.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN)
                notificationBuilder.setOngoing(true)
                notificationBuilder.setShowWhen(false)
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.setAutoCancel(false)

                notificationBuilder.setContentIntent(contentPendingIntent)

                // Stored before startForeground so the builder is still kept if that call throws
                // into the catch.
                mBuilder = notificationBuilder
                context.startForeground(
                    NGManager.NOTIFICATION_ID,
                    notificationBuilder.build()
                )
            }

        }catch (ex:Exception){

        }

    }


    /**
     * Schedules one delay check after cyc milliseconds. A good check schedules the next after
     * jobCycle. A failure either retries after a random wait or, on the second failure in a row,
     * disconnects. The chain stops when the flags no longer allow it or stopJob cancels a pending
     * wait.
     */
    fun startJob(cyc: Long) {

        try {
            serviceScope.launch {

                try {
                    val ng = NGInterface?.get()
                    val context = ng?.service

                    val vpnState =
                        NGParser.getVpnState(context!!.applicationContext)
                    val userDct =
                        NGParser.getUserDC(context.applicationContext)

                    if (vpnState=="1" && userDct=="0") {
                        // The delay is cancellable, so stopJob during the wait ends the chain;
                        // once the thread below has started, cancelling no longer stops it.
                        delay(cyc)

                        showLog("Job delay $cyc")

                        // measureDelay blocks, and this coroutine runs on the main thread, so the
                        // check runs on a new thread.
                        Thread(Runnable {

                            showLog("Job Thread Runned")

                            if (vpnState=="1" && userDct=="0") {
                                showLog("Job Thread Runned If")
                                connectedNotification()
                                if (v2rayPoint.isRunning) {

                                    var mainPing = 0L
                                    try {
                                        mainPing = v2rayPoint.measureDelay()
                                    } catch (_: Exception) {
                                    }

                                    showLog("Job Completed Ping $mainPing | count $tryCount")
                                    if (mainPing > 0) {
                                        tryCount = 1
                                        NGParser.setVpnCNN(context.applicationContext)

                                        showLog("Job Start")


                                        startJob(jobCycle)

                                    } else {
                                        // Example: the first failure finds tryCount 1, raises it
                                        // to 2 and retries; the next failure finds 2, clears the
                                        // flags, stops the core and shows the disconnect notice.
                                        if (tryCount == 2) {
                                            NGParser.setVpnDNN(context.applicationContext)
                                            NGParser.setUserDC(context.applicationContext, "0")
                                            NGParser.setActivityState(context.applicationContext, "0")
                                            stopJob()
                                            stopV2Ray(
                                                context.applicationContext,
                                                false,
                                                "tryCount 2"
                                            )
                                            vpnDisconnectNow("tryCount 2")
                                        } else {

                                            tryCount++
                                            val newcyc = Random.nextLong(10000, 25000)
                                            showLog("Job delay $cyc")

                                            startJob(newcyc)

                                        }

                                    }
                                }
                            }

                        }).start()
                    }

                } catch (ex: Exception) {
                    // Any error in reading state, for example with no interface held, cancels all
                    // pending checks.
                    showLog("Job Exception $ex")
                    stopJob()
                }

            }


        } catch (ex: Exception) {
            showLog("Job Exception $ex")
        }
    }

    /**
     * Shows the disconnect notice and resets tryCount only when both the user flag and the
     * activity state are "0"; stopJobUser sets both to "1", which makes this silent. Throws if no
     * interface is held.
     */
    fun vpnDisconnectNow(from: String) {
        val ng = NGInterface?.get()!!
        val context = ng.service
        val userDct =NGParser.getUserDC(context!!.applicationContext)
        val userState =NGParser.getActivityState(context.applicationContext)

        if (userDct=="0" && userState=="0") {
            tryCount = 1
            NGParser.setVpnDNN(context.applicationContext)
            NGNotes.showDisconnected(context.applicationContext, from)
        }
    }

    /**
     * stopForeground(true) also removes the notification; clearing the builder keeps
     * connectedNotification from posting it again.
     */
    fun cancelNotification() {

        try {
            val ng = NGInterface?.get()
            val context = ng?.service
            if(context!=null) {

                context.stopForeground(true)
                mBuilder = null

            }

        }catch (ex:Exception){

        }
    }

    /**
     * Cancels pending checks without touching the stored flags.
     */
    fun stopJob() {
        try {
            // Cancels every pending scheduled check; serviceJob itself stays active so the next
            // connection's checks can still launch.
            serviceJob.cancelChildren()
        } catch (e: Exception) {
            showLog("Job Cancel ex ${e.message}")
        }
    }

    /**
     * Stop requested by the user: cancels pending checks, then marks the VPN state, the user flag
     * "1" and the activity state "1", so later checks do nothing and vpnDisconnectNow shows no
     * notice.
     */
    fun stopJobUser() {
        try {

            serviceJob.cancelChildren()

        } catch (e: Exception) {
            showLog("Job Cancel ex ${e.message}")
        }

        try {

            val ng = NGInterface?.get()!!
            val context = ng.service

            NGParser.setVpnDNN(context!!.applicationContext)
            NGParser.setUserDC(context.applicationContext, "1")

            NGParser.setActivityState(context.applicationContext, "1")

        } catch (e: Exception) {
            showLog("Job Cancel ex ${e.message}")
        }

    }

    /**
     * Stops the core on a background coroutine so the caller does not block, and unregisters the
     * receiver at once, before the loop has finished stopping. Unregistering a receiver that is
     * not registered throws, which is logged.
     */
    fun stopV2rayPoint() {
        val ng = NGInterface?.get() ?: return
        val context = ng.service ?: return

        if (v2rayPoint.isRunning) {
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    v2rayPoint.stopLoop()
                } catch (e: Exception) {
                    Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
                }
            }
        }

        try {
            context.unregisterReceiver(mMsgReceive)
        } catch (e: Exception) {
            Log.d(NGConst.APP_PACKAGE_NAME, e.toString())
        }
    }

}
