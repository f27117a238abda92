/*
 * Adds a visibility query to AppCompatActivity, based on its lifecycle state.
 */
package com.welsalix.navigation.page

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

/**
 * An activity that tells whether it is the page the user sees (resumed).
 */
abstract class FlySupportActivity : AppCompatActivity() {

    /**
     * True from onResume until onPause; a started but paused activity counts as not visible.
     */
    fun isSupportVisible(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
