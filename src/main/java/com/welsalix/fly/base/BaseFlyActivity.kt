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
 * this order: [R] (a false return stops here), [readArguments], [S], [initView], [h],
 * [initEvent], [s], [doBusiness].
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
        if (layoutId != 0) {
            val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
            binding?.lifecycleOwner = this
            root = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        }
        if (!R(savedInstanceState)) return
        readArguments(intent?.extras)
        S(savedInstanceState)
        initView(root)
        h()
        initEvent()
        s()
        doBusiness()
    }

    /** Runs before the page is set up; false stops the set-up (the page is finishing or restarting). */
    open fun R(savedInstanceState: Bundle?): Boolean = true

    open fun S(savedInstanceState: Bundle?) = Unit

    open fun h() = Unit

    open fun s() = Unit

    open fun readArguments(arguments: Bundle?) = Unit

    open fun initView(view: View?) = Unit

    open fun initEvent() = Unit

    open fun doBusiness() = Unit

    /** A back press no fragment took; by default the activity goes back as usual (finishes). */
    open fun onBackPressedAction() {
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    fun getStringOrNull(key: String): String? = intent?.extras?.getString(key)

    fun getString(key: String, defaultValue: String): String = getStringOrNull(key) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = intent?.extras?.getBoolean(key, defaultValue) ?: defaultValue

    fun getFlag(key: String): Boolean = getBoolean(key, false)
}
