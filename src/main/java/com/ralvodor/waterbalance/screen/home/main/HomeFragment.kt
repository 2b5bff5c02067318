/*
 * Draws the home screen for HomePresenter: today's total against the goal, today's entries, recent
 * drinks and the temperature. It turns taps into streams that the presenter subscribes to once.
 * SharedPreferences hold the units, goal, award flags and the last coarse location, which
 * storedLocation serves to the presenter. Injection, the preferences and the location check all
 * happen in onViewCreated before takeView, and dropView comes before the view is torn down.
 */
package com.ralvodor.waterbalance.screen.home.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink
import com.ralvodor.waterbalance.extension.getStringResource
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.screen.home.award.AwardFragment
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterbalance.screen.home.dialog.main.DrinksFragment
import com.ralvodor.waterbalance.screen.home.main.structure.HomePresenter
import com.ralvodor.waterbalance.screen.home.main.structure.HomeView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.drink_cell_layout.view.*
import kotlinx.android.synthetic.main.home_drink_item_layout.view.*
import kotlinx.android.synthetic.main.home_layout.*

/**
 * Today's total against the daily goal, today's entries, the recent drinks, the weather and the
 * award grants.
 */
class HomeFragment : Fragment(), HomeView {

    // Filled by AndroidSupportInjection.inject in onViewCreated and unusable before it.
    @Inject
    lateinit var presenter: HomePresenter

    private lateinit var prefs: SharedPreferences
    // These subjects outlive the rows, so rows rebuilt by showToday keep feeding the stream that
    // the presenter subscribed to once.
    private val dailyDrinkClicks: PublishSubject<Pair<Drink, DailyDrink>> = PublishSubject.create()
    private val recentDrinkClicks: PublishSubject<RecentDrink> = PublishSubject.create()

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName
        // Request code that onRequestPermissionsResult matches.
        private const val LOCATION_REQUEST = 1
        // A flag set before the first request, so the permission is asked for at most once, even
        // after a denial.
        private const val LOCATION_ASKED = "location_permission_asked"
        // Index = award type (Constants.AWARD_*), value = the flag SettingsFragment reads.
        private val AWARD_KEYS = listOf(Constants.FIRST_GLASS_IN_APP, Constants.FIRST_DAY_IN_APP, Constants.ONE_WEEK_IN_APP,
                Constants.THIRTY_DAYS_IN_APP, Constants.HUNDRED_DAYS_IN_APP, Constants.ONE_YEAR_IN_APP)
        // Day thresholds for award types 1 to 5. Type 0 is the first logged drink, added in
        // grantAwards.
        private val AWARD_DAYS = listOf(1, 7, 30, 100, 365)

