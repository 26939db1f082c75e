/*
 * Checks where SplashActivity leads: with no saved firstOpen flag it opens SplashGuideActivity,
 * and with firstOpen saved as true it opens MainActivity; either screen must show some text.
 */
package com.peltara.hurricane

import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_splash.SplashActivity
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.c_main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun firstRunGoesFromSplashToGuide() {
        start(SplashActivity::class.java)
        val guide = next(SplashGuideActivity::class.java)
        assertTrue(visibleTexts(guide.window.decorView).isNotEmpty())
    }

    @Test
    fun laterRunGoesFromSplashToHome() {
        // Saved and committed before the splash starts, since that flag is what sends this run to
        // MainActivity instead of the guide.
        SpfAgent.init().saveBoolean("firstOpen", true).commit(true)
        start(SplashActivity::class.java)
        val main = next(MainActivity::class.java)
        val texts = visibleTexts(main.window.decorView)
        println("home shows: $texts")
        assertTrue(texts.isNotEmpty())
    }
}
