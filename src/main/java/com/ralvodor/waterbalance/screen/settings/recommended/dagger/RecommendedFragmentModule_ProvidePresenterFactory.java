/*
 * Supplies RecommendedPresenter by calling the module's providePresenter() method, which takes no
 * dependencies. get() and provideInstance() both funnel into proxyProvidePresenter(), so the null
 * check applies on every path through the factory.
 */
package com.ralvodor.waterbalance.screen.settings.recommended.dagger;

import com.ralvodor.waterbalance.screen.settings.recommended.structure.RecommendedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendedFragmentModule_ProvidePresenterFactory
    implements Factory<RecommendedPresenter> {
  private final RecommendedFragmentModule module;

  public RecommendedFragmentModule_ProvidePresenterFactory(RecommendedFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecommendedPresenter get() {
    return provideInstance(module);
  }

  public static RecommendedPresenter provideInstance(RecommendedFragmentModule module) {
    return proxyProvidePresenter(module);
  }

  public static RecommendedFragmentModule_ProvidePresenterFactory create(
      RecommendedFragmentModule module) {
    return new RecommendedFragmentModule_ProvidePresenterFactory(module);
  }

  public static RecommendedPresenter proxyProvidePresenter(RecommendedFragmentModule instance) {
    // Throws a NullPointerException with this message if providePresenter() returns null, instead
    // of passing null on to the caller.
    return Preconditions.checkNotNull(
        instance.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
