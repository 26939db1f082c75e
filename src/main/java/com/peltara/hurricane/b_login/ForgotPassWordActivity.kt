/*
 * Hosts the forgot-password screen: it sets the status bar colour and toolbar, reports that the
 * page opened, and uses a tab bar to switch between an email-reset fragment and a phone-reset
 * fragment. initData must assign vdb before calling initView, because initView reads the binding
 * to set up the toolbar and tabs.
 */
package com.peltara.hurricane.b_login

import android.os.Bundle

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
import com.peltara.hurricane.databinding.ForgotPasswordActivityBinding
import com.prointersection.heather.R

import java.util.ArrayList

class ForgotPassWordActivity : AppCompatActivity(),
    IBaseMVVM<BaseViewModel, ForgotPasswordActivityBinding> {

    override fun setContentLayout(): Int {
        return R.layout.forgot_password_activity
    }

    lateinit var vdb: ForgotPasswordActivityBinding

    override fun initData(
        viewModel: BaseViewModel?,
        dataBinding: ForgotPasswordActivityBinding,
        savedInstanceState: Bundle?
    ) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(
            this, ResUtils.getColor(R.color.statusBar),
            ResUtils.getColor(R.color.statusBar)
        )
        initView()
        ReportUtils.report(ReportBean("forgotPswPage_open"))
    }

    /**
     * 初始化视图
     */
    fun initView() {
        setTitle(R.string.forgetPass)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        // Tab positions are used as indexes into this list, so the tab order in the layout must
        // match it: position 0 is email and position 1 is phone.
        val fragments = ArrayList<Fragment>()
        val emailFragment = ForgotEmailGetBackFragment()
        val phoneFragment = ForgotPhoneGetBackFragment()

        fragments.add(emailFragment)
        fragments.add(phoneFragment)
        val fragmentManager =
            FragmentChangeManager(supportFragmentManager, R.id.fmRegisterLayout, fragments)
        // Index 0 shows the email fragment before any tab is selected, and reselecting the current
        // tab does nothing because onTabReselected is empty.
        fragmentManager.setLoadFragments(0)
        vdb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                fragmentManager.setLoadFragments(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
