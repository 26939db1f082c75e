/*
 * Runs the VPN connection lifecycle for a fragment base class: it binds to the shadowsocks service
 * while the fragment lives, asks for VPN consent, builds a Profile from saved preferences and
 * starts or stops the service. Service callbacks feed changeState, which keeps state, mState and
 * isServiceStarted in step and calls the subclass's updateUi. The usual path is
 * prepareStartService, then onActivityResult, then toggleService, then Core.startService. After
 * that, stateChanged and revMsg carry progress back. revMsg also drives the failure and reconnect
 * hooks and hands node-choice messages to NodeSwitch, which stores them in the database and
 * uploads them.
 */
package com.peltara.hurricane.c_main

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.ArrayMap
import androidx.databinding.ViewDataBinding
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.bean.UserNodeLogBean
import com.drarinor.common.db.AppDatabase
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.notify.L
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Node
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.utils.BaseUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.File
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Subclasses supply connException, reConnException, connectVPN and updateUi, and receive every
 * service callback through this class.
 */
abstract class VpnBaseFragment<VM : BaseViewModel, VDB : ViewDataBinding>: BaseFragment<VM, VDB>(), ShadowsocksConnection.Callback {

    /**
     * Holds the profile that toggleService built most recently, so the 13111 branch of
     * onActivityResult can restart with it; that branch does nothing while it is still null.
     */
    private var mProfile: Profile? = null
    /**
     * This code is used both for the system consent screen and for the direct onActivityResult
     * call that prepareStartService makes when consent already exists.
     */
    private val START_VPN_SERVICE_REQUEST_CODE = 1986
    /**
     * This is the last state the service reported; toggleService reads canStop from it to choose
     * between stopping and starting.
     */
    private var state = BaseService.State.Idle

    val connection = ShadowsocksConnection(true)
    /**
     * A value of 0 means no failure is pending; otherwise it holds the time of the first failure
     * message seen in revMsg, which spaces the reconnect at least 10 seconds after that failure.
     */
    private var reConnExceptionTime : Long = 0L

    /**
     * The asset copy runs on GlobalScope, so it is not tied to the fragment's lifecycle and may
     * still be running when the first toggleService call happens.
     */
    override fun initData(viewModel: VM, dataBinding: VDB, savedInstanceState: Bundle?) {
        GlobalScope.launch {
            BaseUtils().copyAsset(mContext, "acl")
        }
    }


    override fun onStart() {
        super.onStart()
        connection.connect(mContext, this)
        // The 5000 ms bandwidth timeout is set right after each bind made in onStart.
        connection.bandwidthTimeout = 5000
    }

    override fun onDestroy() {
        super.onDestroy()
        connection.disconnect(mContext)
    }

    /**
     * On a denied consent result, the code reports the failure, resets to the disconnected code 4
     * and refreshes the UI, and the return skips the rest; on a granted result it calls
     * toggleService.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK && requestCode == START_VPN_SERVICE_REQUEST_CODE) {
            ReportUtils.report(ReportBean("conn_service_permission",status = "fail"))
            isServiceStarted = false
            mState = 4
            updateUi()
            return
        }
        if (requestCode == START_VPN_SERVICE_REQUEST_CODE) {
            ReportUtils.report(ReportBean("conn_service_permission",status = "success"))
            toggleService()
        }

        // 没有权限时执行
        if (requestCode == 13111 && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P) {
            if (Settings.canDrawOverlays(mContext)){
                mProfile?.let {
                    ReportUtils.report(ReportBean("conn_service_permission",status = "success"))
                    Core.startService(it)
                }
            }
        }else if (requestCode == 13111) {
            ReportUtils.report(ReportBean("conn_service_permission",status = "fail"))
        }
    }

    /**
     * The list is replaced on each prepareStartService call, passed into every Profile, and
     * indexed by NodeSwitch when a node-choice message arrives.
     */
    var nodeList = arrayListOf<Node>()
        private set

