/*
 * Gives an AppCompatActivity a lazily built Hilt activity component manager and injects the
 * activity through it. The constructor registers a context-available listener, so inject runs when
 * the activity's context becomes available, and the injected flag turns later calls into no-ops.
 * onCreate then obtains the saved-state handle holder from the component manager, and onDestroy
 * clears it. The default ViewModel factory is replaced by Hilt's activity factory, which wraps the
 * superclass factory.
 */
package com.zenneto.uimvvm.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link BaseActivity} that holds its Hilt component and performs injection.
 */
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked creation in componentManager lets other threads see a
   * fully built manager.
   */
  public volatile  ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_BaseActivity() {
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
   * Skipped when the Application is not a GeneratedComponentManager, which leaves
   * savedStateHandleHolder null; onDestroy checks for that null.
   */
  public final void initSavedStateHandleHolder() {
    if (getApplication() instanceof  GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the activity's default creation extras; a valid one
        // keeps what it already has.
        if( savedStateHandleHolder.isInvalid() ){
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialize the SavedStateHandle holder and give it the current creation extras if it is invalid.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate never ran initSavedStateHandleHolder or the Application had
    // no generated component.
    if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable factory hook, called at most once per activity because componentManager never
   * resets the field after setting it.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check keeps later calls lock-free, and the second check
    // inside the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated or re-entrant call skips
      // injection.
      injected = true;
      ((BaseActivity_GeneratedInjector) generatedComponent()).injectBaseActivity(UnsafeCasts.<BaseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
