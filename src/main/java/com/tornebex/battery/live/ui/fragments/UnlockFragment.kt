/*
 * Runs a pattern-lock screen that either checks a drawn pattern against the stored one or records
 * a new pattern in two drawing passes. The listener's onComplete turns each finished gesture into
 * a result mode. onClear then moves error modes back to an input mode or navigates away after
 * success, so each gesture passes through both callbacks in that order. The shared mode field
 * drives everything, and updateView must run after each change to refresh the title text, back bar
 * and clear button. initView picks the starting mode, and the SHOW_BACK_KEY argument decides the
 * back bar and which way a successful unlock leaves.
 */
package com.tornebex.battery.live.ui.fragments

import android.os.Bundle
import android.view.View
import appstate.AppState.INSTANCE as AppState
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentUnlockBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.ui.views.unlock.HitCellView
import com.tornebex.battery.live.ui.views.unlock.LinkedLineView
import com.tornebex.battery.live.ui.views.unlock.NormalCellView
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.setPageBack
import com.tornebex.common.ext.getString
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.integration.gson.GsonFactory
import navigation.ext.navigateUpInFragment as navigateUp

class UnlockFragment : BaseFragment() {

    companion object {

        /**
         * Argument key, read in onFragmentCreate and defaulting to true, that controls the back
         * bar, the clear button and the exit route after unlocking.
         */
        const val SHOW_BACK_KEY = "IS_SHOW_BACK"

        /**
         * Mode values stored in mode; each has its own title string in updateView and its own
         * handling in the pattern listener.
         */
        private const val MODE_SET_KEY = "MODE_SET"
        private const val MODE_UNLOCK_KEY = "MODE_UNLOCK"
        private const val MODE_SET_AGAIN_KEY = "MODE_SET_AGAIN"
        private const val MODE_SET_NEW_KEY = "MODE_SET_NEW"
        private const val MODE_SET_ERROR_01_KEY = "MODE_SET_ERROR_01"
        private const val MODE_SET_ERROR_02_KEY = "MODE_SET_ERROR_02"
        private const val MODE_SET_SUCCESS_KEY = "MODE_SET_SUCCESS"
        private const val MODE_UNLOCK_ERROR_KEY = "MODE_UNLOCK_ERROR"
        private const val MODE_UNLOCK_SUCCESS_KEY = "MODE_UNLOCK_SUCCESS"
    }

    private val dataBinding: FragmentUnlockBinding? by fragmentViewBindingsNull()

    /**
     * Current step of the lock flow, one of the MODE_ constants. It is null until initView sets
     * it, which leaves the title empty and makes the listener ignore gestures.
     */
    private var mode: String? = null
    /**
     * First drawing of a new pattern, held until the confirming draw in MODE_SET_AGAIN is compared
     * with it.
     */
    private var pattern: List<Int>? = null
    private var isShowBack = true

