/*
 * Runs the launch screen: a non-empty linkUrl extra goes straight to navigation, while a normal
 * launch reports events, checks the API domain in the background, fetches location and project
 * info, and shows a cached advert with a countdown. All navigation goes through inMainAct, which
 * sends users who have not agreed to the guide and everyone else to MainActivity along with the
 * link. The countdown stream ends in inMainAct, on completion or on error, unless the advert was
 * tapped; in that case isJumpOtherPage makes onResume navigate when the user comes back. The
 * lateinit vm and vdb are assigned only in initData, so it must run before businessJump and
 * splashBusiness.
 */
package com.peltara.hurricane.a_splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.AddressUtils
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.ReportUtils
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.R
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.startactivity.StartActivity
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.fy.baselibrary.utils.notify.L
import com.peltara.hurricane.a_bean.LocationBean
import com.peltara.hurricane.a_bean.SystemResBean
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.c_main.MainModel
import com.peltara.hurricane.c_main.VpnBaseFragment
import com.peltara.hurricane.databinding.SplashActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

class SplashActivity : StartActivity(), IBaseMVVM<MainModel, SplashActBinding> {
    lateinit var vm: MainModel
    lateinit var vdb: SplashActBinding
    var linkUrl: String = ""
    /**
     * Becomes true once an advert tap is about to open another screen; from then on onResume
     * navigates and the countdown callbacks stop doing so.
     */
    var isJumpOtherPage = false

    override fun initData(viewModel: MainModel, dataBinding: SplashActBinding, savedInstanceState: Bundle?) {
        this.vm = viewModel
        this.vdb = dataBinding
        StatusBarUtils.immersiveStatusBar(this, ResUtils.getColor(R.color.black))
        // Missing extras or a missing key give an empty string, which leads into the normal splash
        // flow.
        linkUrl = intent.getExtras()?.getString("linkUrl") ?: ""
        // A deep link skips report setup and exitOrIn and leaves the splash screen at once.
        if (!TextUtils.isEmpty(linkUrl)) {
            inMainAct()
            return
        }
        ReportUtils.initReportData()
        exitOrIn(intent)
    }

    override fun onResume() {
        super.onResume()
        if (isJumpOtherPage) inMainAct()
    }

    override fun businessJump() {
        vdb.imgAdvertising.setOnClickListener {
            ReportUtils.report(ReportBean("openScreenAD_click"))
            try {
                // Any exception from parsing or jumping is swallowed, so a bad or empty stored
                // link leaves the splash running; a parse failure also leaves the flag false.
                val commMap =
                    GsonUtils.fromJson(SpfAgent.init().getString("advertisingLink"), ArrayMap<String?, String?>()::class.java)
                // Set before jumpOther so that the countdown callbacks cannot navigate away while
                // the other screen is open.
                isJumpOtherPage = true
                AppCommUtils.jumpOther(commMap)
            } catch (e: Exception) {
            }
        }
        vdb.tvSkip.setOnClickListener {
            inMainAct()
        }
        // 清除缓存
        Observable.just("")
            .flatMap {
                ACache.get().remove("Api.aclVersion")
                var baseUrl = "https://node.example:50100"
                // Before the first agreement the domain check always runs; after it, the saved
                // BASE_URL, or the default when that is empty, is tried first.
                val isCheck = SpfAgent.init().getBoolean("firstOpen")
                // Before the first agreement the domain check always runs; after it, the check
                // runs only when the saved BASE_URL, or the default if it is empty, fails
                // isUsableAddress.
                val isDomainUsable = if (!isCheck) {
                    AppCommUtils.checkDomain()
                } else {
                    baseUrl = SpfAgent.init().getString("BASE_URL")
                    if (TextUtils.isEmpty(baseUrl)) baseUrl = "https://node.example:50100"
                    if (!AddressUtils.isUsableAddress(baseUrl)) {
                        AppCommUtils.checkDomain()
                    } else true
                }
                // Both handlers below are empty, so the boolean and any error are dropped here.
                Observable.just(isDomainUsable)

            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommObserver<Boolean>() {
                override fun onSuccess(isSuccess: Boolean) {
                }

                override fun onError(t: Throwable) {
                }
            })
        // Starts without waiting for the domain check above, so both run side by side.
        splashBusiness()

    }

