package settings

import android.content.Context
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.rx.model.SettingsInfo

/**
 * Reads from the default preferences the settings the nutrition calculator needs: units, gender
 * (0 male, 1 female) and weight in pounds.
 */
class UserSettingsReader {

    fun load(context: Context): SettingsInfo {
        val prefs = PreferenceHelper.defaultPrefs(context)
        return SettingsInfo(unitsOfMeasure = prefs.getInt(Constants.UNITS_OF_MEASURE, 0),
                gender = prefs.getInt(Constants.GENDER, 0),
                weight = prefs.getInt(Constants.WEIGHT, 0))
    }
}
