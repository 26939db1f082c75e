package com.peltara.hurricane

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.MultiLanguage
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.e_account.AccountModel
import com.peltara.hurricane.e_account.binding.AccountBindingActivity
import com.peltara.hurricane.e_account.binding.AccountBindingPhoneFragment
import com.peltara.hurricane.z_comm.snap.SlidingIndicator
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The base library's rules the screens rest on: stored settings, the language choice, the event bus, the MVVM wiring, the page marker. */
class BaseLibraryTest : AppTest() {
    /**
     * A getter, so each use reaches the application Robolectric made for the running test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun settingsDefaultsBatchesAndSeparateFiles() {
        val spf = SpfAgent.init()
        // Keys never written: "no line chosen" is -1, no token "", not signed in, no expiry 0.
        assertEquals(-1, spf.getInt("line_node_id"))
        assertEquals("", spf.getString("appToken"))
        assertFalse(spf.getBoolean("isLogin"))
        assertEquals(0L, spf.getLong("invalid_time"))
        // A chain of writes is one batch: nothing shows before commit, and commit(false) is seen at once.
        val batch = SpfAgent.init().saveInt("line_node_id", 7).saveString("line_node_name", "Tokyo")
        assertEquals(-1, SpfAgent.init().getInt("line_node_id"))
        batch.commit(false)
        assertEquals(7, SpfAgent.init().getInt("line_node_id"))
        assertEquals("Tokyo", SpfAgent.init("").getString("line_node_name"))
        // Sign-out clears the default file only; the web pages' own file keeps its values.
        SpfAgent.enableNewSpf("vueCache").saveString("everyone_is_playing", "1").commit(false)
        // clear(false) empties only the file init() opens, so the value written through
        // enableNewSpf("vueCache") must survive it.
        SpfAgent.init().clear(false)
        assertEquals(-1, SpfAgent.init().getInt("line_node_id"))
        assertEquals("1", SpfAgent.enableNewSpf("vueCache").getString("everyone_is_playing"))
    }

    @Test
    fun chosenLanguageAppliesToNewScreensUntilFollowSystemIsChosen() {
        // locales[0] is the primary locale, which is the language the screen was built in.
        fun tag(a: android.app.Activity) = a.resources.configuration.locales[0].toLanguageTag()
        // Started before any choice is stored, so this records the system language to compare with
        // at the end.
        val system = tag(start(AccountBindingActivity::class.java))
        SpfAgent.init().saveString(MultiLanguage.LANGUAGE, "zh-TW").commit(true)
        val chosen = start(AccountBindingActivity::class.java)
        assertEquals("zh-TW", tag(chosen))
        assertNull("a screen already in the chosen language restarts nothing", app.nextStartedActivity)
        // "Follow system" (the first entry) forgets the choice and restarts in the system language.
        MultiLanguage.setLanguage(chosen, 0, SplashActivity::class.java)
        assertEquals("", SpfAgent.init().getString(MultiLanguage.LANGUAGE))
        // CLEAR_TASK drops every open screen, so none is left in the language just forgotten.
        assertTrue(app.nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(system, tag(start(AccountBindingActivity::class.java)))
    }

    @Test
    fun busKeepsOneSubscriptionAPathAndCarriesOnAfterUnregisterAll() {
        val bus = RxBus.getInstance()
        val got = mutableListOf<String>()
        bus.register("BaseLibraryTest", String::class.java) { got += "old $it" }
        // A second register under the same tag replaces the first subscription, so only "new a"
        // arrives.
        bus.register("BaseLibraryTest", String::class.java) { got += "new $it" }
        bus.send("a")
        assertEquals(listOf("new a"), got)
        // unregisterAll drops the subscriptions but not the bus itself; a later register must
        // still receive.
        bus.unregisterAll()
        bus.register("BaseLibraryTest", String::class.java) { got += "after $it" }
        bus.send("b")
        assertEquals(listOf("new a", "after b"), got)
        // The bus is one shared instance, so the tag is disposed to keep this subscription out of
        // later tests.
        bus.dispose("BaseLibraryTest")
    }

    @Test
    fun homePageMarkerMovesToThePageItIsGiven() {
        val dots = SlidingIndicator(RuntimeEnvironment.getApplication()).setNumber(5).apply { show() }
        fun marker(page: Int): Int {
            dots.switchIndex(page)
            return (dots.imageView!!.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        }
        // A dot is 20 wide with 10 on each side, so page p starts at 10 + 40 * (p - 1).
        assertEquals(90, marker(3))
        assertEquals(130, marker(4))
        assertEquals(50, marker(2))
        assertEquals(10, marker(1))
    }

    @Test
    fun mvvmScreenAndFragmentGetTheirBindingAndViewModel() {
        val act = start(AccountBindingActivity::class.java)
        // The binding's root is the first child of the content view, so the screen set it as its
        // content view.
        assertSame(act.vdb.root, act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // With the screen as lifecycle owner, LiveData bound in the layout is observed only while
        // the screen is alive.
        assertSame(act, act.vdb.lifecycleOwner)
        // The ViewModelProvider default key ends with the class's canonical name, hence endsWith.
        assertTrue(act.viewModelStore.keys().any { it.endsWith(AccountModel::class.java.canonicalName!!) })
        // Its first step, a BaseFragment, binds its own layout and ViewModel before initData fills it.
        val step = act.supportFragmentManager.findFragmentById(R.id.bindingLayout) as AccountBindingPhoneFragment
        assertTrue(step.viewModelStore.keys().any { it.endsWith(LoginModel::class.java.canonicalName!!) })
        assertEquals(act.getString(R.string.modifyBindingPhoneTips3),
            step.requireView().findViewById<TextView>(R.id.txtBindingPhoneTips).text.toString())
    }
}
