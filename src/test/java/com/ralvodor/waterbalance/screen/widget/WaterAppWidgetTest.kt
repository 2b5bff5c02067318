/*
 * Drives the widget as the system would: an update broadcast, a tap on a cell, then another update
 * after the units change, checking the views that Robolectric's AppWidgetManager shadow holds for
 * widget id 7 after each step. Settings go in through the default preferences and the drink rows
 * through the database before any broadcast. Each step first waits for one text to appear and then
 * asserts the rest.
 */
package com.ralvodor.waterbalance.screen.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.application.WaterReminderApp
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The widget as the system drives it: an update broadcast and a cell tap through onReceive, the
 * views read back from AppWidgetManager.
 */
@RunWith(RobolectricTestRunner::class)
class WaterAppWidgetTest {

    private val app = RuntimeEnvironment.getApplication() as WaterReminderApp
    private val manager = AppWidgetManager.getInstance(app)

    @Test
    fun updateShowsTodayAndCellTapLogsTheRecentDrink() {
        // commit() writes synchronously, so the ml units (0) and the 2000 ml goal are stored
        // before the first update reads them.
        PreferenceHelper.defaultPrefs(app).edit().putInt("units_of_measure", 0).putInt("daily_water_rate", 2000).commit()
        val db = app.databaseModule.provideDatabase(app)
        // The seeding runs on its own thread, and that thread is joined, so every row exists
        // before the first broadcast.
        offMain {
            db.drinkDao().insertAll(listOf(Drink(1, "drink_water", basicIcon = "ic_drink_water"),
                    Drink(2, "drink_coffee", basicIcon = "ic_drink_coffee", coefficient = 0.8)))
            val today = TimeUtils.getCurrentDayTimestamp()
            // 300 ml of water plus 200 ml of coffee at coefficient 0.8 (160 ml) gives the 460
            // expected below, and 460 of 2000 is 23%.
            db.dailyDrinkDao().insert(DailyDrink(0, 1, today, 300))
            db.dailyDrinkDao().insert(DailyDrink(0, 2, today, 200))
            db.recentDrinkDao().insert(RecentDrink(0, 2, 200))
        }
        // text and view read widget id 7, so this binding must come before any read.
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, WaterAppWidget::class.java))

        send(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        waitForText(R.id.currentWaterConsumptionTextView, "460")
        assertEquals("2000", text(R.id.totalWaterConsumptionTextView))
        assertEquals("23%", text(R.id.percentWater))
        assertEquals(app.getString(R.string.ml), text(R.id.mlTextView))
        assertEquals(DateFormatSymbols().weekdays[Calendar.getInstance()[Calendar.DAY_OF_WEEK]], text(R.id.dayOfWeekTextView))
        assertEquals(20, view<ProgressBar>(R.id.progressCaffeine).progress)   // 80 of 400 mg
        assertEquals("200" + app.getString(R.string.ml), text(R.id.mlValueText1))

        // CELL_CLICK_0 is a tap on the first cell, which shows the 200 ml coffee recent drink:
        // another 160 ml gives 620, or 31% of 2000.
        send(Intent("CELL_CLICK_0"))
        waitForText(R.id.currentWaterConsumptionTextView, "620")
        assertEquals("31%", text(R.id.percentWater))

        PreferenceHelper.defaultPrefs(app).edit().putInt("units_of_measure", 1).commit()
        send(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // 620 ml and 2000 ml, converted to fluid ounces and rounded, give the 21 and 68 checked
        // below.
        waitForText(R.id.mlTextView, app.getString(R.string.oz))
        assertEquals("21", text(R.id.currentWaterConsumptionTextView))
        assertEquals("68", text(R.id.totalWaterConsumptionTextView))
    }

    private fun send(intent: Intent) = WaterAppWidget().onReceive(app, intent)

    private fun <T> view(id: Int): T = shadowOf(manager).getViewFor(7).findViewById<android.view.View>(id) as T

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Idles the main looper every 10 ms for up to 5 s until the text matches, so views set after
     * onReceive returns are still seen; on timeout the assert reports the last text.
     */
    private fun waitForText(id: Int, expected: String) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && text(id) != expected) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(expected, text(id))
    }

    private fun offMain(block: () -> Unit) = Thread(block).apply { start(); join() }
}
