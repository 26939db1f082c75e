/*
 * Drives the message centre and feedback screens by clicks from the visitor home, with the base
 * class's server as backend. fromDrawer reaches each screen. sendFeedback and pickImage chain the
 * question screen, the image picker and the conversation, and pass activity results on by hand.
 * Tests seed or change server state (messages, replies, feedback states, a stopped server) before
 * or between taps. They then poll with waitFor for visible texts, row counts, toasts or what the
 * server recorded.
 */
package com.peltara.hurricane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fy.img.picker.ImgPickerActivity
import com.peltara.hurricane.d_personal.feedback.FeedBackDetailsActivity
import com.peltara.hurricane.d_personal.feedback.FeedbackQuestionActivity
import com.peltara.hurricane.d_personal.msg.MessageListActivity
import com.peltara.hurricane.h5.CustomWebActivity
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Message centre, sending feedback and the feedback conversation, from the launcher as a new visitor. */
class MessagesFeedbackTest : AppTest() {
    /**
     * Clicks the view with id on the home that visitorHome returns, then hands back the cls
     * activity that the click starts, as next yields it.
     */
    private fun <T : Activity> fromDrawer(id: Int, cls: Class<T>): T {
        visitorHome().findViewById<View>(id).performClick()
        return next(cls)
    }

    private fun texts(a: Activity) = visibleTexts(a.window.decorView)


    /**
     * The message list and the feedback conversation both use rvMsg, so this serves either screen.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.rvMsg)

    /** Sends a feedback from its screen; [meanwhile] acts on the backend before the conversation the app opens next starts. */
    private fun sendFeedback(text: String, meanwhile: (id: Int) -> Unit): FeedBackDetailsActivity {
        val screen = fromDrawer(R.id.txtCustomerFeedback, FeedbackQuestionActivity::class.java)
        screen.findViewById<EditText>(R.id.editFeedbackMsg).setText(text)
        screen.findViewById<View>(R.id.txtFeedBack).performClick()
        // The question screen finishing marks a sent feedback; the failed-upload test shows that a
        // failed send leaves it open.
        waitFor("upload") { screen.isFinishing }
        // single() fails unless the server holds exactly one feedback, the one just sent.
        meanwhile((server.feedbacks().single()["id"] as Number).toInt())
        return next(FeedBackDetailsActivity::class.java)
    }

