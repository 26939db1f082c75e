/*
 * Runs a two-step account-association flow. initData reads the login flag from the launching
 * intent and shows page 0 of a fragment switcher. After a successful binding, the entry page calls
 * switchFragment to show page 1. That page's button calls goUseIt, which either opens the main
 * screen or closes this one, depending on the flag read at start.
 */
package com.peltara.hurricane.e_account.association

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.databinding.AccountAssociationActBinding
import com.prointersection.heather.R

class AccountAssociationActivity : AppCompatActivity(),
    IBaseMVVM<BaseViewModel, AccountAssociationActBinding> {
    /**
     * Taken from the "deviceIsLogin" extra. It stays false when the intent carries no extras or
     * lacks that key.
     */
    private var isLogin = false

    lateinit var vdb: AccountAssociationActBinding
    lateinit var mFragmentManager: FragmentChangeManager

    override fun setContentLayout(): Int {
        return R.layout.account_association_act
    }

    override fun initData(
            viewModel: BaseViewModel?,
            dataBinding: AccountAssociationActBinding,
            savedInstanceState: Bundle?) {
        vdb = dataBinding

        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor( R.color.statusBar), ResUtils.getColor( R.color.statusBar))
        AnimUtils.setToolbar(this, vdb.head.toolbar)

        val bundle = intent.extras
        if (bundle != null) {
            isLogin = bundle.getBoolean("deviceIsLogin", false)
        }

        // The order sets the indexes: 0 is the entry page and 1 is the status page. The
        // setFragments calls here and in switchFragment depend on that.
        val fragments = arrayListOf<Fragment>(
                AssociationFragment(),
                AssociationStatusFragment(),
        )
        // Must be assigned before switchFragment can be called. Being lateinit, any earlier call
        // would throw.
        mFragmentManager = FragmentChangeManager(supportFragmentManager, R.id.fragmentContainer, fragments)
        mFragmentManager.setFragments(0)

    }

    /** 切换至第二个页面 */
    fun switchFragment() {
        mFragmentManager.setFragments(1)
    }

    /** 去使用它--> 判断是否登录 已登录直接进入app 未登录直接销毁当前页面 */
    fun goUseIt() {
        if (isLogin) {
            JumpUtils.jump(this, MainActivity::class.java, null)
        } else {
            finish()
        }
    }

}
