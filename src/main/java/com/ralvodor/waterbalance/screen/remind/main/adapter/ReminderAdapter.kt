/*
 * Shows DailyReminder rows and reports taps through three subjects: itemClicked and deleteClicked
 * carry the tapped reminder, and switchClicked carries a ReminderTime built from it. Each holder
 * sets its listeners once. At tap time they look up the reminder by adapterPosition in the current
 * list, so after swap the taps follow the new list without new listeners.
 */
package com.ralvodor.waterbalance.screen.remind.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.screen.remind.main.model.ReminderTime
import com.ralvodor.waterbalance.util.TimeUtils

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.reminder_item_layout.view.*

/**
 * Rows of reminders: reminder 1 shows its interval, the others their clock time. Reminder 1 has
 * no delete control, since the interval picker always writes to it.
 */
class ReminderAdapter(private val context: Context?, private var reminders: List<DailyReminder>) :
        RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    val itemClicked: PublishSubject<DailyReminder> = PublishSubject.create()
    val deleteClicked: PublishSubject<DailyReminder> = PublishSubject.create()
    val switchClicked: PublishSubject<ReminderTime> = PublishSubject.create()

    // Replaces the list reference and rebinds every row. There is no per-item diff, so any change
    // redraws all rows.
    fun swap(list: List<DailyReminder>) {
        reminders = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.reminder_item_layout))

    override fun getItemCount(): Int = reminders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(reminders[position])
    }

    /**
     * The same text RemindFragment's picker lists: 30 minutes, 1 hour, N hours.
     */
    private fun intervalText(time: Long): String {
        // 0 hours is shown as 30 minutes and 1 with the singular hour string. Any other count uses
        // the hours string, so 3 gives 3 followed by that string.
        val hours = TimeUtils.getHoursAnother(time)
        val text = when (hours) {
            0 -> "30 ${context?.getString(R.string.minutes)}"
            1 -> "$hours ${context?.getString(R.string.hour)}"
            else -> "$hours ${context?.getString(R.string.hours)}"
        }
        // With a context, the interval text is wrapped in the remind_every format. Without one, it
        // comes back unwrapped.
        return context?.getString(R.string.remind_every, text) ?: text
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.reminderTimeTextView.useBold()
            // getOrNull: a row being rebound has no position.
            itemView.setOnClickListener { reminders.getOrNull(adapterPosition)?.let(itemClicked::onNext) }
            itemView.deleteReminderImageView.setOnClickListener {
                reminders.getOrNull(adapterPosition)?.let(deleteClicked::onNext)
            }
            // A click, not a checked-state listener, so binding a row sends nothing.
            itemView.reminderSwitch.setOnClickListener {
                // The switch has already toggled when its click listener runs, so isChecked is the
                // new state. The third argument is true for every reminder except id 1, and the
                // last is the list without this reminder.
                reminders.getOrNull(adapterPosition)?.let { reminder ->
                    switchClicked.onNext(ReminderTime(itemView.reminderSwitch.isChecked, reminder.time,
                            reminder.id != 1L, reminder.sound, reminder.id, reminders.filter { it.id != reminder.id }))
                }
            }
        }

        fun bind(reminder: DailyReminder) {
            // Reminder 1 keeps an interval in its time field, while the others keep a clock time,
            // so each is formatted differently.
            itemView.reminderTimeTextView.text =
                    if (reminder.id == 1L) intervalText(reminder.time) else TimeUtils.getTime(reminder.time)
            // Only status 1 shows the switch as on; any other value shows it off.
            itemView.reminderSwitch.isChecked = reminder.status == 1
            itemView.deleteReminderImageView.visibility = if (reminder.id == 1L) View.GONE else View.VISIBLE
        }
    }
}
