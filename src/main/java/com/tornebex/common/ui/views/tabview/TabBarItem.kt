/*
 * A tab cell that shows an icon and a title inside a centred vertical LinearLayout, ordered by the
 * type attribute. init reads the XML attributes into fields before buildLayout creates and
 * arranges the child views. Selection runs setSelected, then setSelectedStatus, then
 * updateTextColor and updateIcon, which switch between the normal and selected drawable and
 * colours. The resource and colour setters change the fields and then redraw for the current
 * isSelected state.
 */
package com.tornebex.common.ui.views.tabview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.tornebex.common.R
import com.tornebex.common.ext.adaptPxToInt
import com.tornebex.common.ext.loadDrawableRes

class TabBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_ICON_TOP = 0
        const val TYPE_TEXT_TOP = 1
        const val TYPE_ICON_ONLY = 2
        const val TYPE_TEXT_ONLY = 3
    }

    private var iconView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null

    /**
     * -1 means no drawable resource; both icon resources keep this value unless an attribute or
     * setIconResources supplies one.
     */
    private var normalIconRes: Int = -1
    private var selectedIconRes: Int = -1
    private var normalIconColor: Int = -1
    private var selectedIconColor: Int = -1
    /**
     * These starting values are overwritten in init by the attribute or by 12.adaptPxToInt().
     */
    private var iconWidth: Int = 12
    private var iconHeight: Int = 12
    private var text: String? = null
    private var textSize: Float = 12f
    private var normalTextColor: Int = -1
    private var selectedTextColor: Int = -1
    private var textBold = false

    private var drawablePadding = 0

    private var selected = false

    private var type = TYPE_ICON_TOP

    private var tabPosition = -1

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabBarItem)

        normalIconRes =
            typedArray.getResourceId(R.styleable.TabBarItem_tbi_iconNormal, -1)
        normalIconColor =
            typedArray.getColor(R.styleable.TabBarItem_tbi_iconNormalColor, Color.WHITE)

        selectedIconRes =
            typedArray.getResourceId(R.styleable.TabBarItem_tbi_iconSelected, -1)
        selectedIconColor =
            typedArray.getColor(R.styleable.TabBarItem_tbi_iconSelectedColor, Color.WHITE)

        iconWidth =
            typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_iconWidth, 12.adaptPxToInt())
        iconHeight =
            typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_iconHeight, 12.adaptPxToInt())

        text = typedArray.getString(R.styleable.TabBarItem_tbi_text)
        // Stored in pixels; buildLayout applies it with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        textSize =
            typedArray.getDimensionPixelSize(
                R.styleable.TabBarItem_tbi_textSize,
                12.adaptPxToInt()
            ).toFloat()

        normalTextColor =
            typedArray.getColor(R.styleable.TabBarItem_tbi_textNormalColor, Color.GRAY)
        selectedTextColor =
            typedArray.getColor(R.styleable.TabBarItem_tbi_textSelectedColor, Color.WHITE)
        textBold = typedArray.getBoolean(R.styleable.TabBarItem_tbi_textBold, false)

        drawablePadding =
            typedArray.getDimensionPixelSize(R.styleable.TabBarItem_tbi_drawablePadding, 0)

        selected = typedArray.getBoolean(R.styleable.TabBarItem_tbi_selected, false)
        type = typedArray.getInt(R.styleable.TabBarItem_tbi_type, TYPE_ICON_TOP)

        // All attribute values are copied into fields before the array is recycled, and
        // buildLayout reads only those fields.
        typedArray.recycle()

        buildLayout(context)
    }

    /**
     * Runs block on the icon view and returns this for chaining. Both views are always created, so
     * for TYPE_TEXT_ONLY the block changes an icon that is never shown.
     */
    fun configureIcon(block: AppCompatImageView.() -> Unit): TabBarItem {
        iconView?.let(block)
        return this
    }


    /**
     * An argument of -1 keeps the current resource. The icon is then reloaded for the current
     * isSelected state.
     */
    fun setIconResources(
        @DrawableRes normal: Int = -1,
        @DrawableRes selected: Int = -1
    ) {
        if (normal != -1) normalIconRes = normal
        if (selected != -1) selectedIconRes = selected
        updateIcon()
    }

    fun configureText(block: AppCompatTextView.() -> Unit): TabBarItem {
        titleView?.let(block)
        return this
    }

    fun getTabPosition(): Int = tabPosition

    fun setTextColors(
        @ColorInt normal: Int = -1,
        @ColorInt selected: Int = -1
    ) {
        if (normal != -1) normalTextColor = normal
        if (selected != -1) selectedTextColor = selected
        updateTextColor()
    }

    /**
     * setSelectedStatus runs before super, so the redraw uses the parameter, not isSelected, which
     * has not changed yet.
     */
    override fun setSelected(selected: Boolean) {
        setSelectedStatus(selected)
        super.setSelected(selected)
    }

    /**
     * Changes only the look; isSelected stays the same. A later setIconResources or setTextColors
     * redraws from isSelected and can undo this.
     */
    fun setSelectedStatus(selected: Boolean) {
        updateTextColor(selected)
        updateIcon(selected)
    }

    /**
     * Only stored here and returned by getTabPosition; it stays -1 until set.
     */
    fun setTabPosition(position: Int) {
        this.tabPosition = position
    }

    private fun buildLayout(context: Context) {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        iconView = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
            if (normalIconRes != -1) {
                loadDrawableRes(normalIconRes)
            }
        }

        titleView = AppCompatTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = this@TabBarItem.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TabBarItem.textSize)
            if (normalTextColor != -1) {
                setTextColor(normalTextColor)
            }
            if (textBold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        // The second child gets a top margin of drawablePadding, which spaces icon and text.
        // Single-child types get no margin, and a type value outside 0–3 leaves the container
        // empty.
        when (type) {
            TYPE_ICON_TOP -> {
                container.addView(iconView)
                container.addView(titleView)
                titleView?.let { textView ->
                    (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        params.topMargin = drawablePadding
                        textView.layoutParams = params
                    }
                }
            }

            TYPE_TEXT_TOP -> {
                container.addView(titleView)
                container.addView(iconView)
                iconView?.let { image ->
                    (image.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        params.topMargin = drawablePadding
                        image.layoutParams = params
                    }
                }
            }

            TYPE_ICON_ONLY -> {
                container.addView(iconView)
            }

            TYPE_TEXT_ONLY -> {
                container.addView(titleView)
            }
        }

        addView(container)
        // Applies the selected state read from XML through the overridden setSelected, so both the
        // look and the View state start out matching.
        setSelected(selected)
    }

    private fun updateIcon(status: Boolean = isSelected) {
        if (status) {
            if (selectedIconRes != -1) {
                iconView?.loadDrawableRes(selectedIconRes)
            }
            // The colour is applied as a colour filter that tints the drawable. Because init
            // defaults both icon colours to Color.WHITE, a tint is set even when no colour
            // attribute is given.
            if (selectedIconColor != -1) {
                iconView?.setColorFilter(selectedIconColor)
            }
        } else {
            if (normalIconRes != -1) {
                iconView?.loadDrawableRes(normalIconRes)
            }
            if (normalIconColor != -1) {
                iconView?.setColorFilter(normalIconColor)
            }
        }
    }

    /**
     * Unlike buildLayout, this sets the colour without checking it against -1.
     */
    private fun updateTextColor(selected: Boolean = isSelected) {
        if (selected) {
            titleView?.setTextColor(selectedTextColor)
        } else {
            titleView?.setTextColor(normalTextColor)
        }
    }
}
