package com.peltara.hurricane.z_comm

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.drarinor.common.zip.ZipImgDecoder
import java.io.File

/**
 * The manifest's Application. The base library sets itself up (context, base URL from the string
 * resource base_url) before this runs; OtherApplication wires the activity hooks.
 */
class HurricaneApplication : OtherApplication() {
    override fun onCreate() {
        super.onCreate()
        // Images delivered as encrypted zips are decoded only once Glide knows the decoder.
        val glide = Glide.get(this)
        // Prepended so this decoder is tried before Glide's built-in decoders for File sources;
        // appended, it would be tried only after them.
        glide.registry.prepend(File::class.java, Bitmap::class.java, ZipImgDecoder(glide.bitmapPool))
    }
}
