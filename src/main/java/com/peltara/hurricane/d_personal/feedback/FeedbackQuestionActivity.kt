/*
 * Collects a feedback report (a message, optional contact text, one of four category buttons and
 * picked images) and uploads it as a multipart request. Taps on the send button go through onClick
 * to feedbackQuestion, which compresses any images with Luban and hands the resulting paths to
 * uploadFeedback; with no images it calls uploadFeedback at once. The image grid is backed by
 * SelectImgAdapter, whose list is filled from the picker result in onActivityResult and read back
 * by imgSelector and feedbackQuestion. initData must run first, since it sets vdb and, through
 * initView, creates the adapter that the other methods use.
 */
package com.peltara.hurricane.d_personal.feedback

import com.fy.baselibrary.aop.AopHelper
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.NetDialog
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.aop.annotation.ClickFilter
import com.fy.baselibrary.aop.annotation.NeedPermission
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.retrofit.load.type.UpLoadType
import com.fy.baselibrary.retrofit.observer.FileCallBack
import com.fy.baselibrary.rv.divider.GridItemDecoration
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.FileUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.fy.baselibrary.utils.net.NetUtils
import com.fy.bean.ImageFolder
import com.fy.bean.ImageItem
import com.fy.img.picker.ImgSelector
import com.fy.img.picker.preview.PicturePreviewActivity
import com.fy.luban.Luban
import com.fy.luban.OnCompressListener
import com.peltara.hurricane.a_bean.FeedBacksBean
import com.peltara.hurricane.a_bean.SelectImgBean
import com.peltara.hurricane.databinding.FeedbackQuestionActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.HttpUtils
import com.peltara.hurricane.z_comm.MonkeyTextWatcher
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException

class FeedbackQuestionActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, FeedbackQuestionActBinding>, View.OnClickListener {
    /**
     * Category code sent as "kind"; 10 is the code of feedbackType1, so the default is the same as
     * picking the first button.
     */
    private var feedbackType: Int = 10
    lateinit var vdb: FeedbackQuestionActBinding
    lateinit var adapter: SelectImgAdapter

