/*
 * Declares the method the component uses to inject Ac_Location's members.
 */
package com.zenneto.ui.activity.base;

public interface Ac_Location_GeneratedInjector {
  void injectAc_Location(Ac_Location ac_Location);
}
