/*
 * Plays a looping wake animation. Both hand images slide up and fade in, a counter backdrop grows
 * in, and the counter number appears: it counts 1 to 3 for the reset variant and shows a fixed 1
 * for the wake variant. Then the hands and counter fade back out and the sequence restarts until
 * it is cancelled. startResetAnimation and startWakeAnimation both go through startAnimation,
 * which cancels any running loop and builds a fresh AnimatorSet. The window callbacks save the
 * running mode on detach and rebuild the loop on the next attach.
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
import kotlinx.android.synthetic.main.view_speeglas_01_wake.view.*

class Sg01WakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_speeglas_01_wake, this)
    }

    // The looping set. It is non-null from startAnimation until detach, because the set only stops
    // when it is cancelled.
    private var runningAnimatorSet: AnimatorSet? = null
    private var runningIsLongPress = false
    // Mode to restart with on the next attach; null means nothing was running when the view was
    // detached.
    private var resumeIsLongPress: Boolean? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Consumed once, then startAnimation sets runningAnimatorSet again so the next detach can
        // save it.
        resumeIsLongPress?.let {
            resumeIsLongPress = null
            startAnimation(it)
        }
    }

    override fun onDetachedFromWindow() {
        runningAnimatorSet?.let {
            // Saved before cancel, because cancelling makes the set's listener block the restart
            // and this mode is otherwise dropped.
            resumeIsLongPress = runningIsLongPress
            it.cancel()
        }
        runningAnimatorSet = null
        super.onDetachedFromWindow()
    }

    fun startResetAnimation() {
        startAnimation(true)
    }

    fun startWakeAnimation() {
        startAnimation(false)
    }

    private fun startAnimation(isLongPress: Boolean) {
        // Cancelling sets the old set's own isCanceled flag, so its end callback does not restart
        // it alongside the new set.
        runningAnimatorSet?.cancel()
        val handsSet = AnimatorSet()
        val counterSet = AnimatorSet()
        val counterResetSet = AnimatorSet()
        val resetHandsSet = AnimatorSet()
        val generalAnimatorSet = AnimatorSet()
        // Each built set captures its own flag, so cancelling an old set cannot stop a new one.
        var isCanceled = false

        //HANDS ANIMATION
        val yToScan = PropertyValuesHolder.ofFloat("translationY", 200F, 0F)
        // Both hand animators share these holders, so each hand rises from 200 px below its layout
        // position while fading in, over 400 + 300 = 700 ms.
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0F, 1F)
        val leftHandToScan =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeLeftHandView, yToScan, alpha)
        setForwardAnimationParams(leftHandToScan)
        val rightHandToScan =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeRightHandView, yToScan, alpha)
        setForwardAnimationParams(rightHandToScan)

        handsSet.playTogether(leftHandToScan, rightHandToScan)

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
        // Writes the current integer (1, 2 or 3) as text on each frame across the 3000 ms.
        counterAnimator.addUpdateListener { speedglasWakeCounterView.text = counterAnimator.animatedValue.toString() }

        val alphaCounter = PropertyValuesHolder.ofFloat("alpha", 0F, 1F)
        val counterAlphaAnimator =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeCounterView, alphaCounter)
        counterAlphaAnimator.duration = 200

        //START ANIMATION DEPENDING FROM TOUCH TYPE
        if (isLongPress) {
            // In long-press mode this phase lasts 3000 ms. The else branch shows a fixed 1 and
            // lasts only the 200 ms fade.
            counterSet.playTogether(counterAnimator, counterAlphaAnimator)
        } else {
            speedglasWakeCounterView.text = 1.toString()
            counterSet.play(counterAlphaAnimator)
        }

        //RESET COUNTER CAPTION ANIMATION
        val alphaValue = PropertyValuesHolder.ofFloat("alpha", 1F, 0F)
        val counterValueAlphaAnimator =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeCounterView, alphaValue)
        // The counter fades out after 1000 ms, then the backdrop shrinks to 0.2 and fades out, so
        // counterResetSet takes 1400 ms.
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
        counterResetSet.playSequentially(counterValueAlphaAnimator, counterBackResetAnimator)


        //RESET HANDS
        val yValue = PropertyValuesHolder.ofFloat("translationY", 0F, 200F)
        val alphaValue1 = PropertyValuesHolder.ofFloat("alpha", 1F, 0F)

        val leftHandReset =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeLeftHandView, yValue, alphaValue1)
        setBackwardAnimationParams(leftHandReset)
        val rightHandReset =
            ObjectAnimator.ofPropertyValuesHolder(speedglasWakeRightHandView, yValue, alphaValue1)
        setBackwardAnimationParams(rightHandReset)

        // The hands reset takes 1000 + 300 = 1300 ms beside the 1400 ms counter reset, so this
        // phase lasts 1400 ms.
        resetHandsSet.playTogether(leftHandReset, rightHandReset, counterResetSet)

        //PLAY ALL ANIMATIONS
        generalAnimatorSet.playSequentially(
            handsSet,
            counterCaptionAnimator,
            counterSet,
            resetHandsSet
        )
        // Phases run back to back: 700 + 200 + 3000 + 1400 = 5300 ms per long-press cycle, or 2500
        // ms with the fixed counter.
        generalAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // onAnimationEnd also runs after onAnimationCancel, so this flag is what separates
                // a natural end, which loops, from a cancel, which stops.
                if (!isCanceled) {
                    generalAnimatorSet.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                isCanceled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                isCanceled = false
            }
        })
        runningAnimatorSet = generalAnimatorSet
        runningIsLongPress = isLongPress
        generalAnimatorSet.start()
    }

    private fun setForwardAnimationParams(animator: ObjectAnimator): ObjectAnimator {
        animator.interpolator = LinearInterpolator()
        animator.startDelay = 400
        animator.duration = 300
        return animator
    }

    private fun setBackwardAnimationParams(animator: ObjectAnimator): ObjectAnimator {
        animator.interpolator = LinearInterpolator()
        animator.startDelay = 1000
        animator.duration = 300
        return animator
    }
}
