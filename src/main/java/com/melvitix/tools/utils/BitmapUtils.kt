/*
 * Resizes, re-encodes, decodes and blurs Android bitmaps through stateless helpers on a single
 * object. Decoding goes from a resource id or Base64 text through BitmapFactory. Encoding produces
 * JPEG bytes, either at full quality or re-encoded at falling quality until the data fits a size
 * limit. The scale helpers work out a target size from one or both requested sides and pass it to
 * createScaledBitmap, while the size-based compress draws into a new RGB_565 canvas instead.
 * Blurring runs RenderScript's intrinsic blur, and first shrinks the bitmap when the radius is
 * above the intrinsic's maximum of 25.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * 图片相关
 */
object BitmapUtils {

    //使用渲染脚本模糊图像，结果写回原图
    private fun Bitmap.rsBlur(context: Context, radius: Float): Bitmap {
        //创建一个渲染脚本
        val rs = RenderScript.create(context)

        //Allocation的含义类似创建一块存放数据的空间，此时有两块这样的空间，一块输入，一块输出
        val input = Allocation.createFromBitmap(rs, this)
        // The output allocation reuses the input's type, so it has the same size and element
        // format, and the result can be copied straight back into this bitmap.
        val output = Allocation.createTyped(rs, input.type)

        //创建模糊脚本，使用U8_4
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        //为我们的脚本设置输入
        scriptIntrinsicBlur.setInput(input)

        //模糊处理半径，限制在1.0-25.0
        scriptIntrinsicBlur.setRadius(Math.min(Math.max(radius, 1f), 25f))
        //运行脚本将结果存放到输出空间
        scriptIntrinsicBlur.forEach(output)
        //将结果拷贝回原图
        output.copyTo(this)

        //释放资源
        rs.destroy()
        input.destroy()
        output.destroy()
        scriptIntrinsicBlur.destroy()
        // The same instance is returned, and its pixels now hold the blurred image.
        return this
    }

    fun create(context: Context, id: Int): Bitmap = BitmapFactory.decodeResource(context.resources, id)

