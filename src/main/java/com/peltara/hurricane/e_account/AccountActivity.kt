/*
 * Shows the account screen. On every resume it posts to the account info endpoint and stores the
 * returned user through AppCommUtils.saveUserData. showUserInfo then reads everything back from
 * SpfAgent to fill the views, showing or hiding rows from stored flags and masking contact
 * details. Row taps open sub-screens and report named events, and sign-out goes through
 * AccountExitDialog. vdb is assigned in initData and must be set before any click or refresh
 * touches it.
 */
package com.peltara.hurricane.e_account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.SettingUtils
import com.fy.baselibrary.utils.TimeUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.d_personal.purchase_record.PurchaseRecordActivity
import com.peltara.hurricane.databinding.AccountActBinding
import com.peltara.hurricane.e_account.association.AccountAssociationActivity
import com.peltara.hurricane.e_account.binding.AccountBindingActivity
import com.peltara.hurricane.e_account.binding.AccountContactActivity
import com.peltara.hurricane.e_account.device.BindDeviceActivity
import com.peltara.hurricane.e_account.logout.AccountLogoutActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R

/**
 * 我的账号页面
 */
class AccountActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, AccountActBinding>,
    View.OnClickListener {

    lateinit var vdb: AccountActBinding

    override fun setContentLayout(): Int {
        return R.layout.account_act
    }

    /**
     * Sets the status bar, title and toolbar, makes this activity the single click listener for
     * every tappable row, and reports the page-open event once per creation.
     */
    override fun initData(viewModel: BaseViewModel, dataBinding: AccountActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        setTitle(R.string.account)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        vdb.txtUserName.setOnClickListener(this)
        vdb.llPassword.setOnClickListener(this)
        vdb.llEmail.setOnClickListener(this)
        vdb.llPhone.setOnClickListener(this)
        vdb.llGoPremium.setOnClickListener(this)
        vdb.llEmailData.setOnClickListener(this)
        vdb.llPhoneData.setOnClickListener(this)
        vdb.txtFree.setOnClickListener(this)
        vdb.llUserId.setOnClickListener(this)
        vdb.txtLogout.setOnClickListener(this)
        vdb.btnAccountAssociation.setOnClickListener(this)
        vdb.btnLogOut.setOnClickListener(this)
        ReportUtils.report(ReportBean("accountPage_open"))
    }

    /**
     * Refreshes on every resume, so returning from the password, binding or device screens shows
     * current data without any result callback.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        inputRewardsActivity(intent?.extras)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtUserName  -> {
                SettingUtils.copyContentToClipboard(vdb.txtUserName.text.toString(), this)
                AppCommUtils.getToastBuildWarning(R.string.user_name_copy).show()
            }

            R.id.llPassword -> {
                JumpUtils.jump(this, AccountModifyPassWordActivity::class.java, null)
                ReportUtils.report(ReportBean("account_setPassword_click"))
            }

            // contactType 2 is used for email and 1 for phone here and for AccountContactActivity,
            // so the receiving screens must read the same numbers.
            R.id.llEmail -> {
                val bundle = Bundle()
                bundle.putInt("contactType", 2)
                bundle.putBoolean("isModifyBinding", false)
                JumpUtils.jump(this, AccountBindingActivity::class.java, bundle)
                ReportUtils.report(ReportBean("account_setEmail_click"))
            }

            R.id.llPhone -> {
                val bundle = Bundle()
                bundle.putInt("contactType", 1)
                bundle.putBoolean("isModifyBinding", false)
                JumpUtils.jump(this, AccountBindingActivity::class.java, bundle)
                ReportUtils.report(ReportBean("account_setPhone_click"))
            }
            // Both masked rows share one branch and pick contactType from the tapped id: 1 for
            // llPhoneData, otherwise 2.
            R.id.llEmailData, R.id.llPhoneData -> JumpUtils.jump(this, AccountContactActivity::class.java,
                Bundle().apply { putInt("contactType", if (v.id == R.id.llPhoneData) 1 else 2) })
            R.id.llGoPremium -> AppCommUtils.inWebActivity(this, "buypage")
            R.id.txtFree -> JumpUtils.jump(this, PurchaseRecordActivity::class.java, null)
            R.id.llUserId -> JumpUtils.jump(this, BindDeviceActivity::class.java, null)
            R.id.txtLogout -> {
                JumpUtils.jump(this, AccountLogoutActivity::class.java, null)
            }
            // Sign-out happens only when AccountExitDialog is confirmed; this branch just shows
            // the dialog and reports the tap.
            R.id.btnLogOut -> { //退出登录
                val password = SpfAgent.init().getString("password")
                val userEmail = SpfAgent.init().getString("userEmail")
                val userPhone = SpfAgent.init().getString("userPhone")
                AccountExitDialog().show(supportFragmentManager, "ExitLoginDialog")
                ReportUtils.report(ReportBean("accountPage_logout_click"))
            }
            // showUserInfo makes this button visible only for is_visitor 1 accounts whose is_bind
            // is 0.
            R.id.btnAccountAssociation -> {
                ReportUtils.report(ReportBean("useToken_relatedAccounts_click"))
                val bundle = Bundle()
                bundle.putBoolean("deviceIsLogin", true)
                JumpUtils.jump(this, AccountAssociationActivity::class.java, bundle)
            }
        }
    }


    /**
     * Reads only from SpfAgent, so it shows whatever getUserInfo last saved, or older cached
     * values if no request has succeeded yet.
     */
    fun showUserInfo() {
        vdb.txtUserName.text = SpfAgent.init().getString("username")
        
        // A stored invalid_time of 0 shows the expired label instead of formatting epoch zero as a
        // date.
        if (SpfAgent.init().getLong("invalid_time") == 0L) {
            vdb.txtExpirationDate.setText(R.string.expired)
        } else {
            val invalidDate = TimeUtils.Long2DataString(SpfAgent.init().getLong("invalid_time"), "yyyy-MM-dd HH:mm:ss")
            vdb.txtExpirationDate.text = invalidDate
        }
        val userEmail = SpfAgent.init().getString("userEmail")
        val userPhone = SpfAgent.init().getString("userPhone")
        // The password row appears only when at least one of email or phone is stored.
        if (TextUtils.isEmpty(userEmail) && TextUtils.isEmpty(userPhone)) {
            vdb.llPassword.visibility = View.GONE
        } else {
            vdb.llPassword.visibility = View.VISIBLE
        }
        // The email and phone rows are switched only when is_visitor is 2; for other values they
        // keep their layout visibility.
        if (SpfAgent.init().getInt("is_visitor") == 2) {
            val regionCode = SpfAgent.init().getString("region_code")
            if (TextUtils.isEmpty(userEmail) || userEmail.length < 9) {
                vdb.llEmailData.visibility = View.GONE
                vdb.llEmail.visibility = View.VISIBLE
            } else {
                vdb.llEmailData.visibility = View.VISIBLE
                vdb.llEmail.visibility = View.GONE
                vdb.txtEmailData.text = StringBuilder().append(userEmail.substring(0, 1)).append("******")
                    .append(userEmail.substring(userEmail.lastIndexOf("@"))).toString()
            }

            // Phones shorter than 8 characters count as unbound. Otherwise only the last four
            // digits remain, so 13812345678 shows as the region code followed by ******5678.
            if (TextUtils.isEmpty(userPhone) || userPhone.length < 8) {
                vdb.llPhoneData.visibility = View.GONE
                vdb.llPhone.visibility = View.VISIBLE
            } else {
                vdb.llPhoneData.visibility = View.VISIBLE
                vdb.llPhone.visibility = View.GONE
                vdb.txtPhoneData.text = "$regionCode " + "******" + userPhone.substring(userPhone.length - 4)
            }
        }

        // invalid_time is compared in milliseconds. A future expiry with user_level 2 gives the
        // senior VIP label and any other level gives the VIP label; a past or zero expiry gives
        // the non-VIP label.
        val userStatus = if (SpfAgent.init().getLong("invalid_time") > System.currentTimeMillis()) {
            if (SpfAgent.init().getInt("user_level") == 2) R.string.seniorVip
            else R.string.vip
        } else R.string.noVip
        vdb.txtFree.text = ResUtils.getStr(userStatus)
        // The association button is changed only for is_visitor 1: it is shown while is_bind is 0
        // and hidden otherwise.
        if (SpfAgent.init().getInt("is_visitor") == 1) {
            vdb.btnAccountAssociation.visibility =
                if (SpfAgent.init().getInt("is_bind") == 0) View.VISIBLE else View.GONE
        }

    }

    /**
     * Only the subscriber is moved to the main thread, so showUserInfo runs there after the
     * flatMap has already saved the data.
     */
    fun getUserInfo() {
        val infoUrl = "api/client/society_v2/account/info"
        HttpUtils.httpPost(this, SignBean::class.java, infoUrl, AppCommUtils.getCommMap())
            .flatMap {
                // Copies the locally stored password onto the returned user before saveUserData
                // persists it, so the saved password comes from local storage rather than from the
                // response.
                it.user?.let { temp -> temp.password = SpfAgent.init().getString("password") }
                AppCommUtils.saveUserData(it)
                io.reactivex.Observable.just(it)
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>() {
                override fun onSuccess(it: SignBean) {
                    showUserInfo()
                }
            })
    }

    /**
     * type defaults to -1, so a missing key and a null bundle both skip the rest.
     */
    fun inputRewardsActivity(extras: Bundle?) {
        extras?.let {
            val type = extras.getInt("type", -1)
            if (type > -1) {
                val bundle = Bundle()
                bundle.putInt("type", type)
                vdb.btnLogOut.postDelayed({
                },1000)

            }
        }
    }

}
