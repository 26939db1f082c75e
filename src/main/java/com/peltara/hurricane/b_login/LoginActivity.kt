/*
 * Login screen that hosts an email login tab and a phone login tab, plus underlined links to
 * registration and password recovery. initData stores the binding, sets the status bar colour,
 * builds the view and reports the page open. initView wires the links, the toolbar, the tab-driven
 * fragment switching and the agreement text. A new intent carrying enterMainActivity=true opens
 * MainActivity with reLogin=true and closes this screen.
 */
package com.peltara.hurricane.b_login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.databinding.LoginActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

/**
 * APP登录页
 */
class LoginActivity: AppCompatActivity(), IBaseMVVM<BaseViewModel, LoginActBinding>, View.OnClickListener {

    override fun setContentLayout(): Int { return R.layout.login_act }

    lateinit var vdb: LoginActBinding
    override fun initData(viewModel: BaseViewModel, dataBinding: LoginActBinding, savedInstanceState: Bundle?) {
        // Must be assigned before initView, which reads vdb; the lateinit field throws if it is
        // read first.
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))

        initView()
        ReportUtils.report(ReportBean("loginPage_open"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra defaults to false, so any other new intent leaves this screen as it is.
        if (intent.getBooleanExtra("enterMainActivity", false)){
            val mBundle = Bundle()
            mBundle.putBoolean("reLogin", true)
            JumpUtils.jump(this, MainActivity::class.java, mBundle)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtForgetPass -> {
                JumpUtils.jump(this, ForgotPassWordActivity::class.java, null)
                ReportUtils.report(ReportBean("loginPage_forgotPsw_click"))
            }
            R.id.txtRegister -> {
                JumpUtils.jump(this, RegisterActivity::class.java, null)
                ReportUtils.report(ReportBean("loginPage_register_click"))
            }
        }
    }

    /**
     * Created in initView and then used by the tab listener to swap fragments.
     */
    lateinit var mFragmentManager:FragmentChangeManager
    fun initView() {
        // Assigning flags replaces every existing paint flag with underline alone instead of
        // adding to them.
        vdb.txtRegister.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        vdb.txtForgetPass.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        vdb.txtRegister.setOnClickListener(this)
        vdb.txtForgetPass.setOnClickListener(this)

        setTitle(R.string.loginTitle)
        AnimUtils.setToolbar(this, vdb.head.toolbar)

        // List order must match tab order: position 0 is email and 1 is phone. The tab listener
        // relies on this for both reporting and switching.
        val fragments = ArrayList <Fragment>()
        fragments.add(LoginEmailFragment())
        fragments.add(LoginPhoneFragment())

        mFragmentManager = FragmentChangeManager(supportFragmentManager, R.id.fmLayout, fragments)
        // The email fragment is shown first, before any tab event fires.
        mFragmentManager.setLoadFragments(0)
        vdb.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any position other than 0 is reported as a phone login click.
                if (tab.position == 0) ReportUtils.report(ReportBean("loginPage_email_login_click"))
                else ReportUtils.report(ReportBean("loginPage_phone_login_click"))
                mFragmentManager.setLoadFragments(tab.position)
            }
        })

        AppCommUtils.userAgreementStyle(this, vdb.txtPrivacyPolicyTips)
    }

}
