/*
 * Shows a screen listing the app's client platforms, each with a version and download or website
 * buttons. initData sets up the toolbar and an empty adapter, then requests version numbers from
 * the server. The response is turned into a fixed list of title and platform rows, and the list is
 * handed to the adapter on the main thread. Button clicks come back through the adapter's item
 * click listener, which reads the row's PlatformBean from the clicked view's tag.
 */
package com.peltara.hurricane.e_account.clients

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.rv.divider.ListItemDecoration
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.a_bean.PlatformBean
import com.peltara.hurricane.a_bean.PlatformVersionBean
import com.peltara.hurricane.databinding.MoreClientsLayoutBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MoreClientsActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, MoreClientsLayoutBinding> {
    lateinit var vdb: MoreClientsLayoutBinding
    /**
     * Stays null until initRv runs; the response callback uses ?. so it does nothing if the
     * adapter is missing.
     */
    var adapter: MoreClientsListAdapter? = null
        private set
    override fun setContentLayout(): Int {
        return R.layout.more_clients_layout
    }

    override fun initData(viewModel: BaseViewModel?, dataBinding: MoreClientsLayoutBinding, savedInstanceState: Bundle?) {
        vdb = dataBinding
        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar), ResUtils.getColor(R.color.statusBar))
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        // initRv must run before getPlatformVersion so the response has an adapter to fill.
        initRv()
        getPlatformVersion()
    }

    fun initRv() {
        adapter = MoreClientsListAdapter(this, ArrayList())
        adapter?.setItemClickListener{
            // The tag is set on each button by the adapter's setViewTag; the cast fails if a
            // clicked view carries any other tag.
            val platformBean = it.tag as PlatformBean
            // Item type 12 is a platform entry; only those rows carry buttons
            if (platformBean.itemType == 12) {
                when(it.id) {
                    R.id.btnOfficialWebsite, R.id.btnOfficialWebsite2 -> {
                        // Both website buttons open the address stored under the "website"
                        // preference key, whatever the row.
                        JumpUtils.jump(this@MoreClientsActivity, SpfAgent.init().getString("website"))
                    }
                    R.id.btnStore -> {
                        // platformName holds a string resource id, so the iOS row is found by
                        // comparing ids rather than text.
                        if (platformBean.platformName == R.string.ios) {
                            JumpUtils.jump(this@MoreClientsActivity, "https://apps.apple.com/app/%E7%8B%82%E9%A3%8E%E5%8A%A0%E9%80%9F%E5%99%A8/id6505131570")
                        } else {
                            JumpUtils.jump(this@MoreClientsActivity, "https://play.google.com/store/apps/details?id=com.produceintersection.heather")
                        }
                    }
                }
            }
        }
        // Adds a small spacing between rows without drawing a divider line.
        vdb.rvPlatform.addItemDecoration(ListItemDecoration.Builder().setDraw(false).setmSpace(com.fy.baselibrary.R.dimen.spacing_small).create(this))

        vdb.rvPlatform.adapter = adapter
    }

    fun getPlatformVersion() {
        // The request and the flatMap run on the io scheduler; only the observer runs on the main
        // thread.
        HttpUtils.httpGet(this, PlatformVersionBean::class.java,
            "api/client/society_v2/commons/appPlatformVersion", AppCommUtils.getCommMap())
            .flatMap {
                // Row order is fixed here: one-argument entries and full entries alternate by
                // section. Each version falls back to a built-in number when the response lacks
                // that platform. For example, a null android field gives the Android row "1.5.2".
                val platforms = arrayOf(
                    PlatformBean(R.string.mobile_terminal),
                    PlatformBean(R.string.ios, R.drawable.platform_ios, it.ios?.appVersionNumber ?: "1.5.2", true),
                    PlatformBean(R.string.android, R.drawable.platform_android, it.android?.appVersionNumber ?: "1.5.2", true),
                    PlatformBean(R.string.desktop),
                    PlatformBean(R.string.windows, R.drawable.platform_windows, it.pc?.appVersionNumber ?: "1.5.7", false),
                    PlatformBean(R.string.macOS, R.drawable.platform_mac, it.mac?.appVersionNumber ?: "1.5.1", false),
                    PlatformBean(R.string.official_website),
                    PlatformBean(R.string.official_website, R.drawable.platform_official, "", false)
                )

                // Wraps a copy of the array in an ArrayList, because the adapter's mDatas is
                // replaced with an ArrayList<PlatformBean>.
                Observable.just(arrayListOf(*platforms))
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<ArrayList<PlatformBean>>() {
                override fun onSuccess(data: ArrayList<PlatformBean>?) {
                    // Replaces the whole list and redraws every row; a null result is assigned as
                    // is.
                    adapter?.mDatas = data
                    adapter?.notifyDataSetChanged()
                }
            })
    }
}
