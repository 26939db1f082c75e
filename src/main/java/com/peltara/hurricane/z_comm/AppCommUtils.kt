/*
 * Collects app-wide helpers in one companion object: toast and text styling, control of two shared
 * dialogs, storage of login data, discovery of a reachable server host, automatic login, and
 * mapping of push or in-text links to screens. Dialogs and link jumps work through the shared
 * appCompatActivity field. Login data flows from a response through saveUserData into preferences
 * and two ACache stores kept as most-recent-first lists, which getAccountLoginParams reads back to
 * build the next login. Host discovery runs checkDomain's three sources in order and probes hosts
 * in blocking batches of three through getUsableDomain. A found host is signalled by a
 * ServerException with code -1021, which subscribe turns into true; isCheckDomain is set by
 * checkDomain and cleared by subscribe.
 */
package com.peltara.hurricane.z_comm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.drarinor.common.request.AddressUtils
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.retrofit.ServerException
import com.fy.baselibrary.retrofit.observer.IProgressDialog
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.SpanUtils
import com.fy.baselibrary.utils.TimeUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.notify.L
import com.fy.baselibrary.utils.notify.T
import com.fy.baselibrary.utils.security.EncryptUtils
import com.peltara.hurricane.BuildConfig
import com.peltara.hurricane.a_bean.AddressBean
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.d_personal.feedback.FeedbackQuestionActivity
import com.peltara.hurricane.d_personal.msg.MessageListActivity
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.h5.CustomWebActivity
import com.peltara.hurricane.z_comm.dialog.NetworkDisconnectionDialog
import com.peltara.hurricane.z_comm.dialog.OtherLoginDialog
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import kotlin.jvm.JvmStatic

/**
 * Holds no instance state; every member lives in the companion object, so callers use the class
 * name directly.
 */
class AppCommUtils {

