/*
 * Sets up the loading dialog shown during network requests on top of IProgressDialog. It keeps the
 * host object together with either an animation listener or a NiceDialog built from the loading
 * layout.
 */
package com.drarinor.common.request;

import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prointersection.heather.R;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.NetAnimListener;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.utils.ResUtils;

public class NetDialog extends IProgressDialog {

    /**
     * Only stores the host and the listener; no dialog is built here and mContext is left as it
     * was.
     */
    public IProgressDialog init(Object obj, NetAnimListener netAnimListener) {
        this.obj = obj;
        this.netAnimListener = netAnimListener;
        return this;
    }

    public IProgressDialog init(Object obj, @StringRes int strId) {
        this.obj = obj;
        // mContext is set only for an AppCompatActivity or a Fragment host; any other object
        // leaves it unchanged.
        if (obj instanceof AppCompatActivity) {
            this.mContext = (AppCompatActivity) obj;
        } else if (obj instanceof Fragment) {
            this.mContext = ((Fragment) obj).getContext();
        }

        dialog = NiceDialog.init()
                .setLayoutId(R.layout.state_dialog_loading)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, CommonDialog dialog) {
                        // The dialog matches its parent's width and uses the platform dialog
                        // animation; the hint text comes from strId through
                        // ResUtils.getReplaceStr.
                        dialog.setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT).setAnim(android.R.style.Animation_Dialog);
                        holder.setText(R.id.txtLoadHint, ResUtils.getReplaceStr(strId, "..."));
                    }
                });
        return this;
    }

}
