/*
 * Lets the user bind a phone number to the account, or change the bound one, by requesting an SMS
 * verification code and then submitting it. Clicks on the region label, send-code button and
 * confirm button all go to onClick, which routes them to the region popup, sendVerificationCode or
 * boundAccount. The chosen region code is held in areaCode and sent with both requests. The stored
 * "is_visitor" flag decides whether the password fields are shown and whether a new password is
 * checked and sent. A successful binding shows the success layout briefly and then opens
 * AccountActivity.
 */
package com.peltara.hurricane.e_account.binding

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.KeyBoardUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.RegionCodeBean
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.b_login.RegionCodePopup
import com.peltara.hurricane.databinding.AccountBindingPhoneFmBinding
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class AccountBindingPhoneFragment : BaseFragment<LoginModel, AccountBindingPhoneFmBinding>() {

    /**
     * Read once from the fragment arguments. It picks the toolbar title, the tip text and the
     * success message.
     */
    var isModifyBinding = false//是否修改绑定信息
    /**
     * Keeps only the "+code" part of the chosen region, while the label also shows the region
     * name. It stays "+86" until a region is picked.
     */
    var areaCode = "+86"//区号
    /**
     * Length of the resend countdown. The interval takes skip + 1 ticks, so the label counts from
     * 60s down to 0s.
     */
    val skip = 60L//获取验证码按钮时间的秒数
    override fun initData(vm: LoginModel?, vdb: AccountBindingPhoneFmBinding?, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key both give false, which means first-time binding.
        isModifyBinding = arguments?.getBoolean("isModifyBinding", false) ?: false
        initView()
    }

    override fun onClick(v: View) {
        // Read before the switch because the send-code and confirm branches both need the trimmed
        // number.
        val phone = vdb.editPhoneAccount.text.toString().trim()
        when (v.id) {
            R.id.txtAreaCode -> {
                KeyBoardUtils.closeKeyBoard(getActivity())
                // The popup is shown 20 ms after the keyboard is asked to close, anchored 35 px
                // below the region label.
                vdb.txtAreaCode.postDelayed({
                    RegionCodePopup().setOnClickRegionListener(object : RegionCodePopup.OnClickRegionListener {
                        override fun onClickRegion(item: RegionCodeBean) {
                            areaCode = "+${item.code}"
                            vdb.txtAreaCode.text = "+${item.code} ${item.regionName}"
                        }

                    }).onCreateView(context).showAsDropDown(vdb.txtAreaCode, 0, 35)
                }, 20)
            }
            R.id.txtSendVerificationCode -> {
                // Only emptiness is checked here. The number's format is left to the server.
                if (TextUtils.isEmpty(phone)) {
                    AppCommUtils.getToastBuildWarning(R.string.phone_hint).show()
                    return
                }
                val map = ArrayMap<String, Any>()
                // Passed to the request as-is, next to the phone and the current region code.
                map["register_type"] = 7
                map["phone"] = phone
                map["region_code"] = areaCode
                sendVerificationCode(map)
            }
            R.id.txtConfirm -> {//绑定手机帐号
                boundAccount(phone)
            }
        }
    }

    fun initView() {
        AnimUtils.setToolbar(this, vdb.head.toolbar, ResUtils.getStr(if (isModifyBinding) R.string.modifyBindingPhone else R.string.BindingPhone)) {
            (activity as AccountBindingActivity).popLastFragment()
        }
        vdb.tvUserId.text = SpfAgent.init().getString("username").toString()
        vdb.txtBindingPhoneTips.setText(if (isModifyBinding) R.string.modifyBindingPhoneTips2 else R.string.modifyBindingPhoneTips3)
        vdb.successLayout.bindingSuccess.setText(if (isModifyBinding) R.string.modifyBindingSuccessTips else R.string.bindingSuccessTips)
        vdb.txtAreaCode.setOnClickListener(this)
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtConfirm.setOnClickListener(this)

        val watcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Confirm is enabled only while all four fields are non-empty. The same watcher is
                // attached to each field, so editing any of them re-checks all four.
                vdb.txtConfirm.isEnabled = vdb.editPhoneAccount.text.isNotEmpty() && vdb.editVerificationCode.text.isNotEmpty() && vdb.editPass.text.isNotEmpty() && vdb.editConfirmPass.text.isNotEmpty()
            }
        }
        vdb.editPhoneAccount.editContent.addTextChangedListener(watcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(watcher)
        vdb.editPass.editContent.addTextChangedListener(watcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(watcher)

        // For visitor type 2 the password fields are hidden and given fixed text, so the watcher's
        // non-empty check can still enable Confirm.
        if (SpfAgent.init().getInt("is_visitor") == 2) {
            vdb.editPass.visibility = View.GONE
            vdb.editConfirmPass.visibility = View.GONE
            vdb.editPass.setText("-----------")
            vdb.editConfirmPass.setText("-----------")
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(map: ArrayMap<String, Any>) {
        // Disabled before the request so repeated taps can't send more codes. It is re-enabled
        // only in onComplete or onFail.
        vdb.txtSendVerificationCode.isEnabled = false
        getActivity()?.let {
            // The countdown starts only after the send request emits. interval(0, 1s).take(61)
            // emits 0..60, so the label shows 60s at once, then 59s, and so on down to 0s.
            vm.sendVerificationCode(it, true, map).flatMap { Observable.interval(0, 1, TimeUnit.SECONDS).take(skip + 1) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(it))
                    .subscribe(object : CommObserver<Long>() {
                        override fun onSuccess(data: Long) {
                            vdb.txtSendVerificationCode?.text = "${skip - data}s"
                        }

                        // Runs after the last tick and restores the button's enabled state and
                        // original label.
                        override fun onComplete() {
                            super.onComplete()
                            vdb.txtSendVerificationCode.isEnabled = true
                            vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                        }

                        // A failed request re-enables the button at once and leaves its label
                        // unchanged.
                        override fun onFail() {
                            vdb.txtSendVerificationCode.isEnabled = true
                        }
                    })
        }
    }


    /**
     * 绑定帐号
     */
    fun boundAccount(account: String) {
        val map = ArrayMap<String, Any>()
        // Only visitor type 1 has the password compared, validated and sent. Other types send just
        // the code, account and region.
        if (SpfAgent.init().getInt("is_visitor") == 1) {
            val newPass = vdb.editPass.text
            val confirmPass = vdb.editConfirmPass.text
            if (newPass != confirmPass) {
                AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                return
            }
            // Requires 8 to 20 ASCII letters or digits, not all digits and not all letters. For
            // example, "abcd1234" passes, while "12345678" and "abcdefgh" fail.
            val regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$"
            if (!Pattern.matches(regex, newPass)) {
                AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                return
            }
            map["new_password"] = confirmPass
        }
        map["register_valid_code"] = vdb.editVerificationCode.text.toString().trim()
        map["boundAccount"] = account
        map["region_code"] = areaCode
        getActivity()?.let {
            vm.boundAccount(it, map)
                    .flatMap {
                        vdb.successLayout.bindingSuccess.visibility = View.VISIBLE
                        vdb.llContent.visibility = View.GONE
                        Observable.interval(0, 100, TimeUnit.MILLISECONDS).take(10)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(it))
                    .subscribe(object : CommObserver<Long>() {
                        override fun onSuccess(t: Long) {

                        }

                        // Reached only after the ten ticks finish, so AccountActivity opens once
                        // the success message has been shown.
                        override fun onComplete() {
                            super.onComplete()
                            JumpUtils.jump(this@AccountBindingPhoneFragment, AccountActivity::class.java, null)
                        }
                    })
        }
    }


    override fun setContentLayout(): Int = R.layout.account_binding_phone_fm


}
