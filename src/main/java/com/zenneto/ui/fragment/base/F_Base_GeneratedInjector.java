/*
 * Declares the method the component uses to inject F_Base's members.
 */
package com.zenneto.ui.fragment.base;

public interface F_Base_GeneratedInjector {
  void injectF_Base(F_Base f_Base);
}
