/*
 * Adds TalravanActivity injection on top of BaseActivity. The constructor registers a
 * context-available listener that calls inject. inject casts this object's generated component to
 * TalravanActivity_GeneratedInjector and injects it once, guarded by this class's own injected
 * flag, which is separate from any ancestor's flag.
 */
package com.zenneto.uimvvm.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects an TalravanActivity through its component once a context is available.
 */
public abstract class Hilt_TalravanActivity extends BaseActivity   {
  public boolean injected = false;

  public Hilt_TalravanActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Overrides the ancestor's inject, so listeners that call inject() on a TalravanActivity reach
   * this version.
   */
  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second context callback does nothing.
      injected = true;
      ((TalravanActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTalravanActivity(UnsafeCasts.<TalravanActivity>unsafeCast(this));
    }
  }
}
