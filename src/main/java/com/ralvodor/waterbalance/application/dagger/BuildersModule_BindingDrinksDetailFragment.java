/*
 * Wires DrinksDetailFragment into fragment injection by placing its subcomponent Builder in the
 * support-fragment injector-factory map, keyed by the DrinksDetailFragment class, so injecting
 * that fragment builds a fresh subcomponent for it.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment;
import com.ralvodor.waterbalance.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.class)
public abstract class BuildersModule_BindingDrinksDetailFragment {
  private BuildersModule_BindingDrinksDetailFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DrinksDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DrinksDetailFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent injects only DrinksDetailFragment instances and adds
   * DrinksDetailFragmentModule's bindings on top of those its parent graph already offers.
   */
  @Subcomponent(modules = DrinksDetailFragmentModule.class)
  public interface DrinksDetailFragmentSubcomponent extends AndroidInjector<DrinksDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DrinksDetailFragment> {}
  }
}
