/*
 * DropView is a custom View that draws a gradient background, a white centre circle holding an
 * icon, and two optional looping progress effects: expanding gradient rings or a spinning progress
 * drawable. Public show/hide calls create ObjectAnimators that drive the public setters by
 * property name; each setter stores a value and invalidates, and onDraw reads these fields back in
 * a fixed order. When a progress animator is cancelled, its listeners reset the shared state. If
 * the hide call asked for it, they also run a shrink animation that swaps the icon for a second
 * drawable and adds a gradient ring around the circle.
 */
package com.quaranix.csce.core.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.quaranix.csce.core.R
import kotlin.math.max

class DropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Measured size from onMeasure, used only to lay out the background gradient.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private lateinit var wavePaint: Paint
    private lateinit var secondWavePaint: Paint
    private lateinit var mainBackGroundPaint: Paint
    private lateinit var centerCirclePaint: Paint
    private lateinit var centerWrapperCirclePaint: Paint


    private val centerCircleColor = Color.parseColor("#ffffff")
    private var centerX = 0
    private var centerY = 0
    private var centerCircleRadius = 200

    /**
     * Multiplies the visible rect's centre y in updateCenterCircleParams, so 1f centres the circle
     * vertically and larger values push it down.
     */
    private var verticalBias = 1f

    private var centralProgressAnimator: ObjectAnimator? = null
    private var extendCentralCircleAnimator: ObjectAnimator? = null
    private var hideCentralDrawableAnimator: ObjectAnimator? = null
    private var waveAnimator: ObjectAnimator? = null

    /**
     * Wave animation runs from the centre circle radius to five times it; with a 96x96 icon the
     * radius is 72, so rings grow from 72 to 360.
     */
    private var currentMainWaveRadius: Float = centerCircleRadius.toFloat()
    private var animationValueFrom: Float = centerCircleRadius.toFloat()
    private var animationValueTo: Float = centerCircleRadius * 5f

    private var waveCount = 0
    /**
     * Pixel gap between successive wave rings, and also how far the wrapper circle extends beyond
     * the centre circle.
     */
    private val waveLength = 80

    private var centerDrawable: Drawable? = null
    private var replacementCenterDrawable1: Drawable? = null
    private var replacementCenterDrawable2: Drawable? = null
    private var centerProgressDrawable: Drawable? = null
    private var centerProgressDrawableAngle: Int = 0

    private var centerDrawableScale = defaultCenterDrawableScale

    private var centerDrawableWidth = 0
    private var centerDrawableHeight = 0

    /**
     * Used both as the inset of the progress drawable inside the circle and as the amount the
     * extend animator grows the circle.
     */
    private val centerProgressDrawableThickness = 40


    private var showCentralCircleAnimation = false
    private var showWaveAnimation = false
    private var showHideCentralDrawableAnimation = false
    private var extendAnimatorHandled = false
    private var drawCenterCircleWrapper = false

    private var drawDefaultBackground = true

    private val mainBgColors = intArrayOf(
        Color.parseColor("#53a0e6"),
        Color.parseColor("#3477d1"),
        Color.parseColor("#2967c9")
    )

    init {
        init(attrs)
    }

    /**
     * Rebuilds all paints and drawables and derives the centre circle radius from the icon's
     * intrinsic size. Without attrs, the existing replacementCenterDrawable1 is kept, but
     * replacementCenterDrawable2 is always reloaded, discarding setReplacementDrawable2.
     */
    private fun init(attrs: AttributeSet?) {
        this.centerCirclePaint = Paint()
        centerCirclePaint.color = centerCircleColor
        centerWrapperCirclePaint = Paint()
        mainBackGroundPaint = Paint()
        wavePaint = Paint()
        secondWavePaint = Paint()

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DropView)
            replacementCenterDrawable1 = ta.getDrawable(R.styleable.DropView_src)
            if (replacementCenterDrawable1 == null) {
                replacementCenterDrawable1 = ColorDrawable(Color.TRANSPARENT)
            }
            verticalBias = ta.getFloat(R.styleable.DropView_vertical_bias, 1f)
            drawDefaultBackground = ta.getBoolean(R.styleable.DropView_use_default_background, true)
            ta.recycle()
        }
        if (isInEditMode && replacementCenterDrawable1 == null) {
            replacementCenterDrawable1 = context.resources.getDrawable(R.drawable.ic_helmet)
        }
        drawCenterCircleWrapper = false
        replacementCenterDrawable2 =
            ContextCompat.getDrawable(context, R.drawable.ic_affirmation_blue)
        centerProgressDrawable =
            ContextCompat.getDrawable(context, R.drawable.circular_progress)

        centerDrawable = replacementCenterDrawable1
        updateCenterDrawableSize()
        centerCircleRadius =
            (max(centerDrawableWidth, centerDrawableHeight) * 1.5f / 2).toInt()
        currentMainWaveRadius = centerCircleRadius.toFloat()
        animationValueFrom = centerCircleRadius.toFloat()
        animationValueTo = centerCircleRadius * 5f
    }

    /**
     * Re-runs init without attributes, so an icon set through setEquipmentIconRes becomes the
     * centre drawable and the circle and wave sizes are recomputed from it.
     */
    fun prepare() {
        init(null)
    }

    /**
     * Only stores the icon; it is shown once prepare, showWaveProgress or
     * showCentralCircleProgress assigns it to centerDrawable.
     */
    fun setEquipmentIconRes(equipmentIconRes: Int) {
        replacementCenterDrawable1 = ContextCompat.getDrawable(context, equipmentIconRes)
    }

    /**
     * Drawing order sets the layering: background, then waves behind the circle, wrapper ring,
     * white circle, icon, and the rotating progress drawable on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (drawDefaultBackground) {
            mainBackGroundPaint.shader = createMainBgShader()
            canvas.drawPaint(mainBackGroundPaint)
        }

        // Must run before any circle is drawn, since it recomputes centerX and centerY every frame
        // and may start the extend animator.
        updateCenterCircleParams()

        if (showWaveAnimation) {
            drawWaves(canvas)
        }

        if (drawCenterCircleWrapper) {
            drawCenterWrapperCircle(canvas)
        }
        drawCenterCircle(canvas)
        drawCenterDrawable(canvas)

        if (showCentralCircleAnimation) {
            drawProgressDrawable(canvas)
        }
    }

    private fun drawCenterCircle(canvas: Canvas) {
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            centerCircleRadius.toFloat(), centerCirclePaint
        )
    }

    /**
     * Ring with a radial gradient, drawn only after the hide animation has swapped in the second
     * drawable.
     */
    private fun drawCenterWrapperCircle(canvas: Canvas) {
        val shader = RadialGradient(
            centerX.toFloat(), centerY.toFloat(),
            (centerCircleRadius + waveLength).toFloat(),
            mainBgColors[1], mainBgColors[0],
            Shader.TileMode.MIRROR
        )
        centerWrapperCirclePaint.shader = shader
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            (centerCircleRadius + waveLength).toFloat(), centerWrapperCirclePaint
        )
    }

    /**
     * Draws the outer ring at the animated radius, then up to waveCount - 1 inner rings, each
     * waveLength smaller. Rings whose radius reaches zero or below are skipped.
     */
    private fun drawWaves(canvas: Canvas) {
        if (currentMainWaveRadius <= 0f) {
            return
        }
        wavePaint.shader = createWaveShader(currentMainWaveRadius)
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), currentMainWaveRadius, wavePaint)

        // With radius 500 and a start radius of 200, waveCount is 3, so inner rings are drawn at
        // 420 and 340.
        for (i in 1 until waveCount) {
            val secondRadius = currentMainWaveRadius - (waveLength * i)
            if (secondRadius <= 0) {
                continue
            }
            secondWavePaint.shader = createWaveShader(secondRadius)
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(), secondRadius, secondWavePaint
            )
        }
    }

    private fun createWaveShader(radius: Float): Shader {
        return RadialGradient(
            centerX.toFloat(), centerY.toFloat(), radius,
            mainBgColors[1], mainBgColors[0],
            Shader.TileMode.MIRROR
        )
    }

    /**
     * Bounds are built from half sizes using integer division, so an odd size loses a pixel: a 97
     * px wide icon at scale 1 is drawn 96 px wide.
     */
    private fun drawCenterDrawable(canvas: Canvas) {
        val scaledWidth = (centerDrawableWidth * centerDrawableScale).toInt()
        val scaledHeight = (centerDrawableHeight * centerDrawableScale).toInt()
        centerDrawable!!.setBounds(
            centerX - scaledWidth / 2, centerY - scaledHeight / 2,
            centerX + scaledWidth / 2, centerY + scaledHeight / 2
        )
        centerDrawable!!.draw(canvas)
    }

    private fun drawProgressDrawable(canvas: Canvas) {
        // Insets by half the stroke thickness so that the progress drawable stays within the
        // circle's radius.
        val insets = centerProgressDrawableThickness / 2
        centerProgressDrawable!!.setBounds(
            centerX - centerCircleRadius + insets, centerY - centerCircleRadius + insets,
            centerX + centerCircleRadius - insets, centerY + centerCircleRadius - insets
        )
        // Save and restore limit the rotation to the progress drawable, so later drawing is not
        // rotated.
        canvas.save()
        canvas.rotate(
            centerProgressDrawableAngle.toFloat(),
            centerX.toFloat(),
            centerY.toFloat()
        )
        centerProgressDrawable!!.draw(canvas)
        canvas.restore()
    }

    private fun updateCenterDrawableSize() {
        centerDrawableWidth = centerDrawable!!.intrinsicWidth
        centerDrawableHeight = centerDrawable!!.intrinsicHeight
    }

    private fun recalcCenterCircleRadiusInitial() {
        val dItemSize = max(centerDrawableWidth, centerDrawableHeight)
        centerCircleRadius = (dItemSize * 1.5f / 2).toInt()
    }

    /**
     * Centre comes from the locally visible rect, so a partly clipped view shifts the circle into
     * the visible part.
     */
    private fun updateCenterCircleParams() {
        val viewRect = Rect()
        getLocalVisibleRect(viewRect)
        centerX = viewRect.centerX()
        centerY = (verticalBias * viewRect.centerY()).toInt()
        if (showCentralCircleAnimation) {
            // extendAnimatorHandled makes the radius grow only once per showCentralCircleProgress
            // call, even though this runs on every frame.
            if (extendCentralCircleAnimator?.isRunning == true || extendAnimatorHandled) {
                return
            }
            Log.i(TAG, "start extend animator")
            extendAnimatorHandled = true
            extendCentralCircleAnimator = createExtendCenterCenterAnimator()
            extendCentralCircleAnimator!!.start()
        }
    }

    /**
     * Cancelling fires each animator's cancel and end listeners, which reset the drawing state and
     * may start the hide animation if it was requested.
     */
    fun release() {
        if (waveAnimator?.isRunning == true) {
            waveAnimator!!.cancel()
        }
        if (centralProgressAnimator?.isRunning == true) {
            centralProgressAnimator!!.cancel()
        }
    }

    /**
     * Cancels any running wave first, then starts a fresh infinite wave from the start radius.
     */
    fun showWaveProgress() {
        waveAnimator?.cancel()
        this.centerDrawable = replacementCenterDrawable1
        showWaveAnimation = true
        waveAnimator = createMainWaveAnimator()
        waveAnimator!!.start()
    }

    /**
     * The flag must be set before cancel, because the animator's end listener reads it. If no wave
     * was ever started, nothing happens.
     */
    fun hideWaveProgress(showHideAnimation: Boolean) {
        if (waveAnimator != null) {
            showHideCentralDrawableAnimation = showHideAnimation
            if (waveAnimator?.isRunning == true) {
                waveAnimator!!.cancel()
            }
        }
    }

    /**
     * The property name "radius" makes ObjectAnimator call setRadius through reflection, so
     * renaming that setter breaks the animation. Because it repeats forever, the animator ends
     * only through cancel.
     */
    private fun createMainWaveAnimator(): ObjectAnimator {
        val waveAnimator =
            ObjectAnimator.ofFloat(this, "radius", animationValueFrom, animationValueTo)
        waveAnimator.interpolator = LinearInterpolator()
        waveAnimator.repeatCount = Animation.INFINITE
        waveAnimator.duration = 3000
        waveAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                showHideCentralDrawableAnimationIfNeeded()
            }

            override fun onAnimationCancel(animation: Animator) {
                releaseWaveAnimationParams()
                invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        return waveAnimator
    }

    /**
     * Puts the ring radius back at the circle radius and stops drawing waves.
     */
    private fun releaseWaveAnimationParams() {
        currentMainWaveRadius = centerCircleRadius.toFloat()
        showWaveAnimation = false
    }

    /**
     * Ring count grows with distance from the start radius: radius 380 with start 200 gives (180 /
     * 80).toInt() = 2.
     */
    fun setRadius(radius: Float) {
        waveCount = ((radius - animationValueFrom) / waveLength).toInt()
        currentMainWaveRadius = radius
        invalidate()
    }

    /**
     * Clears the flag before starting, so a second end callback does not start another shrink.
     */
    private fun showHideCentralDrawableAnimationIfNeeded() {
        if (showHideCentralDrawableAnimation) {
            showHideCentralDrawableAnimation = false
            if (hideCentralDrawableAnimator?.isRunning == true) {
                return
            }
            hideCentralDrawableAnimator = createHideCenterDrawableAnimator()
            hideCentralDrawableAnimator!!.start()
        }
    }

    fun setReplacementDrawable2(id: Int) {
        replacementCenterDrawable2 = ContextCompat.getDrawable(context, id)
    }

    /**
     * Linear gradient from the top-right corner to the bottom centre, with the three colours
     * spread evenly because no positions are given; MIRROR repeats it beyond that line.
     */
    private fun createMainBgShader(): Shader {
        return LinearGradient(
            mWidth.toFloat(), 0f, mWidth / 2f, mHeight.toFloat(), mainBgColors, null,
            Shader.TileMode.MIRROR
        )
    }

    /**
     * Resets the wrapper ring and the extend guard, so the next frame grows the circle again while
     * the progress spins.
     */
    fun showCentralCircleProgress() {
        centralProgressAnimator?.cancel()
        drawCenterCircleWrapper = false
        centerDrawable = replacementCenterDrawable1
        extendAnimatorHandled = false
        showCentralCircleAnimation = true
        centralProgressAnimator = createCentralProgressAnimator()
        centralProgressAnimator!!.start()
    }

    fun hideCentralCircleProgress(showHideAnimation: Boolean) {
        extendAnimatorHandled = false
        if (centralProgressAnimator != null) {
            showHideCentralDrawableAnimation = showHideAnimation
            if (centralProgressAnimator?.isRunning == true) {
                centralProgressAnimator!!.cancel()
            }
        }
    }

    /**
     * The property name "progressAngle" binds to setProgressAngle; each repeat sweeps 0 to 360
     * degrees in 3 seconds.
     */
    private fun createCentralProgressAnimator(): ObjectAnimator {
        val centralProgressAnimator = ObjectAnimator.ofInt(this, "progressAngle", 0, 360)
        centralProgressAnimator.interpolator = LinearInterpolator()
        centralProgressAnimator.repeatCount = Animation.INFINITE
        centralProgressAnimator.duration = 3000
        centralProgressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                showHideCentralDrawableAnimationIfNeeded()
            }

            override fun onAnimationCancel(animation: Animator) {
                releaseCentralProgressAnimationParams()
                invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        return centralProgressAnimator
    }

    /**
     * Stops any growth and recomputes the radius from the current icon size, dropping the 40 px
     * the extend animator added, then resets the angle.
     */
    private fun releaseCentralProgressAnimationParams() {
        extendCentralCircleAnimator?.cancel()
        recalcCenterCircleRadiusInitial()
        centerProgressDrawableAngle = 0
        showCentralCircleAnimation = false
    }

    fun setProgressAngle(progressAngle: Int) {
        this.centerProgressDrawableAngle = progressAngle
        invalidate()
    }

    /**
     * Shrinks the icon from full size to nothing over 500 ms through setCenterDrawableScale.
     */
    private fun createHideCenterDrawableAnimator(): ObjectAnimator {
        val centerCircleAnimator =
            ObjectAnimator.ofFloat(
                this, "centerDrawableScale",
                1f, 0f
            )
        centerCircleAnimator.interpolator = LinearInterpolator()
        centerCircleAnimator.duration = 500
        centerCircleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            // Swaps in the second drawable at full scale and reads its size. The circle radius
            // keeps its current value, and the wrapper ring now shows.
            override fun onAnimationEnd(animation: Animator) {
                drawCenterCircleWrapper = true
                centerDrawableScale = defaultCenterDrawableScale
                centerDrawable = replacementCenterDrawable2
                updateCenterDrawableSize()
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        return centerCircleAnimator
    }

    fun setCenterDrawableScale(centerDrawableScale: Float) {
        this.centerDrawableScale = centerDrawableScale
        invalidate()
    }

    /**
     * Grows the circle from its current radius by the thickness over one second: 72 becomes 112.
     * The property name binds to setCenterCircleRadius.
     */
    private fun createExtendCenterCenterAnimator(): ObjectAnimator {
        val extendCircleAnimator = ObjectAnimator.ofFloat(
            this,
            "centerCircleRadius", centerCircleRadius.toFloat(),
            (centerCircleRadius + centerProgressDrawableThickness).toFloat()
        )
        extendCircleAnimator.interpolator = LinearInterpolator()
        extendCircleAnimator.duration = 1000
        return extendCircleAnimator
    }

    /**
     * Float from the animator is truncated to whole pixels.
     */
    fun setCenterCircleRadius(centerCircleRadius: Float) {
        this.centerCircleRadius = centerCircleRadius.toInt()
        invalidate()
    }

    /**
     * Without an EXACTLY spec, each side defaults to 100 px: AT_MOST 300 gives 100, AT_MOST 60
     * gives 60, UNSPECIFIED gives 100.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int
        val h: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(100, widthSize)
        } else {
            w = 100
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            h = Math.min(100, heightSize)
        } else {
            h = 100
        }

        mWidth = w
        mHeight = h
        Log.i(TAG, "onMeasure w:$widthSize w1:${mWidth}h:$heightSize h1:$mHeight")
        setMeasuredDimension(mWidth, mHeight)
    }

    companion object {
        private val TAG = DropView::class.java.simpleName
        private const val defaultCenterDrawableScale = 1f
    }
}
