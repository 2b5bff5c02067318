/*
 * Opens the Settings tab with the first-glass badge unlocked through preferences, taps the badge
 * and works the award dialog, which is found by its "award" tag. The share button is tried twice
 * against the real public pictures folder. First a directory blocks the image file, and no
 * activity is started. Then the directory is removed, and a chooser wrapping a send intent with a
 * FileProvider URI is expected. Last, a different tab is selected under the dialog, so the see-all
 * button has to dismiss it and put SettingsFragment back in the container.
 */
package com.ralvodor.waterbalance.screen.settings

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.TextView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens
import com.ralvodor.waterbalance.Screens.idle
import com.ralvodor.waterbalance.Screens.prefs
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** An unlocked badge opens its award; share sends the image, see all returns to Settings. */
@RunWith(RobolectricTestRunner::class)
class AwardFragmentTest {

    @Test
    fun unlockedBadgeOpensItsAward() {
        // Setting this preference is the only thing that unlocks the badge in this test.
        prefs.edit().putBoolean("first_glass_in_app", true).commit()
        val activity = Screens.openTab(R.id.action_settings)
        activity.findViewById<View>(R.id.achievementFirstGlass).performClick()
        idle()
        val award = activity.supportFragmentManager.findFragmentByTag("award") as DialogFragment
        val dialog = award.view!!
        assertEquals("First glass", dialog.findViewById<TextView>(R.id.awardNameTextView).text.toString())

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The storage root is set to the parent of the pictures folder, so the app resolves its
        // pictures path into this same folder.
        ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile.toPath())   // as on a device
        // A folder in the image's place: the image can't be written, so nothing is shared.
        File(pictures, "LatestShare.jpg").mkdirs()
        // Clearing the recorded activities ensures that a null afterwards means this click started
        // nothing.
        shadowOf(activity).clearNextStartedActivities()
        dialog.findViewById<View>(R.id.shareButton).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        File(pictures, "LatestShare.jpg").delete()
        dialog.findViewById<View>(R.id.shareButton).performClick()
        // The started activity is a chooser, and the send intent is wrapped in its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertEquals("com.ralvodor.waterbalance.util.GenericFileProvider", image.authority)
        // The FileProvider maps the pictures folder to the "pictures" path segment of the content
        // URI.
        assertEquals("/pictures/LatestShare.jpg", image.path)
        assertTrue(File(pictures, "LatestShare.jpg").length() > 0)

        // Another tab under the dialog, so that see all has to bring Settings back.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_history
        idle()
        dialog.findViewById<View>(R.id.seeAllAwardsButton).performClick()
        idle()
        // A null lookup by tag means the dialog fragment has been removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("award"))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment)
    }
}
