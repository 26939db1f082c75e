/*
 * Inflates every layout file in the app's layout folder and checks that each one bound through a
 * generated binding class gets a view for every public field. It then opens one screen of each
 * kind: an activity with its fragment and popup, a dialog raised by a failed request, and a web
 * page.
 */
package com.peltara.hurricane

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.fy.baselibrary.retrofit.ServerException
import com.peltara.hurricane.e_account.binding.AccountBindingActivity
import com.peltara.hurricane.h5.CustomWebActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.prointersection.heather.R
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Modifier
import java.time.Duration

/** Layouts against their binding classes, and one screen of each kind opening. */
class BindingTest : AppTest() {
    @Test
    fun everyLayoutInflatesAndBindsThroughItsBindingClass() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BaseAppTheme)
        val inflater = LayoutInflater.from(ctx)
        // The set holds the layout ids from the app's and the common module's binding mappers,
        // plus activity_head added by hand. Any layout outside this set is inflated plainly, with
        // no binding check.
        val bound = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.values + com.drarinor.common.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.values + R.layout.activity_head
        // The path is relative to the working directory, so the test must run from the module
        // folder. substringBefore drops the extension, so "main_drawer.xml" becomes "main_drawer".
        val names = File("src/main/res/layout").list()!!.map { it.substringBefore('.') }.sorted()
        val bad = names.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            runCatching {
                // A plain layout is attached to a throwaway FrameLayout, so its root's layout
                // params resolve as they would inside a parent.
                if (id !in bound) return@runCatching inflater.inflate(id, FrameLayout(ctx), true)
                val b = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false) ?: error("no binding")
                b.executePendingBindings()
                // Climbs from the binding's class through its superclasses up to ViewDataBinding.
                // This reaches fields declared in a base binding class as well as in its subclass.
                // A public, non-static field left null means the binding names a view that the
                // inflated layout lacks.
                generateSequence<Class<*>>(b.javaClass) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
                    .flatMap { it.declaredFields.asSequence() }
                    .filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) && it.get(b) == null }
                    .forEach { error("no view for ${it.name}") }
            }.exceptionOrNull()?.let { "$name: $it" }
        }
        // Guards against empty mapper lookups. Those would send every layout down the plain path,
        // and the test would pass vacuously.
        assertTrue(bound.size > 40)
        assertEquals(emptyList<String>(), bad)
    }

    @Test
    fun aScreenOfEachKindOpens() {
        val main = Looper.getMainLooper()
        // An activity hosting a fragment, whose area-code button drops down a popup.
        val act = start(AccountBindingActivity::class.java)
        val step = act.supportFragmentManager.findFragmentById(R.id.bindingLayout)!!
        step.requireView().findViewById<View>(R.id.txtAreaCode).performClick()
        shadowOf(main).idleFor(Duration.ofMillis(100))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing && visibleTexts(popup.contentView).isNotEmpty())
        popup.dismiss()
        // A dialog, as a failed request with code 1302 raises it.
        Observable.error<Any>(ServerException("Unknown package", 1302)).subscribe(object : CommObserver<Any>() {
            override fun onSuccess(result: Any?) {}
        })
        shadowOf(main).idle()
        // The dialog is found by tag in the fragment manager of the activity started above.
        val dialog = act.supportFragmentManager.findFragmentByTag("PackageErrorDialog") as DialogFragment
        assertTrue(visibleTexts(dialog.requireDialog().window!!.decorView).any { it.startsWith("Unknown package") })
        // A web page from the packaged H5 folders.
        val web = start(CustomWebActivity::class.java, AppCommUtils.getWebIntent(act, "invitePage"))
        shadowOf(main).idle()
        // getWebIntent maps "invitePage" to the asset copy here, because no downloaded package
        // exists in this test.
        assertEquals("file:///android_asset/invitePage/index.html", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
