/*
 * Collects a phone number, area code, verification code, password and optional invitation code for
 * phone sign-up, and hands them to the LoginModel. initListener connects the three clickable views
 * to onClick and one shared text watcher to the four required inputs, so it must run before any of
 * them is used. onClick picks its branch by view id. Choosing a region in the popup updates
 * areaCode, which both the code request and the registration request send as region_code.
 * Requesting a code disables its button and runs a countdown on it until the timer ends or the
 * request fails.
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
import com.fy.baselibrary.utils.KeyBoardUtils
import com.peltara.hurricane.a_bean.RegionCodeBean
import com.peltara.hurricane.databinding.RegisterPhoneFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RegisterPhoneFragment : BaseFragment<LoginModel, RegisterPhoneFmBinding>() {
    /**
     * Stored with its leading plus sign, and replaced only when a region is picked from the popup.
     */
    var areaCode: String = "+86"
    /**
     * Countdown length in seconds after a code is sent; it also sets how many ticks the timer
     * emits.
     */
    val skip: Long = 60

    override fun setContentLayout(): Int {
        return R.layout.register_phone_fm
    }

    override fun initData(viewModel: LoginModel?, dataBinding: RegisterPhoneFmBinding?, savedInstanceState: Bundle?) {
        initListener()
    }

    override fun onClick(view: View) {
        // Trimmed once here because both the send-code branch and the register branch use it.
        val account = vdb.editPhoneAccount.text.toString().trim()
        when (view.id) {
            R.id.txtLogin -> {
                ReportUtils.report(ReportBean("registerPage_phone_registerAndLogin_click"))
                val verificationCode = vdb.editVerificationCode.text.toString().trim()

                val password = vdb.editPass.text
                val verifyPassword = vdb.editConfirmPass.text
                //Verify that the passwords are consistent
                if (password != verifyPassword){
                    AppCommUtils.getToastBuildWarning(R.string.inconsistentPass).show()
                    return
                }
                //8-20 digits and letters, must contain both types
                if (!password.matches(Regex("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$"))){
                    AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
                    return
                }

                val map = ArrayMap<String, Any>()
                map["register_valid_code"] = verificationCode
                map["phone"] = account
                map["region_code"] = areaCode
                map["password"] = password
                map["invitation_code"] = vdb.editRecommendCode.text
                val activity = activity
                // Registration needs the hosting activity; when it is null, nothing is sent.
                if (activity != null){
                    vm.registers(activity, map)
                }
            }
            R.id.txtAreaCode -> {
                KeyBoardUtils.closeKeyBoard(activity)
                // The popup opens 20 ms after the keyboard close request and drops down 35 px
                // below the area code view.
                vdb.txtAreaCode.postDelayed({ RegionCodePopup().setOnClickRegionListener(object : RegionCodePopup.OnClickRegionListener{
                    override fun onClickRegion(item: RegionCodeBean) {
                        // Only the prefixed code is kept for requests; the label also shows the
                        // region name.
                        areaCode = "+${item.code}"
                        vdb.txtAreaCode.text = "+${item.code} ${item.regionName}"
                    }
                }).onCreateView(context).showAsDropDown(vdb.txtAreaCode, 0, 35)}, 20)
            }
            R.id.txtSendVerificationCode -> {
                if (TextUtils.isEmpty(account)){
                    AppCommUtils.getToastBuildWarning(R.string.phone_hint).show()
                    return
                }
                val map = ArrayMap<String, Any>()
                map["register_type"] = 0
                map["phone"] = account
                map["region_code"] = areaCode
                sendVerificationCode(map)
            }
        }

    }

    fun initListener() {
        vdb.txtAreaCode.setOnClickListener(this)
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtLogin.setOnClickListener(this)

        val textWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The button stays disabled until the phone, code and both password fields are
                // non-empty; the invitation code is not checked.
                vdb.txtLogin.isEnabled = vdb.editPhoneAccount.text.isNotEmpty() && vdb.editVerificationCode.text.isNotEmpty() && vdb.editPass.text.isNotEmpty() && vdb.editConfirmPass.text.isNotEmpty()
            }
        }
        vdb.editPhoneAccount.editContent.addTextChangedListener(textWatcher)
        vdb.editVerificationCode.editContent.addTextChangedListener(textWatcher)
        vdb.editPass.editContent.addTextChangedListener(textWatcher)
        vdb.editConfirmPass.editContent.addTextChangedListener(textWatcher)
    }

    fun sendVerificationCode(map: ArrayMap<String, Any>){
        // Disabled before the request so it cannot be tapped again while the request and countdown
        // run; onComplete or onFail turns it back on.
        vdb.txtSendVerificationCode.isEnabled = false
        val activity = activity
        if (activity != null){
            vm.sendVerificationCode(activity, true, map)
                .flatMap{
                    // Once the code request emits, a timer emits 0 through 60 one second apart
                    // (skip + 1 values), so the label counts down from 60s to 0s.
                    return@flatMap Observable.interval(0, 1, TimeUnit.SECONDS).take(skip+1)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle(activity))
                .subscribe(object : CommObserver<Long>(){
                    override fun onSuccess(t: Long) {
                        vdb.txtSendVerificationCode.text = "${skip-t}s"
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Runs after the last tick, restoring the original label and making the
                        // button usable again.
                        vdb.txtSendVerificationCode.isEnabled = true
                        vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                    }

                    override fun onFail() {
                        // Only re-enables the button; the label keeps whatever it last showed.
                        vdb.txtSendVerificationCode.isEnabled = true
                    }
                })
        }
    }
}
