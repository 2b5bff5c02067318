/*
 * Shows and edits the user's hydration settings: units, gender, weight, training, reminder window
 * and achievements, plus rows for rating, sharing, contact and upgrade. When the view is created
 * it loads values from SharedPreferences into a SettingsInfo kept in memory and fills the rows,
 * and only then hands itself to the presenter, which drives it through the SettingsView methods
 * and the click Observables at the end. Picker rows set currentType in showPickerDialog, and the
 * single picker callback in addPickerView branches on it to update the row text, settingsInfo and
 * the stored preference. Weight is always kept in pounds and converted to kilograms only for
 * display and picking in metric mode; water amounts are kept in millilitres and converted to
 * ounces for imperial display. Alarm toggles travel over the event bus and come back to the
 * presenter through the subscription made in setupView.
 */
package com.ralvodor.waterbalance.screen.settings.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.rx.model.SettingIntervalDay
import com.ralvodor.waterbalance.rx.model.SettingsInfo
import com.ralvodor.waterbalance.screen.home.award.AwardFragment
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsPresenter
import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsView
import com.ralvodor.waterbalance.screen.settings.recommended.RecommendedFragment
import com.ralvodor.waterbalance.util.CalcUtils
import com.ralvodor.waterbalance.util.DeviceUtils
import com.ralvodor.waterbalance.util.TimeUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.contact_us_layout.view.*
import kotlinx.android.synthetic.main.settings_layout.*

class SettingsFragment : Fragment(), SettingsView {

    // In-memory copy of the settings read in setupView; each picker branch and switch handler
    // changes it first and then writes the matching preference key, so it and the stored values
    // stay in step while the view lives.
    private val settingsInfo: SettingsInfo = SettingsInfo()

    // Daily amount in millilitres as stored under "daily_water_rate"; nullable because the
    // preference read can yield null, and in that case the drink size row keeps its layout text.
    private var dailyWaterConsumption: Int? = 0

    // Which picker is open; showPickerDialog sets it before building the picker, and the selection
    // callback reads it later to choose its branch, so it must not change while a picker is
    // showing.
    private var currentType: Int = 0

    // dailyWaterConsumption in the unit being displayed, for example 2000 ml stays 2000 in metric;
    // this is the amount handed on to RecommendedFragment.
    private var dailyWaterConsumptionByType = 0

    private var alarmOn: Boolean = false

    // Picker kinds: the click Observables emit these, and showPickerDialog and addPickerView
    // branch on them; the two time kinds reach the else branch of showPickerDialog's list choice
    // and so get hour and minute columns.
    val MEASURE_TYPE = 0
    val GENDER_TYPE = 1
    val WEIGHT_TYPE = 2
    val WAKE_UP_TIME_TYPE = -1
    val SLEEP_TIME_TYPE = -2
    // Built anew on every addPickerView call; the Done button in its custom layout refers back to
    // this field when clicked, which happens only after the assignment.
    private lateinit var optionsPickerView: OptionsPickerView<String>
    private lateinit var prefs: SharedPreferences

    @Inject
    lateinit var presenter: SettingsPresenter


    companion object {
        val TAG = SettingsFragment::class.java.simpleName

        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    // Inflates through the inflate extension on the container; with a null container no view is
    // made.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.settings_layout)

    // Injection runs first so presenter is set; prefs and setupView follow, and takeView comes
    // last so whatever the presenter does with this view finds preferences loaded and rows filled.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        DeviceUtils.sentNotyFabricScreeen("Settings controller")

        prefs = PreferenceHelper.defaultPrefs(context)
        setupView()
        presenter.takeView(this)
    }

    // Recommended daily amount as text: litres with one decimal in metric, whole ounces in
    // imperial. setupView fills it through waterConsumptionUpdate, which must happen before
    // openDefaultDrinkSize reads it or the lateinit read throws.
    private lateinit var recommendedValue: String


