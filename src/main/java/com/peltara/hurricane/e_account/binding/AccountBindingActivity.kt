/*
 * Hosts the account binding flow in one container, picking the first screen from the intent extras
 * "contactType" and "isModifyBinding". initData stores those extras and then calls initView, which
 * builds a one-fragment list and hands it to FragmentChangeManager. modifyBindingFragment pushes a
 * binding fragment on top of the current one. popLastFragment steps back one fragment, or closes
 * the activity when only one remains.
 */
package com.peltara.hurricane.e_account.binding

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.databinding.AccountBindingActBinding
import com.peltara.hurricane.e_account.AccountModel
import com.prointersection.heather.R

/**
 * 用户中心绑定
 */
class AccountBindingActivity : AppCompatActivity(), IBaseMVVM<AccountModel, AccountBindingActBinding> {
    lateinit var vdb: AccountBindingActBinding

    override fun setContentLayout(): Int {
        return R.layout.account_binding_act
    }

    /**
     * 绑定/验证的类型：1、手机号码；其他、邮箱
     */
    private var contactType = 1

    // 是否为修改绑定
    private var isModifyBinding = false

    lateinit var mFragmentManager: FragmentChangeManager

    override fun initData(viewModel: AccountModel, dataBinding: AccountBindingActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        // A missing extra defaults to 1, which opens the phone branch; any other value selects
        // email.
        contactType = intent.getIntExtra("contactType", 1)
        isModifyBinding = intent.getBooleanExtra("isModifyBinding", false)
        initView()
    }

    fun initView() {

        val bundle = Bundle()
        bundle.putInt("contactType", contactType)
        bundle.putBoolean("isModifyBinding", isModifyBinding)
        // Example: contactType 2 with isModifyBinding true opens AccountVerifyEmailFragment first;
        // with false it opens AccountBindingEmailFragment directly.
        val fragment = if (contactType == 1) {
            if (isModifyBinding) {
                AccountVerifyPhoneFragment()
            } else {
                AccountBindingPhoneFragment()
            }
        } else {
            if (isModifyBinding) {
                AccountVerifyEmailFragment()
            } else {
                AccountBindingEmailFragment()
            }
        }

        fragment.arguments = bundle

        val fragments = arrayListOf<Fragment>()
        fragments.add(fragment)
        mFragmentManager = FragmentChangeManager(supportFragmentManager, R.id.bindingLayout, fragments)
        // Index 0 is the only fragment in the list built above.
        mFragmentManager.setLoadFragments(0)

    }

    /**
     * 修改绑定账号
     */
    fun modifyBindingFragment() {
        val bundle = Bundle()
        // The phone or email fragment is already chosen here from contactType, so only
        // isModifyBinding goes into its arguments.
        bundle.putBoolean("isModifyBinding", isModifyBinding)
        val fragment = if (contactType == 1) {
            AccountBindingPhoneFragment()
        } else {
            AccountBindingEmailFragment()
        }
        fragment.arguments = bundle
        // mFragmentManager is a lateinit set by initView, so this must run after initData, or the
        // access throws.
        mFragmentManager.addFragment(fragment)
    }

    /**
     * 弹出上一级fragment
     */
    fun popLastFragment() {
        // Example: a verify fragment plus a pushed binding fragment gives fmCount 2, so the
        // binding screen is popped; at 1 the activity finishes.
        if (mFragmentManager.fmCount > 1) {
            mFragmentManager.popLastFragment()
        } else {
            finish()
        }
    }

}
