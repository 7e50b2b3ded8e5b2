/*
 * Declares the method the component uses to inject ContactFragment's members.
 */
package com.zenneto.uimvvm.contact;

public interface ContactFragment_GeneratedInjector {
  void injectContactFragment(ContactFragment contactFragment);
}
