/*
 * Makes ChooseSoundFragment injectable: the nested subcomponent's Builder is bound into the
 * support-fragment map of injector factories under the ChooseSoundFragment key, so a lookup by
 * that class yields a factory whose subcomponent draws on ChooseSoundFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.remind.choose.ChooseSoundFragment;
import com.ralvodor.waterbalance.screen.remind.choose.dagger.ChooseSoundFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.class)
public abstract class BuildersModule_BindingChooseSoundFragment {
  private BuildersModule_BindingChooseSoundFragment() {}

  /**
   * Being a Binds method, it has no body; the Builder passed in is itself the map value, so no
   * wrapper object is created.
   */
  @Binds
  @IntoMap
  @FragmentKey(ChooseSoundFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChooseSoundFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ChooseSoundFragmentModule.class)
  public interface ChooseSoundFragmentSubcomponent extends AndroidInjector<ChooseSoundFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChooseSoundFragment> {}
  }
}
