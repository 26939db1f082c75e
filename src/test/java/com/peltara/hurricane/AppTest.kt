package com.peltara.hurricane

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.room.MultiInstanceInvalidationService
import com.fy.baselibrary.utils.cache.SpfAgent
import com.github.shadowsocks.Core
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.standin.StandInServer
import com.prointersection.heather.R
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the app from its manifest (Application, launcher) against the stand-in backend, which the
 * settings the app reads (BASE_URL and the domain lists it probes) point at on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer

    @Before
    fun startBackend() {
        // Each test is a new start of the app: the process-wide flags begin as a new process has them.
        AppCommUtils.apply {
            appCompatActivity = null; isShowNetWorkTipsDialog = false; isShowOtherLoginDialog = false
            isShowPackageErrorDialog = false; isSwitchLine = false; isCheckDomain = false
            isRefreshUserData = false; h5DialogIsShow = false; password = ""
        }
        // The field is private, so it is reset by reflection; left set, it would carry over as if
        // a check were already running.
        ReflectionHelpers.getStaticField<AtomicBoolean>(HttpUtils::class.java, "checkingDomain").set(false)
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear() // its roots are this test's folders
        // The proxy service is stopped and its connections are dropped so that none survive from
        // the previous test.
        Core.stopService()
        Core.connections.clear()
        // Restarted here because the previous test's teardown shut the schedulers down.
        Schedulers.start()
        // The host binds the app's bound services; Robolectric hands out only what it is given.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(Intent()))
        // Port 0 takes any free port, so each test gets its own backend.
        server = StandInServer(0).start()
        // A JSON array holding one host, without the trailing slash.
        val hosts = "[\"" + server.baseUrl().trimEnd('/') + "\"]"
        SpfAgent.init().saveString("BASE_URL", server.baseUrl()).saveString("getServerHosts", hosts)
            .saveString("gitUrlList", "[\"" + server.baseUrl() + "domains.json\"]").commit(true)
    }

    @After
    fun stopBackend() {
        server.stop()
        // The app's background work ends with its process: none of it reaches the next test. Work
        // already running (a request to the stopped backend, its retry and domain check) ends first;
        // a thread parked for good (its scheduler gone) stays parked.
        Schedulers.shutdown()
        waitFor("the app's background work to end") { Thread.getAllStackTraces().keys.none { it.name.startsWith("Rx") && it.state != Thread.State.WAITING } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper and the app's background threads run until [done] holds (a cold, loaded machine may need long). */
    fun waitFor(what: String = "condition", timeoutMs: Long = 60000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The main looper is drained before each check so that work posted there has already
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Background threads keep running meanwhile, and the short sleep keeps the loop from
            // spinning.
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Starts the activity that [from] (or any screen) asked for next, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(cls: Class<T>, timeoutMs: Long = 60000): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitFor("start of ${cls.simpleName}", timeoutMs) {
            // Each poll consumes one started intent. The latest one seen is kept, so intents for
            // other screens are passed over.
            intent = app.nextStartedActivity ?: intent
            intent?.component?.className == cls.name
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The text of the latest toast the app shows (its toasts use the base library's toast_view). */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.fy.baselibrary.R.id.txtToast)?.text?.toString()

    /** A new user taps "Start as visitor" on the guide the launcher opens, and reaches the home screen. */
    fun visitorHome(): MainActivity {
        start(SplashActivity::class.java)
        next(SplashGuideActivity::class.java).findViewById<View>(R.id.txtVisitorLogin).performClick()
        return next(MainActivity::class.java)
    }

    /** The texts a person sees on the screen, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        // A hidden view hides its whole subtree.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
