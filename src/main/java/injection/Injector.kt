package injection

import android.content.Context
import com.ralvodor.waterbalance.application.WaterReminderApp
import com.ralvodor.waterbalance.rx.AppRxSchedulers
import com.ralvodor.waterbalance.screen.widget.WaterAppWidget
import presentation.WidgetPresenter

/**
 * Gives the widget its presenter, built on the app's own database: the AppDatabase of the
 * DatabaseModule instance that the app's component uses.
 */
object Injector {

    fun inject(widget: WaterAppWidget, context: Context?) {
        val app = context!!.applicationContext as WaterReminderApp
        val database = app.databaseModule.provideDatabase(app)
        widget.presenter = WidgetPresenter(database.drinkDao(), database.dailyDrinkDao(),
                database.recentDrinkDao(), AppRxSchedulers())
    }
}
