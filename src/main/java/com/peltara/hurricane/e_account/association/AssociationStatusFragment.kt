/*
 * Shows the confirmation page after binding. It reports its opening, and its single button reports
 * a click and then hands control to the host activity's goUseIt.
 */
package com.peltara.hurricane.e_account.association

import android.os.Bundle
import android.view.View
import com.drarinor.common.bean.ReportBean
import com.drarinor.common.request.ReportUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel
import com.fy.baselibrary.base.fragment.BaseFragment
import com.peltara.hurricane.databinding.AccountAssociationStatusFmBinding
import com.prointersection.heather.R

class AssociationStatusFragment : BaseFragment<BaseViewModel, AccountAssociationStatusFmBinding>() {
    override fun setContentLayout(): Int {
        return R.layout.account_association_status_fm
    }

    override fun initData(viewModel: BaseViewModel?, dataBinding: AccountAssociationStatusFmBinding?,
                          savedInstanceState: Bundle?) {

        // 埋点
        ReportUtils.report(ReportBean("confirmRelatedPage_open"))

        vdb.btnGoUseIt.setOnClickListener(this)
    }

    /**
     * The cast requires the host to be AccountAssociationActivity. goUseIt then chooses between
     * opening the main screen and closing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnGoUseIt -> {
                // 前往使用
                ReportUtils.report(ReportBean("confirmRelatedPage_use_click"))
                (activity as AccountAssociationActivity).goUseIt()
            }
        }
    }

}
