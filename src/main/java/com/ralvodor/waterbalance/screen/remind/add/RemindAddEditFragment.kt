/*
 * Lets the user pick a daily reminder time on two wheels and a sound, then emits a DailyReminder
 * on each save click. onCreate reads the optional reminder and edit flag from the arguments, so by
 * the time onViewCreated runs setupView they already set the wheels' start time and the sound. The
 * view is handed to the presenter only after injection and wheel setup. Taps on save, sound and
 * back are exposed as Observables. The chosen sound returns through onActivityResult under request
 * code 100.
 */
package com.ralvodor.waterbalance.screen.remind.add

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditPresenter
import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditView
import com.ralvodor.waterbalance.screen.remind.choose.ChooseSoundFragment
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.reminder_add_edit_layout.*

class RemindAddEditFragment : Fragment(), RemindAddEditView {
    // Injected in onViewCreated, so it is not usable before the view exists.
    @Inject
    lateinit var presenter: RemindAddEditPresenter
    // Null when built with the no-argument newInstance. Otherwise it supplies the starting time
    // and sound, and for edits also the id and status.
    private var dailyReminder: DailyReminder? = null
    // Stays false unless the "reminder_edit" argument is present.
    private var isEditReminder = false
    private lateinit var prefs: SharedPreferences
    override val editReminder: Boolean
        get() = isEditReminder
    // Starts as R.raw.s1 and is replaced by the argument reminder's sound or by a result from the
    // sound chooser.
    private var sound: Int = R.raw.s1
    // Holds -1 only until setupView runs. Wheel indices equal the values because the labels run
    // 0..23 and 0..59 in order.
    private var selectedHours: Int = -1
    private var selectedMinutes: Int = -1


    // Returns null, so no view, when there is no container.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.reminder_add_edit_layout, false)

    }

    // Injection must precede takeView, and setupView must run before the presenter gets the view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)

        setupView()
        presenter.takeView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument casts to null, which leaves the screen in create mode.
        dailyReminder = arguments?.get("remind_add_edit_time") as DailyReminder?
        dailyReminder?.let {
            sound = it.sound
        }
        arguments?.get("reminder_edit")?.let { isEditReminder = it as Boolean }
    }

    private fun setupView() {
        reminderTitleTextView.useBold()
        saveReminderTextView.useBold()
        soundTextView.useBold()
        // Formats each label as two digits, for example 5 becomes "05", so item index and value
        // stay the same.
        val minuteItems = (0..59).map {
            String.format(Locale.getDefault(), "%02d", it)
        }
        val hoursItems = (0..23).map {
            String.format(Locale.getDefault(), "%02d", it)
        }
        val wvAdater = ArrayWheelAdapter(hoursItems)
        hoursWheelView.adapter = wvAdater
        // When the context is null the typeface is set to null.
        hoursWheelView.typeface = context?.let { ResourcesCompat.getFont(it, R.font.b3) }
        hoursWheelView.textSize = 24f
        hoursWheelView.setOnItemSelectedListener {
            selectedHours = it
        }
        val minutesWvAdater = ArrayWheelAdapter(minuteItems)
        minutesWheelView.adapter = minutesWvAdater
        minutesWheelView.typeface = context?.let { ResourcesCompat.getFont(it, R.font.b3) }
        minutesWheelView.textSize = 24f
        minutesWheelView.setOnItemSelectedListener {
            selectedMinutes = it
        }

        // Without a reminder the wheels start at the current time. With one, a stored 07:30 puts
        // the wheels on 07 and 30.
        val calendar = Calendar.getInstance()

        dailyReminder?.let {
            calendar.timeInMillis = it.time
        }
        Log.e("TestEditR", "isEdit==>${isEditReminder}")

        hoursWheelView.currentItem = calendar.get(Calendar.HOUR_OF_DAY)
        minutesWheelView.currentItem = calendar.get(Calendar.MINUTE)

        // Setting the fields directly means saving without scrolling uses the displayed time, not
        // -1.
        selectedHours = calendar.get(Calendar.HOUR_OF_DAY)
        selectedMinutes = calendar.get(Calendar.MINUTE)
    }

    private fun prepareDailyReminder(): DailyReminder {
        // Hour and minute are replaced and seconds cleared, so the date comes from now: picking
        // 07:30 at 14:05:42 gives today 07:30:00.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, selectedHours)
        calendar.set(Calendar.MINUTE, selectedMinutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Creates a new reminder with status 1, and no id passed, whenever this is not an edit.
        // This includes a passed reminder with the edit flag false, which still contributes its
        // sound. It also writes false to "alarm_on".
        return if (dailyReminder == null || !isEditReminder) {
            prefs["alarm_on"] = false

            DailyReminder(time = calendar.timeInMillis, sound = sound, status = 1)
        } else {
            // Editing keeps the stored id and status and replaces only the time and sound.
            DailyReminder(id = dailyReminder!!.id,
                    time = calendar.timeInMillis,
                    sound = sound,
                    status = dailyReminder!!.status)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 matches the target request set in openSoundFragment. A result without the extra
        // falls back to R.raw.s1.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            sound = data.getIntExtra("sound_resource_id", R.raw.s1)
        }
    }

    override fun openSoundFragment() {
        // Only premium users get ChooseSoundFragment with this fragment as target. The other
        // branch sets no target, so no sound result comes back.
        if (prefs.getBoolean("premium_user", false)) {
            val chooseSoundFragment = ChooseSoundFragment.newInstance(sound, isEditReminder)
            chooseSoundFragment.setTargetFragment(this@RemindAddEditFragment, 100)
            fragmentManager?.beginTransaction()
                    ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    ?.replace(R.id.container, chooseSoundFragment)
                    ?.addToBackStack(null)
                    ?.commit()
        } else {
            val remindSoundFragment = RemindSoundFragment.newInstance()

            fragmentManager?.beginTransaction()
                    ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    ?.replace(R.id.container, remindSoundFragment)
                    ?.addToBackStack(null)
                    ?.commit()
        }
    }

    override fun saveButtonClicked(): Observable<DailyReminder> {
        // Each click builds a fresh reminder from the wheel values at click time.
        return RxView.clicks(saveReminderTextView).map {
            prepareDailyReminder()
        }
    }

    override fun soundLayoutClicked(): Observable<Any> = RxView.clicks(soundLayout)

    override fun backPressed() {
        activity?.onBackPressed()
    }


    override fun backButtonClicked(): Observable<Any> = RxView.clicks(backButton)


    companion object {
        fun newInstance(): RemindAddEditFragment {
            return RemindAddEditFragment()
        }

        // The keys must match those read in onCreate for the reminder and flag to arrive.
        fun newInstance(dailyReminder: DailyReminder, isEdit: Boolean): RemindAddEditFragment {
            val args = Bundle()
            val fragment = RemindAddEditFragment()
            args.putSerializable("remind_add_edit_time", dailyReminder)
            args.putBoolean("reminder_edit", isEdit)
            fragment.arguments = args
            return fragment
        }
    }
}
