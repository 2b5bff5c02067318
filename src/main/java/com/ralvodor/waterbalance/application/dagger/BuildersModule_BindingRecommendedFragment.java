/*
 * Lets RecommendedFragment be injected: the Builder of the nested subcomponent is bound into the
 * support-fragment map of injector factories under the RecommendedFragment class, and each
 * injection builds that subcomponent with RecommendedFragmentModule's bindings.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.settings.recommended.RecommendedFragment;
import com.ralvodor.waterbalance.screen.settings.recommended.dagger.RecommendedFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.class)
public abstract class BuildersModule_BindingRecommendedFragment {
  private BuildersModule_BindingRecommendedFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RecommendedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RecommendedFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = RecommendedFragmentModule.class)
  public interface RecommendedFragmentSubcomponent extends AndroidInjector<RecommendedFragment> {
    /**
     * The Builder declares nothing itself; AndroidInjector.Builder provides seeding the fragment
     * instance and building the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecommendedFragment> {}
  }
}