        fun newInstance() = HomeFragment()
    }

    // A null container gives a null view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.home_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // prefs must be set before takeView, since storedLocation and the show methods read it.
        prefs = PreferenceHelper.defaultPrefs(context)
        totalTextView.useBold()
        percentTextView.useBold()
        // A granted permission records the location before the presenter asks for the weather.
        if (locationGranted()) {
            recordLocation()
        } else if (prefs.get(LOCATION_ASKED, false) != true) {
            prefs[LOCATION_ASKED] = true
            // Fragment.requestPermissions delivers the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST)
        }
        presenter.takeView(this)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // view != null skips a result that arrives after onDestroyView has dropped the presenter's
        // view.
        if (requestCode == LOCATION_REQUEST && locationGranted() && view != null) {
            recordLocation()
            // Fetches the weather again now that a fresh location is stored.
            presenter.weather()
        }
    }

    // A null context (a detached fragment) counts as not granted.
    private fun locationGranted() = context?.let {
        ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } ?: false

    @SuppressLint("MissingPermission")
    private fun recordLocation() {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // Takes the newest fix across the enabled providers. If none has a last known location it
        // returns and keeps any location stored earlier.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } ?: return
        // Stored as Float because SharedPreferences has no double, so precision beyond a float's
        // is lost.
        prefs[Constants.LOCATION_LATITUDE] = location.latitude.toFloat()
        prefs[Constants.LOCATION_LONGITUDE] = location.longitude.toFloat()
    }

    // Both keys must be present, so getFloat's default of 0 never reaches the caller.
    override fun storedLocation(): Pair<Double, Double>? =
            if (prefs.contains(Constants.LOCATION_LATITUDE) && prefs.contains(Constants.LOCATION_LONGITUDE))
                Pair(prefs.getFloat(Constants.LOCATION_LATITUDE, 0f).toDouble(), prefs.getFloat(Constants.LOCATION_LONGITUDE, 0f).toDouble())
            else null

    override fun showTemperature(celsius: Double) {
        val c = celsius.roundToInt()
        // At 20.4 °C, c is 20 and f is 20.4 * 9 / 5 + 32 = 68.72, which rounds to 69. Both are
        // stored whichever one is shown.
        val f = (celsius * 9 / 5 + 32).roundToInt()
        prefs[Constants.TEMPERATURE_IN_C] = c
        prefs[Constants.TEMPERATURE_IN_F] = f
        // 0 is Celsius, anything else Fahrenheit; unset, it follows the units of measure.
        weatherTextView.text = if (prefs.get(Constants.UNITS_OF_TEMPERATURE, prefs.get(Constants.UNITS_OF_MEASURE, 0)) == 0)
            getString(R.string.home_temperature_c, c) else getString(R.string.home_temperature_f, f)
        weatherTextView.visibility = View.VISIBLE
    }

    // ml, or oz when units_of_measure is not 0.
    private fun volumeText(ml: Int): String =
            if (prefs.get(Constants.UNITS_OF_MEASURE, 0) == 0) "$ml ${getString(R.string.ml)}"
            else "${(ml * Constants.ML_TO_OZ_COEFFICIENT).roundToInt()} ${getString(R.string.oz)}"

    // Looks up a drawable by name at runtime; an unknown name gives 0.
    private fun drawableId(name: String) = resources.getIdentifier(name, Constants.DRAWABLE, context?.packageName)

    override fun showToday(drinks: List<Pair<Drink, DailyDrink>>, total: Int) {
        // A missing rate becomes 0.
        val goal = prefs.get(Constants.DAILY_WATER_RATE, 0) ?: 0
        totalTextView.text = getString(R.string.home_total, volumeText(total), volumeText(goal))
        // Integer percent, truncated: 1300 of 2000 ml gives 65, and values above 100 are possible.
        // A goal of 0 shows 0 and avoids dividing by zero.
        percentTextView.text = getString(R.string.home_percent, if (goal > 0) total * 100 / goal else 0)
        // Rows are rebuilt from scratch on each call, because every call brings the whole day's
        // list.
        dailyDrinksLayout.removeAllViews()
        drinks.forEach { item ->
            val row = dailyDrinksLayout.inflate(R.layout.home_drink_item_layout)
            row.drinkItemImageView.setImageResource(drawableId(item.first.basicIcon))
            row.drinkItemNameTextView.text = getStringResource(row.context, item.first.name)
            row.drinkItemVolumeTextView.text = volumeText(item.second.volume)
            RxView.clicks(row).map { item }.subscribe(dailyDrinkClicks)
            dailyDrinksLayout.addView(row)
        }
    }

    override fun showRecentDrinks(drinks: List<Pair<Drink, RecentDrink>>) {
        recentDrinksLayout.removeAllViews()
        drinks.forEach { item ->
            val cell = recentDrinksLayout.inflate(R.layout.drink_cell_layout)
            cell.drinkCellImageView.setImageResource(drawableId(item.first.basicIcon))
            cell.drinkCellTextView.text = volumeText(item.second.volume)
            RxView.clicks(cell).map { item.second }.subscribe(recentDrinkClicks)
            // Width 0 with weight 1 makes the recent cells, at most four from the presenter, share
            // the row width equally.
            recentDrinksLayout.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun grantAwards(drinkLogged: Boolean) {
        // A detached fragment grants nothing.
        val manager = fragmentManager ?: return
        // A dialog shown after the state is saved would throw. Returning before any flag is set
        // keeps those awards due for a later call.
        if (manager.isStateSaved) return
        // first_time_app_launch holds the time of the first launch in ms.
        val since = prefs.all[Constants.FIRST_TIME_APP_WAS_LAUNCHED] as? Long
        // A first launch 8.5 days ago gives 8, because the division truncates. A missing or
        // non-Long value gives -1, which meets no threshold.
        val days = if (since == null) -1L else (System.currentTimeMillis() - since) / DateUtils.DAY_IN_MILLIS
        // With days = 8 and a drink logged, due is [true, true, true, false, false, false], so
        // award types 0, 1 and 2 are due.
        val due = listOf(drinkLogged) + AWARD_DAYS.map { days >= it }
        // Each flag is set before its dialog is shown, so each award appears once. The key is also
        // the dialog's tag, and one call can open several dialogs.
        AWARD_KEYS.forEachIndexed { type, key ->
            if (due[type] && prefs.get(key, false) != true) {
                prefs[key] = true
                AwardFragment.newInstance(type).show(manager, key)
            }
        }
    }

    override fun openDrinks() = openInDrinkContainer(DrinksFragment.newInstance())

    override fun openDetail(drink: Drink, dailyDrink: DailyDrink) = openInDrinkContainer(DrinksDetailFragment.newInstance(drink, dailyDrink))

    // Each fragment goes on the back stack, so Back restores the previous content of
    // drink_container. Without a fragment manager nothing happens.
    private fun openInDrinkContainer(fragment: Fragment) {
        fragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.drink_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun addButtonClicked(): Observable<Any> = RxView.clicks(addDrinkButton)

    override fun dailyDrinkClicked(): Observable<Pair<Drink, DailyDrink>> = dailyDrinkClicks

    override fun recentDrinkClicked(): Observable<RecentDrink> = recentDrinkClicks
}
