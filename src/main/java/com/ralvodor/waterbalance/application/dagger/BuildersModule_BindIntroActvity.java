/*
 * Registers how IntroActivity gets injected: the Builder of the nested subcomponent is bound into
 * the activity-keyed map of injector factories under IntroActivity, and that subcomponent takes
 * its extra bindings from IntroActivityModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.app.Activity;

import com.ralvodor.waterbalance.screen.intro.IntroActivity;
import com.ralvodor.waterbalance.screen.intro.dagger.IntroActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindIntroActvity.IntroActivitySubcomponent.class)
public abstract class BuildersModule_BindIntroActvity {
  /**
   * The private constructor blocks instantiation and outside subclassing, since the class only
   * carries binding declarations.
   */
  private BuildersModule_BindIntroActvity() {}

  @Binds
  @IntoMap
  @ActivityKey(IntroActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      IntroActivitySubcomponent.Builder builder);

  @Subcomponent(modules = IntroActivityModule.class)
  public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IntroActivity> {

    }
  }
}
