/*
 * Drives the app under Robolectric as a run to watch, with no assertions. start sets up the
 * backend, permissions and paused frames once, then calls launch for each run. launch ticks the
 * looper in 100 ms steps and follows started activities into its own stack. It prints screen
 * changes from describe and works through the shared taps list. describe names screens from their
 * layouts and dialogs, while find and withText turn a tap name into a clickable view.
 */
package com.tornebex.battery.live

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import apiurl.ApiUrlResolver
import backend.BackendServer
import com.tornebex.battery.live.ui.activities.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The README's start: does the Android host's part and no more. It starts the backend replacement,
 * points the app at it, starts the Application and the launcher activity, starts each activity the
 * app asks for, runs the main looper, and prints each screen the app reaches. The user's part is
 * given on the command line: `-Dstart.ads=0|1` (the backend's ad switch), `-Dstart.tap=a,b` (views
 * to tap in turn, each by id name or shown text, a second after it shows), `-Dstart.runs=N` (launches
 * in one process), `-Dstart.seconds=S` (how long each launch runs). As on a device, the looper's clock
 * keeps to the wall clock and animation frames follow it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = BackendServer.start(0)
        // A non-numeric value throws here, before any run starts.
        System.getProperty("start.ads")?.let { server.setAdShow(it.toInt()) }
        ApiUrlResolver.baseUrl = server.baseUrl()
        println("backend: ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // The user's answer to the permission request, which Robolectric never gives.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ShadowChoreographer.setPaused(true)
        // Blank entries are dropped but the others are not trimmed: "a,,b" gives [a, b], while "a,
        // b" keeps " b" with its space. The list is shared by all runs, so a tap used up in one
        // run is not repeated in the next.
        val taps = System.getProperty("start.tap", "").split(',').filter { it.isNotBlank() }.toMutableList()
        repeat(Integer.getInteger("start.runs", 1)) { run ->
            println("run ${run + 1}")
            launch(app, taps, Integer.getInteger("start.seconds", 10))
        }
        server.stop()
    }

    private fun launch(app: Application, taps: MutableList<String>, seconds: Int) {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LaunchActivity::class.java)
        val activities = mutableListOf<Activity>(Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get())
        var last = describe(activities[0]).also { println("screen: $it") }
        var shown: Pair<View, Long>? = null
        // Each tick covers 100 ms, so the default 10 seconds gives 100 ticks.
        repeat(seconds * 10) {
            val tick = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Sleeps what is left of the 100 ms so looper time and wall time advance together;
            // maxOf keeps the sleep from going negative when idling took longer.
            Thread.sleep(maxOf(0, tick + 100 - System.currentTimeMillis()))
            // Takes one started intent per tick; a second one started in the same tick waits for
            // the next tick. The intent must name its component, whose class is loaded by name as
            // an Activity.
            shadowOf(app).nextStartedActivity?.let { intent ->
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activities += Robolectric.buildActivity(cls, intent).setup().get()
            }
            // The newest activity that is not finishing is on top; when none is left, the launch
            // ends at once, without the cleanup at its end.
            val top = activities.lastOrNull { !it.isFinishing } ?: return println("screen: (app closed)")
            val screen = describe(top)
            if (screen != last) println("screen: $screen").also { last = screen }
            // A user taps a view a second after it shows.
            val view = taps.firstOrNull()?.let { find(top, it) }
            // A new or changed target restarts the one-second wait from now, and the same view
            // seen again is clicked once a second has passed. The tap is used up only when
            // performClick reports a handled click, so an unhandled one is tried again on every
            // tick.
            if (view == null || view !== shown?.first) shown = view?.let { it to System.currentTimeMillis() }
            else if (System.currentTimeMillis() - shown!!.second >= 1000 && view.performClick()) println("tap: ${taps.removeAt(0)}")
        }
        // Finishes whatever is still open and runs the work this posts before the next run begins.
        activities.filter { !it.isFinishing }.forEach { it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Joins the class name, the nav destination's resource name, the shown layouts and each
     * showing dialog's layouts with " / ", dropping empty parts. An activity with no bindings and
     * no nav host prints only its class name.
     */
    private fun describe(activity: Activity): String {
        val parts = mutableListOf(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            nav?.navController?.currentDestination?.let { parts += activity.resources.getResourceEntryName(it.id) }
        }
        parts += layouts(activity.window.decorView).joinToString(", ")
        if (activity is FragmentActivity) {
            // dialogs returns only fragments whose dialog is showing, so the dialog and its window
            // are present here.
            dialogs(activity.supportFragmentManager).forEach { d -> parts += "dialog " + layouts(d.dialog!!.window!!.decorView).joinToString(", ") }
        }
        return parts.filter { it.isNotEmpty() }.joinToString(" / ")
    }

    /** The shown data-binding layouts under [view], named by their binding classes. */
    private fun layouts(view: View): List<String> {
        // A hidden view prunes its whole subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        // Impl is removed before Binding, so ItemHomeBindingImpl becomes ItemHome.
        val own = DataBindingUtil.getBinding<ViewDataBinding>(view)?.javaClass?.simpleName?.removeSuffix("Impl")?.removeSuffix("Binding")
        // Depth-first, each parent before its children, children in order.
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { layouts(g.getChildAt(it)) } } ?: emptyList()
        return listOfNotNull(own) + children
    }

    /**
     * Recurses into every fragment's child manager, so dialogs shown by nested fragments are
     * counted too.
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    /**
     * The shown view named [name], by id name or by shown text, in the activity or in a shown dialog:
     * the nearest clickable view at or above it (a tile's label gives its row).
     */
    private fun find(activity: Activity, name: String): View? {
        // getIdentifier returns 0 for an unknown name, which leaves only the text match.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val roots = mutableListOf<View>(activity.window.decorView)
        if (activity is FragmentActivity) dialogs(activity.supportFragmentManager).mapNotNullTo(roots) { it.dialog?.window?.decorView }
        // Roots are tried in order, the activity window first. Within a root a shown view with the
        // id wins over a text match, and a hidden one falls back to text.
        var view = roots.firstNotNullOfOrNull { root ->
            (if (id != 0) root.findViewById<View>(id)?.takeIf(View::isShown) else null) ?: withText(root, name)
        } ?: return null
        // Climbs parents until a clickable view; reaching a parent that is not a View gives null.
        while (!view.isClickable) view = view.parent as? View ?: return null
        return view
    }

    /**
     * Matches the whole text exactly, depth-first; isShown also fails when any ancestor is hidden.
     */
    private fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
