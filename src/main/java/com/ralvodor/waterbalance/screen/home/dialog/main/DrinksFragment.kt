/*
 * Fragment that shows the drink choices in a view pager with an indicator and reads the premium
 * flag from the default preferences. It passes that flag to both the presenter and the pager
 * adapter. It gives the presenter click streams for items, the root view and the close button, and
 * it opens the detail or upgrade screen in the drink container when the presenter asks. The
 * adapter must be installed through setupAdapter before itemClicked is used.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterbalance.screen.home.dialog.main.adapter.DrinksPagerAdapter
import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksPresenter
import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksView
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.drinks_layout.*
import kotlinx.android.synthetic.main.drinks_layout.view.*

class DrinksFragment : Fragment(), DrinksView {

    @Inject
    lateinit var presenter: DrinksPresenter
    private var isPremium: Boolean = false
    private lateinit var prefs: SharedPreferences

    companion object {
        fun newInstance(): DrinksFragment {
            return DrinksFragment()
        }
    }

    // Returns null when there is no container, so nothing is inflated.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.drinks_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs first so that presenter is set before it is used below.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        prefs = PreferenceHelper.defaultPrefs(context)
        isPremium = prefs.getBoolean("premium_user", false)
        selectDrinkTextView.useBold()
        // The premium flag reaches the presenter before the view is attached to it.
        presenter.setPremium(isPremium)
        presenter.takeView(this)
    }

    override fun setupAdapter(drinksList: MutableList<Drink>) {
        val adapter = DrinksPagerAdapter(context, drinksList)
        adapter.setPremium(isPremium)
        // Skips installing the adapter when the fragment has no view or no pager.
        if (view?.drinksViewPager != null) {
            view?.drinksViewPager?.adapter = adapter
            view?.drinksViewPagerIndicator?.setViewPager(view?.drinksViewPager)
        }
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun openDetailFragment(drink: Drink) {
        val transaction = fragmentManager?.beginTransaction()
        // Replaces the pager with the detail screen and adds the step to the back stack, so back
        // returns here; the four animations cover entering, leaving and both directions on pop.
        transaction?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.drink_container, DrinksDetailFragment.newInstance(drink))
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun openUpgradeFragment() {
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.drink_container, RemindSoundFragment.newInstance())
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun itemClicked(): Observable<Drink> {
        // The cast throws if no adapter has been set yet, so setupAdapter has to run first.
        val adapter = view?.drinksViewPager?.adapter as DrinksPagerAdapter
        return adapter.itemClicked
    }

    // Both click streams use !!, so they may only be asked for while the fragment has a view.
    override fun rootViewClicked(): Observable<Any> = RxView.clicks(view?.drinksRootView!!)

    override fun closeButtonClicked(): Observable<Any> = RxView.clicks(view?.closeButton!!)



}
