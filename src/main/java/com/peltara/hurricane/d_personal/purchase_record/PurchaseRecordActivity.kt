/*
 * Lists the user's purchase orders page by page, using the same refresh and load-more paging as
 * the message list. initData stores the binding, sets the title and toolbar, builds the list and
 * then reports a page-open event. Both refresh and load-more call getPurchaseRecord, which
 * requests the current page of 10 records. On success it replaces or appends adapter data and then
 * increments page.
 */
package com.peltara.hurricane.d_personal.purchase_record

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.NetDialog
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.rv.divider.ListItemDecoration
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.notify.T
import com.fy.baselibrary.widget.refresh.OnRefreshLoadMoreListener
import com.peltara.hurricane.a_bean.PurchaseRecordBean
import com.peltara.hurricane.databinding.ListActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PurchaseRecordActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, ListActBinding> {
    lateinit var vdb: ListActBinding
    lateinit var adapter: PurchaseRecordAdapter
    var page = 1

    override fun setContentLayout(): Int = R.layout.list_act

    override fun initData(viewModel: BaseViewModel?, dataBinding: ListActBinding, savedInstanceState: Bundle?) {
        // vdb is lateinit and is read by initView, so it must be assigned before initView runs.
        vdb = dataBinding
        setTitle(R.string.purchaseRecord)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        initView()
        // The page-open report is sent after the view setup, once for each initData call.
        ReportUtils.report(ReportBean("purchaseRecordPage_open"))
    }

    fun initView() {
        adapter = PurchaseRecordAdapter(this, arrayListOf())
        adapter.setShowEmptyView(true, R.layout.purchase_record_emptydata, R.id.txtPurchase)
        adapter.setOnEmptyClickListener { T.show("去购买") }
        vdb.rvMsg.addItemDecoration(ListItemDecoration.Builder().create(this))
        vdb.rvMsg.adapter = adapter

        vdb.epl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh() {
                // Resetting to 1 makes the next successful response replace the existing rows
                // instead of appending to them.
                page = 1
                getPurchaseRecord()
            }

            override fun onLoadMore() {
                getPurchaseRecord()
            }
        })
        // Called after the listener is attached, so any load it starts goes through
        // getPurchaseRecord.
        vdb.epl.start(1)
    }

    fun getPurchaseRecord() {
        val map = AppCommUtils.getCommMap()
        map["page"] = page
        map["pageSize"] = 10
        HttpUtils.httpGetList(this, PurchaseRecordBean::class.java, "api/client/society_v2/orders/orderHistory", map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<MutableList<PurchaseRecordBean>>(NetDialog().init(this, vdb.epl)) {
                override fun onSuccess(data: MutableList<PurchaseRecordBean>) {
                    if (page == 1) {
                        adapter.setmDatas(data)
                        adapter.notifyDataSetChanged()
                    } else {
                        // The count is taken before addData so that it marks where the new rows
                        // begin; with 10 rows shown and 7 new ones, positions 10 to 16 are
                        // inserted.
                        val itemCount = adapter.itemCount
                        adapter.addData(data)
                        adapter.notifyItemRangeInserted(itemCount, data.size)
                    }
                    // Advanced only after a successful response; a failed request leaves page
                    // unchanged, so the next load-more asks for the same page again.
                    page++
                }
            })
    }
}