    /**
     * This flag is set true on Connected and false on Stopped or on denied consent.
     */
    var isServiceStarted:Boolean = false
    var mState = 4  //1:正在连接，2：连接成功，3：断开中,4：断开
    /**
     * changeState calls updateUi only while this is true; it is cleared when a Stopped state with
     * the reLoadService flag triggers a rebind.
     */
    var stopUpdateUi = true

    /**
     * When prepare returns null, consent already exists, so a synthetic RESULT_OK is posted to
     * reuse the same path. If the activity is null, nothing starts.
     */
    fun prepareStartService(node_list: List<Node>) {
        nodeList.clear()
        nodeList.addAll(node_list)
        val intent = VpnService.prepare(mContext)
        if (intent != null) {
            startActivityForResult(intent, START_VPN_SERVICE_REQUEST_CODE)
        } else {
            activity?.runOnUiThread {
                onActivityResult(START_VPN_SERVICE_REQUEST_CODE, Activity.RESULT_OK, null)
            }
        }
    }


    /**
     * This stops the service whenever the current state allows stopping; otherwise it builds a
     * fresh profile and starts it.
     */
    fun toggleService() {
        if (state.canStop) {
            Core.stopService()
        } else {
            var route = getAclRoute()
            // The session string joins account id, session id and token with "|"; for example,
            // account 42, session "s" and token "t" give "42|s|t", and a missing account id
            // becomes 0.
            var socksSession = SpfAgent.init().getInt("socks_account_id", 0).toString()+"|"+ SpfAgent.init().getString(
                "socks_session_id")+"|"+ SpfAgent.init().getString(
                "socks_session_token")

            var nodeString= SpfAgent.init().getString("cdn_setting")
            var xrayPluginPath = File(mContext.applicationInfo.nativeLibraryDir, "libxray.so").absolutePath
            // The profile is rebuilt on each start and kept in mProfile for the overlay-permission
            // restart.
            this.mProfile = Profile(100, "xxxx", "", 0, "", "",route, "dns.google", false, allAclAllowConnection = false, forceStartInServerContainer =  false, individualConnection = false, robotsConnection = false,
                plugin = "", plugin_version = "", percent = 0L, split_count = 0, session_id = 0, capacity = 0, iSeedingRate = false,custom_param = socksSession,nodeList = nodeList, cdnRegionIp = nodeString, xrayPluginPath = xrayPluginPath)
            ReportUtils.report(ReportBean("homePage_connect2_startVpn"))
            Core.startService(mProfile)
        }
    }
    // 判断是否是gfw模式
    fun getAclRoute(): String {
        var shareDir = FileUtils.getFilesDir()
        var aclName = "global"
        if (SpfAgent.init().getInt("vpn_global_button") == -1) {

            var outRegion = SpfAgent.init().getString("out_region_code")
            var inRegion = SpfAgent.init().getString("in_region_code")
            // Example: out "US" and in "CN" give gfwlist, because
            // Locale.SIMPLIFIED_CHINESE.country is "CN".
            if (!outRegion.startsWith(Locale.SIMPLIFIED_CHINESE.country) && inRegion.startsWith(
                    Locale.SIMPLIFIED_CHINESE.country
                )
            ) {
                aclName = "gfwlist"
            } else if (!outRegion.startsWith(Locale.KOREA.country) && !outRegion.startsWith(
                    Locale.SIMPLIFIED_CHINESE.country
                ) && inRegion.startsWith(
                    Locale.KOREA.country
                )
            ) {

                // Saving 1 here makes every later call skip the region checks and return global;
                // the broadcast lets listeners refresh the mode shown.
                SpfAgent.init().saveInt("vpn_global_button", 1)
                    .commit(true)
                RxBus.getInstance().send("updateNodeMode")

                aclName = "gfwlist_o2K"
            } else if (outRegion.startsWith(Locale.SIMPLIFIED_CHINESE.country) && !inRegion.startsWith(
                    Locale.SIMPLIFIED_CHINESE.country
                )
            ) {
                aclName = "gfwlist_o2"
            } else {
                // For any other pair, such as out "CN" and in "CN", this call still returns global
                // but the mode is switched for later calls.
                SpfAgent.init().saveInt("vpn_global_button", 1)
                    .commit(true)
                RxBus.getInstance().send("updateNodeMode")
            }
        }
        return shareDir + aclName + ".acl"
    }

