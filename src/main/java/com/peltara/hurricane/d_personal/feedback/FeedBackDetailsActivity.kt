/*
 * Shows one feedback thread as a chat-style list and lets the user post more text or a single
 * picture to it. initData binds the layout, reads the thread id from the intent, wires the views
 * and the keyboard listener, then loads the thread with an HTTP GET. The response becomes
 * FeedBackMessageBean rows in messagesBeans, the list the adapter was built on. Sending goes
 * through reSend, either from the keyboard send action or after the image picker returns, and each
 * successful upload is appended to the adapter before the list scrolls to the end. A thread that
 * is no longer open locks the input and the photo button.
 */
package com.peltara.hurricane.d_personal.feedback

import com.fy.baselibrary.aop.AopHelper
import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.drarinor.common.request.NetDialog
import com.drarinor.common.widget.EmojiInputFilter
import com.fy.baselibrary.aop.annotation.NeedPermission
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.retrofit.load.type.UpLoadType
import com.fy.baselibrary.retrofit.observer.FileCallBack
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.ScreenUtils
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.net.NetUtils
import com.fy.baselibrary.widget.refresh.EasyPullLayout
import com.fy.baselibrary.widget.refresh.OnRefreshLoadMoreListener
import com.fy.bean.ImageFolder
import com.fy.img.picker.ImgSelector
import com.peltara.hurricane.a_bean.FeedbackRecordBean
import com.peltara.hurricane.a_bean.FeedbackRecordBean.FeedBackMessageBean
import com.peltara.hurricane.a_bean.FeedbackSendBean
import com.peltara.hurricane.databinding.FeedbackDetailsActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 用户反馈详情页
 */
class FeedBackDetailsActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, FeedbackDetailsActBinding>, View.OnClickListener {

    /**
     * Assigned in initData before any other method runs, so every view access depends on initData
     * having been called first.
     */
    lateinit var vdb: FeedbackDetailsActBinding
    /**
     * Thread id read from the "id" intent extra, or 0 when the extra is absent; sent as
     * feedback_id when loading and as userFeedbackId when sending.
     */
    var feedback_id = 0
    lateinit var adapter: FeedbackDetailListAdapter
    /**
     * Last known visible window height in pixels; 0 means no layout pass has been measured yet.
     */
    private var rootViewVisibleHeight = 0
    /**
     * Rows shown by the list; filled by getFeedbackDetails and handed to the adapter in initView.
     */
    val messagesBeans: MutableList<FeedBackMessageBean> = ArrayList()

    override fun initData(viewModel: BaseViewModel, dataBinding: FeedbackDetailsActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        setTitle(R.string.feedbackDetails)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        // Must be set before getFeedbackDetails, which sends it as a request parameter.
        feedback_id = intent.getIntExtra("id", 0)
        initView()
        // Runs after initView because the success callback uses adapter.
        getFeedbackDetails()

        //键盘监听键盘弹出事件
        listenerKeyBoard()
    }

