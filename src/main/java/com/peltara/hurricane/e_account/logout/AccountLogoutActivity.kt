/*
 * Shows a confirmation screen for closing the account and, when the button is tapped, posts an
 * empty request to the account logout endpoint. On success it sends "closeVpn" on the RxBus and
 * wipes the preferences, keeping only checkCRC and website. It also sets firstOpen to true, then
 * opens SplashGuideActivity and finishes itself. Nothing else on the screen changes while the
 * request runs.
 */
package com.peltara.hurricane.e_account.logout

import android.os.Bundle
import android.util.ArrayMap

import androidx.appcompat.app.AppCompatActivity

import com.drarinor.common.request.NetDialog
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.application.mvvm.IBaseMVVM
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.AnimUtils
import com.fy.baselibrary.utils.JumpUtils
import com.fy.baselibrary.utils.ResUtils
import com.fy.baselibrary.utils.cache.SpfAgent
import com.fy.baselibrary.utils.config.StatusBarUtils
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.databinding.AccountLogoutActBinding
import com.peltara.hurricane.z_comm.CommObserver
import com.peltara.hurricane.z_comm.HttpUtils
import com.prointersection.heather.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountLogoutActivity : AppCompatActivity(),
    IBaseMVVM<BaseViewModel, AccountLogoutActBinding> {

    /**
     * Assigned in initData; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var vdb: AccountLogoutActBinding

    override fun initData(
        viewModel: BaseViewModel?,
        dataBinding: AccountLogoutActBinding,
        savedInstanceState: Bundle?
    ) {
        vdb = dataBinding

        StatusBarUtils.setStatusBarColor(this, ResUtils.getColor(R.color.statusBar),
            ResUtils.getColor(R.color.statusBar))

        AnimUtils.setToolbar(this, vdb.head.toolbar)

        // Fills the logout_account_desc string with the username held in preferences, so the
        // warning names the signed-in account.
        vdb.txtRiskWarning.text = ResUtils.getReplaceStr(R.string.logout_account_desc,
            SpfAgent.init().getString("username"))
        vdb.btnLogOut.setOnClickListener { logoutAccount() }
    }

    override fun setContentLayout(): Int {
        return R.layout.account_logout_act
    }

    fun logoutAccount() {
        // The body is an empty map. Work runs on the io scheduler and the result is delivered on
        // the main thread, because onSuccess starts an activity and calls finish.
        val observable = HttpUtils.httpPost(this, String::class.java,
            "api/client/society_v2/account/logout", ArrayMap<String, Any>())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val dialog = NetDialog().init(this, R.string.pleaseWait)
        observable.subscribe(object : CommObserver<String>(dialog) {
            override fun onSuccess(t: String) {
                RxBus.getInstance().send("closeVpn")
                // checkCRC and website are read before clear, because clear wipes them too. They
                // are written back right after, so only these two keys survive logout.
                val checkCRC = SpfAgent.init().getString("checkCRC")
                val website = SpfAgent.init().getString("website")
                SpfAgent.init().clear(false)
                SpfAgent.init().saveString("checkCRC", checkCRC)
                    .saveString("website", website)
                    .saveBoolean("firstOpen", true)
                    .commit(false)

                // Null extras are passed. finish removes this screen so Back cannot return to it
                // after logout.
                JumpUtils.jump(this@AccountLogoutActivity, SplashGuideActivity::class.java, null)
                finish()
            }
        })
    }
}
