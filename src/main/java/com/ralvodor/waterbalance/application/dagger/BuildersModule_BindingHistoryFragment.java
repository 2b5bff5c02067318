/*
 * Registers HistoryFragment for injection by binding the nested subcomponent's Builder into the
 * support-fragment injector-factory map under the HistoryFragment key; the subcomponent pulls
 * extra bindings from HistoryFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.history.HistoryFragment;
import com.ralvodor.waterbalance.screen.history.dagger.HistoryFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.class)
public abstract class BuildersModule_BindingHistoryFragment {
  private BuildersModule_BindingHistoryFragment() {}

  /**
   * As a Binds method it maps the key straight to the Builder instance, so the Builder needs no
   * body of its own.
   */
  @Binds
  @IntoMap
  @FragmentKey(HistoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HistoryFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = HistoryFragmentModule.class)
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {}
  }
}
