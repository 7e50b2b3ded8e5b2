package com.zenneto.uimvvm.shop.inappPromo;

/**
 * Provides the key for an instance of {@code InappPromoViewModel}.
 */
public final class InappPromoViewModel_HiltModules$KeyModule {
  /**
   * Must stay equal to the view model's fully qualified class name.
   */
  public static String provide() {
    return "com.zenneto.uimvvm.shop.inappPromo.InappPromoViewModel";
  }
}
