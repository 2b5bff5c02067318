package com.ralvodor.waterbalance.screen.intro.adapter

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.screen.intro.model.ComplexData
import com.ralvodor.waterbalance.screen.intro.model.SimpleData
import com.ralvodor.waterbalance.screen.intro.model.SwitchData

import io.reactivex.subjects.PublishSubject

/**
 * The intro rows (SimpleData, SwitchData, ComplexData), shown by their type. The owner may
 * replace rows in the list and notify. choiceText turns a simple row's position and choice into
 * its text.
 */
class IntroAdapter(private val rows: List<Any>,
                   private val choiceText: (position: Int, choice: Int) -> String) :
        RecyclerView.Adapter<IntroAdapter.ViewHolder>() {

    /**
     * A simple row emits its position; the time row emits -1 for its first time and -2 for its
     * second, the time picker types.
     */
    val itemClicked: PublishSubject<Int> = PublishSubject.create()

    /**
     * A switch row's position and its new state, for user toggles only.
     */
    val switchChanged: PublishSubject<Pair<Int, Boolean>> = PublishSubject.create()

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return when (row) {
            is SimpleData -> row.type
            is SwitchData -> row.type
            else -> (row as ComplexData).type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroAdapter.ViewHolder =
            ViewHolder(parent.inflate(when (viewType) {
                0 -> R.layout.intro_simple_item_layout
                1 -> R.layout.intro_switch_item_layout
                else -> R.layout.intro_complex_item_layout
            }))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: IntroAdapter.ViewHolder, position: Int) {
        holder.bind(rows[position], position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun text(id: Int) = itemView.findViewById<TextView>(id).apply { useBold() }

        fun bind(row: Any, position: Int) {
            val icon = itemView.findViewById<ImageView>(R.id.itemIconImageView)
            when (row) {
                is SimpleData -> {
                    icon.setImageResource(row.image)
                    text(R.id.itemTitleTextView).text = row.title
                    text(R.id.itemChoiceTextView).text = choiceText(position, row.choice)
                    RxView.clicks(itemView).map { layoutPosition }.subscribe(itemClicked)
                }
                is SwitchData -> {
                    icon.setImageResource(row.image)
                    text(R.id.itemTitleTextView).text = row.title
                    val switch = itemView.findViewById<SwitchCompat>(R.id.itemSwitch)
                    // The listener of an earlier bind is removed first, so setting the state here
                    // is not taken for a toggle.
                    switch.setOnCheckedChangeListener(null)
                    switch.isChecked = row.choice == 1
                    RxCompoundButton.checkedChanges(switch).skipInitialValue()
                            .map { Pair(layoutPosition, it) }
                            .subscribe(switchChanged)
                }
                is ComplexData -> {
                    icon.setImageResource(row.image)
                    text(R.id.firstTitleTextView).text = row.firstTitle
                    text(R.id.secondTitleTextView).text = row.secondTitle
                    text(R.id.firstTimeTextView).text = row.firstTime
                    text(R.id.secondTimeTextView).text = row.secondTime
                    RxView.clicks(itemView.findViewById<View>(R.id.firstTimeLayout)).map { -1 }.subscribe(itemClicked)
                    RxView.clicks(itemView.findViewById<View>(R.id.secondTimeLayout)).map { -2 }.subscribe(itemClicked)
                }
            }
        }
    }
}
