/*
 * Returns UserListViewModel's fully qualified class name as a string key.
 */
package com.zenneto.uimvvm.user;

public final class UserListViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zenneto.uimvvm.user.UserListViewModel";
  }
}
