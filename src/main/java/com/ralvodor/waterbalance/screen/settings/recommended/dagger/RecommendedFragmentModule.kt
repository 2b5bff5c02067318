/*
 * Supplies the fragment's injector with a new RecommendedPresenter, which needs no dependencies.
 */
package com.ralvodor.waterbalance.screen.settings.recommended.dagger

import com.ralvodor.waterbalance.screen.settings.recommended.structure.RecommendedPresenter
import dagger.Module
import dagger.Provides

@Module
class RecommendedFragmentModule {

    @Provides
    fun providePresenter() = RecommendedPresenter()
}