    /**
     * Starts from the shared parameter map minus four keys, then adds the stored account id,
     * username, category, trimmed message and contact text, and uploads them with the given file
     * paths; an empty list sends the fields alone.
     */
    private fun uploadFeedback(fileData: ArrayList<String>) {
        val msg = vdb.editFeedbackMsg.text.toString().trim()
        // The send button is enabled for any non-empty text, so a message of only spaces gets this
        // far and is stopped here, after trimming, before any request.
        if (TextUtils.isEmpty(msg)) {
            AppCommUtils.getToastBuildWarning(R.string.feedbackTips).show()
            return
        }
        val map = AppCommUtils.getCommMap()
        map.remove("tz_offset")
        map.remove("sys_time")
        map.remove("current_time")
        map.remove("install_time")
        // The id is read as an Int preference and sent in string form.
        map["userId"] = SpfAgent.init().getInt("socks_account_id").toString()
        map["username"] = SpfAgent.init().getString("username")
        map["kind"] = feedbackType.toString()
        map["content"] = msg
        map["contact_info"] = vdb.editEmail.text.toString().trim() //邮箱
        val observable = HttpUtils.uploadFile(
            this,
            FeedBacksBean::class.java,
            "api/client/society_v2/users/create_feedbacks",
            map,
            *fileData.toTypedArray()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The dialog is handed to FileCallBack; onError below calls dismissProgress before
        // choosing a message.
        val dialog = NetDialog().init(this, R.string.pleaseWait)
        observable.subscribe(object : FileCallBack(dialog) {
            override fun upLoadSuccess(data: UpLoadType) {
                AppCommUtils.getToastBuildSuccess(R.string.feedbackSuccess).show()
                // On success the new feedback's conversation opens (by the id the server returns),
                // and this screen closes and returns a result to its caller with no data.
                JumpUtils.jump(this@FeedbackQuestionActivity, FeedBackDetailsActivity::class.java, Bundle().apply { putInt("id", (data as FeedBacksBean).id) })
                JumpUtils.jumpResult(this@FeedbackQuestionActivity, null)
            }

            // The offline check comes first, so a timeout while there is no network shows the
            // network dialog rather than the toast. Timeouts and refused connections share the
            // networkUnstable message; anything else goes to the base class handling.
            override fun onError(e: Throwable) {
                dismissProgress()
                if (NetUtils.getNetworkType() == "no") {
                    AppCommUtils.showNetDialog()
                } else if (e is SocketTimeoutException) {
                    actionResponseError(R.string.networkUnstable)
                } else if (e is ConnectException) {
                    actionResponseError(R.string.networkUnstable)
                } else {
                    super.onError(e)
                }
            }

            // Both overloads show the error as a long toast; the Int one resolves the string
            // resource first.
            override fun actionResponseError(msg: String) {
                AppCommUtils.getToastBuildError(msg).setDuration(Toast.LENGTH_LONG).show()
            }

            override fun actionResponseError(@StringRes msg: Int) {
                AppCommUtils.getToastBuildError(ResUtils.getStr(msg)).setDuration(Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * vdb must be set before initView, which reads the binding and creates the adapter the rest of
     * the screen relies on.
     */
    override fun initData(viewModel: BaseViewModel?, dataBinding: FeedbackQuestionActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(
            this@FeedbackQuestionActivity,
            ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar)
        )
        setTitle(R.string.userFeedBack)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        initView()
        ReportUtils.Companion.report(ReportBean("feedbackPage_open"))
    }

    override fun setContentLayout(): Int {
        return R.layout.feedback_question_act
    }

    /**
     * Only request 1123, the picker started by imgSelector(true), is handled; the 1121 preview
     * result and cancelled results are ignored. The returned folder replaces the adapter's whole
     * list: a folder with one image leaves exactly one item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return
            if (requestCode == 1123) {
                val imageFolder = data.extras
                    ?.getSerializable("ImageFolder") as ImageFolder
                val selectImgBeans = ArrayList<SelectImgBean>()
                val list = imageFolder.images
                for (item in list) {
                    selectImgBeans.add(SelectImgBean(item.path))
                }
                adapter.setmDatas(selectImgBeans)
                adapter.notifyDataSetChanged()

                // With imgAdd hidden, nothing more can be added until an item is deleted, whose
                // click handler makes it visible again.
                vdb.imgAdd.visibility = View.GONE
            }
        }
    }


    /**
     * Acts as a manual radio group: every button is unchecked, then only the tapped one is checked
     * and its code stored. Example: feedbackType3 gives 12; a button outside the four gives 9.
     */
    fun switchFeedbackType(selectBtn: CompoundButton) {
        val radioButtons = arrayOf(
            vdb.feedbackType1,
            vdb.feedbackType2,
            vdb.feedbackType3,
            vdb.feedbackType4
        )

        // These setChecked calls reach the shared listener, but its isPressed guard drops them, so
        // this method is not re-entered.
        radioButtons.forEach {
            it.setChecked(false)
        }
        this.feedbackType = when (selectBtn) {
            vdb.feedbackType1 -> 10
            vdb.feedbackType2 -> 11
            vdb.feedbackType3 -> 12
            vdb.feedbackType4 -> 13
            else -> 9
        }
        selectBtn.setChecked(true)

    }


    // 判断editText是否就用纵向滚动
    private fun canVerticalScroll(editText: EditText): Boolean {
        // Example: 8 lines of text with maxLines 5 gives true, so the touch handler keeps the
        // parent from intercepting.
        return editText.lineCount > editText.maxLines
    }

    private fun initView() {
        vdb.txtFeedBack.setOnClickListener(this)
        // Adding goes through the permission helper to imgSelector(true), which opens the picker.
        vdb.imgAdd.setOnClickListener { AopHelper.needPermission(this@FeedbackQuestionActivity, "imgSelector") { imgSelector(true) } }
        vdb.txtAddTelegram.setOnClickListener { JumpUtils.jump(this@FeedbackQuestionActivity, "https://t.me/example_support") }
        val textWatcher = object : MonkeyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Checks the untrimmed text, so whitespace alone enables the button.
                vdb.txtFeedBack.isEnabled = vdb.editFeedbackMsg.text.isNotEmpty()
            }
        }
        vdb.editFeedbackMsg.addTextChangedListener(textWatcher)
        // When the text overflows, the parent is asked not to take the gesture so the field
        // scrolls its own content; the request is released on ACTION_UP. Returning false leaves
        // normal EditText touch handling in place.
        vdb.editFeedbackMsg.setOnTouchListener { v, event ->
            when (v.id) {
                R.id.editFeedbackMsg -> {
                    if (canVerticalScroll(vdb.editFeedbackMsg)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            false
        }
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, _ ->
            if (!buttonView.isPressed) return@OnCheckedChangeListener
            switchFeedbackType(buttonView)
        }
        vdb.feedbackType1.setOnCheckedChangeListener(listener)
        vdb.feedbackType2.setOnCheckedChangeListener(listener)
        vdb.feedbackType3.setOnCheckedChangeListener(listener)
        vdb.feedbackType4.setOnCheckedChangeListener(listener)

        // The list starts empty; onActivityResult replaces it later.
        val selectImgBeans = ArrayList<SelectImgBean>()
        adapter = SelectImgAdapter(this, selectImgBeans)
        adapter.setShowDelete(true)
        // The clicked view's tag is the item, so its position is found by looking it up in the
        // current list. Deleting removes it, refreshes the last row and shows the add button
        // again; tapping a thumbnail opens the preview instead.
        adapter.setItemClickListener { view ->
            val item = view.tag as SelectImgBean
            val position = adapter.getmDatas().indexOf(item)
            if (view.id == R.id.imgDelete) {
                adapter.removeData(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemChanged(adapter.itemCount - 1)
                vdb.imgAdd.visibility = View.VISIBLE
            } else {
                AopHelper.needPermission(this@FeedbackQuestionActivity, "imgSelector") { imgSelector(false) }
            }
        }
        // Three columns, matching setColumn(3) in the decoration below.
        vdb.rvImg.layoutManager = GridLayoutManager(this, 3)
        vdb.rvImg.addItemDecoration(
            GridItemDecoration.Builder
                .init()
                .setColumn(3)
                .setDraw(false).create(this)
        )
        vdb.rvImg.setAdapter(adapter)

    }

    @NeedPermission(
        value = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        ],
        gravity = Gravity.CENTER
    )
    /**
     * Builds ImageItems from the current list, skipping add-button entries. When isAddImg is true
     * it starts the single-choice picker under request 1123, seeded with those images. Otherwise
     * it opens the preview at position 0 with max_count 1, passing the same folder as both the
     * images to show and the already-selected set, under request 1121.
     */
    private fun imgSelector(isAddImg: Boolean) {
        val list = ArrayList<ImageItem>()
        adapter.getmDatas().filter { !it.isAddImgBtn }.forEach { e: SelectImgBean -> list.add(ImageItem(e.url)) }
        if (isAddImg) {
            ImgSelector.Builder()
                .setSingle()
                .setImgFolder(ImageFolder(list))
                .start(this, 1123)
        } else {
            val bundle = Bundle()
            val imageFolder = ImageFolder(list)
            bundle.apply {
                putInt("max_count", 1)
                putInt("current_position", 0)
                putSerializable("picture_imgFolder", imageFolder)
                putSerializable("Already_SELECT", imageFolder)
            }
            JumpUtils.jump(this@FeedbackQuestionActivity, PicturePreviewActivity::class.java, bundle, 1121)
        }
    }

    /**
     * Collects the image paths and compresses them into the IMG folder before uploading;
     * imgAfterZip is filled by the compress callback, so its order follows completion, not the
     * list.
     */
    private fun feedbackQuestion() {
        val imgFile = ArrayList<String>()
        adapter.getmDatas().filter { !it.isAddImgBtn }.forEach { e: SelectImgBean -> imgFile.add(e.url) }
        val imgAfterZip = ArrayList<String>()
        if (imgFile.size > 0) {
            Luban.with(this)
                .load(imgFile)
                .ignoreBy(10 * 1024)
                .setTargetDir(FileUtils.folderIsExists(FileUtils.IMG, 1).path)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(file: File) {
                        imgAfterZip.add(file.path)
                        // Compression finishes once per image and can finish in any order, so the
                        // upload starts only when every input has produced a file. If any image
                        // fails, onError leaves the count short, no upload is sent and the user is told.
                        if (imgAfterZip.size == imgFile.size) {
                            uploadFeedback(imgAfterZip)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        AppCommUtils.getToastBuildError(ResUtils.getStr(R.string.requestFail)).setDuration(Toast.LENGTH_LONG).show()
                    }
                }).launch()
        } else {
            // No images means no compression and an upload with an empty file list.
            uploadFeedback(imgAfterZip)
        }
    }

    @ClickFilter
    override fun onClick(v: View?) {
        // isFastClick is checked on top of @ClickFilter before any work starts; only txtFeedBack
        // is handled below.
        if (AopHelper.isFastClick(this)) return
        when (v?.id) {
            R.id.txtFeedBack -> {
                feedbackQuestion()
            }
        }
    }
}
