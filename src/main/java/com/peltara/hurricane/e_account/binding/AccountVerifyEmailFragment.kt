/*
 * Lets the user confirm their bound email address before changing it. It shows the email stored
 * under "userEmail", requests a verification code for that address and then checks the code the
 * user types. Clicks on the send and confirm views both go through onClick, which builds the
 * request data and calls sendVerificationCode or auth_validate_code. A successful send runs a
 * 60-second countdown on the send button. A successful check hands control to the host through
 * modifyBindingFragment, so the fragment must live in an AccountBindingActivity.
 */
package com.peltara.hurricane.e_account.binding

import android.os.Bundle
import android.text.Editable
import android.util.ArrayMap
import android.view.View

import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.databinding.AccountVerifyEmailFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class AccountVerifyEmailFragment : BaseFragment<LoginModel, AccountVerifyEmailFmBinding>() {
    /**
     * Countdown length in seconds; the ticker emits skip + 1 values so the label runs from skip
     * down to 0.
     */
    val skip = 60L
    override fun setContentLayout()=R.layout.account_verify_email_fm

    /**
     * The view model and binding parameters are ignored; initView works through vdb instead.
     */
    override fun initData(viewModel: LoginModel?, dataBinding: AccountVerifyEmailFmBinding?, savedInstanceState: Bundle?) {
      initView()
    }

    /**
     * Handles the two views registered in initView; any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtSendVerificationCode -> {
                val map = ArrayMap<String, Any>()
                // register_type 2 is paired with the email saved under "userEmail".
                map["register_type"] = 2
                map["emailAdress"] =SpfAgent.init().getString("userEmail")
                sendVerificationCode(map)
            }
            R.id.txtConfirm->{
                    auth_validate_code()
            }
        }
    }


    fun initView() {

        // Shows the same stored email that both requests send, so the user sees the address being
        // verified.
        vdb.txtEmail.text= SpfAgent.init().getString("userEmail")
        AnimUtils.setToolbar(
            this, vdb.head.toolbar,
            ResUtils.getStr(R.string.modifyBindingEmail)
        ) { (activity as AccountBindingActivity).popLastFragment() }


        //内容改变
        vdb.editVerificationCode.editContent.addTextChangedListener(object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Confirm is enabled only while the field holds text; spaces alone still enable
                // it, though auth_validate_code trims them before sending.
                vdb.txtConfirm.isEnabled = vdb.editVerificationCode.text.isNotEmpty()
            }
        })


        //发送验证码
        vdb.txtSendVerificationCode.setOnClickListener(this)
        vdb.txtConfirm.setOnClickListener(this)

    }



    fun sendVerificationCode(map: ArrayMap<String, Any>) {
        // Disabled before the request so repeated taps cannot start overlapping sends; only the
        // observer callbacks below enable it again.
        vdb.txtSendVerificationCode.isEnabled = false
         activity?.let {
             vm.sendVerificationCode(it,false,map)
                 .flatMap {
                     // Once the send request emits, its value is replaced by a one-second ticker
                     // that starts at once; take(skip + 1) gives ticks 0 through 60 and then
                     // completes.
                     Observable.interval(0, 1, TimeUnit.SECONDS)
                         .take(skip + 1)
                 }
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .compose(RxHelper.bindToLifecycle(it))
                 .subscribe(object : CommObserver<Long>() {
                     override fun onSuccess(data: Long) {
                         // Turns the tick into seconds left, e.g. tick 0 shows 60s and tick 60
                         // shows 0s.
                         vdb.txtSendVerificationCode.text = "${skip - data}s"
                     }

                     // Runs after the last tick, restoring the original label and allowing a new
                     // send.
                     override fun onComplete() {
                         super.onComplete()
                         vdb.txtSendVerificationCode.isEnabled = true
                         vdb.txtSendVerificationCode.setText(R.string.sendVerificationCode)
                     }

                     // Re-enables the button without resetting its label.
                     override fun onFail() {
                         vdb.txtSendVerificationCode.isEnabled = true
                     }
                 })
        }

    }

    /**
     * 验证验证码
     */
    fun auth_validate_code(){
        // Adds the trimmed code, register_type 2 and the stored email as boundAccount to the
        // shared request map.
        val commMap = AppCommUtils.getCommMap()
        commMap["register_valid_code"] = vdb.editVerificationCode.text.toString().trim() //验证码
        commMap["register_type"] =2
        commMap["boundAccount"] = SpfAgent.init().getString("userEmail") //邮箱
        HttpUtils.httpPost(
            activity, Any::class.java, "api/client/society_v2/registers/auth_validate_code",
            commMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<Any?>(
                NetDialog().init(this@AccountVerifyEmailFragment,R.string.pleaseWait)
            ) {
                // Only success moves on; no failure handler is overridden here.
                override fun onSuccess(any: Any?) {
                    (activity as AccountBindingActivity).modifyBindingFragment()

                }

            })
    }



}
