/*
 * Enables injection of RemindAddEditFragment by putting its subcomponent Builder into the
 * support-fragment injector-factory map under the RemindAddEditFragment key; that subcomponent
 * gets its own bindings from RemindAddEditFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.remind.add.RemindAddEditFragment;
import com.ralvodor.waterbalance.screen.remind.add.dagger.RemindAddEditFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.class)
public abstract class BuildersModule_BindingRemindAddEditFragment {
  private BuildersModule_BindingRemindAddEditFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RemindAddEditFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RemindAddEditFragmentSubcomponent.Builder builder);

  /**
   * Only RemindAddEditFragment instances are injected by this subcomponent, which sees both
   * RemindAddEditFragmentModule and the parent graph's bindings.
   */
  @Subcomponent(modules = RemindAddEditFragmentModule.class)
  public interface RemindAddEditFragmentSubcomponent extends AndroidInjector<RemindAddEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindAddEditFragment> {}
  }
}
