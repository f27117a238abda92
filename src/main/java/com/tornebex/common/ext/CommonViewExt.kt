/*
 * Helpers for Android views: making a view the sole child of a container, one-shot layout
 * callbacks, margin and text tweaks, and one-call setup of RecyclerView, ViewPager2 and a
 * title-bar back button. Most builders return the receiver so calls chain, and a LayoutManager
 * offset helper derives horizontal scroll distance.
 */
package com.tornebex.common.ext

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tornebex.common.ui.views.CustomDivider
import com.tornebex.common.ui.views.TitleBarLayout
import com.welsalix.fly.base.BaseFlyActivity
import com.welsalix.fly.base.BaseFlyFragment
import click.setOnSingleClickListener

/**
 * 添加子view，如果已经存在父布局，移除子view，并在布局的所有子view中，移除父布局包含的所有子view
 */
fun ViewGroup?.addViewIfAbsent(view: View?, params: ViewGroup.LayoutParams? = null) {
    val group = this
    // Does nothing when either side is null or the view is already a direct child, so repeated
    // calls leave the layout untouched.
    if (view == null || group == null || group.indexOfChild(view) != -1) return
    // Clearing first makes the new view the only child; detaching it from an old parent is needed
    // because addView throws for a view that still has one.
    group.removeChildrenIfAny()
    view.removeFromParent()
    if (params != null) {
        group.addView(view, params)
    } else {
        group.addView(view)
    }
}

/**
 * 移除父布局的所有子view
 */
fun ViewGroup?.removeChildrenIfAny() {
    if (this == null || childCount == 0) return
    removeAllViews()
}

/**
 * 移除子view的父布局
 */
fun View?.removeFromParent() {
    if (this == null) return
    val parent = this.parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}

/**
 * 在下一次全局布局完成后回调一次
 */
fun View.doOnGlobalLayout(onGlobalLayoutListener: () -> Unit) {
    val observer = viewTreeObserver
    // A dead observer cannot take listeners, so the callback would never run.
    if (!observer.isAlive) return
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Fetched again because the observer from registration may no longer be alive;
            // removing before invoking keeps the callback to one run.
            val observer = viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            }
            onGlobalLayoutListener()
        }
    })
}

/**
 *设置更新 LayoutParams
 *
 * @receiver View
 * @param block 需要修改的外间距参数
 */
fun View.updateMarginParams(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val layoutParams = this.layoutParams
    // Other params leave block unrun; reassigning the same object makes the view request a new
    // layout so the change applies.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.block()
        this.layoutParams = layoutParams
    }
}

/**
 * 设置是否以粗体显示
 *
 * @receiver T
 * @param isBold Boolean
 * @return T
 */
fun <T : TextView> T.setBold(isBold: Boolean = true): T {
    typeface = Typeface.defaultFromStyle(
        if (isBold) Typeface.BOLD else Typeface.NORMAL
    )
    return this
}

/**
 * 设置字体大小兼容
 *
 * @receiver T : TextView?
 * @param textSize Float      字体大小
 * @param unit Int            单位
 * @return T
 */
fun <T : TextView> T.setTextSizeCompat(
    textSize: Float,
    unit: Int = TypedValue.COMPLEX_UNIT_PX
): T {
    setTextSize(unit, textSize)
    return this
}

fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    adapter: RecyclerView.Adapter<*>,
    divider: RecyclerView.ItemDecoration = CustomDivider(),
    isScrollEnabled: Boolean = true,
    hasFixedSize: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    addItemDecoration(divider)
    this.setHasFixedSize(hasFixedSize)
    this.adapter = adapter

    // Disabling scrolling only turns off nested scrolling and focusability.
    if (!isScrollEnabled) {
        isNestedScrollingEnabled = false
        isFocusable = false
    }
    return this
}

/**
 * 设置返回按钮，默认条件下，点击后返回上一页面
 *
 * @param isNavigateUp Boolean 点击后是否返回上一页面
 * @param onClick Function0<Unit> 点击返回后的接口回调
 */
fun TitleBarLayout.setPageBack(
    isNavigateUp: Boolean = true,
    onClick: () -> Unit = {}
) {
    setIvLeft {
        setOnSingleClickListener {
            // The caller's callback runs before navigating up; findNavController searches upward
            // from the view for its navigation host and throws if none exists.
            onClick()
            if (isNavigateUp) {
                Navigation.findNavController(this).navigateUp()
            }
        }
    }
}

/**
 * 根据ViewPager2生成容器对象
 */
fun ViewPager2.setupViewPager(
    fragment: Fragment,
    fragmentList: List<Fragment>,
    offscreenPageLimit: Int = fragmentList.size,
    userInputEnabled: Boolean = false,
    block: (ViewPager2.() -> Unit) = {}
): ViewPager2 {
    this.isUserInputEnabled = userInputEnabled

    // ViewPager2 rejects limits below 1 other than its default marker, so 0, the default for an
    // empty list, is skipped.
    if (offscreenPageLimit > 0) {
        this.offscreenPageLimit = offscreenPageLimit
    }
    this.adapter = object : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int) = fragmentList[position]

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }
    // Runs after the adapter is attached, so it can select pages.
    block()
    return this
}

/**
 * 计算 RecyclerView 的第一个 Item 的偏移量
 */
fun getFirstVisibleItemOffset(layoutManager: LinearLayoutManager): Int {
    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
    val firstVisibleChild = layoutManager.findViewByPosition(firstVisibleItem) ?: return 0
    val itemWidth = firstVisibleChild.width
    // Assuming equal item widths, this is the horizontal distance scrolled, e.g. position 2, width
    // 100, right edge 40 gives 200 - 40 + 100 = 260.
    return (firstVisibleItem) * itemWidth - firstVisibleChild.right + itemWidth
}

fun LifecycleOwner.getContext(): FragmentActivity {
    // A fragment gives its host activity; any other owner throws.
    return when (this) {
        is BaseFlyFragment -> this.requireActivity()
        is Fragment -> this.requireActivity()
        is BaseFlyActivity -> this
        is FragmentActivity -> this
        else -> throw IllegalArgumentException("owner must is Fragment or FragmentActivity")
    }
}
