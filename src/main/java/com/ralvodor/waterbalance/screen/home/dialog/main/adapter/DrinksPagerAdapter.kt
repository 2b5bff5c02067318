/*
 * Splits the drink list into pages of up to nine cells and builds each page only when the pager
 * asks for it, as a vertical stack of rows of three. Every cell tap is published on itemClicked as
 * the tapped Drink. The page view itself is the key the pager keeps, so isViewFromObject compares
 * by identity and destroyItem removes that same view. The premium flag set through setPremium is
 * read whenever a cell is built.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.extension.getStringResource
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.helper.Constants

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.drink_cell_layout.view.*

/**
 * Pages of nine drink cells, three a row; a drink that is not free shows a lock unless the user is
 * premium.
 */
class DrinksPagerAdapter(private val context: Context?, private val drinks: MutableList<Drink>) : PagerAdapter() {

    private val COLUMNS = 3
    private val PAGE_SIZE = 3 * COLUMNS
    private var isPremium = false
    val itemClicked: PublishSubject<Drink> = PublishSubject.create()

    fun setPremium(isPremium: Boolean) {
        this.isPremium = isPremium
        notifyDataSetChanged()
    }

    // Ceiling division: 10 drinks give (10 + 8) / 9 = 2 pages, 9 drinks give 1, and an empty list
    // gives 0.
    override fun getCount(): Int = (drinks.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(container.context)
        page.orientation = LinearLayout.VERTICAL
        // For page 1 of 10 drinks, drop(9) leaves one drink, take(9) keeps it and chunked(3)
        // yields one row holding one cell; only the last row can be short.
        drinks.drop(position * PAGE_SIZE).take(PAGE_SIZE).chunked(COLUMNS).forEach { rowDrinks ->
            val row = LinearLayout(container.context)
            // A weightSum of 3 with each cell at weight 1 and width 0 gives every cell a third of
            // the row, so cells in a short last row keep the same size.
            row.weightSum = COLUMNS.toFloat()
            rowDrinks.forEach { row.addView(cell(row, it), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)) }
            // Rows get height 0 and weight 1, so the rows of a page share its height equally.
            page.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        container.addView(page)
        // The returned page is the key that isViewFromObject and destroyItem are later given.
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    private fun cell(parent: ViewGroup, drink: Drink): View {
        val cell = parent.inflate(R.layout.drink_cell_layout)
        // Falls back to the parent's context when the adapter was built with a null one.
        val ctx = context ?: parent.context
        // basicIcon is a drawable name resolved at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        cell.drinkCellImageView.setImageResource(ctx.resources.getIdentifier(drink.basicIcon, Constants.DRAWABLE, ctx.packageName))
        cell.drinkCellTextView.text = getStringResource(ctx, drink.name)
        // The lock is hidden for free drinks and for every drink once premium.
        cell.drinkCellLockImageView.visibility = if (drink.free || isPremium) View.GONE else View.VISIBLE
        // All cells feed the one shared subject, each mapping its clicks to its own Drink.
        RxView.clicks(cell).map { drink }.subscribe(itemClicked)
        return cell
    }
}
