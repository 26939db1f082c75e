/*
 * Lets the user bind an email address, or change the bound one, by entering a verification code
 * sent to that address. initData reads isModifyBinding from the arguments and then calls initView.
 * initView sets the mode-dependent texts, the click listeners, and one shared watcher that enables
 * confirm only when all four fields are non-empty. Send requests a code and turns its button into
 * a 60-second countdown. Confirm submits the code, the account and, when is_visitor is 1, a new
 * password, then shows the success layout for about a second and jumps to AccountActivity.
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
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.databinding.AccountBindingEmailFmBinding
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AccountBindingEmailFragment : BaseFragment<LoginModel, AccountBindingEmailFmBinding>() {
    override fun setContentLayout(): Int {
        return R.layout.account_binding_email_fm
    }

    private var isModifyBinding = false
    /**
     * Countdown length in seconds; take(skip + 1) yields ticks 0 to 60, so the label runs from 60s
     * down to 0s.
     */
    private val skip = 60L

    override fun initData(viewModel: LoginModel?, dataBinding: AccountBindingEmailFmBinding?, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key give false, which selects the first-time binding
        // texts.
        isModifyBinding = arguments?.getBoolean("isModifyBinding", false) ?: false
        initView()
    }

    override fun onClick(view: View) {
        val email = vdb.editEmailAccount.text.toString().trim()
        when (view.id) {
            R.id.txtSendVerificationCode -> {
                if (TextUtils.isEmpty(email)) {
                    AppCommUtils.getToastBuildWarning(R.string.email_hint).show()
                    return
                }
                val map: ArrayMap<String, Any> = ArrayMap()
                map["register_type"] = 7
                map["emailAdress"] = email
                sendVerificationCode(map)
            }
            R.id.txtConfirm -> {
                boundAccount(email)
            }
        }
    }

    fun initView() {
        val titleTipsStrs = if (isModifyBinding) R.string.modifyBindingEmail else R.string.bindingEmail
        // The back action casts the host to AccountBindingActivity, so this fragment only works
        // inside it; back either pops to the previous fragment or finishes.
        AnimUtils.setToolbar(this, vdb.head.toolbar, ResUtils.getStr(titleTipsStrs)) {
            (activity as AccountBindingActivity).popLastFragment()
        }
        vdb.tvUserId.text = SpfAgent.init().getString("username").toString()
        val tips2 = if (isModifyBinding) {
            R.string.modifyBindingEmailTips2
        } else {
            R.string.modifyBindingEmailTips3
        }
        vdb.txtBindingPhoneTips.setText(tips2)
        vdb.successLayout.bindingSuccess.setText(if (isModifyBinding) R.string.modifyBindingSuccessTips else R.string.bindingSuccessTips)
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtConfirm.setOnClickListener(this)
        // One watcher instance is shared by all four fields, so editing any of them re-checks all
        // four.
        val monkeyTextWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                vdb.txtConfirm.isEnabled = vdb.editEmailAccount.text.isNotEmpty()
                        && vdb.editVerificationCode.text.isNotEmpty()
                        && vdb.editPass.text.isNotEmpty()
                        && vdb.editConfirmPass.text.isNotEmpty()
            }
        }
        // 无需设置密码时隐藏密码输入框，并填入占位内容以便确认按钮可用
        if (SpfAgent.init().getInt("is_visitor") == 2) {
            // When is_visitor is 2, the password fields are hidden and filled with filler text so
            // the non-empty check can pass. boundAccount reads them only when is_visitor is 1, so
            // this filler is never sent. The listeners are attached afterwards, so this filling
            // does not trigger the check itself.
            vdb.editPass.visibility = View.GONE
            vdb.editConfirmPass.visibility = View.GONE
            vdb.editPass.setText("-----------")
            vdb.editConfirmPass.setText("-----------")
        }
        vdb.editEmailAccount.editContent.addTextChangedListener(monkeyTextWatcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(monkeyTextWatcher)
        vdb.editPass.editContent.addTextChangedListener(monkeyTextWatcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(monkeyTextWatcher)
    }

    /**
     * 发送验证码
     * map ： register_type、emailAdress
     */
    fun sendVerificationCode(map: ArrayMap<String, Any>) {
        // The button is disabled before the request so repeated taps cannot send again. onComplete
        // or onFail re-enables it.
        vdb.txtSendVerificationCode.isEnabled = false
        // The request's result is discarded; flatMap swaps it for a one-second interval.
        // bindToLifecycle ties the subscription to the host activity.
        activity?.let { act ->
            vm.sendVerificationCode(act, false, map)
                    .flatMap { Observable.interval(0, 1, TimeUnit.SECONDS).take(skip + 1) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(act))
                    .subscribe(object : CommObserver<Long>() {
                        override fun onSuccess(data: Long) {
                            // Example: tick 15 shows "45s"; the last tick, 60, shows "0s".
                            vdb.txtSendVerificationCode.text = "${skip - data}s"
                        }

                        override fun onComplete() {
                            super.onComplete()
                            // After the final tick the stream completes, and the button is
                            // restored to its original text.
                            vdb.txtSendVerificationCode.isEnabled = true
                            vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                        }

                        override fun onFail() {
                            // When the request fails, no countdown runs, so only the enabled state
                            // needs restoring.
                            vdb.txtSendVerificationCode.isEnabled = true
                        }
                    })
        }
    }

    fun boundAccount(account: String) {
        val map: ArrayMap<String, Any> = ArrayMap()
        // 游客模式下修改登录密码
        if (SpfAgent.init().getInt("is_visitor") == 1) {
            val newPass = vdb.editPass.text
            val confirmPass = vdb.editConfirmPass.text
            if (newPass != confirmPass) {
                AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                return
            }
            // Requires 8 to 20 letters and digits, not all digits and not all letters: "abc12345"
            // passes, while "12345678" and "abcdefgh" fail.
            if (!newPass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$".toRegex())) {
                AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                return
            }
            // The two fields are equal at this point, so sending the confirmation copy sends the
            // new password.
            map["new_password"] = confirmPass.toString()
        }
        map["register_valid_code"] = vdb.editVerificationCode.text.toString().trim()
        // account is the trimmed email read in onClick.
        map["boundAccount"] = account
        activity?.let { act ->
            vm.boundAccount(act, map)
                    .flatMap {
                        // The success layout replaces the form as soon as the request emits,
                        // before the short delay below.
                        vdb.successLayout.bindingSuccess.visibility = View.VISIBLE
                        vdb.llContent.visibility = View.GONE
                        // Ten ticks 100 ms apart, the first at 0 ms, give about 0.9 s of delay
                        // before completion.
                        Observable.interval(0, 100, TimeUnit.MILLISECONDS).take(10)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(act))
                    .subscribe(object : CommObserver<Long>() {
                        // The ticks only provide the delay, so nothing is done per tick.
                        override fun onSuccess(data: Long) {
                        }

                        override fun onComplete() {
                            super.onComplete()
                            // Navigation happens on completion, after the success message has
                            // shown for the whole delay.
                            JumpUtils.jump(this@AccountBindingEmailFragment, AccountActivity::class.java, null)
                        }
                    })
        }
    }
}
