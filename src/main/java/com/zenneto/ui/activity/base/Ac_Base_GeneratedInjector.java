/*
 * Declares the method the component uses to inject Ac_Base's members.
 */
package com.zenneto.ui.activity.base;

public interface Ac_Base_GeneratedInjector {
  void injectAc_Base(Ac_Base ac_Base);
}
