/*
 * Backs bindingHomeFragment with two parts. One is a subcomponent that installs HomeFragmentModule
 * and injects HomeFragment. The other is a @Binds @IntoMap entry that files its Builder under
 * HomeFragment.class. The @FragmentKey comes from dagger.android.support, so the entry lands in
 * the map for android.support.v4.app.Fragment injector factories, not the framework Fragment one.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.home.main.HomeFragment;
import com.ralvodor.waterbalance.screen.home.main.dagger.HomeFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.class)
public abstract class BuildersModule_BindingHomeFragment {
  private BuildersModule_BindingHomeFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = HomeFragmentModule.class)
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
