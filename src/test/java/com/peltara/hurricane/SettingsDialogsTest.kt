/*
 * Walks the settings screens and the app's dialogs from a new user's home: notifications,
 * switches, language, about, updates, H5 notices, privacy consent, network loss, server error
 * codes and the connect button. HostDownloadManager holds each download pending so that
 * hostDownloads can play the system's part. hostDownloads fetches the file itself and moves the
 * request to running and then to successful. Helpers find dialog fragments by tag, consume started
 * intents until one matches and host the H5 download service. Static state that tests change
 * (channel id, download counter, report params, SDK level) is reset in Before, After or finally
 * blocks.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drarinor.common.request.AppConstant
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.e_account.setting.SetAboutActivity
import com.peltara.hurricane.e_account.setting.SettingActivity
import com.prointersection.heather.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URL

/** The host's download manager: a request waits (pending) until the test, as the system, moves it on. */
@Implements(DownloadManager::class)
class HostDownloadManager : ShadowDownloadManager() {
    /**
     * The id that super assigns is still returned; only the stored request is moved to pending.
     */
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
}

/**
 * The download shadow applies to every test in this class.
 */
@Config(shadows = [HostDownloadManager::class])
class SettingsDialogsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read once per test instance so that restore can undo tests that switch
     * AppConstant.channel_id, a static that would otherwise carry into the next test.
     */
    private val channel = AppConstant.channel_id

    @org.junit.Before
    fun host() {
        // The counter is static, so without this reset ids would keep growing across tests and
        // fall outside the 0..20 range that hostDownloads scans.
        ReflectionHelpers.setStaticField(ShadowDownloadManager::class.java, "queueCounter", 0L) // the system's download ids start at 1
        // as on a device, the public Download folder lies in external storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
    }

    @After
    fun restore() {
        AppConstant.channel_id = channel
    }

    /** A new user: launcher, privacy consent, guide, visitor sign-in, home. */
    private fun home(): MainActivity {
        start(SplashActivity::class.java)
        val guide = next(SplashGuideActivity::class.java)
        // The consent dialog on the guide must be agreed to before the visitor sign-in.
        dialogView(guide, "PrivacyProtectionDialog").findViewById<View>(R.id.txtAgree).performClick()
        guide.findViewById<View>(R.id.txtVisitorLogin).performClick()
        return next(MainActivity::class.java)
    }

    private fun dialog(act: FragmentActivity, tag: String) = act.supportFragmentManager.run {
        // Some dialogs are shown from a fragment, so each top-level fragment's child manager is
        // searched too. A found fragment that is not a DialogFragment makes the cast throw.
        findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(tag) }
    } as DialogFragment?

    private fun dialogView(act: FragmentActivity, tag: String): View {
        // The fragment can exist before its view does, so the lookup waits for the view.
        waitFor("dialog $tag") { dialog(act, tag)?.view != null }
        return dialog(act, tag)!!.requireView()
    }

    private fun settings(): SettingActivity {
        home().findViewById<View>(R.id.btnSetting).performClick()
        return next(SettingActivity::class.java)
    }

    private fun startedIntent(what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        // Started intents are taken off the queue in order. Those that do not match are dropped
        // for good, and once one is found the wait ends.
        waitFor(what) { shadowOf(app).nextStartedActivity?.takeIf(match)?.also { found = it } != null || found != null }
        return found!!
    }

    private fun press(button: CompoundButton) {
        // The button is marked pressed before the click, as a finger would leave it.
        button.isPressed = true
        button.performClick()
    }

    @Test
    fun notifySwitchOpensTheAppsNotificationSettings() {
        settings().findViewById<View>(R.id.switchNotify).performClick()
        val intent = startedIntent("notification settings") { it.action == "android.settings.APP_NOTIFICATION_SETTINGS" }
        assertEquals(app.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun killSwitchAndPerformanceModeAreStoredInverted() {
        val act = settings()
        val kill = act.findViewById<CompoundButton>(R.id.killSwitchNotify)
        val perf = act.findViewById<CompoundButton>(R.id.switchPerformanceMode)
        // Both switches start checked. The first press of each stores true and the next press of
        // kill stores false, so what is stored is the reverse of what is shown.
        assertTrue(kill.isChecked && perf.isChecked)
        press(kill)
        press(perf)
        assertTrue(SpfAgent.init().getBoolean("killSwitchEnable") && SpfAgent.init().getBoolean("PerformanceMode"))
        press(kill)
        assertFalse(SpfAgent.init().getBoolean("killSwitchEnable"))
    }

    @Test
    fun languageIsChosenFromTheListAndRestartsTheApp() {
        settings().findViewById<View>(R.id.languageRl).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        val list = chooser.listView
        // Four entries with the system choice first; position 2 is the third, the Simplified
        // Chinese one, stored as zh-CN.
        assertEquals(listOf("Follow system", "English", "简体中文", "繁體中文"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(list, 2, 2)
        assertEquals("zh-CN", SpfAgent.init().getString("language"))
        val restart = startedIntent("restart") { it.component?.className == SplashActivity::class.java.name }
        // The restart clears the task, so the old screens go with it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A splash started now uses the stored language as its locale.
        assertEquals("zh-CN", start(SplashActivity::class.java).resources.configuration.locales[0].toLanguageTag())
        val home = next(MainActivity::class.java)
        // Home and settings texts are then checked in Simplified Chinese.
        waitFor("home in Simplified Chinese") { "点击连接" in visibleTexts(home.window.decorView) }
        home.findViewById<View>(R.id.btnSetting).performClick()
        assertTrue(visibleTexts(next(SettingActivity::class.java).window.decorView).containsAll(listOf("通知", "断网保护")))
    }

    @Test
    fun aboutShowsVersionLinksAndTheUpdate() {
        server.setUpdate("99.0", "Version 99", "<p>Faster lines</p>", 1, ByteArray(10), null)
        settings().findViewById<View>(R.id.txtAbout).performClick()
        val about = next(SetAboutActivity::class.java)
        about.findViewById<View>(R.id.txtTwitter).performClick()
        assertEquals("https://twitter.com/example_app", startedIntent("twitter") { it.action == Intent.ACTION_VIEW }.dataString)
        val update = about.findViewById<View>(R.id.btnNewVersions)
        // The update button appears once the about screen has learned of version 99.0.
        waitFor("update button") { update.visibility == View.VISIBLE }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the click filter
        update.performClick()
        // The dialog shows the version title and its notes, the HTML given as text.
        val texts = visibleTexts(dialogView(about, "noticeDialog"))
        assertTrue(texts.joinToString().let { "Version 99" in it && "Faster lines" in it })
    }

    /**
     * The system's side of a download: it runs, then the file arrives (cut short when [corrupt]) and the
     * request finishes; [opened] gives the dialog that shows its progress while it runs.
     */
    private fun hostDownloads(corrupt: Boolean = false, opened: () -> View? = { null }) {
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Request ids are scanned from 0 to 20, which covers the ids these tests reach once the
        // counter is reset.
        waitFor("download request") { (0L..20L).any { dm.getRequest(it) != null } }
        // The last request found, the one with the highest id, is the one played out.
        val req = shadowOf((0L..20L).mapNotNull { dm.getRequest(it) }.last())
        // The file is fetched straight from the request's URI; corrupt drops the last byte, so the
        // package arrives one byte short.
        val bytes = URL(req.uri.toString()).readBytes().let { if (corrupt) it.copyOf(it.size - 1) else it }
        req.totalSize = bytes.size.toLong()
        // Half the bytes are reported while the request runs, so a dialog can show progress above
        // 0.
        req.bytesSoFar = bytes.size / 2L
        req.status = DownloadManager.STATUS_RUNNING
        // The file must not arrive before the dialog has shown progress, or the mid-download state
        // is never seen.
        opened()?.let { d -> waitFor("progress") { d.findViewById<android.widget.ProgressBar>(R.id.progressBar).progress > 0 } }
        // The destination's folders may not exist yet, so they are made before the write.
        File(req.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        req.bytesSoFar = bytes.size.toLong()
        req.status = DownloadManager.STATUS_SUCCESSFUL
    }

    /**
     * 51 shl 20 = 53,477,376 bytes, just over the 50 MB line, filled with the repeating values 0
     * to 250.
     */
    private val bigApk = ByteArray(51 shl 20) { (it % 251).toByte() } // the app takes anything under 50 MB as broken

    @Test
    fun optionalUpdateDownloadsWithProgressAndInstalls() {
        AppConstant.channel_id = "SITE01" // a build from the website: the Play build only links to the store
        server.setUpdate("99.0", "Version 99", "<p>Faster lines</p>", 1, bigApk, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = home()
        val view = dialogView(main, "noticeDialog")
        assertTrue(visibleTexts(view).joinToString().let { "Version 99" in it && "Faster lines" in it })
        view.findViewById<View>(R.id.txtAppUpdate).performClick()
        // The update dialog itself is the progress view checked mid-download.
        hostDownloads { view }
        waitFor("install button") { view.findViewById<View>(R.id.txtInstallApp).isShown }
        view.findViewById<View>(R.id.txtInstallApp).performClick()
        // The installer is found by the package-archive MIME type, and its data must be a content
        // URI, not a file path.
        val install = startedIntent("installer") { it.type == "application/vnd.android.package-archive" }
        assertTrue(install.dataString!!.startsWith("content://"))
    }

    @Test
    fun updateOpenedDuringTheDownloadInstallsOnceItEnds() {
        AppConstant.channel_id = "SITE01"
        server.setUpdate("99.0", "Version 99", "", 1, bigApk, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The download starts from the first home's dialog.
        dialogView(home(), "noticeDialog").findViewById<View>(R.id.txtAppUpdate).performClick()
        lateinit var view: View
        // A new home opened while the download runs shows the dialog again, and that dialog must
        // show progress and then the install button.
        hostDownloads { dialogView(start(MainActivity::class.java), "noticeDialog").also { view = it } }
        waitFor("install button") { view.findViewById<View>(R.id.txtInstallApp).isShown }
        view.findViewById<View>(R.id.txtInstallApp).performClick()
        startedIntent("installer") { it.type == "application/vnd.android.package-archive" }
    }

    @Test
    fun updateStatesDecideWhatTheDialogOffers() {
        server.setUpdate("99.0", "Version 99", "", 2, null, "https://get.example/app")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = home()
        val view = dialogView(main, "noticeDialog")
        val forced = dialog(main, "noticeDialog") as com.fy.baselibrary.base.dialog.CommonDialog
        // State 2 leaves no close or cancel button on the dialog.
        assertFalse(view.findViewById<View>(R.id.imgClose).isShown || view.findViewById<View>(R.id.txtCancel).isShown)
        // The forced dialog has isKeyBack set and isHide not set.
        assertTrue(forced.isKeyBack && !forced.isHide)
        // the Play build never downloads: the update opens the jump address (or the store)
        view.findViewById<View>(R.id.txtAppUpdate).performClick()
        assertEquals("https://get.example/app", startedIntent("jump") { it.action == Intent.ACTION_VIEW }.dataString)
        // state 4 sends every build to the browser and closes the dialog
        server.setUpdate("99.1", "Version 99.1", "", 4, null, "https://get.example/app2")
        val again = start(MainActivity::class.java)
        val browser = dialogView(again, "noticeDialog")
        browser.findViewById<View>(R.id.txtAppUpdate).performClick()
        assertEquals("https://get.example/app2", startedIntent("browser") { it.action == Intent.ACTION_VIEW }.dataString)
        waitFor("dialog closed") { dialog(again, "noticeDialog") == null }
        // no newer version: no dialog
        server.setUpdate(null, "", "", 1, null, null)
        val none = start(MainActivity::class.java)
        // An absent dialog cannot be waited for, so three seconds of wall time pass before
        // checking that none came.
        val settled = System.currentTimeMillis() + 3000
        waitFor("update check") { System.currentTimeMillis() > settled }
        assertEquals(null, dialog(none, "noticeDialog"))
    }

    @Test
    fun silentUpdateDownloadsUnseenAndOffersOnlyAnIntactPackage() {
        AppConstant.channel_id = "SITE01"
        // State 3 downloads without asking, and the first download played out is corrupt.
        server.setUpdate("99.0", "Version 99", "", 3, bigApk, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = home()
        hostDownloads(corrupt = true)
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        // A package one byte short is dropped from the download manager, and no banner is shown.
        waitFor("broken download dropped") { (0L..20L).none { dm.getRequest(it) != null } }
        assertFalse(main.findViewById<View>(R.id.appUpdateLayout).isShown)
        val again = start(MainActivity::class.java)
        hostDownloads()
        // The retry runs with a hidden notification.
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, shadowOf((0L..20L).mapNotNull { dm.getRequest(it) }.last()).notificationVisibility)
        waitFor("update banner") { again.findViewById<View>(R.id.appUpdateLayout).isShown }
        again.findViewById<View>(R.id.txtAppUpdate).performClick()
        // The package is already in, so the dialog opened from the banner offers install straight
        // away.
        assertTrue(dialogView(again, "noticeDialog").findViewById<View>(R.id.txtInstallApp).isShown)
    }

    /** Home once the H5 packages are in: the host runs the download service the app starts; notices wait for them. */
    private fun withH5(): MainActivity {
        val first = home()
        // The home guide dialog appearing is taken as the sign that the first run has settled.
        waitFor("first run settled") { dialog(first, "HomeGuideDialog") != null }
        waitFor("download service") { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        // Robolectric does not run started services, so the service is built with the recorded
        // intent and given one start command.
        org.robolectric.Robolectric.buildService(com.drarinor.common.request.DownLoadService::class.java, intent).create().startCommand(0, 1)
        // h5Version above 0 shows that the packages were stored.
        waitFor("H5 packages") { SpfAgent.init().getInt("h5Version") > 0 }
        // A new home is started so that notices load with the packages in place.
        return start(MainActivity::class.java)
    }

    private fun back(act: FragmentActivity, tag: String) {
        val shown = dialog(act, tag)!!
        // A back press on the dialog closes it, and the wait ends once its fragment is removed.
        shown.requireDialog().onBackPressed()
        waitFor("$tag closed") { !shown.isAdded }
    }

    @Test
    fun homeGuideOnceThenNoticesOnceTheirTemplatesAreIn() {
        server.addNotice("Maintenance", "<p>Tonight</p>", "", 1, 0, "2099-01-01 00:00:00")
        val main = withH5()
        // The guide's flag is stored, and after the notice closes the guide does not come again on
        // this new home.
        assertTrue(SpfAgent.init().getBoolean("home_bottom_guide_dialog"))
        dialogView(main, "noticeDialog")
        val notice = dialog(main, "noticeDialog") as com.peltara.hurricane.h5.H5Dialog
        // The notice loads the default notice template page and carries the seeded title.
        assertTrue(notice.url.endsWith("system-notice-default/system-notice-default.html") && notice.noticeData!!.title == "Maintenance")
        back(main, "noticeDialog")
        assertEquals(null, dialog(main, "HomeGuideDialog"))
    }

    @Test
    fun noticeFrequencyDecidesWhetherItShowsAgain() {
        val titles = listOf("Every time", "Hourly", "Once")
        // The three notices differ only in title and in the frequency values 1, 2 with 3600, and
        // 5.
        server.addNotice(titles[0], "", "", 1, 0, "2099-01-01 00:00:00")
        server.addNotice(titles[1], "", "", 2, 3600, "2099-01-01 00:00:00")
        server.addNotice(titles[2], "", "", 5, 0, "2099-01-01 00:00:00")
        val main = withH5()
        // On the first home they show one after another in seed order, each closed by back before
        // the next.
        val shown = (1..3).map {
            waitFor("notice $it") { dialog(main, "noticeDialog")?.view != null }
            (dialog(main, "noticeDialog") as com.peltara.hurricane.h5.H5Dialog).noticeData!!.title.also { back(main, "noticeDialog") }
        }
        assertEquals(titles, shown)
        val again = start(MainActivity::class.java)
        waitFor("notice again") { dialog(again, "noticeDialog")?.view != null }
        // On a new home only the first shows again: the hourly one is within its 3600 seconds, and
        // the third shows once.
        assertEquals(titles[0], (dialog(again, "noticeDialog") as com.peltara.hurricane.h5.H5Dialog).noticeData!!.title)
        back(again, "noticeDialog")
        // Three seconds pass to give any later notice time to appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(null, dialog(again, "noticeDialog"))
    }

    @Test
    fun privacyConsentMustBeGivenOnTheGuide() {
        start(SplashActivity::class.java)
        val guide = next(SplashGuideActivity::class.java)
        val view = dialogView(guide, "PrivacyProtectionDialog")
        assertTrue((dialog(guide, "PrivacyProtectionDialog") as com.fy.baselibrary.base.dialog.CommonDialog).isKeyBack)
        view.findViewById<View>(R.id.txtDisagree).performClick()
        // Disagreeing swaps the dialog's content for the apology text, with only Agree left.
        assertEquals(listOf("Privacy protection", app.getString(R.string.privacySorry), "Agree"), visibleTexts(view))
        val window = dialog(guide, "PrivacyProtectionDialog")!!.dialog!!
        window.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0)) // a tap outside
        assertTrue(window.isShowing)
        view.findViewById<View>(R.id.txtAgree).performClick()
        waitFor("consent closed") { dialog(guide, "PrivacyProtectionDialog") == null }
        assertTrue(SpfAgent.init().getBoolean("firstOpen"))
    }

    @Test
    fun networkDownShowsTheDialogUntilItReturns() {
        val main = home()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The connected network info is kept to bring the connection back later.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, android.net.NetworkInfo.State.DISCONNECTED))
        // Each change is announced with the connectivity broadcast, as the system does.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        dialogView(main, "NetworkDisconnectionDialog")
        cm.setActiveNetworkInfo(online)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The fragment may stay added while hidden, so the wait accepts a dialog that is gone or
        // no longer showing.
        waitFor("net dialog closed") { dialog(main, "NetworkDisconnectionDialog")?.dialog?.isShowing != true }
    }

    /** Another device takes this account over (the account-move the app offers), with this device's move token. */
    private fun signInElsewhere(userId: Int) {
        // Posts with the query in the URL and an empty body; an empty token sends no Authorization
        // header.
        fun post(path: String, token: String, q: String): String = (URL(server.baseUrl() + "api/client/society_v2/" + path + "?" + q)
            .openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"
            if (token.isNotEmpty()) setRequestProperty("Authorization", "Bearer $token")
            inputStream.readBytes().toString(Charsets.UTF_8)
        }
        // A fresh signType=1 sign-in gives the other device's api_token, taken from its JSON
        // reply.
        val other = Regex("\"api_token\":\"(\\w+)\"").find(post("account/login", "", "signType=1"))!!.groupValues[1]
        // The move token is Base64, and the part before its &.@ separator is used as this device's
        // id.
        val dev = String(java.util.Base64.getDecoder().decode(server.moveToken(userId))).substringBefore("&.@")
        // current_time is sent in seconds.
        post("account/changeBindApp", other, "oldUserId=$userId&device_uuid=x&old_device_uuid=$dev&current_time=${System.currentTimeMillis() / 1000}")
    }

    /** Reopens the app's home and its message centre, whose requests need the account. */
    private fun messages(): FragmentActivity {
        start(MainActivity::class.java).findViewById<View>(R.id.txtMsgCenter).performClick()
        return next(com.peltara.hurricane.d_personal.msg.MessageListActivity::class.java)
    }

    /**
     * The server's id for the stored username; fails if the server has no such user.
     */
    private fun myId() = server.userId(SpfAgent.init().getString("username"))!!

    @Test
    fun serverCodesOpenTheirDialogs() {
        home()
        // 1305: signed in elsewhere -> OtherLoginDialog; signing in again returns home
        signInElsewhere(myId())
        messages() // the first request refused shows it on the screen then in front
        // The dialog is a shared instance, read until its view exists.
        val other = com.peltara.hurricane.z_comm.dialog.OtherLoginDialog.instance
        waitFor("OtherLoginDialog") { other.view != null }
        val view = other.requireView()
        assertTrue(visibleTexts(view).contains("Logged in elsewhere"))
        view.findViewById<View>(R.id.txtLoginAgain).performClick()
        // Signing in again restores isLogin and removes the dialog.
        waitFor("signed in again") { SpfAgent.init().getBoolean("isLogin") && !other.isAdded }
        // 1203: account disabled -> message and the sign-in screen
        server.setDisabled(myId(), true)
        messages()
        // A disabled account sends the app to sign-in with isAccountsDisabled set.
        val login = startedIntent("sign-in") { it.component?.className == LoginActivity::class.java.name }
        assertTrue(login.getBooleanExtra("isAccountsDisabled", false))
        server.setDisabled(myId(), false)
        // 1302: a client the server does not know -> PackageErrorDialog with the server's words and the website
        ReflectionHelpers.getStaticField<MutableMap<String, Any?>>(com.drarinor.common.request.ReportUtils::class.java, "fixedParams")["app_name"] = "other"
        try {
            val bad = start(MainActivity::class.java)
            assertTrue(visibleTexts(dialogView(bad, "PackageErrorDialog")).any { "Invalid client package" in it })
        } finally {
            ReflectionHelpers.getStaticField<MutableMap<String, Any?>>(com.drarinor.common.request.ReportUtils::class.java, "fixedParams")["app_name"] = "heather"
        }
    }

    /** The home screen's connect part once the new user's lines are in. */
    private fun vpnHome(main: MainActivity): com.peltara.hurricane.c_main.HomeFragment {
        // The first HomeFragment on the home; the wait lasts until the line list is filled and
        // line_node_id is other than -1.
        val h = main.supportFragmentManager.fragments.filterIsInstance<com.peltara.hurricane.c_main.HomeFragment>().first()
        waitFor("lines") { h.mNodeList.isNotEmpty() && SpfAgent.init().getInt("line_node_id") != -1 }
        return h
    }

    /** Taps connect at a person's pace (the host grants notifications), accepting the VPN consent if asked, until [done]. */
    private fun tapConnect(main: MainActivity, h: com.peltara.hurricane.c_main.HomeFragment, done: () -> Boolean) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Three seconds pass first, the pace of a person between taps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        h.requireView().findViewById<View>(R.id.btnVpnConn).performClick()
        val s = shadowOf(main)
        fun asked(): Boolean {
            // Entries with request code -1 are plain starts, not requests for a result, so they
            // are skipped and only a real request such as the VPN consent counts.
            while (s.peekNextStartedActivityForResult()?.requestCode == -1) s.nextStartedActivityForResult
            return s.peekNextStartedActivityForResult() != null
        }
        waitFor("VPN consent or result") { asked() || done() }
        s.nextStartedActivityForResult?.let {
            // setPrepareResult(null) makes later VpnService.prepare calls report consent as given,
            // and the consent activity then returns RESULT_OK.
            org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
            s.receiveResult(it.intent, android.app.Activity.RESULT_OK, null)
        }
        waitFor("result of connect", done = done)
    }

    /**
     * Level 1 with an end time long past.
     */
    private fun expired() = server.setLevel(myId(), 1, "2000-01-01 00:00:00")

    @Test
    fun u47ExpiredServiceOffersTheLotteryFirstThenTheBuyPage() {
        val main = home()
        val h = vpnHome(main)
        expired()
        tapConnect(main, h) { dialog(main, "ExpiredTipsDialog")?.view != null }
        val view = dialogView(main, "ExpiredTipsDialog")
        assertTrue(visibleTexts(view).contains(app.getString(R.string.renewNow)))
        view.findViewById<View>(R.id.txtConfirm).performClick()
        startedIntent("lottery page") { it.toUri(0).contains("lotteryPage") } // never connected: connectTimes 0
        waitFor("expired dialog closed") { dialog(main, "ExpiredTipsDialog") == null }
        assertEquals(4, h.mState)
        // once the user has connected, the app (on its next start) knows connectTimes 1: the buy page
        server.setLevel(myId(), 1, null)
        tapConnect(main, h) { h.mState == 2 }
        // Connect reaches mState 2, and the second tap returns to 4 with the service stopped.
        tapConnect(main, h) { h.mState == 4 && !h.isServiceStarted }
        val again = start(MainActivity::class.java)
        // connectTimes 1 is stored once the new home has read the account.
        waitFor("connectTimes") { SpfAgent.init().getInt("connectTimes") == 1 }
        expired()
        tapConnect(again, vpnHome(again)) { dialog(again, "ExpiredTipsDialog")?.view != null }
        dialogView(again, "ExpiredTipsDialog").findViewById<View>(R.id.txtConfirm).performClick()
        startedIntent("buy page") { it.toUri(0).contains("buypage") }
    }

    @Test
    fun u49TooOldAndroidIsToldSoAndNotConnected() {
        val main = home()
        val h = vpnHome(main)
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null) // the person gave the VPN consent earlier
        assertTrue(app.applicationInfo.minSdkVersion <= 22) // the app installs there
        // SDK_INT is a static final field changed through reflection; finally sets it back to 35
        // even when the wait fails.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 22)
        try {
            tapConnect(main, h) { dialog(main, "SystemVersionTipsDialog")?.view != null }
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 35)
        }
        val view = dialogView(main, "SystemVersionTipsDialog")
        assertTrue(visibleTexts(view).any { "too old" in it })
        view.findViewById<View>(R.id.txtConfirm).performClick()
        waitFor("dialog closed") { dialog(main, "SystemVersionTipsDialog") == null }
        // After the dialog closes, the button is usable again and mState is 4.
        assertTrue(h.mState == 4 && h.requireView().findViewById<View>(R.id.btnVpnConn).isEnabled)
        // The server has counted no connect.
        assertEquals(0, (server.user(myId())["connectTimes"] as Number).toInt())
    }
}