    /**
     * 跳转引导页或主页
     */
    fun inMainAct() {
        // A false flag means the privacy dialog was never accepted, so the first-open and
        // install-time events are reported and the guide is shown.
        if (!SpfAgent.init().getBoolean("firstOpen")) {
            ReportUtils.report(ReportBean("firstOpen"))
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // firstInstallTime is in milliseconds; dividing by 1000 gives seconds, for example
                // 5500 becomes 5.
                val longTime: Long = packageInfo.firstInstallTime / 1000
                ReportUtils.report(ReportBean("application_instal_time", longTime))
            } catch (e: Exception) {
            }

            // The guide gets no extras, so any linkUrl is passed on only through the MainActivity
            // branch.
            JumpUtils.jump(this@SplashActivity, SplashGuideActivity::class.java)
        } else {
            val values = Bundle().apply {
                putString("linkUrl", linkUrl)
            }
            JumpUtils.jump(this@SplashActivity, MainActivity::class.java, values)
        }
        // Runs on both branches, after the jump has been started.
        ReportUtils.messageRead(-1)
    }

    @SuppressLint("CheckResult")
    fun splashBusiness() {
        vm.reportLinkTime()
        VpnBaseFragment.NodeSwitch.cacheNodeSwitch()  //缓存节点开关状态
        ReportUtils.report(ReportBean("launchPage_show"))
        AppCommUtils.getCommMap()
        val image = SpfAgent.init().getString("advertising")
        // Number of seconds the advert countdown lasts; it also sets the tick count below.
        val time = SpfAgent.init().getLong("advertisingTime")

        RequestUtils.create(ApiService::class.java)
            .getCompose("api/client/society_v2/commons/location", ArrayMap<String, Any?>())
            .compose(RxHelper.handleObj(LocationBean::class.java))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<LocationBean>() {
                override fun onSuccess(it: LocationBean) {
                    // Keeps the client IP for later reports; a failed lookup is ignored.
                    ReportUtils.setRequest_ip(it.client_ip)
                }

                override fun onError(t: Throwable) {
                }
            })
        val pam = ArrayMap<String, Any?>()
        pam["appVersion"] = "heather"
        Observable.just("")
            .flatMap {
                // The CRC is saved before the request and saved again with the website on success,
                // so a failed request still leaves the first value stored.
                val checkCRC = AppCommUtils.checkCRC()
                SpfAgent.init().saveString("checkCRC", checkCRC).commit(false)
                RequestUtils.create(ApiService::class.java)
                    .getCompose("api/client/society/project/info", pam)
                    .compose(RxHelper.handleObj(SystemResBean::class.java))
            }.flatMap {
                SpfAgent.init().saveString("checkCRC", AppCommUtils.checkCRC())
                    .saveString("website", it.website).commit(false)
                Observable.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<SystemResBean>() {
                override fun onSuccess(it: SystemResBean) {
                    L.e("", "")
                }

                override fun onError(t: Throwable) {
                    L.e("", "")
                }
            })
        Observable.just("").subscribeOn(Schedulers.io())
            .flatMap {
                var imgCacheFile: File? = null
                try {
                    // onlyRetrieveFromCache means the advert appears only if its image was cached
                    // earlier; nothing is downloaded here, and a cache miss or exception gives
                    // false.
                    imgCacheFile = ImgLoadUtils.getImgCachePath(
                        applicationContext, CustomCacheKey(image),
                        RequestOptions().onlyRetrieveFromCache(true)
                    )
                } catch (e: Exception) {
                }
                Observable.just(imgCacheFile != null)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The advert and the skip button are shown only when an image key is stored and
                // its file is cached.
                if (!TextUtils.isEmpty(image) && it) {
                    ImgLoadUtils.loadImage(
                        CustomCacheKey(image), com.prointersection.heather.R.drawable.app_splash_bg,
                        vdb.imgAdvertising
                    )
                    vdb.imgAdvertising.visibility = View.VISIBLE
                    vdb.tvSkip.visibility = View.VISIBLE
                    vdb.tvSkip.text = "$time s"
                }
                if (!TextUtils.isEmpty(image) && it) {
                    ReportUtils.report(ReportBean("openScreenAD_show"))
                    // Ticks 0, 1, 2 and so on, starting at once and then every second; take(time +
                    // 1) gives, for time 3, ticks 0 to 3 and then completes after about 3 seconds.
                    Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .take(time + 1).subscribeOn(Schedulers.io())
                } else Observable.just(-11L)
            }
            .compose(RxHelper.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommObserver<Long>() {
                override fun onSuccess(it: Long) {
                    // For time 3, ticks 0, 1 and 2 show 3 s, 2 s and 1 s; tick 3 fails the check,
                    // so 1 s stays until onComplete navigates.
                    if (it < time) {
                        vdb.tvSkip.text = "${time - it} s"
                    }
                }

                override fun onError(t: Throwable) {
                    // After an advert tap, onResume handles navigation instead, so the screen does
                    // not jump twice.
                    if (isJumpOtherPage) return
                    inMainAct()
                }

                override fun onComplete() {
                    super.onComplete()
                    if (isJumpOtherPage) return
                    inMainAct()
                }
            })
    }

    override fun setContentLayout(): Int {
        // Uses the app module's layout, because the imported R refers to the base library.
        return com.prointersection.heather.R.layout.splash_act
    }
}
