/*
 * Declares which screens Dagger can inject. Each method marked @ContributesAndroidInjector stands
 * for a subcomponent whose injector factory goes into a map keyed by the screen class, and the
 * listed modules add that screen's own bindings. The activity entries feed the
 * DispatchingAndroidInjector that WaterReminderApp.activityInjector returns, and a screen with no
 * entry here has no injector to find. Lookup uses the return type, so the method names play no
 * part in it.
 */
package com.ralvodor.waterbalance.application.dagger

import com.ralvodor.waterbalance.screen.history.HistoryFragment
import com.ralvodor.waterbalance.screen.history.dagger.HistoryFragmentModule
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterbalance.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule
import com.ralvodor.waterbalance.screen.home.dialog.main.DrinksFragment
import com.ralvodor.waterbalance.screen.home.dialog.main.dagger.DrinksFragmentModule
import com.ralvodor.waterbalance.screen.home.main.HomeFragment
import com.ralvodor.waterbalance.screen.home.main.dagger.HomeFragmentModule
import com.ralvodor.waterbalance.screen.intro.IntroActivity
import com.ralvodor.waterbalance.screen.intro.dagger.IntroActivityModule
import com.ralvodor.waterbalance.screen.main.MainActivity
import com.ralvodor.waterbalance.screen.remind.add.RemindAddEditFragment
import com.ralvodor.waterbalance.screen.remind.add.dagger.RemindAddEditFragmentModule
import com.ralvodor.waterbalance.screen.remind.choose.ChooseSoundFragment
import com.ralvodor.waterbalance.screen.remind.choose.dagger.ChooseSoundFragmentModule
import com.ralvodor.waterbalance.screen.remind.main.RemindFragment
import com.ralvodor.waterbalance.screen.remind.main.dagger.ReminderFragmentModule
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterbalance.screen.remind.sound.dagger.RemindSoundFragmentModule
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment
import com.ralvodor.waterbalance.screen.settings.main.dagger.SettingsFragmentModule
import com.ralvodor.waterbalance.screen.settings.recommended.RecommendedFragment
import com.ralvodor.waterbalance.screen.settings.recommended.dagger.RecommendedFragmentModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * One subcomponent per screen; the generated BuildersModule_* classes beside this file carry them.
 */
@Module
abstract class BuildersModule {

    /**
     * MainActivity's subcomponent lists no modules, so it sees only the bindings of AppComponent's
     * own modules.
     */
    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    /**
     * A module listed here is installed only in this screen's subcomponent, so its bindings are
     * visible to IntroActivity and to no other screen.
     */
    @ContributesAndroidInjector(modules = [IntroActivityModule::class])
    abstract fun bindIntroActvity(): IntroActivity

    @ContributesAndroidInjector(modules = [ReminderFragmentModule::class])
    abstract fun bindingRemindFragment(): RemindFragment

    @ContributesAndroidInjector(modules = [RemindAddEditFragmentModule::class])
    abstract fun bindingRemindAddEditFragment(): RemindAddEditFragment

    @ContributesAndroidInjector(modules = [RemindSoundFragmentModule::class])
    abstract fun bindingRemindSoundFragment(): RemindSoundFragment

    /**
     * BuildersModule_BindingHomeFragment spells this entry out, and the other entries follow the
     * same pattern.
     */
    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun bindingHomeFragment(): HomeFragment

    @ContributesAndroidInjector(modules = [DrinksFragmentModule::class])
    abstract fun bindingDrinksFragment(): DrinksFragment

    @ContributesAndroidInjector(modules = [DrinksDetailFragmentModule::class])
    abstract fun bindingDrinksDetailFragment(): DrinksDetailFragment

    @ContributesAndroidInjector(modules = [HistoryFragmentModule::class])
    abstract fun bindingHistoryFragment(): HistoryFragment

    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    abstract fun bindingSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector(modules = [RecommendedFragmentModule::class])
    abstract fun bindingRecommendedFragment(): RecommendedFragment

    /**
     * Each injection builds a fresh subcomponent, so unscoped bindings from
     * ChooseSoundFragmentModule are created anew for every fragment instance.
     */
    @ContributesAndroidInjector(modules = [ChooseSoundFragmentModule::class])
    abstract fun bindingChooseSoundFragment(): ChooseSoundFragment
}
