/*
 * Runs the app's home screen: one HomeFragment in the frame, a toolbar, and a start-side drawer
 * that shows account, subscription and membership state. On creation it reports page views, loads
 * drawer banner ads and the splash ad, wires click handlers and follows any notification link
 * carried by the launch intent, while LiveData from MainModel drives the update banner and the
 * dialogs. Every onResume runs loginBusiness, an RxJava chain that first caches a request IP, then
 * refreshes account info, logs in with stored credentials, or signs in anonymously, saves the
 * returned user and starts resource, H5 and update checks. AppCommUtils.isRefreshUserData
 * separates the first successful pass from later refreshes, and the action field lets the error
 * handler choose a fallback. showAccountInfo renders values read back from SpfAgent preferences.
 */
package com.peltara.hurricane.c_main

import com.fy.baselibrary.aop.AopHelper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ApiService
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.aop.annotation.ClickFilter
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.retrofit.RequestUtils
import com.fy.baselibrary.retrofit.RxHelper
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.TimeUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.drawable.TintUtils
import com.peltara.hurricane.a_bean.AdvertisingBean
import com.peltara.hurricane.a_bean.LocationBean
import com.peltara.hurricane.a_bean.MessageUnReadBean
import com.peltara.hurricane.a_bean.SignBean
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.d_personal.feedback.FeedbackQuestionActivity
import com.peltara.hurricane.d_personal.msg.MessageListActivity
import com.peltara.hurricane.databinding.MainActBinding
import com.peltara.hurricane.databinding.MainDrawerBinding
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.e_account.clients.MoreClientsActivity
import com.peltara.hurricane.e_account.setting.SettingActivity
import com.peltara.hurricane.h5.GooglePlayFacade
import com.peltara.hurricane.h5.H5Dialog
import com.peltara.hurricane.report.AdjustUtils
import com.peltara.hurricane.resdown.ResDownUtils
import com.peltara.hurricane.scan.ScanQrCodeActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.dialog.UpdateDialog
import com.prointersection.heather.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The framework supplies the view model and binding through initData and the layout through
 * setContentLayout; this one OnClickListener serves every clickable view in both the toolbar and
 * the drawer.
 */
