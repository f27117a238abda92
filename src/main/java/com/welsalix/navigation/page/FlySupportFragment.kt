/*
 * Turns the fragment's resume and pause and its hide and show callbacks into one visible flag, and
 * turns changes of that flag into callbacks. Every path goes through dispatchVisible, which
 * ignores calls that change nothing, so each callback fires once per real change. The lazy-init
 * flag resets with the view, so a view recreated from the back stack gets onFlyLazyInitView again.
 */
package com.welsalix.navigation.page

import androidx.fragment.app.Fragment

/**
 * A fragment that tracks whether it is the page the user sees: resumed and not hidden. A pager
 * keeps only its current page resumed, so the other pages count as not visible.
 * The first time it becomes visible after its view was created, [onFlyLazyInitView] runs, then
 * [onSupportVisible] on every change to visible and [onSupportInvisible] on every change to not
 * visible.
 */
abstract class FlySupportFragment : Fragment() {

    private var supportVisible = false
    private var lazyInitDone = false

    fun isSupportVisible(): Boolean = supportVisible

    /** Runs once per view, the first time the page becomes visible. */
    open fun onFlyLazyInitView() = onFirstVisible()

    /**
     * The default body of onFlyLazyInitView; a subclass can override either one.
     */
    open fun onFirstVisible() = Unit

    /** The page became visible. */
    open fun onSupportVisible() = Unit

    /** The page stopped being visible. */
    open fun onSupportInvisible() = Unit

    override fun onResume() {
        super.onResume()
        // A hidden fragment that resumes stays not visible until onHiddenChanged shows it.
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing while paused changes nothing; the next onResume checks isHidden
        // instead.
        if (isResumed) dispatchVisible(!hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so the next view gets its own lazy init.
        lazyInitDone = false
    }

    private fun dispatchVisible(visible: Boolean) {
        // Repeated calls are dropped, for example onPause after the fragment was already hidden.
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) {
            if (!lazyInitDone) {
                // Set before the call, so a visibility change made from inside onFlyLazyInitView
                // cannot run it twice.
                lazyInitDone = true
                onFlyLazyInitView()
            }
            onSupportVisible()
        } else {
            onSupportInvisible()
        }
    }
}
