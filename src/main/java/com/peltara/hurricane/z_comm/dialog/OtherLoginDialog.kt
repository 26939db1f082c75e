/*
 * Handles a lost login session by offering the user a way back in. show() guards on the shared
 * AppCommUtils.isShowOtherLoginDialog flag and clears the stored appToken and isLogin values
 * before showing. "Login again" tries an account login with the first cached user, falls back to
 * an anonymous login, and after that sends the user to LoginActivity. Every success and the final
 * failure end in close(), which resets the flag and finishes the host activity unless it is
 * MainActivity.
 */
package com.peltara.hurricane.z_comm.dialog

import android.app.Activity
import android.os.Build
import android.util.ArrayMap
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OtherLoginDialog : CommonDialog() {

    /**
     * Holds one dialog created on first access, so every caller of instance shows and dismisses
     * the same fragment object.
     */
    object InstanceHelper {
        val sSingle = OtherLoginDialog()
    }

    companion object{
        val instance: OtherLoginDialog
            get() = InstanceHelper.sSingle
    }

    override fun convertView(holder: ViewHolder, dialog: CommonDialog) {
        setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
        setAnim(android.R.style.Animation_Dialog)
        setKeyBack(true)
        holder.setOnClickListener(R.id.txtLoginAgain) { loginAgain() }

        holder.setOnClickListener(R.id.txtGotIt) {
            JumpUtils.exitApp(activity, SplashActivity::class.java)
            dismiss(false)
        }
    }

    //自动登录
    fun loginAgain() {
        // The external cache is preferred, and the app's stored list is used only when that is
        // empty; for example, an empty external list and a stored list with one user means that
        // user is tried.
        var userList = AppCommUtils.getExternalCacheUser()
        val cacheList = AppCommUtils.getAllUser()
        if (userList.isEmpty()) {
            userList = cacheList
        }

        if (userList.isNotEmpty()) {
            // Only the first user is tried, and phone takes priority over email: a user with both
            // sends region_code and phone but no emailAddress, while a user with neither skips to
            // the anonymous login.
            val user = userList[0]
            if (user.phone != "" || user.email_address != "") {
                val map = ArrayMap<String,Any?>()
                if (user.phone != ""){
                    map["region_code"] = user.region_code
                    map["phone"] = user.phone
                }
                else map["emailAddress"] = user.email_address
                map["password"] = user.password
                activity?.let { accountLogin(it, map) }
                // Returning here keeps the anonymous login below from also running.
                return
            }
        }

        activity?.let { anonymityLogin(it) }
    }

    //普通登陆
    fun accountLogin(act: Activity, map: ArrayMap<String,Any?>) {
        val commMap = AppCommUtils.getCommMap()
        // Caller entries are added after the common parameters, so they replace any common value
        // under the same key.
        commMap.putAll(map)

        HttpUtils.httpPost(
            activity,
            SignBean::class.java,
            "api/client/society_v2/account/login",
            commMap
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>() {
                override fun onSuccess(it: SignBean) {
                    // The response is given the password that was sent, so saveUserData stores it
                    // with the user.
                    it.user?.password = map["password"] as String
                    AppCommUtils.saveUserData(it)
                    // Only the splash screen moves on to MainActivity; close() then finishes the
                    // splash screen but leaves a MainActivity host open.
                    if (act is SplashActivity) {
                        JumpUtils.jump(act, MainActivity::class.java, null)
                    }
                    close(act)
                }

                // Any failure of the account login falls back to an anonymous login rather than
                // showing the login screen.
                override fun onFail() {
                    anonymityLogin(act)
                }

                override fun actionResponseError(msg: String?) {}
            })
    }

    //匿名登陆
    fun anonymityLogin(act: Activity) {
        val map = AppCommUtils.getCommMap()
        // The anonymous request uses signType 1, a blank username and a fixed password, which is
        // also kept in AppCommUtils.password so onSuccess can copy it into the saved user.
        map["signType"] = 1
        map["username"] = ""
        map["password"] = "123456"
        AppCommUtils.password = "123456";

        HttpUtils.httpPost(
            act,
            SignBean::class.java,
            "api/client/society_v2/account/login",
            map
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>() {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onSuccess(it: SignBean) {
                    it.user?.password = AppCommUtils.password
                    AppCommUtils.saveUserData(it);
                    if (act is SplashActivity) {
                        JumpUtils.jump(act, MainActivity::class.java, null)
                    }
                    close(act)
                }

                override fun onFail() {
                    // When even the anonymous login fails, the user is sent to the manual login
                    // screen and this dialog is closed.
                    JumpUtils.jump(act, LoginActivity::class.java, null)
                    close(act)
                }
            })
    }

    fun close(act: Activity) {
        // Clearing the flag lets a later show() display the dialog again, because show() returns
        // early while it is true.
        AppCommUtils.isShowOtherLoginDialog = false
        dismiss(false)
        if (act !is MainActivity) act.finish()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while the dialog is up returns before touching storage, so the token and
        // login state are cleared only once per showing.
        if (AppCommUtils.isShowOtherLoginDialog) return
        AppCommUtils.isShowOtherLoginDialog = true
        SpfAgent.init()
            .saveString("appToken", "")
            .saveBoolean("isLogin", false)
            .commit(false);

        super.show(manager, tag)
    }

    override fun initLayoutId(): Int = R.layout.comm_other_device_login_dialog
}
