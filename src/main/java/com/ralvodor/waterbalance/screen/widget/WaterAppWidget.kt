/*
 * Drives an Android home-screen widget that shows today's water intake against a daily goal, six
 * nutrition progress bars and up to four recent drinks. Each broadcast reaches onReceive, which
 * injects the presenter, attaches this widget as its view, and then either forwards a tapped cell
 * index or asks for a refresh. onUpdate wires the four cell taps and also asks for a refresh. The
 * presenter answers through onDataUpdated, which reads preferences, sums the day's drinks and
 * pushes one RemoteViews to every placed instance of this widget.
 */
package com.ralvodor.waterbalance.screen.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PrefsProvider
import com.ralvodor.waterbalance.screen.main.MainActivity

import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormatSymbols
import java.util.Calendar

import settings.UserSettingsReader

import presentation.WidgetPresenter
import presentation.WidgetView

import nutrition.NutritionCalculator

import injection.Injector

/**
 * Acts both as the broadcast receiver for the widget and as the WidgetView the presenter renders
 * into, so every presenter call is preceded by attach(this).
 */
open class WaterAppWidget : AppWidgetProvider(), WidgetView {
    /**
     * Assigned by Injector.inject at the start of onReceive; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: WidgetPresenter
    /**
     * Broadcast actions are this prefix plus a cell index from 0 to 3; createCellClickIntent and
     * the when in onReceive must use the same strings or taps are silently dropped.
     */
    private val cellClickPrefix = "CELL_CLICK_"

    /**
     * Only unitsOfMeasure 0 keeps millilitres as they are; any other value, including the -1
     * preference default, is multiplied by Constants.ML_TO_OZ_COEFFICIENT and rounded half up to a
     * whole number. unitText is appended with no space, so amount 250 in mode 0 yields "250"
     * directly followed by unitText. If the product were 8.5, the shown number would be 9.
     */
    private fun formatAmountWithUnit(unitsOfMeasure: Int, amount: Int, unitText: String): String {
        return if (unitsOfMeasure == 0) {
            amount.toString() + unitText
        } else {
            val ozAmount = amount * Constants.ML_TO_OZ_COEFFICIENT
            val roundedOzAmount = BigDecimal(ozAmount).setScale(0, RoundingMode.HALF_UP).toInt()
            roundedOzAmount.toString() + unitText
        }
    }

