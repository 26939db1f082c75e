/*
 * Drives the main screen's server-driven pop-ups, app updates and connection reporting. It fetches
 * adverts, hot apps, notices and update info, caches them in SpfAgent preferences or an ACache
 * folder, and publishes results through MutableLiveData. Notices go from getNoticeData, which
 * prunes and filters them, to dialogDistribute; showDialogDistribute then queues them in
 * noticeDatas, and each H5Dialog's close listener calls showNextNotice until the queue empties and
 * the home guide is offered. The update check normally runs first, and each of its branches that
 * gets to showUpdateDialog ends by calling getNoticeData. APK downloads use the system
 * DownloadManager, and connection logs are batched through a cached list guarded by the MainModel
 * class lock.
 */
package com.peltara.hurricane.c_main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.drarinor.common.request.AddressUtils
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.AppConstant
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.permission.PermissionUtils
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.utils.DeviceUtils
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.TimeUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.fy.baselibrary.utils.net.NetUtils
import com.fy.baselibrary.utils.notify.L
import com.github.shadowsocks.database.ConnectVpnData
import com.github.shadowsocks.database.Node
import com.google.gson.reflect.TypeToken
import com.peltara.hurricane.a_bean.AdvertisingBean
import com.peltara.hurricane.a_bean.NoticeBean
import com.peltara.hurricane.a_bean.PopularAppLists
import com.peltara.hurricane.a_bean.UpdateAppBean
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.h5.H5Dialog
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.dialog.UpdateDialog
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainModel @JvmOverloads constructor(application: Application = (ConfigUtils.getAppCtx() as Application)) :
    LoginModel(application) {

    /**
     * getNoticeData posts its filtered list here with postValue, from a background thread;
     * showDialogDistribute accepts such a list.
     */
    var dialogDistribute = MutableLiveData<List<NoticeBean.PageDatasDTO>>()//弹窗

    /**
     * A FIFO queue of notices still to show; showNextNotice removes the head. While it is
     * non-empty, getNoticeData returns early, so a notice sequence is never refetched mid-way.
     */
    val noticeDatas = ArrayList<NoticeBean.PageDatasDTO>()//弹窗缓存

    /**
     * When true, showNoticeRule does nothing for a notice already in the cache: it neither shows
     * it nor calls showNextNotice.
     */
    var isRefreshUserData = false//是否需要加载用户信息
    /**
     * Saved by getNoticeData and checkUpdate so the update callbacks can pass the same values on
     * to getNoticeData later.
     */
    private var version: Int = 0
    /**
     * showNoticeDialog compares this with the stored "h5Version" to decide whether notice
     * templates are usable.
     */
    private var H5version: Int = 0
    /**
     * checkUpdate posts the update answer here, and only when UpdateDialog.isShowUpdateDialog(act)
     * returns true.
     */
    var updateDialogDistribute = MutableLiveData<UpdateAppBean>()//更新弹窗

    val CALL_BACK_LENGTH = 1024 * 1024 * 1//reset 回调接口地址长度

    //预下载是否成功
    var isPreDownLoadSuccess = MutableLiveData<Boolean>()

    /**
     * Set to the latest update whose UPDATE_STATE is 3, by showUpdateDialog or checkUpdate2,
     * before any background download is checked or started.
     */
    var updateApp = MutableLiveData<UpdateAppBean>()//下载完成

    /**
     * @description 重新检测版本
     */
    var isReUpdateApp = MutableLiveData<Boolean>()

    /**
     * updateUrl, updateVersion and jumpUrlNotEmpty are set only in showUpdateDialog's branch for
     * states other than 0 and 3, just before UpdateDialog is shown.
     */
    var updateUrl = MutableLiveData<String>("")//更新地址

    var updateVersion = MutableLiveData<String>("")//更新版本

    var jumpUrlNotEmpty = MutableLiveData<String>("")//跳转地址

    /**
     * @description 首页公告黑名单
     */
    fun runIfNoBlockingDialog(act: FragmentActivity, showDialog: (() -> Unit)?) {
        // Blocking works by exact simple class name, so a class renamed or not listed here would
        // not block notices or the home guide.
        val noShowNotice = arrayListOf(
            "HomeGuideDialog",//底部单按钮
            "LineDialog",//切换线路（已用App）
            "VipLevelDialog",//第三方应用升级会员
            "ExpiredTipsDialog",//提示到期天数
            "UpdateDialog",//更新场景
            "SystemVersionTipsDialog",//系统版本太低
            "PackageErrorDialog",//包名签名过期
            "OtherLoginDialog",//token失效
            "NetworkDisconnectionDialog",//线路全部断开
            "LineNotSupportedDialog",//线路V2 Ray
            "PermissionFragment"//初次授权
        )
        // Only fragments of this activity's supportFragmentManager are checked, not child
        // fragments. An empty list counts as no blocker, so the callback runs; a null callback
        // does nothing.
        val none = act.supportFragmentManager.fragments.none {
            noShowNotice.contains(it.javaClass.simpleName)
        }
        if (none) {
            showDialog?.invoke()
        }

    }

    fun saveConnVpnData(connData: ConnectVpnData) {
        // The token is saved as "socks_session_token", which structureParams later sends as
        // proxy_session_token.
        val session_token = connData.proxy_session_token
        SpfAgent.init().apply {
            saveString("app_type", connData.app_type)
            saveString("out_region_code", connData.out_region_code)
            saveString("in_region_code", connData.in_region_code)
            saveString("socks_session_token", session_token)
            saveString("cdn_setting", connData.cdn_setting)
        }.commit(false)//保存vpn token
    }


    /**
     * @description 获取广告弹窗
     */
    fun getSplashAd() {
        // Requests type 1 adverts and keeps only the first one. The success and error handlers are
        // empty, so the cached keys are the only result.
        val map = AppCommUtils.getCommMap()
        map["type"] = 1
        RequestUtils.create(ApiService::class.java)
            .getCompose(
                "api/client/society_v2/commons/advertisements/type",
                map
            )
            .compose(RxHelper.handleObj(AdvertisingBean::class.java))
            .flatMap {
                // The image is preloaded under a CustomCacheKey built from its URL, and
                // show_seconds is saved as a Long under "advertisingTime".
                if (it.page_datas.size > 0) {
                    //预加载图片
                    ImgLoadUtils.preloadImg(ConfigUtils.getAppCtx(), CustomCacheKey(it.page_datas[0].img_url))
                    SpfAgent.init().apply {
                        saveString("advertising", it.page_datas[0].img_url)
                        saveString("advertisingLink", it.page_datas[0].link_url)
                        saveLong("advertisingTime", it.page_datas[0].show_seconds.toLong())
                    }.commit(false)
                } else {
                    // An empty advert list removes all three keys, so an old advert is not shown
                    // again.
                    SpfAgent.init().apply {
                        remove("advertising")
                        remove("advertisingLink")
                        remove("advertisingTime")
                    }.commit(false)
                }
                // The value is ignored; it only lets the chain reach the observer.
                Observable.just("")
            }
            .subscribeOn(Schedulers.io())
            .subscribe(object : CommObserver<String>() {
                override fun onSuccess(it: String) {}
                override fun onError(e: Throwable) {}
            })
    }

    /**
     * @description 获取热门应用
     */

    fun getHotAppData(act: FragmentActivity) {
        // The JSON of the list is cached under a key equal to the endpoint path. An empty list
        // deletes that key, and errors leave the old cache in place.
        HttpUtils.httpGet(act, PopularAppLists::class.java, "api/client/society_v2/commons/hot_app_list_v2", ArrayMap())
            .subscribeOn(Schedulers.io())
            .subscribe(object : CommObserver<PopularAppLists>() {
                override fun onSuccess(data: PopularAppLists) {
                    if (data.list.size > 0) {
                        SpfAgent.init().apply {
                            saveString("api/client/society_v2/commons/hot_app_list_v2", GsonUtils.toJson(data))
                        }.commit(false)
                    } else {
                        SpfAgent.init().apply {
                            remove("api/client/society_v2/commons/hot_app_list_v2")
                        }.commit(false)
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * @description 获取公告
     */

    fun getNoticeData(act: FragmentActivity, version: Int, H5version: Int) {
        // Both guards return before the version fields are updated, so a refused call leaves the
        // earlier values in place.
        if (AppCommUtils.h5DialogIsShow) return//H5加载弹窗显示时，防止重复请求
        if(!noticeDatas.isNullOrEmpty())return//H5弹窗没有关闭
        this.version = version
        this.H5version = H5version
        val map = AppCommUtils.getCommMap()
        map["kind"] = 0
        // user_id is read from "socks_account_id" in preferences.
        map["user_id"] = SpfAgent.init().getInt("socks_account_id")
        // The first step rewrites the cached "NoticeDataList" without notices whose active_end has
        // passed, then passes the fresh page_datas on unchanged.
        HttpUtils.httpGet(
            act,
            NoticeBean::class.java,
            "api/client/society_v2/notifications/list",
            map
        ).flatMap {
            //更新缓存中删除过期的公告
            val originalDataList = GsonUtils.jsonToList(
                ACache.get(
                    FileUtils.folderIsExists(
                        "Comlink/com/.aCache", 0
                    )
                ).getAsString("NoticeDataList"), NoticeBean.PageDatasDTO::class.java
            )
            val noticeList = mutableListOf<NoticeBean.PageDatasDTO>()
            originalDataList.forEach {
                // active_end is parsed with the pattern shown and compared with the current time
                // in whole seconds. For example, with an end of 1,000,000 and a current time of
                // 1,000,100, the notice is dropped.
                val endTime = TimeUtils.timeString2long(it.active_end, "yyyy-MM-dd HH:mm:ss")
                //当前时间小于结束时间
                if (System.currentTimeMillis() / 1000 < endTime) {
                    noticeList.add(it)
                }
            }
            ACache.get(FileUtils.folderIsExists("Comlink/com/.aCache", 0))
                .put("NoticeDataList", GsonUtils.listToJson(noticeList))
            Observable.just(it.page_datas)
        }
            .flatMap {
                //过滤公告中是否需要显示的弹窗
                val originalDataList = GsonUtils.jsonToList(
                    ACache.get(
                        FileUtils.folderIsExists(
                            "Comlink/com/.aCache", 0
                        )
                    ).getAsString("NoticeDataList"), NoticeBean.PageDatasDTO::class.java
                )
                // A notice not yet cached always passes. A cached one passes if frequency is 1, or
                // if frequency is 2 and next_push_seconds have passed since its cached
                // lastShowTime; any other frequency is dropped. For example, with lastShowTime
                // 1000, next_push_seconds 3600 and now 4000, 3000 < 3600, so it is skipped.
                // Matching uses the bean's equals.
                val list = mutableListOf<NoticeBean.PageDatasDTO>()
                it.forEach { newDialog ->
                    if (originalDataList.contains(newDialog)) {
                        val originalDialog = originalDataList[originalDataList.indexOf(newDialog)]
                        if (originalDialog.frequency == 2 && System.currentTimeMillis() / 1000 - originalDialog.lastShowTime >= originalDialog.next_push_seconds) {
                            list.add(newDialog)
                        } else if (originalDialog.frequency == 1) {
                            list.add(newDialog)
                        }
                    } else {
                        list.add(newDialog)
                    }

                }
                Observable.just(list)
            }
            .subscribeOn(Schedulers.io())
            .compose(RxHelper.bindToLifecycle(act))
            .subscribe(object :
                CommObserver<List<NoticeBean.PageDatasDTO>>() {
                override fun onSuccess(data: List<NoticeBean.PageDatasDTO>) {
                    // An empty result posts nothing, so neither a notice nor the home guide
                    // follows from this call.
                    if (data.isEmpty()) return
                    dialogDistribute.postValue(data)
                }

                override fun onError(e: Throwable) {
                    // On a failed request, the home guide is offered in place of notices.
                    showHomeGuideIfUnseen(act)
                }


            })
    }

    //显示公告，分发弹窗
    fun showDialogDistribute(act: FragmentActivity, showData: List<NoticeBean.PageDatasDTO>) {
        // Clearing first makes any earlier queue give way to this list. An empty list reaches
        // showNextNotice with an empty queue, which offers the home guide.
        noticeDatas.clear()
        if (showData.isEmpty()) {
            showNextNotice(act)
        } else if (showData.size > 1) {
            // With several notices, every "software-preventive-default" template is dropped from
            // the queue rather than deferred.
            val list = mutableListOf<NoticeBean.PageDatasDTO>()
            for (data in showData) {
                //过滤底包模板
                if (data.template != "software-preventive-default") list.add(data)
            }
            noticeDatas.addAll(list)
            showNextNotice(act)
        } else {
            // A lone preventive-template notice is shown only when READ_MEDIA_IMAGES is not
            // granted. It is passed with isCacheData false, so its show time is not recorded. When
            // the permission is granted, nothing further is shown.
            if (showData[0].template != "software-preventive-default") {
                noticeDatas.addAll(showData)
                showNextNotice(act)
            } else {
                //权限提醒单独放后面
                if (!PermissionUtils.isPermissionGranted(
                        getApplication<Application>(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                ) {
                    showNoticeDialog(act,showData[0],false)
                }
            }
        }
    }

    //显示下一个公告
    fun showNextNotice(act: FragmentActivity) {
        // removeAt(0) shows notices in list order. An empty queue, or any exception on the way,
        // falls back to the home guide, which ends the chain.
        try {
            if (!noticeDatas.isNullOrEmpty()) {
                showNoticeRule(act, noticeDatas.removeAt(0))
            } else {
                showHomeGuideIfUnseen(act)
            }
        } catch (e: Exception) {
            showHomeGuideIfUnseen(act)
        }
    }


    //显示公告规则
    fun showNoticeRule(act: FragmentActivity, noticeBean: NoticeBean.PageDatasDTO) {
        //缓存中是否存在
        Observable.just("").flatMap {
            // The cache is read on an IO thread, and the decision runs on the main thread because
            // it may show a dialog.
            val list = GsonUtils.jsonToList(
                ACache.get(
                    FileUtils.folderIsExists(
                        "Comlink/com/.aCache", 0
                    )
                ).getAsString("NoticeDataList"), NoticeBean.PageDatasDTO::class.java
            )
            Observable.just(list)
        }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<List<NoticeBean.PageDatasDTO>>() {
                override fun onSuccess(noticeList: List<NoticeBean.PageDatasDTO>) {
                    // A notice missing from the cache is always shown. For a cached one, frequency
                    // 2 is timed against the cached copy's lastShowTime, not the passed bean's;
                    // frequency 5 is never shown again; any other frequency is shown each time.
                    if (noticeList.contains(noticeBean)) {
                        //是否主动更新状态，如果不是刷新状态，显示弹窗
                        if (!isRefreshUserData) {
                            //每隔多长时间弹出弹窗
                            if (noticeBean.frequency == 2) {
                                if (System.currentTimeMillis() / 1000 - noticeList[noticeList.indexOf(
                                        noticeBean
                                    )].lastShowTime < noticeBean.next_push_seconds
                                ) {
                                    showNextNotice(act)
                                    return
                                } else {
                                    showNoticeDialog(act, noticeBean)
                                }
                            }
                            //仅显示一次
                            else if (noticeBean.frequency == 5) {
                                showNextNotice(act)
                                return
                            } else {
                                showNoticeDialog(act, noticeBean)
                            }

                        }
                    } else {
                        showNoticeDialog(act, noticeBean)
                    }

                }

                override fun onError(e: Throwable) {
                    // A failed cache read skips this notice and moves on to the next.
                    showNextNotice(act)
                }
            })
    }

    /**
     * @description 公告显示
     */
    fun showNoticeDialog(
        act: FragmentActivity,
        data: NoticeBean.PageDatasDTO,
        isCacheData: Boolean = true
    ) {
        // An empty template falls back to "system-notice-default", which is used for both the
        // folder and the file name.
        val template =
            if (!TextUtils.isEmpty(data.template)) data.template else "system-notice-default"
        //如果有新的H5包，而使用老的模板，直接跳过
        if (H5version > SpfAgent.init().getInt("h5Version")&&template!="advert-newuser-default") {
            showNextNotice(act)
            return
        }
        //判断是否有补丁包，如果有补丁包，使用外部路径文件路径
        var pathUrl =
            "file:///android_asset/" + "$template/$template.html"
        //解压完成后会给一个路径
        val path =
            FileUtils.folderIsExists(FileUtils.ZIP + "/" + "$template", 0).path

        // An unpacked template under FileUtils.ZIP/<template> takes priority over the bundled
        // asset. If it is missing, the asset is used only when the stored "h5Version" is -1;
        // otherwise the notice is skipped.
        if (FileUtils.fileIsExist("$path/$template.html")) {
            pathUrl =
                "file://$path/$template.html"
        } else {
            if (SpfAgent.init().getInt("h5Version") != -1) {
                showNextNotice(act)
                return
            }
        }
        // lastShowTime is stored as whole seconds in an Int and written to the cache before the
        // dialog opens, so later frequency checks count from this show.
        if(isCacheData){
            data.lastShowTime = (System.currentTimeMillis() / 1000).toInt()
            //缓存更新数据
            addNoticeCache(data)
        }
        // The close listener continues the chain, so each notice is shown only after the one
        // before it has been dismissed.
        H5Dialog().setPathUrl(pathUrl).setNoticeData(data)
            .setDialogListener {
                //显示下一个公告
                showNextNotice(act)
            }.show(act.supportFragmentManager, "noticeDialog")

    }

    /**
     * Adds or replaces a notice in the cached list on an IO thread, ignoring the result; callers
     * do not wait for the write.
     */
    fun addNoticeCache(data: NoticeBean.PageDatasDTO) {
        //缓存中是否存在
        Observable.just(data).flatMap {
            val originalDataList = GsonUtils.jsonToList(
                ACache.get(
                    FileUtils.folderIsExists(
                        "Comlink/com/.aCache", 0
                    )
                ).getAsString("NoticeDataList"), NoticeBean.PageDatasDTO::class.java
            )

            //缓存更新数据
            val list = originalDataList.toMutableList()
            // Removing first, then adding, replaces an equal entry with the updated copy and moves
            // it to the end of the list.
            if (list.contains(it)) {
                list.remove(it)
            }
            list.add(it)
            ACache.get(FileUtils.folderIsExists("Comlink/com/.aCache", 0))
                .put("NoticeDataList", GsonUtils.listToJson(list))
            Observable.just(it)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : CommObserver<NoticeBean.PageDatasDTO>() {
                override fun onSuccess(data: NoticeBean.PageDatasDTO) {}

                override fun onError(e: Throwable) {}

            })
    }

    /**
     * @description 首页底部引导弹窗，未显示过时显示
     */
    fun showHomeGuideIfUnseen(act: FragmentActivity) {
        // The guide is shown only when no blocking dialog is open and "home_bottom_guide_dialog"
        // is false. This method never sets that flag.
        runIfNoBlockingDialog(act) {
            if (!(SpfAgent.init().getBoolean("home_bottom_guide_dialog"))) {
                HomeGuideDialog().show(act.supportFragmentManager, "HomeGuideDialog")
            }
        }
    }


    /**
     * @description 获取更新版本
     */

    fun checkUpdate(act: MainActivity, view: View, version: Int, H5version: Int) {
        // The versions are stored first so the error path and showUpdateDialog can reuse them for
        // getNoticeData.
        this.version = version
        this.H5version = H5version
        HttpUtils.httpGet(
            act,
            UpdateAppBean::class.java,
            "api/client/society_v2/commons/update_app",
            AppCommUtils.getCommMap()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<UpdateAppBean>() {

                override fun onSuccess(updateBean: UpdateAppBean) {
                    //通知dialog是否已经显示,否则不能加载其他的
                    if (!UpdateDialog.isShowUpdateDialog(act)) return
                    updateDialogDistribute.postValue(updateBean)

                }

                override fun onError(e: Throwable) {
                    // On a failed check, notices are loaded anyway, with the versions stored
                    // above.
                    getNoticeData(act, this@MainModel.version, this@MainModel.H5version)
                }
            })
    }

    fun showUpdateDialog(act: MainActivity, updateBean: UpdateAppBean) {
        // UPDATE_STATE 0 means no update, so notices load at once. State 3 is a quiet background
        // download. Every other state shows UpdateDialog right away.
        if (updateBean.settings.getUPDATE_STATE() == 0) {
            getNoticeData(act, version, H5version)
        } else if (updateBean.settings.getUPDATE_STATE() == 3) {//后台更新
            //有媒体权限时才后台更新
            if (PermissionUtils.isPermissionGranted(
                    getApplication<Application>(),
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                // This uses value rather than postValue, so it must run on the main thread, as the
                // observeOn in checkUpdate ensures.
                updateApp.value = updateBean
                //判断是否需要下载
                var downPath = getDownloadedApkPath(updateBean.settings.downUrl)
                //没有获取到路径
                if (TextUtils.isEmpty(downPath)) {
                    //先下载app
                    runDownLoad(
                        updateBean.settings.downUrl,
                        updateBean.settings.getaNDROID_VERSION(),
                        true
                    )
                    // The download is started and notices continue without waiting; runDownLoad
                    // later sets isPreDownLoadSuccess when the file passes its check.
                    getNoticeData(act, version, H5version)
                } else {
                    if (downPath == "downloading") {//下载中
                        getNoticeData(act, version, H5version)
                    } else {//下载已完成

                        //显示确认提示框
                        isPreDownLoadSuccess.value = true
                        // The finished APK is offered through UpdateDialog, and dismissing it
                        // continues with the notices.
                        UpdateDialog().setViewModel(this)
                            .setUpdateData(updateBean.settings)
                            .setDialogListener {
                                getNoticeData(act, version, H5version)
                            }.show(act.supportFragmentManager, "noticeDialog")
                    }
                }
            } else {
                // Without the media permission, a state-3 update is skipped and only notices are
                // shown.
                getNoticeData(act, version, H5version)
            }

        } else {

            updateUrl.value = updateBean.settings.downUrl

            updateVersion.value = updateBean.settings.getaNDROID_VERSION()

            //跳转地址
            jumpUrlNotEmpty.value = updateBean.settings.getjUMP_URL()

            UpdateDialog().setViewModel(this)
                .setUpdateData(updateBean.settings)
                .setDialogListener {
                    getNoticeData(act, version, H5version)
                }.show(act.supportFragmentManager, "noticeDialog")
        }
    }

    /**
     * @description 全局静默升级
     */
    fun checkUpdate2() {
        // Runs without a screen of its own, using AppCommUtils.appCompatActivity.
        // checkDownloadProgress calls it while a background download is paused.
        HttpUtils.httpGet(
            AppCommUtils.appCompatActivity,
            UpdateAppBean::class.java,
            "api/client/society_v2/commons/update_app",
            AppCommUtils.getCommMap()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<UpdateAppBean>() {

                override fun onSuccess(t: UpdateAppBean) {
                    isReUpdateApp?.value = false
                    // Only state 3 is acted on, and a hidden download starts only when no verified
                    // APK exists and none is running. Other states change nothing but
                    // isReUpdateApp.
                    if (t.settings.getUPDATE_STATE() == 3) {
                        updateApp?.value = t
                        //判断是否需要下载
                        var downPath = getDownloadedApkPath(t.settings.downUrl)
                        //没有获取到路径
                        if (TextUtils.isEmpty(downPath)) {
                            //先下载app
                            runDownLoad(
                                t.settings.downUrl,
                                t.settings.getaNDROID_VERSION(),
                                true
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * @description 上报缓存中的连接日志，全部完成后从缓存中移除已上报的日志
     */
    @Synchronized
    fun reportLinkTime() {
        // @Synchronized locks this instance only while the chain is built and subscribed; the
        // cache edits lock the MainModel class, the lock structureParams also uses.
        val type = object : TypeToken<ArrayMap<String, Any>>() {}.type
        var sent = listOf<ArrayMap<String, Any>>()
        Observable.just("")
            .flatMap {

                // The exact list read here is kept in sent. Each entry is posted at the same time
                // through flatMap, so the order of the posts is not fixed.
                Observable.fromIterable(
                    GsonUtils.jsonToList(
                        ACache.get().getAsString("reportLinkTimeState")
                            ?: "", type
                    ).also { sent = it }
                )
                    .flatMap { map ->

                        RequestUtils.create(ApiService::class.java)

                            .postCompose(
                                "/api/client/v2/nodes/report_connection_log",
                                map
                            )
                            .compose(RxHelper.handleObj(Any::class.java))
                    }

            }
            .subscribeOn(Schedulers.io())
            .subscribe(object : CommObserver<Any>() {
                // Called once for each entry that posts successfully.
                override fun onSuccess(t: Any) {
                    L.e("report_connection_log", "success -> ")
                }

                // If any post fails, the stream ends here and onComplete never runs, so the whole
                // cached list stays in place for the next report.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    L.e("report_connection_log", "onComplete -> ")
                    // Only the entries sent here are dropped; any cached meanwhile wait for the next report.
                    synchronized(MainModel::class.java) {
                        // rest.removeAll(sent) matches by map equality, so a newly cached entry
                        // with exactly the same fields as a sent one would also be removed.
                        val rest = GsonUtils.jsonToList(ACache.get().getAsString("reportLinkTimeState") ?: "", type)
                        rest.removeAll(sent)
                        ACache.get().put("reportLinkTimeState", GsonUtils.listToJson(rest))
                    }
                }
            })
    }

    /**
     * @param nodeList 节点数据包
     * @param time     链接时间
     * @param state    连接状态
     * @param isConnect 是否断链接 为0时立即执行reportLinkTime请求
     * @description 上报前先存入缓存，再批量上报
     */
    fun structureParams(nodeList: ArrayList<Node>, time: Long, state: Int, isConnect: Int = 0) {
        // Builds one log entry, appends it to the "reportLinkTimeState" cache, and triggers a
        // report only when isConnect is 0, which is also the default.
        val map = ArrayMap<String, Any>()
        // A non-empty saved "BASE_URL" takes priority over the configured base URL.
        map["api_domain"] =
            if (!TextUtils.isEmpty(SpfAgent.init().getString("BASE_URL")))
                SpfAgent.init().getString("BASE_URL")
            else ConfigUtils.getBaseUrl()
        //网络环境
        map["net_env"] = NetUtils.getNetworkType()
        //运营商
        map["operator"] = DeviceUtils.getSimOperatorByMnc()
        //wifi名称
        map["wifi_name"] = ""
        //线路ID
        map["line_id"] = SpfAgent.init().getInt("line_node_id")
        //等待时间
        map["wait_time"] = time
        //成功或者失败 0 失败 1 成功
        map["success"] = state
        //创建时间
        map["create_time"] = System.currentTimeMillis() / 1000
        //vpn_token
        map["proxy_session_token"] = SpfAgent.init().getString("socks_session_token")
        //连接模式
        map["connect_mode"] =
            if (SpfAgent.init().getInt("vpn_global_button") == -1) 1 else 2
        //连接方式
        map["connect_method"] = 2
        //是否断开连接
        map["is_connect"] = isConnect

        //节点信息
        if (nodeList.isNotEmpty()) {
            val list = arrayListOf<Map<String, Any>>()
            for (node in nodeList) {
                val nodeMap = ArrayMap<String, Any>()
                nodeMap["node_id"] = node.id
                // connect_type is 1 unless plugin_status is "1"; then it is 2 with an empty
                // plugin_domain and 4 with one.
                nodeMap["connect_type"] =
                    if (node.plugin_status == "1") if (node.plugin_domain.isEmpty()) 2 else 4 else 1
                list.add(nodeMap)
            }
            // node_content is sent as a JSON string, not a nested list, and is left out when
            // nodeList is empty.
            map["node_content"] = GsonUtils.listToJson(list)
        }


        // The append runs in a GlobalScope coroutine, so this method returns before the entry is
        // cached. The class lock keeps reportLinkTime's cleanup from overwriting the append.
        GlobalScope.launch {
            val type = object : TypeToken<ArrayMap<String, Any>>() {}.type
            synchronized(MainModel::class.java) {
                val list = GsonUtils.jsonToList(
                    ACache.get().getAsString("reportLinkTimeState")
                        ?: "",
                    type
                )
                list.add(map)
                ACache.get().put("reportLinkTimeState", GsonUtils.listToJson(list))
            }
            //组装完成后执行数据发送动作
            if (isConnect == 0) {
                // The short delay comes after the lock is released, so the report reads a cache
                // that already holds this entry.
                delay(5)
                reportLinkTime()
            }
        }
    }

    /**
     * @description 点击下载
     */
    fun upgradeApk(act: FragmentActivity, downloadUrl: String, version: String, jumpUrl: String): Boolean {
        // Returns true when the caller should show a downloading state, and false after jumping
        // away or starting an install. For this channel, it opens jumpUrl or else the store page,
        // and never downloads.
        if (AppConstant.channel_id == "NCIF29"){
            if (!TextUtils.isEmpty(jumpUrl)){
                //跳转地址
                JumpUtils.jump(act,jumpUrl)
            }else{
                //安卓跳转google地址
                JumpUtils.jump(act,"https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER")
            }
            return false
        }else{
            //判断是否需要下载
            var downPath = getDownloadedApkPath(downloadUrl)
            // A running download returns true without starting a second one.
            if (downPath == "downloading") return true //点我下载后始终显示等待下载

            if (!TextUtils.isEmpty(downPath)) {
                //安装已下载的apk
                JumpUtils.installApk(ConfigUtils.getAppCtx(), File(downPath))
                return false
            } else {
                //先下载app
                runDownLoad(
                    downloadUrl,
                    version,
                    false
                )
                //显示下载中
                return true
            }
        }
    }

    /**
     * @description 是否需要下载
     */
    fun getDownloadedApkPath(downloadUrl: String): String {

        // Only one download record is kept under "downloadData"; each runDownLoad overwrites it,
        // so only the most recent download can be found.
        var downPath: String = ""
        val data: MutableMap<String, String>? =
            SpfAgent.init("").getString("downloadData").let { downloadData ->
                //获取下载过数据
                if (!TextUtils.isEmpty(downloadData)) {
                    val mapType =
                        object :
                            TypeToken<ArrayMap<String, String>>() {}.type
                    (GsonUtils.fromJson(downloadData, mapType))
                } else {
                    null
                }

            }
        //获取fid
        val requestedFid = AppConstant.getQueryParam(downloadUrl, "fid")
        if (data != null) {
            val storedFid = AppConstant.getQueryParam(data["downloadUrl"].toString(), "fid")
            // A record without downloadId turns into the string "null" here, and toLong then
            // throws.
            val downloadId = data["downloadId"].toString().toLong()//downloadId
            //链接是相同
            if (downloadId != 0L && requestedFid == storedFid) {
                //校验包体完整
                val currentDownloadFile = queryDownloadedApk(
                    ConfigUtils.getAppCtx(), downloadId
                )
                //下载完成
                if (currentDownloadFile != null && FileUtils.fileIsExist(currentDownloadFile.path)) {

                    //下载好的路径，小于50M视为apk已经损坏
                    if (currentDownloadFile.length() > 50 * 1024 * 1024
                        && AddressUtils.getMd5(currentDownloadFile) == AppConstant.getQueryParam(
                            downloadUrl,
                            "md5key"
                        )
                    ) {
                        downPath = currentDownloadFile.path
                    }
                } else {
                    //正在下载中
                    val downStatus = queryDownloadStatus(downloadId)
                    if (downStatus == DownloadManager.STATUS_RUNNING) {
                        downPath = "downloading"
                    }
                }
            }
        }

        return downPath
    }

    /**
     * @description 下载apk
     */
    fun runDownLoad(
        downloadUrl: String,
        version: String,
        isPreDownLoad: Boolean
    ) {
        // The same name is used for the request and for this File, so cleanup deletes the file
        // being written. For example, version "2.1.0" gives "heather 2.1.0 .apk" in the public
        // Downloads folder.
        val destinationFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "heather $version .apk"
        )
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "heather $version .apk"
        )
        // Background pre-downloads hide the system notification; downloads the user starts show
        // it.
        request.setNotificationVisibility(if (isPreDownLoad) DownloadManager.Request.VISIBILITY_HIDDEN else DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setMimeType("application/vnd.android.package-archive")
        val downloadManager: DownloadManager =
            ConfigUtils.getAppCtx().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)

        // The id is saved right after enqueueing so getDownloadedApkPath can find this download
        // even before it finishes.
        val pairs: MutableMap<String, String> = ArrayMap<String, String>()
        pairs["downloadUrl"] = downloadUrl
        pairs["downloadId"] = downloadId.toString()
        SpfAgent.init("").saveString("downloadData", GsonUtils.mapToJsonStr(pairs))
            .commit(false)
        //显示开始下载
        if (!isPreDownLoad)
            AppCommUtils.getToastBuildWarning(R.string.downloadTips).show()
        // Progress is polled on IO and the MD5 is checked there; the result is then handled on the
        // main thread, because it sets LiveData with value.
        MainScope().launch(Dispatchers.IO) {
            //1. 检查下载进度
            var isSuccess =
                checkDownloadProgress(
                    downloadManager,
                    downloadId, destinationFile, isPreDownLoad
                )
            //2. 校验文件MD5
            if (isSuccess) {
                // The hash of the completed file must equal the "md5key" query parameter of the
                // download URL; any difference counts as failure.
                if (AddressUtils.getMd5(
                        queryDownloadedApk(ConfigUtils.getAppCtx(), downloadId)
                    ) != AppConstant.getQueryParam(
                        downloadUrl,
                        "md5key"
                    )
                ) {
                    isSuccess = false
                }
            }

            MainScope().launch {
                // 3. 处理结果
                if (isSuccess) {
                    //预下载完成，提示用户更新
                    if (isPreDownLoad) isPreDownLoadSuccess.value = true
                } else {
                    // On failure, both the file and the DownloadManager task are removed, so
                    // getDownloadedApkPath later finds nothing and a new download can start.
                    if (destinationFile.exists()) destinationFile.delete()
                    downloadManager.remove(downloadId)
                }
            }
        }

    }

    /**
     * @description 检查下载进度
     */

    @SuppressLint("Range")
    suspend fun checkDownloadProgress(
        downloadManager: DownloadManager,
        downloadId: Long,
        destinationFile: File,
        isPreDownLoad: Boolean
    ): Boolean {
        // Loops with no overall timeout until the download succeeds, fails or disappears. Pending
        // and running are checked every 500 ms, and paused every 15 s.
        while (true) {
            val downloadCursor =
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            // A missing row means the task was removed elsewhere; the file is deleted and false is
            // returned.
            if (!downloadCursor.moveToFirst()) {
                downloadCursor.close()
                // 下载信息无法获取，终止任务
                if (destinationFile.exists()) {
                    destinationFile.delete()
                }
                downloadManager.remove(downloadId)
                return false
            }
            // The status is read, then the cursor is closed by also before any branch suspends, so
            // no cursor stays open across delay.
            when (downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)).also { downloadCursor.close() }) {
                DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING -> {
                    // 下载正在进行中，继续等待
                    delay(500)
                }

                // For background downloads, each pause cycle also calls checkUpdate2, which checks
                // the update and its download again.
                DownloadManager.STATUS_PAUSED -> {
                    // 下载暂停，等待15秒后再次检查状态
                    delay(1000 * 15)
                    if (isPreDownLoad) checkUpdate2()//检查更新
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    // 下载完成
                    return true
                }

                else -> {
                    // 下载失败或取消，删除文件并移除下载任务
                    if (destinationFile.exists()) {
                        destinationFile.delete()
                    }
                    downloadManager.remove(downloadId)
                    //通知重新检测版本
                    withContext(Dispatchers.Main) {
                        // LiveData value must be set on the main thread, hence the switch from the
                        // IO dispatcher.
                        isReUpdateApp?.value = true
                    }
                    return false
                }
            }
        }
    }

    /**
     * @description 查询APP下载状态
     */
    @SuppressLint("Range")
    fun queryDownloadStatus(downloadId: Long): Int {
        val downloadManager: DownloadManager =
            ConfigUtils.getAppCtx().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadCursor =
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
        return if (downloadCursor.moveToFirst()) {
            when (downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_RUNNING -> {

                }

                DownloadManager.STATUS_PAUSED -> {
                    // 下载暂停
                    // 删除任务
                    downloadManager.remove(downloadId)
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    // 删除任务
                    downloadManager.remove(downloadId)
                }

                else -> {
                    //  等待、失败、取消，移除下载任务
                    downloadManager.remove(downloadId)
                }
            }
            // The status is read again from the same cursor, which is still on its first row after
            // the removal, and the cursor is closed afterwards.
            return downloadCursor.getInt(
                downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            ).also { downloadCursor.close() }
        } else 0.also { downloadCursor.close() }

    }

    /**
     * @description 获取已经下载的Apk
     */
    fun queryDownloadedApk(
        context: Context,
        downloadId: Long
    ): File? {
        // Returns a File only for a download that has succeeded and has a non-empty local URI. An
        // id of -1, a missing row or an unfinished download gives null.
        var targetApkFile: File? = null
        val downloader = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        if (downloadId != -1L) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            // Filtering by STATUS_SUCCESSFUL makes a download that is still running look the same
            // as a missing one.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            val cur = downloader?.query(query)
            if (cur != null) {
                if (cur.moveToFirst()) {
                    val uriString =
                        cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    if (!TextUtils.isEmpty(uriString)) {
                        // Only the URI's path is kept, so a content URI would give a path that is
                        // not a real file.
                        targetApkFile = Uri.parse(uriString).path?.let { File(it) }
                    }
                }
                cur.close()
            }
        }
        return targetApkFile
    }


}
