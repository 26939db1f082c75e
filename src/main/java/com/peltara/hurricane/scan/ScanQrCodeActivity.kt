/*
 * Scans a QR code, either live from the camera or from one picked image, decrypts its text and
 * parses it into a QrCodeDataBean, then reports the code's status to the server. initData wires
 * the clicks and starts the scanner; a successful scan or image decode posts status 1 through
 * updateQrCode, and that post's success shows the confirmation panel. The confirm and cancel
 * buttons then post status 2 or 3 for the same stored qrCodeBean and close the screen once the
 * post succeeds. When decryption yields nothing, or an image gives no bean, the raw text goes back
 * to the caller under the key "QrCodeData".
 */
package com.peltara.hurricane.scan

import com.fy.baselibrary.aop.AopHelper
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.aop.annotation.NeedPermission
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.result
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.media.PlayUtils
import com.fy.baselibrary.utils.media.UriUtils
import com.fy.baselibrary.utils.notify.L
import com.fy.baselibrary.utils.security.EncryptUtils
import com.fy.bean.ImageFolder
import com.fy.img.picker.ImgSelector
import com.peltara.hurricane.a_bean.QrCodeDataBean
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.databinding.ScanQrcodeActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import com.shouzhong.scanner.ScannerUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScanQrCodeActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, ScanQrcodeActBinding>, View.OnClickListener {
    lateinit var vdb: ScanQrcodeActBinding
    /**
     * Bean from the last successful parse; the confirm and cancel buttons do nothing while it is
     * null.
     */
    var qrCodeBean: QrCodeDataBean? = null
    override fun initData(viewModel: BaseViewModel?, dataBinding: ScanQrcodeActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.immersiveStatusBar(this, ResUtils.getColor(R.color.statusBar))
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        // The name "initScan" passed here matches the method that carries the CAMERA and
        // READ_MEDIA_IMAGES @NeedPermission annotation.
        AopHelper.needPermission(this, "initScan") { initScan() }
        vdb.imgSelect.setOnClickListener(this)
        vdb.txtAuthorizedLogin.setOnClickListener(this)
        vdb.txtCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgSelect -> {
                AopHelper.needPermission(this, "imgSelector") { imgSelector() }
            }
            R.id.txtAuthorizedLogin -> {
                // Copying the mutable property into a local lets the null check smart-cast the
                // value passed to updateQrCode.
                var scannedBean = qrCodeBean;
                if (scannedBean != null) {
                    updateQrCode(scannedBean, 2)
                }

            }
            R.id.txtCancel -> {
                var scannedBean = qrCodeBean;
                if (scannedBean != null) {
                    updateQrCode(scannedBean, 3)
                }

            }
        }
    }

    override fun setContentLayout() = R.layout.scan_qrcode_act

    override fun onResume() {
        super.onResume()
        // The scanner view follows the activity lifecycle, resuming here and pausing in onPause.
        vdb.scannerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vdb.scannerView.onPause()
        // Also frees the beep player started by each camera scan.
        PlayUtils.getInstance().release()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // 1123 is the request code that imgSelector starts the picker with.
                1123 -> {
                    val arrayList = ArrayList<String>()
                    // The picker is started in single mode, so only the first image path is
                    // decoded.
                    val folder = data.extras?.getSerializable("ImageFolder") as ImageFolder
                    for (imageItem in folder.images) {
                        arrayList.add(imageItem.path)
                    }
                    if (arrayList.size > 0) {
                        decodeImg(arrayList.get(0));
                    }
                }
            }
        }
    }

    @NeedPermission(gravity = Gravity.CENTER, value = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES])
    fun imgSelector() {
        ImgSelector.Builder().setSingle().start(this, 1123);
    }

    fun decodeImg(imgPath: String) {
        // Cleared first so that a bean from an earlier scan cannot be posted when this image
        // yields none.
        qrCodeBean = null
        // Runs on the io scheduler and emits the decoded code text, or an empty string when the
        // file is not a bitmap or no code is found in it.
        Observable.just(imgPath).flatMap {
            var bit: Bitmap? = null
            var qrCodeData = "";
            try {
                bit = BitmapFactory.decodeFile(imgPath)
                if (bit == null) Observable.just(qrCodeData) else {
                    try {
                        qrCodeData = ScannerUtils.decodeCode(bit)
                    } catch (ex: Exception) {
                        return@flatMap Observable.just(qrCodeData)
                    }
                    try {
                        // Decryption or JSON errors are swallowed, which leaves qrCodeBean null so
                        // onSuccess returns the raw text instead.
                        qrCodeBean = GsonUtils.fromJson(EncryptUtils.decrypt("YOUR_QR_CODE_KEY", qrCodeData), QrCodeDataBean::class.java)
                    } catch (ex:Exception){}
                    Observable.just(qrCodeData)
                }
            } finally {
                // The finally block recycles the bitmap after decoding, whichever branch returned.
                bit?.recycle()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommObserver<String>(NetDialog().init(this, R.string.pleaseWait)) {
            override fun onSuccess(result: String) {
                // A parsed bean is posted with status 1; otherwise the decoded text, which may be
                // empty, is returned as the activity result.
                qrCodeBean?.let {
                    updateQrCode(it, 1)
                } ?: let {
                    result(Bundle().apply { putString("QrCodeData", result) }, this@ScanQrCodeActivity)
                }
            }

            override fun onError(e: Throwable) {
                dismissProgress()
            }

        })
    }

    @NeedPermission(gravity = Gravity.CENTER, value = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES])
    fun initScan() {
        vdb.scannerView.setViewFinder(TestViewFinder(this))
        vdb.scannerView.setEnableZXing(true)
        vdb.scannerView.setCallback { result ->
            PlayUtils.getInstance().release()
            PlayUtils.getInstance().playSound(ConfigUtils.getAppCtx(), UriUtils.getResUri(R.raw.zxl_beep)) { }
            // An empty decrypted string sends the undecrypted scan text back as the result;
            // non-empty text that fails to parse into a bean posts nothing.
            var qrCodeData = EncryptUtils.decrypt("YOUR_QR_CODE_KEY", result.data.toString())
            L.e("qrCodeData", result.data.toString())
            if (!TextUtils.isEmpty(qrCodeData)) {
                L.e("qrCodeData", "---->")
                qrCodeBean = GsonUtils.fromJson(qrCodeData, QrCodeDataBean::class.java)
                qrCodeBean?.let {
                    updateQrCode(it, 1)
                }
            } else {
                result(Bundle().apply { putString("QrCodeData", result.data.toString()) }, this@ScanQrCodeActivity)
            }
        }
    }

    fun updateQrCode(qrCodeBean: QrCodeDataBean, qr_code_status: Int) {
        // Platform 1 shows the PC label, 2 the MAC label, and any other value, including 0, the TV
        // label.
        vdb.txtLoginPlatform.setText(when {
            qrCodeBean.platform == 1 -> R.string.loginPC
            qrCodeBean.platform == 2 -> R.string.loginMAC
            else -> R.string.loginTV
        })
        // The request body is the common map from getCommMap plus the bean's fields and the status
        // code.
        val postMap: ArrayMap<String, Any?> = AppCommUtils.getCommMap();
        postMap["appName"] = qrCodeBean.appName
        postMap["expireTime"] = qrCodeBean.expireTime
        postMap["qr_code_status"] = qr_code_status
        postMap["qr_code_url"] = qrCodeBean.qr_code_url
        postMap["token"] = qrCodeBean.token
        postMap["userId"] = qrCodeBean.userId
        HttpUtils.httpPost(this, SignBean::class.java, "api/client/society_v2/scancode/update_qr_code", postMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommObserver<SignBean>(NetDialog().init(this, R.string.pleaseWait)) {
            override fun onSuccess(it: SignBean) {
                // For example, after a scan posts status 1 the scanner is hidden and the status
                // panel shown, while a later post of 2 or 3 closes the activity.
                if (qr_code_status == 3 || qr_code_status == 2) {
                    finish()
                } else {
                    vdb.scanCodeStatus.visibility = View.VISIBLE
                    vdb.scannerViewLayout.visibility = View.GONE
                }
            }

            // On failure the screen stays as it is, so the user can press confirm or cancel again.
            override fun onFail() {}
        })
    }
}
