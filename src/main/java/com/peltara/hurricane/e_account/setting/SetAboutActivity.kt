/*
 * Builds the About screen: it shows the installed version name, sends five views to one click
 * handler, reports a page-open event and asks the server for update info. The update button only
 * appears after that request succeeds. It appears when the update state is 1, 2 or 4, or when it
 * is 3 and a downloaded package path is found through the view model. Tapping the button opens
 * UpdateDialog with the cached settings. Four other entries open fixed external pages.
 */
package com.peltara.hurricane.e_account.setting

import com.fy.baselibrary.aop.AopHelper
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.aop.annotation.ClickFilter
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.a_bean.UpdateAppBean
import com.peltara.hurricane.c_main.MainModel
import com.peltara.hurricane.databinding.SetAboutActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.dialog.UpdateDialog
import com.prointersection.heather.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SetAboutActivity : AppCompatActivity(), IBaseMVVM<MainModel, SetAboutActBinding>,
    View.OnClickListener {

    /**
     * Null until checkUpdate succeeds. onClick treats null as "no update known" and does nothing.
     */
    var updateBean: UpdateAppBean? = null
    lateinit var vdb: SetAboutActBinding
    /**
     * Set in initData. It is handed to UpdateDialog and used to look up the downloaded package
     * path.
     */
    lateinit var vm: MainModel

    override fun initData(viewModel: MainModel, dataBinding: SetAboutActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        vm = viewModel

        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar),
            ResUtils.getColor(R.color.statusBar))

        setTitle(R.string.about)

        AnimUtils.setToolbar(this, vdb.head.toolbar)

        // The version name of this app's own package is put into the currentVersion string.
        vdb.txtCurrentVersion.text = ResUtils.getReplaceStr(R.string.currentVersion,
            AppUtils.getVersionName(this, AppUtils.getLocalPackageName()))

        vdb.btnNewVersions.setOnClickListener(this)
        vdb.txtTwitter.setOnClickListener(this)
        vdb.txtTG.setOnClickListener(this)
        vdb.txtUserPolicy.setOnClickListener(this)
        vdb.txtPrivacyPolicy.setOnClickListener(this)

        // Reports the page-open event each time initData runs.
        ReportUtils.report(ReportBean("aboutUSPage_open"))

        // Called last, so vdb and vm are already assigned when its callback reads them.
        checkUpdate()
    }

    override fun setContentLayout(): Int {
        return R.layout.set_about_act
    }

    @ClickFilter
    override fun onClick(v: View) {
        // Besides the @ClickFilter annotation, rapid repeat clicks are dropped here by returning
        // early.
        if (AopHelper.isFastClick(this)) return
        when (v.id) {
            R.id.txtTwitter -> JumpUtils.jump(this, "https://twitter.com/example_app")
            R.id.txtTG -> JumpUtils.jump(this, "https://t.me/example_app")
            R.id.txtUserPolicy -> JumpUtils.jump(this, "https://app.example/terms/")
            R.id.txtPrivacyPolicy -> JumpUtils.jump(this, "https://app.example/privacy/")
            R.id.btnNewVersions -> {
                // With no cached update info the tap is ignored. Each tap builds a new dialog
                // tagged "noticeDialog".
                updateBean?.let {
                    val dialog = UpdateDialog().setViewModel(vm)
                    dialog.setUpdateData(it.settings).show(supportFragmentManager, "noticeDialog")
                }
            }
        }
    }

    fun checkUpdate() {
        val params = AppCommUtils.getCommMap()
        // Sends the common parameters from AppCommUtils and parses the reply as UpdateAppBean. The
        // result is observed on the main thread because onSuccess changes view visibility.
        val observable = HttpUtils.httpGet(this, UpdateAppBean::class.java, "api/client/society_v2/commons/update_app",
            params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : CommObserver<UpdateAppBean>() {
            override fun onSuccess(t: UpdateAppBean) {
                // updateBean is only set in here, so the update button does nothing until this
                // request succeeds.
                vm?.let { model ->
                    updateBean = t
                    // States 1, 2 and 4 show the button at once. State 3 needs a finished
                    // download. Any other state leaves the button's visibility unchanged.
                    if (t.settings.getUPDATE_STATE() == 1 || t.settings.getUPDATE_STATE() == 2 || t.settings.getUPDATE_STATE() == 4) {
                        vdb.btnNewVersions.visibility = View.VISIBLE
                    }
                    else if (t.settings.getUPDATE_STATE() == 3) {
                        // Only offer the update once the package has finished downloading
                        val filePath = model.getDownloadedApkPath(t.settings.downUrl)
                        // getDownloadedApkPath returns an empty string when nothing is stored and
                        // "downloading" while in progress; only a real file path counts.
                        if (!TextUtils.isEmpty(filePath) && filePath != "downloading") {
                            vdb.btnNewVersions.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Failures are swallowed, which leaves updateBean null and the button as it was.
            override fun onError(e: Throwable) {

            }
        })
    }
}
