package com.peltara.hurricane

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.MultiLanguage
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.b_login.LoginModel
import com.peltara.hurricane.e_account.AccountModel
import com.peltara.hurricane.e_account.binding.AccountBindingActivity
import com.peltara.hurricane.e_account.binding.AccountBindingPhoneFragment
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The base library's rules the screens rest on: stored settings, the language choice, the MVVM wiring. */
class BaseLibraryTest : AppTest() {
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
        SpfAgent.init().clear(false)
        assertEquals(-1, SpfAgent.init().getInt("line_node_id"))
        assertEquals("1", SpfAgent.enableNewSpf("vueCache").getString("everyone_is_playing"))
    }

    @Test
    fun chosenLanguageAppliesToNewScreensUntilFollowSystemIsChosen() {
        fun tag(a: android.app.Activity) = a.resources.configuration.locales[0].toLanguageTag()
        val system = tag(start(AccountBindingActivity::class.java))
        SpfAgent.init().saveString(MultiLanguage.LANGUAGE, "zh-TW").commit(true)
        val chosen = start(AccountBindingActivity::class.java)
        assertEquals("zh-TW", tag(chosen))
        assertNull("a screen already in the chosen language restarts nothing", app.nextStartedActivity)
        // "Follow system" (the first entry) forgets the choice and restarts in the system language.
        MultiLanguage.setLanguage(chosen, 0, SplashActivity::class.java)
        assertEquals("", SpfAgent.init().getString(MultiLanguage.LANGUAGE))
        assertTrue(app.nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(system, tag(start(AccountBindingActivity::class.java)))
    }

    @Test
    fun mvvmScreenAndFragmentGetTheirBindingAndViewModel() {
        val act = start(AccountBindingActivity::class.java)
        assertSame(act.vdb.root, act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertSame(act, act.vdb.lifecycleOwner)
        assertTrue(act.viewModelStore.keys().any { it.endsWith(AccountModel::class.java.canonicalName!!) })
        // Its first step, a BaseFragment, binds its own layout and ViewModel before initData fills it.
        val step = act.supportFragmentManager.findFragmentById(R.id.bindingLayout) as AccountBindingPhoneFragment
        assertTrue(step.viewModelStore.keys().any { it.endsWith(LoginModel::class.java.canonicalName!!) })
        assertEquals(act.getString(R.string.modifyBindingPhoneTips3),
            step.requireView().findViewById<TextView>(R.id.txtBindingPhoneTips).text.toString())
    }
}
