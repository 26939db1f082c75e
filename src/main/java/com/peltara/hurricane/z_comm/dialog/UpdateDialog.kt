/*
 * Shows an app-update prompt built from an UpdateAppBean.SettingsDTO and drives the APK download
 * through MainModel. convertView reads UPDATE_STATE and the model's download status to pick the
 * starting layout, then wires the buttons. A download goes through the permission-gated
 * upgradeApk, after which updateUi locks the dialog and checkDownloadProgress polls
 * DownloadManager on a coroutine until the download succeeds or fails. The model's isReUpdateApp
 * LiveData is the shared switch into a retry layout, and a retry goes through checkUpdate2, which
 * fetches fresh settings before downloading again. setViewModel and setUpdateData must run before
 * the view is built, because convertView reads both.
 */
package com.peltara.hurricane.z_comm.dialog

import com.fy.baselibrary.aop.AopHelper
import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.aop.annotation.NeedPermission
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.base.dialog.CommonDialog
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.SpanUtils
import com.fy.baselibrary.utils.TransfmtUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.google.gson.reflect.TypeToken
import com.peltara.hurricane.a_bean.UpdateAppBean
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.c_main.MainModel
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateDialog : CommonDialog() {
    /**
     * Stays an empty SettingsDTO until setUpdateData replaces it, so UPDATE_STATE and the download
     * URL come from it only after that call.
     */
    private var updateData = UpdateAppBean.SettingsDTO()
    private var viewModel: MainModel? = null
    private var holder: ViewHolder? = null
    /**
     * Copied from updateData in convertView and replaced by checkUpdate2 with the freshly fetched
     * URL. It is the key passed to getDownloadedApkPath, so both checks must use the same value.
     */
    private var mDownUrl = ""
    private var txtAppUpdate: Button? = null
    private var txtSpeed: TextView? = null
    private var txtProgress: TextView? = null
    private var rlProgress: RelativeLayout? = null
    private var progressBar: ProgressBar? = null

    @NeedPermission(
        gravity = Gravity.CENTER,
        value = [Manifest.permission.READ_MEDIA_IMAGES]
    )
    /**
     * Does nothing for an empty URL or a detached dialog, and passes an empty jump URL when the
     * settings have none. The progress UI and polling start only when the model reports true. The
     * callers name this method by the string "upgradeApk" when they call AopHelper.needPermission.
     */
    fun upgradeApk(updateUrl: String, updateVersion: String) {
        if (TextUtils.isEmpty(updateUrl)) return
        activity?.let {
            if (viewModel?.upgradeApk(activity!!, updateUrl, updateVersion, updateData.getjUMP_URL() ?: "") == true) {
                updateUi()
                checkDownloadProgress()
            }
        }
    }

    companion object {
        /**
         * Returns true only when no fragment is registered under the tag "UpdateDialog", which
         * lets a caller avoid showing a second copy.
         */
        fun isShowUpdateDialog(act: MainActivity):Boolean{
            return act.supportFragmentManager.findFragmentByTag("UpdateDialog") == null
        }
    }

    /**
     * Builder-style setter that returns this so it can be chained with setUpdateData before the
     * dialog is shown.
     */
    fun setViewModel(viewModel: MainModel): UpdateDialog {
        this.viewModel = viewModel
        return this
    }

    /**
     * Builder-style setter. The settings it stores are read once in convertView, so a later call
     * does not rebuild the layout.
     */
    fun setUpdateData(updateData: UpdateAppBean.SettingsDTO): UpdateDialog {
        this.updateData = updateData
        return this
    }

    override fun convertView(holder: ViewHolder?, dialog: CommonDialog?) {
        setWidthPixels(320)
        setAnim(android.R.style.Animation_Dialog)
        this.holder = holder
        // The dialog is the lifecycle owner. A value of true puts the view into retry mode: the
        // update button is re-enabled with the reUpdate text, the progress texts are cleared, the
        // install button is hidden and the failure tip is shown. A value of false only hides the
        // tip.
        viewModel?.isReUpdateApp?.observe(this) {
            if (it) {
                holder?.setVisibility(R.id.txtAppUpdate, true)
                txtAppUpdate?.isEnabled = true
                txtAppUpdate?.setText(R.string.reUpdate)
                txtSpeed?.text = ""
                txtProgress?.text = ""
                holder?.setVisibility(R.id.txtInstallApp, false)
                holder?.setVisibility(R.id.txtInstallTips, true)
                holder?.setText(R.id.txtInstallTips, R.string.updateFail)

            } else {
                holder?.setVisibility(R.id.txtInstallTips, false)
            }
        }
        // UPDATE_STATE 2 passes true to setKeyBack and false to setHide, and the lines below also
        // hide close and cancel for that state. Every other state gets the opposite values.
        setKeyBack(updateData.getUPDATE_STATE() == 2)
        setHide(!(updateData.getUPDATE_STATE() == 2))
        mDownUrl = updateData.downUrl
        holder?.let {
            txtAppUpdate = it.getView(R.id.txtAppUpdate)
            rlProgress = it.getView(R.id.rlProgress)
            txtSpeed = it.getView(R.id.txtSpeed)
            txtProgress = it.getView(R.id.txtProgress)
            progressBar = it.getView(R.id.progressBar)

            it.setVisibility(R.id.imgClose, updateData.getUPDATE_STATE() != 2)
            it.setVisibility(R.id.txtCancel, updateData.getUPDATE_STATE() != 2)
            // The status is either the sentinel "downloading", a non-empty local path or empty.
            // For "downloading", for example when the dialog is reopened during a download, the
            // locked UI and polling resume. A path means the APK is ready, so only the install
            // button is offered. Empty keeps the default layout.
            val downloadStatus = viewModel?.getDownloadedApkPath(mDownUrl)
            if (downloadStatus == "downloading") {
                updateUi()
                checkDownloadProgress()
            } else if (!TextUtils.isEmpty(downloadStatus)) {
                it.setVisibility(R.id.imgClose, false)
                it.setVisibility(R.id.txtCancel, false)
                it.setVisibility(R.id.txtAppUpdate, false)
                it.setVisibility(R.id.txtInstallApp, true)
                it.setVisibility(R.id.txtInstallTips, true)
                setKeyBack(true)
                setHide(false)
                // With state 3 and a finished download, the close icon and the dismiss settings
                // are restored, so the user can still leave.
                if (updateData.getUPDATE_STATE() == 3) {
                    it.setVisibility(R.id.imgClose, true)
                    setKeyBack(false)
                    setHide(true)
                }
            }

            // Installs the APK only when the model returns a real path. An empty result or
            // "downloading" switches the view into retry mode instead.
            it.setOnClickListener(R.id.txtInstallApp) {
                val localUrl = viewModel?.getDownloadedApkPath(mDownUrl)
                if (!TextUtils.isEmpty(localUrl) && localUrl != "downloading") {
                    JumpUtils.installApk(ConfigUtils.getAppCtx(), File(localUrl))
                } else {
                    viewModel?.isReUpdateApp?.value = true

                }
            }

            it.setOnClickListener(R.id.imgClose) {
                dismiss()
            }

            it.setOnClickListener(R.id.txtCancel) {
                dismiss()
            }
            // The retry flag is read before branching. For state 4, the button opens mDownUrl with
            // JumpUtils.jump instead of downloading. In retry mode, checkUpdate2 fetches new
            // settings first. Otherwise the download starts through the permission gate.
            it.setOnClickListener(R.id.txtAppUpdate) {
                val isReUpdate = (viewModel?.isReUpdateApp?.value == true)


                if (updateData.getUPDATE_STATE() == 4) {
                    JumpUtils.jump(activity, mDownUrl)
                    dismiss()
                } else {
                    if (isReUpdate) {
                        checkUpdate2()
                    } else {
                        updateData.let {
                            AopHelper.needPermission(this@UpdateDialog, "upgradeApk") { upgradeApk(mDownUrl, it.getaNDROID_VERSION()) }
                        }
                    }
                }
            }
            // Header text with the version prefixed by "v". The update content itself goes into a
            // separate view.
            val spanStr = SpanUtils.getBuilder()
                .append("更新版本：\n", null)
                .append("v" + updateData.getaNDROID_VERSION(), null)
                .append("\n\n", null)
                .append("更新内容：", null)
                .create()
            // The content is parsed as legacy-mode HTML, and a null value becomes an empty string.
            // The LinkMovementMethod set below makes links in it clickable.
            it.setText(R.id.txtNoticeContent, HtmlCompat.fromHtml(updateData.getuPDATE_CONTENT() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))


            (it.getView(R.id.txtNoticeContent) as TextView).movementMethod = LinkMovementMethod.getInstance()
            it.setText(R.id.txtVersion, spanStr)
            // Falls back to the appUpdateTips string when the settings carry no title.
            it.setText(
                R.id.txtNoticeTitle, updateData.updateTitle ?: ResUtils.getStr(R.string.appUpdateTips)
            )
        }
    }

    /**
     * Locks the dialog while a download runs: setCancelable(false), close and cancel hidden, and
     * the update button disabled with the downloading text. It does not reset the progress texts.
     */
    fun updateUi() {
        setKeyBack(true)
        setHide(false)
        setCancelable(false)
        rlProgress?.visibility = View.VISIBLE
        txtAppUpdate?.isEnabled = false
        txtAppUpdate?.setText(R.string.downloading)
        holder?.setVisibility(R.id.txtCancel, false)
        holder?.setVisibility(R.id.imgClose, false)
    }


    /**
     * 刷新下载进度所需的最小字节增量
     */
    val CALL_BACK_LENGTH = 1024 * 1024

    // Polls the download while the dialog lives; cancelled when it is destroyed.
    private val coroutineScope = MainScope()

    /**
     * Cancelling the scope stops the polling loop at its next delay, so no view is touched after
     * destroy. A cancelled MainScope cannot run new launches, so this instance cannot restart
     * polling afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    @SuppressLint("Range")
    fun checkDownloadProgress() {
        // Polls on the IO dispatcher and switches to Main only to change views or set LiveData.
        coroutineScope.launch(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                // The download id is the "downloadId" entry of a JSON map stored under
                // "downloadData". With no stored JSON the id stays 0 and the coroutine ends
                // without polling. If the entry is missing, toString yields "null" and toLong
                // throws, which ends in the catch block.
                val downloadJson = SpfAgent.init("").getString("downloadData")
                var downloadId = 0L
                if (!TextUtils.isEmpty(downloadJson)) {
                    val type = object : TypeToken<ArrayMap<String, String>>() {}.type
                    downloadId = (GsonUtils.fromJson<ArrayMap<String, String>>(downloadJson, type)["downloadId"].toString()).toLong()
                }
                if (downloadId == 0L) return@launch
                val manager = ConfigUtils.getAppCtx().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query().setFilterById(downloadId)
                var progressBarLen = 0L
                var progressBarTimeSeconds = 0L
                // Fixed 500 ms wait before each query. PENDING and PAUSED rows, and a query that
                // returns no row, just keep the loop polling.
                var delayTime = 500L
                // 轮询下载状态，直到下载成功或失败
                while (true) {
                    delay(delayTime)
                    // Closes the previous cursor before opening the next one. The finally block
                    // closes the last one.
                    cursor?.close()
                    cursor = manager.query(query)
                    if (cursor != null && cursor.moveToFirst()) {
                        val currentLen = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalLen = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                        when (state) {
                            DownloadManager.STATUS_RUNNING -> {
                                if (currentLen - progressBarLen > CALL_BACK_LENGTH) {
                                    val progress = (100 * currentLen / totalLen).toDouble()
                                    val currentTimeSeconds = System.currentTimeMillis() / 1000

                                    val bytesPerSecond = (currentLen - progressBarLen) / (currentTimeSeconds - progressBarTimeSeconds).coerceAtLeast(1)
                                    val speed = TransfmtUtils.convertFileSize(bytesPerSecond)
                                    progressBarTimeSeconds = System.currentTimeMillis() / 1000
                                    val loadProgress = TransfmtUtils.formatDecimal(progress,"##0.0")

                                    val currLength = TransfmtUtils.convertFileSize(currentLen)
                                    withContext(Dispatchers.Main) {
                                        txtSpeed?.text = ResUtils.getReplaceStr(R.string.downloadProgress,currLength, "${speed}/s")
                                        txtProgress?.text = "${loadProgress.toDouble().toInt()}%"
                                        progressBar?.progress = loadProgress.toDouble().toInt()

                                    }
                                    // The baseline moves only when the UI is refreshed, so the
                                    // threshold and the speed are measured from the last shown
                                    // point.
                                    progressBarLen = currentLen
                                }
                            }

                            // The download manager's success is confirmed against the file at the
                            // model's path. If the file is present, the install layout is shown;
                            // if it is missing, retry mode is triggered. A null path changes
                            // nothing, and polling stops either way.
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                val localUrl = viewModel?.getDownloadedApkPath(mDownUrl)
                                localUrl?.let {
                                    val isExist = FileUtils.fileIsExist(localUrl)
                                    withContext(Dispatchers.Main) {
                                        if (isExist) {
                                            txtSpeed?.text = ""
                                            txtProgress?.text = "100%"
                                            progressBar?.progress = 100
                                            holder?.setVisibility(R.id.txtCancel, false)
                                            holder?.setVisibility(R.id.rlProgress, false)
                                            holder?.setVisibility(R.id.txtAppUpdate, false)
                                            holder?.setVisibility(R.id.txtInstallApp, true)
                                            holder?.setVisibility(R.id.txtInstallTips, true)
                                            holder?.setText(R.id.txtInstallTips, R.string.installTips)

                                        } else {
                                            viewModel?.isReUpdateApp?.value = true
                                        }
                                    }

                                }
                                return@launch
                            }

                            // A failed download switches to retry mode on Main and ends polling.
                            DownloadManager.STATUS_FAILED -> {
                                withContext(Dispatchers.Main) {
                                    viewModel?.isReUpdateApp?.value = true
                                }
                                return@launch
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                // postValue is used because this runs on the IO thread, where setValue is not
                // allowed.
                viewModel?.isReUpdateApp?.postValue(true)
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Fetches the update settings again with a loading dialog. On success it first clears the
     * retry flag. Only UPDATE_STATE 1 or 2 replaces mDownUrl and restarts the permission-gated
     * download with the new version. updateData itself is not replaced, so the button logic still
     * uses the old state.
     */
    fun checkUpdate2() {
        HttpUtils.httpGet(
            AppCommUtils.appCompatActivity,
            UpdateAppBean::class.java,
            "api/client/society_v2/commons/update_app",
            AppCommUtils.getCommMap()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<UpdateAppBean>(NetDialog().init(AppCommUtils.appCompatActivity, R.string.loading)) {
                override fun onSuccess(updateBean: UpdateAppBean) {
                    viewModel?.isReUpdateApp?.value = false
                    if (updateBean.settings.getUPDATE_STATE() != 3) {
                        if (updateBean.settings.getUPDATE_STATE() == 1 || updateBean.settings.getUPDATE_STATE() == 2) {
                            mDownUrl = updateBean.settings.downUrl
                            AopHelper.needPermission(this@UpdateDialog, "upgradeApk") { upgradeApk(mDownUrl, updateBean.settings.getaNDROID_VERSION()) }
                        }
                    }
                }
            })
    }


    /**
     * Layout that supplies every view id looked up in convertView and in the progress updates.
     */
    override fun initLayoutId(): Int {
        return R.layout.comm_update_dialog
    }
}
