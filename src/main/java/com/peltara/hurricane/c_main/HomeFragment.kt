/*
 * Drives the home screen of a VPN client: a connect button with an animated switch, a node and
 * mode selector, an ad banner and a paged grid of quick-launch app entries. A tap on the connect
 * button passes through a runtime permission request before reaching connectVPN. connectVPN runs
 * one RxJava chain that either stops the running service over up to five one-second polls or posts
 * the chosen node id to the server and hands the returned node list to prepareStartService. The
 * selected node and mode live in SpfAgent preferences ("line_node_id", "vpn_global_button" and
 * related keys); loadNodeList and connectVPN write them and updateConnLine reads them. Service
 * state arrives through updateUi, connException and reConnException, and isSwitchMode mutes
 * updateUi while a line or mode switch is in flight.
 */
package com.peltara.hurricane.c_main

import com.fy.baselibrary.aop.AopHelper
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.drarinor.common.widget.NotifyHelper
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.aop.annotation.ClickFilter
import com.fy.baselibrary.permission.OnPermission
import com.fy.baselibrary.permission.PermissionBean
import com.fy.baselibrary.permission.PermissionFragment
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.retrofit.ServerException
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.drawable.TintUtils
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.fy.baselibrary.utils.notify.L
import com.fy.baselibrary.utils.notify.N
import com.fy.baselibrary.utils.notify.T
import com.fy.baselibrary.utils.os.OSUtils
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.ConnectVpnData
import com.google.gson.reflect.TypeToken
import com.peltara.hurricane.a_bean.AdvertisingBean
import com.peltara.hurricane.a_bean.PopularAppBean
import com.peltara.hurricane.a_bean.PopularAppLists
import com.peltara.hurricane.a_bean.VpnNode
import com.peltara.hurricane.a_bean.VpnNodeBean
import com.peltara.hurricane.databinding.MainHomeFmBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.dialog.SystemVersionTipsDialog
import com.peltara.hurricane.z_comm.dialog.VipLevelDialog
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mState, isServiceStarted, connection, nodeList, stopUpdateUi and prepareStartService are not
 * declared here, so they come from VpnBaseFragment, as do the vdb binding and the vm view model.
 */
class HomeFragment : VpnBaseFragment<MainModel, MainHomeFmBinding>() {
    /**
     * Replaced wholesale on each successful loadNodeList; showLineDialog opens only when it is
     * non-empty, and the VIP fallback in connectVPN reads index 0.
     */
    val mNodeList: MutableList<VpnNode> = ArrayList()
    var adapter: HomePopularPagerAdapter? = null
    val mPageColumn = 5//页面列数快捷方式数量
    /**
     * Throttles the kill-switch notification in connException; the stamp is refreshed even on
     * suppressed calls, so only a quiet gap of two minutes lets the next one through.
     */
    private var connExceptionTime = 0L//vpn 连接异常发送通知的时间
    /**
     * Set by both LineDialog callbacks and cleared in connectVPN's onError and onComplete.
     */
    var isSwitchMode = false//切换线路/模式过程中的状态，期间不更新 UI
    /**
     * Flips the mode named in the disconnect report inside connectVPN.
     */
    var isModeModify = false//切换模式的修改状态
    /**
     * Zero means no measurement is pending; updateUi and the stop polling only report elapsed time
     * when it is non-zero.
     */
    var startConnectTime = 0L//vpn 开始连接的时间戳

    override fun setContentLayout() = R.layout.main_home_fm