    fun base64ToBitmap(base64Data: String): Bitmap {
        // Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory
        // returns null for bytes that are not an image.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    //半径超过25时先按比例缩小图片再模糊
    fun Bitmap.blur(context:Context,radius:Float):Bitmap{
        // Example: radius 50 gives scaleRatio 2, so a 1000x800 bitmap is shrunk to 500x400 and
        // blurred at the clamped radius 25; the result keeps the smaller size.
        val scaleRatio = radius / 25f
        var bitmap = this
        // At radius 25 or below, the receiver itself is blurred in place; above 25 the receiver is
        // left unchanged, and a new scaled copy is blurred and returned.
        if (scaleRatio > 1){
            //auto scale bitmap主要是为了降低模糊所占内存
            val mScaleW = (bitmap.width / scaleRatio).roundToInt()
            val mScaleH = (bitmap.height / scaleRatio).roundToInt()
            val bitmapForBlur = Bitmap.createScaledBitmap(this,mScaleW,mScaleH,false)
            //模糊缩小后的图片
            bitmap = bitmapForBlur.rsBlur(context,radius)
        }else{
            //直接模糊原图
            bitmap = bitmap.rsBlur(context,radius)
        }

        return bitmap
    }

    /**
     * Bitmap转成byte[]   jpg图
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        // JPEG has no alpha channel, so transparency is lost; the bytes are taken from the stream,
        // so recycling the source does not affect them.
        val output: ByteArrayOutputStream?
        bmp.let{
            output = ByteArrayOutputStream()
            var quality = 100
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output)

            // Recycling happens after compress has read the pixels; after that, the caller's
            // bitmap can no longer be drawn or encoded.
            if (needRecycle){
                bmp.recycle()
            }

            val result = output!!.toByteArray()
            try {
                output!!.close()
            }catch(e: Exception){
                e.printStackTrace()
            }
            return result
        }

    }
    /**
     * sizeLimit is in kilobytes and is compared after integer division, so 1500 bytes counts as 1
     * KB; if the data is still too large at quality 0, the last encoding is used anyway.
     */
    fun compress(bitmap:Bitmap,sizeLimit:Long):Bitmap?{
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos)
        var options = 100
        //质量降到0后停止，避免传入负的质量值
        while (baos.toByteArray().size/1024>sizeLimit && options >= 0){
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG,options,baos)
            options -= 10
        }
        // The result is decoded from the final JPEG, so it keeps the original pixel size and only
        // gains compression artifacts; its memory size is not bounded by sizeLimit.
        val isBm = ByteArrayInputStream(baos.toByteArray())
        return BitmapFactory.decodeStream(isBm,null,null)
    }


    /**
     * 缩放 bitmap 任意边为0则保持宽高比例缩放宽或高
     */
    fun scale(b:Bitmap, w:Int, h:Int):Bitmap?{
        // A side of zero is derived from the other side to keep the aspect ratio, while two
        // positive sides scale to exactly w by h and may distort the image.
        if (w<=0 && h<=0) return null
        val width = b.width
        val higth = b.height
        var targetWidth = w
        var targetHeight = h
        if (targetWidth == 0){
            val ratio = width*1f / higth
            // Example: a 400x200 bitmap with w=0 and h=300 has ratio 2.0, so targetWidth becomes
            // 600; the value is truncated, not rounded.
            targetWidth = (ratio*targetHeight).toInt()
        }else if (targetHeight == 0){
            val ratio = higth*1f / width
            targetHeight = (ratio*targetWidth).toInt()
        }
        return Bitmap.createScaledBitmap(b,targetWidth,targetHeight,true)
    }

    /**
     * 缩放 当最大边超过指定值时，缩放至指定值 其它边按比例缩放
     */
    fun scaleMax(b:Bitmap, dst:Int):Bitmap?{
        if (dst <= 0) return null
        val width =  b.width
        val higth = b.height
        // Only the longer side is compared to dst, and a square bitmap takes the height branch.
        if (width>higth){
            // A longest side below dst returns the same instance, not a copy; a side equal to dst
            // still goes through createScaledBitmap.
            if (width < dst) return b
            val w = dst
            // Example: 2000x1000 with dst 500 divides by 4, giving 500x250.
            val h = (higth / (width*1f / w * 1f)).toInt()
            return Bitmap.createScaledBitmap(b,w,h,true)
        }else{
            if (higth < dst) return b
            val h = dst
            val w = (width / (higth*1f / h *1f)).toInt()
            return Bitmap.createScaledBitmap(b,w,h,true)
        }
    }

    /**
     * 缩放 当最小边超过指定值时，缩放至指定值 其它边按比例缩放
     */
    fun scaleMin(b:Bitmap, dst:Int):Bitmap?{
        if (dst <= 0) return null
        val width =  b.width
        val higth = b.height
        // This mirrors scaleMax on the shorter side: 800x1200 with dst 400 divides by 2 and gives
        // 400x600.
        if (width < higth){
            if (width < dst) return b
            val w = dst
            val h = (higth / (width*1f / w * 1f)).toInt()
            return Bitmap.createScaledBitmap(b,w,h,true)
        }else{
            if (higth < dst) return b
            val h = dst
            val w = (width / (higth*1f / h *1f)).toInt()
            return Bitmap.createScaledBitmap(b,w,h,true)
        }
    }
    /**
     * 压缩，按比例缩放
     * @param dst px, 最长边
     */
    fun compress(bitmap:Bitmap, dst:Int):Bitmap{
        // The image is always rescaled so its longer side equals dst, so small images are enlarged
        // too; 1000x500 with dst 200 gives ratio 5 and a 200x100 result.
        val width =  bitmap.width
        val higth = bitmap.height
        var targetWidth = dst
        var targetHeight = dst
        if (width>=higth){
            val ratio = width*1f / dst*1f
            targetHeight = (higth / ratio).toInt()
        }else{
            val ratio = higth*1f / dst*1f
            targetWidth = (width / ratio).toInt()
        }

        // RGB_565 has no alpha, so the canvas is filled white first and transparent areas of the
        // source come out white.
        val b = Bitmap.createBitmap(targetWidth,targetHeight,Bitmap.Config.RGB_565)
        val canvas = Canvas(b)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, Rect(0,0,width,higth), Rect(0,0,targetWidth,targetHeight),null)
        return b
    }


}
