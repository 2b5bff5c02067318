/*
 * Drives the first-launch screen for IntroPresenter. A six-row list shows the current choices, and
 * its taps and switch changes become streams filtered by type or row. Picker dialogs write the
 * chosen values back into settingsInfo and the rows, and every change recomputes the suggested
 * daily amount into dailyWaterRate. saveSettingsInfo copies all of this into SharedPreferences,
 * and startActivity then marks the app launched and opens MainActivity. baseData and
 * baseDailyReminder supply the seed drinks and the reminder.
 */
package com.ralvodor.waterbalance.screen.intro

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.rx.model.SettingsInfo
import com.ralvodor.waterbalance.screen.intro.adapter.IntroAdapter
import com.ralvodor.waterbalance.screen.intro.model.ComplexData
import com.ralvodor.waterbalance.screen.intro.model.SimpleData
import com.ralvodor.waterbalance.screen.intro.model.SwitchData
import com.ralvodor.waterbalance.screen.intro.structure.IntroPresenter
import com.ralvodor.waterbalance.screen.intro.structure.IntroView
import com.ralvodor.waterbalance.screen.main.MainActivity
import com.ralvodor.waterbalance.util.CalcUtils
import com.ralvodor.waterbalance.util.TimeUtils

import dagger.android.AndroidInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_intro.*

/**
 * First-run profile: units, gender, weight, training, reminders and the wake-up/sleep window.
 * Weight is held in pounds and times in milliseconds after midnight, as Settings stores them.
 */
class IntroActivity : AppCompatActivity(), IntroView {

    // Injected at the start of onCreate.
    @Inject
    lateinit var presenter: IntroPresenter

    // 154 lb is 70 kg; the day runs from 08:00 to 22:00.
    private val settingsInfo = SettingsInfo(weight = 154, wakeUpTime = 8 * HOUR, sleepTime = 22 * HOUR)
    // Starts on, matching the reminders row's initial choice of 1. It is read by saveSettingsInfo
    // and baseDailyReminder.
    private var alarmOn = true
    // Holds the latest amount in ml from seekBarProgressUpdate; setupView fills it before any user
    // choice.
    private var dailyWaterRate = 0
    // Remembers which picker is open, for the picker callback and the preselection that run later.
    private var currentType = 0

    private lateinit var prefs: SharedPreferences
    // Fixed order: rows 0 to 2 are simple, 3 is training, 4 is reminders and 5 is the time row.
    // The index constants depend on this order.
    private lateinit var rows: MutableList<Any>
    private lateinit var adapter: IntroAdapter
    private lateinit var optionsPickerView: OptionsPickerView<String>

    /**
     * Picker types, as in SettingsFragment. The simple rows sit at the positions of their types.
     */
    val MEASURE_TYPE = 0
    val GENDER_TYPE = 1
    val WEIGHT_TYPE = 2
    // Negative, so the time types can never equal the simple-row positions 0 to 2 on itemClicked.
    val WAKE_UP_TIME_TYPE = -1
    val SLEEP_TIME_TYPE = -2
    // Row positions, used both to replace rows and to filter switchChanged by position.
    private val TRAINING_ROW = 3
    private val REMINDERS_ROW = 4
    private val TIME_ROW = 5

