package com.zenneto.uimvvm.picture;

/**
 * Provides the key for an instance of {@code PictureScreenViewModel}.
 */
public final class PictureScreenViewModel_HiltModules$KeyModule {
  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String provide() {
    return "com.zenneto.uimvvm.picture.PictureScreenViewModel";
  }
}
