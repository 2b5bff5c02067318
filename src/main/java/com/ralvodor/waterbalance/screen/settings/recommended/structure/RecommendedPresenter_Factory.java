/*
 * Creates RecommendedPresenter with its no-argument constructor. The factory holds no providers,
 * so create() hands out one shared instance.
 */
package com.ralvodor.waterbalance.screen.settings.recommended.structure;

import dagger.internal.Factory;

public final class RecommendedPresenter_Factory implements Factory<RecommendedPresenter> {
  /**
   * The factory is stateless, so this single instance serves every caller, yet get() still builds
   * a new presenter each time.
   */
  private static final RecommendedPresenter_Factory INSTANCE = new RecommendedPresenter_Factory();

  @Override
  public RecommendedPresenter get() {
    return provideInstance();
  }

  public static RecommendedPresenter provideInstance() {
    return new RecommendedPresenter();
  }

  public static RecommendedPresenter_Factory create() {
    return INSTANCE;
  }

  public static RecommendedPresenter newRecommendedPresenter() {
    return new RecommendedPresenter();
  }
}
