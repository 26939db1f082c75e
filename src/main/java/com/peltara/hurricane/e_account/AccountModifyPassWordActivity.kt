/*
 * Lets a signed-in user change the password. A shared text watcher enables the confirm button once
 * all three fields have text, and modifyPass checks the new password locally before posting it
 * with the stored account name and the common parameters. On success the form is swapped for the
 * success layout, the new password is saved to SpfAgent and AppCommUtils.updateUser is called. The
 * activity then finishes about one second later.
 */
package com.peltara.hurricane.e_account

import android.os.Bundle
import android.text.Editable
import android.util.ArrayMap
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.databinding.AccountModifyPasswordActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class AccountModifyPassWordActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, AccountModifyPasswordActBinding> {
    lateinit var vdb: AccountModifyPasswordActBinding

    override fun setContentLayout(): Int {
        return R.layout.account_modify_password_act
    }

    override fun initData(viewModel: BaseViewModel?, dataBinding: AccountModifyPasswordActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        initView()
    }

    fun initView() {
        setTitle(R.string.modifyPassWord)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        vdb.successLayout.bindingSuccess.setText(R.string.modifyPassWordSuccess)
        // One watcher serves all three fields and rechecks each field on every change, so clearing
        // any of them disables the button again.
        val textWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                vdb.txtConfirm.isEnabled =
                    vdb.editOldPass.text.isNotEmpty() && vdb.editNewPass.text.isNotEmpty() && vdb.editConfirmNewPass.text.isNotEmpty()
            }
        }
        vdb.editOldPass.editContent.addTextChangedListener(textWatcher)
        vdb.editNewPass.editContent.addTextChangedListener(textWatcher)
        vdb.editConfirmNewPass.editContent.addTextChangedListener(textWatcher)
        vdb.txtConfirm.setOnClickListener { modifyPass() }
    }

    fun modifyPass() {
        // Only the old password is trimmed; the new ones are sent exactly as typed.
        val oldPassWord: String = vdb.editOldPass.text.toString().trim()
        val password = SpfAgent.init().getString("password")
        val newPassWord = vdb.editNewPass.text
        val confirmPassWord = vdb.editConfirmNewPass.text
        // The match is checked first, so a mismatch is reported even when the new password would
        // also fail the format rule.
        if (newPassWord != confirmPassWord) {
            AppCommUtils.getToastBuildWarning(R.string.passWordInconsistent).show()
            return
        }
        // Requires 8 to 20 ASCII letters and digits that are neither all digits nor all letters:
        // abc12345 passes, while 12345678, abcdefgh and abc_1234 fail.
        if (!Pattern.matches("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$", newPassWord)) {
            AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
            return
        }
        val map = ArrayMap<String, String>().apply {
            put("account", SpfAgent.init().getString("username"))
            put("new_password", newPassWord.toString())
            put("new_password_again", confirmPassWord.toString())
            put("old_password", oldPassWord)
        }
        val commMap = AppCommUtils.getCommMap().apply { putAll(map) }
        // This flatMap comes after observeOn, so the view changes and the preference save run on
        // the main thread once the request succeeds.
        HttpUtils.httpPost(this, Any::class.java, "api/client/society_v2/users/update_password", commMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                vdb.successLayout.bindingSuccess.visibility = View.VISIBLE
                vdb.modifyPassLL.visibility = View.GONE
                SpfAgent.init().saveString("password", map["new_password"]).commit(false)
                AppCommUtils.updateUser()
                // Emits 0 to 9 in 100 ms steps, keeping the success message up for roughly 900 ms
                // before completion.
                Observable.interval(0, 100, TimeUnit.MILLISECONDS).take(10)
            }.subscribe(object : CommObserver<Long>(NetDialog().init(this@AccountModifyPassWordActivity, R.string.pleaseWait)){
                override fun onSuccess(t: Long) {
                }

                // Completion of the ten ticks is what closes the screen; a failed request never
                // reaches the flatMap or the timer.
                override fun onComplete() {
                    super.onComplete()
                    finish()
                }

            })
    }
}
