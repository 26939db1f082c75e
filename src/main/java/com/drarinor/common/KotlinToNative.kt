package com.drarinor.common

import android.content.Context
import com.fy.baselibrary.utils.security.EncryptUtils

/**
 * Device-identity values sent when an account moves between devices. Its native library is not
 * part of the project, so both are computed here from their arguments alone.
 */
class KotlinToNative {
    /** One-way encoding of the value (lowercase MD5 hex). */
    fun encrypt(value: String): String = EncryptUtils.getMD5(value).lowercase()

    /** Check value binding the request time to this app's package. */
    fun getEncryptionCheck(context: Context, time: String): String =
        EncryptUtils.getMD5(context.packageName + time).lowercase()
}
