/*
 * Supplies the UserListViewModel key string from the key module on each get(), throwing if that
 * value is null.
 */
package com.zenneto.uimvvm.user;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserListViewModel_HiltModules$KeyModule.provide());
  }
}
