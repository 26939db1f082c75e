/*
 * Message centre screen with one message tab over a MsgSystemFragment. initData sets up the status
 * bar colour, the toolbar title, the tab, the fragment in homeContainer and a support button that
 * opens a link through JumpUtils. unreadMessages fetches the unread counts and writes their sum
 * into the tab label. It relies on vdb, so it can only run after initData.
 */
package com.peltara.hurricane.d_personal.msg

import android.os.Bundle
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.peltara.hurricane.a_bean.MessageUnReadBean
import com.peltara.hurricane.databinding.SetMessageListActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Message centre: the message list (MsgSystemFragment) with its unread count on the tab. */
class MessageListActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, SetMessageListActBinding> {
    /**
     * Set in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vdb: SetMessageListActBinding

    override fun setContentLayout(): Int = R.layout.set_message_list_act

    override fun initData(viewModel: BaseViewModel?, dataBinding: SetMessageListActBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        AppCommUtils.setCommonStatusColor(this)
        setTitle(R.string.message)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        vdb.tabMsg.addTab(vdb.tabMsg.newTab().setText(R.string.message))
        // Shows the only fragment, index 0, in homeContainer.
        FragmentChangeManager(supportFragmentManager, R.id.homeContainer, MsgSystemFragment()).setLoadFragments(0)
        vdb.btnTgContactUs.setOnClickListener { JumpUtils.jump(this, "https://t.me/example_support") }
    }

    /** Refreshes the unread count shown on the message tab. */
    fun unreadMessages() {
        // GET with an empty parameter map on an io thread; the callback runs on the main thread,
        // where the tab label is changed.
        HttpUtils.httpGet(this, MessageUnReadBean::class.java, "api/client/society_v2/message/unread_messages", ArrayMap<String, Any>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<MessageUnReadBean>() {
                override fun onSuccess(data: MessageUnReadBean) {
                    // All three kinds are summed: 2 system, 0 active and 1 feedback give the
                    // message label followed by "(3)", and a sum of 0 shows the plain label.
                    val unread = data.system_message + data.active_message + data.feedback_message
                    vdb.tabMsg.getTabAt(0)?.text =
                        if (unread > 0) "${ResUtils.getStr(R.string.message)} ($unread)" else ResUtils.getStr(R.string.message)
                }
            })
    }
}