    @ClickFilter
    override fun onClick(v: View?) {
        // Second guard against repeated taps, on top of the @ClickFilter aspect.
        if (AopHelper.isFastClick(this)) return
        when (v?.id) {
            R.id.imgAdvertising -> {

            }
            R.id.imgCloseAdvertising -> {
                vdb.advertisingLayout.visibility = View.GONE
            }
            R.id.selectLine -> {
                ReportUtils.report(ReportBean("homePage_selectMode_click"))
                // The button is disabled for the whole connectVPN chain plus 3000 ms, so the
                // selector cannot open mid-switch.
                if (vdb.btnVpnConn.isEnabled) showLineDialog()
            }
            R.id.btnVpnConn -> {
                // State 5 is what connException sets after a failure in state 2; a short tap only
                // hints, and the long-press listener in initView does the closing.
                if (mState == 5) {
                    T.show(R.string.longPressClose)
                } else if (!isServiceStarted && SpfAgent.init().getInt("line_node_id") == -1) {
                    showLineDialog()
                    T.show(R.string.pleaseSelectArea)
                } else {
                    val bean = PermissionBean()
                    val permissionArray = ArrayList(
                        arrayListOf(
                            Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.BIND_VPN_SERVICE
                        )
                    )
                    // The overlay permission is requested only when the SDK level is exactly Q.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        permissionArray.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    }
                    bean.value = permissionArray.toTypedArray<String>()
                    bean.gravity = Gravity.CENTER
                    bean.firstRefuseMsg = ResUtils.getStr(R.string.permissionTips)
                    bean.showCancelBtn = false
                    // Only an all-granted result reaches connectVPN, passing isServiceStarted as
                    // isClose, so the same button closes a running service and connects a stopped
                    // one.
                    PermissionFragment.runPermissionRequest(activity, bean, object : OnPermission {
                        override fun hasPermission(list: MutableList<String>?, isAllSuccess: Boolean) {
                            if (isAllSuccess) {
                                ReportUtils.report(ReportBean("auth_pop_auth_success"))
                                connectVPN(isServiceStarted)
                            } else {
                                ReportUtils.report(ReportBean("auth_pop_auth_fail"))
                            }
                        }

                        override fun noPermission(list: MutableList<String>?) {
                            ReportUtils.report(ReportBean("auth_pop_auth_fail"))
                        }
                    })

                }
            }
        }
    }

    /**
     * 更新连接、模式状态
     */
    fun updateConnLine() {
        // Reads preferences only and writes nothing back, so each caller can refresh the views
        // after changing a key.
        vdb?.apply {
            ImgLoadUtils.loadImage(
                CustomCacheKey(SpfAgent.init().getString("line_node_img")),
                R.drawable.icon_best, imgVpnNode
            )

            if (SpfAgent.init().getInt("line_node_id") == -1) {

                txtLineName.setText(R.string.pleaseSelectArea)

            } else {
                // Shows the part after the first underscore: "US_Dallas" displays "Dallas", while
                // a name with no underscore is shown whole.
                val split = SpfAgent.init().getString("line_node_name").split("_");
                if (split.size > 1)
                    txtLineName.text = split[1]
                else
                    txtLineName.setText(SpfAgent.init().getString("line_node_name"))

            }

            // -1 selects the intelligent-mode label and icon; every other value, including 1,
            // shows all-mode.
            val type = SpfAgent.init().getInt("vpn_global_button")
            when (type) {
                -1 -> {
                    txtMode.setText(R.string.intelligentMode)
                }
                else -> {
                    txtMode.setText(R.string.allMode)
                }
            }
            val attachId =
                if (type == -1) (R.drawable.main_home_ai) else (R.drawable.main_home_all);
            TintUtils.setTxtIconLocal(txtMode, TintUtils.getDrawable(attachId, 0), 1)
        }


    }

