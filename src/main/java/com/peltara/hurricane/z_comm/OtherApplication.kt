/*
 * Sets up app-wide behaviour at start-up: one activity lifecycle callback, a connectivity
 * broadcast receiver, and a per-process WebView data directory. The callback registers a network
 * listener for each created activity and removes it on destroy. On resume it records the current
 * AppCompatActivity in AppCommUtils, which CommObserver uses for its dialogs, and shows the
 * network dialog when offline. init registers the callback before registerReceiver creates
 * netStateReceiver, which works because the receiver is read only when an activity is later
 * created.
 */
package com.peltara.hurricane.z_comm

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.fy.baselibrary.application.BaseLifecycleCallback
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.config.MultiLanguage
import com.fy.baselibrary.utils.net.NetUtils
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.report.AdjustUtils
import com.prointersection.heather.R

/**
 * Application that wires language, theme, network dialogs and Adjust hooks into every activity.
 */
open class OtherApplication : Application() {

    /**
     * Null until registerReceiver runs, which is why every use goes through a safe call.
     */
    @JvmField
    var netStateReceiver: NetWorkStateReceiver? = null
    var wasInBackground = false //应用程序是否进入过后台

    override fun onCreate() {
        super.onCreate()
        // Adjust is initialised before the lifecycle callbacks that call its onResume and onPause
        // are registered.
        AdjustUtils.instance.initAdjust(this)
        init()
        registerReceiver()
        webViewCompatible()
        try {
            // Runs after webViewCompatible, so this throwaway WebView is created only once any
            // data-directory suffix for this process is set; any exception is ignored and start-up
            // continues.
            WebView(this).destroy()
        } catch (e: Exception) {
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterReceiver()
    }


    fun init() {
        registerActivityLifecycleCallbacks(object : BaseLifecycleCallback() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                //设置语言
                MultiLanguage.setApplicationLanguage(activity)
                // Any non-empty loginTheme extra switches the activity to loginTheme.
                if (!TextUtils.isEmpty(activity.intent.getStringExtra("loginTheme"))) {
                    activity.setTheme(R.style.loginTheme)
                }
                // Listeners are keyed by the activity instance, so two live instances of the same
                // activity each keep their own.
                netStateReceiver?.setNetStateListener(activity.toString(),
                    object : NetWorkStateReceiver.NetStateListener {
                        override fun onChange(state: Int, info: String) {
                            // Splash screens still get a listener registered, but they ignore
                            // every change.
                            if (activity is SplashActivity) {
                                return
                            }
                            // State 1 closes the network dialog, and any other value, in practice
                            // 0, shows it.
                            when (state) {
                                1 -> {//连接
                                    AppCommUtils.closeNetDialog()
                                }
                                else -> {//断开
                                    AppCommUtils.showNetDialog()
                                }
                            }
                        }
                    })
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                AdjustUtils.instance.onResume()
                // The wasInBackground flag set in onActivityStopped is cleared again on every resume.
                if (wasInBackground) {
                    wasInBackground = false
                }
                if (activity is AppCompatActivity) {
                    // The activity is recorded before the splash check, so a splash screen also
                    // becomes the target for CommObserver's dialogs.
                    AppCommUtils.appCompatActivity = activity
                    if (activity is SplashActivity) {
                        //不处理
                        return
                    }
                    // Either check failing shows the same dialog: a network type of "no" or
                    // isConnected returning false.
                    if (NetUtils.getNetworkType() == "no") {
                        AppCommUtils.showNetDialog()
                    } else if (!NetUtils.isConnected()) {
                        AppCommUtils.showNetDialog()
                    }
                }
                // The splash return above skips this call for splash screens, but every other
                // resumed activity reaches it, including non-AppCompat ones.
                MultiLanguage.restartApp(activity, SplashActivity::class.java)
            }


            override fun onActivityPaused(activity: Activity) {
                super.onActivityPaused(activity)
                AdjustUtils.instance.onPause()
            }

            override fun onActivityStopped(activity: Activity) {
                super.onActivityStopped(activity)
                // wasInBackground becomes true only when the stop leaves the whole app in the background,
                // not when one activity covers another.
                if (AppUtils.isBackground(activity)) {
                    wasInBackground = true
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                // Uses the same activity.toString() key as onActivityCreated, so exactly that
                // activity's listener is removed.
                netStateReceiver?.removeNetStateListener(activity.toString())
            }
        })
    }

    /**
     * 注册监听网络的广播接收器
     */
    fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        netStateReceiver = NetWorkStateReceiver()
        // This is Context.registerReceiver with a filter, not the no-argument method of the same
        // name that contains it.
        registerReceiver(netStateReceiver, intentFilter)
    }

    /**
     * 反注册监听网络的广播接收器
     */
    fun unregisterReceiver() {
        netStateReceiver?.let {
            unregisterReceiver(it)
        }
    }

    fun webViewCompatible() {
        //兼容解决方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only a secondary process, whose name differs from packageName, gets its own WebView
            // data directory suffix; below API level P nothing changes.
            val processName = getProcessName(this) ?: ""
            if (packageName != processName) {//判断不等于默认进程名称
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                }

            }
        }
    }

    fun getProcessName(context: Context): String? {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns the name of the running process whose pid matches this one, or null when no
        // entry matches.
        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }
}
