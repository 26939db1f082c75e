/*
 * Binds an earlier account to this app from a token, which the user either types or scans as a QR
 * code returned through an activity-result launcher. Both paths feed changeBindApp. It decodes the
 * token into an old device id and an old user id, then chains three POSTs: a login whose result is
 * saved, a move check that runs only for an unbound account, and the rebinding, which runs only
 * when the check answered "success". On completion the host activity switches to the status page.
 * Page opening and each button click are also reported as events.
 */
package com.peltara.hurricane.e_account.association

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.drarinor.common.KotlinToNative
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.AppConstant
import com.drarinor.common.request.NetDialog
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.retrofit.ServerException
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.DeviceUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.SpanUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.launch
import com.fy.baselibrary.utils.notify.L
import com.fy.baselibrary.utils.registerActResult
import com.fy.baselibrary.utils.security.EncodeUtils
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.databinding.AccountAssociationFmBinding
import com.peltara.hurricane.scan.ScanQrCodeActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AssociationFragment : BaseFragment<BaseViewModel, AccountAssociationFmBinding>() {

    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun setContentLayout(): Int {
        return R.layout.account_association_fm
    }

    override fun initData(viewModel: BaseViewModel?, dataBinding: AccountAssociationFmBinding?,
                          savedInstanceState: Bundle?) {
        // 联系客服
        contactCustomerService()
        // 埋点
        ReportUtils.report(ReportBean("readyRelatedPage_open"))

        vdb.btnAssociation.setOnClickListener(this)

        // 扫描二维码
        vdb.btnScanAssociation.setOnClickListener(this)
        // Registered in initData, so it exists before any scan click. With no returned intent or
        // extras, qrData is null and nothing happens. With extras lacking the key, the empty
        // default passes the null check and reaches changeBindApp.
        launcher = registerActResult(this) { result ->
            val intent = result.data
            val qrData = intent?.extras?.getString("QrCodeData", "")
            if (qrData != null) {
                L.e(qrData)
                changeBindApp(qrData)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnAssociation -> {
                // 关联账户
                ReportUtils.report(ReportBean("readyRelatedPage_relatedAccounts_click"))
                // Trimmed so pasted spaces do not reach the decoder. An empty token shows a
                // warning and sends no request.
                val token = vdb.editToken.text.toString().trim()
                if (TextUtils.isEmpty(token)) {
                    AppCommUtils.getToastBuildWarning(R.string.associationTips1).show()
                } else {
                    changeBindApp(token)
                }
            }
            R.id.btnScanAssociation -> {
                // 扫描二维码
                ReportUtils.report(ReportBean("readyRelatedPage_scan_click"))
                // Does nothing if the launcher was never registered.
                launcher?.run {
                    val intent = Intent(context, ScanQrCodeActivity::class.java)
                    launch(intent, this)
                }
            }
        }
    }

    /** 联系客服 */
    fun contactCustomerService() {
        val sb = SpanUtils.Builder()
                .setFgColor(R.color.userAgreementTipsColor)
                .append(ResUtils.getStr(R.string.contactCustomerService1), null)
                .setFgColor(R.color.userAgreementColor)
                .append(ResUtils.getStr(R.string.contactCustomerService), object : SpanUtils.ClickText() {
                    override fun onClick(widget: View) {
                        JumpUtils.jump( activity, "https://t.me/example_support")
                    }
                })
                .setFgColor(R.color.userAgreementTipsColor)
                .append(ResUtils.getStr(R.string.AssistHandling), null)
                .create()
        vdb.txtContactCustomerService.text = sb

        // Without a link movement method, the clickable span would not react to taps.
        vdb.txtContactCustomerService.movementMethod = LinkMovementMethod.getInstance()
    }

    /** 更改绑定app参数
     * Token: 复制的Token信息
     * 函数逻辑： 获取Token信息-->用Base64去解密-->&.@分割-->获取设备号和用户id-->对验签做了报错信息与日期判断-->提交验证
     * */
    fun changeBindApp(qrData: String) {
        // The decoded text must be "<device id>&.@<user id>". For example, "abc&.@42" splits into
        // ["abc", "42"], which become old_device_uuid and oldUserId.
        val base64Token = EncodeUtils.base64Decode2String(qrData)
        val split = base64Token.split("&.@")
        // Any other part count, including a user id that itself contains the separator, stops here
        // with an error toast and no request.
        if (split.size != 2) {
            AppCommUtils.getToastBuildError(R.string.associationTips2).show()
            return
        }
        val params = ArrayMap<String, Any>()
        params["app_name"] = "heather"
        params["app_channel"] = AppConstant.channel_id
        params["app_version_number"] = AppUtils.getVersionName(ConfigUtils.getAppCtx(), AppUtils.getLocalPackageName())
        // The current device id is sent encrypted, while the old one is forwarded exactly as
        // decoded from the token.
        params["device_uuid"] = KotlinToNative().encrypt(DeviceUtils.getUUID())
        params["old_device_uuid"] = split[0]
        params["oldUserId"] = split[1]
        params["platform"] = "android"

        val isCrcString = SpfAgent.init().getString("checkCRC")
        params["qni_isSuccess"] = isCrcString

        // 时间校验
        val time = System.currentTimeMillis() / 1000
        params["current_time"] = time
        params["qnm_model"] = KotlinToNative().getEncryptionCheck(ConfigUtils.getAppCtx().applicationContext, time.toString())

        val comMap = AppCommUtils.getCommMap().also { it["signType"] = 1; it["username"] = ""; it["password"] = "123456"; }
        HttpUtils.httpPost(activity, SignBean::class.java, "api/client/society_v2/account/login", comMap)
                .flatMap {
                    it.user?.password = "123456"
                    AppCommUtils.saveUserData(it)
                    // Only is_bind 0 proceeds. Any other value, or a null user, ends the chain
                    // with a ServerException carrying code -110.
                    if (it.user?.is_bind == 0) {
                        // The same params map is reused by the later rebinding call, so both
                        // requests carry identical fields.
                        HttpUtils.httpPost(activity, String::class.java, "api/client/society_v2/account/checkAccountMove", params)
                    } else {
                        Observable.error(ServerException("您的账号已关联，请勿要重复尝试", -110))
                    }
                }
                .flatMap {
                    // Only the exact body "success" continues. Anything else ends with the same
                    // -110 error.
                    if (it == "success") {
                        HttpUtils.httpPost(activity, String::class.java, "api/client/society_v2/account/changeBindApp", params)
                    } else {
                        Observable.error(ServerException("您的账号已关联，请勿要重复尝试", -110))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommObserver<String>(NetDialog().init(this, R.string.pleaseWait)) {
                    // Reached only after the rebinding call succeeds; errors go to the observer's
                    // error path instead. The cast assumes the host is AccountAssociationActivity.
                    override fun onComplete() {
                        super.onComplete()
                        (activity as AccountAssociationActivity).switchFragment()
                    }

                    // The response body is not used; only completion matters.
                    override fun onSuccess(it: String) {

                    }

                })
    }
}
