package com.zenneto.uimvvm;

/**
 * Provides the key for an instance of {@code LoggedViewModel}.
 */
public final class LoggedViewModel_HiltModules$KeyModule {
  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String provide() {
    return "com.zenneto.uimvvm.LoggedViewModel";
  }
}
