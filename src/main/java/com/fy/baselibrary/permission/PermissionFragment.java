/*
 * Requests the permissions in a PermissionBean through a headless fragment and reports the outcome
 * to OnPermission once. runPermissionRequest answers at once when every permission is already
 * granted. Otherwise it adds the fragment, with the bean in its arguments and the listener in a
 * field. onCreate starts next(), and next() runs again after each system dialog or settings screen
 * returns. Each pass re-checks what is still denied, shows the runtime dialog at most once per
 * round and opens each special permission's screen at most once per round; after that it shows the
 * refusal dialog, whose confirm button resets both guards. finish() clears the listener before
 * reporting, so later callbacks do nothing.
 */
package com.fy.baselibrary.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fy.baselibrary.R;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.NiceDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Invisible fragment that requests the permissions of a PermissionBean: runtime ones through the
 * system dialog, special ones on their system screens; after a refusal it explains (retry, or
 * settings when refused for good), then reports to OnPermission and removes itself.
 */
@SuppressWarnings("deprecation")
public class PermissionFragment extends Fragment {
    private static final int REQUEST_RUNTIME = 0x3A1;
    private static final int REQUEST_SPECIAL = 0x3A2;

    private PermissionBean bean;
    private OnPermission listener;
    /**
     * Stops the runtime dialog from being requested again in the same round. Without it, a
     * permission the system denies without showing a dialog would send next() straight back into
     * another request.
     */
    private boolean runtimeAsked;
    /**
     * Special permissions whose screen has already been opened this round; add() returns false for
     * these, so later passes skip their screen.
     */
    private final Set<String> specialAsked = new HashSet<>();

    public static void runPermissionRequest(FragmentActivity activity, PermissionBean bean, OnPermission listener) {
        if (activity == null || bean == null) return;
        List<String> granted = new ArrayList<>();
        for (String p : bean.value) if (PermissionUtils.isPermissionGranted(activity, p)) granted.add(p);
        // An empty value array also counts as all granted, and the listener receives an empty list
        // with true.
        if (granted.size() == bean.value.length) {
            if (listener != null) listener.hasPermission(granted, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putSerializable("PermissionBean", bean);
        fragment.setArguments(args);
        // The listener is kept only in this field, not in the arguments, so a fragment recreated
        // by the system has no listener.
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionFragment").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PermissionBean) requireArguments().getSerializable("PermissionBean");
        if (listener == null) {
            // recreated without its caller: nobody waits for the answer
            remove();
            return;
        }
        next();
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : bean.value) if (!PermissionUtils.isPermissionGranted(requireContext(), p)) denied.add(p);
        return denied;
    }

    private void next() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            finish(denied);
            return;
        }
        List<String> runtime = new ArrayList<>();
        // Runtime names go through actual(), so on older Android a media permission is requested
        // as READ_EXTERNAL_STORAGE, while denied() still reports the names from the bean.
        for (String p : denied) if (!PermissionUtils.isSpecial(p)) runtime.add(PermissionUtils.actual(p));
        if (!runtime.isEmpty() && !runtimeAsked) {
            runtimeAsked = true;
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            return;
        }
        // Opens the first special screen not yet opened this round. If no activity handles its
        // intent, the loop moves on to the next special permission.
        for (String p : denied) {
            if (PermissionUtils.isSpecial(p) && specialAsked.add(p)) {
                try {
                    startActivityForResult(PermissionUtils.specialIntent(requireContext(), p), REQUEST_SPECIAL);
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
        // Reached when the runtime dialog and every special screen have already been tried this
        // round and something is still denied. runtime holds the still-denied runtime names used
        // for the rationale check.
        showRefuseDialog(runtime);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A null listener means finish() has already run, so late results are ignored.
        if (requestCode == REQUEST_RUNTIME && listener != null) next();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code and data are not used; next() reads back what the screen granted.
        if (listener != null) next();
    }

    private void showRefuseDialog(List<String> runtimeDenied) {
        boolean always = false;
        // If any denied runtime permission no longer needs a rationale, it counts as refused for
        // good, and confirm opens the app settings. When only special permissions are denied, the
        // list is empty, always stays false, and confirm retries.
        for (String p : runtimeDenied) always |= !shouldShowRequestPermissionRationale(p);
        final boolean goSettings = always;
        String msg = goSettings
                ? (TextUtils.isEmpty(bean.alwaysRefuseMsg) ? getString(R.string.default_always_message) : bean.alwaysRefuseMsg)
                : (TextUtils.isEmpty(bean.firstRefuseMsg) ? getString(R.string.default_special_permission_content) : bean.firstRefuseMsg);
        // A one-element array so the click lambda can set it; it tells the dismiss listener
        // whether the dialog closed through confirm or through cancel or an outside touch.
        boolean[] confirmed = new boolean[1];
        NiceDialog.init().setLayoutId(R.layout.dialog_permission)
                .setDialogConvertListener((holder, dialog) -> {
                    dialog.setGravity(bean.gravity).setHide(false);
                    setText(holder, R.id.tvPermissionDescribe, msg);
                    View cancel = holder.getView(R.id.tvPermissionCancel);
                    if (cancel != null) {
                        cancel.setVisibility(bean.showCancelBtn ? View.VISIBLE : View.GONE);
                        cancel.setOnClickListener(v -> dialog.dismiss(true));
                    }
                    View confirm = holder.getView(R.id.tvpermissionConfirm);
                    if (confirm != null) confirm.setOnClickListener(v -> {
                        confirmed[0] = true;
                        dialog.dismiss(true);
                        if (goSettings) {
                            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + requireContext().getPackageName())), REQUEST_SPECIAL);
                        } else {
                            // Clearing both guards lets the retry show the runtime dialog and the
                            // special screens again.
                            runtimeAsked = false;
                            specialAsked.clear();
                            next();
                        }
                    });
                })
                .setDialogListener(() -> {
                    // Only a dismissal without confirm ends the request here. After confirm, the
                    // flow continues through next() or through the settings screen's result.
                    if (!confirmed[0]) finish(denied());
                })
                .show(getParentFragmentManager(), "PermissionDialog");
    }

    private static void setText(ViewHolder holder, int id, CharSequence text) {
        if (holder.getView(id) != null) holder.setText(id, text);
    }

    private void finish(List<String> denied) {
        OnPermission l = listener;
        // The listener is cleared before remove() and before the callbacks, so a later result
        // cannot report twice.
        listener = null;
        remove();
        if (l == null) return;
        List<String> granted = new ArrayList<>();
        // granted is the bean's list minus denied, kept in request order. For example, requesting
        // CAMERA and RECORD_AUDIO with RECORD_AUDIO denied calls hasPermission([CAMERA], false)
        // and then noPermission([RECORD_AUDIO]).
        for (String p : bean.value) if (!denied.contains(p)) granted.add(p);
        if (denied.isEmpty()) {
            l.hasPermission(granted, true);
        } else {
            if (!granted.isEmpty()) l.hasPermission(granted, false);
            l.noPermission(denied);
        }
    }

    private void remove() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