    /**
     * 监听键盘弹出
     */
    fun listenerKeyBoard() {
        val rootView: View = this.window.decorView/*activity的根视图*/
        // Runs on every layout pass and compares the visible window height with the stored
        // baseline to judge whether the soft keyboard opened or closed.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            //  获取当前根视图在屏幕上显示的大小(显示高度)
            val visibleHeight = Rect().let {
                rootView.getWindowVisibleDisplayFrame(it)
                it.height()
            }
            println("$visibleHeight")

            //默认值设置为当前屏幕高度
            if (rootViewVisibleHeight == 0) {
                // The first pass only records the baseline and does not scroll.
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            //  根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没变
            if (rootViewVisibleHeight == visibleHeight)
                return@addOnGlobalLayoutListener

            //  根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                vdb.rvMsg.scrollToPosition(adapter.itemCount - 1)
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }

            //  根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200)
                rootViewVisibleHeight = visibleHeight
        }
    }

    fun initView() {
        vdb.ivPhoto.setOnClickListener(this)
        vdb.etInput.filters = arrayOf(EmojiInputFilter())
        // Returning true consumes the send action, and any other IME action falls through to
        // default handling.
        vdb.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // A text-only send passes an empty list, so reSend uploads no files.
                val fileList = ArrayList<String>()
                reSend(vdb.etInput.text.toString(), *fileList.toArray())
                true
            } else {
                false
            }
        }

        // The adapter receives the same list instance that getFeedbackDetails later appends to
        // before it calls notifyDataSetChanged.
        adapter = FeedbackDetailListAdapter(this, messagesBeans)
        vdb.rvMsg.adapter = adapter

        vdb.epl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
            }
        })
        // The top and bottom pull edges are switched off, so the refresh and load-more callbacks above are
        // never expected to do any work.
        vdb.epl.setPullType(EasyPullLayout.TYPE_EDGE_TOP, false)
        vdb.epl.setPullType(EasyPullLayout.TYPE_EDGE_BOTTOM, false)
    }


    /**
     * On a finger-down event, a tap outside the focused input box hides the soft keyboard, and the
     * event is still dispatched normally. Other actions go to the window first and reach
     * onTouchEvent only when the window does not consume them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is et_input and the touch lies outside its box. The
     * box runs from the view's left edge to the full screen width and from its top to top plus
     * height, measured in window coordinates. Example: an input at top 1800 with height 120 gives
     * a band of 1800 to 1920. A tap at y 1000 returns true and hides the keyboard, while a tap at
     * y 1850 to the right of the left edge returns false.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v.id == R.id.et_input) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val screenWidth = ScreenUtils.getScreenWidth()
            return if (event.x > left && event.x < screenWidth
                && event.y > top && event.y < bottom
            ) {
                false
            } else {
                true
            }
        }
        return false
    }

    override fun setContentLayout(): Int {
        return R.layout.feedback_details_act
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The string matches the name of the @NeedPermission method below, whose annotation
            // lists the camera and image-read permissions; the picker opens through this helper
            // call rather than by calling imgSelector directly.
            R.id.iv_photo -> AopHelper.needPermission(this, "imgSelector") { imgSelector() }
        }
    }

    @NeedPermission(value = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES], gravity = Gravity.CENTER)
    private fun imgSelector() {
        // Runs in single-image mode, and the result comes back to onActivityResult under request
        // code 1123.
        ImgSelector.Builder()
            .setSingle()
            .start(this, 1123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                1123 -> {
                    // The picker returns its selection as a serialized ImageFolder under the
                    // "ImageFolder" extra, and the path of each image in it is collected.
                    val folder = data.extras?.getSerializable("ImageFolder") as ImageFolder
                    val files = ArrayList<String>().apply {
                        folder.images.forEach {
                            add(it.path)
                        }
                    }
                    // When no image is selected, nothing is sent.
                    if (files.isNullOrEmpty())
                        return
                    // An image send carries empty text content.
                    reSend("", *files.toArray())
                }
            }
        }
    }

    /**
     * Loads the whole thread and builds the rows in this order: the original feedback as the
     * header row, then each record, then the input is locked if the thread is no longer open.
     */
    fun getFeedbackDetails() {
        val map = AppCommUtils.getCommMap().apply {
            this["feedback_id"] = "$feedback_id"
        }

        HttpUtils.httpGet(this, FeedbackRecordBean::class.java, "/api/client/society/users/feedback/record", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<FeedbackRecordBean>(NetDialog().init(this, vdb.epl)) {
                override fun onSuccess(it: FeedbackRecordBean) {

                    // The original feedback becomes the header row (type 0), and only the first of
                    // its images is kept.
                    if (it.feedbackVo != null) {
                        val data = FeedBackMessageBean().apply {
                            createTime = it.feedbackVo.created_at
                            type = 0

                            content = it.feedbackVo.content
                            if (it.feedbackVo.image_url?.isNotEmpty() == true) {
                                imageUrl = it.feedbackVo.image_url[0]
                            }

                        }
                        messagesBeans.add(data)
                    }
                    if (it.record.isNotEmpty()) {
                        it.record.forEach { dto ->
                            val data = FeedBackMessageBean().apply {
                                // userType 1 becomes a reply row (type 1). userType 0 becomes a
                                // user row: type 3 when the record has an image URL and type 2
                                // otherwise, so an image record shows no text.
                                when (dto.userType) {
                                    1 -> {
                                        type = 1
                                        content = dto.content
                                    }
                                    0 -> {
                                        if (!TextUtils.isEmpty(dto.imageUrl)) {
                                            type = 3
                                            imageUrl = dto.imageUrl
                                        } else {
                                            type = 2
                                            content = dto.content
                                        }
                                    }
                                }
                                createTime = dto.createTime
                            }
                            messagesBeans.add(data)
                        }
                    }
                    // State 1 shows the ended text and state 2 the accepted text. Any nonzero
                    // state makes the input non-focusable and disables the photo button, so no
                    // further sends can start from this screen.
                    if (it.state != 0) {
                        //type=4 反馈已结束
                        val data = FeedBackMessageBean().apply {
                            type = 4
                        }
                        if (it.state == 1) {
                            vdb.etInput.setText(R.string.feedback_had_end)
                        } else if (it.state == 2) {
                            vdb.etInput.setText(R.string.feedback_had_accept)
                        }
                        vdb.etInput.setTextColor(ResUtils.getColor(R.color.feedback_end))

                        vdb.etInput.isFocusable = false
                        vdb.etInput.isFocusableInTouchMode = false
                        vdb.ivPhoto.isEnabled = false
                    }
                    adapter.notifyDataSetChanged()
                    // Scrolls to the last row so the newest message is visible.
                    vdb.rvMsg.scrollToPosition(adapter.itemCount - 1)
                }
            })
    }

    /**
     * Uploads text and any files as a reply to this thread. Four time-related keys are removed
     * from the common parameter map before userFeedbackId and content are added. On success the
     * input is cleared, and the returned message is appended as an image row when it has an image
     * URL, otherwise as a text row.
     */
    fun <E> reSend(content: String, vararg files: E) {
        val map = ArrayMap<String, String>().apply {
            this["userFeedbackId"] = feedback_id.toString()
            this["content"] = content
        }
        val params = AppCommUtils.getCommMap().apply {
            remove("tz_offset")
            remove("sys_time")
            remove("current_time")
            remove("install_time")
            putAll(map)
        }
        HttpUtils.uploadFile(this, FeedbackSendBean::class.java, "/api/client/society/users/feedback/resend", params, *files)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : FileCallBack() {
                override fun upLoadSuccess(data: UpLoadType) {
                    vdb.etInput.setText("")
                    data as FeedbackSendBean
                    val data = FeedBackMessageBean().apply {
                        if (!TextUtils.isEmpty(data.imageUrl)) {
                            type = 3
                            imageUrl = data.imageUrl
                        } else {
                            type = 2
                            this.content = data.content
                        }
                        createTime = data.createTime
                    }
                    adapter.addData(data)
                    adapter.notifyDataSetChanged()
                    vdb.rvMsg.scrollToPosition(adapter.itemCount - 1)
                }

                // With no network, the network dialog opens. Socket timeouts and refused
                // connections both show the unstable-network toast, and any other error goes to
                // the default FileCallBack handling.
                override fun onError(e: Throwable) {
                    dismissProgress()
                    when {
                        NetUtils.getNetworkType() == "no" -> {
                            AppCommUtils.showNetDialog()
                        }
                        e is SocketTimeoutException -> {
                            actionResponseError(R.string.networkUnstable)
                        }
                        e is ConnectException -> {
                            actionResponseError(R.string.networkUnstable)
                        }
                        else -> super.onError(e)
                    }
                }

                override fun actionResponseError(msg: String) {
                    // Both overloads show the error as a long toast, and the resource variant
                    // resolves its string first.
                    AppCommUtils.getToastBuildError(msg).setDuration(Toast.LENGTH_LONG).show()
                }

                override fun actionResponseError(@StringRes msg: Int) {
                    ResUtils.getStr(msg).let {
                        AppCommUtils.getToastBuildError(it).setDuration(Toast.LENGTH_LONG).show()
                    }
                }
            })
    }
}
