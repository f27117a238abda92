/*
 * Tests BaseFlyActivity, BaseFlyFragment and their helpers through small subclasses that log each
 * hook into calls. host builds a HostActivity with a chosen layout, gate result and intent. Each
 * test then checks the logged order or the state left behind: lazy data loading, back-press
 * handoff, the loading dialog, HandlerAction's posts, EventLiveData delivery and
 * BaseFlyDialogFragment's callbacks.
 */
package com.welsalix.fly.base

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemHomeBinding
import com.welsalix.databinding.delegate.activityViewBindingsNull
import com.welsalix.databinding.delegate.fragmentViewBindingsNull
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogManager
import com.welsalix.fly.base.dialog.DialogContent
import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper
import com.welsalix.fly.callback.EventLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseFlyPagesTest {

    class HostActivity : BaseFlyActivity() {
        val calls = mutableListOf<String>()
        var layout = 0
        /**
         * What beforeSetUp returns; false is expected to stop setup right after that hook, as the
         * gate test shows.
         */
        var proceed = true
        /**
         * A nullable binding; with item_home as the layout it is expected to wrap the activity's
         * own views.
         */
        val binding by activityViewBindingsNull<ItemHomeBinding>()
        override fun getBindingConfig() = DataBindingConfig(layout)
        override fun beforeSetUp(savedInstanceState: Bundle?) = proceed.also { calls += "beforeSetUp" }
        /**
         * none is getString's fallback; the first test expects args:Web from its title extra.
         */
        override fun readArguments(arguments: Bundle?) { calls += "args:" + getString("title", "none") }
        override fun initView(view: View?) { calls += "view:" + (view != null) }
        override fun doBusiness() { calls += "business" }
        override fun onBackPressedAction() { calls += "back" }
    }

    class LazyPage : BaseFlyFragment() {
        val calls = mutableListOf<String>()
        val binding by fragmentViewBindingsNull<ItemHomeBinding>()
        override fun getDataBindingConfig() = DataBindingConfig(R.layout.item_home)
        /**
         * Lazy loading keeps initData back until the page is first shown, as the lazy-page test
         * checks.
         */
        override fun isLazyLoad() = true
        override fun initView(view: View?) { calls += "view" }
        override fun initData() { calls += "data" }
        override fun onFragmentPause() { calls += "pause" }
        override fun onBackPressed() = false.also { calls += "back" }
    }

    /**
     * Theme, layout and gate go on the instance before setup(), because setup runs onCreate and
     * with it the hooks that read them.
     */
    private fun host(layout: Int = 0, proceed: Boolean = true, intent: Intent? = null) =
        Robolectric.buildActivity(HostActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            get().layout = layout
            get().proceed = proceed
        }.setup().get()

    @Test
    fun activityIsBuiltFromItsConfigAndRunsItsHooksInOrder() {
        val activity = host(R.layout.item_home, intent = Intent().putExtra("title", "Web"))

        assertEquals(listOf("beforeSetUp", "args:Web", "view:true", "business"), activity.calls)
        // assertSame proves the binding's nameText is the very view found by home_tvName, not a
        // second inflation.
        assertSame(activity.findViewById(R.id.home_tvName), activity.binding!!.nameText)
    }

    @Test
    fun activityWhoseGateRefusesSkipsItsSetUp() {
        assertEquals(listOf("beforeSetUp"), host(proceed = false).calls)
    }

    @Test
    fun lazyPageLoadsDataOnlyOnceVisibleAndPausesWhenHidden() {
        val activity = host()
        val page = LazyPage()
        // Added already hidden, the lazy page gets its view and binding but no data yet.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).hide(page).commitNow()
        assertEquals(listOf("view"), page.calls)
        assertNotNull(page.binding)

        // Showing and then hiding again runs initData once, then onFragmentPause on the hide.
        activity.supportFragmentManager.beginTransaction().show(page).commitNow()
        activity.supportFragmentManager.beginTransaction().hide(page).commitNow()
        assertEquals(listOf("view", "data", "pause"), page.calls)
    }

    @Test
    fun backPressThePageDeclinesGoesToTheActivity() {
        val activity = host()
        val page = LazyPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The dispatcher offers the press to the page first; its onBackPressed returns false, so
        // the activity's onBackPressedAction runs after.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("back", page.calls.last())
        assertEquals("back", activity.calls.last())
    }

    @Test
    fun loadingDialogShowsOverTheTopActivityUntilDismissed() {
        val activity = host()
        // show takes no activity; the test expects it to add a dialog fragment to the top
        // activity.
        LoadingDialogHelper.show()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.fragments.single()
        LoadingDialogHelper.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Once dismissed, the fragment may be mid-removal or already gone, so either state passes.
        assertTrue(shown.isRemoving || !shown.isAdded)
    }

    @Test
    fun removeAllCallbacksDropsOnlyTheCallersOwnPosts() {
        val ran = mutableListOf<String>()
        // Both posts go to the main looper; removeAllCallbacks on first must leave second's
        // runnable queued, and 200 ms of fake time then runs it.
        val first = object : HandlerAction {}
        val second = object : HandlerAction {}
        first.postDelayed({ ran += "first" }, 100)
        second.postDelayed({ ran += "second" }, 100)
        first.removeAllCallbacks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("second"), ran)
    }

    @Test
    fun eventObserverGetsOnlyValuesSetAfterItStarted() {
        val event = EventLiveData<Int>()
        event.value = 1
        val seen = mutableListOf<Int>()
        // The 1 set before observing is not delivered, unlike plain LiveData, which hands a new
        // observer its latest value.
        event.observeForever(Observer { seen += it })
        event.value = 2
        assertEquals(listOf(2), seen)
    }

    @Test
    fun dialogShowsItsContentAndReportsItsDismissal() {
        val activity = host()
        val calls = mutableListOf<String>()
        val dialog = BaseFlyDialogFragment().setup(activity, object : DialogContent {
            override fun getLayoutId() = R.layout.item_home
            override fun getStyleId() = 0
            // initView receives the inflated item_home, so finding home_ivIcon proves the content
            // layout was bound.
            override fun initView(dialog: BaseFlyDialogFragment, contentView: View) { calls += "bind:" + (contentView.findViewById<View>(R.id.home_ivIcon) != null) }
            override fun onDismiss(dialog: BaseFlyDialogFragment) { calls += "dismissed" }
        })
        DialogManager.show(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        DialogManager.dismiss(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("bind:true", "dismissed"), calls)
    }
}
