/*
 * Routes failed network requests to user feedback: onError always dismisses the progress dialog
 * and calls onFail, then shows the no-network dialog or maps the throwable to a toast, a dialog or
 * a jump to another screen. Transport exceptions toast a string resource only while
 * AppCommUtils.isSwitchLine is false, while ServerException is dispatched on its code whatever
 * that flag is. Both actionResponseError overloads end in AppCommUtils.getToastBuildError. Dialogs
 * are shown on AppCommUtils.appCompatActivity, which OtherApplication sets on each
 * AppCompatActivity resume, and they are skipped when it is null.
 */
package com.peltara.hurricane.z_comm

import android.os.Bundle
import android.text.TextUtils

import com.fy.baselibrary.retrofit.ServerException
import com.fy.baselibrary.retrofit.observer.IProgressDialog
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.net.NetUtils
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.z_comm.dialog.ExpiredTipsDialog
import com.peltara.hurricane.z_comm.dialog.PackageErrorDialog
import com.prointersection.heather.R

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import org.apache.http.conn.ConnectTimeoutException

import retrofit2.HttpException

abstract class CommObserver<V> @JvmOverloads constructor(pDialog: IProgressDialog? = null) :
    RequestBaseObserver<V>(pDialog) {

    override fun onError(e: Throwable) {
        // Both calls run before any branch, including the early no-network return, so the failure
        // hook fires for every error.
        dismissProgress()
        onFail()
        // 针对一些因为网络不好导致的问题
        if (NetUtils.getNetworkType() == "no") {
            // When the network type is "no", the shared network dialog replaces any per-exception
            // message, and the exception type is never examined.
            AppCommUtils.showNetDialog()
            return
        }
        // A throwable that matches none of these branches produces no message at all.
        when (e) {
            is SSLHandshakeException -> {
                // While a line switch is in progress, transport failures stay silent; the same
                // guard repeats in each non-server branch below.
                if (!AppCommUtils.isSwitchLine) {
                    actionResponseError(R.string.SSLHandshakeException)
                }
            }
            is UnknownHostException -> {
                if (!AppCommUtils.isSwitchLine) {
                    actionResponseError(R.string.UnknownHostException)
                }
            }
            is ConnectException -> {
                if (!AppCommUtils.isSwitchLine) {
                    actionResponseError(R.string.ConnectException)
                }
            }
            is SocketTimeoutException, is ConnectTimeoutException-> { //网络不稳定
                if (!AppCommUtils.isSwitchLine) {
                    actionResponseError(R.string.networkUnstable)
                }
            }
            is HttpException -> {
                if (!AppCommUtils.isSwitchLine) {
                    actionResponseError(R.string.httpException)
                }
            }
            is ServerException -> {
                // The server code alone picks the reaction, and codes not listed fall through to a
                // toast of the server message.
                when (e.code) {
                    1304 -> {// 服务器禁止访问
                        // 不处理
                    }
                    15000 -> {// 服务过期
                        val appCompatActivity = AppCommUtils.appCompatActivity
                        if (appCompatActivity != null) {
                            // A stored connectTimes of 0 opens the dialog on "lotteryPage"; any
                            // other count, for example 3, opens "buypage".
                            val webPageType = if (0 == SpfAgent.init().getInt("connectTimes")) {
                                "lotteryPage"
                            } else {
                                "buypage"
                            }
                            val expiredTipsDialog = ExpiredTipsDialog().setWebPageType(webPageType)
                            expiredTipsDialog.show(
                                appCompatActivity.supportFragmentManager,
                                "ExpiredTipsDialog"
                            )
                        }
                    }
                    1302 -> {// 主题名称不存在
                        val appCompatActivity = AppCommUtils.appCompatActivity
                        if (appCompatActivity != null) {
                            val packageErrorDialog = PackageErrorDialog()
                            // The dialog shows the server's own message text.
                            packageErrorDialog.setErrorDesc(e.message)
                            packageErrorDialog.show(
                                appCompatActivity.supportFragmentManager,
                                "PackageErrorDialog"
                            )
                        }
                    }
                    1305 -> {// 账户被替换
                        AppCommUtils.showOtherLoginDialog()
                    }
                    1203 -> {// 账号被禁用
                        // The message is toasted first, and then LoginActivity opens with
                        // isAccountsDisabled set to true.
                        actionResponseError(e.message)
                        val bundle = Bundle()
                        bundle.putBoolean("isAccountsDisabled", true)
                        JumpUtils.jump(
                            AppCommUtils.appCompatActivity,
                            LoginActivity::class.java,
                            bundle
                        )
                    }
                    1301 -> {
                        // Only a user_level below 2 together with a line_node_kind of 1 takes the
                        // buy-page route. For example, level 1 with kind 1 opens buypage and
                        // toasts tipsPremiumExclusive, while level 2 with kind 1 toasts the server
                        // message.
                        if (SpfAgent.init().getInt("user_level") < 2 && SpfAgent.init()
                                .getInt("line_node_kind", 0) == 1
                        ) {
                            val appCompatActivity = AppCommUtils.appCompatActivity
                            if (appCompatActivity != null) {
                                AppCommUtils.inWebActivity(
                                    appCompatActivity,
                                    "buypage",
                                    true
                                )
                            }
                            actionResponseError(R.string.tipsPremiumExclusive)
                        } else {
                            actionResponseError(e.message)
                        }
                    }
                    else -> {  //其他服务异常
                        actionResponseError(e.message)
                    }
                }
            }
        }
    }

    override fun actionResponseError(msg: String?) {
        // A null or empty message is dropped, so a ServerException without text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            AppCommUtils.getToastBuildError(msg!!).show()
        }
    }

    override fun actionResponseError(msg: Int) {
        // Resource-id messages are toasted unconditionally.
        AppCommUtils.getToastBuildError(msg).show()
    }
}
