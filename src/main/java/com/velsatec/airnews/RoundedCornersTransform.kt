package com.velsatec.airnews

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds an image's corners with the given radius, inset by margin
 * pixels on each side. CornerType.TOP rounds only the two top corners (tiles whose text sits
 * below the image).
 */
class RoundedCornersTransform @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL,
) : Transformation {

    enum class CornerType { ALL, TOP }

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(output)
        val right = (source.width - margin).toFloat()
        val bottom = (source.height - margin).toFloat()
        canvas.drawRoundRect(RectF(margin.toFloat(), margin.toFloat(), right, bottom), radius.toFloat(), radius.toFloat(), paint)
        if (cornerType == CornerType.TOP) {
            // square off the bottom corners again
            canvas.drawRect(RectF(margin.toFloat(), bottom - radius, right, bottom), paint)
        }
        if (source != output) source.recycle()
        return output
    }

    override fun key(): String = "rounded(radius=$radius, margin=$margin, $cornerType)"
}
