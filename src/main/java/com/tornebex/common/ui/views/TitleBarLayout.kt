/*
 * Builds a title bar from XML attributes: a status-bar spacer, a title row with a left icon, title
 * text, right icon and right text, and an optional bottom divider line. The constructor inflates
 * the binding, adds its root, reads every styled attribute once in a fixed order and then recycles
 * the array. Dimension attributes use -1 as a "not set" marker, so the inflated layout's own
 * values stay unless the attribute overrides them. The row's children are configured only when the
 * row is visible. The public setters and click helpers run after construction, so anything they
 * set overrides what the attributes applied.
 */
package com.tornebex.common.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.tornebex.common.R
import com.tornebex.common.databinding.ViewTitleBarLayoutBinding
import com.tornebex.common.ext.adaptPxToInt
import com.tornebex.common.ext.getColor
import com.tornebex.common.ext.statusBarHeight
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.setBold
import com.tornebex.common.ext.setTextSizeCompat
import com.welsalix.databinding.delegate.inflateBinding
import click.setOnSingleClickListener

class TitleBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Private codes for the integer values of the bar-visibility and title-gravity attributes;
     * they are compared with what getInt/getInteger return.
     */
    companion object {
        private const val BAR_HIDDEN = 0
        private const val BAR_STATUS_ONLY = 1
        private const val BAR_TITLE_ONLY = 2

        private const val GRAVITY_START = 1
        private const val GRAVITY_END = 2
        private const val GRAVITY_TOP = 3
        private const val GRAVITY_BOTTOM = 4
        private const val GRAVITY_CENTER = 5
        private const val GRAVITY_CENTER_HORIZONTAL = 6
        private const val GRAVITY_CENTER_VERTICAL = 7
    }

    /**
     * Inflated on first access, which is the addView call in init; the !! throws if inflateBinding
     * returns null.
     */
    private val binding: ViewTitleBarLayoutBinding by lazy {
        R.layout.view_title_bar_layout.inflateBinding<ViewTitleBarLayoutBinding>()!!
    }

    init {
        // The root is added before any attribute is applied, so the children already exist and
        // carry layout params that the code below mutates and reassigns.
        addView(binding.root)

        // The typed array is shared by every step below and must stay open until recycle() at the
        // end of init.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout)

        // statusBar
        val visibleViewBar = styledAttrs.getInt(R.styleable.TitleBarLayout_tbl_visibleViewBar, 0)

        binding.statusBar.apply {
            // With the default 0 both bars show, 1 keeps only this spacer and 2 keeps only the
            // title row; any other value hides both. For example, 2 makes this false and the
            // spacer GONE.
            val isVisible = visibleViewBar == BAR_HIDDEN || visibleViewBar == BAR_STATUS_ONLY
            visibility = if (isVisible) View.VISIBLE else View.GONE

            if (isVisible) {
                layoutParams = layoutParams.apply {
                    // Sizes the spacer to the system status bar height, and only when it is
                    // visible.
                    height = context.statusBarHeight
                }

                val statusBarColorId = R.styleable.TitleBarLayout_tbl_statusBarColor
                // The hasValue guard keeps the layout's background when no colour is given, so the
                // WHITE fallback is never used here.
                if (styledAttrs.hasValue(statusBarColorId)) {
                    setBackgroundColor(styledAttrs.getColor(statusBarColorId, Color.WHITE))
                }
            }
        }

        // titleBar
        binding.titleBarFlTitleBar.apply {
            val isVisible = visibleViewBar == BAR_HIDDEN || visibleViewBar == BAR_TITLE_ONLY
            visibility = if (isVisible) View.VISIBLE else View.GONE

            if (isVisible) {
                val titleBarColorId = R.styleable.TitleBarLayout_tbl_titleBarColor
                if (styledAttrs.hasValue(titleBarColorId)) {
                    setBackgroundColor(styledAttrs.getColor(titleBarColorId, Color.WHITE))
                }

                // An absent height attribute returns -1 and leaves the inflated height unchanged.
                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_titleBarHeight, -1
                ).takeIf {
                    it != -1
                }?.let { h ->
                    layoutParams = layoutParams.apply {
                        height = h
                    }
                }
            }
        }

        // titleContent
        binding.titleBarFlTitleBar.takeIf(View::isVisible)?.run {
            // ivLeft
            binding.titleBarIvLeft.apply {
                // Visible unless the attribute is false.
                val visible = styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_ivLeftVisible, true)
                this.visibility = if (visible) View.VISIBLE else View.GONE

                val ivLeftIconId = R.styleable.TitleBarLayout_tbl_ivLeftIcon
                // Without an icon attribute nothing is loaded and the layout's own drawable stays;
                // width and height fall back to 0 when not given and are passed to override as
                // read.
                styledAttrs.getResourceId(ivLeftIconId, -1).takeIf {
                    it != -1
                }?.let {
                    val width = styledAttrs.getDimensionPixelSize(R.styleable.TitleBarLayout_tbl_ivLeftWidth, 0)
                    val height = styledAttrs.getDimensionPixelSize(R.styleable.TitleBarLayout_tbl_ivLeftHeight, 0)
                    loadImage(it) {
                        options { override(width, height) }
                    }
                }

                val ivLeftColorId = R.styleable.TitleBarLayout_tbl_ivLeftColor
                if (styledAttrs.hasValue(ivLeftColorId)) {
                    // The tint is applied as a colour filter only when the attribute exists.
                    setColorFilter(styledAttrs.getColor(ivLeftColorId, Color.WHITE))
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivLeftMarginStart, -1
                ).takeIf { it != -1 }?.let {
                    (layoutParams as? MarginLayoutParams)?.apply {
                        marginStart = it
                        layoutParams = this
                    }
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivLeftPaddingLeft, -1
                ).takeIf { it != -1 }?.let {
                    // Each padding call rebuilds all four sides from the current values, so the
                    // later right-padding call keeps the left padding set here; for example left 8
                    // then right 12 gives padding (8, top, 12, bottom).
                    setPadding(it, paddingTop, paddingRight, paddingBottom)
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivLeftPaddingRight, -1
                ).takeIf { it != -1 }?.let {
                    setPadding(paddingLeft, paddingTop, it, paddingBottom)
                }
            }

            // tvTitle
            binding.titleBarTvTitle.apply {
                visibility = if (styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_tvTitleVisible, true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val tvTitleId = R.styleable.TitleBarLayout_tbl_tvTitle
                if (styledAttrs.hasValue(tvTitleId)) {
                    // Text is replaced only when the attribute exists, so the layout's own text
                    // stays otherwise.
                    text = styledAttrs.getString(tvTitleId)
                }

                val tvTitleColorId = R.styleable.TitleBarLayout_tbl_tvTitleColor
                if (styledAttrs.hasValue(tvTitleColorId)) {
                    setTextColor(styledAttrs.getColor(tvTitleColorId, Color.WHITE))
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvTitleSize, -1
                ).takeIf { it != -1 }?.let {
                    // The pixel size is passed on as a float.
                    setTextSizeCompat(it.toFloat())
                }

                // Bold is applied on every inflation; an absent attribute turns it off.
                setBold(styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_tvTitleBold, false))

                val tvTitleGravity = styledAttrs.getInteger(
                    R.styleable.TitleBarLayout_tbl_tvTitleGravity, GRAVITY_CENTER
                )

                (layoutParams as FrameLayout.LayoutParams).apply {
                    // Maps the attribute code to a Gravity constant; for example 6 gives
                    // CENTER_HORIZONTAL, and the default 5 or any unknown code gives CENTER.
                    gravity = when (tvTitleGravity) {
                        GRAVITY_START -> Gravity.START
                        GRAVITY_END -> Gravity.END
                        GRAVITY_TOP -> Gravity.TOP
                        GRAVITY_BOTTOM -> Gravity.BOTTOM
                        GRAVITY_CENTER -> Gravity.CENTER
                        GRAVITY_CENTER_HORIZONTAL -> Gravity.CENTER_HORIZONTAL
                        GRAVITY_CENTER_VERTICAL -> Gravity.CENTER_VERTICAL
                        else -> Gravity.CENTER
                    }
                    layoutParams = this
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvTitleMarginStart, -1
                ).takeIf { it != -1 }?.let {
                    (layoutParams as? MarginLayoutParams)?.apply {
                        marginStart = it
                        layoutParams = this
                    }
                }
            }

            // ivRight
            binding.titleBarIvRight.apply {
                visibility = if (styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_ivRightVisible, true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val ivRightIconId = R.styleable.TitleBarLayout_tbl_ivRightIcon
                // Same handling as the left icon: load only when an icon resource is given, sized
                // by the right width and height, which default to 0.
                styledAttrs.getResourceId(ivRightIconId, -1).takeIf {
                    it != -1
                }?.let {
                    val width = styledAttrs.getDimensionPixelSize(R.styleable.TitleBarLayout_tbl_ivRightWidth, 0)
                    val height = styledAttrs.getDimensionPixelSize(R.styleable.TitleBarLayout_tbl_ivRightHeight, 0)
                    loadImage(it) {
                        options { override(width, height) }
                    }
                }

                val ivRightColorId = R.styleable.TitleBarLayout_tbl_ivRightColor
                if (styledAttrs.hasValue(ivRightColorId)) {
                    setColorFilter(styledAttrs.getColor(ivRightColorId, Color.WHITE))
                }

                // Margin end for the right icon, skipped when absent or when the params are not
                // margin params.
                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivRightMarginEnd, -1
                ).takeIf { it != -1 }?.let {
                    (layoutParams as? MarginLayoutParams)?.apply {
                        marginEnd = it
                        layoutParams = this
                    }
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivRightPaddingLeft, -1
                ).takeIf { it != -1 }?.let {
                    // As with the left icon, the right-padding call below keeps this left value
                    // because it reads paddingLeft back.
                    setPadding(it, paddingTop, paddingRight, paddingBottom)
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_ivRightPaddingRight, -1
                ).takeIf { it != -1 }?.let {
                    setPadding(paddingLeft, paddingTop, it, paddingBottom)
                }
            }

            // tvRight
            binding.titleBarTvRight.apply {
                // Right text is visible by default and, like the title, keeps the layout's text
                // and colour unless the attributes give them.
                visibility = if (styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_tvRightVisible, true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val tvRightId = R.styleable.TitleBarLayout_tbl_tvRight
                if (styledAttrs.hasValue(tvRightId)) {
                    text = styledAttrs.getString(tvRightId)
                }

                val tvRightColorId = R.styleable.TitleBarLayout_tbl_tvRightColor
                if (styledAttrs.hasValue(tvRightColorId)) {
                    setTextColor(styledAttrs.getColor(tvRightColorId, Color.WHITE))
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvRightSize, -1
                ).takeIf { it != -1 }?.let {
                    setTextSizeCompat(it.toFloat())
                }

                // Bold is off unless the attribute is true.
                setBold(styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_tvRightBold, false))

                // Margin end for the right text, applied only through MarginLayoutParams.
                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvRightMarginEnd, -1
                ).takeIf { it != -1 }?.let {
                    (layoutParams as? MarginLayoutParams)?.apply {
                        marginEnd = it
                        layoutParams = this
                    }
                }

                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvRightPaddingLeft, -1
                ).takeIf { it != -1 }?.let {
                    setPadding(it, paddingTop, paddingRight, paddingBottom)
                }

                // Reads paddingLeft after the call above, so both sides combine.
                styledAttrs.getDimensionPixelSize(
                    R.styleable.TitleBarLayout_tbl_tvRightPaddingRight, -1
                ).takeIf { it != -1 }?.let {
                    setPadding(paddingLeft, paddingTop, it, paddingBottom)
                }
            }
        }

        // lineBot
        binding.lineBot.apply {
            // Hidden unless the attribute is true.
            visibility = if (styledAttrs.getBoolean(R.styleable.TitleBarLayout_tbl_lineBotVisible, false)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Unlike the other colours there is no hasValue guard: the divider always gets a
            // background, falling back to the library colour resource.
            setBackgroundColor(
                styledAttrs.getColor(R.styleable.TitleBarLayout_tbl_lineBotColor, getColor(R.color.color_f2f2f2))
            )

            // The default thickness comes from adaptPxToInt and is used only when no height
            // attribute is given.
            val defaultHeight = 1.adaptPxToInt()
            val lineBotHeight = styledAttrs.getDimensionPixelSize(
                R.styleable.TitleBarLayout_tbl_lineBotHeight, defaultHeight
            )
            // The params are changed in place and then reassigned so the new height takes effect.
            layoutParams.apply {
                height = lineBotHeight
            }.let { layoutParams = it }
        }

        // Must stay last; no attribute can be read from the array after it is recycled.
        styledAttrs.recycle()
    }

    /**
     * Runs the block with the left icon as receiver, so callers can change any of its properties
     * after the XML attributes were applied.
     */
    fun setIvLeft(block: AppCompatImageView.() -> Unit) {
        block.invoke(binding.titleBarIvLeft)
    }

    /**
     * Registers the click through setOnSingleClickListener and hands the clicked view to the
     * callback.
     */
    fun setIvLeftClick(onClick: (ivLeft: View) -> Unit) {
        binding.titleBarIvLeft.setOnSingleClickListener { onClick(it) }
    }

    /**
     * Same as setIvLeft, for the right icon.
     */
    fun setIvRight(block: AppCompatImageView.() -> Unit) {
        block.invoke(binding.titleBarIvRight)
    }

    /**
     * Click callback for the right icon, registered the same way as the left one.
     */
    fun setIvRightClick(onClick: (ivRight: View) -> Unit) {
        binding.titleBarIvRight.setOnSingleClickListener { onClick(it) }
    }

    /**
     * Gives callers the right text view as receiver, for example to change its text after
     * inflation.
     */
    fun setTvRight(block: AppCompatTextView.() -> Unit) {
        block.invoke(binding.titleBarTvRight)
    }

    /**
     * Click callback for the right text view.
     */
    fun setTvRightClick(onClick: (tvRight: View) -> Unit) {
        binding.titleBarTvRight.setOnSingleClickListener { onClick(it) }
    }

    /**
     * Runs the block on the title text view. It exposes no click helper, unlike the other three
     * views.
     */
    fun setTvTitle(block: AppCompatTextView.() -> Unit) {
        block.invoke(binding.titleBarTvTitle)
    }
}
