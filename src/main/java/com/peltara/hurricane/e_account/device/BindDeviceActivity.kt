/*
 * Shows the device manager screen: which platforms the account has used and a list of logged-in
 * devices. initData sets the title and toolbar, builds the list, and logs a page-open event. A
 * single request returns both the platform names and the device list. The names highlight matching
 * platform icons, and the list fills the adapter. A link opens the screen listing more clients.
 */
package com.peltara.hurricane.e_account.device

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.rv.divider.ListItemDecoration
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.DensityUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.drawable.ShapeBuilder
import com.fy.baselibrary.utils.drawable.TintUtils
import com.peltara.hurricane.a_bean.DeviceBean
import com.peltara.hurricane.databinding.DeviceBindActBinding
import com.peltara.hurricane.e_account.clients.MoreClientsActivity
import com.peltara.hurricane.z_comm.AppCommUtils
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindDeviceActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, DeviceBindActBinding> {
    lateinit var vdb: DeviceBindActBinding
    /**
     * lateinit: it must be assigned in initRv before getUserDevice's callback reads it.
     */
    lateinit var adapter: BindDeviceLoginAdapter
    override fun setContentLayout(): Int {
        return R.layout.device_bind_act
    }

    override fun initData(
        viewModel: BaseViewModel?,
        dataBinding: DeviceBindActBinding,
        savedInstanceState: Bundle?
    ) {
        vdb = dataBinding
        setTitle(R.string.deviceManager)
        AnimUtils.setToolbar(this, vdb.head.toolbar)
        initRv()
        // Sends an analytics event named "deviceManagePage_open" each time initData runs.
        ReportUtils.report(ReportBean("deviceManagePage_open"))
    }

    fun initRv() {
        vdb.txtGetMoreClient.setOnClickListener {
            JumpUtils.jump(this, MoreClientsActivity::class.java, null)
        }
        adapter = BindDeviceLoginAdapter(this, ArrayList())
        vdb.rvBindDevice.adapter = adapter
        vdb.rvBindDevice.layoutManager = LinearLayoutManager(this)
        vdb.rvBindDevice.addItemDecoration(ListItemDecoration.Builder().create(this))
        // Called only after the adapter is attached, so the callback never reaches an
        // uninitialised adapter.
        getUserDevice()
    }

    fun getUserDevice() {
        HttpUtils.httpGet(this, DeviceBean::class.java,
            "api/client/society_v2/users/user_device", AppCommUtils.getCommMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommObserver<DeviceBean>() {
                override fun onSuccess(data: DeviceBean) {
                    // Builds one rounded outline with a 21dp radius and a 1dp white stroke, then
                    // reuses that same drawable as the background of every matched icon.
                    val stroke = ShapeBuilder.create().radius(DensityUtils.dp2px(21f).toFloat())
                        .stroke(DensityUtils.dp2px(1f).toFloat(), R.color.white).build()
                    // Matches the exact strings "ios", "android", "mac" and "pc". Other values are
                    // ignored, and icons for platforms not in the list keep their layout
                    // appearance.
                    data.platforms.forEach {
                        when(it) {
                            "ios" -> {
                                // Tints the platform icon white to mark the platform as in use.
                                vdb.imgIos.setImageDrawable(TintUtils.getTintDrawable(R.drawable.device_phone, 0, R.color.white))
                                vdb.imgIos.background = stroke
                            }
                            "android"-> {
                                vdb.imgAndroid.setImageDrawable(TintUtils.getTintDrawable(R.drawable.device_android, 0, R.color.white))
                                vdb.imgAndroid.background = stroke
                            }
                            "mac" -> {
                                vdb.imgMac.setImageDrawable(TintUtils.getTintDrawable(R.drawable.device_mac, 0, R.color.white))
                                vdb.imgMac.background = stroke
                            }
                            "pc" -> {
                                vdb.imgPc.setImageDrawable(TintUtils.getTintDrawable(R.drawable.device_pc, 0, R.color.white))
                                vdb.imgPc.background = stroke
                            }
                        }
                    }
                    // Replaces the device list wholesale and redraws every row.
                    adapter.mDatas = data.list
                    adapter.notifyDataSetChanged()
                }
            })
    }


}
