/*
 * View side of the upgrade screen for RemindSoundPresenter. It exposes the back and buy clicks as
 * streams and wraps the billing purchase call in a Single. It also carries out what the presenter
 * decides: showing the failure text, storing Constants.PREMIUM_USER, or leaving. The presenter is
 * attached in onViewCreated and dropped in onDestroyView, so it works only while the views exist.
 */
package com.ralvodor.waterbalance.screen.remind.sound

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import billing.BillingClientStandIn

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundPresenter
import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import kotlinx.android.synthetic.main.remind_sound_layout.*

/**
 * The upgrade screen: premium (every drink and the reminder sounds) for Constants.UPGRADE_ITEM.
 */
class RemindSoundFragment : Fragment(), RemindSoundView {

    @Inject
    lateinit var presenter: RemindSoundPresenter

    companion object {
        fun newInstance() = RemindSoundFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.remind_sound_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to come before takeView, because presenter is lateinit and reading it
        // earlier would throw.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        upgradeTitleTextView.useBold()
        buyButton.useBold()
        presenter.takeView(this)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    override fun backButtonClicked(): Observable<Any> = RxView.clicks(backButton)

    override fun buyButtonClicked(): Observable<Any> = RxView.clicks(buyButton)

    // Nothing is bought until the Single is subscribed. Each subscription starts its own purchase,
    // and the Boolean from the callback becomes the Single's value.
    override fun purchase(itemId: String): Single<Boolean> = Single.create { emitter ->
        BillingClientStandIn.purchase(itemId) { emitter.onSuccess(it) }
    }

    override fun showPurchaseFailed() {
        purchaseStatusTextView.visibility = View.VISIBLE
    }

    override fun savePremium() {
        // Writes through PreferenceHelper's set operator into the default preferences, where the
        // premium state is read as Constants.PREMIUM_USER.
        PreferenceHelper.defaultPrefs(context)[Constants.PREMIUM_USER] = true
    }

    override fun backPressed() {
        // When the fragment is detached, activity is null and the call is skipped.
        activity?.onBackPressed()
    }
}
