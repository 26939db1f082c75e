package com.fy.baselibrary.retrofit.observer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.NetAnimListener;

/**
 * Request progress: either a view that animates itself (netAnimListener) or a dialog shown on the
 * host (obj: a FragmentActivity or a Fragment). show/close may be called from any thread.
 */
public abstract class IProgressDialog {
    protected Object obj;
    protected NetAnimListener netAnimListener;
    protected Context mContext;
    protected CommonDialog dialog;

    public abstract IProgressDialog init(Object obj, NetAnimListener netAnimListener);

    public abstract IProgressDialog init(Object obj, @StringRes int strId);

    public void show() {
        // Fragment transactions and dialogs must run on the main thread.
        runOnMain(() -> {
            // a pull layout runs its own animation; starting it here would trigger another refresh
            if (netAnimListener != null || dialog == null || dialog.isAdded()) return;
            FragmentManager fm = null;
            if (obj instanceof FragmentActivity) {
                fm = ((FragmentActivity) obj).getSupportFragmentManager();
            } else if (obj instanceof Fragment && ((Fragment) obj).getActivity() != null) {
                fm = ((Fragment) obj).getActivity().getSupportFragmentManager();
            }
            // Showing on a destroyed manager throws IllegalStateException, so that case is
            // skipped.
            if (fm != null && !fm.isDestroyed()) dialog.show(fm, NiceDialog.class.getName());
        });
    }

    public void close() {
        runOnMain(() -> {
            if (netAnimListener != null) netAnimListener.stop();
            // No fragment manager means the dialog was never shown or is already gone.
            if (dialog != null && dialog.getFragmentManager() != null) dialog.dismiss(true);
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
