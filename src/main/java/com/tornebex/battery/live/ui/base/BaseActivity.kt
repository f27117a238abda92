/*
 * Gives every activity built on it lazy access to the SharedViewModel held by the application's
 * appViewModelProvider.
 */
package com.tornebex.battery.live.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.battery.live.domain.message.SharedViewModel
import com.tornebex.common.ui.activities.CommonActivity
import com.welsalix.navigation.FlyApplication

abstract class BaseActivity : CommonActivity() {

    val sharedViewModel: SharedViewModel by lazy {
        val owner: LifecycleOwner = this
        // An activity cannot also be a Fragment, so that branch is not reached here; an owner of
        // neither type, or an application that is not a FlyApplication, makes the first access
        // throw.
        when (owner) {
            is Fragment -> (owner.requireActivity().applicationContext as FlyApplication).appViewModelProvider.get(SharedViewModel::class.java)
            is AppCompatActivity -> (owner.applicationContext as FlyApplication).appViewModelProvider.get(SharedViewModel::class.java)
            else -> throw IllegalStateException("${owner.javaClass.simpleName} must impl Fragment or AppCompatActivity!")
        }
    }
}
