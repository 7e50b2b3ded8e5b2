/*
 * Declares the method the component uses to inject Ac_Aum's members.
 */
package com.zenneto.ui.activity.base;

public interface Ac_Aum_GeneratedInjector {
  void injectAc_Aum(Ac_Aum ac_Aum);
}
