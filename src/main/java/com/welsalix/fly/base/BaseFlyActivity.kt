/*
 * Base activity that turns a DataBindingConfig into the content view and then drives a fixed
 * sequence of optional set-up hooks from onCreate. It also routes back presses that nothing else
 * handled to onBackPressedAction, and it offers typed reads of the starting intent's extras, each
 * falling back to a default when absent.
 */
package com.welsalix.fly.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.navigation.page.FlySupportActivity

/**
 * The base of every activity: builds the page from [getBindingConfig], then runs the hooks in
 * this order: [beforeSetUp] (a false return stops here), [readArguments], [beforeInitView],
 * [initView], [afterInitView], [initEvent], [beforeDoBusiness], [doBusiness].
 */
abstract class BaseFlyActivity : FlySupportActivity() {

    val context: FragmentActivity get() = this

    /** Added first, so it runs only when no fragment or navigation callback takes the press. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressedAction()
    }

    abstract fun getBindingConfig(): DataBindingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backCallback)
        val layoutId = getBindingConfig().layoutId
        var root: View? = null
        // A layoutId of 0 sets no content view, and initView then receives null.
        if (layoutId != 0) {
            val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
            // Lets expressions in the layout observe LiveData with this activity's lifecycle;
            // binding is null when the layout is not a data-binding layout.
            binding?.lifecycleOwner = this
            // The content frame's first child is the layout root that was just set.
            root = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        }
        // A false return leaves the content view in place but skips every later hook.
        if (!beforeSetUp(savedInstanceState)) return
        readArguments(intent?.extras)
        beforeInitView(savedInstanceState)
        initView(root)
        afterInitView()
        initEvent()
        beforeDoBusiness()
        doBusiness()
    }

    /** Runs before the page is set up; false stops the set-up (the page is finishing or restarting). */
    open fun beforeSetUp(savedInstanceState: Bundle?): Boolean = true

    open fun beforeInitView(savedInstanceState: Bundle?) = Unit

    open fun afterInitView() = Unit

    open fun beforeDoBusiness() = Unit

    open fun readArguments(arguments: Bundle?) = Unit

    open fun initView(view: View?) = Unit

    open fun initEvent() = Unit

    open fun doBusiness() = Unit

    /** A back press no fragment took; by default the activity goes back as usual (finishes). */
    open fun onBackPressedAction() {
        // This callback is disabled before dispatching again, which hands the press to the next
        // callback or to the default finish. Without that, the call would come straight back here.
        // The callback is enabled again afterwards.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    fun getStringOrNull(key: String): String? = intent?.extras?.getString(key)

    fun getString(key: String, defaultValue: String): String = getStringOrNull(key) ?: defaultValue

    /**
     * With no intent extras, the result is defaultValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = intent?.extras?.getBoolean(key, defaultValue) ?: defaultValue

    fun getFlag(key: String): Boolean = getBoolean(key, false)
}