    companion object {
        /**
         * Activity that hosts the dialogs and starts screens from jumpOther; while it is null,
         * showNetDialog and showOtherLoginDialog return without showing anything.
         */
        var appCompatActivity: AppCompatActivity? = null
        var isShowNetWorkTipsDialog = false
        var isShowOtherLoginDialog = false
        var isShowPackageErrorDialog = false

        /**
         * When true, showNetDialog returns at once, so no disconnection dialog appears while it
         * stays set.
         */
        var isSwitchLine = false

        /**
         * Guard against overlapping host checks: checkDomain sets it under a lock and returns
         * false if it was already set, and subscribe clears it when a check stream ends, with or
         * without an error.
         */
        var isCheckDomain = false

        var isRefreshUserData = false

        var h5DialogIsShow = false

        /**
         * Password of the latest login attempt: getAccountLoginParams or the guest branch of login
         * sets it, and login copies it into the returned user before saving, so the stored account
         * carries the password that was sent.
         */
        var password = ""

        /**
         * Passes the same statusBar colour resource for both colour arguments of StatusBarUtils.
         */
        fun setCommonStatusColor(activity: Activity) {
            StatusBarUtils.setStatusBarColor(
                activity,
                ResUtils.getColor(R.color.statusBar),
                ResUtils.getColor(R.color.statusBar)
            )
        }

        /**
         * Fills the TextView with plain tip text and two clickable segments, each opening a web
         * page through JumpUtils with the given activity.
         */
        fun userAgreementStyle(activity: Activity, txtPrivacyPolicyTips: TextView) {
            // The colours alternate between the tips colour for plain text and the agreement
            // colour for the two clickable segments.
            txtPrivacyPolicyTips.text = SpanUtils.Builder()
                .setFgColor(R.color.userAgreementTipsColor)
                .append(ResUtils.getStr(R.string.guide_privacy_policy_tips1))
                .append("  ").setFgColor(R.color.userAgreementColor)
                .append(ResUtils.getStr(R.string.sign_up_privacy_policy_tips2), object : SpanUtils.ClickText() {
                    override fun onClick(widget: View) {
                        JumpUtils.jump(activity, "https://service.example/terms/")
                    }
                })
                .append("  ").setFgColor(R.color.userAgreementTipsColor)
                .append(ResUtils.getStr(R.string.sign_up_privacy_policy_tips3))
                .append("  ").setFgColor(R.color.userAgreementColor)
                .append(ResUtils.getStr(R.string.sign_up_privacy_policy_tips4), object : SpanUtils.ClickText() {
                    override fun onClick(widget: View) {
                        JumpUtils.jump(activity, "https://service.example/privacy/")
                    }
                })
                .setFgColor(R.color.userAgreementTipsColor)
                .append(ResUtils.getStr(R.string.guide_privacy_policy_tips2))
                .create()
            // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so
            // neither link would react.
            txtPrivacyPolicyTips.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Builds a string of length characters, each picked independently from the 26 lowercase
         * letters and 10 digits; for example, length 4 gives something like "q3za". A length of
         * zero or less gives an empty string, because the loop range is then empty.
         */
        @JvmStatic
        fun getRandomString(length: Int): String {
            try {
                val str = "abcdefghijklmnopqrstuvwxyz0123456789"
                val random = Random()
                val buf = StringBuffer()
                for (i in 0 until length) {
                    val num: Int = random.nextInt(str.length)
                    buf.append(str[num])
                }
                return buf.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the try block throws; the caller then gets an empty string rather
            // than an exception.
            return ""
        }

        /**
         * Returns the shared request parameter map from ReportUtils; login adds its own keys to
         * the map it gets here.
         */
        fun getCommMap(): ArrayMap<String, Any?> {
            return ReportUtils.getCommMap()
        }

        /**
         * Resolves the string resource and delegates to the CharSequence overload, so both
         * overloads give the same styled builder.
         */
        fun getToastBuildWarning(message: Int): T.Builder {
            return getToastBuildWarning(ResUtils.getStr(message))
        }

        /**
         * Returns a warning-styled toast builder without showing it, so callers can adjust it
         * further; the success and error builders below differ from it only in icon, text colour
         * and background colour.
         */
        fun getToastBuildWarning(message: CharSequence): T.Builder {
            return T.Builder.create(message)
                .setCancelPrevious(true)
                .setImageResource(R.drawable.t_warning)
                .setTxtColor(R.color.tipsWarningColor)
                .setBgColor(R.drawable.shape_tag_rect_fillet, R.color.tipsWarningColorBg)
        }

        fun getToastBuildSuccess(message: Int): T.Builder {
            return getToastBuildSuccess(ResUtils.getStr(message))
        }

        fun getToastBuildSuccess(message: CharSequence): T.Builder {
            return T.Builder.create(message)
                .setCancelPrevious(true)
                .setImageResource(R.drawable.t_ok)
                .setTxtColor(R.color.tipsSuccessColor)
                .setBgColor(R.drawable.shape_tag_rect_fillet, R.color.tipsSuccessColorBg)
        }

        fun getToastBuildError(message: Int): T.Builder {
            return getToastBuildError(ResUtils.getStr(message))
        }

        fun getToastBuildError(message: CharSequence): T.Builder {
            return T.Builder.create(message)
                .setCancelPrevious(true)
                .setImageResource(R.drawable.t_error)
                .setTxtColor(R.color.tipsErrorColor)
                .setBgColor(R.drawable.shape_tag_rect_fillet, R.color.tipsErrorColorBg)
        }

        //显示网络断开的弹窗
        fun showNetDialog() {
            // While a line switch is in progress the disconnection dialog is suppressed entirely.
            if (isSwitchLine) {
                return
            }
            // NetworkDisconnectionDialog is a single shared instance; if its dialog is already
            // showing or the fragment is already added, the call returns instead of showing the
            // same instance again.
            if (NetworkDisconnectionDialog.instance.dialog != null) {
                val dialog: Dialog = NetworkDisconnectionDialog.instance.dialog!!
                if ((dialog.isShowing || NetworkDisconnectionDialog.instance.isAdded)) {
                    return
                }
            }
            // Needs a host activity; with appCompatActivity null nothing happens.
            appCompatActivity?.let { act ->
                act.supportFragmentManager?.let {
                    NetworkDisconnectionDialog.instance.show(
                        it,
                        NetworkDisconnectionDialog::class.java.simpleName
                    )
                    it.executePendingTransactions() // added at once, so the next caller's isAdded check sees it
                }
            }
        }


        //关闭网络断开的弹窗
        fun closeNetDialog() {
            // Dismisses only when the dialog is both showing and attached; in any other state the
            // call does nothing.
            if (NetworkDisconnectionDialog.instance.dialog != null) {
                val dialog = NetworkDisconnectionDialog.instance.dialog!!
                if (dialog.isShowing && NetworkDisconnectionDialog.instance.isAdded) {
                    NetworkDisconnectionDialog.instance.dismiss(false)
                }
            }

        }


        //显示异地登录的弹窗
        fun showOtherLoginDialog() {
            // Same duplicate guard as showNetDialog, but without the isSwitchLine check, and the
            // transaction is not executed at once.
            if (OtherLoginDialog.instance.dialog != null) {
                val dialog: Dialog = OtherLoginDialog.instance.dialog!!
                if (dialog.isShowing || OtherLoginDialog.instance.isAdded) {
                    return
                }
            }
            appCompatActivity?.let {
                val fm: FragmentManager = it.supportFragmentManager
                OtherLoginDialog.instance.show(fm, OtherLoginDialog::class.java.simpleName)
            }
        }

        /**
         * Stores a login response; nothing at all is written when the response has no user.
         */
        fun saveUserData(signBean: SignBean) {
            val user = signBean.user
            if (user != null) {
                // Contact fields are kept only for users whose is_visitor is 2; for any other
                // value, email, phone and region_code are stored as empty strings. isLogin is
                // saved as true together with appToken, the pair that login checks before it skips
                // a new request.
                SpfAgent.init()
                    .saveString("appToken", user.api_token)
                    .saveInt("socks_account_id", user.id)
                    .saveString("socks_session_id", signBean.proxy_session_id)
                    .saveString("username", user.username)
                    .saveInt("userType", user.user_type)
                    .saveInt("subStatus", user.sub_status)
                    .saveInt("exist_new_message", signBean.exist_new_message)
                    .saveString("password", user.password)
                    .saveBoolean("is_new_user", user.is_new_user == 1)
                    .saveInt("connectTimes", user.connectTimes)
                    .saveInt("user_level", user.user_level)
                    .saveInt("is_visitor", user.is_visitor)
                    .saveInt("is_bind", user.is_bind)
                    .saveString("userEmail", if (user.is_visitor == 2) user.email_address else "")
                    .saveString("userPhone", if (user.is_visitor == 2) user.phone else "")
                    .saveString("region_code", if (user.is_visitor == 2) user.region_code else "")
                    .saveLong("invalid_time", user.invalidTime)
                    .saveLong("ordinaryinvalid_time", user.ordinaryInvalidTime)
                    .saveString("vip_invalid_time", user.vip_invalid_time)
                    .saveInt("kind", signBean.kind)
                    .saveString("website", user.website)
                    .saveBoolean("isLogin", true)
                    .saveBoolean("firstOpen", true)
                    .commit(false)

                // Keeps the user's report_sslinfo in the default ACache under a key shaped like a
                // request path.
                ACache.get()
                    .put("api/log/v1/client/actionTrack", user.report_sslinfo)
                ACache.get()
                    .put("username", user.username)

                // Finally updates the remembered-accounts lists in both caches, with this user
                // moved to the front.
                userInfoToSdCard(user)
            }
        }

        //保存用户数据到sd卡上面
        fun userInfoToSdCard(it: SignBean.UserDTO) {
            // Runs the same most-recent-first update twice, first on the ACache in the shared
            // folder and then on the default ACache. The lookup uses UserDTO's equals: an equal
            // entry is moved to index 0 and any other user is inserted there, so [A, B, C] with B
            // gives [B, A, C], and with D gives [D, A, B, C].
            try {
                // folderIsExists provides the shared folder; any exception on this path is
                // swallowed, so the default cache below is still updated.
                ACache.get(FileUtils.folderIsExists("Comlink/com/.aCache", 2))
                    .apply {
                        val tempStr = this.getAsString("userInfos")
                        val arrayList = ArrayList<SignBean.UserDTO>()
                        if (tempStr != null) {
                            arrayList.addAll(GsonUtils.jsonToList(tempStr!!, SignBean.UserDTO::class.java))
                            if (arrayList.contains(it)) {
                                arrayList.removeAt(arrayList.indexOf(it))
                                arrayList.add(0, it)
                            } else {
                                arrayList.add(0, it)
                            }
                        } else {
                            arrayList.add(0, it)
                        }
                        // The shared copy goes through sdCardUsersJson, so only the default cache
                        // receives passwords.
                        this.put("userInfos", if (arrayList.isNullOrEmpty()) "" else
                            sdCardUsersJson(arrayList))
                    }
            } catch (e: Exception) {
            }

            ACache.get()
                .apply {
                    val tempStr = this.getAsString("userInfos")
                    val arrayList = ArrayList<SignBean.UserDTO>()
                    if (tempStr != null) {
                        arrayList.addAll(GsonUtils.jsonToList(tempStr!!, SignBean.UserDTO::class.java))
                        if (arrayList.contains(it)) {
                            arrayList.removeAt(arrayList.indexOf(it))
                            arrayList.add(0, it)
                        } else {
                            arrayList.add(0, it)
                        }
                    } else {
                        arrayList.add(0, it)
                    }
                    // The default cache stores the list as it is, passwords included.
                    this.put("userInfos", if (arrayList.isNullOrEmpty()) "" else GsonUtils.listToJson(arrayList))

                }
        }

        // The copy on shared storage can be read by other apps, so it keeps the accounts without
        // their passwords; only the app's own cache holds them.
        private fun sdCardUsersJson(users: List<SignBean.UserDTO>): String =
            GsonUtils.listToJson(GsonUtils.jsonToList(GsonUtils.listToJson(users), SignBean.UserDTO::class.java)
                .onEach { it.password = "" })

        //更新缓存中当前用户的密码
        fun updateUser() {
            // Starts from the default-cache list and falls back to the shared-folder list only
            // when the first is empty.
            var tempUsers = getExternalCacheUser()
            val allUsers = getAllUser()
            if (tempUsers.isEmpty()) {
                tempUsers = allUsers
            }

            // Builds a probe holding only id and username from preferences; the lookup below finds
            // the current user only if UserDTO's equals accepts an object with just these two
            // fields set.
            val user = SignBean.UserDTO().apply {
                id = SpfAgent.init().getInt("socks_account_id")
                username = SpfAgent.init().getString("username")
            }
            // When the current user is not in the list, neither cache is rewritten.
            if (tempUsers.contains(user)) {
                val userDTO = tempUsers[tempUsers.indexOf(user)]
                // The list element itself is changed, so the new password is in tempUsers for both
                // writes below.
                userDTO.password = SpfAgent.init().getString("password")

                try {
                    ACache.get(FileUtils.folderIsExists("Comlink/com/.aCache", 2))
                        .put("userInfos", sdCardUsersJson(tempUsers))
                } catch (e: Exception) {
                }
                // Because sdCardUsersJson blanks passwords on objects rebuilt from JSON, tempUsers
                // still carries them here, and the default cache keeps the updated password.
                ACache.get().put("userInfos", GsonUtils.listToJson(tempUsers))
            }
        }


        /**
         * Reads the default ACache, not the shared folder. Values shorter than 10 characters, such
         * as an empty string or "[]", count as no saved users and give an empty list.
         */
        fun getExternalCacheUser(): MutableList<SignBean.UserDTO> {
            val tempUsers = ACache.get().getAsString("userInfos")
            val userDTOS = mutableListOf<SignBean.UserDTO>()
            if (tempUsers == null || tempUsers.length < 10) {
                return userDTOS
            }
            userDTOS.addAll(GsonUtils.jsonToList(tempUsers, SignBean.UserDTO::class.java))
            return userDTOS
        }

        /**
         * Reads the list from the shared-folder ACache. A failure to open the folder, or a null
         * value reaching the !!, is caught and leaves tempUsers empty, which then yields an empty
         * list through the length check.
         */
        fun getAllUser(): MutableList<SignBean.UserDTO> {
            var tempUsers = ""
            try {
                val path: File = FileUtils.folderIsExists("Comlink/com/.aCache", 2)
                ACache.get(path).apply {
                    tempUsers = this.getAsString("userInfos")!!
                }
            } catch (e: Exception) {
            }

            val userDTOS = mutableListOf<SignBean.UserDTO>()
            // Same 10-character threshold as getExternalCacheUser.
            if (tempUsers?.length!! < 10) {
                return userDTOS
            }
            userDTOS.addAll(GsonUtils.jsonToList(tempUsers, SignBean.UserDTO::class.java))
            return userDTOS
        }

        /**
         * Builds login parameters from the most recently saved account, preferring the default
         * cache over the shared folder. It returns null when no account is saved, or when the
         * account has neither phone nor email; login then signs in as a guest.
         */
        fun getAccountLoginParams(): ArrayMap<String, Any>? {
            val externalCacheUser = getExternalCacheUser()
            val allUser = getAllUser()

            val tempUser: SignBean.UserDTO? = if (externalCacheUser.isEmpty()) {
                if (allUser.isNotEmpty()) {
                    allUser[0]
                } else {
                    null
                }
            } else {
                externalCacheUser[0]
            }


            val params: ArrayMap<String, Any> = ArrayMap()
            params.apply {
                if (tempUser == null || (TextUtils.isEmpty(tempUser.phone) && TextUtils.isEmpty(tempUser.email_address))) {
                    return null
                } else {
                    // Phone takes priority, so a user with both phone and email logs in by phone;
                    // in that case region_code must be non-null or the !! throws.
                    if (!TextUtils.isEmpty(tempUser.phone)) {
                        put("region_code", tempUser.region_code!!)
                        put("phone", tempUser.phone!!)
                        put("signType", 3)//1：免登 2：用户名  3：手机   4：邮箱
                    } else {
                        put("emailAddress", tempUser.email_address!!)
                        put("signType", 4)
                    }
                }
                // Sets the shared password as a side effect, so login can store it after a
                // successful response; tempUser.password must be non-null here.
                password = tempUser.password!!
                put("password", tempUser.password!!)
            }
            return params
        }

        /**
         * 检测是否连通
         */
        fun getUsableDomain(data: ArrayList<String>): Observable<Any> {
            // An empty batch reports no usable host without probing anything.
            if (data.size == 0) {
                return Observable.just("")
            }
            // Written from the inner stream when a probe succeeds and read only after
            // blockingSubscribe returns, so the outcome is settled before this method returns.
            var useAddressBean: AddressBean? = null
            Observable.just(data)
                .flatMap {
                    // Each URL in the batch becomes its own stream on the computation scheduler,
                    // and mergeArray runs them together. A batch of three is therefore probed in
                    // parallel, and results arrive in completion order, not list order.
                    Observable.mergeArray(*it.map { url ->
                        L.e("checkDomain--> 222", url)
                        Observable.just(url)
                            .flatMap { itUrl ->
                                Observable.just(
                                    AddressBean(
                                        AddressUtils.isUsableAddress(url), url
                                    )
                                )
                            }
                            .subscribeOn(Schedulers.computation())
                    }.toTypedArray())
                }
                .flatMap {
                    L.e("checkDomain-->", it.toString() + "${Thread.currentThread().name}")
                    // The first usable result saves its URL as BASE_URL and then errors with code
                    // -1021; the error ends the merge, which disposes the probes still running in
                    // this batch.
                    if (it.isUseful) {
                        useAddressBean = it
                        SpfAgent.init().saveString("BASE_URL", it.url).commit(false)
                        Observable.error(
                            ServerException(
                                "success",
                                -1021
                            )
                        )
                    } else {
                        Observable.just("")
                    }
                }
                .blockingSubscribe(object : CommObserver<Any>() {
                    override fun onSuccess(result: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })

            // The outcome is rebuilt for the caller: a ServerException with code -1021 means a
            // usable host was stored, and an empty-string item means none was found. Inside
            // checkDomain's flatMap, that error stops the remaining batches.
            return if (useAddressBean != null) {
                Observable.error(ServerException("success", -1021))
            } else {
                Observable.just("")
            }
        }


        /**
         * 使用github配置文件取url
         */
        fun getUrlFromGitHub(api: String): Observable<ArrayList<String>> {
            // Downloads a comma-separated host list from api and turns each entry into a base URL.
            return RequestUtils.create(ApiService::class.java).getBaseUrlFromJson(api)
                .flatMap {
                    val realLine = it.string().split(",")
                    val baseUrlList = ArrayList<String>()
                    for (line: String in realLine) {
                        // Entries starting with http are used as given; any other entry is treated
                        // as a bare name and wrapped into an https URL with a fixed host prefix
                        // and port.
                        if (line.startsWith("http")) {
                            baseUrlList.add(line)
                        } else {
                            baseUrlList.add("https://sz1.$line:50100")
                        }

                    }
                    Observable.just(baseUrlList)
                }
                .onErrorResumeNext(Function<Throwable, ObservableSource<ArrayList<String>>> {
                    // Any failure, in the network or in parsing, becomes an empty list, so
                    // checkDomain moves on to the next source instead of failing.
                    Observable.just(arrayListOf<String>())
                })
        }

        /**
         * 计算得到url
         */
        fun computeDomain(): Observable<ArrayList<String>> {
            // Builds five candidate URLs that depend only on the current date. The MD5 of the
            // yyyyMMdd string joined with a fixed suffix, lowercased, becomes the host label under
            // five top-level domains, so the list stays the same for a whole day and changes on
            // the next.
            val domainList = arrayListOf<String>()
            val key = EncryptUtils.getMD5(
                TimeUtils.Long2DataString(System.currentTimeMillis(), "yyyyMMdd") + "YOUR_DOMAIN_SALT"
            )
            // Lowercasing keeps the label in one form whatever case getMD5 returns.
            val endStr = key.lowercase()
            domainList.add("https://sz1.$endStr.xyz:50100/")
            domainList.add("https://sz1.$endStr.info:50100/")
            domainList.add("https://sz1.$endStr.top:50100/")
            domainList.add("https://sz1.$endStr.site:50100/")
            domainList.add("https://sz1.$endStr.online:50100/")
            return Observable.just(domainList)
        }


        /**
         * 检测所有的域名
         */
        @JvmStatic
        fun checkDomain(dialog: IProgressDialog? = null): Boolean {
            // Unit is a single object, so every caller locks the same monitor and the
            // check-and-set of isCheckDomain is atomic; a second caller gets false at once while a
            // check runs.
            synchronized(Unit) {
                if (isCheckDomain) {
                    return false
                }
                isCheckDomain = true
            }
            // Tries three host sources in order and stops at the first that yields a reachable
            // host: the stored or bundled host list, then the lists behind each remote source URL,
            // then the date-computed list. It blocks the calling thread throughout, because every
            // stage ends in blockingSubscribe.
            var isSuccess = false

            var domainData = arrayListOf<String>()

            SpfAgent.init().apply {
                val tempStr = this.getString("getServerHosts")
                // A stored value shorter than 4 characters, such as an empty string or "[]",
                // counts as absent, and the hosts from BuildConfig are used.
                if (tempStr.length < 4) {
                    Collections.addAll(domainData, *BuildConfig.domesticUrlArray)
                } else {
                    domainData.addAll(GsonUtils.jsonToList(tempStr, String::class.java))
                }
            }
            // buffer(3) groups the hosts into batches. Because getUsableDomain blocks, batches run
            // one after another, and a success error from one batch stops the rest; seven hosts,
            // for example, are probed as batches of 3, 3 and 1.
            val observableDomestic = Observable.fromIterable(domainData)
                .buffer(3)
                .flatMap {
                    getUsableDomain(ArrayList(it))
                }

            isSuccess = subscribe(observableDomestic)
            if (isSuccess) {
                return isSuccess
            }

            // The progress dialog is shown only after the first stage fails, and not at all when a
            // fragment with the NiceDialog tag is already present. It is posted to the main thread
            // without waiting, so probing goes on at once, and an exception from show is
            // swallowed.
            val fr = appCompatActivity?.supportFragmentManager?.findFragmentByTag("com.fy.baselibrary.base.dialog.NiceDialog")
            if (fr == null) {
                Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dialog?.run {
                            try {
                                show()
                            } catch (e: Exception) {
                            }
                        }
                    }
            }


            val gitUrlList = arrayListOf<String>()
            SpfAgent.init().apply {
                val tempStr = this.getString("gitUrlList")
                // Same 4-character rule: without a stored list, the remote source URLs come from
                // BuildConfig.
                if (tempStr.length < 4) {
                    Collections.addAll(gitUrlList, *BuildConfig.githubUrlArray)
                } else {
                    gitUrlList.addAll(GsonUtils.jsonToList(tempStr, String::class.java))
                }
            }
            // Each remote source is fetched and probed in list order, and the first success
            // returns true. A failed fetch contributes an empty list, so the loop simply
            // continues.
            for (url: String in gitUrlList) {
                val observable = getUrlFromGitHub(url)
                    .flatMap {
                        Observable.fromIterable(it)
                            .buffer(3)
                            .flatMap {
                                getUsableDomain(ArrayList(it))
                            }
                    }
                isSuccess = subscribe(observable)
                if (isSuccess) {
                    return isSuccess
                }
            }

            val observableCompute = computeDomain()
                .flatMap {

                    Observable.fromIterable(it)
                        .buffer(3)
                        .flatMap {
                            getUsableDomain(ArrayList(it))
                        }

                }

            // The computed list is the last resort; its result is returned whether or not a host
            // was found.
            isSuccess = subscribe(observableCompute)

            return isSuccess
        }


        /**
         * Blocks until the stream terminates and turns its terminal event into a Boolean. Only a
         * ServerException with code -1021 gives true; completion without a found host, or any
         * other error, gives false. Both terminal paths clear isCheckDomain.
         */
        fun subscribe(observable: Observable<Any>): Boolean {
            var isSuccess = false

            observable.blockingSubscribe(object : CommObserver<Any>() {
                    override fun onSuccess(result: Any) {
                    }

                    override fun onError(e: Throwable) {
                        L.e("checkDomain--> ", " 结束检测 ")
                        isCheckDomain = false
                        if (e is ServerException) {
                            if (e.code == -1021) {
                                isSuccess = true
                            }
                        }
                    }

                    override fun onComplete() {
                        isCheckDomain = false
                    }
            })
            return isSuccess
        }


        /**
         * 登录
         */
        @JvmStatic
        fun login(): Boolean {
            // Skips the request when a login is already recorded, that is, when isLogin is true
            // and appToken is non-empty.
            if (SpfAgent.init().getBoolean("isLogin") && !TextUtils.isEmpty(SpfAgent.init().getString("appToken"))) {
                return true
            }
            var isSuccess = false
            // The request is built inside flatMap, so it is made only when blockingSubscribe
            // subscribes; the method blocks until the login response or an error arrives.
            Observable.just("")
                .flatMap {
                    val commParams = getCommMap()
                    val params = getAccountLoginParams()
                    // With saved credentials, the account login uses them; otherwise a guest login
                    // is sent with signType 1, an empty username and a fixed password, which is
                    // also stored in password.
                    if (params != null) {
                        commParams.putAll(params)
                        RequestUtils.create(ApiService::class.java)
                            .postCompose("api/client/society_v2/account/login", commParams)
                            .compose(RxHelper.handleObj(SignBean::class.java))
                    } else {
                        commParams.put("signType", 1)//1：免登 2：用户名  3：手机   4：邮箱
                        commParams.put("username", "")
                        commParams.put("password", "123456")
                        AppCommUtils.password = "123456"
                        RequestUtils.create(ApiService::class.java)
                            .postCompose("api/client/society_v2/account/login", commParams)
                            .compose(RxHelper.handleObj(SignBean::class.java))
                    }
                }
                .blockingSubscribe(object : CommObserver<SignBean>() {
                    override fun onSuccess(result: SignBean) {
                        // Whatever password the response user holds is replaced by the one just
                        // sent, so saveUserData stores what this device used.
                        result.user?.let {
                            it.password = AppCommUtils.password
                        }
                        saveUserData(result)
                        isSuccess = true
                    }

                    // Any request or parsing error makes the method return false, and nothing is
                    // saved.
                    override fun onError(e: Throwable) {
                        isSuccess = false
                    }
                })
            return isSuccess
        }


        //跳转到指定的WebActivity页
        fun inWebActivity(act: Activity, folderName: String, isShowKind: Boolean = false) {
            // The flag is committed to preferences before the activity starts, so it is already
            // stored when the web page opens.
            SpfAgent.init().saveBoolean("isShowKind", isShowKind).commit(false)
            act.startActivity(getWebIntent(act, folderName))
        }

        //跳转推送
        fun msgInfoJump(act: FragmentActivity, url: String): Intent? {
            return when {
                url.startsWith("orchid://buy") || url.startsWith("buy") ||
                        url.startsWith("orchid://linkBuy") || url.startsWith("linkBuy") -> {
                    getWebIntent(act, "buypage")
                }

                url.startsWith("orchid://invite") || url.startsWith("invite") -> {
                    getWebIntent(act, "invitePage")
                }

                url.startsWith("orchid://lottery") || url.startsWith("lottery") -> {
                    getWebIntent(act, "lotteryPage")
                }

                url.startsWith("orchid://recommend") || url.startsWith("recommend") -> {
                    getWebIntent(act, "recommendPage")
                }

                url.startsWith("orchid://feedback") || url.startsWith("feedback") -> {
                    Intent(act, FeedbackQuestionActivity::class.java)
                }

                url.startsWith("orchid://newsList") || url.startsWith("orchid://news") ||
                        url.startsWith("newsList") || url.startsWith("news") -> {
                    Intent(act, MessageListActivity::class.java)
                }

                url.startsWith("orchid://my") || url.startsWith("my") -> {
                    Intent(act, AccountActivity::class.java)
                }

                url.startsWith("orchid://home") || url.startsWith("home") -> {
                    Intent(act, MainActivity::class.java)
                }

                else -> {
                    // Any other non-empty link is opened as a VIEW intent on the parsed Uri; an
                    // empty string gives null.
                    if (!TextUtils.isEmpty(url)) {
                        val uri: Uri = Uri.parse(url)
                        Intent(Intent.ACTION_VIEW, uri)
                    } else {
                        null
                    }
                }
            }
        }

        //解析特殊字符串
        fun parsingData(body: String, spanBuild: SpanUtils.Builder): SpanUtils.Builder {
            // Turns body text with inline link markers of the form [url={json}]label[url] into
            // spans. Text before the marker is white, the label is a clickable span in the button
            // colour whose click passes the parsed JSON map to jumpOther, and the text after [url]
            // is parsed the same way by recursion.
            if (body.contains("[url={") && body.contains("}]") && body.contains("[url]")) {
                try {
                    val start = body.indexOf("[url={")
                    val end = body.indexOf("}]") + 2
                    val endUrl = body.indexOf("[url]")
                    // Takes the JSON from the first { to the first } in body, so those must be the
                    // marker's braces, enclosing a flat object without nested braces.
                    val replaceUrlAll = body.substring(body.indexOf("{"), body.indexOf("}") + 1)
                    val map: ArrayMap<String, String> =
                        GsonUtils.fromJson<ArrayMap<String, String>>(
                            replaceUrlAll,
                            ArrayMap<String, String>().javaClass
                        )

                    spanBuild
                        .setFgColor(R.color.white)
                        .append(body.substring(0, start))
                        .setFgColor(R.color.btnColor)
                        .append(body.substring(end, endUrl), object : SpanUtils.ClickText() {
                            override fun onClick(widget: View) {
                                jumpOther(map)
                            }
                        })
                    // endUrl + 5 skips the five characters of [url]. For body 'Hi
                    // [url={"type":"buy"}]Buy[url] ok', start is 3, the label is 'Buy', and the
                    // recursion receives ' ok', which has no marker and is appended in white.
                    parsingData(
                        body.substring(endUrl + 5, body.length), spanBuild
                    )
                } catch (e: Exception) {
                    // On a failure, such as invalid JSON or markers out of order, body is appended
                    // as plain white text.
                    spanBuild.setFgColor(R.color.white).append(body)
                }
            } else {
                spanBuild.setFgColor(R.color.white).append(body)
            }
            return spanBuild
        }


        /**
         * Starts the screen named by the map's type key, with value used as the URL for outer
         * links. A missing key reaches getFCMIntentClass as the string null, and a type with no
         * match falls back to MainActivity. FLAG_ACTIVITY_CLEAR_TOP clears activities above an
         * existing instance of the target.
         */
        fun jumpOther(map: Map<*, *>) {
            val intent = appCompatActivity?.let {
                getFCMIntentClass(
                    it,
                    map["type"].toString(),
                    map["value"].toString()
                )
            } ?: Intent(appCompatActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            appCompatActivity?.startActivity(intent)
        }

        /**
         * Matches type exactly, unlike the prefix checks in msgInfoJump; url is used only for
         * outer, where an empty url gives null.
         */
        fun getFCMIntentClass(ctx: Context, type: String, url: String): Intent? {
            return when (type) {
                "buy" -> getWebIntent(ctx, "buypage")
                "invite" -> getWebIntent(ctx, "invitePage")
                "lottery" -> getWebIntent(ctx, "lotteryPage")
                "recommend" -> getWebIntent(ctx, "recommendPage")
                "feedback" -> Intent(ctx, FeedbackQuestionActivity::class.java)
                "news", "newsList" -> Intent(ctx, MessageListActivity::class.java)
                "outer" -> {
                    if (!TextUtils.isEmpty(url)) {
                        val uri: Uri = Uri.parse(url)
                        Intent(Intent.ACTION_VIEW, uri)
                    } else {
                        null
                    }
                }

                "my" -> Intent(ctx, AccountActivity::class.java)
                "home" -> Intent(ctx, MainActivity::class.java)
                else -> null
            }
        }

        /**
         * Chooses which copy of a web page to load: the downloaded index.html under the ZIP folder
         * named folderName, or the copy bundled in assets.
         */
        fun getWebIntent(ctx: Context, folderName: String): Intent {
            val bundle = Bundle()
            var url = ""
            val path = FileUtils.folderIsExists(
                FileUtils.ZIP +
                        "/$folderName", 0
            ).path

            val indexExists = FileUtils.fileIsExist("$path/index.html")
            if (indexExists) {
                val filePath = File(path)
                val tempList = filePath.listFiles()
                var result = ""
                for (tempFile: File in tempList) {
                    result += "${tempFile.name}_"
                    if (tempFile.isDirectory) {
                        val tempSecondList = tempFile.listFiles()
                        tempSecondList.forEach {
                            result += it.name
                        }
                    }
                }
            }
            url = if (indexExists && !AppUtils.isServiceWork("com.drarinor.common.request.DownLoadService")) {
                "file://$path/index.html"
            } else {
                "file:///android_asset/$folderName/index.html"
            }
            // CustomWebActivity receives the URL and an empty title through these extras.
            bundle.putString("webUrl", url)
            bundle.putString("webTitle", "")
            val targetIntent = Intent(ctx, CustomWebActivity::class.java)
            targetIntent.putExtras(bundle)
            return targetIntent
        }

        /**
         * 获取安装包中classes.dex的CRC的MD5值
         *
         * @return 读取失败时返回空字符串
         */
        fun checkCRC(filePath: String = ""): String {
            val packageCodePath: String
            var localZipFile: ZipFile? = null
            try {
                // An empty filePath means the app's own installed package, whose path comes from
                // the application context.
                packageCodePath = if (TextUtils.isEmpty(filePath)) {
                    val context: Context = ConfigUtils.getAppCtx()
                    context.packageCodePath
                } else {
                    filePath
                }
                localZipFile = ZipFile(packageCodePath)
                // The CRC-32 recorded in the zip entry for classes.dex is read without unpacking
                // it; a package with no such entry gives an empty string.
                val classesDex: ZipEntry = localZipFile.getEntry("classes.dex") ?: return ""
                val crc = classesDex.crc.toString()
                // The hash is taken over the decimal text of the CRC; for example, a CRC of
                // 305419896 is hashed as the string "305419896".
                return EncryptUtils.getMD5(crc)
            } catch (ignore: IOException) {
            } finally {
                // The finally block closes the zip on every path, including the early returns
                // inside try.
                if (null != localZipFile) {
                    try {
                        localZipFile.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
            // Reached after an IOException, for example from an unreadable file or one that is not
            // a zip.
            return ""
        }
    }


}
