/*
 * Declares the application-level Hilt component as an empty abstract class whose members come only
 * from the app injector and the Hilt entry-point interfaces it implements.
 */
package com.zenneto;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AumApp_HiltComponents$SingletonC
    implements AumApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}