    /** Taps [button] and answers the image picker as the system chooser would: a file Uri of a small PNG. */
    private fun pickImage(host: Activity, button: Int) {
        // Granted first, so no permission request stands between the tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        host.findViewById<View>(button).performClick()
        val picker = next(ImgPickerActivity::class.java)
        // Takes the chooser intent that the picker launched off its queue; it must be a
        // GET_CONTENT request.
        val chooser = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Robolectric does not pass a finished activity's result to its caller, so the file Uri
        // goes to the picker, and the picker's own result code and intent then go to the host by
        // hand.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor("picker result") { picker.isFinishing }
        shadowOf(host).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Lets [ms] pass on the main thread (frames, animations, a person's pause between taps). */
    private fun pause(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A finger dragging the list down from its top edge. Robolectric never runs the spinner's view
     * animation to its end, so that end is delivered as the last frame would deliver it.
     */
    private fun pullDown(v: SwipeRefreshLayout) {
        // Every event shares one down and event time. The finger lands at y 5, and twelve moves of
        // 40 pixels take it to 485, where it lifts: a 480 pixel drag.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        for (step in 1..12) touch(MotionEvent.ACTION_MOVE, 5f + step * 40)
        touch(MotionEvent.ACTION_UP, 485f)
        assertTrue(v.isRefreshing)
        // The spinner is taken as the first child that is not the RecyclerView;
        // View.onAnimationEnd is protected, hence the reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke((0 until v.childCount).map(v::getChildAt).first { it !is RecyclerView })
    }

    @Test
    fun messageCentreListsMessagesAndOpensOneAsAReadPage() {
        server.addMessage(null, "Welcome & hello", "<p>Hello <b>there</b></p>", 1)
        val list = fromDrawer(R.id.txtMsgCenter, MessageListActivity::class.java)
        // The row shows the body as plain text, so "<p>Hello <b>there</b></p>" is expected as
        // "Hello there", beside the count "Message (1)".
        waitFor("the list and its unread count") { texts(list).containsAll(listOf("Welcome & hello", "Message (1)", "Hello there")) }
        val row = rows(list).getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.redSpot).visibility)
        row.performClick()
        val page = next(CustomWebActivity::class.java)
        waitFor("the page") { shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        val html = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        // The page puts the title in an h1 with & escaped as &amp; and keeps the body HTML as it
        // was sent.
        assertTrue(html, html.contains("<h1>Welcome &amp; hello</h1>") && html.contains("<p>Hello <b>there</b></p>"))
        assertTrue(texts(page).contains("Message"))
        // The list under the page turns the spot INVISIBLE, not GONE, once the message counts as
        // read.
        waitFor("the read mark") { rows(list).getChildAt(0).findViewById<View>(R.id.redSpot).visibility == View.INVISIBLE }
    }

    @Test
    fun feedbackIsSentWithItsImageAndTheScreenCloses() {
        val screen = fromDrawer(R.id.txtCustomerFeedback, FeedbackQuestionActivity::class.java)
        val msg = screen.findViewById<EditText>(R.id.editFeedbackMsg)
        // Spaces alone count as no text, so the send is refused with a toast before any upload.
        msg.setText("   ")
        screen.findViewById<View>(R.id.txtFeedBack).performClick()
        assertEquals("Please describe the problem", lastToast())
        // Time passes before the next tap; the repeated-click test in NetworkListsTest shows that
        // a second click inside the filter's window is dropped.
        pause()
        // Marked pressed before the click, as a finger would leave it, like the press helper in
        // SettingsDialogsTest.
        screen.findViewById<View>(R.id.feedbackType2).apply { isPressed = true }.performClick()
        msg.setText("It does not connect")
        screen.findViewById<EditText>(R.id.editEmail).setText("me@example.com")
        pickImage(screen, R.id.imgAdd)
        waitFor("the picked image") { screen.findViewById<View>(R.id.imgAdd).visibility == View.GONE }
        screen.findViewById<View>(R.id.txtFeedBack).performClick()
        waitFor("upload") { screen.isFinishing }
        assertEquals("Thank you, your feedback was sent", lastToast())
        val sent = server.feedbacks().single()
        // The kind arrives as some Number, so it is compared as a Double; choosing feedbackType2
        // sends 11.
        assertEquals(listOf(11.0, "It does not connect", "me@example.com"), listOf((sent["kind"] as Number).toDouble(), sent["content"], sent["contact"]))
        assertEquals(1, (sent["images"] as List<*>).size)
        val chat = next(FeedBackDetailsActivity::class.java)
        waitFor("the sent image in the conversation") { rows(chat).getChildAt(0)?.findViewById<View>(R.id.iv_img)?.visibility == View.VISIBLE }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // images are decoded for real
    fun imageThatCannotBeReadStopsTheSendWithAMessage() {
        val screen = fromDrawer(R.id.txtCustomerFeedback, FeedbackQuestionActivity::class.java)
        screen.findViewById<EditText>(R.id.editFeedbackMsg).setText("See the picture")
        pickImage(screen, R.id.imgAdd)
        waitFor("the picked image") { screen.findViewById<View>(R.id.imgAdd).visibility == View.GONE }
        // The picked image's file is found in the adapter's data, skipping the add-button item. It
        // is overwritten with 11 shl 20 = 11,534,336 zero bytes, which no decoder can read.
        File(screen.adapter.getmDatas().first { !it.isAddImgBtn }.url).writeBytes(ByteArray(11 shl 20)) // a large photo, damaged
        screen.findViewById<View>(R.id.txtFeedBack).performClick()
        // The send stops before any upload: the screen stays open and the server holds no
        // feedback.
        waitFor("the error") { lastToast() == "Request failed" }
        assertFalse(screen.isFinishing)
        assertTrue(server.feedbacks().isEmpty())
    }

    @Test
    fun feedbackConversationShowsRecordsAndTakesTextAndImageReplies() {
        // The reply is added before the conversation opens, so the first load already carries both
        // records.
        val chat = sendFeedback("Slow at night") { server.replyFeedback(it, "Which line do you use?") }
        waitFor("the records") { texts(chat).containsAll(listOf("Slow at night", "Which line do you use?")) }
        val input = chat.findViewById<EditText>(R.id.et_input)
        input.setText("Tokyo")
        // The keyboard's send action submits the reply, and sending clears the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the text reply") { "Tokyo" in texts(chat) && input.text.isEmpty() }
        pickImage(chat, R.id.iv_photo)
        // Two rows from the first load, plus the text reply and the image reply, make four.
        waitFor("the image reply") { rows(chat).adapter!!.itemCount == 4 }
        val records = server.feedbacks().single()["records"] as List<*>
        // The server keeps three records here, and only the last holds an image address, checked
        // by its first four characters being http.
        assertEquals(listOf("", "", "http"), records.map { ((it as Map<*, *>)["imageUrl"] as String).take(4) })
    }

    @Test
    fun messageListShowsEmptyThenRefreshesAndPages() {
        val list = fromDrawer(R.id.txtMsgCenter, MessageListActivity::class.java)
        val epl = list.findViewById<SwipeRefreshLayout>(R.id.epl) // a pull or a scroll counts once the request before it has ended
        waitFor("the empty view") { "No messages" in texts(list) && !epl.isRefreshing }
        // Twelve unread messages, News 0 to News 11, are added while the list shows empty; the
        // pull then loads them.
        repeat(12) { server.addMessage(null, "News $it", "Body $it", 2) }
        pullDown(epl)
        // A page holds 10 rows, so 12 messages give 10 now and 2 on the next page. News 11 shows
        // first, and News 0 shows only at the end.
        waitFor("the first page and the unread count") { rows(list).adapter!!.itemCount == 10 && texts(list).containsAll(listOf("News 11", "Message (12)")) && !epl.isRefreshing }
        rows(list).scrollBy(0, 5000)
        waitFor("the second page") { rows(list).adapter!!.itemCount == 12 }
        rows(list).scrollBy(0, 5000)
        waitFor("the last rows") { "News 0" in texts(list) }
    }

    @Test
    fun failedUploadKeepsTheFeedbackScreenOpen() {
        val screen = fromDrawer(R.id.txtCustomerFeedback, FeedbackQuestionActivity::class.java)
        screen.findViewById<EditText>(R.id.editFeedbackMsg).setText("Cannot pay")
        // With the server stopped, the request fails to connect, which gives a different toast
        // than the unreadable image above.
        server.stop()
        screen.findViewById<View>(R.id.txtFeedBack).performClick()
        waitFor("the error") { lastToast() == "The network is unstable, please try again" }
        assertFalse(screen.isFinishing)
        // The typed text is kept after the failure.
        assertEquals("Cannot pay", screen.findViewById<EditText>(R.id.editFeedbackMsg).text.toString())
    }

    @Test
    fun endedOrAcceptedConversationLocksItsInput() {
        var id = 0
        // State 1 is set before the conversation opens, so it loads as ended.
        val chat = sendFeedback("Done") { id = it; server.setFeedbackState(it, 1) }
        val input = chat.findViewById<EditText>(R.id.et_input)
        waitFor("the ended state") { input.text.toString() == "This feedback is closed" }
        assertFalse(input.isFocusable || chat.findViewById<View>(R.id.iv_photo).isEnabled)
        server.setFeedbackState(id, 2)
        // A new activity from the same intent loads again and so reads state 2.
        val again = Robolectric.buildActivity(FeedBackDetailsActivity::class.java, chat.intent).setup().get()
        waitFor("the accepted state") { again.findViewById<EditText>(R.id.et_input).text.toString() == "This feedback was accepted" }
        assertFalse(again.findViewById<EditText>(R.id.et_input).isFocusableInTouchMode)
    }
}
