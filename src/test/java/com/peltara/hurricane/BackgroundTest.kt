/*
 * Exercises the app's background work from a real launch against the local test backend. It covers
 * language and theme on start, the network-loss dialog, address failover and host-list refresh, H5
 * package downloads with checksum checks, and ACL rule files. It also covers stored events being
 * uploaded, Adjust tracking, user caches, splash ads and zipped images through Glide. Most tests
 * seed SharedPreferences, start SplashActivity, then poll with waitFor until the effect shows up
 * in preferences, files, the Room report table or the backend's records. Database and Glide calls
 * that must not run on the main thread go through background.
 */
package com.peltara.hurricane

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.ILogger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarinor.common.db.AppDatabase
import com.drarinor.common.request.DownLoadService
import com.drarinor.common.request.DownRequestBean
import com.drarinor.common.zip.CustomCacheKey
import com.fy.baselibrary.utils.GsonUtils
import com.fy.baselibrary.utils.cache.ACache
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.MultiLanguage
import com.fy.baselibrary.utils.imgload.ImgLoadUtils
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.b_login.LoginActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.dialog.NetworkDisconnectionDialog
import com.peltara.standin.StandInServer
import com.prointersection.heather.R
import com.sun.net.httpserver.HttpServer
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.Executors

/** The background jobs (jobs.md §G) from the app's start against the stand-in backend. */
class BackgroundTest : AppTest() {
    private val spf get() = SpfAgent.init()
    private val app get() = RuntimeEnvironment.getApplication()
    private val files get() = app.filesDir
    /**
     * Builds the JSON array of strings that the app reads for its host and URL lists.
     */
    private fun json(vararg s: String) = GsonUtils.listToJson(s.toList())
    /**
     * Binds a free port and closes it straight away, giving an address that refuses connections.
     */
    private fun closedUrl() = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
    /**
     * Runs work on a new single thread and blocks for its result, for Room queries and Glide's
     * blocking get that are refused on the main thread.
     */
    private fun <T> background(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()
    /**
     * Reads the stored report contents from the app's Room database off the main thread.
     */
    private fun reports() = background { AppDatabase.getDatabase(app).reportMainDao().getAll().map { it.reportContent!! } }

    private fun home(): MainActivity {
        // With firstOpen set, the launch reaches MainActivity without the guide tap that
        // visitorHome makes.
        spf.saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        return next(MainActivity::class.java).also { waitFor("sign-in") { spf.getBoolean("isLogin") } }
    }

    /** The H5 download the app asked the system to start. */
    private fun h5Download(): Intent {
        var intent: Intent? = null
        waitFor("start of the H5 download") {
            // Services other than the download are skipped. The intent is kept once found, because
            // nextStartedService consumes each entry it returns.
            shadowOf(app).nextStartedService?.let { if (it.component?.className == DownLoadService::class.java.name) intent = it }
            intent != null
        }
        return intent!!
    }

    /**
     * Runs the download service by hand and waits until it stops itself, which marks the end of
     * its work.
     */
    private fun runDownload(intent: Intent) = Robolectric.buildService(DownLoadService::class.java, intent).create().startCommand(0, 1).get()
        .also { svc -> waitFor("end of the H5 download") { shadowOf(svc).isStoppedBySelf } }

    // ---- the jobs

    @Test
    fun n1_startAppliesLanguageAndThemeAndWatchesTheNetwork() {
        spf.saveString(MultiLanguage.LANGUAGE, "zh-CN").commit(true)
        start(SplashActivity::class.java)
        val guide = next(SplashGuideActivity::class.java)
        assertEquals("zh-CN", guide.resources.configuration.locales[0].toLanguageTag())
        guide.findViewById<View>(R.id.txtAccountLogin).performClick()
        val login = next(LoginActivity::class.java)
        val bg = TypedValue().also { login.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }
        assertEquals(R.color.splashGuideBg, bg.resourceId)
        val cm = shadowOf(login.getSystemService(ConnectivityManager::class.java))
        val online = login.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // Clearing the active network and broadcasting the change makes the app show the shared
        // disconnection dialog. Restoring the saved network info and broadcasting again closes it.
        cm.setActiveNetworkInfo(null)
        login.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("network dialog") { NetworkDisconnectionDialog.instance.isAdded }
        cm.setActiveNetworkInfo(online)
        login.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("network dialog closed") { !NetworkDisconnectionDialog.instance.isAdded }
    }

    @Test
    fun n3_failingRequestSwitchesToAWorkingAddressAndReportsTheSwitch() {
        // A second backend serves the splash and is then stopped, so later requests fail and the
        // app has to fail over.
        val other = StandInServer(0).start()
        val own = server.baseUrl().trimEnd('/')
        // The host list starts with a refusing address, so the switch must skip it and settle on
        // the test's own backend.
        spf.saveString("BASE_URL", other.baseUrl()).saveString("getServerHosts", json(closedUrl(), own)).commit(true)
        spf.saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        val t = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() - t > 1500 } // the splash found its address working
        other.stop()
        next(MainActivity::class.java)
        waitFor("switch") { spf.getString("BASE_URL") == own }
        // The switch is also stored as a report that names the new address.
        waitFor("switch report") { reports().any { "Secure_domain_switch" in it && own in it } }
    }