    /**
     * Messages beginning with conn_service may carry a status after "^_^": "conn_service_x^_^fail"
     * reports event conn_service_x with status fail. With no separator, or with more than one, the
     * whole message becomes the event name.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        L.i("revMsg:stateChanged", "state：$state  --》 $msg")
        changeState(state, msg,false)
        if (msg != null && msg.startsWith("conn_service")){
            val status = msg.split("^_^")
            if (status.size == 2){
                ReportUtils.report(ReportBean(status = status[1],eventName = status[0]))
            }else{
                ReportUtils.report(ReportBean(msg))
            }
        }
    }



    /**
     * If the reLoadService flag is 1, the subclass reconnects after 2000 ms and the flag is
     * removed so this happens once per set. The service state is then mirrored by ordinal.
     */
    override fun onServiceConnected(service: IShadowsocksService) {
        if (ACache.get().getAsInt("reLoadService") == 1){
            L.e("reLoadService","1 "+stopUpdateUi)
            connectVPN(false,2000)
            ACache.get().remove("reLoadService")
        }
        try {
            L.i("revMsg:stateChanged 1","state" + service.state)
            // service.state is read as an index into State.values(), so the service's ordering
            // must match this enum; on RemoteException the previous state stays.
            changeState(BaseService.State.values()[service.state],"",false)
        } catch (e: RemoteException) {
        }
    }

    /**
     * Idle matches no branch in changeState, so only the state field changes and mState keeps its
     * old value.
     */
    override fun onServiceDisconnected() {
        val state = BaseService.State.Idle
        L.i("revMsg：stateChanged 2","state" + state)
        changeState(state, "",true)
    }

