/*
 * Drives the VPN home screen end to end under Robolectric, against the test server and the
 * in-process shadowsocks Core. homeReady takes a returning user from SplashActivity into
 * MainActivity and waits for sign-in and the line list. Each test then taps views, answers the
 * system VPN consent and reads back the HomeFragment's mState, its Profile, toasts, dialogs,
 * preferences and the logs the server received. The tests read mState 2 as connected, 4 as closed
 * and 5 as the kill-switch state. Core is a process-wide object, so stopCore stops it after each
 * test rather than let its Connected state carry into the next one.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drarinor.common.bean.UserNodeLogBean
import com.drarinor.common.db.AppDatabase
import com.fy.baselibrary.utils.cache.SpfAgent
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.Profile
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.c_main.HomeFragment
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.c_main.VpnBaseFragment
import com.peltara.hurricane.e_account.AccountActivity
import com.prointersection.heather.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The VPN home screen (jobs U12-U17) against the stand-in backend and the in-process VPN core. */
class VpnHomeTest : AppTest() {
    /**
     * Set by homeReady and replaced each time it runs, so the getters below follow the newest
     * MainActivity; being lateinit is why stopCore checks isInitialized.
     */
    private lateinit var ctl: ActivityController<MainActivity>
    private val main get() = ctl.get()
    private val app get() = RuntimeEnvironment.getApplication()
    private val spf get() = SpfAgent.init()
    /**
     * Robolectric's paused main looper: posted work, including the Core and ShadowsocksConnection
     * callbacks, runs when the looper is idled.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** A returning user: SplashActivity (firstOpen saved) opens MainActivity, which signs in and loads the lines. */
    private fun homeReady(): HomeFragment {
        spf.saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        var intent: Intent? = null
        // nextStartedActivity pops one intent per poll and gives null when none is queued; the
        // elvis keeps the last intent seen, so an empty poll does not lose it, and the wait ends
        // once that intent names MainActivity.
        waitFor("MainActivity") { intent = shadowOf(app).nextStartedActivity ?: intent; intent?.component?.className == MainActivity::class.java.name }
        // MainActivity is built from the splash's own intent so it gets the same extras; setup
        // takes it through create, start and resume.
        ctl = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // A saved user_level above 0 marks a finished sign-in, and a filled mNodeList marks the
        // loaded lines.
        waitFor("sign-in and lines") { spf.getInt("user_level") > 0 && home().mNodeList.isNotEmpty() }
        return home()
    }

    private fun home() = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    @After
    fun stopCore() {
        // Stopping Core and idling the looper delivers the Stopping and Stopped callbacks before
        // the activity is destroyed, so the next test starts from Stopped.
        Core.stopService()
        looper.idle()
        if (::ctl.isInitialized) runCatching { ctl.pause().stop().destroy() }
    }

    /** The person leaves the app and comes back to it. */
    private fun comeBack() {
        // The resume is what the tests count on: it makes the app refresh the user level
        // (raiseLevel), send queued connection and node logs (u13, nodeSwitchLog) and redraw the
        // popular-app tiles (u16).
        ctl.pause().resume()
        looper.idle()
    }

    /** The user buys a level elsewhere; the app learns it when it comes back to the front. */
    private fun raiseLevel(level: Int) {
        server.setLevel(server.userId(spf.getString("username"))!!, level, null)
        comeBack()
        waitFor("level $level") { spf.getInt("user_level") == level }
    }

    /** Lets the connect button's 3 s lock run out. */
    private fun settle() = looper.idleFor(Duration.ofSeconds(3))

    /** Taps a home view at a person's pace (the screen drops taps closer than its click filter). */
    private fun click(h: HomeFragment, id: Int): Boolean {
        // Advancing the clock a second before each tap keeps consecutive taps far enough apart for
        // the click filter to accept them.
        looper.idleFor(Duration.ofSeconds(1))
        return h.requireView().findViewById<View>(id).performClick()
    }

