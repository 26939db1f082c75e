/*
 * Logs which app the user picked from a chooser. Every extra in the received intent is cast to a
 * ComponentName, and the app name for its package is written to the error log. Any exception, such
 * as one caused by an extra of another type, is swallowed, so later keys are skipped.
 */
package com.peltara.hurricane.h5

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.notify.L

class IntentSenderBroadcastReceiver : BroadcastReceiver()
{
    override fun onReceive(context: Context?, intent: Intent)
    {
        try
        {
            intent.extras?.let {
                for (key in intent.extras!!.keySet())
                {
                    val selectedComponent = intent.extras!![key] as ComponentName
                    L.e("Selected -->", AppUtils.getAppName(ConfigUtils.getAppCtx(), selectedComponent.packageName))
                }
            }
        } catch (e: Exception)
        {

        }
    }
}
