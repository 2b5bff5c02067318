/*
 * Shows the daily reminder list and lets the user add, edit, delete and toggle reminders and pick
 * a reminder interval. The fragment is the view for an injected presenter: it hands the presenter
 * click streams from the adapter and add button, and the presenter calls back into setupAdapter,
 * the open methods, showPickerDialog and updateAlarm. A picked interval is posted on the event bus
 * as RemindData in milliseconds, and the fragment's own bus subscription passes it to
 * presenter.update. Alarm changes are written to SettingsInfo and the "alarm_on" preference before
 * reminders are reloaded.
 */
package com.ralvodor.waterbalance.screen.remind.main

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.rx.model.RemindData
import com.ralvodor.waterbalance.rx.model.SettingsInfo
import com.ralvodor.waterbalance.screen.remind.add.RemindAddEditFragment
import com.ralvodor.waterbalance.screen.remind.main.adapter.ReminderAdapter
import com.ralvodor.waterbalance.screen.remind.main.model.ReminderTime
import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderPresenter
import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderView
import com.ralvodor.waterbalance.util.DeviceUtils
import com.ralvodor.waterbalance.util.TimeUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.remind_layout.*

class RemindFragment : Fragment(), ReminderView {

    // Injected at the start of onViewCreated, so it cannot be used before that point.
    @Inject
    lateinit var presenter: ReminderPresenter

    private lateinit var prefs: SharedPreferences
    // Picker labels in the order 30, 1, 2, 3, 4, 5. showPickerDialog parses the number back out of
    // a label and finds entries by exact text, so labels must match the strings it builds.
    private lateinit var list: List<String>
    private lateinit var adapter: ReminderAdapter
    private var rootView: ViewGroup? = null
    // Rebuilt on each showPickerDialog call; the custom layout's buttons act on whichever instance
    // is current.
    private lateinit var optionsPickerView: OptionsPickerView<Any>

    private val settingsInfo = SettingsInfo()

    companion object {
        val TAG: String = RemindFragment::class.java.simpleName
        fun newInstance() = RemindFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = container
        prefs = PreferenceHelper.defaultPrefs(context)
        DeviceUtils.sentNotyFabricScreeen("Reminder controller")
        // With a null container the safe call yields null, so no view is created.
        return container?.inflate(R.layout.remind_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before presenter.takeView below, which needs the presenter to be set.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // 30 gets the minutes string, 1 the singular hour string, and 2 to 5 the plural hours
        // string.
        list = listOf(30, 1, 2, 3, 4, 5).map {
            when (it) {
                1 -> "$it ${getString(R.string.hour)}"
                30 -> "$it ${getString(R.string.minutes)}"
                else -> "$it ${getString(R.string.hours)}"
            }
        }

        reminderTitleTextView.useBold()
        reminderRecyclerView.layoutManager = LinearLayoutManager(context)

        // Starts empty; the presenter fills it through setupAdapter.
        adapter = ReminderAdapter(context, emptyList())
        reminderRecyclerView.adapter = adapter

        // Called after the adapter exists, because the presenter's click streams come from adapter
        // fields.
        presenter.takeView(this)

        // The subscription is tied to this fragment and released by Bus.unregister with its view in
        // onDestroyView.
        Bus.observe<RemindData>()
                .subscribe {
                    presenter.update(it)
                }.registerInBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the RemindData subscription so picker results stop reaching the presenter once the
        // view is gone.
        Bus.unregister(this)
    }

    override fun setupAdapter(dailyReminderList: List<DailyReminder>) {
        adapter.swap(dailyReminderList)
    }

    override fun openAddFragment() {
        fragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.container, RemindAddEditFragment.newInstance())
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun openEditFragment(reminder: DailyReminder) {
        fragmentManager?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.container, RemindAddEditFragment.newInstance(reminder, true))
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun showPickerDialog(time: Long) {

        // The entry "30" means minutes, every other entry means hours; the selection is sent in milliseconds
        val optionsSelectListener: OnOptionsSelectListener? = OnOptionsSelectListener { options1, options2, options3, v ->
            val value = list[options1].replace(Regex("\\D+"), "").toLong()
            // Only digits are kept from the label, e.g. "2 hours" becomes 2 and 2*60*60*1000 =
            // 7,200,000 ms, while "30 minutes" becomes 30*60*1000 = 1,800,000 ms. A label string
            // containing other digits would change the parsed number.
            val millis = when (value) {
                30L -> value * 60 * 1000
                else -> value * 60 * 60 * 1000
            }
            // Reaches presenter.update only through the subscription made in onViewCreated, so
            // nothing is delivered after onDestroyView.
            Bus.send(RemindData(millis))
        }
        optionsPickerView = OptionsPickerView.Builder(context, optionsSelectListener)
                .setLayoutRes(R.layout.picker_dialog_custom_layout, { customLayout ->
                    val titleTV = customLayout.findViewById<TextView>(R.id.titleTextView)
                    val cancelB = customLayout.findViewById<Button>(R.id.pickerDialogCancelButton)
                    val saveB = customLayout.findViewById<Button>(R.id.doneButton)

                    titleTV.useBold()

                    cancelB.useBold()
                    cancelB.setOnClickListener {
                        optionsPickerView.dismiss()
                    }

                    saveB.useBold()
                    saveB.setOnClickListener {
                        // Sends the current selection to the options listener above, then closes
                        // the dialog.
                        optionsPickerView.returnData()
                        optionsPickerView.dismiss()
                    }
                }).setContentTextSize(24).setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.b3) }).isDialog(true).setDividerColor(Color.BLACK).build<Any>()
        optionsPickerView.setPicker(list as MutableList<Any>?)
        optionsPickerView.show()

        // Rebuilds the label for the stored time so the picker opens on it: 0 hours maps to the
        // 30-minute entry, and 3 gives "3 hours" at index 4.
        val value = when (val hours = TimeUtils.getHoursAnother(time)) {
            0 -> "30 ${getString(R.string.minutes)}"
            1 -> "$hours ${getString(R.string.hour)}"
            else -> "$hours ${getString(R.string.hours)}"
        }
        // A label absent from the list, such as 7 hours, gives indexOf -1, which is passed on
        // unchanged.
        optionsPickerView.setSelectOptions(list.indexOf(value))
    }

    override fun updateAlarm(isAlarmOn: Boolean) {
        settingsInfo.alarmOn = isAlarmOn
        // Stored under "alarm_on" through the set operator imported from the helper package.
        prefs["alarm_on"] = isAlarmOn
        presenter.loadDailyReminders()
    }

    // These streams come straight from the adapter and button, so they exist only after
    // onViewCreated has set the adapter.
    override fun deleteClicked(): Observable<DailyReminder> = adapter.deleteClicked
    override fun itemClicked(): Observable<DailyReminder> = adapter.itemClicked
    override fun switchClicked(): Observable<ReminderTime> = adapter.switchClicked
    override fun addButtonClicked(): Observable<Any> = RxView.clicks(addReminderImageButton)
}
