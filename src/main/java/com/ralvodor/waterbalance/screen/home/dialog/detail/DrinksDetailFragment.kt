/*
 * Shows one drink as a glass whose liquid image, value label and vertical seek bar all track a
 * volume from 0 to 600 millilitres, which can be shown in ounces. Through DrinksDetailView it
 * gives the presenter Rx streams of layout passes, seek-bar changes, touches and button clicks,
 * and it offers update methods that move the liquid and the label. updateLayout measures the
 * on-screen band between the wave view and the filler image into startZone and endZone. The
 * seek-bar and swipe updates depend on that band, and it stays 0 until updateLayout runs. Closing
 * either starts the rating flow or pops the back stack.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.getStringResource
import com.ralvodor.waterbalance.extension.px
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.rateimplementation.RateImplementation
import com.ralvodor.waterbalance.rateimplementation.RateInit
import com.ralvodor.waterbalance.rateimplementation.callback.FinishingRate
import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailPresenter
import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailView
import com.ralvodor.waterbalance.util.DeviceUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.android.synthetic.main.drinks_detail_layout.*

class DrinksDetailFragment : Fragment(), DrinksDetailView, FinishingRate {
    @Inject lateinit var presenter: DrinksDetailPresenter
    lateinit var drink: Drink
    private lateinit var rateImplementation: RateImplementation
    // Seek-bar maximum in millilitres; every percentage and progress calculation divides by it
    // minus MIN_PERCENT_VALUE.
    val MAX_VALUE = 600
    val ANIMATION_DURATION = 1000L
    val MIN_PERCENT_VALUE = 0
    val MAX_PERCENT_VALUE = 100
    // Screen Y in pixels of the filler image top plus 20 px (startZone, 100 percent) and of the
    // wave view top (endZone, 0 percent); both are set in updateLayout and are 0 before then.
    private var startZone: Int = 0
    private var endZone: Int = 0
    // Drink coefficient as a whole percentage, truncated by toInt; for example, 0.5 becomes 50.
    private var coeficientProcent:  Int = 0
    // Any value other than 0 shows ounces, and that includes the -1 read when the preference key
    // is absent.
    private var unitsOfMeasure: Int = 0
    private lateinit var prefs: SharedPreferences
    // The existing daily entry being edited; it is null when the fragment was built by the
    // one-argument newInstance.
    private var dailyDrink: DailyDrink? = null

    // Passes a drink-usage event to DeviceUtils with the fourth argument fixed to "false";
    // context!! throws if the fragment is detached.
    override fun sendEventsFAbric(nameDrink: String, volume: Int, isFree: String) {
        DeviceUtils.sendDrinkUses(nameDrink, volume, isFree, false.toString(), context!!)
    }
    // FinishingRate callback handed to RateImplementation in onCreate; popping with a null name
    // and POP_BACK_STACK_INCLUSIVE clears the whole back stack, not just this fragment.
    override fun finisRate() {
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        /**
         * DAILY_DRINK_KEY is left out here, so dailyDrink stays null and the presenter gets
         * dailyDrinkId 0.
         */
        fun newInstance(drink: Drink): DrinksDetailFragment {
            val detailFragment = DrinksDetailFragment()
            val args = Bundle()
            args.putSerializable("DRINK_KEY", drink)
            detailFragment.arguments = args
            return detailFragment
        }
        /**
         * Variant for editing an entry; its volume then sets the starting level in updateLayout
         * instead of drink.defaultValue.
         */
        fun newInstance(drink: Drink, dailyDrink: DailyDrink): DrinksDetailFragment {
            val detailFragment = DrinksDetailFragment()
            val args = Bundle()
            args.putSerializable("DRINK_KEY", drink)
            args.putSerializable("DAILY_DRINK_KEY", dailyDrink)
            detailFragment.arguments = args
            return detailFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        unitsOfMeasure = prefs.getInt("units_of_measure", -1)
        rateImplementation = RateImplementation(context, activity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.drinks_detail_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes before any use of presenter, and takeView runs last, after the ids are
        // set and the views are styled.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if DRINK_KEY is missing, so the fragment has to be created through
        // newInstance.
        drink = arguments?.get("DRINK_KEY") as Drink
        dailyDrink = arguments?.get("DAILY_DRINK_KEY") as DailyDrink?
        presenter.drinkId = drink.id
        presenter.dailyDrinkId = dailyDrink?.id ?: 0
        coeficientProcent = (drink.coefficient * 100).toInt()
        Log.e("drinkTest", "drink coeficient ==>"+coeficientProcent)
        setupView()
        presenter.takeView(this)
    }

    private fun setupView() {
        addDrinkTitleTextView.useBold()
        emptyDrinkGlassName.useBold()
        mlValueTextView.useBold()
        // Drawables are found by a resource name stored on the drink; getIdentifier returns 0 for
        // a name that does not exist.
        liquidImageView.setImageDrawable(context?.let{ con ->
            con.resources.let{res ->
                ContextCompat.getDrawable(con, res.getIdentifier(drink.waveIcon, "drawable", con.packageName))
            }})
        emptyDrinkGlassImage.setImageDrawable(context?.let{ con ->
            con.resources.let{res ->
                ContextCompat.getDrawable(con, res.getIdentifier(drink.addDrinkIcon, "drawable", con.packageName))
            }})

        // Below 100 percent the label reads "name = N% water", and a negative percentage is
        // wrapped in a coloured font tag; at 100 or above only the name is shown.
        if(coeficientProcent < 100){
            if(coeficientProcent < 0) {
                emptyDrinkGlassName.text =
                        Html.fromHtml(context?.let { getStringResource(it, drink.name) }+" = "+
                        "<font color=\"#EC6392\">"+coeficientProcent + "% " + "</font>" + context?.let { getStringResource(it, "water") })
            }else{
                emptyDrinkGlassName.text =
                        Html.fromHtml(context?.let { getStringResource(it, drink.name) }+" = "+
                        "" + coeficientProcent + "% " + context?.let { getStringResource(it, "water") })
            }
        }else{emptyDrinkGlassName.text = context?.let { getStringResource(it, drink.name) }}
        verticalSeekBar.max = MAX_VALUE
        if(unitsOfMeasure != 0){
            mlText.text = getString(R.string.oz)
        }

    }

    override fun updateLayout() {
        val valueShowPercent: Int
        // Editing starts from the stored entry's volume; otherwise the drink's default volume is
        // used.
        if (dailyDrink != null) {
            valueShowPercent = dailyDrink!!.volume
        } else {
            valueShowPercent = drink.defaultValue
        }
        val gl = IntArray(2)
        fillerDrinkImage.getLocationOnScreen(gl)
        // Screen Y grows downward, so the 20 px offset moves the full mark just below the filler
        // image top.
        startZone = gl[1] + px(20)

        val glh = IntArray(2)
        backgroundWaveView.getLocationOnScreen(glh)
        endZone = glh[1]

        // Example with startZone 300 and endZone 1100: volume 250 gives 25000 / 600 = 41 by
        // integer division, then 41 * (300 - 1100) / 100 + 1100 = 772, which puts the liquid 328
        // px above the wave view's y.
        val procentageRes = (valueShowPercent * MAX_PERCENT_VALUE) / (verticalSeekBar!!.max - MIN_PERCENT_VALUE)
        val totalValue = ((procentageRes * (startZone - endZone)) / MAX_PERCENT_VALUE) + endZone

        // setScale(-1, HALF_UP) rounds to the nearest ten: 247 and 250 both show 250, and 244
        // shows 240.
        var valueToshow = BigDecimal(valueShowPercent.toString()).setScale(-1, RoundingMode.HALF_UP).toBigInteger().toString()
        if (unitsOfMeasure != 0) {
            // millilitres to fluid ounces
            valueToshow = ((valueToshow.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
        }

        verticalSeekBar.progress = valueShowPercent
        mlValueTextView.text = valueToshow
        // The label is animated to 20 px above the liquid, so the two rise together.
        AdditiveAnimator.animate(mlValueTextView)
                .y(backgroundWaveView.y - (endZone - totalValue) - px(20))
                .setDuration(ANIMATION_DURATION)
                .start()
        AdditiveAnimator.animate(liquidImageView)
                .y(backgroundWaveView.y - (endZone - totalValue))
                .setDuration(ANIMATION_DURATION)
                .start()
    }

    override fun updateBySeekBar(progress: Int) {
        // Uses the same mapping as updateLayout, but the label jumps at once and only the liquid
        // is animated.
        val procentageRes: Int = (progress * MAX_PERCENT_VALUE) / (verticalSeekBar!!.max - MIN_PERCENT_VALUE)
        val totalValue: Int = ((procentageRes * (startZone - endZone)) / MAX_PERCENT_VALUE) + endZone
        var valueToshow = BigDecimal(progress.toString()).setScale(-1, RoundingMode.HALF_UP).toBigInteger().toString()
        if (unitsOfMeasure != 0) {
            valueToshow = ((valueToshow.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
        }
        mlValueTextView.text = valueToshow
        mlValueTextView.y = backgroundWaveView.y - (endZone - totalValue) - px(20)
        AdditiveAnimator.animate(liquidImageView)
                .y(backgroundWaveView.y - (endZone - totalValue))
                .setDuration(ANIMATION_DURATION)
                .start()
    }

    override fun updateBySwipe(event: MotionEvent) {
        // ACTION_CANCEL and all other actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Only touches inside the measured band count; when startZone is greater than
                // endZone the range is empty and nothing moves.
                if (event.rawY in startZone.toFloat()..endZone.toFloat()) {
                    // Inverse of the level mapping: with startZone 300 and endZone 1100, rawY 700
                    // gives 100 * -400 / -800 = 50 percent, which becomes progress 300.
                    val y: Float = (MAX_PERCENT_VALUE * (event.rawY - endZone)) / (startZone - endZone)
                    val progress: Int = ((y * (verticalSeekBar!!.max - MIN_PERCENT_VALUE)) / MAX_PERCENT_VALUE + MIN_PERCENT_VALUE).toInt()
                    verticalSeekBar.progress = progress
                    var valueToshow = BigDecimal(progress.toString()).setScale(-1, RoundingMode.HALF_UP).toBigInteger().toString()
                    if (unitsOfMeasure != 0) {
                        valueToshow = ((valueToshow.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
                    }
                    mlValueTextView.text = valueToshow
                    // Here the liquid follows the finger's rawY directly, not the rounded
                    // progress.
                    mlValueTextView.y = backgroundWaveView.y - (endZone - event.rawY) - px(20)
                    AdditiveAnimator.animate(liquidImageView)
                            .y(backgroundWaveView.y - (endZone - event.rawY))
                            .setDuration(ANIMATION_DURATION)
                            .start()
                }
            }
        }
    }

    override fun close() {
        // RateInit decides whether the rating prompt is shown; otherwise only the top back-stack
        // entry is popped, at once.
        if (RateInit(context).isValidShowRate()) {
            rateImplementation.setRateApp()
        } else {
            fragmentManager?.popBackStackImmediate()
        }
    }

    override fun back() {
        activity?.onBackPressed()
    }

    // Root view layout passes; the getLocationOnScreen readings in updateLayout are only
    // meaningful after layout.
    override fun globalLayout(): Observable<Any> = RxView.globalLayouts(rootView)
    // Only changes made by the user pass, and the filter keeps values within 0 to max.
    override fun seekBarProgressChanged(): Observable<Int> = RxSeekBar.userChanges(verticalSeekBar)
            .filter { it >= 0 && it <= verticalSeekBar.max }
    override fun touched(): Observable<MotionEvent> = RxView.touches(rootView)
    // Emits the progress rounded to the nearest ten in millilitres, never in ounces; for example,
    // 247 becomes 250.
    override fun saveButtonClicked(): Observable<Int> = RxView.clicks(saveButton)
            .map { verticalSeekBar.progress.toString().toBigDecimal().setScale(-1, RoundingMode.HALF_UP).toInt() }
    override fun closeButtonClicked(): Observable<Any> = RxView.clicks(closeButton)
}
