/*
 * A phone-number login fragment that keeps the login button enabled only while both the phone and
 * password fields contain text. It lets the user pick a region code from a popup and validates the
 * entries before handing a phone sign-in map to LoginModel.accountLogin. areaCode is shared state:
 * the popup callback writes it and the submit reads it.
 */
package com.peltara.hurricane.b_login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.utils.KeyBoardUtils
import com.peltara.hurricane.a_bean.RegionCodeBean
import com.peltara.hurricane.databinding.LoginPhoneFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R
import java.util.regex.Pattern

class LoginPhoneFragment : BaseFragment<LoginModel, LoginPhoneFmBinding>() {
    /**
     * Sent as region_code until the user picks a region. It is always kept with a leading "+".
     */
    var areaCode: String = "+86"

    override fun setContentLayout(): Int {
        return R.layout.login_phone_fm
    }

    override fun initData(viewModel: LoginModel?,
                          dataBinding: LoginPhoneFmBinding?,
                          savedInstanceState: Bundle?) {
        vdb.txtAreaCode.setOnClickListener(this)
        vdb.txtLogin.setOnClickListener(this)

        // One watcher instance is registered on both fields, so an edit to either one re-checks
        // both.
        object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                vdb.txtLogin.isEnabled =
                    if (vdb.editPhoneAccount.text.isNotEmpty() && vdb.editPass.text.isNotEmpty()) {
                        true
                    } else {
                        false
                    }
            }
        }.let {
            vdb.editPhoneAccount.editContent.addTextChangedListener(it)
            vdb.editPass.editContent.addTextChangedListener(it)
        }


    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtAreaCode -> {
                KeyBoardUtils.closeKeyBoard(activity)
                // The popup is built and shown 20 ms later, after the keyboard close request. It
                // is anchored 35 px below the area-code label.
                vdb.txtAreaCode.postDelayed({
                    RegionCodePopup().setOnClickRegionListener(object : RegionCodePopup.OnClickRegionListener {
                        override fun onClickRegion(item: RegionCodeBean) {
                            // For example, a region with code 44 sets areaCode to "+44" and the
                            // label to "+44 " followed by the region name.
                            areaCode = "+" + item.code
                            vdb.txtAreaCode.text = "+" + item.code + " " + item.regionName
                        }
                    }).onCreateView(context).showAsDropDown(vdb.txtAreaCode, 0, 35)
                }, 20)
            }

            R.id.txtLogin -> accountLogin()

        }
    }

    fun accountLogin() {
        val phone = vdb.editPhoneAccount.text.toString().trim()
        // Because the phone is trimmed, input made only of spaces counts as empty.
        if (TextUtils.isEmpty(phone)) {
            AppCommUtils.getToastBuildWarning(R.string.phone_hint).show()
            return
        }
        // The password is not trimmed, so any space fails the pattern. For example, "abc12345"
        // passes, while "12345678" (digits only) and "abcdefgh" (letters only) are rejected.
        val pass = vdb.editPass.text.toString()
        // 8-20 letters and digits, containing both
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$", pass)) {
            AppCommUtils.getToastBuildWarning(R.string.sign_up_pass_tips).show()
            return
        }

        val map = ArrayMap<String, Any>().apply {
            // signType 3 selects phone login, matching the phone branch in LoginModel's password
            // recovery.
            put("signType", 3)
            put("region_code", areaCode)
            put("phone", phone)
            put("password", pass)
        }
        // The login is skipped when the fragment is not attached to an activity.
        activity?.also {
            vm.accountLogin(it, map)
        }
    }
}
