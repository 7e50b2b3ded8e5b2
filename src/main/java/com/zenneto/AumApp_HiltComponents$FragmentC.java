/*
 * Declares the fragment-level Hilt component as an empty abstract class; its members come only
 * from the interfaces it implements, including the injectors for BaseFragment and
 * NewsListFragment.
 */
package com.zenneto;

import com.zenneto.ui.base.BaseFragment_GeneratedInjector;
import com.zenneto.ui.news.NewsListFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AumApp_HiltComponents$FragmentC
    implements BaseFragment_GeneratedInjector, NewsListFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
