/*
 * Checks that the nutrient totals are percentages of a daily reference that changes with gender
 * and weight, and that each total is capped.
 */
package nutrition

import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.rx.model.SettingsInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class NutritionCalculatorTest {

    private val drinks = listOf(Drink(name = "drink_water"), Drink(name = "drink_milk"), Drink(name = "drink_coffee"))
    private val daily = listOf(DailyDrink(volume = 1000), DailyDrink(volume = 500), DailyDrink(volume = 200))

    @Test
    fun sumsPer100mlAgainstAReferenceThatFollowsGenderAndWeight() {
        // Milk 500 ml: 305 kcal, 16 g protein (+0.2 from coffee), 16.5 g fat, 24 g carbs, 25.5 g sugar; coffee 200 ml:
        // 4 kcal, 80 mg caffeine; water adds nothing.
        val man = NutritionCalculator.calculate(SettingsInfo(gender = 0, weight = 176), drinks, daily).totals()
        // Caffeine is 20% in both cases (80 mg), so its reference does not follow gender or
        // weight, unlike the other five.
        assertEquals(listOf(12, 25, 20, 8, 20, 41), listOf(man.calories, man.protein, man.fat, man.carbs, man.caffeine, man.sugar))
        val woman = NutritionCalculator.calculate(SettingsInfo(gender = 1, weight = 132), drinks, daily).totals()
        assertEquals(listOf(15, 34, 25, 10, 20, 51), listOf(woman.calories, woman.protein, woman.fat, woman.carbs, woman.caffeine, woman.sugar))
        // Milk has 5.1 g of sugar per 100 ml (25.5 g in 500 ml), so 6000 ml has 306 g; the
        // expected 100 means the percentage is capped.
        val lots = NutritionCalculator.calculate(SettingsInfo(), List(3) { Drink(name = "drink_milk") }, List(3) { DailyDrink(volume = 2000) }).totals()
        assertEquals(100, lots.sugar)
    }
}
