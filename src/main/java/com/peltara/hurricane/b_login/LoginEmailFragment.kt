/*
 * Email and password login form. The login button is enabled only while both fields contain text.
 * On click, it requires a non-blank email and a password matching the 8–20 mixed
 * letters-and-digits pattern. It then sends a map with signType 4 through vm.accountLogin.
 */
package com.peltara.hurricane.b_login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import com.fy.baselibrary.base.fragment.BaseFragment
import com.peltara.hurricane.databinding.LoginEmailFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R
import java.util.regex.Pattern

/**
 * 邮箱密码登录
 */
class LoginEmailFragment:BaseFragment<LoginModel, LoginEmailFmBinding>(){

    override fun setContentLayout(): Int { return R.layout.login_email_fm }

    override fun initData(viewModel: LoginModel?, dataBinding: LoginEmailFmBinding?, savedInstanceState: Bundle?) {
        vdb.txtLogin.setOnClickListener(this)

        // This watcher is local and shared by both fields. It checks untrimmed lengths, so spaces
        // alone enable the button.
        val textWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                vdb.txtLogin.isEnabled = vdb.editEmailAccount.text.length > 0 && vdb.editPass.text.length > 0
            }
        }
        vdb.editEmailAccount.editContent.addTextChangedListener(textWatcher)
        vdb.editPass.editContent.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtLogin -> accountLogin()
        }
    }

    fun accountLogin() {
        //邮箱号
        val userName = vdb.editEmailAccount.text.toString().trim()
        // Only blankness is checked after trimming; the email format is not validated here.
        if (TextUtils.isEmpty(userName)){
            AppCommUtils.getToastBuildWarning(R.string.email_hint).show()
            return
        }
        //密码,必须是字母和数字的组合，并且位数在8到20之间
        val password = vdb.editPass.text.toString().trim()
        //8到20位，字母和数字组合的密码
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$"
        // The password is trimmed before matching and sending. For example, " abc12345 " passes
        // and is sent as "abc12345".
        val matches = Pattern.matches(regex, password)
        if (!matches){
            AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
            return
        }
        val map = ArrayMap<String, Any>()
        map["signType"] = 4
        map["emailAddress"] = userName
        map["password"] = password
        // Login is only requested while the fragment is attached to an activity.
        activity?.let {
            vm.accountLogin(it, map)
        }
    }

}
