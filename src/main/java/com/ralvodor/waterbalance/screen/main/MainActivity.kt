/*
 * Entry screen of the app. onCreate first checks the default preferences for
 * Constants.APP_WAS_LAUNCHED; when the key is absent, it starts IntroActivity and finishes itself.
 * Otherwise it lays out the bottom navigation. Both its listener and openSettings go through
 * switchFragment, which puts a tab's root fragment into R.id.container. Fragments get their Dagger
 * bindings through supportFragmentInjector, which returns the injected dispatchingAndroidInjector.
 */
package com.ralvodor.waterbalance.screen.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.helper.BottomNavigationPosition
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.createFragment
import com.ralvodor.waterbalance.helper.findNavigationPositionById
import com.ralvodor.waterbalance.helper.getTag
import com.ralvodor.waterbalance.rateimplementation.RateInit
import com.ralvodor.waterbalance.screen.intro.IntroActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

/**
 * Sends a first run to IntroActivity (it sets first_app_launch); otherwise hosts the four tabs in
 * R.id.container and injects their fragments.
 */
class MainActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored inside super.onCreate
        // may ask this activity for their injector straight away.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (!PreferenceHelper.defaultPrefs(this).contains(Constants.APP_WAS_LAUNCHED)) {
            startActivity(Intent(this, IntroActivity::class.java))
            // finish plus return skips setContentView, so on a first run nothing below touches
            // bottomNavigationView.
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        bottomNavigationView.setOnNavigationItemSelectedListener {
            switchFragment(findNavigationPositionById(it.itemId))
            true
        }
        // After recreation, the fragment manager restores the shown fragment itself. Only a fresh
        // start counts a launch for RateInit and shows HOME.
        if (savedInstanceState == null) {
            RateInit(this).appIsLaunched()
            switchFragment(BottomNavigationPosition.HOME)
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    fun openSettings() {
        // Setting the selected item runs the listener set in onCreate, so the settings fragment is
        // shown as if the tab had been tapped.
        bottomNavigationView.selectedItemId = BottomNavigationPosition.SETTINGS.id
    }

    /** Drops the screens opened inside the current tab, then shows the tab's root fragment. */
    private fun switchFragment(position: BottomNavigationPosition) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back stack entry. The
        // pop is queued ahead of the replace that is committed next.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, position.createFragment(), position.getTag())
                .commit()
    }
}
