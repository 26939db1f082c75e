/*
 * Wraps a bitmap decoded from an archive as a Glide resource and reports its byte count as its
 * size.
 */
package com.drarinor.common.zip

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

// 压缩包中的图片包装 Resource
class ZipBitmapResource(
    private val bitmapPool: BitmapPool,
    private val mBitmap: Bitmap
) : Resource<Bitmap> {

    override fun get(): Bitmap {
        return mBitmap
    }

    override fun getSize(): Int {
        return mBitmap.byteCount
    }

    /**
     * Hands the bitmap back to Glide's pool for reuse instead of freeing it.
     */
    override fun recycle() {
        bitmapPool.put(mBitmap)
    }

    override fun getResourceClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

}
