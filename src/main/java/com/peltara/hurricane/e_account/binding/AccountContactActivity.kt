/*
 * Shows the account's stored phone number or email, depending on the "contactType" intent extra,
 * together with a button to change the binding. The initData step stores the view binding, colours
 * the status bar, reads the type and then calls initView. initView fills the title and value from
 * SharedPreferences and starts AccountBindingActivity in modify mode.
 */
package com.peltara.hurricane.e_account.binding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.databinding.AccountPhoneActBinding
import com.prointersection.heather.R

class AccountContactActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, AccountPhoneActBinding> {
    lateinit var vdb: AccountPhoneActBinding
    /**
     * Defaults to 1, so a missing extra shows the phone number.
     */
    var contactType = 1 //1.手机  其他.邮箱
    override fun initData(vm: BaseViewModel?, vdb: AccountPhoneActBinding, savedInstanceState: Bundle?) {
        this.vdb = vdb
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        contactType = intent.getIntExtra("contactType", 1)
        initView()
    }

    fun initView() {
        if (contactType == 1) {
            setTitle(R.string.phoneNum)
            vdb.txtContactTitle.text = ResUtils.getStr(R.string.phoneNum)
            // The value comes from the "userPhone" preference. The email branch reads "userEmail"
            // instead.
            vdb.txtContact.text = SpfAgent.init().getString("userPhone")
        } else {
            setTitle(R.string.emailAddress)
            vdb.txtContactTitle.text = ResUtils.getStr(R.string.emailAddress)
            vdb.txtContact.text = SpfAgent.init().getString("userEmail")
        }
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        // Passes the same contactType on with isModifyBinding set to true.
        // AccountBindingPhoneFragment reads that flag to show its "modify" title and texts.
        vdb.txtModifyBinding.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("contactType", contactType)
            bundle.putBoolean("isModifyBinding", true)
            JumpUtils.jump(this, AccountBindingActivity::class.java, bundle)
        }
    }

    override fun setContentLayout(): Int = R.layout.account_phone_act
}