    /**
     * Rebinding makes onServiceConnected fire again. changeState also calls this method for the
     * reLoadService restart.
     */
    override fun onBinderDied() {
        ReportUtils.report(ReportBean("homePage_connect2_onBinderDied"))
        L.e("onBinderDied","-----> service bind disconnect")
        connection.disconnect(mContext)
        connection.connect(mContext, this)
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {

    }

    override fun trafficPersisted(profileId: Long) {

    }
    /**
     * Any listed failure message acts only when no failure is pending: it records the time,
     * persists sslLocalException=1, calls connException and reports. A later
     * server_connect_success with that flag set calls reConnException only if more than 10 s have
     * passed. For example, a failure at 1000 ms followed by success at 5000 ms waits, while
     * success at 12000 ms proceeds.
     */
    override fun revMsg(info: String?) {
        if (info != null){
            if (SpfAgent.init().getInt("sslLocalException", -1) == 1 && info == "server_connect_success"){
                if (System.currentTimeMillis() - reConnExceptionTime > 10 * 1000) {
                    // The timestamp is cleared so the next failure message is handled again. A
                    // timestamp of 0 with the flag still persisted makes the difference the whole
                    // clock value, so the reconnect fires at once.
                    reConnExceptionTime = 0L
                    reConnException()
                }
            }else if (info == "token_handshake_failed"
                || info == "http_tls_handshake_failed"
                || info == "user_level_not_match_server"
                || info == "user_service_expired"
                || info == "vpn_service_restart"){
                if (reConnExceptionTime == 0L) {
                    reConnExceptionTime = System.currentTimeMillis()
                    SpfAgent.init().saveInt("sslLocalException", 1).commit(false)
                    connException()
                    ReportUtils.report(ReportBean(eventName = "kill_switch_fail",status = info))
                }
            }
            // This check runs regardless of the branches above.
            if (info.startsWith("report_choose_node")){
                NodeSwitch.cacheNodeSwitch(info,nodeList)
            }

            L.i("revMsg",info)
        }
    }
    abstract fun connException()
    /**
     * The default delay is 500 ms; onServiceConnected passes 2000 ms for a reload.
     */
    abstract fun connectVPN(isClose: Boolean, delayTime: Long = 500L)
    abstract fun reConnException()
    /**
     * Connected sets the started flag and code 2, refreshes the UI, reports, and probes two URLs.
     * Stopped sets code 4, reports a close, and, if reLoadService is 1, disables UI updates and
     * rebinds. Idle changes nothing beyond the stored state.
     */
    fun changeState(state: BaseService.State, message: String?,animate:Boolean) {
        this.state = state
        if (state == BaseService.State.Connected) {
            isServiceStarted = true
            mState = 2
            if (stopUpdateUi)
                updateUi()
            ReportUtils.report(ReportBean("conn_service_type" , status = "success"))
            probeUrl("https://www.baidu.com")
            probeUrl("https://www.google.com")
        } else if (state == BaseService.State.Connecting) {
            mState = 1
        } else if (state == BaseService.State.Stopping) {
            mState = 3
        } else if (state == BaseService.State.Stopped) {
            mState = 4
            isServiceStarted = false
            if (stopUpdateUi)
                updateUi()
            ReportUtils.report(ReportBean("conn_service_type" , status = "close"))
            if (ACache.get().getAsInt("reLoadService")==1){
                L.e("reLoadService","1 "+stopUpdateUi)
                stopUpdateUi = false
                onBinderDied()
            }

        }
    }
    abstract fun updateUi()

    /**
     * After a 2 s delay, this sends a GET with 8 s connect and read timeouts and reports
     * "domain:success", the response message, or the exception message. It runs on GlobalScope, so
     * it can outlive the fragment.
     */
    fun probeUrl(domain:String){
        GlobalScope.launch {
            delay(2000)
            var connection: HttpURLConnection? = null
            try {
                val url = URL(domain)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 8000
                connection.readTimeout = 8000
                connection.connect()

                // 返回数据
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    ReportUtils.report(ReportBean("openURL",status = "$domain:"+ "success"))
                }else{
                    ReportUtils.report(ReportBean("openURL",status = "$domain:"+connection.responseMessage))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ReportUtils.report(ReportBean("openURL",status = "$domain:"+e.message))
            } finally {
                connection?.disconnect()
            }
        }
    }


    /**
     * This is a process-wide singleton, so every fragment instance shares its mutex and database
     * logic.
     */
    object NodeSwitch{
        /**
         * The Gson target type used to parse the JSON after the node-choice prefix.
         */
        val type: Type = object : TypeToken<ArrayMap<String, Any>>() {}.type
        var reportMainMutex = Mutex()
            private set

        @Synchronized
        fun cacheNodeSwitch(msg:String="",nodeList: ArrayList<Node> = arrayListOf()){
            GlobalScope.launch {
                reportMainMutex.lock()
                Observable.just(msg)
                    .flatMap {
                        val split = msg.split("report_choose_node:")
                        L.e("revMsg --- ","$split-->${Thread.currentThread().name}")
                        if (split.size != 2){
                            userReportNodeSwitch(true)
                        }else{
                            val mapData = GsonUtils.fromJson<ArrayMap<String, Any> >(split[1], type)
                            val node_index = mapData["idx"] as Int
                            var node = nodeList[node_index]
                            var latency = 0
                            if (node.plugin_status == "1"){
                                latency = if (node.plugin_domain.isEmpty()) 2 else 4
                            }else{
                                latency = 1
                            }
                            val userNodeLogDao =
                                AppDatabase.getDatabase(ConfigUtils.getAppCtx()).reportMainDao()
                            val userNodeLogAll = ArrayList(userNodeLogDao.getUserNodeLogAll())
                            val userNodeLogBean = UserNodeLogBean(SpfAgent.init().getInt("line_node_id"),node.id,SpfAgent.init().getString("socks_session_token"), latency)
                            // When the last row has the same line and token, a different node adds
                            // a row marked first. A row equal to the last one that is not marked
                            // first raises its count and refreshes its time. Anything else adds a
                            // row marked second.
                            if (userNodeLogAll.size > 0){
                                val lastLog = userNodeLogAll[userNodeLogAll.size - 1]
                                if (lastLog.line_id == userNodeLogBean.line_id && lastLog.proxy_session_token == userNodeLogBean.proxy_session_token){
                                    if (lastLog.proxy_session_token == userNodeLogBean.proxy_session_token && lastLog.node_id != userNodeLogBean.node_id && lastLog.line_id == userNodeLogBean.line_id){
                                        userNodeLogBean.isFirstNode = true
                                        userNodeLogAll.add(userNodeLogBean)
                                        userNodeLogDao.insertUserNodeLog(userNodeLogBean)
                                    }else if (lastLog == userNodeLogBean && lastLog.isFirstNode == false){
                                        lastLog.count += 1
                                        lastLog.connect_time = userNodeLogBean.connect_time
                                        userNodeLogDao.updateUserNodeLog(
                                            lastLog
                                        )
                                    }else{
                                        userNodeLogBean.isSecondNode = true
                                        userNodeLogAll.add(userNodeLogBean)
                                        userNodeLogDao.insertUserNodeLog(userNodeLogBean)
                                    }
                                    // The count includes the new row, so up to 50 rows stay local
                                    // and the 51st triggers an upload.
                                    if (userNodeLogAll.size > 50){
                                        userReportNodeSwitch()
                                    }else{
                                        Observable.just("")
                                    }
                                }else{
                                    // A changed line or token starts a new first row and uploads
                                    // at once.
                                    userNodeLogBean.isFirstNode = true
                                    userNodeLogAll.add(userNodeLogBean)
                                    userNodeLogDao.insertUserNodeLog(userNodeLogBean)
                                    userReportNodeSwitch()
                                }
                            }else{
                                // With an empty table, the first row is stored and uploaded
                                // straight away.
                                userNodeLogBean.isFirstNode = true
                                userNodeLogDao.insertUserNodeLog(userNodeLogBean)
                                userReportNodeSwitch()
                            }
                        }
                    }.subscribe(object : RequestBaseObserver<Any>(){
                        override fun onSuccess(entity: Any?) {

                        }

                        override fun onError(throwable: Throwable) {

                        }

                    })
                // The unlock happens once subscribe returns.
                reportMainMutex.unlock()
            }
        }
        /**
         * An empty query result returns at once without a request. Otherwise the rows are posted
         * under "param". On success they are either deleted together with the rows from
         * getUserNodeLogAll(true), or rows marked isFirstNode get isUpdate set and are written
         * back. On error the flatMap does not run, so the rows stay as they were.
         */
        fun userReportNodeSwitch(isRemoveData: Boolean = false): Observable<Any> {
            val userNodeLogDao =
                AppDatabase.getDatabase(ConfigUtils.getAppCtx()).reportMainDao()
            val userNodeLogAll = userNodeLogDao.getUserNodeLogAll(false)
            if (userNodeLogAll.size == 0) return Observable.just("")
            val params = ArrayMap<String, Any>()
            params["param"] = userNodeLogAll
            return RequestUtils.create<ApiService>(ApiService::class.java)
                .postCompose("/api/client/v2/nodes/user_node_log_v2", params)
                .compose(RxHelper.handleObj<Any>(Any::class.java))
                .flatMap {
                    L.e("节点切换","success")
                    if (isRemoveData){
                        // This query runs only after the upload has succeeded, so it sees the
                        // table as it stands at that moment.
                        var uploadedLogs = ArrayList(userNodeLogDao.getUserNodeLogAll(true));
                        userNodeLogDao.deleteAllUserNodeLog(*userNodeLogAll.toTypedArray())
                        userNodeLogDao.deleteAllUserNodeLog(*uploadedLogs.toTypedArray())
                    }else{
                        userNodeLogAll.forEach {
                            if (it.isFirstNode)
                                it.isUpdate = true
                        }
                        userNodeLogDao.updateUserNodeLog(*userNodeLogAll.toTypedArray())
                    }
                    Observable.just("")
                }
        }
    }
}
