/*
 * Screen for choosing one of six reminder sounds, listed in a RecyclerView with one entry marked
 * as selected. Each entry pairs a label with a raw resource id. The starting choice comes from the
 * arguments built by newInstance. The fragment plays previews through one reused MediaPlayer and
 * exposes its clicks as observables to ChooseSoundPresenter. On passData it hands the adapter's
 * current sound id straight to the target fragment's onActivityResult.
 */
package com.ralvodor.waterbalance.screen.remind.choose

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.screen.remind.choose.adapter.RemindChooseSoundAdapter
import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundPresenter
import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import kotlinx.android.synthetic.main.remind_choose_sound_layout.view.*
import javax.inject.Inject

class ChooseSoundFragment : Fragment(), ChooseSoundView {

    @Inject
    lateinit var presenter: ChooseSoundPresenter

    lateinit var adapter: RemindChooseSoundAdapter
    /**
     * This is null until the first preview plays, and null again if MediaPlayer.create fails.
     */
    private var mediaPlayer : MediaPlayer? = null
    /**
     * This starts as the first sound and is replaced by the argument in onViewCreated.
     */
    private var sound : Int = R.raw.s1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // If there is no container, this returns null and no view is created.
        return container?.inflate(R.layout.remind_choose_sound_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Injection happens before anything reads presenter, which only takeView at the end uses.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        setupView()

        // Labels are the localized "sound" string with a number appended, so list position 0 holds
        // s1 and position 5 holds s6.
        val soundList = listOf(getString(R.string.sound).plus(" 1") to R.raw.s1,
                getString(R.string.sound).plus(" 2") to R.raw.s2,
                getString(R.string.sound).plus(" 3") to R.raw.s3,
                getString(R.string.sound).plus(" 4") to R.raw.s4,
                getString(R.string.sound).plus(" 5") to R.raw.s5,
                getString(R.string.sound).plus(" 6") to R.raw.s6)
        adapter = RemindChooseSoundAdapter(soundList)
        this.view!!.chooseSoundRecyclerView.layoutManager = LinearLayoutManager(context)
        this.view!!.chooseSoundRecyclerView.adapter = adapter

        // The arguments must contain change_sound; if it is missing, the cast of null to Int
        // throws. For example, R.raw.s3 here gives selectedPosition 2.
        sound = arguments?.get("change_sound") as Int
        // Save without a tap hands back this sound; one not in the list falls back to the first.
        adapter.selectedPosition = soundList.indexOfFirst { it.second == sound }.coerceAtLeast(0)
        adapter.setSoundSelected(sound)

        // takeView comes last, after the lateinit adapter is assigned, because itemClicked reads
        // that adapter.
        presenter.takeView(this)
    }

    private fun setupView() {
        view!!.reminderTitleTextView.useBold()
        view!!.saveReminderTextView.useBold()
    }

    override fun itemClicked(): Observable<Int> =
            adapter.itemClicked


    override fun playSound(sound: Int) {
        // The previous player is stopped if still playing and released before a new one takes its
        // place.
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
        // create returns null when the resource can't be prepared, which is why the start below
        // uses ?.apply.
        mediaPlayer = MediaPlayer.create(context, sound)
        mediaPlayer?.apply {
            start()
        }

    }

    override fun onDestroy() {
        // Each call is null-safe, so nothing happens if no preview was ever played.
        with(mediaPlayer) {
            this?.stop()
            this?.reset()
            this?.release()
        }
        super.onDestroy()
    }

    override fun passData() {
        // The target is called directly with RESULT_OK and the id under sound_resource_id. Nothing
        // is sent if no target fragment is set.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("sound_resource_id", adapter.getSound()))
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun saveButtonClicked(): Observable<Any> =
            RxView.clicks(view!!.saveReminderTextView)


    override fun backButtonClicked(): Observable<Any> =
            RxView.clicks(view!!.backButton)

    companion object {

        // This sets no arguments, so the cast in onViewCreated would fail for a fragment made this
        // way.
        fun newInstance() : ChooseSoundFragment {
            return ChooseSoundFragment()
        }

        // This stores the starting sound under change_sound and the edit flag under reminder_edit.
        fun newInstance(sound: Int, isEdit : Boolean) : ChooseSoundFragment {

            return ChooseSoundFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putInt("change_sound", sound)
                    bundle.putBoolean("reminder_edit", isEdit)
                }
            }
        }


    }

}
