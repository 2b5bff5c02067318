/*
 * Gives DrinksFragment a route into injection: its nested subcomponent's Builder goes into the
 * support-fragment injector-factory map under the DrinksFragment key, and that subcomponent uses
 * DrinksFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.home.dialog.main.DrinksFragment;
import com.ralvodor.waterbalance.screen.home.dialog.main.dagger.DrinksFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.class)
public abstract class BuildersModule_BindingDrinksFragment {
  /**
   * The private constructor means the class is never built; only its annotations and abstract
   * binding matter.
   */
  private BuildersModule_BindingDrinksFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DrinksFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DrinksFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = DrinksFragmentModule.class)
  public interface DrinksFragmentSubcomponent extends AndroidInjector<DrinksFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DrinksFragment> {}
  }
}
