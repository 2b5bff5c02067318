/*
 * Helpers shared by the Robolectric screen tests. app, prefs and db reach the running
 * application's own DatabaseModule, so rows a test writes are the rows the screens read. openTab
 * launches MainActivity with the first_app_launch flag set, selects a bottom-navigation tab and
 * idles. waitFor polls while it advances the main looper, because the screens load on background
 * threads. offMain runs database writes on a separate thread and joins it before returning.
 */
package com.ralvodor.waterbalance

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.view.ViewGroup
import com.contrarywind.view.WheelView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.application.WaterReminderApp
import com.ralvodor.waterbalance.database.AppDatabase
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.screen.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/** Helpers of the screen tests: the app after its first run, on one tab. */
object Screens {

    /**
     * These are getters, so each access reads again from the current application.
     */
    val app get() = RuntimeEnvironment.getApplication() as WaterReminderApp

    val prefs get() = PreferenceHelper.defaultPrefs(app)

    val db: AppDatabase get() = app.databaseModule.provideDatabase(app)

    /** Room refuses the main thread, which is the test's. */
    fun offMain(block: () -> Unit) = thread { block() }.join()

    fun openTab(tabId: Int): MainActivity {
        // commit writes synchronously, so the flag is in place before the activity is built.
        prefs.edit().putBoolean("first_app_launch", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tabId
        idle()
        return activity
    }

    /** Runs the main looper, fragment animations included. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Polls every 20 ms and idles the looper between checks so results posted to the main thread
     * get delivered. It throws IllegalStateException "timed out" after 30 seconds.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Opens the picker from the view, turns its wheels to the items and presses done. */
    fun pick(view: View, vararg items: Int) {
        view.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<WheelView>()
        // Walks the tree depth first, so wheels are collected in view order.
        fun collect(v: View) {
            if (v is WheelView) wheels.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(dialog.window!!.decorView)
        // items[i] goes to the i-th wheel found. More items than wheels throws
        // IndexOutOfBoundsException.
        items.forEachIndexed { i, item -> wheels[i].currentItem = item }
        dialog.findViewById<View>(R.id.doneButton).performClick()
        idle()
    }
}
