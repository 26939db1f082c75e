/*
 * Wraps the Adjust SDK behind one lazily created shared instance. initAdjust configures and starts
 * the SDK in production mode with the token from resources. onResume and onPause forward lifecycle
 * signals, and trackEvent sends a single event by its token.
 */
package com.peltara.hurricane.report

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.ResUtils
import com.prointersection.heather.R

class AdjustUtils {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdjustUtils()
        }

    }

    fun  initAdjust(context: Context){
        val pid = android.os.Process.myPid()
        val processId = AppUtils.getProcessId(context)
        // Only the process whose id matches AppUtils.getProcessId starts the SDK, so any other
        // process of the app skips configuration.
        if (processId == pid) {
            val appToken = ResUtils.getStr(R.string.adjustToken)
            val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(context, appToken, environment)
            config.setLogLevel(LogLevel.INFO)
            Adjust.onCreate(config)
        }
    }

    fun onResume(){
        Adjust.onResume()
    }

    fun onPause(){
        Adjust.onPause()
    }


    fun trackEvent(event: String) {
        Adjust.trackEvent(AdjustEvent(event))
    }


}
