/*
 * Hosts a WebFragment inside an activity. The intent's webTitle decides whether the app bar is
 * hidden or shown as a toolbar carrying that title. The intent's webUrl is passed to the fragment
 * through its arguments. Back presses go entirely to the fragment, so this activity never calls
 * finish itself.
 */
package com.peltara.hurricane.h5

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.base.fragment.FragmentChangeManager
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.config.MultiLanguage
import com.peltara.hurricane.databinding.H5ActBinding
import com.peltara.hurricane.z_comm.AppCommUtils
import com.prointersection.heather.R

/**
 * @desc：内置web页面 fragment封装
 *
 */

class CustomWebActivity : AppCompatActivity(), IBaseMVVM<BaseViewModel, H5ActBinding> {

    lateinit var h5Fragment: WebFragment
    lateinit var vdb: H5ActBinding

    override fun initData(viewModel: BaseViewModel, dataBinding: H5ActBinding, savedInstanceState: Bundle?) {
        this.vdb = dataBinding
        val webTitle = intent.extras?.getString("webTitle", "")
        // A missing or empty title hides the bar; the common status colour is applied in both
        // branches.
        if (TextUtils.isEmpty(webTitle)) {
            vdb.head.appBar.visibility = View.GONE
            AppCommUtils.setCommonStatusColor(this)
        } else {
            AppCommUtils.setCommonStatusColor(this)
            title = webTitle
            AnimUtils.setToolbar(this, vdb.head.toolbar)
        }


        MultiLanguage.setApplicationLanguage(applicationContext)
        h5Fragment = WebFragment()
        val bundle = Bundle()
        // This becomes an empty string when the key is absent, or null when the intent has no
        // extras at all.
        bundle.putString("webUrl", intent.extras?.getString("webUrl", ""))
        h5Fragment.arguments = bundle

        FragmentChangeManager(supportFragmentManager, R.id.h5Layout, h5Fragment).setLoadFragments(0)
    }

    override fun onBackPressed() {
        h5Fragment.onBackPressed()
    }

    override fun setContentLayout(): Int {
        return R.layout.h5_act
    }

}
