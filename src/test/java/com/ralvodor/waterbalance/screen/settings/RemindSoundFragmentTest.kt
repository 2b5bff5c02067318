/*
 * Seeds two drinks, one free and one not, opens the upgrade screen from Settings and clicks buy
 * twice. The first purchase gets the unpaid answer: a status message appears, premium_user stays
 * false, and the locked drink stays locked. The second runs with BillingClientStandIn.paidForTests
 * set: premium_user becomes true, every drink becomes free, the upgrade screen closes, and the
 * upgrade row in Settings is hidden.
 */
package com.ralvodor.waterbalance.screen.settings

import android.view.View
import billing.BillingClientStandIn
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.idle
import com.ralvodor.waterbalance.Screens.prefs
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.database.model.Drink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upgrade screen from Settings: the store answers unpaid; set to paid here, all unlocks. */
@RunWith(RobolectricTestRunner::class)
class RemindSoundFragmentTest {

    @Test
    fun upgradeUnlocksOnlyWhenPaid() {
        val drinks = Screens.db.drinkDao()
        // The drink with free = false is the one a purchase must unlock.
        Screens.offMain { drinks.insertAll(listOf(Drink(1, "drink_water"), Drink(2, "drink_coffee", free = false))) }
        val activity = Screens.openTab(R.id.action_settings)
        fun view(id: Int) = activity.findViewById<View>(id)

        view(R.id.upgradeLayout).performClick()
        idle()
        view(R.id.buyButton).performClick()
        // The status text appearing is the sign that the unpaid answer has been handled.
        waitFor { view(R.id.purchaseStatusTextView).visibility == View.VISIBLE }
        assertFalse(prefs.getBoolean("premium_user", false))
        // Order follows the DAO's list: water free, coffee locked.
        assertEquals(listOf(true, false), drinks.allDrinks.blockingFirst().map { it.free })

        // The flag is static and outlives this test, so the finally block resets it even if the
        // wait fails.
        BillingClientStandIn.paidForTests = true
        try {
            view(R.id.buyButton).performClick()
            waitFor { prefs.getBoolean("premium_user", false) }
        } finally {
            BillingClientStandIn.paidForTests = false
        }
        assertEquals(listOf(true, true), drinks.allDrinks.blockingFirst().map { it.free })
        // view returns null once the upgrade screen's buy button is no longer in the hierarchy.
        waitFor { view(R.id.buyButton) == null }                                  // closed
        assertEquals(View.GONE, view(R.id.upgradeLayout).visibility)
    }
}
