/*
 * Drives the settings screen: a notification switch, a performance-mode switch, a kill-switch
 * switch, a language picker and a link to SetAboutActivity. The notification switch only mirrors
 * the system permission. Clicking it opens the system settings, and onResume reads the result
 * back. The other two switches save the inverse of their checked state to preferences and ignore
 * changes not made by touch. Choosing a language hands the picked index to MultiLanguage together
 * with SplashActivity.
 */
package com.peltara.hurricane.e_account.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.MultiLanguage
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.databinding.SettingActBinding
import com.prointersection.heather.R

class SettingActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, SettingActBinding>,
    View.OnClickListener {

    /**
     * Assigned in initData before initView and before onResume reads it.
     */
    lateinit var vdb: SettingActBinding

    override fun initData(
        viewModel: BaseViewModel?,
        dataBinding: SettingActBinding,
        savedInstanceState: Bundle?
    ) {
        vdb = dataBinding

        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar),
            ResUtils.getColor(R.color.statusBar))

        setTitle(R.string.setting)

        AnimUtils.setToolbar(this, vdb.head.toolbar)

        // Runs after vdb is set, because it wires listeners onto the bound views.
        initView()

        ReportUtils.report(ReportBean("settingsPage_open"))
    }

    override fun setContentLayout(): Int {
        return R.layout.setting_act
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, since the user may have changed the permission in system
        // settings. The app never stores this state itself.
        vdb.switchNotify.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled())
        // Inverted: a stored killSwitchEnable of false shows as checked, and true shows as
        // unchecked.
        vdb.killSwitchNotify.setChecked(!SpfAgent.init().getBoolean("killSwitchEnable"))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The click changes nothing by itself. It opens the system page, and onResume then
            // syncs the switch.
            R.id.switchNotify -> {
                openNotifySet()
            }
            R.id.languageRl -> {
                // The index of the chosen row in languageList is passed as-is, so the array order
                // decides which language each row sets.
                AlertDialog.Builder(this).setItems(com.fy.baselibrary.R.array.languageList) { _, which ->
                    MultiLanguage.setLanguage(this, which, SplashActivity::class.java)
                }.show()
            }
            R.id.txtAbout -> {
                JumpUtils.jump(this, SetAboutActivity::class.java, null)
                ReportUtils.report(ReportBean("settingsPage_aboutUS_click"))
            }
        }
    }

    fun initView() {
        vdb.languageRl.setOnClickListener(this)
        vdb.txtAbout.setOnClickListener(this)
        vdb.switchNotify.setOnClickListener(this)

        // Inverted like the kill switch: checked means PerformanceMode is stored as false.
        vdb.switchPerformanceMode.setChecked(!SpfAgent.init().getBoolean("PerformanceMode"))

        vdb.switchPerformanceMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            SpfAgent.init().saveBoolean("PerformanceMode", !isChecked).commit(false)
        }

        vdb.killSwitchNotify.setChecked(!SpfAgent.init().getBoolean("killSwitchEnable"))
        vdb.killSwitchNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Events follow the switch: "open" is reported when it becomes checked, which stores
            // killSwitchEnable as false.
            if (isChecked) {
                ReportUtils.report(ReportBean("settingsPage_killSwitch_open"))
            } else {
                ReportUtils.report(ReportBean("settingsPage_killSwitch_close"))
            }
            SpfAgent.init().saveBoolean("killSwitchEnable", !isChecked).commit(false)
        }
    }


    /**
     * 打开通知的设置界面
     */
    fun openNotifySet() {
        // The outer catch swallows any failure to open settings, so the tap then simply does
        // nothing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0及以上
                try {
                    // On Android 8.0 and above, the app notification settings action is tried
                    // first. If no activity handles it, the code falls back to the app details
                    // page.
                    JumpUtils.jumpDetailsSetting(
                        this,
                        "android.settings.APP_NOTIFICATION_SETTINGS"
                    )
                } catch (notFoundException: ActivityNotFoundException) {
                    //普通方式, 为开关跳转界面
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // The package URI carries this app's own package name, so the details page
                    // opens for this app.
                    intent.setData(Uri.fromParts("package", packageName, null))
                    startActivity(intent)
                }
            } else {
                //8.0以下跳转方式
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", packageName, null))
                startActivity(intent)
            }
        } catch (ignored: Exception) {
        }
    }
}
