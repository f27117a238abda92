/*
 * Stops animations without null checks at the call site: cancelRunning and endRunning act only on
 * running value animators, endRunningSet does the same for an AnimatorSet, and cancelAll cancels
 * every view Animation in a list.
 */
package com.tornebex.battery.live.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.Animation
import java.util.ArrayList

object AnimationHelper {

    /**
     * cancel() leaves each animator at its current value, while endRunning's end() jumps it to its
     * final value.
     */
    fun cancelRunning(vararg animators: ValueAnimator?) {
        animators.forEach {
            if (it != null && it.isRunning) {
                it.cancel()
            }
        }
    }

    fun endRunning(animator: ValueAnimator?) {
        if (animator != null && animator.isRunning) {
            animator.end()
        }
    }

    fun endRunningSet(set: AnimatorSet?) {
        if (set != null && set.isRunning) {
            set.end()
        }
    }

    /**
     * An empty list returns at once; otherwise every element is cancelled, running or not.
     */
    fun cancelAll(list: ArrayList<Animation>) {
        if (list.isEmpty()) {
            return
        }

        val size = list.size
        for (i in 0 until size) {
            list[i].cancel()
        }
    }
}
