package com.zenneto.uimvvm.thread;

/**
 * Provides the key for an instance of {@code ThreadListScreenViewModel}.
 */
public final class ThreadListScreenViewModel_HiltModules$KeyModule {
  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String provide() {
    return "com.zenneto.uimvvm.thread.ThreadListScreenViewModel";
  }
}
