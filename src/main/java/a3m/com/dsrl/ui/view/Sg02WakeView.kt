/*
 * Plays a looping wake animation in which a single hand image slides in diagonally, a counter
 * backdrop and number appear, and everything fades out, restarting until it is cancelled.
 * startResetAnimation counts the number 1 to 3, while startWakeAnimation shows a fixed 1. Unlike
 * the two-hand variant, the built set stays in loopAnimatorSet across detach. Detaching cancels
 * the set, and attaching starts that same set again in the same mode.
 */
package a3m.com.dsrl.ui.view

import a3m.com.dsrl.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import kotlinx.android.synthetic.main.view_speeglas_02_wake.view.*

class Sg02WakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_speeglas_02_wake, this)
    }

    // Kept after cancel, which is what lets onAttachedToWindow restart it.
    private var loopAnimatorSet: AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarting fires onAnimationStart, which clears isCanceled so the loop resumes. The
        // isStarted check skips a set that is already running.
        loopAnimatorSet?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        loopAnimatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    fun startResetAnimation() {
        startAnimation(true)
    }

    fun startWakeAnimation() {
        startAnimation(false)
    }

    private fun startAnimation(isLongPress: Boolean) {
        // Cancelling sets the old set's flag so its end callback does not restart it alongside the
        // new set.
        loopAnimatorSet?.cancel()
        val counterSet = AnimatorSet()
        val resetSet = AnimatorSet()
        val generalAnimatorSet = AnimatorSet()
        var isCanceled = false

        //HANDS ANIMATION
        val xToScan = PropertyValuesHolder.ofFloat("translationX", 350F, 0F)
        val yToScan = PropertyValuesHolder.ofFloat("translationY", 300F, 0F)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0F, 1F)
        // The hand enters from 350 px right and 300 px below its layout position, taking 400 ms of
        // delay plus 300 ms, or 700 ms.
        val handToScan =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeHandView, xToScan, yToScan, alpha)
        handToScan.interpolator = LinearInterpolator()
        handToScan.startDelay = 400
        handToScan.duration = 300

        //COUNTER CAPTION ANIMATION
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2F, 1F)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2F, 1F)
        val alphaCounterCaption = PropertyValuesHolder.ofFloat("alpha", 0F, 0.8F)
        val counterCaptionAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                speedglasWakeCounterBackView,
                scaleX,
                scaleY,
                alphaCounterCaption
            )
        counterCaptionAnimator.duration = 200

        //COUNTER ANIMATION
        val counterAnimator = ValueAnimator.ofInt(1, 2, 3)
        counterAnimator.duration = 3000
        // The text follows the animated integer on each frame across 3000 ms.
        counterAnimator.addUpdateListener { speedglasWakeCounterView.text = counterAnimator.animatedValue.toString() }

        val alphaCounter = PropertyValuesHolder.ofFloat("alpha", 0F, 1F)
        val counterAlphaAnimator =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeCounterView, alphaCounter)
        counterAlphaAnimator.duration = 200

        //START ANIMATION DEPENDING FROM TOUCH TYPE
        if (isLongPress) {
            counterSet.playTogether(counterAnimator, counterAlphaAnimator)
        } else {
            // Set only here. In wake mode nothing else changes the text, so it stays 1 through
            // every loop and restart.
            speedglasWakeCounterView.text = 1.toString()
            counterSet.play(counterAlphaAnimator)
        }

        //RESET COUNTER CAPTION ANIMATION
        val alphaValue = PropertyValuesHolder.ofFloat("alpha", 1F, 0F)
        val counterValueAlphaAnimator =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeCounterView, alphaValue)
        counterValueAlphaAnimator.startDelay = 1000
        counterValueAlphaAnimator.duration = 200

        val scaleXCounter = PropertyValuesHolder.ofFloat("scaleX", 1F, 0.2F)
        val scaleYCounter = PropertyValuesHolder.ofFloat("scaleY", 1F, 0.2F)
        val alphaCounterBackValue = PropertyValuesHolder.ofFloat("alpha", 0.8F, 0F)
        val counterBackResetAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                speedglasWakeCounterBackView,
                scaleXCounter,
                scaleYCounter,
                alphaCounterBackValue
            )
        counterBackResetAnimator.duration = 200

        //RESET HANDS
        val xValue = PropertyValuesHolder.ofFloat("translationX", 0F, 350F)
        val yValue = PropertyValuesHolder.ofFloat("translationY", 0F, 300F)
        val alphaValue1 = PropertyValuesHolder.ofFloat("alpha", 1F, 0F)
        val handReset =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeHandView, xValue, yValue, alphaValue1)
        handReset.interpolator = LinearInterpolator()
        handReset.startDelay = 1000
        handReset.duration = 300
        // The counter fade ends at 1200 ms and the hand reset at 1300 ms, so this phase lasts 1300
        // ms. The backdrop shrinks only after it.
        resetSet.playTogether(counterValueAlphaAnimator, handReset)

        //PLAY ALL ANIMATIONS
        generalAnimatorSet.playSequentially(
            handToScan,
            counterCaptionAnimator,
            counterSet,
            resetSet,
            counterBackResetAnimator
        )
        // One cycle is 700 + 200 + 3000 + 1300 + 200 = 5400 ms with counting, or 2600 ms without
        // it. onAnimationEnd also runs after a cancel, so isCanceled decides whether to restart.
        generalAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!isCanceled) {
                    generalAnimatorSet.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                isCanceled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                // Cleared on every start, including restarts from onAnimationEnd and
                // onAttachedToWindow.
                isCanceled = false
            }
        })
        loopAnimatorSet = generalAnimatorSet
        generalAnimatorSet.start()
    }

}
