// Stand-in for the shadowsocks core's asset helper (com.github.shadowsocks.utils.BaseUtils).
package com.github.shadowsocks.utils

import android.content.Context
import java.io.File

class BaseUtils {
    /** Copies every file of assets/<dir> into the app's files dir, keeping files already there (newer downloads). */
    fun copyAsset(context: Context, dir: String) {
        val assets = context.assets
        for (name in assets.list(dir).orEmpty()) {
            val target = File(context.filesDir, name)
            if (target.exists()) continue
            try {
                assets.open("$dir/$name").use { input -> target.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                target.delete()
            }
        }
    }
}
