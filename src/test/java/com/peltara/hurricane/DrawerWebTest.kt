/*
 * Drives the drawer, the H5 pages and their JavaScript bridge, banner and page links, the clients
 * list and QR scanning against the test server. Each test first signs in a new visitor through
 * home(). Under Robolectric a screen the app asks for is not opened, so each step follows the same
 * order: tap, capture the intent with started(), then build the screen with open() or page(). The
 * home controller is kept so returnHome() can cycle the same activity and make it reload. QR codes
 * are drawn with ZXing into a PNG and fed through the gallery picker.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.drarinor.common.request.DownLoadService
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.img.picker.ImgPickerActivity
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.d_personal.feedback.FeedbackQuestionActivity
import com.peltara.hurricane.d_personal.msg.MessageListActivity
import com.peltara.hurricane.databinding.MainDrawerBinding
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.e_account.association.AccountAssociationActivity
import com.peltara.hurricane.e_account.association.AssociationStatusFragment
import com.peltara.hurricane.e_account.clients.MoreClientsActivity
import com.peltara.hurricane.e_account.setting.SetAboutActivity
import com.peltara.hurricane.e_account.setting.SettingActivity
import com.peltara.hurricane.h5.CustomWebActivity
import com.peltara.hurricane.h5.WebJsInterface
import com.peltara.hurricane.scan.ScanQrCodeActivity
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** U18-U23: the drawer, the H5 pages and their bridge, deep links, outside links, other clients, QR login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawerWebTest : AppTest() {
    /**
     * The application is read on each access, so it always refers to the current test's instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by home(). returnHome() called before home() throws, because the lateinit is still
     * unset.
     */
    private lateinit var home: ActivityController<MainActivity>

    /** A new user: launcher, guide, visitor sign-in, home. */
    private fun home(onGuide: (SplashGuideActivity) -> Unit = {}): MainActivity {
        start(SplashActivity::class.java)
        next(SplashGuideActivity::class.java).also(onGuide).findViewById<View>(R.id.txtVisitorLogin).performClick()
        // MainActivity is built from the intent that the visitor sign-in started. setup() takes it
        // through create, start and resume.
        home = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup()
        // The account label starts with "U" once the sign-in result has reached the drawer. Tests
        // treat that as home being ready.
        waitFor("sign-in") { home.get().vdb.drawer.txtAccount.text.startsWith("U") }
        return home.get()
    }

    /** Back on home from another screen. */
    private fun returnHome() = home.pause().stop().restart().start().resume()

    private fun drawer(main: MainActivity): MainDrawerBinding {
        val toolbar = main.vdb.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        return main.vdb.drawer
    }

    /** The next screen the app asked for (clearing what came before [tap]). */
    private fun started(cls: Class<*>? = null, tap: () -> Unit = {}): Intent {
        // With no class given, earlier intents are dropped, so only one started by tap counts.
        // With a class given, the queue is kept and intents for other classes are skipped.
        if (cls == null) shadowOf(app).clearNextStartedActivities()
        tap()
        var intent: Intent? = null
        // nextStartedActivity removes from the queue, so "?: intent" keeps the last one read when
        // the queue runs empty. Example: tap starts A then B, and cls is B. A is read and
        // rejected, then B is read and matches.
        waitFor("a started screen") { intent = shadowOf(app).nextStartedActivity ?: intent; intent != null && (cls == null || intent!!.component?.className == cls.name) }
        return intent!!
    }

    /** A tap after a pause, as a person makes it (screens drop taps that follow each other too fast). */
    private fun tap(v: View) {
        // One second of main-looper time passes before each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Builds the page screen and pulls the object registered under "ComlinkVPN". Tests can then
     * call bridge methods as the page's script would.
     */
    private fun page(intent: Intent): Pair<CustomWebActivity, WebJsInterface> {
        val web = open(CustomWebActivity::class.java, intent)
        val view = shadowOf(webView(web))
        return web to view.getJavascriptInterface("ComlinkVPN") as WebJsInterface
    }

    /**
     * The WebView lives in the activity's h5Fragment, not in the activity's own layout.
     */
    private fun webView(web: CustomWebActivity) = web.h5Fragment.requireView().findViewById<WebView>(R.id.webView)

    private fun loaded(web: CustomWebActivity) = shadowOf(webView(web)).lastLoadedUrl

    /**
     * The id stored at sign-in; the drawer shows it as "U" followed by the id.
     */
    private fun uid() = SpfAgent.init().getInt("socks_account_id")

    @Test
    fun drawerShowsAccountVipStateUnreadBadgeAndBanner() {
        server.addAdvert(6, """{"type":"invite","value":""}""", 3)
        val main = home()
        val d = drawer(main)
        assertEquals("U${uid()}", d.txtAccount.text.toString())
        assertEquals(main.getString(R.string.noVip), d.txtSubscriptionStatus.text.toString())
        assertEquals(main.getString(R.string.vip), d.txtMemberGrade.text.toString())
        assertEquals(View.GONE, d.newMsgRead.visibility)

        // Changes the level on the server only; the app learns of it only when home reloads in
        // returnHome().
        server.setLevel(uid(), 2, "2030-01-02 03:04:05") // bought elsewhere
        server.addMessage(uid(), "Welcome", "<p>Hello</p>", 1)
        returnHome()
        val status = "2030-01-02 03:04:05 (expiry date)"
        // Waits for the badge and the status text together, because both arrive with the same
        // refresh.
        waitFor("refresh") { d.newMsgRead.visibility == View.VISIBLE && d.txtSubscriptionStatus.text.toString() == status }
        assertEquals(main.getString(R.string.seniorVip), d.txtMemberGrade.text.toString())
        assertEquals(main.getString(R.string.menu_new_msg), d.txtNewMsgDesc.text.toString())
        // With a paid level set, the expiration line on home stays hidden.
        assertEquals(View.GONE, main.vdb.txtVipExpiration.visibility)

        val banner = d.imgAdvertising.getChildAt(0) as RecyclerView
        waitFor("advert") { banner.childCount > 0 }
        val opened = started { banner.getChildAt(0).performClick() }
        assertEquals("file:///android_asset/invitePage/index.html", opened.getStringExtra("webUrl"))
    }

    @Test
    fun webPagesComeFromTheDownloadedPackageElseAssetsAndTalkThroughTheBridge() {
        server.putH5File("buypage", "index.html", "<html><body>served buy page</body></html>".toByteArray())
        val main = home()
        val d = drawer(main)
        // Takes the page folder from each webUrl. Example: ".../buypage/index.html" loses
        // "/index.html", and the part after the last "/" is "buypage".
        val pages = listOf(d.becomeMemberLayout, d.inviteFriendsLayout, d.membershipLayout, d.findLayout, d.txtAntiSoftwareLoss)
            .map { v -> started { tap(v) }.getStringExtra("webUrl")!!.removeSuffix("/index.html").substringAfterLast("/") }
        assertEquals(listOf("buypage", "invitePage", "lotteryPage", "recommendPage", "antiSoftwareLoss"), pages)
        // No package has been downloaded yet, so the page loads from the asset copy.
        val (assets, _) = page(started { tap(drawer(main).becomeMemberLayout) })
        assertEquals("file:///android_asset/buypage/index.html", loaded(assets))

        // Reading removes services from the queue, so others are skipped until the download
        // service's intent appears; first() throws if none does.
        val download = generateSequence { shadowOf(app).nextStartedService } // the H5 package the sign-in asked for
            .first { it.component?.className == DownLoadService::class.java.name }
        // Robolectric does not run started services, so the service is built and given the
        // captured intent by hand.
        Robolectric.buildService(DownLoadService::class.java, download).create().startCommand(0, 1)
        val file = File(app.filesDir, "zip/buypage/index.html")
        // The "served" marker tells the server's body apart from the asset copy.
        waitFor("package") { file.exists() && file.readText().contains("served") }
        val invite = File(app.filesDir, "zip/invitePage/index.html") // the served page is the app's own, bridge calls and all
        waitFor("invite page") { invite.exists() && invite.readText() == File("src/main/assets/invitePage/index.html").readText() }
        // The same drawer entry, after the download, now loads the unpacked file instead of the
        // asset.
        val (buy, bridge) = page(started { tap(drawer(main).becomeMemberLayout) })
        assertEquals("file://${file.path}", loaded(buy))

        assertFalse(bridge.isShowKind())
        bridge.startPurchase("""{"productId":"premium_month"}""")
        // The purchase call through the bridge leaves the server level at 1.
        assertEquals(1, (server.user(uid())["user_level"] as Number).toInt()) // nothing was paid
        // The effect of this cached key is checked only after returning home, through rightIcon1.
        bridge.saveCache("everyone_is_playing", "1")
        val back = started { bridge.jumpPage("orchid://home") }
        assertEquals(MainActivity::class.java.name, back.component?.className)
        // CLEAR_TOP brings back the existing home instead of stacking a new one.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        returnHome()
        assertEquals(View.VISIBLE, main.vdb.rightIcon1.visibility) // the page's "everyone is playing" entry
        assertEquals(main.getString(R.string.vip), drawer(main).txtMemberGrade.text.toString())
    }

    @Test
    fun linksInPagesAndBannersOpenTheirScreens() {
        // Pairs each link type with where it should lead: a page folder name for H5 pages, a class
        // name for native screens.
        val types = listOf("buy" to "buypage", "invite" to "invitePage", "lottery" to "lotteryPage", "recommend" to "recommendPage",
            "feedback" to FeedbackQuestionActivity::class.java.name, "news" to MessageListActivity::class.java.name,
            "newsList" to MessageListActivity::class.java.name, "my" to AccountActivity::class.java.name,
            "home" to MainActivity::class.java.name)
        fun screen(i: Intent) = i.getStringExtra("webUrl")?.substringAfter("android_asset/")?.substringBefore("/") ?: i.component?.className ?: i.data.toString()
        // Adverts are added in list order, then "outer" and "unknown". Banner positions then line
        // up with the expected list.
        types.forEach { server.addAdvert(6, """{"type":"${it.first}","value":""}""", 3) }
        server.addAdvert(6, """{"type":"outer","value":"https://example.org/news"}""", 3)
        server.addAdvert(6, """{"type":"unknown","value":""}""", 3)
        val main = home()
        val banner = drawer(main).imgAdvertising.getChildAt(0) as RecyclerView
        waitFor("adverts") { banner.childCount > 0 }
        // Positions are counted from the adapter position of the first attached child, so the walk
        // works wherever the banner starts.
        val first = banner.getChildAdapterPosition(banner.getChildAt(0))
        val fromBanner = (0 until types.size + 2).map { i ->
            banner.scrollToPosition(first + i)
            waitFor("advert $i") { banner.findViewHolderForAdapterPosition(first + i) != null }
            screen(started { banner.findViewHolderForAdapterPosition(first + i)!!.itemView.performClick() })
        }
        // The outer advert leads to its value URL, and the unknown type leads to the home screen.
        assertEquals(types.map { it.second } + "https://example.org/news" + MainActivity::class.java.name, fromBanner)

        val (web, _) = page(started { tap(drawer(main).findLayout) })
        val client = shadowOf(webView(web)).webViewClient
        val links = types.flatMap { listOf("orchid://${it.first}", it.first) } + listOf("orchid://linkBuy", "linkBuy")
        // Every handled link must make shouldOverrideUrlLoading return true, as well as start its
        // screen.
        val fromPage = links.map { url -> screen(started { assertTrue(client.shouldOverrideUrlLoading(webView(web), url)) }) }
        assertEquals(types.flatMap { listOf(it.second, it.second) } + listOf("buypage", "buypage"), fromPage)
        val outside = started { client.shouldOverrideUrlLoading(webView(web), "https://example.org/") }
        // Any other URL becomes an ACTION_VIEW intent carrying that URL.
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", outside.action to outside.dataString)
    }

    @Test
    fun officialWebsiteGuideAndAboutLinksOpenTheBrowser() {
        // The callback runs on the guide screen before the visitor sign-in is tapped.
        val main = home { guide ->
            val tips = guide.findViewById<TextView>(R.id.txtPrivacyPolicyTips)
            val spans = (tips.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }
            // Clicks each clickable span in the tips text in span order and collects the URL each
            // one opens.
            assertEquals(listOf("https://service.example/terms/", "https://service.example/privacy/"), spans.map { started { it.onClick(tips) }.dataString })
        }
        val site = started { drawer(main).txtOfficialWebsite.performClick() }
        assertEquals(Intent.ACTION_VIEW to server.baseUrl(), site.action to site.dataString)

        // Settings and About are each built from the intent that the previous tap started.
        val settings = open(SettingActivity::class.java, started { tap(drawer(main).btnSetting) })
        val about = open(SetAboutActivity::class.java, started { settings.findViewById<View>(R.id.txtAbout).performClick() })
        val urls = listOf(R.id.txtTwitter, R.id.txtTG, R.id.txtUserPolicy, R.id.txtPrivacyPolicy)
            .map { id -> started { tap(about.findViewById(id)) }.let { it.action + " " + it.dataString } }
        assertEquals(listOf("https://twitter.com/example_app", "https://t.me/example_app", "https://app.example/terms/",
            "https://app.example/privacy/").map { Intent.ACTION_VIEW + " " + it }, urls)
    }

    @Test
    fun moreClientsShowServedVersionsAndStoreLinks() {
        server.setPlatformVersion("pc", "2.1.0")
        server.setPlatformVersion("mac", "2.0.3")
        val main = home()
        val clients = open(MoreClientsActivity::class.java, started { drawer(main).txtMoreClients.performClick() })
        val list = clients.vdb.rvPlatform
        waitFor("clients") { list.childCount > 0 }
        // Each row is scrolled into view before its texts are read, since rows off screen have no
        // view holder.
        val texts = (0 until list.adapter!!.itemCount).flatMap { i -> // scrolling down the list
            list.scrollToPosition(i)
            waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            visibleTexts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Ver 2.1.0", "Ver 2.0.3", "Ver 1.0.0")))
        // Searches only the rows attached at this moment, after the last scroll, for the one
        // labelled Android.
        val android = (0 until list.childCount).map(list::getChildAt).first { visibleTexts(it).contains(clients.getString(R.string.android)) }
        val store = started { android.findViewById<View>(R.id.btnStore).performClick() }
        assertEquals("https://play.google.com/store/apps/details?id=com.produceintersection.heather", store.dataString)
    }

    // ---------------------------------------------------------------- QR codes

    /** The picture of [text] as a QR code, in a file. */
    private fun qrPicture(text: String): File {
        // The bit matrix is 400 by 400; m[x, y] is true for a dark module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // Dark modules become opaque black; light ones become -1, which as ARGB is 0xFFFFFFFF,
        // opaque white.
        for (x in 0 until 400) for (y in 0 until 400) bmp.setPixel(x, y, if (m[x, y]) 0xFF000000.toInt() else -1)
        // The PNG is written to the cache dir so the picker can be handed a file URI to it.
        return File.createTempFile("code", ".png", app.cacheDir).also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** A login QR payload as a desktop client encrypts it (AES/ECB/PKCS5, Base64) with [key]. */
    private fun encrypt(payload: Any, key: String = "YOUR_QR_CODE_KEY"): String =
        Cipher.getInstance("AES/ECB/PKCS5Padding").run {
            // The key string's bytes are the AES key as they stand, so the key must be 16, 24 or
            // 32 bytes long.
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
            // The payload is turned into JSON, encrypted, then Base64-encoded; this string is what
            // the QR picture holds.
            Base64.getEncoder().encodeToString(doFinal(Gson().toJson(payload).toByteArray()))
        }

    /** Picks [picture] from the gallery on the scan screen (picker, system chooser, result). */
    private fun pickFromGallery(scan: ScanQrCodeActivity, picture: File) {
        scan.vdb.imgSelect.performClick()
        // The scan screen opens the picker for a result; that request is captured so its result
        // can be fed back.
        val toPicker = shadowOf(scan).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImgPickerActivity::class.java, toPicker.intent).setup().get()
        val chooser = shadowOf(picker).nextStartedActivityForResult
        // The picker asks a chooser in turn, and the test answers it with a file URI to the
        // picture.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("picked") { picker.isFinishing }
        // The picker's own result is forwarded to the scan screen, which then reads the code from
        // the picture.
        shadowOf(scan).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun scanningALoginCodeAuthorizesOrCancelsTheDesktopLogin() {
        // Both permissions are granted up front, so neither the scan screen nor the picker stops
        // at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val main = home()
        // Two rounds. Platform 1 with the authorize button must leave state 2; platform 2 with
        // cancel must leave state 3.
        for ((platform, button, state) in listOf(Triple(1, R.id.txtAuthorizedLogin, 2), Triple(2, R.id.txtCancel, 3))) {
            val qr = server.newQrLogin(platform)
            val scan = open(ScanQrCodeActivity::class.java, started { tap(drawer(main).imgScan) })
            pickFromGallery(scan, qrPicture(encrypt(qr)))
            waitFor("scanned") { scan.vdb.scanCodeStatus.visibility == View.VISIBLE }
            // Once the code is scanned, and before any answer, the server shows state 1 for the
            // token.
            assertEquals(1, server.qrState(qr["token"] as String)["qr_code_status"])
            assertEquals(scan.getString(if (platform == 1) R.string.loginPC else R.string.loginMAC), scan.vdb.txtLoginPlatform.text.toString())
            scan.findViewById<View>(button).performClick()
            waitFor("answered") { scan.isFinishing }
            // The final state also records which user answered, the signed-in visitor.
            assertEquals(state to uid(), server.qrState(qr["token"] as String).let { it["qr_code_status"] to it["userId"] })
        }
    }

    @Test
    fun aCodeThatDoesNotDecryptGoesBackRawToTheAssociationScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // the account on the old phone, whose "move account" code the new phone scans
        val old = (URL(server.baseUrl() + "api/client/society_v2/account/login").openConnection() as HttpURLConnection).run {
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"signType":1,"username":"","password":"123456","device_uuid":"old-phone"}""".toByteArray())
            Gson().fromJson(inputStream.reader(), Map::class.java).let { ((it["data"] as Map<*, *>)["user"] as Map<*, *>)["id"] as Double }.toInt()
        }
        start(SplashActivity::class.java)
        val guide = next(SplashGuideActivity::class.java)
        // The association screen is opened from the guide with no sign-in done.
        val assoc = open(AccountAssociationActivity::class.java, started { guide.findViewById<View>(R.id.txtAccountAssociation).performClick() })
        // Scans raw and expects the scan screen to return it unchanged under "QrCodeData". It then
        // forwards that result to the association screen.
        fun scanBack(raw: String) {
            val toScan = started { tap(assoc.findViewById(R.id.btnScanAssociation)) }
            val scan = open(ScanQrCodeActivity::class.java, toScan)
            pickFromGallery(scan, qrPicture(raw))
            waitFor("handed back") { scan.isFinishing }
            assertEquals(raw, shadowOf(scan).resultIntent.getStringExtra("QrCodeData"))
            shadowOf(assoc).receiveResult(toScan, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        }
        // A login code encrypted under another key is still handed back raw; the association
        // screen answers with the associationTips2 toast.
        scanBack(encrypt(server.newQrLogin(1), "ANOTHER_KEY_1234")) // a login code, but not under the app's key
        waitFor("refused") { ShadowToast.getLatestToast() != null }
        assertEquals(assoc.getString(R.string.associationTips2), lastToast())
        // The old account's move token makes the status fragment appear and the server mark the
        // old account as bound.
        scanBack(server.moveToken(old))
        waitFor("associated") { assoc.supportFragmentManager.fragments.any { it is AssociationStatusFragment && it.isVisible } }
        assertEquals(1, server.user(old)["is_bind"])
    }
}