    /**
     * Same conversion and rounding as formatAmountWithUnit but without a unit, for labels whose
     * unit is shown in a separate view.
     */
    private fun formatAmount(unitsOfMeasure: Int, amount: Int): String {
        return if (unitsOfMeasure == 0) {
            amount.toString()
        } else {
            val ozAmount = amount * Constants.ML_TO_OZ_COEFFICIENT
            BigDecimal(ozAmount).setScale(0, RoundingMode.HALF_UP).toInt().toString()
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and DateFormatSymbols.weekdays
     * has an empty slot at index 0, so the value indexes the array directly. The name comes from
     * the default locale.
     */
    private fun getDayOfWeekName(calendar: Calendar): String {
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val weekdays = DateFormatSymbols().weekdays
        return weekdays[dayOfWeek]
    }

    /**
     * Targets this class explicitly so the tap comes back to onReceive. All intents share request
     * code 0, but they differ by action, so the system keeps them as separate PendingIntents.
     * FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE stops the receiver from
     * altering it.
     */
    protected open fun createCellClickIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, WaterAppWidget::class.java).apply {
            this.action = action
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Injection must come before super.onReceive, because the superclass dispatches update
     * broadcasts to onUpdate, which uses presenter. Android may create a new receiver instance for
     * each broadcast, so the presenter is attached again on every branch.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Injector.inject(this, context)
        super.onReceive(context, intent)
        // Actions not listed here, such as delete or enable, get only the superclass handling. A
        // null context in a matching branch throws at the !! operator.
        when (intent?.action) {
            cellClickPrefix + "0" -> presenter.apply {
                attach(this@WaterAppWidget)
                onCellClick(context!!, 0)
            }

            cellClickPrefix + "1" -> presenter.apply {
                attach(this@WaterAppWidget)
                onCellClick(context!!, 1)
            }

            cellClickPrefix + "2" -> presenter.apply {
                attach(this@WaterAppWidget)
                onCellClick(context!!, 2)
            }

            cellClickPrefix + "3" -> presenter.apply {
                attach(this@WaterAppWidget)
                onCellClick(context!!, 3)
            }

            // An update broadcast also reaches onUpdate through super.onReceive above, and that
            // path refreshes as well.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                presenter.apply {
                    attach(this@WaterAppWidget)
                    refresh(context!!)
                }
            }
        }

    }

    /**
     * Rebuilds each instance's layout with only the tap handlers set. The texts, bars and icons
     * then come from the layout defaults until the refresh at the end delivers data through
     * onDataUpdated.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            val intent = Intent(context, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // updateAppWidget with a full RemoteViews replaces the whole layout, so the click
            // handlers must be set on every build.
            val views = RemoteViews(context.packageName, R.layout.water_app_widget)
            views.setOnClickPendingIntent(R.id.item0, createCellClickIntent(context, cellClickPrefix + "0"))
            views.setOnClickPendingIntent(R.id.item1, createCellClickIntent(context, cellClickPrefix + "1"))
            views.setOnClickPendingIntent(R.id.item2, createCellClickIntent(context, cellClickPrefix + "2"))
            views.setOnClickPendingIntent(R.id.item3, createCellClickIntent(context, cellClickPrefix + "3"))

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        // One refresh after the loop covers all instances, because onDataUpdated looks up every
        // widget id itself rather than using appWidgetIds.
        presenter.apply {
            attach(this@WaterAppWidget)
            refresh(context)
        }
    }

    /**
     * Called by the presenter with the day's data. drinkList and dailyDrinkList are read in
     * parallel by index, and recentDrinkIconList decides how many recent-drink slots are filled
     * from recentDrinkList.
     */
    override fun onDataUpdated(
        context: Context,
        drinkList: List<Drink>,
        dailyDrinkList: List<DailyDrink>,
        recentDrinkList: List<RecentDrink>,
        recentDrinkIconList: List<String>
    ) {

        val prefs = PrefsProvider.get(context)
        // Premium users have appwidget_text hidden with GONE, which also frees its layout space.
        val premiumUser = prefs.getBoolean(
            "premium_user",
            false
        )
        // The default of -1 falls into the non-zero branches below, so a missing preference shows
        // ounces and the oz label.
        val unitsOfMeasure = prefs.getInt(
            "units_of_measure",
            -1
        )
        // One RemoteViews is reused for every widget id, so all instances receive the same
        // content.
        val views = RemoteViews(context.packageName, R.layout.water_app_widget)
        val manager = AppWidgetManager.getInstance(context)
        // Covers every placed instance of this provider class, not only the ids passed to
        // onUpdate.
        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(
                context,
                WaterAppWidget::class.java
            )
        )
        val unit = context.getString(
            if (unitsOfMeasure == 0) {
                R.string.ml
            } else {
                R.string.oz
            }
        )
        // Each entry's volume is scaled by the coefficient of the drink at the same index, and any
        // fraction is dropped per entry before it is added. For example, a volume of 300 with
        // coefficient 0.5 adds 150. dailyDrinkList must have at least as many entries as
        // drinkList, or indexing throws.
        var sumDrinks = 0
        val listSize = drinkList.size
        for (i in 0 until listSize) {
            val coefficient = drinkList[i].coefficient
            val dailyDrinkAmount =
                (dailyDrinkList[i].volume * coefficient).toInt()
            sumDrinks += dailyDrinkAmount
        }

        // The goal is read in millilitres and converted only for display, so the bar and the
        // percentage compare two millilitre values.
        val totalDaysWaterConsumption = prefs.getInt(
            "daily_water_rate",
            -1
        )

        for (widgetId in widgetIds) {

            if (premiumUser) {
                views.setViewVisibility(R.id.appwidget_text, View.GONE)
            } else {
                views.setViewVisibility(R.id.appwidget_text, View.VISIBLE)
            }
            // The bar's maximum is the goal and its progress is the weighted sum; intake above the
            // goal fills the bar.
            views.setProgressBar(
                R.id.waterConsumption,
                totalDaysWaterConsumption,
                sumDrinks,
                false
            )
            // Integer division truncates: 1500 of 2000 shows 75%, and 1999 of 2000 shows 99%.
            // Intake above the goal gives values over 100%.
            views.setTextViewText(
                R.id.percentWater,
                "${(sumDrinks * 100) / totalDaysWaterConsumption}%"
            )
            views.setTextViewText(
                R.id.currentWaterConsumptionTextView,
                formatAmount(
                    unitsOfMeasure,
                    sumDrinks
                )
            )
            views.setTextViewText(
                R.id.totalWaterConsumptionTextView,
                formatAmount(
                    unitsOfMeasure,
                    totalDaysWaterConsumption
                )
            )
            views.setTextViewText(
                R.id.mlTextView,
                unit
            )

            // The handlers are set again here because this update replaces the layout that
            // onUpdate built.
            views.setOnClickPendingIntent(
                R.id.item0,
                createCellClickIntent(context, cellClickPrefix + "0")
            )
            views.setOnClickPendingIntent(
                R.id.item1,
                createCellClickIntent(context, cellClickPrefix + "1")
            )
            views.setOnClickPendingIntent(
                R.id.item2,
                createCellClickIntent(context, cellClickPrefix + "2")
            )
            views.setOnClickPendingIntent(
                R.id.item3,
                createCellClickIntent(context, cellClickPrefix + "3")
            )

            // Get the current time
            val currentTime = Calendar.getInstance()
            // Get the day of the week name for the current time
            val dayOfWeekName = getDayOfWeekName(currentTime)
            // The day name is taken at render time, so it changes only when the widget is next
            // refreshed.
            views.setTextViewText(R.id.dayOfWeekTextView, dayOfWeekName)

            // Settings and nutrition totals are recomputed for each widget id, and every instance
            // gets the same values.
            val settings = UserSettingsReader().load(context)
            val summary = NutritionCalculator.calculate(settings, drinkList, dailyDrinkList).totals()
            // All six nutrition bars use a maximum of 100, so the totals act as percentages.
            // ProgressBar clamps progress to its maximum, so larger totals show a full bar.
            views.setProgressBar(
                R.id.progressC,
                100,
                summary.calories,
                false
            )
            views.setProgressBar(
                R.id.progressP,
                100,
                summary.protein,
                false
            )
            views.setProgressBar(
                R.id.progressF,
                100,
                summary.fat,
                false
            )
            views.setProgressBar(
                R.id.progressCarbs,
                100,
                summary.carbs,
                false
            )
            views.setProgressBar(
                R.id.progressCaffeine,
                100,
                summary.caffeine,
                false
            )
            views.setProgressBar(
                R.id.progressSugar,
                100,
                summary.sugar,
                false
            )

            // The number of icons picks how many of the four slots are shown. Each slot's amount
            // comes from recentDrinkList at the same index, so that list must be at least as long
            // as the icon list.
            if (recentDrinkIconList.isNotEmpty()) {
                when (recentDrinkIconList.size) {
                    // Unused slots are made INVISIBLE rather than GONE, so the row keeps its width
                    // and the filled slots stay in place.
                    1 -> {
                        val ml =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[0].volume, unit)
                        views.setTextViewText(R.id.mlValueText1, ml)
                        views.setViewVisibility(R.id.container1, View.VISIBLE)
                        views.setViewVisibility(R.id.container2, View.INVISIBLE)
                        views.setViewVisibility(R.id.container3, View.INVISIBLE)
                        views.setViewVisibility(R.id.container4, View.INVISIBLE)
                        // Icons are looked up by drawable name at runtime; a name with no matching
                        // drawable gives id 0.
                        val resourceId = context.resources.getIdentifier(
                            recentDrinkIconList[0],
                            "drawable",
                            context.packageName
                        )
                        views.setImageViewResource(R.id.mlValueImage1, resourceId)
                    }

                    // Same as the single-drink case, extended to two slots.
                    2 -> {
                        val ml1 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[0].volume, unit)
                        val ml2 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[1].volume, unit)

                        views.setTextViewText(R.id.mlValueText1, ml1)
                        views.setTextViewText(R.id.mlValueText2, ml2)
                        views.setViewVisibility(R.id.container1, View.VISIBLE)
                        views.setViewVisibility(R.id.container2, View.VISIBLE)
                        views.setViewVisibility(R.id.container3, View.INVISIBLE)
                        views.setViewVisibility(R.id.container4, View.INVISIBLE)
                        val resourceId1 = context.resources.getIdentifier(
                            recentDrinkIconList[0],
                            "drawable",
                            context.packageName
                        )
                        val resourceId2 = context.resources.getIdentifier(
                            recentDrinkIconList[1],
                            "drawable",
                            context.packageName
                        )
                        views.setImageViewResource(R.id.mlValueImage1, resourceId1)
                        views.setImageViewResource(R.id.mlValueImage2, resourceId2)
                    }

                    // Three slots filled and the fourth kept hidden.
                    3 -> {
                        val ml1 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[0].volume, unit)
                        val ml2 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[1].volume, unit)
                        val ml3 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[2].volume, unit)
                        views.setTextViewText(R.id.mlValueText1, ml1)
                        views.setTextViewText(R.id.mlValueText2, ml2)
                        views.setTextViewText(R.id.mlValueText3, ml3)

                        views.setViewVisibility(R.id.container1, View.VISIBLE)
                        views.setViewVisibility(R.id.container2, View.VISIBLE)
                        views.setViewVisibility(R.id.container3, View.VISIBLE)
                        views.setViewVisibility(R.id.container4, View.INVISIBLE)


                        val resourceId1 = context.resources.getIdentifier(
                            recentDrinkIconList[0],
                            "drawable",
                            context.packageName
                        )
                        val resourceId2 = context.resources.getIdentifier(
                            recentDrinkIconList[1],
                            "drawable",
                            context.packageName
                        )
                        val resourceId3 = context.resources.getIdentifier(
                            recentDrinkIconList[2],
                            "drawable",
                            context.packageName
                        )
                        views.setImageViewResource(R.id.mlValueImage1, resourceId1)
                        views.setImageViewResource(R.id.mlValueImage2, resourceId2)
                        views.setImageViewResource(R.id.mlValueImage3, resourceId3)
                    }

                    // All four slots are filled and shown.
                    4 -> {
                        val ml1 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[0].volume, unit)
                        val ml2 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[1].volume, unit)
                        val ml3 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[2].volume, unit)
                        val ml4 =
                            formatAmountWithUnit(unitsOfMeasure, recentDrinkList[3].volume, unit)

                        views.setTextViewText(R.id.mlValueText1, ml1)
                        views.setTextViewText(R.id.mlValueText2, ml2)
                        views.setTextViewText(R.id.mlValueText3, ml3)
                        views.setTextViewText(R.id.mlValueText4, ml4)


                        views.setViewVisibility(R.id.container1, View.VISIBLE)
                        views.setViewVisibility(R.id.container2, View.VISIBLE)
                        views.setViewVisibility(R.id.container3, View.VISIBLE)
                        views.setViewVisibility(R.id.container4, View.VISIBLE)

                        val resourceId1 = context.resources.getIdentifier(
                            recentDrinkIconList[0],
                            "drawable",
                            context.packageName
                        )
                        val resourceId2 = context.resources.getIdentifier(
                            recentDrinkIconList[1],
                            "drawable",
                            context.packageName
                        )
                        val resourceId3 = context.resources.getIdentifier(
                            recentDrinkIconList[2],
                            "drawable",
                            context.packageName
                        )
                        val resourceId4 = context.resources.getIdentifier(
                            recentDrinkIconList[3],
                            "drawable",
                            context.packageName
                        )

                        views.setImageViewResource(R.id.mlValueImage1, resourceId1)
                        views.setImageViewResource(R.id.mlValueImage2, resourceId2)
                        views.setImageViewResource(R.id.mlValueImage3, resourceId3)
                        views.setImageViewResource(R.id.mlValueImage4, resourceId4)
                    }

                    // More than four recent drinks: this widget is not updated
                    else -> continue
                }
                // Reached only for one to four recent drinks.
                manager.updateAppWidget(widgetId, views)
            } else {
                // With no recent drinks, all four slots are hidden, while the totals, bars and day
                // name set above are still pushed.
                views.setViewVisibility(R.id.container1, View.INVISIBLE)
                views.setViewVisibility(R.id.container2, View.INVISIBLE)
                views.setViewVisibility(R.id.container3, View.INVISIBLE)
                views.setViewVisibility(R.id.container4, View.INVISIBLE)
                manager.updateAppWidget(widgetId, views)
            }
        }

    }
}
