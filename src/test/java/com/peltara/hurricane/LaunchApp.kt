/*
 * Gets the package's launcher intent and starts the splash screen with it. It then waits until the
 * splash starts another activity and starts that class itself. Once that screen has a width, it
 * prints the screen's name and visible texts, draws its decor view into an ARGB bitmap and saves
 * the bitmap as a PNG.
 */
package com.peltara.hurricane

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.peltara.hurricane.a_splash.SplashActivity
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test): the stand-in backend, then the app from its launcher,
 * as Robolectric hosts it; prints what the screen it reaches shows and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTest() {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launcher: ${launcher.component?.className}, backend: ${server.baseUrl()}")
        var screen: Activity = start(SplashActivity::class.java, launcher)
        val started = shadowOf(app)
        // peek leaves the recorded intent in place, so the next line can read its component again.
        waitFor("the next screen") { started.peekNextStartedActivity() != null }
        val next = Class.forName(started.peekNextStartedActivity().component!!.className)
        screen = next(next.asSubclass(Activity::class.java))
        // The width stays 0 until a layout pass, and Bitmap.createBitmap rejects a zero size, so
        // the drawing waits for layout.
        waitFor("layout", 3000) { screen.window.decorView.width > 0 }
        println("screen: ${screen.javaClass.simpleName}")
        println("shows: " + visibleTexts(screen.window.decorView).joinToString(" | "))
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: target/screen.png")
    }
}
