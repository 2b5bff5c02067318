/*
 * Backs bindMainActivity with two parts. One is a subcomponent for MainActivity that has no
 * modules of its own. The other is a @Binds @IntoMap entry that files the subcomponent's Builder,
 * as an AndroidInjector.Factory, in the activity map under MainActivity.class, where
 * DispatchingAndroidInjector looks it up to inject the activity.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.app.Activity;

import com.ralvodor.waterbalance.screen.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class BuildersModule_BindMainActivity {
  private BuildersModule_BindMainActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
