/*
 * A view model that sends account requests to the backend through HttpUtils: anonymous login,
 * credential login, registration, verification codes, password recovery and account binding. Each
 * request runs on the io scheduler and delivers its result on the main thread. The sign-in paths
 * copy a password onto the returned SignBean's user, persist it with AppCommUtils.saveUserData,
 * then open MainActivity or LoginActivity. Most methods subscribe themselves through a
 * CommObserver that may carry a progress dialog. sendVerificationCode and boundAccount instead
 * return the Observable for the caller to subscribe. Password recovery chains a fresh login after
 * the reset succeeds.
 */
package com.peltara.hurricane.b_login

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import androidx.annotation.RequiresApi
import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.report.AdjustUtils
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class LoginModel(application: Application = ConfigUtils.getAppCtx() as Application) :
    BaseViewModel(application) {

    /* 匿名登录 */
    fun anonymityLogin(act: Activity, isShowDialog: Boolean) {
        val paramsMap = AppCommUtils.getCommMap()
        paramsMap["signType"] = 1  //1匿名登录 3手机登录 4邮箱登录
        paramsMap["username"] = ""
        // The same fixed value is put back on the returned user before saving, so the stored
        // record matches what was sent.
        paramsMap["password"] = "123456"
        HttpUtils.httpPost(act, SignBean::class.java, "api/client/society_v2/account/login", paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>(if (isShowDialog) NetDialog().init(act, R.string.login_ing) else null) {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onSuccess(it: SignBean) {
                    it.user?.password = "123456"
                    AppCommUtils.saveUserData(it)
                    //new user
                    if (it.user?.is_new_user == 1) {
                        AdjustUtils.instance.trackEvent(ResUtils.getStr(R.string.registerEvent))
                    }
                    // When called from MainActivity nothing navigates. Any other screen is
                    // replaced by MainActivity.
                    if (act !is MainActivity) {
                        JumpUtils.jump(act, MainActivity::class.java, null)
                        act.finish()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    //弹框提示不为空时退出
                    if (AppCommUtils.isShowPackageErrorDialog) {
                        return
                    }
                    // Failure falls back to the login screen. Only the splash screen is finished,
                    // so any other calling activity stays on the back stack beneath it.
                    JumpUtils.jump(act, LoginActivity::class.java, null)
                    if (act is SplashActivity) {
                        act.finish()
                    }
                }
            })
    }

    /* 帐号登录 */
    fun accountLogin(act: Activity, map: ArrayMap<String, Any>) {
        val paramsMap = AppCommUtils.getCommMap()
        // Because putAll replaces existing keys, caller entries override common parameters that
        // share a name.
        paramsMap.putAll(map)
        HttpUtils.httpPost(act, SignBean::class.java, "api/client/society_v2/account/login", paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>(NetDialog().init(act, R.string.login_ing)) {
                override fun onSuccess(it: SignBean) {
                    // Requires map to hold a String under "password", otherwise the cast throws
                    // inside onSuccess.
                    it.user?.password = map["password"] as String
                    AppCommUtils.saveUserData(it)
                    AdjustUtils.instance.trackEvent(ResUtils.getStr(R.string.loginEvent))
                    JumpUtils.jump(act, MainActivity::class.java, null)
                    // Posts the "closeSplashGuide" event on RxBus for any subscriber before this
                    // screen finishes.
                    RxBus.getInstance().send("closeSplashGuide")
                    act.finish()
                }
            })
    }

    /** 注册 **/
    fun registers(act: Activity, map: ArrayMap<String, Any>) {
        val paramsMap = AppCommUtils.getCommMap()
        paramsMap.putAll(map)
        HttpUtils.httpPost(act, SignBean::class.java, "api/client/society_v2/account/register", paramsMap)
            .flatMap {
                it.user?.password = map["password"] as String
                AppCommUtils.saveUserData(it)
                Observable.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SignBean>(NetDialog().init(act, R.string.pleaseWait)) {
               override fun onSuccess(signBean: SignBean) {
                   AdjustUtils.instance.trackEvent(ResUtils.getStr(R.string.registerEvent))
                   // The "enterMainActivity" flag is handed to LoginActivity in the extras bundle.
                   val bundle = Bundle().apply { putBoolean("enterMainActivity", true) }
                   JumpUtils.jump(act, LoginActivity::class.java, bundle)
                }
            })
    }

    /* 发送验证码 */
    fun sendVerificationCode(act: Activity, isPhoneSignUp: Boolean, map: ArrayMap<String, Any>): Observable<Any> {
        val paramsMap = AppCommUtils.getCommMap().apply { putAll(map) }
        // isPhoneSignUp picks the phone register-code endpoint; false picks the email endpoint.
        val url = if (isPhoneSignUp) "api/client/society_v2/registers/send_register_code" else "api/client/society_v2/registers/send_email"
        val netDialog = NetDialog().init(act, R.string.loading)
        // The dialog opens as soon as this method is called, before any subscription, and is
        // closed by either the error path or the first emitted item.
        netDialog.show()
        return HttpUtils.httpPostForm(act, Any::class.java, url, paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { netDialog.close() }
            .flatMap {
                netDialog.close()
                Observable.just(it)
            }
    }

    /** 找回密码 **/
    fun get_back_password(act: Activity, map: ArrayMap<String, Any>) {
        val paramsMap = AppCommUtils.getCommMap()
        paramsMap.putAll(map)
        HttpUtils.httpPost(act, Any::class.java, "api/client/society_v2/users/get_back_password", paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                SpfAgent.init().saveString("password", map["new_password"] as String).commit(false)
                AppCommUtils.updateUser()
                val loginMap = AppCommUtils.getCommMap().apply {
                    put("password", map["new_password"])
                    // The presence of "region_code" decides the login kind. For example, a map
                    // with region_code "+86" and a phone produces signType 3 with that phone.
                    // Otherwise "account" is sent as emailAddress with signType 4.
                    if (map.containsKey("region_code")) {
                        put("region_code", map["region_code"])
                        put("phone", map["phone"])
                        put("signType", 3)
                    } else {
                        put("emailAddress", map["account"])
                        put("signType", 4)
                    }
                }
                // No observeOn follows this flatMap, so the login result flows directly to the
                // observer below from the inner request's thread.
                HttpUtils.httpPost(act, SignBean::class.java, "api/client/society_v2/account/login", loginMap)
                    .subscribeOn(Schedulers.io())
            }
            .subscribe(object : CommObserver<SignBean>(NetDialog().init(act, R.string.pleaseWait)) {
                override fun onSuccess(signBean: SignBean) {
                    // The new password is attached before saving, matching the value just stored
                    // under "password".
                    signBean.user?.password = map["new_password"] as String
                    AppCommUtils.saveUserData(signBean)
                    val bundle = Bundle().apply { putBoolean("enterMainActivity", true) }
                    JumpUtils.jump(act, LoginActivity::class.java, bundle)
                }
            })
    }

    /** 绑定帐号 **/
    fun boundAccount(act: Activity, map: ArrayMap<String, Any>): Observable<Any> {
        val paramsMap = AppCommUtils.getCommMap()
        paramsMap.putAll(map)
        // Returned unsubscribed, so the caller handles the result and any dialog.
        return HttpUtils.httpPost(act, Any::class.java, "api/client/society_v2/registers/bound_account", paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
