/*
 * Fetches three kinds of remote configuration and turns them into local files or stored settings,
 * each through an RxJava chain that subscribes on the io scheduler. h5ResDown asks for static-page
 * settings and, when the passed version is newer than the stored one, hands the archive list to
 * DownLoadService. aclDown fetches router rule files, checks each against an MD5 key carried in
 * its URL, unpacks it and renames the extracted file to a fixed name, recording the version only
 * if no file failed. getServiceHost refreshes the stored host lists and rechecks domains when they
 * change.
 */
package com.peltara.hurricane.resdown

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import com.drarinor.common.request.AddressUtils
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.AppConstant
import com.drarinor.common.request.DownLoadService
import com.drarinor.common.request.DownRequestBean
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.notify.L
import com.peltara.hurricane.a_bean.PacBean
import com.peltara.hurricane.a_bean.ServerHost
import com.peltara.hurricane.a_bean.StaticPageBean
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.leo618.zip.IZipCallback
import com.leo618.zip.ZipManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CountDownLatch

class ResDownUtils {
    companion object{
        //准备h5资源
        fun h5ResDown(act: Activity, h5Version:Int) {
            // Query parameters for the settings request; userId is added only for a logged-in
            // user.
            val map = ArrayMap<String, Any>()
            if (SpfAgent.init().getBoolean("isLogin")) map["userId"] =
                SpfAgent.init().getInt("socks_account_id")

            map["appVersion"] =
                AppUtils.getVersionName(ConfigUtils.getAppCtx(), AppUtils.getLocalPackageName())
            map["platform"] = "android"
            map["appName"] = "heather"
            map["appChannel"] = AppConstant.channel_id

            HttpUtils.httpGet(
                act,
                StaticPageBean::class.java,
                "api/client/society_v2/static/system_setting",
                map
            )
                .flatMap { staticPageBean ->
                    val downRequestList: ArrayList<DownRequestBean> = arrayListOf()
                    val globalsettings = staticPageBean.globalsettings
                    if (globalsettings != null) {
                        // Version gate: with a stored h5Version of 3, passing 4 fills the list,
                        // while passing 3 or less leaves it empty, and the empty list still
                        // reaches onSuccess below.
                        if (h5Version>SpfAgent.init().getInt("h5Version")) {//新版本才下载
                            SpfAgent.init().saveString(
                                "downLoadDomain", globalsettings.content["staticurl"]
                            ).commit(false)
                            // Kept aside and then removed from the map together with staticurl, so
                            // the loop below treats neither entry as a download.
                            ACache.get().put("report_user_ssl", globalsettings.content["report_user_ssl"].toString())
                            globalsettings.content.remove("report_user_ssl")
                            globalsettings.content.remove("staticurl")
                            // Each remaining key names the folder to unpack into and its value is
                            // the archive URL; an entry with an empty key or URL is skipped.
                            for ((unZipFolder, value) in globalsettings.content) {//地址为空时不下载
                                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(unZipFolder))
                                    downRequestList.add(
                                        DownRequestBean(
                                            value,
                                            unZipFolder
                                        )
                                    )
                            }

                        }
                    }

                    Observable.just(downRequestList)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommObserver<ArrayList<DownRequestBean>>(null) {
                    override fun onSuccess(downRequestList: java.util.ArrayList<DownRequestBean>) {
                        // The service is started only when it is not already running, so a call
                        // made during a download drops its list.
                        if (!AppUtils.isServiceWork("com.drarinor.common.request.DownLoadService")) {
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("downRequestList", downRequestList)
                            bundle.putInt("h5Version", h5Version)
                            // This method never writes the new version itself; h5Version and this
                            // flag travel with the list.
                            bundle.putBoolean("isSaveVersion", true)

                            JumpUtils.jumpService(act,DownLoadService::class.java,bundle)

                        }
                    }
                })
        }