class MainActivity : AppCompatActivity(), IBaseMVVM<MainModel, MainActBinding>,
    View.OnClickListener {

    /**
     * Endpoint path of the branch last chosen in loginBusiness, which onError compares against the
     * two login paths. It is only overwritten when a branch runs, so if a chain fails before that
     * it keeps the value from an earlier pass; the starting location path matches neither check,
     * so such an early failure triggers no fallback.
     */
    @JvmField
    var action = "api/client/society_v2/commons/location";

    override fun setContentLayout(): Int = R.layout.main_act

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var vdb: MainActBinding

    lateinit var vm: MainModel


    override fun initData(viewModel: MainModel, dataBinding: MainActBinding, savedInstanceState: Bundle?) {
        vm = viewModel
        vdb = dataBinding

        StatusBarUtils.immersiveStatusBar(this, ResUtils.getColor(R.color.statusBar))

        // Clearing the flag makes the next successful loginBusiness pass do its first-pass work:
        // FCM token, install report, hot apps and checkUpdate.
        AppCommUtils.isRefreshUserData = false

        ReportUtils.report(ReportBean("homePage_show"))

        getAdvertising()
        vm.getSplashAd()
        initView()

        // Only one fragment is registered, so loading index 0 shows HomeFragment.
        FragmentChangeManager(
            supportFragmentManager, R.id.frameLayout,
            HomeFragment(),
        ).setLoadFragments(0)

        bgNotifyEvent()

        // Only a true value shows the update banner; false never hides it again, which is left to
        // imgCloseUpdate.
        vm.isPreDownLoadSuccess.observe(this) {
            if (it) {
                vdb.appUpdateLayout.visibility = View.VISIBLE
            }
        }

        // Both dialog streams go through vm.runIfNoBlockingDialog rather than showing directly, so
        // that method decides whether each dialog appears.
        vm.updateDialogDistribute.observe(this) {
            vm.runIfNoBlockingDialog(this) {
                vm.showUpdateDialog(this, it)
            }
        }

        vm.dialogDistribute.observe(this) {
            vm.runIfNoBlockingDialog(this) {
                vm.showDialogDistribute(this, it)
            }
        }

        // The callback is registered enabled, so it always replaces default back handling: an open
        // drawer is closed first, otherwise JumpUtils.backDesktop is called instead of finishing
        // this activity, and any exception it throws is ignored.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true)  {

            override fun handleOnBackPressed() {
                if (vdb.drawerLayout.isDrawerOpen(Gravity.START)) {
                    vdb.drawerLayout.closeDrawer(Gravity.START)
                } else {
                    //进入后台
                    try {
                        JumpUtils.backDesktop(this@MainActivity)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // rightIcon1 is shown only when the "vueCache" preference everyone_is_playing is exactly
        // "1"; any other value hides it. It is re-read on each resume, so a change takes effect
        // when the user comes back to this screen.
        vdb.rightIcon1.visibility = if (SpfAgent.enableNewSpf("vueCache")
                .getString("everyone_is_playing") != "1"
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Running on every resume means returning from login, account or purchase screens
        // refreshes user data along the refresh path.
        loginBusiness()
        VpnBaseFragment.NodeSwitch.cacheNodeSwitch()
        ReportUtils.reportMainAll()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the RxBus registration held under the "appUpdateLayout" key, the same name as
        // the update banner view.
        RxBus.getInstance().dispose("appUpdateLayout")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getBooleanExtra("reLogin", false)
    }

    @ClickFilter
    override fun onClick(v: View?) {
        // A rapid repeat tap returns here, before the when and before the drawer is closed.
        if (AopHelper.isFastClick(this)) return
        when (v?.id) {
            // The drawer entry and the toolbar icon open the same web page and send the same
            // report event.
            R.id.findLayout, R.id.rightIcon1 -> {
                AppCommUtils.inWebActivity(this, "recommendPage")
                ReportUtils.report(ReportBean("morePage_discover_click"))
            }
            R.id.becomeMemberLayout, R.id.rightIcon2 -> {
                AppCommUtils.inWebActivity(this, "buypage")
                ReportUtils.report(ReportBean("homePage_crown_click"))
            }
            R.id.llAccount -> {
                JumpUtils.jump(this, AccountActivity::class.java, null)
                ReportUtils.report(ReportBean("morePage_account_click"))
            }
            R.id.txtMsgCenter ->{
                JumpUtils.jump(this, MessageListActivity::class.java, null)
                ReportUtils.report(ReportBean("morePage_message_click"))
            }
            R.id.txtAntiSoftwareLoss -> {
                AppCommUtils.inWebActivity(this, "antiSoftwareLoss")
            }
            R.id.txtCustomerFeedback -> {
                JumpUtils.jump(this, FeedbackQuestionActivity::class.java, null)
                ReportUtils.report(ReportBean("settingsPage_feedback_click"))
            }
            R.id.inviteFriendsLayout -> {
                AppCommUtils.inWebActivity(this, "invitePage")
                ReportUtils.report(ReportBean("morePage_invite_click"))
            }
            R.id.membershipLayout -> {
                AppCommUtils.inWebActivity(this, "lotteryPage")
                ReportUtils.report(ReportBean("morePage_freeVIP_click"))
            }
            R.id.btnSetting -> {
                JumpUtils.jump(this, SettingActivity::class.java, null)
                ReportUtils.report(ReportBean("morePage_settings_click"))
            }
            R.id.imgAdvertising -> {
            }
            R.id.txtMoreClients -> {
                JumpUtils.jump(this, MoreClientsActivity::class.java, null)
            }
            R.id.txtOfficialWebsite -> {
                // Opens the website address stored in preferences under "website".
                JumpUtils.jump(this, SpfAgent.init().getString("website"))
            }
            R.id.imgScan -> {
                JumpUtils.jump(this, ScanQrCodeActivity::class.java, null)
            }
            R.id.txtAppUpdate -> {
                // Opens the update dialog only when the pre-download finished and updateApp holds
                // a value; otherwise the tap only closes the drawer.
                if(vm.isPreDownLoadSuccess.value == true){
                    val bean = vm.updateApp.value
                    if(bean != null){
                        val updateDialog = UpdateDialog().setViewModel(vm)
                        updateDialog.setUpdateData(bean.settings).show(supportFragmentManager, "noticeDialog")
                    }
                }
            }
            R.id.imgCloseUpdate -> {
                vdb.appUpdateLayout.visibility = View.GONE
            }
        }

        // Runs after every handled id, including toolbar icons, so a drawer item tap always closes
        // the drawer.
        vdb.drawerLayout.closeDrawer(Gravity.START)
    }

    fun showKillSwitch(isShow: Boolean) {
        vdb.txtKillSwitch.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun initView() {
        setTitle(R.string.homeTitle)
        AnimUtils.setToolbar(this, vdb.toolbar)
        //toolbar背景色设置成透明
        vdb.toolbar.setBackgroundColor(ResUtils.getColor(com.fy.baselibrary.R.color.transparent))
        vdb.toolbar.setNavigationIcon(R.drawable.main_menu)
        // Opening the drawer sends two report events, one for the home button tap and one for the
        // menu page opening.
        vdb.toolbar.setNavigationOnClickListener {
            vdb.drawerLayout.openDrawer(Gravity.START)
            ReportUtils.report(ReportBean("homePage_More_click"))    //统计戳点事件
            ReportUtils.report(ReportBean("morePage_open"))    //统计戳点事件
        }

        showAccountInfo()

        vdb.rightIcon1.setOnClickListener(this)
        vdb.rightIcon2.setOnClickListener(this)
        vdb.txtAppUpdate.setOnClickListener(this)
        vdb.imgCloseUpdate.setOnClickListener(this)

        vdb.drawer.imgAdvertising.setOnClickListener(this)
        vdb.drawer.imgScan.setOnClickListener(this)
        vdb.drawer.llAccount.setOnClickListener(this)
        vdb.drawer.becomeMemberLayout.setOnClickListener(this)
        vdb.drawer.txtMsgCenter.setOnClickListener(this)
        vdb.drawer.txtAntiSoftwareLoss.setOnClickListener(this)
        vdb.drawer.txtCustomerFeedback.setOnClickListener(this)
        vdb.drawer.findLayout.setOnClickListener(this)
        vdb.drawer.inviteFriendsLayout.setOnClickListener(this)
        vdb.drawer.membershipLayout.setOnClickListener(this)
        vdb.drawer.txtMoreClients.setOnClickListener(this)
        vdb.drawer.txtOfficialWebsite.setOnClickListener(this)
        vdb.drawer.btnSetting.setOnClickListener(this)
        // The testing entry is always hidden on this screen.
        vdb.drawer.btnTesting.visibility = View.GONE
    }

    /**
     * 登录或刷新用户信息
     */
    fun loginBusiness() {

        //先获取isBeatVersion字段
        RequestUtils.create(ApiService::class.java).getCompose(
            "api/client/society_v2/commons/check_beat_version",
            AppCommUtils.getCommMap()
        )
            .compose(RxHelper.handleObj(LocationBean::class.java))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<LocationBean>() {
                override fun onSuccess(data: LocationBean) {
                    SpfAgent.init().saveInt("is_beat_version", data.is_beat_version).commit(false)
                }
            });


        //上报时需要ip,获取ip
        val ipFlatMap =
            if (TextUtils.isEmpty(ReportUtils.getRequest_ip())) {
                HttpUtils.httpGet(
                    this, LocationBean::class.java,
                    "api/client/society_v2/commons/location", ArrayMap<String, Any>()
                )
                    .flatMap {
                        ReportUtils.setRequest_ip(it.client_ip)
                        Observable.just("")
                    }
            } else {
                Observable.just("")
            }

        // Chooses the account call. A logged-in user gets account/info; stored credentials are
        // merged into the common params for a login; with neither, an anonymous sign-in is built.
        // Each branch returns an Observable of SignBean, so the steps after it are shared.
        ipFlatMap.flatMap {
            val accountMap = AppCommUtils.getAccountLoginParams()
            val commMap = AppCommUtils.getCommMap()
            val isLogin = SpfAgent.init().getBoolean("isLogin")
            if (isLogin) {
                action = "api/client/society_v2/account/info"
                // isUpdate is sent only on the first pass after initData; later refreshes omit it.
                if(!AppCommUtils.isRefreshUserData) commMap["isUpdate"] = 1
                HttpUtils.httpPost(
                    this, SignBean::class.java,
                    action, commMap
                )
            } else if (accountMap != null) {
                AdjustUtils.instance.trackEvent(ResUtils.getStr(R.string.loginEvent))
                action = "api/client/society_v2/account/login"

                commMap.putAll(accountMap)
                HttpUtils.httpPost(
                    this, SignBean::class.java,
                    action, commMap
                )
            } else {
                AdjustUtils.instance.trackEvent(ResUtils.getStr(R.string.loginEvent))
                // action records the anonymous path, but the request below goes to account/login
                // with signType 1, an empty username and a fixed password. That recorded path is
                // what sends a failure to LoginActivity in onError.
                action = "api/client/society/anony/anony_sign"

                // The password is also stored in AppCommUtils.password so the next step can copy
                // it onto the returned user.
                AppCommUtils.password = "123456"
                commMap["signType"] = 1
                commMap["username"] = ""
                commMap["password"] = "123456"
                HttpUtils.httpPost(
                    this, SignBean::class.java,
                    "api/client/society_v2/account/login", commMap
                )
            }
        }.flatMap {
            // Sets AppCommUtils.password on the returned user before saving, so the saved user
            // carries the password the app holds.
            if ( null != it.user ) {
                it.user?.password = AppCommUtils.password
            }

            AppCommUtils.saveUserData(it)

            val resourceVersion = it.resource_version
            // Downloads new ACL resources only when the server version is higher than the cached
            // one; for example, server 5 and cache 4 triggers ResDownUtils.aclDown, while equal
            // versions skip it. This step runs on the io thread because of subscribeOn below.
            if (resourceVersion != null && resourceVersion.aclVersion > ACache.get().getAsInt("AclVersion")) {
                ResDownUtils.aclDown(this, resourceVersion.aclVersion)
            }
            Observable.just(it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxHelper.bindToLifecycle(this))
            .subscribe(object : CommObserver<SignBean>(null) {

                override fun onSuccess(data: SignBean) {
                    val that = this@MainActivity
                    // First-pass work: fetch the FCM token, send the install report when
                    // report_appinfo is 1, and load hot app data.
                    if (!AppCommUtils.isRefreshUserData) {
                        GooglePlayFacade.getFCMToken()
                        if (data.user != null) {
                            if (data.user?.report_appinfo == 1) {
                                ReportUtils.getInstance().installAppReport()
                            }
                        }
                        vm.getHotAppData(that)
                    }

                    val bean = data.resource_version
                    if (bean != null) {
                        // Fetches new service hosts only when the server domain version is higher
                        // than the stored domainVersion.
                        if (bean.intDomainVersion > SpfAgent.init().getInt("domainVersion")) {
                            ResDownUtils.getServiceHost(that, bean.intDomainVersion)
                        }

                        // A stored apkVersion that differs from the installed version code means
                        // the main package changed. The ZIP folder is then cleared in a coroutine
                        // and H5 resources are downloaded for intH5Version whatever h5Version
                        // holds. Otherwise H5 is downloaded only when the versions differ, either
                        // higher or lower.
                        if (SpfAgent.init().getInt("apkVersion") != AppUtils.getVersionCode(
                                ConfigUtils.getAppCtx(),
                                AppUtils.getLocalPackageName()
                            )
                        ) {
                            //主包更新后，将ZIP下所有的文件都删除
                            GlobalScope.launch {
                                FileUtils.recursionDeleteFile(FileUtils.folderIsExists(FileUtils.ZIP, 0))
                                ResDownUtils.h5ResDown(that, bean.intH5Version)
                            }
                        } else {
                            if (bean.intH5Version != SpfAgent.init().getInt("h5Version")) {
                                ResDownUtils.h5ResDown(that, bean.intH5Version)
                            }
                        }

                        // The view model gets the flag's value before it is set to true below, so
                        // it sees whether this is the first pass.
                        vm.isRefreshUserData = AppCommUtils.isRefreshUserData
                        // The first pass runs the full update check with the banner view. Later
                        // passes fetch notice data only when both UpdateDialog.isShowUpdateDialog
                        // and H5Dialog.isShowH5Dialog return true.
                        if (!AppCommUtils.isRefreshUserData) {
                            //初始化准备下载
                            vm.checkUpdate(that, vdb.appUpdateLayout, bean.notificationVersion, bean.intH5Version)
                        } else if (UpdateDialog.isShowUpdateDialog(that) && H5Dialog.isShowH5Dialog(that)) {
                            vm.getNoticeData(that, bean.notificationVersion, bean.intH5Version)
                        }
                    }

                    // Set only on success, so after a failed first pass the next resume repeats
                    // the first-pass work; after this, resumes take the refresh path.
                    AppCommUtils.isRefreshUserData = true
                    unreadMessages()

                    if (null != vdb) {
                        showAccountInfo()
                    }
                }

                // Failures of the stored-credential login fall back to vm.anonymityLogin; failures
                // of the anonymous sign-in open LoginActivity. For any other recorded action, such
                // as account/info, the error is ignored here.
                override fun onError(e: Throwable) {
                    if (action == "api/client/society_v2/account/login") {
                        vm.anonymityLogin(this@MainActivity, false)
                    } else if (action == "api/client/society/anony/anony_sign") {
                        JumpUtils.jump(this@MainActivity, LoginActivity::class.java, null)
                    }
                }

            })
    }

    /**
     * 显示账户信息
     */
    fun showAccountInfo() {
        // Only users with user_level above 0 get a masked phone or email; other users see the
        // plain username.
        val userLevel = SpfAgent.init().getInt("user_level")
        if (userLevel > 0) {
            val txtAccount = StringBuilder()
            val phone = SpfAgent.init().getString("userPhone")
            val email = SpfAgent.init().getString("userEmail")
            val regionCode = SpfAgent.init().getString("region_code") //国家区号
            // A phone longer than 4 characters keeps its first and last 4 with stars between; for
            // example "13812345678" becomes "1381****5678".
            if (phone.isNotEmpty() && phone.length > 4) {
                //手机号，前4后4
                txtAccount.append(phone.substring(0, 4))
                txtAccount.append("****")
                txtAccount.append(phone.substring(phone.length - 4))
            } else if (email.isNotEmpty()) {
                //邮箱
                val index = email.lastIndexOf("@")
                val loc = if (index > 3) 3 else if (index == 3) 2 else 1
                txtAccount.append(email.substring(0, loc))
                txtAccount.append("****")
                txtAccount.append(email.substring(index))
            } else {
                //用户名
                txtAccount.append(SpfAgent.init().getString("username"))
            }
            vdb.drawer.txtAccount.text = txtAccount.toString()
        } else {
            vdb.drawer.txtAccount.text = SpfAgent.init().getString("username")
        }

        // invalid_time is compared with the current time in milliseconds. A future time hides the
        // expiration hint and shows the formatted date followed by the expired label; otherwise
        // the hint is shown and the no-VIP text is set.
        val invalidTime = SpfAgent.init().getLong("invalid_time")
        if (invalidTime > System.currentTimeMillis()) {
            vdb.txtVipExpiration.visibility = View.GONE
            vdb.drawer.txtSubscriptionStatus.text =
                "${TimeUtils.Long2DataString(
                    invalidTime, "yyyy-MM-dd HH:mm:ss"
                )} ${ResUtils.getStr(
                    R.string.expired
                )}"
        } else {
            vdb.txtVipExpiration.visibility = View.VISIBLE
            vdb.drawer.txtSubscriptionStatus.setText(R.string.noVip)
        }

        // Membership styling in the drawer follows the same user_level read above.
        menuLayout(vdb.drawer, userLevel)
    }

    /**
     * 获取广告
     */
    fun getAdvertising() {
        val map = AppCommUtils.getCommMap()
        // Requests advertisements of type 6 for the drawer banner.
        map["type"] = 6
        HttpUtils.httpGet(
            this,
            AdvertisingBean::class.java,
            "api/client/society_v2/commons/advertisements/type",
            map
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<AdvertisingBean>() {

                override fun onSuccess(data: AdvertisingBean) {
                    initBanner(data.page_datas)
                }

            })
    }

    /**
     * 初始化网络轮播图
     */
    fun initBanner(page_datas: List<AdvertisingBean.PageDatasDTO>) {
        // Auto-turning is started with a 5000 ms interval before pages are set.
        vdb.drawer.imgAdvertising.startTurning(5000)
        val mPageHolderCreator: CBViewHolderCreator =
            object : CBViewHolderCreator {
                // Each banner page is bound by an AdvertisingHolderView built on the
                // main_advertising_item layout.
                override fun createHolder(itemView: View): Holder<AdvertisingBean.PageDatasDTO> {
                    return AdvertisingHolderView(this@MainActivity, itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.main_advertising_item
                }
            }
        vdb.drawer.imgAdvertising.setPages(mPageHolderCreator, page_datas)

        // The page change callbacks are empty; setFirstItemPos(0) starts the banner at the first
        // ad.
        vdb.drawer.imgAdvertising.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
            .setFirstItemPos(0)

        // link_url is parsed from JSON into a map and handed to AppCommUtils.jumpOther. Parse
        // errors, failed casts and bad positions are caught and ignored, so a bad link does
        // nothing.
        vdb.drawer.imgAdvertising.setOnItemClickListener { position ->
            //跳转
            try {
                val lunBoMap = GsonUtils.fromJson(
                    page_datas[position].link_url,
                    ArrayMap::class.java
                ) as ArrayMap<String, Any>
                AppCommUtils.jumpOther(lunBoMap)
            } catch (e: Exception){
            }
        }
    }

    /**
     * 未读消息
     * system_message 系统消息,active_message更新消息,feedback_message 客服回复消息
     */
    fun unreadMessages() {
        HttpUtils.httpGet(
            this,
            MessageUnReadBean::class.java,
            "api/client/society_v2/message/unread_messages",
            ArrayMap<String, Any>()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<MessageUnReadBean>() {
                override fun onSuccess(data: MessageUnReadBean) {
                    if(null !== vdb && null !== vdb.drawer) {
                        // The dot and its text show when the three counts sum above 0; for example
                        // 0 system, 2 active and 0 feedback messages sum to 2 and show the dot. A
                        // sum of 0 hides the dot and clears the text.
                        if (data.system_message + data.active_message + data.feedback_message > 0) {
                            vdb.drawer.newMsgRead.visibility = View.VISIBLE
                            vdb.drawer.txtNewMsgDesc.setText(R.string.menu_new_msg)
                        } else {
                            vdb.drawer.newMsgRead.visibility = View.GONE
                            vdb.drawer.txtNewMsgDesc.text = ""
                        }
                    }
                }
            })
    }

    /**
     * Reads the linkUrl extra from the launch intent, parses it as JSON into a map, and opens
     * whatever intent AppCommUtils.getFCMIntentClass builds from its type and value. Called once
     * from initData, so only the launch intent is examined here.
     */
    fun bgNotifyEvent() {
        //处理通知携带的跳转参数
        val extras = intent.extras
        val linkUrl = extras?.getString("linkUrl") ?: ""
        if (!TextUtils.isEmpty(linkUrl)) {
            // Unparseable JSON turns into an empty map, which gives an empty type and value below.
            val tempMap = try {
                GsonUtils.fromJson(
                    linkUrl,
                    ArrayMap::class.java
                ) as ArrayMap<String, Any>
            } catch (e: Exception) {
                ArrayMap<String, Any>()
            }

            // A missing key yields ""; a key that holds null yields "null" through Kotlin's
            // toString on a nullable value.
            val type = if (tempMap.containsKey("type")) tempMap["type"].toString() else ""
            val value = if (tempMap.containsKey("value")) tempMap["value"].toString() else ""

            val jumpIntent =
                AppCommUtils.getFCMIntentClass(this, type, value)
            // getFCMIntentClass may return null, and then nothing is started.
            if (jumpIntent != null) {  //不为空跳转
                startActivity(
                    jumpIntent
                )
            }
        }
    }

    fun menuLayout(
        drawer: MainDrawerBinding,
        userLevel: Int
    ){
        // Chooses between the two drawer layouts with a prefix check on a literal string.
        if("twitter2".startsWith("Olympus")){
            olympusMenuLayout(drawer, userLevel)
        }else{
            defaultMenuLayout(drawer, userLevel)
        }
    }

    /**
     * Shows the grade tag and hides txtOrdinaryStatus, then styles the tag, member card, logo and
     * texts by level: 1 and 2 each have their own resources, and any other value, including 0,
     * uses the non-member look.
     */
    fun defaultMenuLayout(drawer: MainDrawerBinding,
                                  userLevel: Int){
        drawer.txtMemberGrade.visibility = View.VISIBLE
        drawer.txtOrdinaryStatus.visibility = View.GONE

        when (userLevel) {
            1 -> {
                // Tints the ellipse tag shape with the ordinary VIP color.
                drawer.txtMemberGrade.background = TintUtils.getTintDrawable(
                    R.drawable.shape_tag_rect_ellipse,
                    0, R.color.vip_ordinary_color
                )
                drawer.txtMemberGrade.setText(R.string.vip)
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_ordinary)

                drawer.imgLogo.setImageResource(R.drawable.vip_ordinary)
                drawer.txtSubscriptionStatus2.setText(R.string.vip_ordinary)
                drawer.txtMember.setText(R.string.upgradeSeniorMember)
            }
            2 -> {
                drawer.txtMemberGrade.background = TintUtils.getTintDrawable(
                    R.drawable.shape_tag_rect_ellipse,
                    0, R.color.vip_senior_color
                )
                drawer.txtMemberGrade.setText(R.string.seniorVip)
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_senior)

                drawer.imgLogo.setImageResource(R.drawable.vip_senior)
                drawer.txtSubscriptionStatus2.setText(R.string.vip_senior)
                drawer.txtMember.setText(R.string.seniorMember)
            }
            else -> {
                // Non-members hide the grade tag that was made visible at the start of the method.
                drawer.txtMemberGrade.visibility = View.GONE
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_no)

                drawer.imgLogo.setImageResource(R.drawable.vip_no)
                drawer.txtSubscriptionStatus2.setText(R.string.vipPrivilege)
                drawer.txtMember.setText(R.string.becomingMember)
            }
        }
    }

    //奥林匹斯用户对应的界面
    fun olympusMenuLayout(drawer: MainDrawerBinding,
                                  userLevel: Int){
        // Same per-level styling as defaultMenuLayout, except that txtOrdinaryStatus is left
        // unchanged instead of being hidden.
        drawer.txtMemberGrade.visibility = View.VISIBLE

        when (userLevel) {
            1 -> {
                drawer.txtMemberGrade.background = TintUtils.getTintDrawable(
                    R.drawable.shape_tag_rect_ellipse,
                    0, R.color.vip_ordinary_color
                )
                drawer.txtMemberGrade.setText(R.string.vip)
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_ordinary)

                drawer.imgLogo.setImageResource(R.drawable.vip_ordinary)
                drawer.txtSubscriptionStatus2.setText(R.string.vip_ordinary)
                drawer.txtMember.setText(R.string.upgradeSeniorMember)
            }
            2 -> {
                drawer.txtMemberGrade.background = TintUtils.getTintDrawable(
                    R.drawable.shape_tag_rect_ellipse,
                    0, R.color.vip_senior_color
                )
                drawer.txtMemberGrade.setText(R.string.seniorVip)
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_senior)

                drawer.imgLogo.setImageResource(R.drawable.vip_senior)
                drawer.txtSubscriptionStatus2.setText(R.string.vip_senior)
                drawer.txtMember.setText(R.string.seniorMember)
            }
            else -> {
                // Non-members hide the grade tag and get the non-member card, logo and texts.
                drawer.txtMemberGrade.visibility = View.GONE
                drawer.becomeMemberLayout.setBackgroundResource(R.drawable.shape_vip_bg_no)

                drawer.imgLogo.setImageResource(R.drawable.vip_no)
                drawer.txtSubscriptionStatus2.setText(R.string.vipPrivilege)
                drawer.txtMember.setText(R.string.becomingMember)
            }
        }
    }
}
