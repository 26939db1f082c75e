/*
 * Resets a password using a phone number, a verification code and a new password typed twice. The
 * region popup sets areaCode, and both requests read it at click time: the code request and the
 * reset request. Sending a code checks the phone length, calls the view model, then counts down 60
 * seconds on the send button. One shared text watcher enables the reset button only while all four
 * fields have text. A reset click checks that the two passwords match and fit the pattern, then
 * builds the map and calls vm.get_back_password.
 */
package com.peltara.hurricane.b_login

import android.os.Bundle
import android.text.Editable
import android.util.ArrayMap
import android.view.View
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.utils.KeyBoardUtils
import com.peltara.hurricane.a_bean.RegionCodeBean
import com.peltara.hurricane.databinding.ForgotPhoneGetbackFmBinding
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
 * 通过手机号找回密码
 */
class ForgotPhoneGetBackFragment: BaseFragment<LoginModel, ForgotPhoneGetbackFmBinding>() {

    override fun setContentLayout(): Int { return R.layout.forgot_phone_getback_fm }

    override fun initData(viewModel: LoginModel?, dataBinding: ForgotPhoneGetbackFmBinding?, savedInstanceState: Bundle?) {
        initListener()
    }

    /**
     * One watcher instance serves all four fields, so an edit in any field re-checks the reset
     * button against all four.
     */
    fun initListener() {
        vdb.txtAreaCode.setOnClickListener(this)
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtResetPassAndLogin.setOnClickListener(this)

        vdb.editPhoneAccount.editContent.addTextChangedListener(textWatcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(textWatcher)
        vdb.editPass.editContent.addTextChangedListener(textWatcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(textWatcher)
    }

    /**
     * Holds only the "+" and the code, never the region name. It keeps this default until a region
     * is picked.
     */
    var areaCode = "+86"
    override fun onClick(view: View) {
        // Every click reads the phone field and creates a map, even the area code click that uses
        // neither.
        val phone = vdb.editPhoneAccount.text.toString().trim()
        val map = ArrayMap<String, Any>()
        when (view.id) {
            R.id.txtAreaCode -> {
                // The popup is not shown at once. It is posted 20 ms after the keyboard close call
                // and anchored 35 px below the area code label.
                KeyBoardUtils.closeKeyBoard(activity)
                vdb.txtAreaCode.postDelayed({
                    RegionCodePopup().setOnClickRegionListener(object: RegionCodePopup.OnClickRegionListener{
                        override fun onClickRegion(item: RegionCodeBean) {
                            // For code 44 the request value becomes "+44", while the label also
                            // appends the region name.
                            areaCode = "+"+item.code
                            vdb.txtAreaCode.text = "+"+item.code + " "+item.regionName
                        }
                    })
                            .onCreateView(context)
                            .showAsDropDown(vdb.txtAreaCode, 0, 35)
                }, 20)
            }

            R.id.txtSendVerificationCode -> {
                // Only a minimum trimmed length of 6 is checked; the phone number format is not
                // checked.
                if (phone.length < 6) {
                    AppCommUtils.getToastBuildWarning(R.string.phone_hint).show()
                    return
                }
                map["register_type"] = 1
                map["phone"] = phone
                map["region_code"] = areaCode
                sendVerificationCode(map)
            }

            R.id.txtResetPassAndLogin -> {
                ReportUtils.report(ReportBean("forgotPswPage_phone_resetAndLogin_click"))
                val verificationCode = vdb.editVerificationCode.text.toString().trim()
                val password = vdb.editPass.text
                val passwordConfirm = vdb.editConfirmPass.text
                // A mismatch stops here, before the format check, so only the mismatch warning
                // appears.
                if (password != passwordConfirm) {
                    AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                    return
                }
                //8到20位，字母和数字组合的密码
                val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$"
                val matches = Pattern.matches(regex, password)
                if (!matches) {
                    AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                    return
                }
                // The trimmed phone fills both "account" and "phone". The passwords go out
                // untrimmed, as typed.
                map["register_valid_code"] = verificationCode
                map["account"] = phone
                map["new_password"] = password
                map["new_password_again"] = passwordConfirm
                map["register_type"] = 1
                map["phone"] = phone
                map["region_code"] = areaCode
                // Nothing is sent if the fragment is detached from its activity.
                activity?.let {
                    vm.get_back_password(it, map)
                }
            }
        }
    }

    private val textWatcher = object : MonkeyTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Fields are not trimmed here, so a field holding only spaces still counts as filled.
            vdb.txtResetPassAndLogin.isEnabled = vdb.editPhoneAccount.text.length > 0 && vdb.editVerificationCode.text.length > 0 && vdb.editPass.text.length > 0 && vdb.editConfirmPass.text.length > 0
        }
    }

    /**
     * Countdown length in seconds, used both to size the interval and to compute the label.
     */
    val skip = 60L
    fun sendVerificationCode(map: ArrayMap<String, Any>) {
        // Disabled before the request, so repeated taps cannot send again until the countdown
        // completes or the request fails.
        vdb.txtSendVerificationCode.isEnabled = false
        activity?.let {
            vm.sendVerificationCode(it, true, map)
                .flatMap {
                    // Each item from the request starts a timer that emits 0 to 60 (take 61), one
                    // per second. The label therefore reads 60s down to 0s, then the stream
                    // completes.
                    Observable.interval(0, 1, TimeUnit.SECONDS).take(skip+1)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle<Long>(it))
                .subscribe(object : CommObserver<Long>() {
                    override fun onSuccess(data: Long) {
                        vdb.txtSendVerificationCode.text = ((skip-data).toString())+"s"
                    }

                    // Runs after the last tick. It re-enables the button and restores its original
                    // text.
                    override fun onComplete() {
                        super.onComplete()
                        vdb.txtSendVerificationCode.isEnabled = true
                        vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                    }

                    // Re-enables the button for a retry but leaves its text as it was.
                    override fun onFail() {
                        vdb.txtSendVerificationCode.isEnabled = true
                    }
                })
        }
    }

}
