/*
 * Injects an Ac_Location's members once a context is available. The constructor registers a
 * listener that calls inject(). inject() casts the component from generatedComponent() to
 * Ac_Location_GeneratedInjector and injects this instance.
 */
package com.zenneto.ui.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Ac_Location extends Ac_Aum {
  public boolean injected = false;

  public Hilt_Ac_Location() {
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
      // Set first, so only the first call injects; later calls do nothing.
      injected = true;
      ((Ac_Location_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAc_Location(UnsafeCasts.<Ac_Location>unsafeCast(this));
    }
  }
}