    // Fills every row from preferences once per view: styles text, loads settingsInfo, enables
    // earned achievements, shows values in the chosen unit, computes recommendedValue, hides the
    // upgrade row for premium users and subscribes to alarm events.
    private fun setupView() {

        upgradeTextView.useBold()
        unitsOfMeasureTextView.useBold()
        unitsOfMeasureChoiceTextView.useBold()
        genderTextView.useBold()
        genderChoiceTextView.useBold()
        weightTextView.useBold()
        weightChoiceTextView.useBold()
        trainingTextView.useBold()
        defaultDrinkSizeTextView.useBold()
        defaultDrinkSizeChoiceTextView.useBold()
        wakeUpTextView.useBold()
        wakeUpTimeTextView.useBold()
        sleepTextView.useBold()
        sleepTimeTextView.useBold()
        rateAppTextView.useBold()
        contactUsTextView.useBold()
        shareAppTextView.useBold()
        shareAppTextView.useBold()
        achievementTitle.useBold()
        achievementFirstGlass.useBold()
        achievementFirstDay.useBold()
        achievementOneWeek.useBold()
        achievementThirtyDays.useBold()
        achievementHundredDays.useBold()
        achievementOneYear.useBold()
        otherAppTextView.useBold()
        settingsTitleTextView.useBold()


        // Each read value replaces the SettingsInfo default only when the preference read returns
        // non-null.
        prefs.get("units_of_measure", -1)?.let { settingsInfo.unitsOfMeasure = it }
        prefs.get("gender", -1)?.let { settingsInfo.gender = it }
        prefs.get("weight", -1)?.let { settingsInfo.weight = it }
        prefs.get("training", false)?.let { settingsInfo.training = it }
        prefs.get("wake_up_time", -1L)?.let { settingsInfo.wakeUpTime = it }
        prefs.get("sleep_time", -1L)?.let { settingsInfo.sleepTime = it }
        dailyWaterConsumption = prefs.get("daily_water_rate", -1)


        // All six achievement entries get a listener; the stored flags below decide which entries
        // get their earned icon and become enabled.
        achievementFirstGlass.setOnClickListener { showAwardDialog(Constants.AWARD_FIRST_GLASS) }
        achievementFirstDay.setOnClickListener { showAwardDialog(Constants.AWARD_FIRST_DAY) }
        achievementOneWeek.setOnClickListener { showAwardDialog(Constants.AWARD_ONE_WEEK) }
        achievementThirtyDays.setOnClickListener { showAwardDialog(Constants.AWARD_THIRTY_DAYS) }
        achievementHundredDays.setOnClickListener { showAwardDialog(Constants.AWARD_ONE_HUNDRED) }
        achievementOneYear.setOnClickListener { showAwardDialog(Constants.AWARD_ONE_YEAR) }

        val firstGlassInApp: Boolean? = prefs.get("first_glass_in_app", false)
        val firstDayInApp: Boolean? = prefs.get("fist_day_in_app", false)
        val oneWeekInApp: Boolean? = prefs.get("one_week_in_app", false)
        val thirtyDaysInApp: Boolean? = prefs.get("thirty_days_in_app", false)
        val hundredDaysInApp: Boolean? = prefs.get("hundred_days_in_app", false)
        val oneYearInApp: Boolean? = prefs.get("one_year_in_app", false)

        // Comparing with true also treats a null read as not earned.
        if (firstGlassInApp == true) {
            achievementFirstGlass.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_01, 0, 0)
            achievementFirstGlass.isEnabled = true
        }
        if (firstDayInApp == true) {
            achievementFirstDay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_02, 0, 0)
            achievementFirstDay.isEnabled = true
        }
        if (oneWeekInApp == true) {
            achievementOneWeek.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_03, 0, 0)
            achievementOneWeek.isEnabled = true
        }
        if (thirtyDaysInApp == true) {
            achievementThirtyDays.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_04, 0, 0)
            achievementThirtyDays.isEnabled = true
        }
        if (hundredDaysInApp == true) {
            achievementHundredDays.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_05, 0, 0)
            achievementHundredDays.isEnabled = true
        }
        if (oneYearInApp == true) {
            achievementOneYear.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_achievements_06, 0, 0)
            achievementOneYear.isEnabled = true
        }

        if (settingsInfo.unitsOfMeasure == 0) {
            unitsOfMeasureChoiceTextView.text = getString(R.string.metric)
            // Pounds to whole kilograms, rounded half up as the weight picker selects them: 156 lb
            // gives 70.91, shown as "71 kg".
            weightChoiceTextView.text = BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toString() + " " + getString(R.string.kg)
            dailyWaterConsumption?.let {
                dailyWaterConsumptionByType = it
                defaultDrinkSizeChoiceTextView.text = "$dailyWaterConsumptionByType ${getString(R.string.ml)}"
            }
        } else {
            unitsOfMeasureChoiceTextView.text = getString(R.string.imperial)
            weightChoiceTextView.text = "${settingsInfo.weight} ${getString(R.string.lbs)}"
            dailyWaterConsumption?.let {
                // Millilitres to ounces via the shared coefficient, rounded half up to a whole
                // number; going through the Double's string form keeps BigDecimal from carrying
                // the binary fraction.
                dailyWaterConsumptionByType = BigDecimal((it * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toInt()
                defaultDrinkSizeChoiceTextView.text = "$dailyWaterConsumptionByType ${getString(R.string.oz)}"
            }
        }

        // Any gender value other than 0, including the -1 default, shows as female.
        genderChoiceTextView.text = if (settingsInfo.gender == 0) getString(R.string.male) else getString(R.string.female)
        trainingSwitch.isChecked = settingsInfo.training
        wakeUpTimeTextView.text = TimeUtils.getTimeSimple(settingsInfo.wakeUpTime)
        sleepTimeTextView.text = TimeUtils.getTimeSimple(settingsInfo.sleepTime)

        alarmOn = prefs.get("alarm_on", false)!!

        // Computes recommendedValue now so the default drink size screen has it before any setting
        // changes.
        waterConsumptionUpdate(settingsInfo.training)

        // A stored premium flag hides the whole upgrade row; a false or null read leaves it as
        // laid out.
        prefs.get("premium_user", false)?.let {
            if (it) {
                upgradeLayout.visibility = View.GONE
            }
        }

        // Each SettingIntervalDay goes to presenter.updateAlarm, including the event this fragment
        // sends itself in wakeUpSettingsUpdate. The subscription is tied to this fragment and
        // removed with its view in onDestroyView.
        Bus
                .observe<SettingIntervalDay>()
                .subscribe { event ->
                    presenter.updateAlarm(event)
                }
                .registerInBus(this)
    }

    // Drops the bus subscription registered in setupView, so a later SettingIntervalDay does not
    // call this fragment's presenter after the view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
    }

    // The listener is detached while the presenter gets the stored alarm state, so a switch change
    // made during that sync is not reported back as a user toggle; it is attached again
    // afterwards. This runs on every resume, so the switch follows the stored value after
    // returning from other screens.
    override fun onResume() {
        super.onResume()
        wakeUpSwitch.setOnCheckedChangeListener(null)
        presenter.wakeUpSwitch(prefs.get("alarm_on", false)!!)
        wakeUpSwitch.setOnCheckedChangeListener({ _, isChecked ->
            Log.e("TestSwitch", "Switch is" + isChecked)
            presenter.wakeUpSwitch(isChecked)
        })
    }

    // Shows the award dialog for one achievement constant through the fragment manager under the
    // tag "award".
    private fun showAwardDialog(type: Int) {
        AwardFragment.newInstance(type).show(fragmentManager, "award")
    }

    // Builds and shows the options picker: one list gives a single column, two lists give hour and
    // minute columns. The selection callback is shared by all kinds and branches on currentType,
    // so the indices it receives point into the lists passed here.
    private fun addPickerView(title: String, vararg list: List<String>) {
        optionsPickerView = OptionsPickerView.Builder(context, { options1, options2, _, _ ->
            when (currentType) {

                MEASURE_TYPE -> {

                    // options1 indexes the list just shown, so index 0 is metric and 1 imperial,
                    // the same codes setupView reads from unitsOfMeasure.
                    unitsOfMeasureChoiceTextView.text = list[0][options1]
                    settingsInfo.unitsOfMeasure = options1
                    weightChoiceTextView.text = if (settingsInfo.unitsOfMeasure == 0) {
                        BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toString() + " " + getString(R.string.kg)
                    } else {
                        settingsInfo.weight.toString() + " " + getString(R.string.lbs)
                    }
                    // A unit change alters both the recommendation text and every displayed
                    // amount, so both are redone before the new unit is stored.
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("units_of_measure", settingsInfo.unitsOfMeasure)
                }

                GENDER_TYPE -> {

                    genderChoiceTextView.text = list[0][options1]

                    // Index 0 is male and 1 female, the same codes setupView reads.
                    settingsInfo.gender = options1

                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("gender", settingsInfo.gender)
                }

                WEIGHT_TYPE -> {

                    val weightValue = list[0][options1]

                    // Keeps only the digits of the entry: "70 kg" gives "70".
                    val weightValueInteger = weightValue.replace(Regex("\\D+"), "")
                    if (settingsInfo.unitsOfMeasure == 0) {
                        // Weight is stored in pounds even in metric: 70 kg × 2.2 = 154.0, stored
                        // as 154; shown again, 154 / 2.2 rounds back to 70 kg.
                        settingsInfo.weight = BigDecimal(weightValueInteger).multiply(BigDecimal("2.2")).setScale(0, RoundingMode.HALF_UP).toInt()
                    } else {
                        settingsInfo.weight = weightValueInteger.toInt()
                    }

                    weightChoiceTextView.text = weightValue

                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("weight", settingsInfo.weight)
                }

                WAKE_UP_TIME_TYPE -> {
                    // Hour and minute are the zero-padded column entries, so picking 7 and 30
                    // gives "07:30", which is shown as is and parsed to milliseconds for storage.
                    val hour = list[0][options1]
                    val minute = list[1][options2]

                    val time = "$hour:$minute"
                    wakeUpTimeTextView.text = time
                    settingsInfo.wakeUpTime = TimeUtils.parseStringMilisWakeUp(time)
                    prefs.set("wake_up_time", settingsInfo.wakeUpTime)
                    // The reminder window changed, so after storing the new time the presenter is
                    // asked to load the daily reminders again.
                    presenter.loadDailyReminders()
                }

                SLEEP_TIME_TYPE -> {
                    val hour = list[0][options1]
                    val minute = list[1][options2]

                    val time = "$hour:$minute"
                    sleepTimeTextView.text = time
                    // Unlike the wake-up parse this one also takes the context; as there, the
                    // value is stored before reminders are loaded again.
                    settingsInfo.sleepTime = TimeUtils.parseStringMilisSleepTime(time, context)
                    prefs.set("sleep_time", settingsInfo.sleepTime)
                    presenter.loadDailyReminders()
                }
            }
        })
                .setLayoutRes(R.layout.picker_dialog_custom_layout, object : CustomListener {
                    // Fills the custom layout's title and wires Done: returnData hands the current
                    // selection to the callback above, then the dialog closes.
                    override fun customLayout(v: View) {
                        v.findViewById<TextView>(R.id.titleTextView).text = title
                        v.findViewById<Button>(R.id.doneButton).setOnClickListener {
                            optionsPickerView.returnData()
                            optionsPickerView.dismiss()
                        }
                    }
                })
                .setContentTextSize(24)
                .setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.b3) })
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .build()

        // Any other count leaves the picker without data; showPickerDialog only ever passes one or
        // two lists.
        when (list.count()) {
            1 -> optionsPickerView.setPicker(list[0])
            2 -> optionsPickerView.setNPicker(list[0], list[1], emptyList())

        }

        // The initial selection is applied after show and points at the current value of the kind
        // being edited.
        optionsPickerView.show()

        when (currentType) {
            MEASURE_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.unitsOfMeasure)
            GENDER_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.gender)
            WEIGHT_TYPE -> {
                // metric list starts at 30 kg, so the kg value minus 30 is its index
                optionsPickerView.setSelectOptions(if (settingsInfo.unitsOfMeasure == 0) {
                    // For a stored 154 lb: 154 / 2.2 = 70 kg, so index 40.
                    BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toInt() - 30
                } else {
                    // In imperial the entry is found by its text; a stored weight outside 66..437
                    // lb gives -1.
                    list[0].indexOf(settingsInfo.weight.toString() + " " + getString(R.string.lbs))
                })
            }
            WAKE_UP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHoursAnother(settingsInfo.wakeUpTime), TimeUtils.getMinutes(settingsInfo.wakeUpTime))
            SLEEP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHoursAnother(settingsInfo.sleepTime), TimeUtils.getMinutes(settingsInfo.sleepTime))
        }

    }

    // Refreshes the unit label, weight and drink size rows for the current unit after a picker
    // change, using the same display rules as setupView.
    private fun seekBarInit() {

        if (settingsInfo.unitsOfMeasure == 0) {
            unitsOfMeasureChoiceTextView.text = getString(R.string.metric)

            weightChoiceTextView.text = BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toString() + " " + getString(R.string.kg)

            dailyWaterConsumption?.let {
                dailyWaterConsumptionByType = it
                defaultDrinkSizeChoiceTextView.text = "$dailyWaterConsumptionByType ${getString(R.string.ml)}"
            }
        } else {
            unitsOfMeasureChoiceTextView.text = getString(R.string.imperial)
            weightChoiceTextView.text = "${settingsInfo.weight} ${getString(R.string.lbs)}"
            dailyWaterConsumption?.let {
                // millilitres to fluid ounces
                dailyWaterConsumptionByType = BigDecimal((it * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toInt()
                defaultDrinkSizeChoiceTextView.text = "$dailyWaterConsumptionByType ${getString(R.string.oz)}"
            }
        }
    }

    // Stores the training flag and recomputes recommendedValue from gender, weight in pounds and
    // training. Metric divides the millilitres by 1000 and rounds half up to one decimal, so 2450
    // ml gives "2.5"; imperial converts to ounces rounded to a whole number.
    private fun waterConsumptionUpdate(training: Boolean) {
        settingsInfo.training = training

        recommendedValue = if (settingsInfo.unitsOfMeasure == 0) {
            BigDecimal(CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training).toString())
                    .divide(BigDecimal("1000")).setScale(1, RoundingMode.HALF_UP).toString()
        } else {
            BigDecimal((CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training) * Constants.ML_TO_OZ_COEFFICIENT).toString())
                    .setScale(0, RoundingMode.HALF_UP).toString()
        }
    }

    // Picks the title and option lists for a kind, then hands them to addPickerView; a title is
    // set only for the two time kinds, the others get an empty one.
    override fun showPickerDialog(type: Int) {
        currentType = type
        var title = ""
        if (type == WAKE_UP_TIME_TYPE) title = getString(R.string.receive_notifications_from)
        else if (type == SLEEP_TIME_TYPE) title = getString(R.string.receive_notifications_until)

        val list: List<String> = when (type) {
            MEASURE_TYPE -> listOf(getString(R.string.metric), getString(R.string.imperial))
            GENDER_TYPE -> listOf(getString(R.string.male), getString(R.string.female))
            WEIGHT_TYPE -> {
                // Weight ranges over 30..199 kg, or in imperial (30 × 2.2).toInt() = 66 to (199 ×
                // 2.2).toInt() = 437 lb, each entry being the number, a space and the unit string.
                var minWeight = 30
                var maxWeight = 199
                var measure = getString(R.string.kg)

                if (settingsInfo.unitsOfMeasure == 1) {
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

        // time pickers get an hour and a minute column
        if (list.isEmpty()) {
            // Two-digit entries, "00" to "59" for minutes and "00" to "23" for hours.
            val minuteList = (listOf(0..59).flatten().map { String.format(Locale.getDefault(), "%02d", it) })
            val hourList = (listOf(0..23).flatten().map { String.format(Locale.getDefault(), "%02d", it) })

            addPickerView(title, hourList, minuteList)


        } else {
            addPickerView(title, list)
        }

    }

    // Applies an alarm on/off to settings, switch and preference, then sends a bus event that
    // setupView's subscription passes to presenter.updateAlarm. If the switch value changes while
    // the onResume listener is attached, that listener fires too.
    override fun wakeUpSettingsUpdate(alarmOn: Boolean) {
        settingsInfo.alarmOn = alarmOn
        wakeUpSwitch.isChecked = alarmOn
        prefs.set("alarm_on", settingsInfo.alarmOn)
        Bus.send(SettingIntervalDay(alarmOn))
    }

    // RxBinding's checkedChanges emits the current state on subscription; skipInitialValue drops
    // it so only later toggles arrive.
    override fun trainingSwitchChanged(): Observable<Boolean> = RxCompoundButton.checkedChanges(trainingSwitch).skipInitialValue()

    // Same recommendation calculation as waterConsumptionUpdate, but the training flag is also
    // written to preferences.
    override fun trainingSettingsUpdate(training: Boolean) {
        settingsInfo.training = training
        prefs.set("training", settingsInfo.training)

        recommendedValue = if (settingsInfo.unitsOfMeasure == 0) {
            BigDecimal(CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training).toString())
                    .divide(BigDecimal("1000")).setScale(1, RoundingMode.HALF_UP).toString()
        } else {
            BigDecimal((CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training) * Constants.ML_TO_OZ_COEFFICIENT).toString())
                    .setScale(0, RoundingMode.HALF_UP).toString()
        }
    }

    // Inflates the contact layout into an AlertDialog. alertDialog is declared before the button
    // listeners so both can close it, and it is assigned only after show.
    override fun showContactUsDialog() {

        val view = LayoutInflater.from(context).inflate(R.layout.contact_us_layout, null)

        view.contactUsTitle.useBold()
        view.okButton.useBold()
        view.cancelButton.useBold()
        view.contactUsText.useBold()

        var alertDialog: AlertDialog? = null

        view.okButton.setOnClickListener {

            // The typed message followed by manufacturer, model, OS release and app name, between
            // separator lines.
            val body = view.contactUsText.text.toString() + "\n\n*********************\nDevice Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\nSystem version: " + Build.VERSION.RELEASE + "\nApp Version: Water Reminder 1.0.8\n"+getString(R.string.app_name)+"\n" +
                    "*********************\n"
            alertDialog?.dismiss()
            // ACTION_SENDTO with a mailto Uri targets email apps; a chooser wraps it so the user
            // picks one.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto: support@example.com")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            intent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(intent, resources.getString(R.string.enter_text_message)))


        }

        view.cancelButton.setOnClickListener { alertDialog?.dismiss() }

        alertDialog = context?.let { AlertDialog.Builder(it).setView(view).show() }
        // Clears the dialog window's default background so only the inflated layout is drawn.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Shares the store listing link built from the package name as plain intent text; without a
    // context nothing happens.
    override fun share() {

        context?.let {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + context!!.packageName)
            shareIntent.type = "*/*"
            startActivity(Intent.createChooser(shareIntent, "send"))
        }
    }

    // Opens the store page in any app that handles ACTION_VIEW; if none does,
    // ActivityNotFoundException is caught and a toast is shown instead.
    override fun rateUs() {
        val context = context ?: return
        try {
            val myAppLinkToMarket = Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, myAppLinkToMarket))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show()
        }
    }

    // Opens a market search for the publisher's apps; with no handling app the same toast appears.
    override fun openOtherApps() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show()
        }
    }

    // Replaces the container with RecommendedFragment, passing the recommendation text, unit code
    // and current amount in the displayed unit; the back stack entry lets Back return here.
    // Without a fragmentManager nothing happens.
    override fun openDefaultDrinkSize() {
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, RecommendedFragment.newInstance(recommendedValue, settingsInfo.unitsOfMeasure, dailyWaterConsumptionByType))
                    .addToBackStack(null)
            transaction.commit()
        }
    }

    // Same transition as openDefaultDrinkSize, to RemindSoundFragment, and also added to the back
    // stack.
    override fun showUpgradeScreen() {
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, RemindSoundFragment.newInstance())
                    .addToBackStack(null)
            transaction.commit()
        }
    }

    // Click streams for the presenter, one emission per click on the bound view.
    override fun defaultDrinkSizeLayoutClicked(): Observable<Any> = RxView.clicks(defaultDrinkSizeLayout)

    override fun otherAppLayoutClicked(): Observable<Any> = RxView.clicks(otherAppLayout)

    override fun rateUsLayoutClicked(): Observable<Any> = RxView.clicks(rateUsLayout)

    override fun shareAppLayoutClicked(): Observable<Any> = RxView.clicks(shareAppLayout)

    override fun contactUsLayoutClicked(): Observable<Any> = RxView.clicks(contactUsLayout)

    // Picker rows map each click to its kind constant, the value showPickerDialog takes.
    override fun unitsOfMeasureLayoutClicked(): Observable<Int> = RxView.clicks(unitsOfMeasureLayout).map({ (MEASURE_TYPE) })

    override fun genderClicked(): Observable<Int> = RxView.clicks(genderLayout).map({ (GENDER_TYPE) })

    override fun weightClicked(): Observable<Int> = RxView.clicks(weightLayout).map({ (WEIGHT_TYPE) })

    // The time rows listen on the time text views themselves rather than on a layout.
    override fun wakeUpTimeClicked(): Observable<Int> = RxView.clicks(wakeUpTimeTextView).map({ (WAKE_UP_TIME_TYPE) })

    override fun sleepTimeClicked(): Observable<Int> = RxView.clicks(sleepTimeTextView).map({ (SLEEP_TIME_TYPE) })

    override fun upgradeLayoutClicked(): Observable<Any> = RxView.clicks(upgradeLayout)

}
