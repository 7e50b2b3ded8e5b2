/*
 * Adds CoreActivity-specific injection on top of TalravanActivity. The constructor registers a
 * context-available listener that calls inject, and inject casts this object's generated component
 * to CoreActivity_GeneratedInjector and injects it once, guarded by this class's own injected
 * flag.
 */
package com.zenneto.uimvvm.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CoreActivity extends TalravanActivity
  {
  public boolean injected = false;

  public Hilt_CoreActivity() {
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Any context listener that calls inject() on this object reaches this override through dynamic
   * dispatch.
   */
  @Override
  public void inject() {
    if (!injected) {
      // The unchecked casts assume this object implements GeneratedComponentManagerHolder;
      // otherwise the cast fails at runtime.
      injected = true;
      ((CoreActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCoreActivity(UnsafeCasts.<CoreActivity>unsafeCast(this));
    }
  }
}
