/*
 * Injection entry point that Hilt_CoreActivity casts its generated component to before injecting a
 * CoreActivity.
 */
package com.zenneto.uimvvm.base;

public interface CoreActivity_GeneratedInjector {
  void injectCoreActivity(CoreActivity coreActivity);
}
