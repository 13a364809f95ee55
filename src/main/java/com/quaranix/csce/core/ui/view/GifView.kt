/*
 * Plays a GIF asset by decoding it into a Movie, sizing itself to fit the available space scaled
 * by scaleFactor, centering the frame and redrawing on every animation frame. setAssetName and
 * setScaleFactor only store values. start loads the asset and requests layout, after which
 * onMeasure fixes scaleDimension and the frame size. onLayout turns these into a centered offset,
 * and onDraw uses all three.
 */
package com.quaranix.csce.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * Displays .gif from assets
 */
class GifView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var movie: Movie? = null
    private var assetName: String? = null
    private var scaleFactor = 1
    private var scaleDimension = 0f
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameLeft = 0f
    private var frameTop = 0f
    private var startTime = 0L
    private var currentTime = 0

    fun setAssetName(fileName: String) {
        this.assetName = fileName
    }

    fun setScaleFactor(scaleFactor: Int) {
        this.scaleFactor = scaleFactor
    }

    fun start() {
        assetName?.let {
            // use closes the stream. A missing asset throws out of start, and a null decode result
            // leaves the view measured as a plain View.
            movie = context.assets.open(it).use { stream -> Movie.decodeStream(stream) }
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        movie?.let {
            val gifWidth = it.width().toFloat()
            val gifHeight = it.height().toFloat()

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var widthDimension = 1f
            var heightDimension = 1f
            // UNSPECIFIED gives no limit, so that axis leaves its shrink factor at 1.
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                val screenWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
                widthDimension = if (gifWidth > screenWidth) gifWidth / screenWidth else 1f
            }
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                val screenHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
                heightDimension = if (gifHeight > screenHeight) gifHeight / screenHeight else 1f
            }
            // Example: a 400x100 GIF in a 200x300 spec gives factors 2 and 1, so with scaleFactor
            // 1 the scale is 0.5 and the frame 200x50.
            scaleDimension = scaleFactor / max(widthDimension, heightDimension)
            frameWidth =  (gifWidth * scaleDimension).toInt()
            frameHeight = (gifHeight * scaleDimension).toInt()
            setMeasuredDimension(frameWidth, frameHeight)
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec) // no movie (yet): a plain view's size
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        frameTop = (height - frameHeight) / 2f
        frameLeft = (width - frameWidth) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        // Playback time is counted from the first draw.
        if (startTime == 0L) {
            startTime = now
        }

        // With a zero duration the time stays 0; otherwise it wraps, so 2500 ms elapsed in a 1000
        // ms GIF plays at 500.
        movie?.let { film ->
            currentTime = if (film.duration() > 0) ((now - startTime) % film.duration()).toInt() else 0
            film.setTime(currentTime)
            canvas.save()
            canvas.scale(scaleDimension, scaleDimension)
            // The offset is divided by the scale because the canvas is already scaled.
            film.draw(canvas, frameLeft / scaleDimension, frameTop / scaleDimension)
            canvas.restore()
        }
        // Requests another draw unconditionally, so the loop keeps running even without a movie.
        postInvalidateOnAnimation()
    }
}
