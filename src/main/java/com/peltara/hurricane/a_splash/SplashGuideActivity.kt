/*
 * Shows the welcome screen with visitor login, account login and account association, and reports
 * each choice to analytics. initData stores the binding and view model, colours the status bar,
 * wires the buttons and subscribes to an RxBus string channel that closes the screen on
 * "closeSplashGuide". onDestroy disposes that same channel tag. onStart shows the privacy dialog
 * until a visitor login has stored firstOpen as true.
 */
package com.peltara.hurricane.a_splash

import com.fy.baselibrary.aop.AopHelper
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.aop.annotation.ClickFilter
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.databinding.SplashGuideActBinding
import com.peltara.hurricane.e_account.association.AccountAssociationActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class SplashGuideActivity : AppCompatActivity(), IBaseMVVM<LoginModel, SplashGuideActBinding>,
    View.OnClickListener {
    lateinit var loginModel: LoginModel
    lateinit var vdb: SplashGuideActBinding

    override fun setContentLayout(): Int {
        return R.layout.splash_guide_act
    }

    override fun initData(
        viewModel: LoginModel,
        dataBinding: SplashGuideActBinding,
        savedInstanceState: Bundle?
    ) {
        vdb = dataBinding
        loginModel = viewModel
        StatusBarUtils.setStatusBarColor(
            this,
            ResUtils.getColor(R.color.splashGuideBg),
            ResUtils.getColor(R.color.splashGuideBg)
        )
        initView()
        // The tag passed here is the key onDestroy disposes, so both strings must stay identical
        // or the subscription outlives the activity.
        RxBus.getInstance().register("RxBus.getInstance", String::class.java) {
            when (it) {
                "closeSplashGuide" -> finish()
                else -> {
                }
            }
        }
        ReportUtils.report(ReportBean("welcomePage_show"))
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().dispose("RxBus.getInstance")
    }

    override fun onBackPressed() {
        JumpUtils.exitApp(this, SplashActivity::class.java)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, and the tag lookup keeps a second privacy dialog from
        // stacking on top of one that is still attached when the activity comes back to the
        // foreground.
        if (!SpfAgent.init().getBoolean("firstOpen") && supportFragmentManager.findFragmentByTag("PrivacyProtectionDialog") == null)
            PrivacyProtectionDialog().show(supportFragmentManager, "PrivacyProtectionDialog")
    }

    fun initView() {
        vdb.txtVisitorLogin.setOnClickListener(this)
        vdb.txtAccountLogin.setOnClickListener(this)
        vdb.txtAccountAssociation.setOnClickListener(this)

        //用户协议必须
        AppCommUtils.userAgreementStyle(this, vdb.txtPrivacyPolicyTips)
    }

    @ClickFilter
    override fun onClick(v: View) {
        // Repeated taps inside the fast-click window return here, before any navigation, login or
        // report starts.
        if (AopHelper.isFastClick(this)) return
        val bundle = Bundle()
        // LoginActivity and AccountAssociationActivity both receive this loginTheme extra, while
        // the visitor branch never uses the bundle.
        bundle.putString("loginTheme", "loginTheme")
        when (v.id) {
            R.id.txtAccountLogin -> {//账号登录
                JumpUtils.jump(this, LoginActivity::class.java, bundle)
                ReportUtils.report(ReportBean("welcomePage_accountLogin_click"))
            }
            R.id.txtVisitorLogin -> {//游客登录
                // Storing firstOpen as true before the anonymous login starts stops onStart from
                // showing the privacy dialog again on later launches.
                SpfAgent.init().saveBoolean("firstOpen", true).commit(false)
                loginModel.anonymityLogin(this, true)
                ReportUtils.report(ReportBean("welcomePage_tourist_click"))
            }
            R.id.txtAccountAssociation -> {//帐号关联
                JumpUtils.jump(this, AccountAssociationActivity::class.java, bundle)
                ReportUtils.report(ReportBean("launchPage_useToken_relatedAccounts_click"))
            }
        }
    }
}
