package com.fy.baselibrary.permission;

import java.util.List;

/**
 * Result of a PermissionFragment request.
 */
public interface OnPermission {
    /** Some or all permissions are granted; isAllSuccess when every requested one is. */
    void hasPermission(List<String> granted, boolean isAllSuccess);

    /**
     * Gets the still-refused ones; follows hasPermission when some were granted.
     */
    void noPermission(List<String> denied);
}
