/*
 * Email registration form that validates input, requests a verification code with a 60-second
 * resend countdown, and submits the registration through the LoginModel view model. initListener
 * wires both buttons to onClick and attaches one shared text watcher to the four required fields.
 * onClick builds a fresh parameter map on each tap and branches on the tapped view. The send-code
 * branch hands its map to sendVerificationCode.
 */
package com.peltara.hurricane.b_login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.peltara.hurricane.databinding.RegisterEmailFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 邮件注册
 */
class RegisterEmailFragment : BaseFragment<LoginModel, RegisterEmailFmBinding>() {

    /**
     * Countdown length in seconds. The interval takes skip + 1 ticks so that the label runs from
     * 60s down to 0s.
     */
    val skip: Long = 60

    override fun initData(viewModel: LoginModel?, dataBinding: RegisterEmailFmBinding?, savedInstanceState: Bundle?) {
        initListener()
    }

    override fun onClick(view: View) {
        val emailAccount: String = vdb.editEmailAccount.text.toString().trim()
        val params: ArrayMap<String, Any> = ArrayMap()
        when (view.id) {
            R.id.txtSendVerificationCode -> {
                if (TextUtils.isEmpty(emailAccount)) {
                    AppCommUtils.getToastBuildWarning(R.string.email_hint).show()
                    return
                }
                params["register_type"] = 0
                params["emailAdress"] = emailAccount

                sendVerificationCode(params)
            }
            R.id.txtLogin -> {
                ReportUtils.report(ReportBean("registerPage_email_registerAndLogin_click"))
                val verificationCode: String = vdb.editVerificationCode.text.toString().trim()
                val pass = vdb.editPass.text
                val confirmPass = vdb.editConfirmPass.text

                if (pass != confirmPass) {
                    AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                    return
                }

                // Allows 8 to 20 ASCII letters or digits, but not all digits and not all letters.
                // For example, abcd1234 passes, 12345678 and abcdefgh fail, and abc123 is too
                // short.
                val pattern = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$"
                if (!Pattern.matches(pattern, pass)) {
                    AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                    return
                }

                // The recommend code is sent even when it is empty, because it is not one of the
                // fields that enable the button.
                params["register_valid_code"] = verificationCode
                params["emailAddress"] = emailAccount
                params["password"] = pass
                params["invitation_code"] = vdb.editRecommendCode.text

                // If the fragment is detached, activity is null and nothing is sent.
                activity?.let { vm.registers(it, params) }
            }
        }
    }

    fun initListener() {
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtLogin.setOnClickListener(this)
        val textWatcher: MonkeyTextWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Every field is read here, not just the edited one, so the result stays correct
                // whichever field changed last. The button is enabled only while all four fields
                // hold text.
                vdb.txtLogin.isEnabled = (
                        vdb.editEmailAccount.text.length > 0 &&
                                vdb.editVerificationCode.text.length > 0 &&
                                vdb.editPass.text.length > 0 &&
                                vdb.editConfirmPass.text.length > 0
                        )
            }
        }

        vdb.editEmailAccount.editContent.addTextChangedListener(textWatcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(textWatcher)
        vdb.editPass.editContent.addTextChangedListener(textWatcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(textWatcher)

    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(params: ArrayMap<String, Any>) {
        // Disabled before the request so that repeated taps cannot start overlapping requests and
        // countdowns.
        vdb.txtSendVerificationCode.isEnabled = false

        activity?.let {
            vm.sendVerificationCode(it, false, params)
                .flatMap {
                    // Counting starts only after the code request emits. interval(0, 1) ticks at
                    // once with 0 and then every second, giving 61 values from 0 to 60.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(skip + 1)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle(it))
                .subscribe(object : CommObserver<Long>() {
                    // data counts up, so the label counts down: tick 0 shows 60s and tick 60 shows
                    // 0s.
                    override fun onSuccess(data: Long) {
                        vdb.txtSendVerificationCode.text = (skip - data).toString() + "s"
                    }

                    // Runs after the last tick and restores the button and its original label.
                    override fun onComplete() {
                        super.onComplete()
                        vdb.txtSendVerificationCode.isEnabled = true
                        vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                    }

                    // On failure only the enabled state is restored; the label keeps whatever text
                    // it last had.
                    override fun onFail() {
                        vdb.txtSendVerificationCode.isEnabled = true
                    }

                })

        }

    }

    override fun setContentLayout(): Int {
        return R.layout.register_email_fm
    }

}
