/*
 * Loads system messages page by page and opens each one as a locally built HTML page.
 * Pull-to-refresh and load-more both call getMessagesList, which reads the page field to decide
 * whether to replace or append adapter data and then advances it. Opening a message marks it read,
 * redraws its row, broadcasts an UpdateRvItem event through RxBus and reports the read. initData
 * listens for that same event and marks matching items read in this list.
 */
package com.peltara.hurricane.d_personal.msg

import android.os.Bundle
import android.text.TextUtils
import com.drarinor.common.request.NetDialog
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.widget.refresh.OnRefreshLoadMoreListener
import com.peltara.hurricane.a_bean.EventBean
import com.peltara.hurricane.a_bean.MessageBean2.MessageDTO
import com.peltara.hurricane.databinding.SetMessageListFmBinding
import com.peltara.hurricane.h5.CustomWebActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import com.tordabex.vpn.setting.msg.MessageListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MsgSystemFragment : BaseFragment<BaseViewModel, SetMessageListFmBinding>() {
    lateinit var adapter: MessageListAdapter
    /**
     * The next page to request, starting at 1; it is reset by refresh and advanced only on
     * success.
     */
    var page = 1

    override fun setContentLayout() = R.layout.set_message_list_fm

    override fun initData(viewModel: BaseViewModel?, dataBinding: SetMessageListFmBinding?, savedInstanceState: Bundle?) {
        // initView runs before the RxBus listener is registered because the listener reads
        // adapter, which is lateinit.
        initView()
        RxBus.getInstance().register("RxBus.getInstance", EventBean::class.java) {
            if (it.action == "UpdateRvItem") {
                // The event's data is looked up with indexOf, so matching follows MessageDTO
                // equality; an item not in this list gives -1 and is ignored.
                val indexOf = adapter.getmDatas().indexOf(it.data)
                if (indexOf > -1) {
                    adapter.getmDatas()[indexOf].isRead = 1
                    adapter.notifyItemChanged(indexOf)
                }
            }
        }
    }

    fun initView() {
        adapter = MessageListAdapter(requireContext(), arrayListOf())
        adapter.setShowEmptyView(true, R.layout.state_include_emptydata2, R.id.txtNoMsg)
        adapter.setItemClickListener {
            // The clicked view's tag must hold its MessageDTO, or this cast throws.
            val dto = it.tag as MessageDTO
            // The title and time are HTML-escaped before they replace their placeholder words in
            // the asset template.
            var html = ResUtils.getAssetsJson("message_detail.html")
                .replace("orchidTitle", TextUtils.htmlEncode(dto.title))
                .replace("orchidTime", TextUtils.htmlEncode(dto.createTime))
                .replace("orchidInfo", dto.body)
            val bundle = Bundle()
            // The full HTML page, not a URL, is passed under the webUrl key.
            bundle.putString("webUrl", html)
            bundle.putString("webTitle", ResUtils.getStr(R.string.message))
            JumpUtils.jump(this@MsgSystemFragment, CustomWebActivity::class.java, bundle)
            dto.isRead = 1
            adapter.notifyItemChanged(adapter.getmDatas().indexOf(dto))
            RxBus.getInstance().send(EventBean("UpdateRvItem", dto))
            //已读上报
            ReportUtils.messageRead(dto.id)
        }

        vdb.rvMsg.adapter = adapter

        vdb.epl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh() {
                page = 1
                getMessagesList()
                //刷新 未读消息数
                (activity as MessageListActivity).unreadMessages()
            }

            override fun onLoadMore() {
                getMessagesList()
            }
        })
        vdb.epl.start(1)
    }

    fun getMessagesList() {
        val map = AppCommUtils.getCommMap()
        map["page"] = page
        map["pageSize"] = 10
        HttpUtils.httpGetList(context, MessageDTO::class.java, "api/client/society_v2/message/messages_v3", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<MutableList<MessageDTO>>(NetDialog().init(this, vdb.epl)) {
                override fun onSuccess(data: MutableList<MessageDTO>) {
                    // A page-1 response replaces the list, and later pages are appended; for
                    // example, with 10 rows shown, a second page of 10 is inserted at positions 10
                    // to 19 and page becomes 3.
                    if (page == 1) {
                        adapter.setmDatas(data)
                        adapter.notifyDataSetChanged()
                    } else {
                        val itemCount = adapter.itemCount
                        adapter.addData(data)
                        adapter.notifyItemRangeInserted(itemCount, data.size)
                    }
                    page++
                }
            })
    }
}
