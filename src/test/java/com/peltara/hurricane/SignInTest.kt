/*
 * Drives the app's start and sign-in screens under Robolectric: splash, guide, email and phone
 * login, registration, password reset, visitor sign-in and account association, each checked
 * against the backend reached through server. The helpers chain together. guide launches the
 * splash and follows it to the guide screen, loginScreen taps on from there, form idles the main
 * looper and returns the visible fragment's view, and main waits until preferences and the drawer
 * show a signed-in account. Tests share state through SpfAgent preferences and server, and logOut
 * rewrites part of that state. Each helper expects the activity that the previous step opened, so
 * the calls must run in screen order.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.drarinor.common.widget.CusTextInput
import com.fy.baselibrary.utils.cache.SpfAgent
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.b_login.ForgotPassWordActivity
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.b_login.RegisterActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.e_account.association.AccountAssociationActivity
import com.peltara.hurricane.e_account.association.AssociationStatusFragment
import com.peltara.hurricane.scan.ScanQrCodeActivity
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Start and sign-in jobs (U1-U11) from the launcher against the stand-in backend. */
class SignInTest : AppTest() {
    /**
     * The password for every account that account(contact) creates, and the default password for
     * emailLogin.
     */
    private val pw = "abc12345"
    /**
     * A getter, so each read calls SpfAgent.init() again instead of keeping one instance for the
     * whole test.
     */
    private val spf get() = SpfAgent.init()
    private val app get() = RuntimeEnvironment.getApplication()
    private val instr get() = InstrumentationRegistry.getInstrumentation()

    /**
     * Advances the main looper's clock by ms and runs any posted work that falls due in that span.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * performClick returns true only when a click listener was called, so tapping a view that has
     * no listener fails the test.
     */
    private fun View.tap() = assertTrue(performClick())
    /**
     * The view type is inferred from the call site, as in v<TextView>(id).
     */
    private fun <T : View> View.v(id: Int): T = findViewById(id)
    /**
     * Writes into the wrapper's inner editContent. A null argument leaves the field empty.
     */
    private fun input(root: View, id: Int, s: String?) = root.v<CusTextInput>(id).editContent.setText(s)

    /** Runs [action] and waits for the toast it should show. */
    private fun shows(text: String, action: () -> Unit) {
        // Reset before the action, so a toast left over from an earlier step can neither end the
        // wait nor pass the assertion.
        ShadowToast.reset()
        action()
        // Any failure while waiting is swallowed, so the assertEquals below is what reports a
        // missing or different toast.
        runCatching { waitFor("toast") { lastToast() != null } }
        assertEquals(text, lastToast())
    }

    /** The root of the form the screen shows now. */
    private fun form(act: FragmentActivity): View {
        // Idling first lets pending fragment transactions, such as a tab switch, commit before the
        // list is read. last throws if no fragment is visible, and picks the most recently added
        // visible one.
        shadowOf(Looper.getMainLooper()).idle()
        return act.supportFragmentManager.fragments.last { it.isVisible }.requireView()
    }

    /** An account made on another device (the stand-in's own HTTP API); returns its user id. */
    private fun account(contact: String): Int {
        // A contact containing '@' takes the email parameters. Anything else is sent as a phone
        // number.
        val mail = '@' in contact
        // Each post sends its parameters in the query string and reads the whole body before
        // disconnecting. Reading inputStream throws on an HTTP error status, so a refused step
        // fails the test.
        fun post(path: String, q: String) = (URL(server.baseUrl() + "api/client/society_v2/$path?$q").openConnection() as HttpURLConnection)
            .run { requestMethod = "POST"; inputStream.readBytes(); disconnect() }
        val c = URLEncoder.encode(contact, "UTF-8")
        // The code request has to come first, because the register call below builds its query
        // from server.lastCode(contact).
        post(if (mail) "registers/send_email" else "registers/send_register_code", "register_type=0&${if (mail) "emailAdress" else "phone"}=$c")
        // %2B86 is the URL-encoded "+86".
        post("account/register", "${if (mail) "emailAddress" else "phone"}=$c&region_code=%2B86&password=$pw&register_valid_code=${server.lastCode(contact)}")
        // Fails with a NullPointerException if server knows no user for the contact after
        // registering.
        return server.userId(contact)!!
    }