    companion object {
        /**
         * One hour in ms, so 8 * HOUR is 28,800,000.
         */
        private const val HOUR = 60 * 60 * 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before takeView below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        prefs = PreferenceHelper.defaultPrefs(this)
        setupView()
        presenter.takeView(this)
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    private fun setupView() {
        introTitleTextView.useBold()
        waterConsumptionTextView.useBold()
        doneButton.useBold()

        // The initial choices come from settingsInfo's values, so the rows and the saved settings
        // start in step.
        rows = mutableListOf(
                SimpleData(R.drawable.ic_intro_units, getString(R.string.intro_units), settingsInfo.unitsOfMeasure),
                SimpleData(R.drawable.ic_intro_gender, getString(R.string.intro_gender), settingsInfo.gender),
                SimpleData(R.drawable.ic_intro_weight, getString(R.string.intro_weight), settingsInfo.weight),
                SwitchData(R.drawable.ic_intro_training, getString(R.string.intro_training), 0),
                SwitchData(R.drawable.ic_intro_reminders, getString(R.string.intro_reminders), 1),
                ComplexData(R.drawable.ic_intro_time, getString(R.string.intro_wake_up), getString(R.string.intro_sleep),
                        TimeUtils.getTimeSimple(settingsInfo.wakeUpTime), TimeUtils.getTimeSimple(settingsInfo.sleepTime)))
        // choiceText turns a simple row's type and choice into its text.
        adapter = IntroAdapter(rows, ::choiceText)
        introRecyclerView.layoutManager = LinearLayoutManager(this)
        introRecyclerView.adapter = adapter

        // Computes the initial suggested amount, filling dailyWaterRate and its text before the
        // user changes anything.
        waterConsumptionUpdate(settingsInfo.training)
    }

    private fun choiceText(type: Int, choice: Int): String = when (type) {
        MEASURE_TYPE -> getString(if (choice == 0) R.string.metric else R.string.imperial)
        GENDER_TYPE -> getString(if (choice == 0) R.string.male else R.string.female)
        // Pounds to whole kilograms, rounded as Settings shows them: 156 lb gives "71 kg".
        else -> if (settingsInfo.unitsOfMeasure == 0) {
            BigDecimal(choice.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toString() + " " + getString(R.string.kg)
        } else {
            "$choice ${getString(R.string.lbs)}"
        }
    }

    private fun updateSimpleRow(position: Int, choice: Int) {
        // Only rows 0 to 2 are SimpleData; any other position fails the cast. notifyItemChanged
        // rebinds the replaced row.
        rows[position] = (rows[position] as SimpleData).copy(choice = choice)
        adapter.notifyItemChanged(position)
    }

    private fun updateTimeRow(wakeUp: String? = null, sleep: String? = null) {
        val row = rows[TIME_ROW] as ComplexData
        // Only the side that is given changes; null keeps the old text.
        rows[TIME_ROW] = row.copy(firstTime = wakeUp ?: row.firstTime, secondTime = sleep ?: row.secondTime)
        adapter.notifyItemChanged(TIME_ROW)
    }

    override fun updateDoneButtonVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the button's space, so the layout does not shift.
        doneButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun waterConsumptionUpdate(training: Boolean) {
        settingsInfo.training = training
        // The switch already shows the new state, so the row is only kept in step.
        rows[TRAINING_ROW] = (rows[TRAINING_ROW] as SwitchData).copy(choice = if (training) 1 else 0)
        // Weight is always in pounds here, whatever the display unit. The result goes through
        // seekBarProgressUpdate into dailyWaterRate.
        seekBarProgressUpdate(CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, training))
    }

    /**
     * progress is a daily amount in ml; it becomes the rate that saveSettingsInfo stores.
     */
    override fun seekBarProgressUpdate(progress: Int) {
        dailyWaterRate = progress
        waterConsumptionTextView.text = if (settingsInfo.unitsOfMeasure == 0) {
            "$progress ${getString(R.string.ml)}"
        } else {
            // The ml value times the coefficient is parsed from its decimal string and rounded
            // half up to whole ounces.
            BigDecimal((progress * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toString() + " " + getString(R.string.oz)
        }
    }

    override fun wakeUpSettingsUpdate(alarmOn: Boolean) {
        this.alarmOn = alarmOn
        // Like the training row, it is updated without a notify.
        rows[REMINDERS_ROW] = (rows[REMINDERS_ROW] as SwitchData).copy(choice = if (alarmOn) 1 else 0)
    }

    /**
     * Called on the io scheduler by initDatabase too, so it touches no view.
     */
    override fun saveSettingsInfo() {
        prefs[Constants.UNITS_OF_MEASURE] = settingsInfo.unitsOfMeasure
        prefs[Constants.GENDER] = settingsInfo.gender
        prefs[Constants.WEIGHT] = settingsInfo.weight
        prefs[Constants.TRAINING] = settingsInfo.training
        prefs[Constants.WAKE_UP_TIME] = settingsInfo.wakeUpTime
        prefs[Constants.SLEEP_TIME] = settingsInfo.sleepTime
        prefs[Constants.ALARM_ON] = alarmOn
        prefs[Constants.DAILY_WATER_RATE] = dailyWaterRate
        // A default of -1 stands for a missing key, so only the first save stamps the time.
        // grantAwards in HomeFragment counts award days from it.
        if (prefs.get(Constants.FIRST_TIME_APP_WAS_LAUNCHED, -1L) == -1L) {
            prefs[Constants.FIRST_TIME_APP_WAS_LAUNCHED] = System.currentTimeMillis()
        }
    }

    override fun showAlert() {
        // OK has no listener and only closes the dialog.
        AlertDialog.Builder(this)
                .setTitle(R.string.intro_reminders)
                .setMessage(R.string.intro_reminders_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    // All five click streams filter the one adapter stream by type.
    override fun measureItemClicked(): Observable<Int> = adapter.itemClicked.filter { it == MEASURE_TYPE }

    override fun genderItemClicked(): Observable<Int> = adapter.itemClicked.filter { it == GENDER_TYPE }

    override fun weightItemClicked(): Observable<Int> = adapter.itemClicked.filter { it == WEIGHT_TYPE }

    override fun wakeUpTimeItemClicked(): Observable<Int> = adapter.itemClicked.filter { it == WAKE_UP_TIME_TYPE }

    override fun sleepTimeItemClicked(): Observable<Int> = adapter.itemClicked.filter { it == SLEEP_TIME_TYPE }

    // switchChanged carries (row position, checked) pairs.
    override fun trainingSwitchChanged(): Observable<Boolean> =
            adapter.switchChanged.filter { it.first == TRAINING_ROW }.map { it.second }

    override fun wakeUpSwitchChanged(): Observable<Boolean> =
            adapter.switchChanged.filter { it.first == REMINDERS_ROW }.map { it.second }

    override fun doneButtonClicked(): Observable<Any> = RxView.clicks(doneButton)

    /**
     * Lists and type codes as in SettingsFragment.showPickerDialog.
     */
    override fun showPickerDialog(type: Int) {
        // Kept for the picker callback, which fires only when the choice is confirmed.
        currentType = type
        var title = ""
        if (type == WAKE_UP_TIME_TYPE) title = getString(R.string.receive_notifications_from)
        else if (type == SLEEP_TIME_TYPE) title = getString(R.string.receive_notifications_until)

        // An empty list marks a time type and leads to the two-wheel picker.
        val list: List<String> = when (type) {
            MEASURE_TYPE -> listOf(getString(R.string.metric), getString(R.string.imperial))
            GENDER_TYPE -> listOf(getString(R.string.male), getString(R.string.female))
            WEIGHT_TYPE -> {
                var minWeight = 30
                var maxWeight = 199
                var measure = getString(R.string.kg)

                if (settingsInfo.unitsOfMeasure == 1) {
                    // Imperial bounds: 30 * 2.2 = 66 and 199 * 2.2 = 437.8, which truncates to
                    // 437, giving 66 to 437 lbs.
                    minWeight = (30 * 2.2).toInt()
                    maxWeight = (199 * 2.2).toInt()
                    measure = getString(R.string.lbs)
                }
                (listOf(minWeight..maxWeight).flatten().map { "$it $measure" })
            }
            else -> {
                emptyList()
            }
        }

        if (list.isEmpty()) {
            // Zero-padded, such as 08; hours and minutes are built the same way.
            val minuteList = (listOf(0..59).flatten().map { String.format(Locale.getDefault(), "%02d", it) })
            val hourList = (listOf(0..23).flatten().map { String.format(Locale.getDefault(), "%02d", it) })

            // Hours come first, so in the callback list[0] is hours and list[1] is minutes.
            addPickerView(title, hourList, minuteList)
        } else {
            addPickerView(title, list)
        }
    }

    private fun addPickerView(title: String, vararg list: List<String>) {
        // The callback keeps the lists this picker was built with: options1 indexes list[0] and
        // options2 indexes list[1].
        optionsPickerView = OptionsPickerView.Builder(this, { options1, options2, _, _ ->
            when (currentType) {
                MEASURE_TYPE -> {
                    settingsInfo.unitsOfMeasure = options1
                    updateSimpleRow(MEASURE_TYPE, options1)
                    // The weight text changes unit with it.
                    adapter.notifyItemChanged(WEIGHT_TYPE)
                }

                GENDER_TYPE -> {
                    settingsInfo.gender = options1
                    updateSimpleRow(GENDER_TYPE, options1)
                }

                WEIGHT_TYPE -> {
                    // Strips everything but digits, so "70 kg" becomes "70".
                    val weightValueInteger = list[0][options1].replace(Regex("\\D+"), "")
                    settingsInfo.weight = if (settingsInfo.unitsOfMeasure == 0) {
                        // 70 kg times 2.2 gives 154 lb; 71 kg gives 156.2, which rounds to 156.
                        BigDecimal(weightValueInteger).multiply(BigDecimal("2.2")).setScale(0, RoundingMode.HALF_UP).toInt()
                    } else {
                        // Imperial entries are already in pounds.
                        weightValueInteger.toInt()
                    }
                    updateSimpleRow(WEIGHT_TYPE, settingsInfo.weight)
                }

                WAKE_UP_TIME_TYPE -> {
                    // Joined as hh:mm, such as "07:30".
                    val time = "${list[0][options1]}:${list[1][options2]}"
                    settingsInfo.wakeUpTime = TimeUtils.parseStringMilisWakeUp(time)
                    // parseStringMilisSleepTime reads the stored wake-up time.
                    prefs[Constants.WAKE_UP_TIME] = settingsInfo.wakeUpTime
                    updateTimeRow(wakeUp = time)
                }

                SLEEP_TIME_TYPE -> {
                    val time = "${list[0][options1]}:${list[1][options2]}"
                    settingsInfo.sleepTime = TimeUtils.parseStringMilisSleepTime(time, this@IntroActivity)
                    updateTimeRow(sleep = time)
                }
            }
            // Every confirmed choice, a unit change included, recomputes the suggested amount and
            // shows it in the current unit.
            waterConsumptionUpdate(settingsInfo.training)
        })
                .setLayoutRes(R.layout.picker_dialog_custom_layout, object : CustomListener {
                    override fun customLayout(v: View) {
                        v.findViewById<TextView>(R.id.titleTextView).text = title
                        // The custom layout's done button confirms the choice: returnData fires
                        // the callback above, then the dialog closes.
                        v.findViewById<Button>(R.id.doneButton).setOnClickListener {
                            optionsPickerView.returnData()
                            optionsPickerView.dismiss()
                        }
                    }
                })
                .setContentTextSize(24)
                .setTypeface(ResourcesCompat.getFont(this, R.font.b3))
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .build()

        // One list gives a single wheel; two give hour and minute wheels with an empty third.
        when (list.count()) {
            1 -> optionsPickerView.setPicker(list[0])
            2 -> optionsPickerView.setNPicker(list[0], list[1], emptyList())
        }

        optionsPickerView.show()

        when (currentType) {
            MEASURE_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.unitsOfMeasure)
            GENDER_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.gender)
            WEIGHT_TYPE -> {
                // 154 lb becomes 70 kg, which is index 40 because the metric list starts at 30 kg.
                optionsPickerView.setSelectOptions(if (settingsInfo.unitsOfMeasure == 0) {
                    BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toInt() - 30
                } else {
                    // Looks up the exact imperial entry text, such as "154 lbs".
                    list[0].indexOf(settingsInfo.weight.toString() + " " + getString(R.string.lbs))
                })
            }
            // Preselects the hour and minute wheels from the stored ms after midnight.
            WAKE_UP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHoursAnother(settingsInfo.wakeUpTime), TimeUtils.getMinutes(settingsInfo.wakeUpTime))
            SLEEP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHoursAnother(settingsInfo.sleepTime), TimeUtils.getMinutes(settingsInfo.sleepTime))
        }
    }

    override fun startActivity() {
        // The flag is set before leaving; finish takes the intro screen off the back stack.
        prefs[Constants.APP_WAS_LAUNCHED] = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Seed drinks; names are string resources, icons drawables. Called on the io scheduler.
     */
    override fun baseData(): MutableList<Drink> = mutableListOf(
            drink("water", true, 1.0),
            drink("tea", true, 0.9),
            drink("coffee", true, 0.8),
            drink("juice", false, 0.85),
            drink("milk", false, 0.9),
            drink("soda", false, 0.7))

    // Builds every name and icon from the one key: "tea" gives the name "drink_tea" and all three
    // icons "ic_drink_tea", with 250 as the default volume. The coefficient later scales each
    // entry's volume in HomePresenter's total.
    private fun drink(name: String, free: Boolean, coefficient: Double) =
            Drink(name = "drink_$name", free = free, defaultValue = 250, addDrinkIcon = "ic_drink_$name",
                    basicIcon = "ic_drink_$name", waveIcon = "ic_drink_$name", coefficient = coefficient)

    /**
     * Reminder 1, the interval reminder: every hour between wake-up and sleep time.
     */
    override fun baseDailyReminder(): DailyReminder =
            DailyReminder(id = 1, time = HOUR, sound = R.raw.s1, status = if (alarmOn) 1 else 0)
}
