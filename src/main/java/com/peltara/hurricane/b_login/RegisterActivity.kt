/*
 * Hosts the registration screen and switches between an email form and a phone form with a tab
 * bar. initData stores the binding, tints the status bar, builds the view and logs a
 * registerPage_open report. initView then sets up the toolbar, the underlined link back to login
 * and a FragmentChangeManager that shows the email form first. Tab selections are forwarded to
 * that manager by index.
 */
package com.peltara.hurricane.b_login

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
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.peltara.hurricane.databinding.RegisterActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

class RegisterActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, RegisterActBinding>, View.OnClickListener {

    /**
     * Set in initData before initView runs, because initView reads it; touching it any earlier
     * throws, since it is lateinit.
     */
    lateinit var vdb: RegisterActBinding

    override fun initData(viewModel: BaseViewModel?, dataBinding: RegisterActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        initView()
        ReportUtils.report(ReportBean("registerPage_open"))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Finishing returns to the screen that started this activity.
            R.id.txtHaveAccount -> finish()
        }
    }

    fun initView() {
        // The assignment replaces the text's paint flags with only the underline flag.
        vdb.txtHaveAccount.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        vdb.txtHaveAccount.setOnClickListener(this)

        setTitle(R.string.register)
        AnimUtils.setToolbar(this, vdb.head.toolbar)

        // List order defines the tab indices: 0 is email and 1 is phone, so the tab order in
        // register_act must match this list.
        val mFragments: MutableList<Fragment> = ArrayList()
        mFragments.add(RegisterEmailFragment())
        mFragments.add(RegisterPhoneFragment())

        val mFragmentManager = FragmentChangeManager(supportFragmentManager, R.id.fmRegisterLayout, mFragments)
        mFragmentManager.setLoadFragments(0)

        vdb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mFragmentManager.setLoadFragments(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        AppCommUtils.userAgreementStyle(this, vdb.txtPrivacyPolicyTips)
    }

    override fun setContentLayout(): Int {
        return R.layout.register_act
    }
}