    @Test
    fun n4_domainHostRefreshSavesTheListsAndMovesToTheirAddress() {
        // The same backend under a different host name, so moving to it shows up as a change of
        // BASE_URL.
        val local = server.baseUrl().replace("127.0.0.1", "localhost").trimEnd('/')
        server.setDomainHosts(listOf(local), listOf(server.baseUrl() + "hosts.txt"))
        home()
        waitFor("move to the new host") { spf.getString("BASE_URL") == local }
        // After the refresh, the saved domain version is 2 and the git list is replaced by the
        // single URL the backend offered.
        assertEquals(2, spf.getInt("domainVersion"))
        assertEquals(listOf(server.baseUrl() + "hosts.txt"), GsonUtils.jsonToList(spf.getString("gitUrlList"), String::class.java))
    }

    @Test
    fun n6_n15_h5PackagesDownloadUnderTheAppsNotificationAndUnpack() {
        // New content for the buypage package, expected to be unpacked under files/zip/buypage
        // after the download.
        server.putH5File("buypage", "index.html", "<p>new offers</p>".toByteArray())
        home()
        val svc = runDownload(h5Download())
        // The download runs as a foreground service whose notification is titled with the app
        // name.
        assertEquals(app.getString(R.string.app_name), shadowOf(svc).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("<p>new offers</p>", File(files, "zip/buypage/index.html").readText())
        assertTrue(File(files, "zip/system-notice-default/system-notice-default.html").isFile)
        assertEquals(2, spf.getInt("h5Version"))
    }

    @Test
    fun n7_aclRuleFilesAreDownloadedAndSavedUnderTheirNames() {
        server.putAcl("global", "[proxy_all]\n#v2\n")
        home()
        waitFor("ACL version") { ACache.get().getAsInt("AclVersion") == 2 }
        // The global file's content is saved byte for byte under global.acl.
        assertEquals("[proxy_all]\n#v2\n", File(files, "global.acl").readText())
        assertTrue(File(files, "gfwlist_o2K.acl").readText().contains("kr"))
        // The other rule files are saved under their own names as well.
        assertTrue(File(files, "gfwlist.acl").isFile && File(files, "gfwlist_o2.acl").isFile)
    }

    @Test
    fun n12_eventsAreStoredThenSentFromHomeAndRemoved() {
        spf.saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        // Before the home screen opens, the launch event is only stored locally and the backend
        // has received nothing.
        waitFor("stored launch event") { reports().any { "launchPage_show" in it } }
        assertTrue(server.events().isEmpty())
        next(MainActivity::class.java)
        // The home screen sends the stored events, then deletes the rows it sent.
        waitFor("sent launch event") { server.events().any { (it["event"] as Map<*, *>)["eventName"] == "launchPage_show" } }
        waitFor("removed launch event") { reports().none { "launchPage_show" in it } }
    }

    @Test
    fun n13_signInIsTrackedWithAdjust() {
        val seen = mutableListOf<String>()
        val sdkLog = AdjustFactory.getLogger()
        // Passes every logger call to the SDK's own logger and captures only warn messages,
        // formatted with their arguments. The list is synchronized because the test thread reads
        // it while other threads may write to it.
        AdjustFactory.setLogger(object : ILogger by sdkLog {
            override fun warn(message: String, vararg parameters: Any?) = synchronized(seen) { seen += message.format(*parameters); Unit }
        })
        try {
            home()
            // The placeholder app token keeps the SDK from starting, so it refuses the event by name.
            waitFor("login event") { synchronized(seen) { seen.any { it.endsWith("trackEvent") } } }
        } finally {
            // Restored in finally, so the capturing logger does not carry over into later tests.
            AdjustFactory.setLogger(sdkLog)
        }
    }

    @Test
    fun n16_theSignedInUserIsKeptInTheUserCaches() {
        home()
        val id = spf.getInt("socks_account_id")
        // Each user cache holds exactly one entry, the signed-in account.
        assertEquals(listOf(id), AppCommUtils.getExternalCacheUser().map { it.id })
        assertEquals(listOf(id), AppCommUtils.getAllUser().map { it.id })
        // The copy on shared storage keeps no password; the app's own cache does.
        assertEquals(listOf(""), AppCommUtils.getAllUser().map { it.password })
        assertEquals(listOf(spf.getString("password")), AppCommUtils.getExternalCacheUser().map { it.password })
        // The user name is also kept in ACache.
        assertEquals(spf.getString("username"), ACache.get().getAsString("username"))
    }

    @Test
    fun n18_splashAdImageIsCachedThroughGlideAndShownOnTheNextStart() {
        // An advert is registered on the backend before launch, so sign-in leads the app to save
        // its image URL in preferences.
        server.addAdvert(1, "", 3)
        home()
        waitFor("ad saved") { spf.getString("advertising").isNotEmpty() }
        val key = CustomCacheKey(spf.getString("advertising"))
        // Probes Glide's cache only. A miss throws, so a successful call means the image under the
        // CustomCacheKey of the saved URL is cached.
        waitFor("ad image cached") {
            background { runCatching { ImgLoadUtils.getImgCachePath(app, key, RequestOptions().onlyRetrieveFromCache(true)) }.isSuccess }
        }
        // A second launch shows the cached ad as a bitmap on the splash screen.
        val splash = start(SplashActivity::class.java)
        val ad = splash.findViewById<ImageView>(R.id.imgAdvertising)
        waitFor("ad shown") { ad.isShown && ad.drawable is BitmapDrawable }
    }

    // ---- the rules the jobs rest on

    @Test
    fun failoverTriesTheServerHostsBeforeTheGitListsAndSavesTheAddressFound() {
        val other = StandInServer(0).start()
        val otherUrl = other.baseUrl().trimEnd('/')
        // Both BASE_URL and the first host refuse connections, so only the second entry of the
        // host list can work.
        spf.saveBoolean("firstOpen", true).saveString("BASE_URL", closedUrl()).saveString("getServerHosts", json(closedUrl(), otherUrl))
            .saveString("gitUrlList", json(server.baseUrl() + "hosts.txt")).commit(true)
        start(SplashActivity::class.java)
        waitFor("address from the host list") { spf.getString("BASE_URL") == otherUrl }
        // With that host stopped, the next launch finds no working server host and falls back to
        // the git list, which points at the main backend.
        other.stop()
        start(SplashActivity::class.java)
        waitFor("address from the git list") { spf.getString("BASE_URL") == server.baseUrl().trimEnd('/') }
    }

    @Test
    fun aPackageWhoseMd5DoesNotMatchIsRejected() {
        home()
        val intent = h5Download()
        val list = intent.getParcelableArrayListExtra<DownRequestBean>("downRequestList")!!
        // Replaces the buypage request's md5key so it no longer matches the package, while the
        // other packages keep their checksums.
        list.first { it.unZipFolder == "buypage" }.apply { url = url.replace(Regex("md5key=\\w+"), "md5key=" + "0".repeat(32)) }
        runDownload(intent.putParcelableArrayListExtra("downRequestList", list))
        // The rejected package is not unpacked, another package still is, and h5Version stays at
        // -1.
        assertFalse(File(files, "zip/buypage/index.html").exists())
        assertTrue(File(files, "zip/invitePage/index.html").isFile)
        assertEquals(-1, spf.getInt("h5Version"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: zip bytes are no image to the stock decoders
    fun zippedImagesLoadThroughTheRegisteredDecoder() {
        // A 48x32 PNG encoded in memory, to be packed as an encrypted zip entry named a.png.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val zip = File(app.cacheDir, "img.zip").also { it.delete() }
        ZipFile(zip, "b39fde32".toCharArray()).use {
            it.addStream(ByteArrayInputStream(png.toByteArray()), ZipParameters().apply {
                isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD; fileNameInZip = "a.png"
            })
        }
        // A plain local HTTP server on a free loopback port that returns the zip bytes for any
        // path.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { ex -> val b = zip.readBytes(); ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) } }
        http.start()
        try {
            val url = "http://127.0.0.1:${http.address.port}/img.zip?fid=zipped-1"
            val bitmap = background { Glide.with(app).asBitmap().load(CustomCacheKey(url)).submit().get() }
            // A width of 48, and an a.png unpacked under a zipimg folder in the cache, show that
            // the image came through the zip decoder.
            assertTrue(bitmap.width == 48 && app.cacheDir.walk().any { it.path.endsWith("/zipimg/a.png") })
        } finally {
            // stop(0) closes the server at once, even when the assertion has failed.
            http.stop(0)
        }
    }
}
