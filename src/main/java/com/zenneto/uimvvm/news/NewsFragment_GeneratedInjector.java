/*
 * Declares the method the component uses to inject NewsFragment's members.
 */
package com.zenneto.uimvvm.news;

public interface NewsFragment_GeneratedInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
