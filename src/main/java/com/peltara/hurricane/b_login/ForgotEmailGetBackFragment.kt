/*
 * Collects an email, a verification code and a new password entered twice, to reset a forgotten
 * password and log in. initListener routes both buttons to onClick and attaches one shared watcher
 * to all four inputs, so the reset button stays disabled until every field is non-empty. Sending a
 * code disables its button and asks LoginModel for the code. Once that request emits, a per-second
 * countdown runs on the button label. The reset path validates the password and hands the request
 * map to LoginModel.get_back_password.
 */
package com.peltara.hurricane.b_login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.peltara.hurricane.databinding.ForgotEmailGetbackFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class ForgotEmailGetBackFragment : BaseFragment<LoginModel, ForgotEmailGetbackFmBinding>() {

    override fun setContentLayout(): Int {
        return R.layout.forgot_email_getback_fm
    }

    override fun initData(
        viewModel: LoginModel?,
        dataBinding: ForgotEmailGetbackFmBinding?,
        savedInstanceState: Bundle?
    ) {
        initListener()
    }

    override fun onClick(view: View) {
        val email = vdb.editEmailAccount.text.toString().trim()
        // A fresh map is built on each click, so keys set in the send-code branch never carry over
        // into the reset request.
        val params = ArrayMap<String, Any>()

        when (view.id) {
            R.id.txtSendVerificationCode -> {//发送验证码
                if (TextUtils.isEmpty(email)) {
                    AppCommUtils.getToastBuildWarning(R.string.email_hint).show()
                    return
                }
                params["register_type"] = 1
                params["emailAdress"] = email
                sendVerificationCode(params)
            }

            R.id.txtResetPassAndLogin -> {//重置密码并登录
                ReportUtils.report(ReportBean("forgotPswPage_email_resetAndLogin_click"))
                val verificationCode = vdb.editVerificationCode.text.toString().trim()
                val password = vdb.editPass.text
                val confirmPass = vdb.editConfirmPass.text
                if (password != confirmPass) {
                    AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                    return
                }

                //输入的密码是否符合格式：8~20 位，既包含字母，又包含数字
                val isPassFormatOk = Pattern.matches("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$", password)
                // The pattern rejects input that is all digits or all letters, and anything
                // outside 8 to 20 ASCII letters or digits: abc12345 passes, 12345678 and abcdefgh
                // fail, and abc_1234 fails on the underscore.
                if (!isPassFormatOk) {
                    AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                    return
                }

                params["register_valid_code"] = verificationCode
                params["account"] = email
                params["new_password"] = password
                params["new_password_again"] = confirmPass
                params["register_type"] = 1
                val activity = activity
                // activity is null once the fragment is detached, and in that case the reset
                // request is dropped without any message.
                if (activity != null) {
                    vm.get_back_password(activity, params)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 验证码倒计时秒数
     */
    val skip = 60L

    fun initListener() {
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtResetPassAndLogin.setOnClickListener(this)

        val textWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                //设置确定按钮是否可用
                val txtResetPassAndLogin = vdb.txtResetPassAndLogin

                // One watcher instance serves all four fields, so it re-reads every field instead
                // of using s, which holds only the field that changed.
                val isOk =
                    vdb.editEmailAccount.text.length > 0 && vdb.editVerificationCode.text.length > 0
                            && vdb.editPass.text.length > 0 &&
                            vdb.editConfirmPass.text.length > 0
                txtResetPassAndLogin.isEnabled = isOk
            }
        }

        vdb.editEmailAccount.editContent.addTextChangedListener(textWatcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(textWatcher)
        vdb.editPass.editContent.addTextChangedListener(textWatcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(textWatcher)
    }

    fun sendVerificationCode(params: ArrayMap<String, Any>) {
        // The button is disabled up front so a second tap cannot request another code while the
        // first is pending; onComplete or onFail turns it back on.
        vdb.txtSendVerificationCode.isEnabled = false
        activity?.let {
            // The countdown starts inside flatMap, so it begins only after the code request emits.
            // take(skip + 1) lets interval emit 0 through 60, which is 61 ticks, before it
            // completes.
            vm.sendVerificationCode(it, false, params).flatMap { _ ->
                Observable.interval(
                    0,
                    1,
                    TimeUnit.SECONDS
                ).take(skip + 1)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle(it))
                .subscribe(object : CommObserver<Long>() {
                    override fun onComplete() {
                        super.onComplete()
                        vdb.txtSendVerificationCode.isEnabled = true
                        vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(data: Long) {
                        // The label counts down from skip: tick 0 shows 60s, tick 15 shows 45s,
                        // and the last tick shows 0s just before onComplete restores the original
                        // text.
                        vdb.txtSendVerificationCode.text =
                            (skip - data).toString() + "s"
                    }

                    override fun onFail() {
                        // Only the enabled state is restored here, so the label keeps whatever it
                        // showed when the failure arrived.
                        vdb.txtSendVerificationCode.isEnabled = true
                    }
                })
        }
    }
}
