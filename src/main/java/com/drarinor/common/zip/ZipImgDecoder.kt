/*
 * Decodes an archive file fetched by Glide into a bitmap of its first entry. decode first lists
 * the entries and refuses the whole archive if any entry would land outside the zipimg folder
 * beside it. It reuses a first entry that was already extracted, and otherwise unzips the archive
 * and blocks on a latch until the callback reports. The extracted file is then read with
 * BitmapFactory and wrapped in ZipBitmapResource, so the pool can take the bitmap back.
 */
package com.drarinor.common.zip

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.fy.baselibrary.utils.FileUtils
import com.leo618.zip.IZipCallback
import com.leo618.zip.ZipManager
import java.io.File
import java.util.concurrent.CountDownLatch

// 压缩包文件解码器
class ZipImgDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<File, Bitmap> {

    /**
     * Only archives are claimed; other files are left to Glide's other decoders.
     */
    override fun handles(source: File, options: Options): Boolean {
        return ZipManager.isArchiveFile(source)
    }

    override fun decode(zipSource: File, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        var imgFile: File? = null
        // 先截取源文件的上一级目录，然后再在目录下创建一个文件夹，用来存放解压出来的内容
        val targetPath = zipSource.parent + "/zipimg/"
        val zipImgList = ZipManager.getFileList(zipSource.path, "b39fde32")
        // A single escaping entry name, such as ../x.png, makes the decode return null before
        // anything is written.
        if (zipImgList.any { !isInsideDir(targetPath, it.fileName) }) {
            return null
        }
        if (zipImgList.isNotEmpty()) {
            // 获取解压出来的第一个文件
            val imgLocalFile = File(targetPath + zipImgList[0].fileName)
            // 如果本地文件已存在，直接使用
            if (FileUtils.fileIsExist(imgLocalFile.path)) {
                imgFile = imgLocalFile
            }
        }
        // imgFile is set inside onFinish, so the decode waits for that callback.
        if (imgFile == null) {
            // 本地文件不存在，需要重新解压
            val unzipped = CountDownLatch(1)
            ZipManager.unzip(zipSource.path, targetPath, "b39fde32", object : IZipCallback {
                override fun onStart() {
                }

                override fun onProgress(percentDone: Int) {
                }

                override fun onFinish(success: Boolean) {
                    if (success) {
                        // 解压成功，取解压出来的第一个文件
                        val unzippedImgList = ZipManager.getFileList(zipSource.path, "b39fde32")
                        if (unzippedImgList.isNotEmpty()) {
                            imgFile = File(targetPath + unzippedImgList[0].fileName)
                        }
                    }
                    unzipped.countDown()
                }
            })
            // Blocks the calling thread until onFinish counts down, whether the unzip succeeded or
            // not.
            unzipped.await()
        }
        // 构造解码项
        return imgFile?.let {
            ZipBitmapResource(bitmapPool, BitmapFactory.decodeFile(it.path))
        }
    }

    /**
     * Compares canonical paths. With dir /c/zipimg/, the name a.png gives /c/zipimg/a.png and
     * passes, while ../a.png gives /c/a.png and fails. The separator suffix stops /c/zipimg2 from
     * matching.
     */
    private fun isInsideDir(dir: String, name: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

}