    /** Taps connect: the host grants notifications and, the first time, the person accepts the VPN consent. */
    private fun tapConnect(h: HomeFragment) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click(h, R.id.btnVpnConn)
        acceptConsent(h)
    }

    private fun acceptConsent(h: HomeFragment) {
        // Until consent() has run, connecting asks for consent; afterwards VpnService.prepare
        // needs none and the app connects at once, so either outcome ends this wait.
        waitFor("VPN consent or connection") { consentAsked() || h.mState == 2 }
        consent()
        waitFor("connected") { h.mState == 2 }
        settle()
    }

    /** Whether the system's VPN consent is asked (plain starts, request code -1, are passed over). */
    private fun consentAsked(): Boolean {
        val s = shadowOf(main)
        // Each plain start is popped off the queue for good, so the peek below sees the first real
        // request for a result.
        while (s.peekNextStartedActivityForResult()?.requestCode == -1) s.nextStartedActivityForResult
        return s.peekNextStartedActivityForResult() != null
    }

    /** The person taps OK on the system's VPN consent, if it is asked. */
    private fun consent() = shadowOf(main).nextStartedActivityForResult?.let {
        // With the prepare result set to null, later VpnService.prepare calls report consent as
        // given; receiveResult then hands RESULT_OK to the activity under the request code of the
        // pending consent intent.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(it.intent, Activity.RESULT_OK, null)
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps, at a person's pace, the row or tile that shows [text]. */
    private fun clickText(root: View, text: String, long: Boolean = false) {
        looper.idleFor(Duration.ofSeconds(1))
        var v = find(root, text) ?: error("no '$text' in ${visibleTexts(root)}")
        // The text often sits inside the clickable row or tile, so the walk climbs parents until
        // one has a click listener; it ends in an exception if no ancestor has one.
        while (!v.hasOnClickListeners()) v = v.parent as View
        if (long) v.performLongClick() else v.performClick()
    }

    private fun dialog(h: HomeFragment, tag: String): View {
        // The dialog may belong to the fragment's child manager or to the activity's, so both are
        // tried, child first.
        fun d() = (h.childFragmentManager.findFragmentByTag(tag) ?: main.supportFragmentManager.findFragmentByTag(tag)) as DialogFragment?
        waitFor(tag) { d()?.dialog?.isShowing == true }
        return d()!!.dialog!!.window!!.decorView
    }

    private fun openLines(h: HomeFragment): View {
        click(h, R.id.selectLine)
        return dialog(h, "LineDialog")
    }

    private fun texts(h: HomeFragment) = visibleTexts(h.requireView())

    /**
     * A message counts as shown either as a plain toast or as a custom toast whose txtToast view
     * holds the same string.
     */
    private fun toasted(res: Int) = app.getString(res).let { ShadowToast.showedToast(it) || ShadowToast.showedCustomToast(it, com.fy.baselibrary.R.id.txtToast) }

    /**
     * mProfile is declared on VpnBaseFragment, and getDeclaredField looks only at the class it is
     * called on, so the field is read there by reflection; the cast fails if the profile is still
     * null.
     */
    private fun profile(h: HomeFragment) = VpnBaseFragment::class.java.getDeclaredField("mProfile").apply { isAccessible = true }.get(h) as Profile

    private fun acl(name: String) = File(app.filesDir, "$name.acl").absolutePath

    private fun nextStarted(): Intent {
        var i: Intent? = null
        waitFor("started activity") { i = shadowOf(app).nextStartedActivity; i != null }
        return i!!
    }

    // ---------------------------------------------------------------- jobs

    @Test
    fun u12ConnectsToTheSelectedLine() {
        val h = homeReady()
        assertTrue(texts(h).containsAll(listOf("Tap to connect", "Los Angeles", "Smart mode")))
        tapConnect(h)
        assertTrue(texts(h).contains("Connected"))
        assertTrue(toasted(R.string.vpnConnSuccess))
        val token = spf.getString("socks_session_token")
        val p = profile(h)
        assertEquals(listOf(101, 102), p.nodeList.map { it.id })
        assertEquals(acl("gfwlist"), p.route)
        assertTrue(p.custom_param.endsWith("|$token") && token.isNotEmpty())
        waitFor("connection log") { server.connectionLogs().isNotEmpty() }
        val log = server.connectionLogs()[0]
        // is_connect is 0 on the connect record and 1 on the disconnect record (see u13).
        assertEquals(listOf("1", "1", "0", token), listOf("line_id", "success", "is_connect", "proxy_session_token").map { log[it].toString() })
    }

    @Test
    fun u13DisconnectsByTapAndOnLogOut() {
        val h = homeReady()
        tapConnect(h)
        waitFor("connect log") { server.connectionLogs().size == 1 }
        click(h, R.id.btnVpnConn)
        waitFor("closed") { h.mState == 4 && toasted(R.string.closedVpnConn) }
        assertTrue(texts(h).contains("Tap to connect"))
        // the disconnect record waits in the queue until the home screen shows again
        assertEquals(1, server.connectionLogs().size)
        comeBack()
        waitFor("queued log sent") { server.connectionLogs().size == 2 }
        assertEquals("1", server.connectionLogs()[1]["is_connect"].toString())

        settle()
        tapConnect(h)
        // Log-out goes through the account screen: llAccount starts AccountActivity, built here
        // from that intent, and confirming its ExitLoginDialog must close the VPN.
        main.findViewById<View>(R.id.llAccount).performClick()
        val account = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup().get()
        account.findViewById<View>(R.id.btnLogOut).performClick()
        waitFor("log-out dialog") { account.supportFragmentManager.findFragmentByTag("ExitLoginDialog") != null }
        val exit = (account.supportFragmentManager.findFragmentByTag("ExitLoginDialog") as DialogFragment).dialog!!.window!!.decorView
        exit.findViewById<View>(R.id.txtConfirm).performClick()
        waitFor("closed on log-out") { h.mState == 4 && !h.isServiceStarted }
    }

    @Test
    fun u14SelectsAndSwitchesLine() {
        val h = homeReady()
        tapConnect(h)
        val lines = openLines(h)
        assertTrue(visibleTexts(lines).containsAll(listOf("Los Angeles", "Tokyo", "Singapore")))
        clickText(lines, "Tokyo")
        // the row of the line left behind loses its check at once
        var row = find(lines, "Los Angeles")!!
        while (row.findViewById<View>(R.id.imgSelect) == null) row = row.parent as View
        // GradientDrawable.getColor gives null when no fill colour is set, which is how an
        // unchecked row looks.
        assertNull((row.findViewById<ImageView>(R.id.imgSelect).drawable as GradientDrawable).color)
        waitFor("reconnected on Tokyo") { h.mState == 2 && h.nodeList.firstOrNull()?.id == 201 }
        assertEquals(2, spf.getInt("line_node_id"))
        assertTrue(texts(h).contains("Tokyo"))
        waitFor("log for line 2") { server.connectionLogs().any { it["line_id"].toString() == "2" && it["success"].toString() == "1" } }
    }

    @Test
    fun u15SmartAndGlobalModeWithHelp() {
        val h = homeReady()
        // Global mode needs level 2 (see levelGates), so the user is raised first.
        raiseLevel(2)
        tapConnect(h)
        assertEquals(acl("gfwlist"), profile(h).route)
        val lines = openLines(h)
        lines.findViewById<View>(R.id.txtModifyMode).performClick()
        val help = shadowOf(app).latestPopupWindow.contentView
        assertTrue(help.findViewById<TextView>(R.id.txtIntelligentMode).text.startsWith("Smart mode："))
        assertTrue(help.findViewById<TextView>(R.id.txtAllMode).text.startsWith("Global mode："))
        lines.findViewById<View>(R.id.btnAllMode).performClick()
        waitFor("reconnected in global mode") { h.mState == 2 && profile(h).route == acl("global") }
        assertTrue(texts(h).contains("Global mode"))
        assertTrue(File(profile(h).route).isFile)
    }

    @Test
    fun u16PopularAppsNeedConnectionAndSupportedLine() {
        server.addHotApp("Docs", "com.example.docs", "https://docs.example/", "all")
        server.addHotApp("Maps", "com.example.maps", "https://maps.example/", "2")
        val h = homeReady()
        // The list response is cached in preferences under its API path; comeBack then redraws the
        // screen so the tiles appear.
        waitFor("hot apps cached") { spf.getString("api/client/society_v2/commons/hot_app_list_v2").contains("Docs") }
        comeBack()
        waitFor("tiles") { texts(h).containsAll(listOf("Docs", "Maps")) }
        val tiles = h.requireView().findViewById<View>(R.id.rvViewPager2)
        clickText(tiles, "Docs")
        assertTrue(toasted(R.string.connSuccessfulReuse))
        tapConnect(h)
        clickText(tiles, "Docs")
        assertEquals("https://docs.example/", nextStarted().dataString)
        clickText(tiles, "Maps")
        val notSupported = dialog(h, "LineNotSupportedDialog")
        notSupported.findViewById<View>(R.id.txtConfirm).performClick()
        dialog(h, "LineDialog")
    }

    @Test
    fun u17KillSwitchAndRecovery() {
        val h = homeReady()
        tapConnect(h)
        val banner = main.findViewById<View>(R.id.txtKillSwitch)
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // revMsg is called directly, as the VPN core would report a failed token handshake; the
        // fragment enters state 5, shows the banner and posts a notification.
        h.revMsg("token_handshake_failed")
        assertEquals(5, h.mState)
        assertTrue(banner.visibility == View.VISIBLE)
        waitFor("kill-switch notification") { nm.allNotifications.isNotEmpty() }
        // In state 5 a tap toasts the long-press hint instead of closing.
        click(h, R.id.btnVpnConn)
        assertTrue(toasted(R.string.longPressClose))
        h.revMsg("server_connect_success") // within 10 s of the failure: no recovery yet
        assertEquals(5, h.mState)
        // Waits real time past the 10 s window before the same success message is sent again.
        Thread.sleep(10_100)
        h.revMsg("server_connect_success")
        waitFor("recovered") { h.mState == 2 }
        assertFalse(banner.visibility == View.VISIBLE)
        assertTrue(nm.allNotifications.isEmpty())
        h.revMsg("user_service_expired")
        assertEquals(5, h.mState)
        h.requireView().findViewById<View>(R.id.btnVpnConn).performLongClick()
        waitFor("closed by long press") { h.mState == 4 && !h.isServiceStarted }
    }

    // ---------------------------------------------------------------- rules

    @Test
    fun aSavedLineNoLongerOfferedGivesWayToTheFirstWithItsKind() {
        spf.saveInt("line_node_id", 9).saveInt("line_node_kind", 1).commit(true) // a premium line the server dropped
        val h = homeReady()
        assertEquals(1, spf.getInt("line_node_id"))
        tapConnect(h)
        assertTrue(texts(h).contains("Connected"))
    }

    @Test
    fun reopenedHomeTakesTheStateOfTheBoundService() {
        // The first home connects and is destroyed while Core stays Connected, because stopCore
        // has not run yet.
        tapConnect(homeReady())
        ctl.pause().stop().destroy()
        // homeReady builds a new MainActivity and replaces ctl, so stopCore tears down only the
        // second activity; the new fragment must learn state 2 from the bound service, whose
        // getState gives the ordinal of Core's state.
        val h = homeReady()
        waitFor("state from the service") { h.mState == 2 && h.isServiceStarted }
        assertTrue(texts(h).contains("Connected"))
    }

    @Test
    fun aclChoiceByRegionAndMode() {
        val h = homeReady()
        // Writes the mode and the regions into preferences and asks the fragment for its route;
        // mode 1 is global and -1 is smart, as the checks below show.
        fun route(mode: Int, out: String, inn: String): String {
            spf.saveInt("vpn_global_button", mode).saveString("out_region_code", out).saveString("in_region_code", inn).commit(true)
            return h.getAclRoute()
        }
        assertEquals(acl("global"), route(1, "US", "CN"))
        assertEquals(acl("gfwlist"), route(-1, "US", "CN"))
        assertEquals(acl("gfwlist_o2"), route(-1, "CN", "US"))
        assertEquals(-1, spf.getInt("vpn_global_button"))
        // Korea inside, or regions with no list of their own, switch the app to global mode
        assertEquals(acl("gfwlist_o2K"), route(-1, "US", "KR"))
        assertEquals(1, spf.getInt("vpn_global_button"))
        // Idling lets the home screen show the switch to global and the toast that goes with it.
        looper.idle()
        assertTrue(texts(h).contains("Global mode") && toasted(R.string.allModeTips))
        assertEquals(acl("global"), route(-1, "JP", "US"))
        assertEquals(1, spf.getInt("vpn_global_button"))
        waitFor("ACL files copied from assets") { listOf("global", "gfwlist", "gfwlist_o2", "gfwlist_o2K").all { File(acl(it)).isFile } }
    }

    @Test
    fun levelGates() {
        val h = homeReady()
        assertEquals(1, spf.getInt("user_level"))
        // a premium line below level 2 opens the buy page and keeps the line
        clickText(openLines(h), "Singapore")
        assertTrue(nextStarted().toUri(0).contains("buypage"))
        assertEquals(1, spf.getInt("line_node_id"))
        // level 1 is held to smart mode
        dialog(h, "LineDialog").findViewById<View>(R.id.btnAllMode).performClick()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Tapped directly rather than through tapConnect, because this connect must stop at the
        // VIP dialog instead of reaching state 2.
        click(h, R.id.btnVpnConn)
        waitFor("VPN consent") { consentAsked() }
        consent()
        // After consent the app checks the level, shows VipLevelDialog, puts the mode back to
        // smart (-1) and stays closed (state 4).
        val vip = dialog(h, "VipLevelDialog")
        assertTrue(visibleTexts(vip).contains(app.getString(R.string.upgradationLine)))
        assertEquals(-1, spf.getInt("vpn_global_button"))
        assertTrue(texts(h).contains("Smart mode"))
        assertEquals(4, h.mState)
        // level 2 may use the premium line in global mode
        raiseLevel(2)
        openLines(h).findViewById<View>(R.id.btnAllMode).performClick()
        clickText(openLines(h), "Singapore")
        acceptConsent(h)
        assertEquals(3, spf.getInt("line_node_id"))
        assertEquals(listOf(301, 302), h.nodeList.map { it.id })
        assertEquals(acl("global"), profile(h).route)
    }

    /**
     * The DAO query runs on a worker thread, and get() blocks the test until the rows come back.
     */
    private fun rows(): List<UserNodeLogBean> = Executors.newSingleThreadExecutor().submit(Callable {
        AppDatabase.getDatabase(app).reportMainDao().getUserNodeLogAll()
    }).get()

    @Test
    fun nodeSwitchLog() {
        val h = homeReady()
        tapConnect(h)
        fun choose(idx: Int, until: (List<UserNodeLogBean>) -> Boolean) {
            h.revMsg("report_choose_node:{\"idx\":$idx}")
            waitFor("node log after idx $idx") { until(rows()) }
        }
        // the first node of a session is stored as first node and uploaded at once
        choose(0) { it.size == 1 }
        assertTrue(rows()[0].isFirstNode && rows()[0].node_id == 101)
        waitFor("first upload") { server.nodeLogs().size == 1 }
        // the same node again: a second-node row, then its count grows; nothing is uploaded
        choose(0) { it.size == 2 && it[1].isSecondNode }
        choose(0) { it.size == 2 && it[1].count == 2 }
        // another node of the same line and session: a new first-node row
        choose(1) { it.size == 3 && it[2].isFirstNode && it[2].node_id == 102 }
        assertEquals(1, server.nodeLogs().size)
        // a new line (and session token): the pending rows go up with the new one
        clickText(openLines(h), "Tokyo")
        waitFor("on Tokyo") { h.mState == 2 && h.nodeList.firstOrNull()?.id == 201 }
        choose(0) { it.size == 4 && it[3].node_id == 201 && it[3].line_id == 2 }
        // The three pending rows go up with the new one, making four uploads.
        waitFor("upload on line change") { server.nodeLogs().size == 4 }
        // coming back to the app flushes what is left and clears the table
        comeBack()
        waitFor("flushed") { rows().isEmpty() }
        assertTrue(server.nodeLogs().size > 4)
    }
}