    /**
     * Recomputes every mode-dependent view property from mode and isShowBack. The listener only
     * changes fields, so each callback ends by calling this.
     */
    private fun updateView() {
        dataBinding?.titleText?.text = when (mode) {
            MODE_UNLOCK_KEY -> R.string.unlock_unlock.getString()
            MODE_SET_KEY -> R.string.unlock_set.getString()
            MODE_SET_NEW_KEY -> R.string.unlock_set_new.getString()
            MODE_SET_AGAIN_KEY -> R.string.unlock_set_again.getString()
            MODE_SET_ERROR_01_KEY -> R.string.unlock_set_error01.getString()
            MODE_SET_ERROR_02_KEY -> R.string.unlock_set_error02.getString()
            MODE_SET_SUCCESS_KEY -> R.string.unlock_set_success.getString()
            MODE_UNLOCK_ERROR_KEY -> R.string.unlock_unlock_error.getString()
            MODE_UNLOCK_SUCCESS_KEY -> R.string.unlock_unlock_success.getString()
            else -> ""
        }

        // The back bar stays hidden while confirming a new pattern, and whenever the argument
        // disables it; INVISIBLE keeps its layout space.
        dataBinding?.titleBar?.visibility = if (isShowBack && mode != MODE_SET_AGAIN_KEY) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // The clear button shows only on the MODE_SET_NEW step and only when the back bar is
        // allowed; GONE removes it from layout.
        dataBinding?.cleanText?.visibility = if (mode == MODE_SET_NEW_KEY && isShowBack) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onFragmentCreate(savedInstanceState: Bundle?) {
        isShowBack = getBoolean(SHOW_BACK_KEY, true)
    }

    override fun initEvent() {
        dataBinding?.titleBar?.setPageBack {}
        dataBinding?.lockView?.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
            }

            // Called with the drawn pattern once the gesture ends
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                when (mode) {
                    MODE_UNLOCK_KEY -> {
                        // List equality also compares element order, so [0,1,2,5] does not match a
                        // stored [0,1,5,2].
                        if (hitIndexList == AppSettings.unlockPassword) {
                            mode = MODE_UNLOCK_SUCCESS_KEY
                        } else {
                            mode = MODE_UNLOCK_ERROR_KEY
                            view.updateStatus(true)
                        }
                    }

                    MODE_SET_KEY, MODE_SET_NEW_KEY -> {
                        // Patterns shorter than four cells are rejected in both set steps. For
                        // example, three cells [0,1,2] give MODE_SET_ERROR_01, which onClear turns
                        // back into MODE_SET_KEY.
                        if (hitIndexList.size < 4) {
                            mode = MODE_SET_ERROR_01_KEY
                            view.updateStatus(true)
                        } else {
                            // Copies the drawn pattern through a JSON round trip
                            val json = GsonFactory.toJsonOrNull(hitIndexList)
                            // If serialization returns null or parsing throws, result stays null.
                            // Pattern then becomes null, the following confirming draw can never
                            // equal it, and that draw ends in MODE_SET_ERROR_02.
                            var result: Any? = null
                            if (json != null) {
                                try {
                                    // The token subclass supplies the generic List<Int> type,
                                    // which Gson cannot read from a plain class literal.
                                    val type = PatternIndexListToken().type
                                    result = GsonFactory.getGson().fromJson(json, type)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            pattern = result as List<Int>?
                            mode = MODE_SET_AGAIN_KEY
                        }
                    }

                    MODE_SET_AGAIN_KEY -> {
                        if (hitIndexList.size < 4) {
                            mode = MODE_SET_ERROR_01_KEY
                            view.updateStatus(true)
                        } else if (pattern == hitIndexList) {
                            mode = MODE_SET_SUCCESS_KEY
                            AppSettings.unlockPassword = pattern
                        } else {
                            mode = MODE_SET_ERROR_02_KEY
                            view.updateStatus(true)
                        }
                    }
                }

                updateView()
            }

            // Called when the drawn pattern is cleared from the view
            override fun onClear(view: PatternLockerView) {
                // Runs after onComplete's result is shown and resolves the result modes. Success
                // modes leave the screen, error modes return to the matching input step, and input
                // modes are left as they are.
                when (mode) {
                    MODE_UNLOCK_SUCCESS_KEY -> {
                        // Without a back bar the screen returns to its caller; with one, it
                        // navigates using the safeFragment and unlockFragment ids.
                        if (!isShowBack) {
                            navigateUp()
                        } else {
                            navigate(
                                R.id.safeFragment,
                                R.id.unlockFragment,
                                true
                            )
                        }
                    }

                    MODE_SET_SUCCESS_KEY -> {
                        navigateUp()
                    }

                    MODE_UNLOCK_ERROR_KEY -> {
                        mode = MODE_UNLOCK_KEY
                    }

                    MODE_SET_ERROR_01_KEY -> {
                        mode = MODE_SET_KEY
                    }

                    MODE_SET_ERROR_02_KEY -> {
                        // A failed confirmation restarts at MODE_SET_NEW when
                        // AppState.hasEnoughItems() is true, which shows the clear button,
                        // otherwise at MODE_SET_KEY. The first drawing in pattern is kept until
                        // the next set step overwrites it.
                        mode = if (AppState.hasEnoughItems()) MODE_SET_NEW_KEY else MODE_SET_KEY
                    }
                }

                updateView()
            }
        })

        dataBinding?.cleanText?.setOnSingleClickListener {
            // Stores an empty list as the password and leaves without drawing a pattern.
            AppSettings.unlockPassword = emptyList()
            navigateUp()
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)

        dataBinding?.lockView?.apply {
            // Gives the locker the app's own views for idle cells, hit cells and the connecting
            // line.
            setNormalCellView(NormalCellView())
            setHitCellView(HitCellView())
            setLinkedLineView(LinkedLineView())
        }

        // The same AppState.hasEnoughItems() check as in onClear chooses between checking the
        // stored pattern and setting one; updateView then shows the first title.
        this.mode = if (AppState.hasEnoughItems()) MODE_UNLOCK_KEY else MODE_SET_KEY
        updateView()
    }

    override fun initData() {
    }

    override fun isLazyLoad() = true

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_unlock)
    }
}