    /**
     * Both loginScreen and associationScreen begin here.
     */
    private fun guide(): SplashGuideActivity {
        start(SplashActivity::class.java)
        return next(SplashGuideActivity::class.java)
    }

    private fun loginScreen(): LoginActivity {
        guide().vdb.txtAccountLogin.tap()
        return next(LoginActivity::class.java)
    }

    /**
     * next only returns the started activity. The wait then holds until isLogin is saved and the
     * drawer shows an account name, so callers can read account(main) straight away.
     */
    private fun main(): MainActivity = next(MainActivity::class.java).also { m ->
        waitFor("sign-in") { spf.getBoolean("isLogin") && m.vdb.drawer.txtAccount.text.isNotEmpty() }
    }

    /** The next screen or page the app asked the system for. */
    private fun opened(): Intent {
        // Each call takes one intent off the shadow application's started-activity queue, so two
        // calls in a row return two different intents, as u2 relies on.
        var intent: Intent? = null
        waitFor("a started activity") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun account(main: MainActivity) = main.vdb.drawer.txtAccount.text.toString()

    /** LoginActivity is singleTask: a jump to it from a later screen reaches it through onNewIntent. */
    private fun backThroughLogin(login: LoginActivity): MainActivity {
        // nextStartedActivity removes each intent it returns. Keeping the last non-null one lets
        // the wait skip earlier starts until one targets LoginActivity.
        var intent: Intent? = null
        waitFor("return to login") { intent = shadowOf(app).nextStartedActivity ?: intent; intent?.component?.className == LoginActivity::class.java.name }
        // The intent is handed to the existing login instance by hand. That instance must then be
        // finishing, and home must reach the signed-in state.
        instr.callActivityOnNewIntent(login, intent)
        assertTrue(login.isFinishing)
        return main()
    }

    /**
     * Returns once the login button has been tapped. The caller waits for the outcome, either
     * through main() or through a toast in shows.
     */
    private fun emailLogin(email: String, password: String = pw): LoginActivity = loginScreen().also {
        val f = form(it)
        input(f, R.id.editEmailAccount, email)
        input(f, R.id.editPass, password)
        f.v<View>(R.id.txtLogin).tap()
    }

    /** Sends a code from the form on screen, checks the countdown, and types the code the stand-in issued (after [spoil]). */
    private fun sendCode(f: View, to: String, spoil: String = "") {
        val send = f.v<TextView>(R.id.txtSendVerificationCode)
        send.tap()
        // The send button's label turns into a count such as "59s" and the button stays disabled
        // while counting.
        waitFor("countdown") { send.text.matches(Regex("\\d+s")) }
        assertFalse(send.isEnabled)
        // A non-empty spoil is prefixed to the issued code so that a wrong code is entered, e.g.
        // "x" followed by the code.
        input(f, R.id.editVerificationCode, spoil + server.lastCode(to))
    }

    /**
     * again defaults to p. A mismatched confirmation must be passed explicitly, as
     * formChecksShowTheirMessages does with "abc12346".
     */
    private fun newPassword(f: View, p: String, again: String = p) {
        input(f, R.id.editPass, p)
        input(f, R.id.editConfirmPass, again)
    }

    /** Log out through the drawer's account page, as U32 does. */
    private fun logOut(main: MainActivity) {
        main.vdb.drawer.llAccount.tap()
        val acc = next(AccountActivity::class.java)
        acc.findViewById<View>(R.id.btnLogOut).tap()
        // Idling lets the confirmation dialog fragment be added before it is looked up by tag.
        // dialog!! fails if the dialog was never shown.
        shadowOf(Looper.getMainLooper()).idle()
        (acc.supportFragmentManager.findFragmentByTag("ExitLoginDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.txtConfirm).tap()
        // Confirming the logout returns to the guide screen.
        next(SplashGuideActivity::class.java)
        // Logging out clears every preference, the host's pointer to the stand-in as well: set it again.
        spf.saveString("BASE_URL", server.baseUrl()).saveString("getServerHosts", "[\"" + server.baseUrl().trimEnd('/') + "\"]")
            .saveString("gitUrlList", "[\"" + server.baseUrl() + "domains.json\"]").commit(true)
    }

    private fun associationScreen(): AccountAssociationActivity {
        guide().vdb.txtAccountAssociation.tap()
        return next(AccountAssociationActivity::class.java)
    }

    private fun associated(assoc: AccountAssociationActivity, oldId: Int) {
        // Waits for the status page, then checks that server marks the old user with is_bind 1
        // before "go use it" finishes the association screen.
        waitFor("association") { assoc.supportFragmentManager.fragments.any { it is AssociationStatusFragment && it.isVisible } }
        assertEquals(1, server.user(oldId)["is_bind"])
        form(assoc).v<View>(R.id.btnGoUseIt).tap()
        assertTrue(assoc.isFinishing)
    }

    @Test
    fun u1SplashShowsCachedAdWithCountdownThenHome() {
        server.addAdvert(1, "{\"type\":\"outer\",\"value\":\"https://example.org/promo\"}", 3)
        // firstOpen is set before the first launch. That launch saves project info and caches the
        // ad, and the second launch shows the ad.
        spf.saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        main()
        waitFor("project info saved") { spf.getString("checkCRC", "none") != "none" } // a package without classes.dex reads as ""
        waitFor("ad cached") { spf.getString("advertising").isNotEmpty() }
        var splash = start(SplashActivity::class.java)
        // On the second launch the cached ad is shown with a skip countdown, and the test waits
        // for it to read "2 s".
        waitFor("countdown") { splash.vdb.tvSkip.isShown && splash.vdb.tvSkip.text == "2 s" }
        assertTrue(splash.vdb.imgAdvertising.isShown)
        // Skipping leads home. On the third launch, tapping the ad opens its value URL, and
        // resuming the splash afterwards still continues to home.
        splash.vdb.tvSkip.tap()
        next(MainActivity::class.java)
        splash = start(SplashActivity::class.java)
        waitFor("ad shown") { splash.vdb.imgAdvertising.isShown }
        splash.vdb.imgAdvertising.tap()
        assertEquals("https://example.org/promo", opened().dataString)
        instr.callActivityOnResume(splash)
        next(MainActivity::class.java)
    }

    @Test
    fun u2GuideOffersThreeWaysInAndTheTerms() {
        val guide = guide()
        val texts = visibleTexts(guide.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Start as visitor", "Log in with account")))
        val terms = guide.vdb.txtPrivacyPolicyTips.text as Spanned
        // Clicks every clickable span in the terms text. The two opened URLs are compared as a
        // set, so their order does not matter.
        terms.getSpans(0, terms.length, ClickableSpan::class.java).forEach { it.onClick(guide.vdb.txtPrivacyPolicyTips) }
        assertEquals(setOf("https://service.example/terms/", "https://service.example/privacy/"), setOf(opened().dataString, opened().dataString))
        guide.vdb.txtAccountLogin.tap()
        // A login reached from the guide carries the loginTheme extra.
        assertEquals("loginTheme", next(LoginActivity::class.java).intent.getStringExtra("loginTheme"))
        later(1000)
        guide.vdb.txtAccountAssociation.tap()
        next(AccountAssociationActivity::class.java)
    }

    @Test
    fun u3VisitorLogin() {
        guide().vdb.txtVisitorLogin.tap()
        val main = main()
        // A visitor sign-in stores is_visitor 1 and shows a name starting with "U".
        assertEquals(1, spf.getInt("is_visitor"))
        assertTrue(account(main).startsWith("U"))
    }

    @Test
    fun u4EmailLoginClosesTheGuide() {
        account("ann@example.com")
        val guide = guide()
        guide.vdb.txtAccountLogin.tap()
        val f = form(next(LoginActivity::class.java))
        input(f, R.id.editEmailAccount, "ann@example.com")
        input(f, R.id.editPass, pw)
        f.v<View>(R.id.txtLogin).tap()
        assertEquals("an****@example.com", account(main()))
        // A successful login from the login screen also finishes the guide beneath it.
        assertTrue(guide.isFinishing)
    }

    @Test
    fun u5PhoneLoginWithRegionCode() {
        account("5551234")
        val login = loginScreen()
        // Tab 1 switches the login form to phone input.
        login.vdb.tabLayout.getTabAt(1)!!.select()
        val f = form(login)
        f.v<View>(R.id.txtAreaCode).tap()
        later(50)
        val rv = shadowOf(app).latestPopupWindow.contentView.v<RecyclerView>(R.id.rvRegionCode)
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out, so both steps run by hand here.
        rv.measure(0, 0); rv.layout(0, 0, 500, 1000)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        // Adapter position 1 of the region list is expected to be "+852 中国香港".
        assertEquals("+852 中国香港", f.v<TextView>(R.id.txtAreaCode).text.toString())
        input(f, R.id.editPhoneAccount, "5551234")
        input(f, R.id.editPass, pw)
        f.v<View>(R.id.txtLogin).tap()
        assertEquals("5551****1234", account(main()))
    }

    /** Also issue 8's check: an email account registered with the code the stand-in issued, ending on home. */
    @Test
    fun u6RegisterByEmailCode() {
        val login = loginScreen()
        login.vdb.txtRegister.tap()
        val f = form(next(RegisterActivity::class.java))
        input(f, R.id.editEmailAccount, "bob@example.com")
        sendCode(f, "bob@example.com")
        newPassword(f, pw)
        f.v<View>(R.id.txtLogin).tap()
        assertEquals("bo****@example.com", account(backThroughLogin(login)))
        // An account registered with a code stores is_visitor 2, against 1 for a visitor.
        assertEquals(2, spf.getInt("is_visitor"))
    }

    @Test
    fun u7RegisterBySmsCode() {
        val login = loginScreen()
        login.vdb.txtRegister.tap()
        val reg = next(RegisterActivity::class.java)
        reg.vdb.tabLayout.getTabAt(1)!!.select()
        val f = form(reg)
        input(f, R.id.editPhoneAccount, "5557654")
        sendCode(f, "5557654")
        newPassword(f, pw)
        f.v<View>(R.id.txtLogin).tap()
        assertEquals("5557****7654", account(backThroughLogin(login)))
    }

    @Test
    fun u8ResetPasswordByEmail() {
        account("cat@example.com")
        val login = loginScreen()
        login.vdb.txtForgetPass.tap()
        val f = form(next(ForgotPassWordActivity::class.java))
        input(f, R.id.editEmailAccount, "cat@example.com")
        sendCode(f, "cat@example.com")
        newPassword(f, "new12345")
        f.v<View>(R.id.txtResetPassAndLogin).tap()
        assertEquals("ca****@example.com", account(backThroughLogin(login)))
        // The new password replaces the stored one in preferences.
        assertEquals("new12345", spf.getString("password"))
    }

    @Test
    fun u9ResetPasswordByPhone() {
        account("5550000")
        val login = loginScreen()
        login.vdb.txtForgetPass.tap()
        val forgot = next(ForgotPassWordActivity::class.java)
        forgot.vdb.tabLayout.getTabAt(1)!!.select()
        val f = form(forgot)
        input(f, R.id.editPhoneAccount, "5550000")
        sendCode(f, "5550000")
        newPassword(f, "new12345")
        f.v<View>(R.id.txtResetPassAndLogin).tap()
        assertEquals("5550****0000", account(backThroughLogin(login)))
    }

    @Test
    fun u10ResumeRefreshesThenSignsInFromCacheOrAsVisitor() {
        val id = account("dan@example.com")
        emailLogin("dan@example.com")
        val main = main()
        // After server changes the user's level, resuming home must refresh the drawer's
        // subscription text to the new date.
        server.setLevel(id, 2, "2099-01-01 00:00:00")
        instr.callActivityOnResume(main)
        waitFor("refresh") { main.vdb.drawer.txtSubscriptionStatus.text.startsWith("2099-01-01") }
        // After logging out, a new splash launch signs in again as the cached email account, shown
        // masked, with is_visitor 2.
        logOut(main)
        start(SplashActivity::class.java)
        assertEquals("da****@example.com", account(main()))
        assertEquals(2, spf.getInt("is_visitor"))
    }

    @Test
    fun u10VisitorFallbackWithoutCachedContact() {
        guide().vdb.txtVisitorLogin.tap()
        val main = main()
        val name = account(main)
        logOut(main)
        // Without a cached contact, the next launch falls back to a visitor whose name differs
        // from the previous visitor's.
        assertFalse(spf.getBoolean("isLogin"))
        start(SplashActivity::class.java)
        assertNotEquals(name, account(main()))
        assertEquals(1, spf.getInt("is_visitor"))
    }

    @Test
    fun u11AssociateByToken() {
        val old = account("eve@example.com")
        val assoc = associationScreen()
        val f = form(assoc)
        // The token comes from server for the old account and is typed in by hand.
        f.v<EditText>(R.id.editToken).setText(server.moveToken(old))
        f.v<View>(R.id.btnAssociation).tap()
        associated(assoc, old)
        start(SplashActivity::class.java)
        assertEquals("ev****@example.com", account(main()))
    }

    @Test
    fun u11AssociateByScannedCode() {
        val old = account("fay@example.com")
        // Both permissions are granted up front so the scan screen can open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val assoc = associationScreen()
        form(assoc).v<View>(R.id.btnScanAssociation).tap()
        val scan = next(ScanQrCodeActivity::class.java)
        val m = QRCodeWriter().encode(server.moveToken(old), BarcodeFormat.QR_CODE, 240, 240)
        // Turns the BitMatrix into row-major pixels. Index it maps to x = it % 240 and y = it /
        // 240, so 241 maps to (1, 1).
        val px = IntArray(240 * 240) { if (m[it % 240, it / 240]) Color.BLACK else Color.WHITE }
        scan.vdb.scannerView.decodeFrame(Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888))
        waitFor("scan result") { scan.isFinishing }
        // Robolectric does not pass results between activities, so the request that assoc made is
        // paired with scan's result intent by hand.
        val requested = shadowOf(assoc).nextStartedActivityForResult.intent
        shadowOf(assoc).receiveResult(requested, Activity.RESULT_OK, shadowOf(scan).resultIntent)
        associated(assoc, old)
    }

    @Test
    fun serverRefusalsAreShown() {
        account("gus@example.com")
        // A wrong password for an existing account must show the server's refusal.
        shows("Wrong password") { emailLogin("gus@example.com", "abc99999") }
        val login = loginScreen()
        login.vdb.txtRegister.tap()
        val f = form(next(RegisterActivity::class.java))
        input(f, R.id.editEmailAccount, "hal@example.com")
        // The "x" prefix makes the entered code wrong, so registering must fail with a toast and
        // leave isLogin false.
        sendCode(f, "hal@example.com", "x")
        newPassword(f, pw)
        shows("Wrong or expired verification code") { f.v<View>(R.id.txtLogin).tap() }
        assertFalse(spf.getBoolean("isLogin"))
    }

    @Test
    fun badAssociationTokens() {
        val f = form(associationScreen())
        val token = f.v<EditText>(R.id.editToken)
        val go = f.v<View>(R.id.btnAssociation)
        // An empty token and an unparsable token each get their own local message. A Base64 token
        // built from a fresh account's id gets past those checks and must be refused by the
        // server.
        shows(app.getString(R.string.associationTips1)) { go.tap() }
        token.setText("not a token")
        shows(app.getString(R.string.associationTips2)) { go.tap() }
        token.setText(android.util.Base64.encodeToString("nodevice&.@${account("ida@example.com")}".toByteArray(), 0))
        shows("Invalid association token") { go.tap() }
    }

    @Test
    fun formChecksShowTheirMessages() {
        val login = loginScreen()
        var f = form(login)
        val go = f.v<View>(R.id.txtLogin)
        input(f, R.id.editEmailAccount, "jo@example.com")
        // The login button stays disabled until both email and password have text.
        assertFalse(go.isEnabled)
        input(f, R.id.editPass, "12345678")
        assertTrue(go.isEnabled)
        // "12345678" is refused locally with sign_up_pass_tips, and a blank email " " is refused
        // with email_hint.
        shows(app.getString(R.string.sign_up_pass_tips)) { go.tap() }
        input(f, R.id.editEmailAccount, " ")
        shows(app.getString(R.string.email_hint)) { go.tap() }
        login.vdb.txtRegister.tap()
        f = form(next(RegisterActivity::class.java))
        // Passwords that differ only in their last digit must be refused as inconsistent. Sending
        // a code with an empty email shows email_hint.
        newPassword(f, pw, "abc12346")
        shows(app.getString(R.string.inconsistentPass)) { f.v<View>(R.id.txtLogin).tap() }
        shows(app.getString(R.string.email_hint)) { f.v<View>(R.id.txtSendVerificationCode).tap() }
        login.vdb.txtForgetPass.tap()
        val forgot = next(ForgotPassWordActivity::class.java)
        forgot.vdb.tabLayout.getTabAt(1)!!.select()
        f = form(forgot)
        // A five-digit phone number is refused before any code is sent.
        input(f, R.id.editPhoneAccount, "12345")
        shows(app.getString(R.string.phone_hint)) { f.v<View>(R.id.txtSendVerificationCode).tap() }
    }
}
