/*
 * Shows a list of name/sound pairs and puts a check image on each row whose sound value equals the
 * current selection. Tapping a row's click view records its position, makes that row's sound the
 * selection, redraws the list, and emits the sound through itemClicked. setSoundSelected can also
 * set the selection from outside, and getSound reads the sound at selectedPosition.
 */
package com.ralvodor.waterbalance.screen.remind.choose.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold

import io.reactivex.subjects.PublishSubject

class RemindChooseSoundAdapter(private val soundList: List<Pair<String, Int>>) :
        RecyclerView.Adapter<RemindChooseSoundAdapter.ViewHolder>() {

    /**
     * getSound indexes soundList with this, so it must stay below the list size; it starts at 0
     * even before any tap.
     */
    internal var selectedPosition = 0
    val itemClicked: PublishSubject<Int> = PublishSubject.create()
    /**
     * Holds a sound value, not a position; rows are checked by comparing their second value to it,
     * so rows sharing a value are checked together.
     */
    private var soundSelected = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindChooseSoundAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.remind_choose_sound_item_layout))
    }

    override fun getItemCount(): Int {
        return soundList.size
    }

    override fun onBindViewHolder(holder: RemindChooseSoundAdapter.ViewHolder, position: Int) {
        holder.bind(soundList[position])
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<TextView>(R.id.soundNameTextView)?.useBold()
        }

        @SuppressLint("CheckResult")
        fun bind(sound: Pair<String, Int>) {
            itemView.findViewById<TextView>(R.id.soundNameTextView).text = sound.first
            if (soundSelected == sound.second) {
                itemView.findViewById<ImageView>(R.id.soundCheckBox).setImageResource(R.drawable.check_select)
            } else {
                itemView.findViewById<ImageView>(R.id.soundCheckBox).setImageResource(R.color.transparent)
            }
            Log.e("SoundTest","sound===>"+sound.second)

            // doOnNext runs before map, so getSound already sees the tapped row's position and the
            // emitted value matches the new check.
            RxView.clicks(itemView.findViewById<View>(R.id.clickView))
                    .doOnNext {
                        selectedPosition = layoutPosition
                        setSoundSelected(getSound())
                        notifyDataSetChanged()
                    }
                    .map { getSound() }
                    .subscribe(itemClicked)

        }
    }

    /**
     * Redraws every row so both the previously checked row and the new one update.
     */
    fun setSoundSelected(sound: Int) {
        soundSelected = sound
        notifyDataSetChanged()
        Log.e("SoundTest","SEEET sound===>"+sound)

    }

    fun getSound(): Int {
        return soundList[selectedPosition].second
    }

}
