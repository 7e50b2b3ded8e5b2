/*
 * Injects an Ac_Aum's members once a context is available. The constructor registers a listener
 * that calls inject(). inject() casts the component from generatedComponent() to
 * Ac_Aum_GeneratedInjector and passes in this instance.
 */
package com.zenneto.ui.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Ac_Aum extends Ac_Base {
  public boolean injected = false;

  public Hilt_Ac_Aum() {
    super();
    _initHiltInternal_2();
  }

  private void _initHiltInternal_2() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Set before injecting, so repeated listener calls do nothing.
      injected = true;
      ((Ac_Aum_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAc_Aum(UnsafeCasts.<Ac_Aum>unsafeCast(this));
    }
  }
}
