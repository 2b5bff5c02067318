/*
 * Seeds the body settings and a 2000 ml goal, then opens the daily goal screen from the Settings
 * tab twice. The first pass moves the seek bar and leaves with back, which must leave the stored
 * goal at 2000. Between passes training is switched on, so the recommended text must change. The
 * second pass sets 2500 ml, saves, and checks both the preference and the Settings row. Views are
 * looked up on the activity, so they resolve in whichever fragment is shown.
 */
package com.ralvodor.waterbalance.screen.settings

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.idle
import com.ralvodor.waterbalance.Screens.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily goal from Settings: training changes the recommendation, back keeps, save stores. */
@RunWith(RobolectricTestRunner::class)
class RecommendedFragmentTest {

    @Test
    fun dailyGoalIsStoredInMillilitres() {
        // units_of_measure 0 is metric, so the goal is displayed in ml.
        prefs.edit().putInt("units_of_measure", 0).putInt("gender", 0).putInt("weight", 154)
                .putBoolean("training", false).putInt("daily_water_rate", 2000).commit()
        val activity = Screens.openTab(R.id.action_settings)
        fun view(id: Int) = activity.findViewById<View>(id)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        view(R.id.defaultDrinkSizeLayout).performClick()
        idle()
        // The recommendation is kept as text to compare after training is switched on.
        val recommended = text(R.id.recommendedValueTextView)
        assertEquals("2000 ml", text(R.id.goalTextView))
        // Progress 100 moves the goal away from 2000, so the unchanged preference after back shows
        // the change was discarded.
        activity.findViewById<SeekBar>(R.id.goalSeekBar).progress = 100
        view(R.id.backButton).performClick()                                  // back keeps the goal
        idle()
        assertEquals(2000, prefs.getInt("daily_water_rate", -1))

        // The training switch is on the Settings screen, so it is clicked after back and before
        // the goal screen reopens.
        view(R.id.trainingSwitch).performClick()
        view(R.id.defaultDrinkSizeLayout).performClick()
        idle()
        assertNotEquals(recommended, text(R.id.recommendedValueTextView))
        // The bar maps progress p to 100 + 10 × p ml, so (2500 − 100) / 10 = 240 gives 2500 ml.
        activity.findViewById<SeekBar>(R.id.goalSeekBar).progress = (2500 - 100) / 10
        assertEquals("2500 ml", text(R.id.goalTextView))
        view(R.id.saveGoalTextView).performClick()
        idle()
        assertEquals(2500, prefs.getInt("daily_water_rate", -1))
        assertEquals("2500 ml", text(R.id.defaultDrinkSizeChoiceTextView))
    }
}