        //准备acl资源
        fun aclDown(act: Activity,aclVersion: Int) {

            // A cached 1 marks a run in progress: it is set once the file list arrives and removed
            // when the chain errors or completes, so a call in between returns at once.
            if(ACache.get().getAsInt("Api.aclVersion")==1) return
            var downLoadStatus=true

            val commMap = AppCommUtils.getCommMap()
            commMap["platform"] = "android"

            HttpUtils.httpPost(act,
                PacBean::class.java,
                "/api/client/society_v2/commons/get_router_files",
                commMap
            )
                .flatMap { pacBean ->
                    val downRequestList: ArrayList<DownRequestBean> = arrayListOf()
                    // Each rule set present in the response maps to a fixed output name; absent
                    // ones are left out, so the list holds zero to four items.
                    if (pacBean.gfwlist != null) downRequestList.add(DownRequestBean(pacBean.gfwlist.file_path, "gfwlist.acl"))
                    if (pacBean.gfwlist_otd != null) downRequestList.add(DownRequestBean(pacBean.gfwlist_otd.file_path,"gfwlist_o2.acl"))
                    if (pacBean.gfwlist_KR != null) downRequestList.add(DownRequestBean(pacBean.gfwlist_KR.file_path,"gfwlist_o2K.acl"))
                    if (pacBean.global != null) downRequestList.add(DownRequestBean(pacBean.global.file_path, "global.acl"))

                    ACache.get().put("Api.aclVersion",1)
                    // Emits the items one by one so each is downloaded and checked in its own
                    // inner chain.
                    Observable.fromIterable(downRequestList)
                }
                .flatMap { t ->
                        RequestUtils.downLoadFile(t.url, "", "", false)
                            .flatMap { it ->
                                var isItemSuccess = true
                                // Only a File result is checked, unpacked and deleted; any other
                                // emission leaves the item counted as a success.
                                if (it is File) {
                                    // The archive's digest must equal the md5key query parameter
                                    // of its own URL; on a mismatch the item fails but the file is
                                    // still deleted below.
                                    if (AddressUtils.getMd5(it)
                                            .equals(AppConstant.getQueryParam(t.url, "md5key"))) {
                                        // Only an encrypted archive is unpacked; a plain or
                                        // non-archive file fails the item.
                                        if (ZipManager.isArchiveFile(it) && ZipManager.isEncrypted(it.path))
                                        {
                                            // The archive is deleted and the item's result read only once
                                            // the unzip has called back.
                                            val unzipped = CountDownLatch(1)
                                            // Unpacks into the app files directory and reports
                                            // through the callback; the latch below holds this io
                                            // thread until onFinish runs, so isItemSuccess is
                                            // settled before the emission is built.
                                            ZipManager.unzip(it.path,
                                                FileUtils.getFilesDir(),
                                                "ZIP_PASSWORD_PLACEHOLDER",
                                                object : IZipCallback {
                                                    override fun onFinish(success: Boolean) {
                                                        if (success)
                                                        {
                                                            val fileList = ZipManager.getFileList(it.path,"ZIP_PASSWORD_PLACEHOLDER")
                                                            if (!fileList.isEmpty()){
                                                                // The first archive entry is taken as the extracted
                                                                // file and renamed to the item's fixed name, such as
                                                                // gfwlist.acl, in the same directory.
                                                                val extractedFile = File(FileUtils.getFilesDir(), fileList[0].fileName.toString())
                                                                val targetFile = File(FileUtils.getFilesDir(),t.unZipFolder)
                                                                val baseDir = targetFile.parentFile
                                                                // Both paths must resolve inside the target's
                                                                // parent; an entry named ../x resolves outside it
                                                                // and fails the item instead of being moved.
                                                                if (baseDir != null && isInsideDir(baseDir, extractedFile) && isInsideDir(baseDir, targetFile)) {
                                                                    if (!extractedFile.renameTo(targetFile)) isItemSuccess = false
                                                                } else isItemSuccess=false
                                                            }else  isItemSuccess=false
                                                        }
                                                        else  isItemSuccess=false
                                                        // Counted down on every branch, so the waiting
                                                        // thread always resumes once onFinish has run.
                                                        unzipped.countDown()
                                                    }
                                                    override fun onStart() {}
                                                    override fun onProgress(percentDone: Int) {}
                                            })
                                            unzipped.await()
                                        }else{
                                            isItemSuccess = false
                                        }
                                    } else{
                                        isItemSuccess = false
                                    }
                                    //删除下载的文件
                                    FileUtils.recursionDeleteFile(it)
                                }
                                // 任一文件失败则整体失败
                                if (!isItemSuccess) downLoadStatus = false
                                // Each item ends with one empty string whatever its outcome;
                                // success or failure travels only through downLoadStatus.
                                Observable.just("")
                            }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(object : RequestBaseObserver<String>(){
                    override fun onSuccess(it: String) {

                    }

                    // Clears the in-progress marker so a later call can run again; AclVersion is
                    // not written.
                    override fun onError(e: Throwable) {
                        L.e("downLoadACl","--------$e")
                        ACache.get().remove("Api.aclVersion")
                    }

                    override fun onComplete() {
                        super.onComplete()
                        L.e("downLoadACl","--------")
                        // Stored only if no item failed; with four files and one bad digest, the
                        // previously stored AclVersion stays.
                        if(downLoadStatus){
                            ACache.get().put("AclVersion",aclVersion)
                        }
                        ACache.get().remove("Api.aclVersion")
                    }

                })

        }

        /**
         * Compares canonical paths, which resolve .. and symbolic links: with base /data/files,
         * /data/files/global.acl passes, while /data/files/../global.acl resolves to
         * /data/global.acl and fails.
         */
        private fun isInsideDir(baseDir: File, file: File): Boolean {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            // Appending the separator keeps a sibling such as /data/files2 from matching the
            // prefix /data/files, and the base itself never matches.
            return filePath.startsWith(basePath + File.separator)
        }

        /**
         * The request is bound to the activity's lifecycle; the response is parsed into ServerHost
         * before the stores below.
         */
        fun getServiceHost(act: Activity, domainVersion:Int) {
            RequestUtils.create(ApiService::class.java)
                .getCompose("api/strategy/client/v1/chrome/get_domain_hosts",
                    AppCommUtils.getCommMap())
                .compose(RxHelper.handleObj(ServerHost::class.java))
                .compose(RxHelper.bindToLifecycle(act))
                .flatMap {serverHost->
                    val isChange = (SpfAgent.init().getString("getServerHosts") !=
                            GsonUtils.listToJson(serverHost.innerData.content))
                    // The comparison above reads the previous JSON, so it must run before this
                    // save replaces it.
                    SpfAgent.init().saveString("gitUrlList",GsonUtils.listToJson(serverHost.outData.content))
                        .saveString("getServerHosts",GsonUtils.listToJson(serverHost.innerData.content))
                        .saveInt("domainVersion",domainVersion).commit(false)
                    // Domains are rechecked only when the inner host list differs from the stored
                    // one.
                    if (isChange){
                        AppCommUtils.checkDomain()
                    }

                    Observable.just("")
                }
                .subscribeOn(Schedulers.io())
                .subscribe(object : CommObserver<String>(){
                    override fun onSuccess(it: String) {

                    }

                    override fun onError(e: Throwable) {
                        L.e("","")
                    }
                })
        }

    }
}
