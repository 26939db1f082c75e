package com.fy.baselibrary.permission;

import android.view.Gravity;

import java.io.Serializable;

/**
 * What to request and how to explain a refusal: firstRefuseMsg after a refusal (retry),
 * alwaysRefuseMsg when refused for good (go to settings); showCancelBtn shows the cancel button.
 */
public class PermissionBean implements Serializable {
    /**
     * Empty by default. An empty request is reported as all granted, without showing anything.
     */
    public String[] value = new String[0];
    public int gravity = Gravity.CENTER;
    public String firstRefuseMsg = "";
    public String alwaysRefuseMsg = "";
    public boolean showCancelBtn = true;
}
