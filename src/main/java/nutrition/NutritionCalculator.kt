package nutrition

import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.rx.model.SettingsInfo

/**
 * Today's nutrition from the logged drinks, against a daily reference that follows the user's
 * gender and weight.
 */
object NutritionCalculator {

    /**
     * Calories (kcal), protein, fat, carbs (g), caffeine (mg) and sugar (g), in this order.
     */
    class Summary(val calories: Int, val protein: Int, val fat: Int, val carbs: Int, val caffeine: Int, val sugar: Int)

    class Result(val amounts: DoubleArray, val reference: DoubleArray) {
        /**
         * Each amount as a share of its daily reference on a 0 to 100 scale, capped at 100.
         */
        fun totals(): Summary {
            val p = amounts.indices.map { Math.min(100, Math.round(amounts[it] * 100 / reference[it]).toInt()) }
            return Summary(p[0], p[1], p[2], p[3], p[4], p[5])
        }
    }

    // Per 100 ml, by the seeded drink's name: kcal, protein, fat, carbs (g), caffeine (mg), sugar
    // (g). Water, and any drink not listed, has none.
    private val per100ml = mapOf(
            "drink_tea" to doubleArrayOf(1.0, 0.0, 0.0, 0.3, 20.0, 0.0),
            "drink_coffee" to doubleArrayOf(2.0, 0.1, 0.0, 0.0, 40.0, 0.0),
            "drink_juice" to doubleArrayOf(45.0, 0.7, 0.2, 10.4, 0.0, 8.4),
            "drink_milk" to doubleArrayOf(61.0, 3.2, 3.3, 4.8, 0.0, 5.1),
            "drink_soda" to doubleArrayOf(42.0, 0.0, 0.0, 10.6, 10.0, 10.6))

    /**
     * drinks[i] is the drink of dailyDrinks[i]. The reference: 2500 kcal for men, 2000 for women;
     * fat 30 %, carbs 50 % and sugar 10 % of that energy; protein 0.8 g per kg of body weight
     * (weight is in pounds, 2.2 to the kg; 70 kg when unknown); caffeine 400 mg.
     */
    fun calculate(settings: SettingsInfo, drinks: List<Drink>, dailyDrinks: List<DailyDrink>): Result {
        val amounts = DoubleArray(6)
        for (i in drinks.indices) {
            val values = per100ml[drinks[i].name] ?: continue
            for (k in values.indices) amounts[k] += values[k] * dailyDrinks[i].volume / 100
        }
        val kcal = if (settings.gender == 1) 2000.0 else 2500.0
        val kg = if (settings.weight > 0) settings.weight / 2.2 else 70.0
        return Result(amounts, doubleArrayOf(kcal, 0.8 * kg, kcal * 0.3 / 9, kcal * 0.5 / 4, 400.0, kcal * 0.1 / 4))
    }
}
