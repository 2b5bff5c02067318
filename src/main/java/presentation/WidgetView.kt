package presentation

import android.content.Context
import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink

interface WidgetView : BaseView {

    /**
     * drinkList[i] is the drink of dailyDrinkList[i]; recentDrinkIconList[i] is the basicIcon name
     * of the drink of recentDrinkList[i].
     */
    fun onDataUpdated(context: Context, drinkList: List<Drink>, dailyDrinkList: List<DailyDrink>,
                      recentDrinkList: List<RecentDrink>, recentDrinkIconList: List<String>)
}
