/*
 * Exposes the PictureScreenViewModel key string as a Provider; get delegates to the static
 * provide, which null-checks the key module's value.
 */
package com.zenneto.uimvvm.picture;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PictureScreenViewModel_HiltModules$KeyModule.provide());
  }
}
