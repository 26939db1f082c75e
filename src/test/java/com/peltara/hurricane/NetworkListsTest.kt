/*
 * Exercises base-library pieces that the app relies on: the HTTP helpers, the platform list
 * adapter, the scanner's permission flow and the click filter. A canned local HttpServer returns
 * whatever reply holds, so one test swaps replies and reads each result through outcome, which
 * subscribes on the io scheduler and waits for the first item or error. The domain test points
 * BASE_URL at a stopped server so that the request has to move to the live one. The permission and
 * click tests answer system requests and move the main looper's clock by hand.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.retrofit.ServerException
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.img.picker.ImgPickerActivity
import com.peltara.hurricane.a_bean.PlatformVersionBean
import com.peltara.hurricane.a_bean.PurchaseRecordBean
import com.peltara.hurricane.e_account.clients.MoreClientsActivity
import com.peltara.hurricane.e_account.setting.SetAboutActivity
import com.peltara.hurricane.scan.ScanQrCodeActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.standin.StandInServer
import com.prointersection.heather.R
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/** The network layer, list adapters and method annotations of the base library, as the app's calls use them. */
class NetworkListsTest : AppTest() {
    private val ctx get() = RuntimeEnvironment.getApplication()
    @Volatile private var reply = ""
    /** A local server answering every path with [reply]. */
    private val canned = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val b = reply.toByteArray()
            // The length sent is the byte count of the UTF-8 body, not its character count.
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        start()
    }

    @After
    fun stopCanned() = canned.stop(0)

    /** The first item or the error of [o], run as the app runs it (off the main thread). */
    private fun outcome(o: Observable<*>): Any {
        val out = AtomicReference<Any>()
        // compareAndSet keeps only the first item, and an error replaces it. An Observable that
        // completes without items leaves null, so the wait below never succeeds.
        o.subscribeOn(Schedulers.io()).subscribe({ out.compareAndSet(null, it) }, { out.set(it) })
        waitFor("reply") { out.get() != null }
        return out.get()
    }

    @Test
    fun envelopeGivesDataOrServerErrorAndEmptyDataStillEmits() {
        SpfAgent.init().saveString("BASE_URL", "http://127.0.0.1:${canned.address.port}/").commit(true)
        fun get(cls: Class<*>) = outcome(HttpUtils.httpGet(ctx, cls, "api/x", ArrayMap()))
        fun list() = outcome(HttpUtils.httpGetList(ctx, PurchaseRecordBean::class.java, "api/x", ArrayMap()))
        reply = """{"code":0,"msg":"ok","data":{"ios":{"appVersionNumber":"2.0"}}}"""
        assertEquals("2.0", (get(PlatformVersionBean::class.java) as PlatformVersionBean).ios?.appVersionNumber)
        // A non-zero code becomes a ServerException that carries the server's code and msg.
        reply = """{"code":2001,"msg":"Line is full","data":null}"""
        val e = get(PlatformVersionBean::class.java) as ServerException
        assertEquals(2001 to "Line is full", e.code to e.message)
        // A null data still emits: a bean built with defaults, or "" when a String is asked for.
        reply = """{"code":0,"msg":"ok","data":null}"""
        assertEquals(PlatformVersionBean(), get(PlatformVersionBean::class.java))
        assertEquals("", get(String::class.java))
        // For a list, missing data gives an empty list, and page_datas is unwrapped into the
        // beans.
        reply = """{"code":0,"msg":"ok"}"""
        assertEquals(emptyList<Any>(), list())
        reply = """{"code":0,"msg":"ok","data":{"page_datas":[{"order_no":"A1","amount":30}]}}"""
        assertEquals("A1", (list() as List<*>).map { (it as PurchaseRecordBean).order_no }.single())
    }

    @Test
    fun unreachableDomainSwitchesAndTheRequestIsRetriedOnTheNewOne() {
        // Started and then stopped, so its address refuses connections while BASE_URL still points
        // to it.
        val gone = StandInServer(0).start()
        // a flag a killed process left behind stops no check
        SpfAgent.init().saveString("BASE_URL", gone.baseUrl()).saveInt("checkDomain", 1).commit(true)
        gone.stop()
        server.setPlatformVersion("ios", "9.9")
        val got = outcome(HttpUtils.httpGet(ctx, PlatformVersionBean::class.java,
            "api/client/society_v2/commons/appPlatformVersion", ArrayMap<String, Any>(AppCommUtils.getCommMap())))
        assertEquals("9.9", (got as PlatformVersionBean).ios?.appVersionNumber)
        // Trailing slashes are trimmed on both sides, as either URL may carry one.
        assertEquals(server.baseUrl().trimEnd('/'), SpfAgent.init().getString("BASE_URL").trimEnd('/'))
    }

    @Test
    fun platformListPicksTitleAndEntryLayouts() {
        val act = start(MoreClientsActivity::class.java)
        val adapter = act.adapter!!
        waitFor("platform rows on screen") { adapter.itemCount == 8 && act.vdb.rvPlatform.childCount > 0 }
        // A RecyclerView only creates the rows that fit on screen, so each of the 8 positions is
        // created and bound by hand.
        val rows = (0 until 8).map { i ->
            adapter.createViewHolder(act.vdb.rvPlatform, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
        fun text(h: ViewHolder, id: Int) = h.itemView.findViewById<TextView>(id)?.text?.toString()
        // Sections Mobile / Desktop / Website, each followed by its entries.
        assertEquals(listOf(0, 3, 6), rows.indices.filter { text(rows[it], R.id.txtTitle) != null })
        assertEquals(act.getString(R.string.desktop), text(rows[3], R.id.txtTitle))
        assertEquals(act.getString(R.string.ios), text(rows[1], R.id.txtPlatformName))
        // Row 2 offers a store button; row 4, under the desktop title, has none.
        assertEquals(View.VISIBLE, rows[2].itemView.findViewById<View>(R.id.btnStore).visibility)
        assertEquals(View.GONE, rows[4].itemView.findViewById<View>(R.id.btnStore).visibility)
    }

    @Test
    fun scannerStartsOnlyOnceTheCameraIsGranted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val act = start(ScanQrCodeActivity::class.java)
        /** The system's answer to the pending request: every permission [result]. */
        fun answer(result: Int) {
            // Robolectric records a permission request as a started activity whose extras use the
            // PackageManager names below. The answer echoes the names with one result per name.
            val extra = "android.content.pm.extra"
            val asked = shadowOf(act).nextStartedActivityForResult.intent
            val names = asked.getStringArrayExtra("$extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(act).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("$extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("$extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
            // Idling delivers the result on the main looper before the checks.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), shadowOf(act).lastRequestedPermission.requestedPermissions.toList())
        // Refused: the explanation shows; closing it leaves the scanner off.
        answer(PackageManager.PERMISSION_DENIED)
        val refuse = act.supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment
        refuse.requireDialog().findViewById<View>(com.fy.baselibrary.R.id.tvPermissionCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty scannerView is how the scanner being off shows.
        assertEquals(0, act.vdb.scannerView.childCount)
        // Asked again from the gallery button and granted: the picker opens.
        act.vdb.imgSelect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The app's own permission checks must agree with the granted answer, so the grant is also
        // made on the application.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(ImgPickerActivity::class.java.name, shadowOf(act).nextStartedActivityForResult.intent.component?.className)
        // Granted before the screen opens: the scanner starts at once.
        assertEquals(1, start(ScanQrCodeActivity::class.java).vdb.scannerView.childCount)
    }

    @Test
    fun aRepeatedClickWithinTheFilterIsDropped() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val about = start(SetAboutActivity::class.java)
        val link = about.findViewById<View>(R.id.txtTwitter)
        // Draining every started intent means each call counts only what opened since the previous
        // call.
        fun opened(): Int = generateSequence { app.nextStartedActivity }.count { it.action == Intent.ACTION_VIEW }
        link.performClick(); link.performClick()
        assertEquals(1, opened())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        link.performClick()
        // After a second the filter lets the click through, so this 1 is the third click alone.
        assertEquals(1, opened())
    }
}
