/*
 * Pages the popular-app list: each page item hosts a horizontal RecyclerView showing a slice of
 * mPageColumn entries of listData, bound through HomePopularAppAdapter. Tap and long-press on a
 * tile pass the same gates. Filler tiles do nothing, the "more" tile opens the recommendation web
 * page, and real apps wait until the service is marked started. Apps outside the current line go
 * to a dialog offering to switch line. The chained setters must run before pages are bound;
 * without an activity, every jump and dialog is skipped silently.
 */
package com.peltara.hurricane.c_main

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.base.ViewHolder
import com.fy.baselibrary.rv.adapter.OnListener
import com.fy.baselibrary.rv.adapter.RvCommonAdapter
import com.fy.baselibrary.utils.AppUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_bean.PopularAppBean
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.dialog.LineNotSupportedDialog
import com.prointersection.heather.R
import java.util.Locale

class HomePopularPagerAdapter(context: Context, data: List<PopularAppBean>)
    : RvCommonAdapter<PopularAppBean, ViewHolder>(context, R.layout.main_home_item_rv, data) {

    /**
     * Held as nullable; each navigation and the dialog go through activity?.let, so they do
     * nothing until setActivity supplies one.
     */
    private var activity: FragmentActivity? = null
    /**
     * The full list that every page slices from. setListData appends to it, so a second call keeps
     * the earlier entries.
     */
    private val listData = ArrayList<PopularAppBean>()
    /**
     * Stays -1 until setPageColumn runs. convert uses it as the slice length, so it must be
     * positive before any page binds.
     */
    private var mPageColumn = -1
    private var hot_appVersion = 0L
    private var isServiceStarted = false
    private var onSwitchLine: (() -> Unit)? = null
    /**
     * Explicit browser component passed to website and download jumps; the store page URL is
     * opened without it.
     */
    private val componentName = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")

    override fun convert(holder: ViewHolder, item: PopularAppBean?, position: Int) {
        val recyclerView: RecyclerView = holder.getView(R.id.rvPopularApp)

        // Page p covers indices p*mPageColumn up to (p+1)*mPageColumn, clamped to the list size.
        // For example, 10 items at 4 per page give page 2 the range 8 until 10, which is two
        // items. subList returns a view backed by listData, not a copy.
        var data: MutableList<PopularAppBean> = listData
                .subList(position * mPageColumn, if (mPageColumn * (position + 1) > listData.size) listData.size else (position + 1) * mPageColumn)

        // A new inner adapter is made on each bind. Its listeners read isServiceStarted and
        // activity when a tile is clicked, not when the page was bound.
        val popularApp = HomePopularAppAdapter(mContext, data, mPageColumn)
        popularApp.setItemClickListener { view ->
            val popularAppBean: PopularAppBean = view.tag as PopularAppBean
            if (TextUtils.isEmpty(popularAppBean.appName)) {
                //empty view
                return@setItemClickListener
            } else if (popularAppBean.moreIcon != -1) {
                activity?.let { AppCommUtils.inWebActivity(it, "recommendPage") }
            } else if (!isServiceStarted) {
                AppCommUtils.getToastBuildWarning(R.string.connSuccessfulReuse).show()
            } else if (popularAppBean.line == "all" || popularAppBean.line.split(Regex("\\D+")).contains(
                            SpfAgent.init().getInt("line_node_id").toString())) {
                if (popularAppBean.moreIcon == -1) {
                    // A tap opens the installed app only for type 1. Every other case, including
                    // an uninstalled type 1 app, opens the website.
                    if (AppUtils.isPackageExist(mContext, popularAppBean.appPackageName) && popularAppBean.type == 1) {
                        activity?.let { JumpUtils.jumpPackage(it, popularAppBean.appPackageName, null) }
                    } else {
                        activity?.let { JumpUtils.jumpWeb(it, popularAppBean.website, componentName) }
                    }
                }
                // The click is reported only after the line check passes; blocked or filler taps
                // send no event.
                ReportUtils.report(ReportBean("popular_app_click", appName = popularAppBean.appName))
            } else {
                showLineNotSupportedDialog(popularAppBean)
            }
        }

        // Long-press keeps the same gates as a tap but adds an install path for missing type 1
        // apps. It returns true on every path, so the press is always consumed.
        popularApp.setItemLongClickListener(object : OnListener.OnItemLongClickListener {
            override fun onLongClick(view: View): Boolean {
                val popularAppBean: PopularAppBean = view.tag as PopularAppBean
                if (TextUtils.isEmpty(popularAppBean.appName)) {
                    return true
                } else if (popularAppBean.moreIcon != -1) {
                    activity?.let { AppCommUtils.inWebActivity(it, "recommendPage") }
                    return true
                } else if (!isServiceStarted) {
                    AppCommUtils.getToastBuildWarning(R.string.connSuccessfulReuse).show()
                    return true
                } else if (popularAppBean.line == "all" || popularAppBean.line.split(Regex("\\D+")).contains(
                                SpfAgent.init().getInt("line_node_id").toString())) {
                    if (popularAppBean.moreIcon == -1) {
                        if (popularAppBean.type == 1) {
                            if (AppUtils.isPackageExist(mContext, popularAppBean.appPackageName)) {
                                this@HomePopularPagerAdapter.activity?.let {
                                    JumpUtils.jumpPackage(it, popularAppBean.appPackageName, null)
                                }
                            } else if (AppUtils.isPackageExist(mContext, "com.android.vending") && isGooglePlayStore()) {
                                val url = "https://play.google.com/store/apps/details?id=${popularAppBean.appPackageName}"
                                activity?.let {
                                    JumpUtils.jumpWeb(it, url, null)
                                }
                            } else if (!TextUtils.isEmpty(popularAppBean.downAppAddress)) {
                                activity?.let {
                                    JumpUtils.jumpWeb(it, popularAppBean.downAppAddress, componentName)
                                }
                            } else {
                                // With no usable store and no download address, only a warning
                                // toast is left.
                                AppCommUtils.getToastBuildWarning(R.string.openGooglePlayFail).show()
                            }
                        } else {
                            // Non-type-1 entries open their website, the same as a tap.
                            activity?.let {
                                JumpUtils.jumpWeb(it, popularAppBean.website, componentName)
                            }
                        }
                    }
                    ReportUtils.report(ReportBean("popular_app_longPress", appName = popularAppBean.appName))
                    return true
                } else {
                    showLineNotSupportedDialog(popularAppBean)
                }
                return true
            }
        })

        val layoutManager = GridLayoutManager(mContext, 1)
        layoutManager.orientation = GridLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = popularApp
    }

    /**
     * Shows the dialog with the blocked app's name. Its switch-line action forwards to the
     * callback from setOnSwitchLine, if one was set.
     */
    fun showLineNotSupportedDialog(data: PopularAppBean) {
        activity?.let {
            LineNotSupportedDialog()
                    .setAppName(data.appName)
                    .setOnSwitchLineListener { onSwitchLine?.invoke() }
                    .show(it.supportFragmentManager, "LineNotSupportedDialog")
        }
    }

    /**
     * Each setter returns this, so the adapter can be configured in one chain.
     */
    fun setServiceStarted(isServiceStarted: Boolean): HomePopularPagerAdapter {
        this.isServiceStarted = isServiceStarted
        return this
    }

    fun setPageColumn(pageColumn: Int): HomePopularPagerAdapter {
        mPageColumn = pageColumn
        return this
    }

    /**
     * hot_appVersion is only stored here and returned by getHot_appVersion.
     */
    fun setListData(listData: List<PopularAppBean>, hot_appVersion: Long): HomePopularPagerAdapter {
        this.listData.addAll(listData)
        this.hot_appVersion = hot_appVersion
        return this
    }

    fun setOnSwitchLine(onSwitchLine: () -> Unit): HomePopularPagerAdapter {
        this.onSwitchLine = onSwitchLine
        return this
    }

    fun setActivity(activity: FragmentActivity?): HomePopularPagerAdapter {
        this.activity = activity
        return this
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun isServiceStarted(): Boolean {
        return isServiceStarted
    }

    fun getOnSwitchLine(): (() -> Unit)? {
        return onSwitchLine
    }

    fun getComponentName(): ComponentName {
        return componentName
    }

    fun getHot_appVersion(): Long {
        return hot_appVersion
    }

    /**
     * Treats com.android.vending as the store only when its installed APK path, lowercased, does
     * not contain "googleplayservice".
     */
    fun isGooglePlayStore(): Boolean {
        val info = ConfigUtils.getAppCtx().packageManager
                .getApplicationInfo("com.android.vending", PackageManager.GET_META_DATA)
        return if (info == null) false else !info.sourceDir.toString().lowercase(Locale.ROOT).contains("googleplayservice")
    }
}