    /**
     * ViewPager2 pages are 0-based while the indicator index is 1-based, so page 0 lights dot 1.
     */
    private val listener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            vdb?.slidingIndicator?.switchIndex(position + 1)
        }
    }

    /**
     * The base setup runs first so vdb and vm exist before the ad request and view wiring use
     * them.
     */
    override fun initData(viewModel: MainModel, dataBinding: MainHomeFmBinding, savedInstanceState: Bundle?) {
        super.initData(viewModel, dataBinding, savedInstanceState)
        getAdvertising()
        initView()
    }

    fun initView() {

        // The tag string must match the dispose call in onDestroy. "closeVpn" acts only while the
        // service runs; "updateNodeMode" reports the new mode, refreshes the labels and warns with
        // a toast.
        RxBus.getInstance().register("HomeFragment.RxBus", String::class.java) {
            if (it == "closeVpn" && isServiceStarted) {
                connectVPN(true)
            } else if (it == "updateNodeMode") {
                val s = if (SpfAgent.init()
                        .getInt("vpn_global_button") == -1
                ) "homePage_appMode_disConnect" else "homePage_globalMode_disConnect"
                ReportUtils.report(ReportBean(s))
                updateConnLine()
                AppCommUtils.getToastBuildWarning(R.string.allModeTips).show()

            }

        }
        vdb.imgAdvertising.setOnClickListener(this)
        vdb.imgCloseAdvertising.setOnClickListener(this)
        vdb.selectLine.setOnClickListener(this)
        vdb.btnVpnConn.setOnClickListener(this)
        // Resetting mState from 5 to 2 first sends connectVPN's first flatMap into the stop branch
        // (state below 4); returning true consumes the press, so no click follows.
        vdb.btnVpnConn.setOnLongClickListener {
            if (mState == 5) {
                mState = 2
                connectVPN(true)
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Runs on every resume: the switch animation, node list and quick-launch grid are refreshed,
     * though the grid is rebuilt only when its data version changed.
     */
    override fun onResume() {
        super.onResume()
        vdb.vpnSwitch.runAnim(isServiceStarted)
        loadNodeList()
        vm.reportLinkTime()
        initPopularAppRv()
    }

    /**
     * The page callback is removed before super, and the RxBus subscription is disposed by the
     * same tag it was registered with.
     */
    override fun onDestroy() {
        vdb?.rvViewPager2?.unregisterOnPageChangeCallback(listener)
        super.onDestroy()
        RxBus.getInstance().dispose("HomeFragment.RxBus")
    }


    fun showLineDialog() {
        if (mNodeList.size > 0) {
            LineDialog()
                .setNodeList(mNodeList, object : LineDialog.OnLineSelectedListener {
                    // With the service running, connectVPN(false) stops it and then connects to
                    // the new node in the same chain; otherwise performClick sends the user
                    // through the permission path.
                    override fun onLineSelected() {
                        updateConnLine()
                        isSwitchMode = true
                        if (isServiceStarted) {
                            connectVPN(isClose = false)
                        } else {
                            vdb?.btnVpnConn?.performClick()
                        }
                    }

                    // A mode change on a stopped service is only stored; a running one reconnects
                    // so the new mode takes effect.
                    override fun onSwitchMode() {
                        updateConnLine()
                        isSwitchMode = true
                        isModeModify = true
                        if (isServiceStarted) {
                            connectVPN(isClose = false)
                        }

                    }

                })
                .show(childFragmentManager, "LineDialog")
        } else {
            // With no nodes loaded yet, the list is fetched first and the dialog opens once a
            // non-empty list arrives.
            loadNodeList(isOpenLineDialog = true)
        }

    }

    /**
     * Ignored while isSwitchMode is set so the interim stop of a switch does not flash the stopped
     * UI; state 2 shows connected, state 4 shows stopped and hides the kill-switch view.
     */
    override fun updateUi() {
        L.e("Callback.Stub--》", "---------略略略----------》")
        if (isSwitchMode) return
        if (mState == 2) {
            vdb?.vpnSwitch?.setProgress(13)
            AppCommUtils.getToastBuildSuccess(R.string.vpnConnSuccess).show()
            if (startConnectTime != 0L) {

                // Reports the time from request to connected, then restarts the clock so the later
                // disconnect report measures connected time.
                vm.structureParams(nodeList, System.currentTimeMillis() - startConnectTime, 1)
                startConnectTime = System.currentTimeMillis()
            }
        } else if (mState == 4) {
            if (vdb != null) {
                vdb.vpnSwitch.setProgress(11)
                (activity as MainActivity).showKillSwitch(false)
            }

        }
        // The quick-launch adapter receives the service flag on every update, not only on state
        // changes.
        adapter?.setServiceStarted(isServiceStarted)

    }

    override fun connException() {

        // Returns before any state change or notification when the killSwitchEnable preference is
        // true.
        if (SpfAgent.init().getBoolean("killSwitchEnable")) return
        // Only a connected state moves to 5; other states keep their value but may still notify
        // below.
        if (mState == 2) {
            mState = 5
            (activity as MainActivity).showKillSwitch(true)
            vdb?.vpnSwitch?.setProgress(14)
        }

        // 1000 * 60 * 2 = 120000 ms. Exceptions at 0 s, 60 s and 150 s notify once: 60 s is
        // suppressed and moves the stamp, so 150 s is only 90 s later and is suppressed too.
        if (System.currentTimeMillis() - connExceptionTime < 1000 * 60 * 2) {
            connExceptionTime = System.currentTimeMillis()
            return
        }
        connExceptionTime = System.currentTimeMillis()
        // The map step posts the notification on an io thread; the emitted empty string is
        // discarded by the observer.
        Observable.just("")
            .map {
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                NotifyHelper.sendKillSwitchNotification(
                    context,
                    ResUtils.getStr(com.fy.img.picker.R.string.app_name),
                    ResUtils.getStr(R.string.killSwitchNotify),
                    intent
                )
                ""
            }.subscribeOn(Schedulers.io()).subscribe(object : CommObserver<String>() {
                override fun onSuccess(t: String) {
                }
            })

    }

    /**
     * Clears the sslLocalException flag in every case; state, view and notification are restored
     * only while the service runs.
     */
    override fun reConnException() {

        SpfAgent.init().remove("sslLocalException", false)
        if (isServiceStarted) {
            N.cancelNotify(230615)
            // Callbacks may arrive off the main thread, so the state and views change inside
            // runOnUiThread.
            activity?.runOnUiThread {
                mState = 2
                (activity as MainActivity).showKillSwitch(false)
                vdb.vpnSwitch.setProgress(13)
            }

        }

    }

    override fun connectVPN(isClose: Boolean, delayTime: Long) {

        // Version and membership checks apply only to connecting, never to closing.
        if (!isClose) {
            if (!OSUtils.isAndroid6()) {
                SystemVersionTipsDialog().show(childFragmentManager, "SystemVersionTipsDialog")
                return
            }
            // Level 1 users on a kind-1 node or mode 1 are forced back to mode -1 before the
            // dialog shows, and no connection starts.
            if (SpfAgent.init().getInt("user_level") == 1 &&
                (SpfAgent.init().getInt("line_node_kind") == 1 || SpfAgent.init()
                    .getInt("vpn_global_button") == 1)
            ) {
                SpfAgent.init().saveInt("vpn_global_button", -1).commit(false)
                updateConnLine()
                VipLevelDialog()
                    .setNoticeContent(ResUtils.getStr(R.string.upgradationLine))
                    .setReSelectLine {
                        if (mNodeList.size > 0) {
                            SpfAgent.init()
                                .saveInt("line_node_id", mNodeList[0].id)
                                .saveInt("line_node_kind", mNodeList[0].kind)
                                .saveString(
                                    "out_region_code",
                                    mNodeList[0].out_region_code
                                )
                                .saveString(
                                    "in_region_code",
                                    mNodeList[0].in_region_code
                                )
                                .saveString("line_node_img", mNodeList[0].abbr_url)
                                .saveString("line_node_name", mNodeList[0].nodeName)
                                .commit(false)
                            // The retry re-enters these checks; with the mode now -1, it blocks
                            // again only if mNodeList[0].kind is 1.
                            connectVPN(isClose, delayTime)
                        }
                    }
                    .show(childFragmentManager, "VipLevelDialog")
                return
            }
        }
        // Re-enabled 3000 ms after the chain ends, in onComplete, which onError also calls.
        vdb.btnVpnConn.isEnabled = false
        AppCommUtils.isSwitchLine = true
        vdb.vpnSwitch.start(if (isClose) 11 else 12)

        // Captured once so the lifecycle binding below and the request use the same activity
        // reference.
        val activity = activity
        // The whole chain waits delayTime on an io thread before choosing a branch.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap {

                if (delayTime > 500) {
                    stopUpdateUi = true
                    L.e("reLoadService", "2 " + stopUpdateUi)
                }
                // States below 4 take the stop branch; 4 and above take the connect precheck.
                if (mState < 4) {
                    ReportUtils.report(ReportBean("homePage_disConnect_click"))

                    // While isModeModify is set the test is inverted, so a mode switch reports the
                    // opposite event name from a plain disconnect.
                    val disconnectEvent: String = if (isModeModify) {
                        if (SpfAgent.init()
                                .getInt("vpn_global_button") != -1
                        ) "homePage_appMode_disConnect" else "homePage_globalMode_disConnect"
                    } else {
                        if (SpfAgent.init().getInt("vpn_global_button") == -1
                        ) "homePage_appMode_disConnect" else "homePage_globalMode_disConnect"
                    }
                    ReportUtils.report(ReportBean(disconnectEvent))
                    // Ticks at 0 to 4 s each call stopRunner; tick 4 forces Core.stopService and
                    // state 4, and takeUntil ends at the first tick that sees state 4, so the stop
                    // lasts at most about four seconds.
                    Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .take(5)
                        .takeUntil {
                            connection.stopRunner()
                            if (it == 4L) {
                                Core.stopService()
                                mState = 4
                                isServiceStarted = false
                            }
                            // takeUntil completes on the first tick where state is 4, so this
                            // disconnect report is sent at most once per chain.
                            if (mState == 4 && startConnectTime != 0L) {

                                vm.structureParams(
                                    nodeList,
                                    System.currentTimeMillis() - startConnectTime,
                                    0,
                                    1
                                )
                            }

                            return@takeUntil mState == 4
                        }
                } else {
                    // This test uses user_level below 2, wider than the level-1 check above; a
                    // kind-1 node then fails with code 1301 and no request is made.
                    if (SpfAgent.init()
                            .getInt("user_level") < 2 && SpfAgent.init()
                            .getInt("line_node_kind", 0) == 1
                    ) {
                        Observable.error<Long>(
                            ServerException(
                                ResUtils.getStr(R.string.tipsPremiumExclusive),
                                1301
                            )
                        )
                    } else
                        Observable.just(-1L)
                }
            }
            .flatMap {
                // Runs once per item from the first step, so during a stop it sees every polling
                // tick.
                if (mState < 4) {
                    // Ticks taken before the service reaches state 4 yield an empty
                    // ConnectVpnData, which onSuccess drops because its token is empty.
                    Observable.just(ConnectVpnData("", "", "", 0, arrayListOf(), 0, "", "", ""))
                } else if (mState == 4 && !isClose) {
                    // This is where a line switch connects: the tick that reached state 4 with
                    // isClose false posts the stored node id.
                    ReportUtils.report(ReportBean("homePage_connect_click"))

                    startConnectTime = System.currentTimeMillis()
                    val map = AppCommUtils.getCommMap()
                    map["node_info_id"] = SpfAgent.init().getInt("line_node_id")
                    HttpUtils.httpPost(
                        this@HomeFragment.activity,
                        ConnectVpnData::class.java,
                        "api/client/society_v2/nodes/connect2",
                        map
                    ).subscribeOn(Schedulers.io()).onErrorResumeNext { t: Throwable ->
                        ReportUtils.report(
                            ReportBean(
                                "conn_service_request",
                                msg = t.javaClass.name + " " + (t.message ?: "")
                            )
                        )
                        // The failure is reported here and re-thrown, so onError still resets the
                        // UI.
                        return@onErrorResumeNext Observable.error<ConnectVpnData>(t)
                    }

                } else if (isClose) {
                    // A finished close is routed to onError as code -110 so the UI resets; onError
                    // skips the report for that code.
                    Observable.error<ConnectVpnData>(
                        ServerException(
                            ResUtils.getStr(R.string.closedVpnConn),
                            -110
                        )
                    )
                } else {
                    // Covers states above 4 with isClose false; the empty data makes onSuccess a
                    // no-op.
                    Observable.just(ConnectVpnData("", "", "", 0, arrayListOf(), 0, "", "", ""))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(if (activity != null) RxHelper.bindToLifecycle(activity) else null)
            .subscribe(object : CommObserver<ConnectVpnData>() {
                // Clears both switch flags before updateUi so the refresh is not muted, then calls
                // onComplete to start the re-enable delay.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    (t as? ServerException)?.let {
                        if (it.code != -110) ReportUtils.report(
                            ReportBean(
                                "conn_service_request",
                                msg = t.javaClass.name + " " + (t.message ?: "")
                            )
                        )
                    }
                    isSwitchMode = false
                    isModeModify = false
                    updateUi()
                    onComplete()
                }

                override fun onSuccess(connVpnData: ConnectVpnData) {

                    // Placeholder results and replies without a session token end here without
                    // saving or starting anything.
                    if (TextUtils.isEmpty(connVpnData.proxy_session_token)) return

                    vm.saveConnVpnData(connVpnData)
                    ReportUtils.report(ReportBean("conn_service_request", msg = "success"))
                    prepareStartService(connVpnData.node_list)
                    ReportUtils.report(ReportBean(if (SpfAgent.init()
                            .getInt("vpn_global_button") == -1
                    ) "homePage_appMode_connect" else "homePage_globalMode_connect"))

                }

                // The flags clear at once, but isSwitchLine and the button wait 3000 ms on the
                // button's handler.
                override fun onComplete() {
                    super.onComplete()
                    isSwitchMode = false
                    isModeModify = false
                    vdb?.btnVpnConn?.postDelayed({
                        AppCommUtils.isSwitchLine = false
                        vdb?.btnVpnConn?.isEnabled = true
                    }, 3000)
                }
            })
    }


    /**
     * On success the dialog is reopened only when the caller asked for it, the list is non-empty
     * and the fragment is still resumed.
     */
    fun loadNodeList(isOpenLineDialog: Boolean = false) {


        val map = AppCommUtils.getCommMap()
        HttpUtils.httpGet(
            activity,
            VpnNodeBean::class.java,
            "api/client/society_v2/nodes/node_list",
            map
        ).flatMap {
            // The saved node is looked up with a probe VpnNode that carries only the stored id.
            val list = ArrayList(it.page_datas)
            val contains = list.contains(VpnNode(id = SpfAgent.init().getInt("line_node_id")))

            // A stale or missing selection is replaced by the first node; an empty list leaves the
            // stored keys untouched.
            if (list.size > 0 && !contains) {
                SpfAgent.init()
                    .saveInt("line_node_id", list[0].id)
                    .saveInt("line_node_kind", list[0].kind)
                    .saveString("out_region_code", it.page_datas[0].out_region_code)
                    .saveString("in_region_code", it.page_datas[0].in_region_code)
                    .saveString("line_node_img", it.page_datas[0].abbr_url)
                    .saveString("line_node_name", it.page_datas[0].nodeName)
                    .commit(false)
            }
            // A known node keeps its selection, but its icon URL is refreshed from the server
            // copy.
            if (contains) {
                val savedIndex =
                    list.indexOf(VpnNode(id = SpfAgent.init().getInt("line_node_id")))
                SpfAgent.init()
                    .saveString("line_node_img", list[savedIndex].abbr_url).commit(false)
            }
            Observable.just(list)

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<List<VpnNode>>() {

                override fun onSuccess(t: List<VpnNode>) {
                    mNodeList.clear()
                    mNodeList.addAll(t)
                    updateConnLine()
                    if (isOpenLineDialog && mNodeList.size > 0 && isResumed) showLineDialog()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    L.e("net", "onError() 获取 vpn 节点 数据" + t::class.java.canonicalName)
                }
            })
    }

    fun getAdvertising() {

        val map = AppCommUtils.getCommMap()
        map["type"] = 7;
        HttpUtils.httpGet(
            activity,
            AdvertisingBean::class.java,
            "api/client/society_v2/commons/advertisements/type",
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<AdvertisingBean>() {
                override fun onSuccess(t: AdvertisingBean) {
                }
            })

    }

    /**
     * 创建快速入口
     */
    fun initPopularAppRv() {
        // Runs on a GlobalScope background dispatcher; the list comes from the preference cached
        // under the endpoint path, or from the bundled asset when that string is empty.
        GlobalScope.launch {
            var hotAppString = SpfAgent.init().getString("api/client/society_v2/commons/hot_app_list_v2", "");
            val type = object : TypeToken<PopularAppLists>() {}.type
            var data: PopularAppLists
            if (TextUtils.isEmpty(hotAppString)) {
                data = GsonUtils.jsonToObj<PopularAppLists>(
                    ResUtils.getAssetsJson("hotAppData.json"),
                    type
                )
            } else {
                data = GsonUtils.jsonToObj<PopularAppLists>(
                    hotAppString,
                    type
                )
            }
            // Parsed fresh on each call, so the trailing "more" entry is appended once per build.
            data.list.add(PopularAppBean("更多", R.drawable.main_app_more))
            // An existing adapter holding the same version skips the rebuild.
            if (adapter != null && adapter?.getHot_appVersion() == data.version) return@launch

            withContext(Dispatchers.Main) {
                //页数
                val context = context ?: return@withContext
                val listData = data.list
                // Ceiling division: 13 entries at 5 per page give 2 + 1 = 3 pages; 10 entries give
                // exactly 2.
                val pageCount = listData.size / mPageColumn + if (listData.size % mPageColumn > 0) 1 else 0
                vdb.slidingIndicator
                    .setDotBg(
                        TintUtils.getTintDrawable(
                            R.drawable.shape_tag_oval,
                            0,
                            R.color.home_ovl_indicator_dot
                        )
                    )
                    .setIvSlidingBg(
                        TintUtils.getTintDrawable(
                            R.drawable.shape_tag_oval,
                            0,
                            R.color.home_ovl_indicator
                        )
                    )
                    .setNumber(pageCount)
                    .show()

                // One placeholder per page; each page takes its slice of listData through
                // setPageColumn.
                val objects = ArrayList<PopularAppBean>()
                for (index in 0 until pageCount) {
                    objects.add(PopularAppBean())
                }
                vdb.rvViewPager2.apply {
                    registerOnPageChangeCallback(listener)//设置监听位置变化
                    // Kept in the field so updateUi can push service state and the version check
                    // can skip later rebuilds.
                    this@HomeFragment.adapter = HomePopularPagerAdapter(context, objects)
                        .setServiceStarted(isServiceStarted)
                        .setPageColumn(mPageColumn)
                        .setListData(listData, data.version)
                        .setOnSwitchLine { showLineDialog() }.setActivity(activity)
                    adapter = this@HomeFragment.adapter
                }
            }
        }
    }
}
