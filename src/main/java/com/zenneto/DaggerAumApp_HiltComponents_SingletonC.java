/*
 * Wires the app's object graph as a chain of nested scopes: a root singleton component, an
 * activity-retained component, then activity, fragment and view-model components. Each scope is
 * made by its own builder, which takes the parent scope objects and requires one seed object
 * before build(). Only the root holds long-lived instances: one OkHttpClient.Builder and the two
 * API services built from it, each kept by a DoubleCheck. View models are looked up through maps
 * keyed by class-name strings. Each lookup builds a fresh view model, with fresh repositories and
 * data sources that share the root's API services.
 */
package com.zenneto;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zenneto.data.account.AccountDataSource;
import com.zenneto.data.account.AccountDataViewModel;
import com.zenneto.data.account.AccountDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.account.AccountRepository;
import com.zenneto.data.authtoken.AuthTokenDataSource;
import com.zenneto.data.authtoken.AuthTokenRepository;
import com.zenneto.data.legalTerms.LegalTermsDataSource;
import com.zenneto.data.legalTerms.LegalTermsRepository;
import com.zenneto.data.legalTerms.LegalTermsViewModel;
import com.zenneto.data.legalTerms.LegalTermsViewModel_HiltModules$KeyModule;
import com.zenneto.data.news.NewsDataSource;
import com.zenneto.data.news.NewsDataViewModel;
import com.zenneto.data.news.NewsDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.news.NewsRepository;
import com.zenneto.data.notification.emailSettings.EmailSettingsDataSource;
import com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel;
import com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository;
import com.zenneto.data.picture.PictureDataSource;
import com.zenneto.data.picture.PictureDataViewModel;
import com.zenneto.data.picture.PictureDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.picture.PictureRepository;
import com.zenneto.data.registration.RegistrationDataViewModel;
import com.zenneto.data.registration.RegistrationDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.reminder.ReminderRepository;
import com.zenneto.data.search.setting.SearchSettingsDataSource;
import com.zenneto.data.search.setting.SearchSettingsRepository;
import com.zenneto.data.shop.inapp.promo.InappPromoDataSource;
import com.zenneto.data.shop.inapp.promo.InappPromoRepository;
import com.zenneto.data.survey.SurveyDataSource;
import com.zenneto.data.survey.SurveyRepository;
import com.zenneto.data.thread.ThreadDataSource;
import com.zenneto.data.thread.ThreadDataViewModel;
import com.zenneto.data.thread.ThreadDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.thread.ThreadRepository;
import com.zenneto.data.upload.UploadDataSource;
import com.zenneto.data.upload.UploadDataViewModel;
import com.zenneto.data.upload.UploadDataViewModel_HiltModules$KeyModule;
import com.zenneto.data.upload.UploadRepository;
import com.zenneto.data.user.UserDataSource;
import com.zenneto.data.user.UserRepository;
import com.zenneto.data.user.rating.RatingDataSource;
import com.zenneto.data.user.rating.RatingRepository;
import com.zenneto.data.user.userlist.UserListDataSource;
import com.zenneto.data.user.userlist.UserListRepository;
import com.zenneto.di.NetworkModule_ProvideApiServiceFactory;
import com.zenneto.di.NetworkModule_ProvideApiServiceWithCacheFactory;
import com.zenneto.di.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.zenneto.network.apiCallback.BaseSuspendCallback;
import com.zenneto.network.services.ApiService;
import com.zenneto.network.services.ApiServiceWithCache;
import com.zenneto.ui.GlobalViewModel;
import com.zenneto.ui.GlobalViewModel_HiltModules$KeyModule;
import com.zenneto.ui.LoggedViewModel;
import com.zenneto.ui.LoggedViewModel_HiltModules$KeyModule;
import com.zenneto.ui.account.AccountScreenViewModel;
import com.zenneto.ui.account.AccountScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.base.TalravanActivity;
import com.zenneto.ui.base.BaseActivity;
import com.zenneto.ui.base.BaseFragment;
import com.zenneto.ui.base.CoreActivity;
import com.zenneto.ui.contacts.ContactListViewModel;
import com.zenneto.ui.contacts.ContactListViewModel_HiltModules$KeyModule;
import com.zenneto.ui.home.HomeViewModel;
import com.zenneto.ui.home.HomeViewModel_HiltModules$KeyModule;
import com.zenneto.ui.home.ReminderViewModel;
import com.zenneto.ui.home.ReminderViewModel_HiltModules$KeyModule;
import com.zenneto.ui.news.NewsListFragment;
import com.zenneto.ui.news.NewsListViewModel;
import com.zenneto.ui.news.NewsListViewModel_HiltModules$KeyModule;
import com.zenneto.ui.news.NewsScreenViewModel;
import com.zenneto.ui.news.NewsScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.picture.PictureScreenViewModel;
import com.zenneto.ui.picture.PictureScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.profile.ProfileScreenViewModel;
import com.zenneto.ui.profile.ProfileScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.registration.RegistrationScreenViewModel;
import com.zenneto.ui.registration.RegistrationScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.search.SearchSettingsViewModel;
import com.zenneto.ui.search.SearchSettingsViewModel_HiltModules$KeyModule;
import com.zenneto.ui.shop.inappPromo.InappPromoViewModel;
import com.zenneto.ui.shop.inappPromo.InappPromoViewModel_HiltModules$KeyModule;
import com.zenneto.ui.survey.SurveyViewModel;
import com.zenneto.ui.survey.SurveyViewModel_HiltModules$KeyModule;
import com.zenneto.ui.thread.ThreadListDataViewModel;
import com.zenneto.ui.thread.ThreadListDataViewModel_HiltModules$KeyModule;
import com.zenneto.ui.thread.ThreadListScreenViewModel;
import com.zenneto.ui.thread.ThreadListScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.thread.ThreadScreenViewModel;
import com.zenneto.ui.thread.ThreadScreenViewModel_HiltModules$KeyModule;
import com.zenneto.ui.user.UserViewModel;
import com.zenneto.ui.user.UserViewModel_HiltModules$KeyModule;
import com.zenneto.ui.user.userlist.UserListViewModel;
import com.zenneto.ui.user.userlist.UserListViewModel_HiltModules$KeyModule;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Its static builder() is the single entry point. Every component type is nested here, so each
 * child keeps direct references to the parent component objects it was built from.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAumApp_HiltComponents_SingletonC {
  // Returns a new Builder on every call. Nothing is cached at this level, so the caller must keep
  // the built component to get shared instances.
  public static Builder builder() {
    return new Builder();
  }

  // Builder for the root component; it carries no state of its own.
  public static final class Builder {
    /**
     * @see dagger.hilt.android.internal.modules.ApplicationContextModule
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with a NullPointerException. A non-null one leaves the builder as
      // it was, and the same builder is returned so calls can chain.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call yields a new, independent SingletonCImpl, so two calls give two separate
     * OkHttpClient.Builder and API service instances. For app-wide sharing, build once and keep
     * the result.
     */
    public AumApp_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  // Root scope. It holds the three memoized network providers and hands out unscoped helpers such
  // as BaseSuspendCallback and UserRepository, which are rebuilt on each request.
  public static final class SingletonCImpl extends AumApp_HiltComponents.SingletonC {
    /**
     * Self-reference passed into nested providers and builders, so they can reach the root
     * bindings through the same field name in every scope.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Memoized once per component. Both API service providers read the builder through this field
     * at their own first get().
     */
    public Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    /**
     * Memoized ApiService. Every data source built in this graph takes its ApiService from here,
     * so all of them share one instance per component.
     */
    public Provider<ApiService> provideApiServiceProvider;

    /**
     * Memoized cached-service variant. Of the code here, only LegalTermsDataSource reads it.
     */
    public Provider<ApiServiceWithCache> provideApiServiceWithCacheProvider;

    /**
     * Runs initialize() so the three provider fields are set before any other method can be
     * called. None of them creates a network object yet, because DoubleCheck defers the first
     * build to the first get().
     */
    public SingletonCImpl() {

      initialize();


    }

    /**
     * Unscoped: each call makes a new BaseSuspendCallback around the shared ApiService, so every
     * data source gets its own callback object but the same service. The first call forces the
     * ApiService, and through it the OkHttpClient.Builder, to be built.
     */
    public final BaseSuspendCallback baseSuspendCallback() {
      return new BaseSuspendCallback(provideApiServiceProvider.get());
    }

    /**
     * Unscoped: each call makes a new UserDataSource with the shared ApiService and a fresh
     * BaseSuspendCallback.
     */
    public final UserDataSource userDataSource() {
      return new UserDataSource(provideApiServiceProvider.get(), baseSuspendCallback());
    }

    /**
     * All three fields must be assigned before any get() runs, and the constructor ensures this.
     * Their relative order does not matter at call time, because SwitchingProvider reads
     * provideOkHttpClientBuilderProvider only inside get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck wraps the id 1 branch, so provideOkHttpClientBuilder() runs at most once even
      // if two threads ask at the same time. Later gets return the stored builder.
      this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonCImpl, 1));
      // Both API services receive the one OkHttpClient.Builder held by the DoubleCheck at
      // provideOkHttpClientBuilderProvider, not a copy each. The cached service sets its cache on
      // a copy of that builder's client, so which service is requested first changes nothing.
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 0));
      // Same memoization for id 2. This provider builds independently of
      // provideApiServiceProvider, so the cached service can exist without the plain one and the
      // other way round.
      this.provideApiServiceWithCacheProvider = DoubleCheck.provider(new SwitchingProvider<ApiServiceWithCache>(singletonCImpl, 2));
    }

    /**
     * Body sets nothing, so this component fills no field of AumApp.
     */
    @Override
    public void injectAumApp(AumApp aumApp) {
    }

    /**
     * Although it lives on the root component, this binding is not memoized: each call creates a
     * new UserRepository over a new UserDataSource. Cases 21 and 22 of the view-model switch each
     * receive their own repository this way.
     */
    public UserRepository provideUserRepository() {
      return new UserRepository(userDataSource());
    }

    /**
     * An empty set leaves the flag unset, so the library default for fragment context handling
     * applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new retained-component builder per call, sharing this root. The caller must supply
     * a SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Provider for the root scope's bindings, chosen by a fixed integer id. It holds no cache
     * itself; the DoubleCheck wrappers set in initialize() do the memoizing.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Selects the branch in get(). It must match one of the cases, or get() throws.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The cast is unchecked, so it is only correct because each id is paired with the matching
        // type parameter in initialize(). Pairing id 0 with Provider<ApiServiceWithCache>, for
        // example, would compile and then fail with a ClassCastException where the value is used.
        switch (id) {
          case 0: // com.zenneto.network.services.ApiService 
          // Reaching the builder through the memoized field keeps it single per component. Calling
          // the builder factory directly here would give this service a builder of its own.
          return (T) NetworkModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideOkHttpClientBuilderProvider.get());

          case 1: // okhttp3.OkHttpClient.Builder 
          // Takes no inputs: the builder comes from the network module alone, and only the
          // DoubleCheck around this branch limits it to one instance.
          return (T) NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder();

          case 2: // com.zenneto.network.services.ApiServiceWithCache 
          return (T) NetworkModule_ProvideApiServiceWithCacheFactory.provideApiServiceWithCache(singletonCImpl.provideOkHttpClientBuilderProvider.get());

          // An id outside 0 to 2 fails fast with an AssertionError carrying the id; for example, a
          // provider created with id 3 throws on its first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the SavedStateHandleHolder that build() requires. The holder stays in a mutable
  // field, so calling build() twice yields two components over the same holder.
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder() is called; build() checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null holder fails here with a NullPointerException rather than later at build().
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * If savedStateHandleHolder() was never called, checkBuilderRequirement throws
     * IllegalStateException naming SavedStateHandleHolder. So the holder must be set before
     * build().
     */
    @Override
    public AumApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Scope that outlives a single activity instance. Its only own binding is the
  // ActivityRetainedLifecycle, and it is the parent passed to both the activity and view-model
  // component builders.
  public static final class ActivityRetainedCImpl extends AumApp_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck gives one ActivityRetainedLifecycle per retained component; a new retained
     * component gets a new lifecycle object.
     */
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Called once from the constructor. It must run before getActivityRetainedLifecycle(), which
     * would otherwise read a null field.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new activity builder per call, tied to this retained component and its root. Every
     * activity component made here shares the same lifecycle and network services.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the switch below; later calls return the same
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the root provider, with a single id, 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The factory takes no arguments, so this instance depends on nothing else in the graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the Activity required before build(). It reuses the root and retained component it
  // was created with.
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity() is called; build() checks it.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity is rejected here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AumApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Per-activity scope with no memoized bindings of its own. It exposes the view-model factory and
  // creates fragment components.
  public static final class ActivityCImpl extends AumApp_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The injection methods for the three activity base types set nothing, so these classes
     * receive no fields from this component.
     */
    @Override
    public void injectCoreActivity(CoreActivity coreActivity) {
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    @Override
    public void injectTalravanActivity(TalravanActivity talravanActivity) {
    }

    /**
     * Builds a new factory object on each call, passing the full set of view-model keys and a
     * fresh ViewModelCBuilder. That builder is tied to the retained component, not to this
     * activity component, so view models created through it reach only root and retained-scope
     * objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps each of the 27 view-model classes to the Boolean from its KeyModule. Keys are
     * class-name strings that LazyClassKeyMap matches against Class.getName() at lookup time, so
     * no view-model class is loaded just to build this map. The entries list the same classes, in
     * the same order, as getHiltViewModelMap in ViewModelCImpl.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // builderWithExpectedSize(27) only presizes the map. A duplicate key makes build() throw
      // IllegalArgumentException, so each class may appear only once.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(27).put(LazyClassKeyProvider.com_zenneto_data_account_AccountDataViewModel, AccountDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_account_AccountScreenViewModel, AccountScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_contacts_ContactListViewModel, ContactListViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_notification_emailSettings_EmailSettingsDataViewModel, EmailSettingsDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_GlobalViewModel, GlobalViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_home_HomeViewModel, HomeViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_shop_inappPromo_InappPromoViewModel, InappPromoViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_legalTerms_LegalTermsViewModel, LegalTermsViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_LoggedViewModel, LoggedViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_news_NewsDataViewModel, NewsDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_news_NewsListViewModel, NewsListViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_news_NewsScreenViewModel, NewsScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_picture_PictureDataViewModel, PictureDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_picture_PictureScreenViewModel, PictureScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_profile_ProfileScreenViewModel, ProfileScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_registration_RegistrationDataViewModel, RegistrationDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_registration_RegistrationScreenViewModel, RegistrationScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_home_ReminderViewModel, ReminderViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_search_SearchSettingsViewModel, SearchSettingsViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_survey_SurveyViewModel, SurveyViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_thread_ThreadDataViewModel, ThreadDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadListDataViewModel, ThreadListDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadListScreenViewModel, ThreadListScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadScreenViewModel, ThreadScreenViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_data_upload_UploadDataViewModel, UploadDataViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_user_userlist_UserListViewModel, UserListViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_zenneto_ui_user_UserViewModel, UserViewModel_HiltModules$KeyModule.provide()).build());
    }

    /**
     * Returns a new fragment builder per call, carrying this activity component so fragments reuse
     * its view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Fully qualified names of the 27 view-model classes, used as lazy map keys. Each string must
     * equal its class's getName() exactly. If a class is renamed or moved, its entry here must
     * change too, or lookups for that class find nothing.
     */
    public static final class LazyClassKeyProvider {
      public static String com_zenneto_ui_profile_ProfileScreenViewModel = "com.zenneto.ui.profile.ProfileScreenViewModel";

      public static String com_zenneto_ui_shop_inappPromo_InappPromoViewModel = "com.zenneto.ui.shop.inappPromo.InappPromoViewModel";

      public static String com_zenneto_ui_news_NewsListViewModel = "com.zenneto.ui.news.NewsListViewModel";

      public static String com_zenneto_ui_news_NewsScreenViewModel = "com.zenneto.ui.news.NewsScreenViewModel";

      public static String com_zenneto_data_thread_ThreadDataViewModel = "com.zenneto.data.thread.ThreadDataViewModel";

      public static String com_zenneto_ui_user_UserViewModel = "com.zenneto.ui.user.UserViewModel";

      public static String com_zenneto_ui_thread_ThreadListDataViewModel = "com.zenneto.ui.thread.ThreadListDataViewModel";

      public static String com_zenneto_data_picture_PictureDataViewModel = "com.zenneto.data.picture.PictureDataViewModel";

      public static String com_zenneto_ui_picture_PictureScreenViewModel = "com.zenneto.ui.picture.PictureScreenViewModel";

      public static String com_zenneto_data_registration_RegistrationDataViewModel = "com.zenneto.data.registration.RegistrationDataViewModel";

      public static String com_zenneto_data_legalTerms_LegalTermsViewModel = "com.zenneto.data.legalTerms.LegalTermsViewModel";

      public static String com_zenneto_data_news_NewsDataViewModel = "com.zenneto.data.news.NewsDataViewModel";

      public static String com_zenneto_ui_LoggedViewModel = "com.zenneto.ui.LoggedViewModel";

      public static String com_zenneto_ui_thread_ThreadScreenViewModel = "com.zenneto.ui.thread.ThreadScreenViewModel";

      public static String com_zenneto_ui_GlobalViewModel = "com.zenneto.ui.GlobalViewModel";

      public static String com_zenneto_ui_user_userlist_UserListViewModel = "com.zenneto.ui.user.userlist.UserListViewModel";

      public static String com_zenneto_data_notification_emailSettings_EmailSettingsDataViewModel = "com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel";

      public static String com_zenneto_ui_registration_RegistrationScreenViewModel = "com.zenneto.ui.registration.RegistrationScreenViewModel";

      public static String com_zenneto_ui_thread_ThreadListScreenViewModel = "com.zenneto.ui.thread.ThreadListScreenViewModel";

      public static String com_zenneto_ui_contacts_ContactListViewModel = "com.zenneto.ui.contacts.ContactListViewModel";

      public static String com_zenneto_ui_home_HomeViewModel = "com.zenneto.ui.home.HomeViewModel";

      public static String com_zenneto_ui_account_AccountScreenViewModel = "com.zenneto.ui.account.AccountScreenViewModel";

      public static String com_zenneto_ui_home_ReminderViewModel = "com.zenneto.ui.home.ReminderViewModel";

      public static String com_zenneto_data_upload_UploadDataViewModel = "com.zenneto.data.upload.UploadDataViewModel";

      public static String com_zenneto_ui_survey_SurveyViewModel = "com.zenneto.ui.survey.SurveyViewModel";

      public static String com_zenneto_ui_search_SearchSettingsViewModel = "com.zenneto.ui.search.SearchSettingsViewModel";

      public static String com_zenneto_data_account_AccountDataViewModel = "com.zenneto.data.account.AccountDataViewModel";
    }
  }

  // Collects the Fragment required before build(), along with the three parent scopes it was
  // created with.
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called; build() checks it.
     */
    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment is rejected here with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AumApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Per-fragment scope with no bindings of its own; it forwards view-model creation to its
  // activity component.
  public static final class FragmentCImpl extends AumApp_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment's view models come from the same key list
     * and the same retained component as its activity's. Each call still gets a new factory
     * object, because the activity method builds one per call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Both fragment injection methods set no fields.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    @Override
    public void injectNewsListFragment(NewsListFragment newsListFragment) {
    }
  }

  // Collects the two inputs a view-model component needs; both are required.
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both fields stay null until their setters run; build() checks each.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null handle is rejected here with a NullPointerException.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle is rejected here with a NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both setters must run before build(). A missing input is reported by IllegalStateException,
     * with the handle checked first.
     */
    @Override
    public AumApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Short-lived scope for creating view models. It holds one provider per view-model class and
  // builds each repository and data source on demand. Nothing is memoized, so two gets of the same
  // provider give two different view models.
  public static final class ViewModelCImpl extends AumApp_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is a plain SwitchingProvider with no DoubleCheck around it, so get()
     * runs the view model's constructor every time.
     */
    public Provider<AccountDataViewModel> accountDataViewModelProvider;

    public Provider<AccountScreenViewModel> accountScreenViewModelProvider;

    public Provider<ContactListViewModel> contactListViewModelProvider;

    public Provider<EmailSettingsDataViewModel> emailSettingsDataViewModelProvider;

    public Provider<GlobalViewModel> globalViewModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<InappPromoViewModel> inappPromoViewModelProvider;

    public Provider<LegalTermsViewModel> legalTermsViewModelProvider;

    public Provider<LoggedViewModel> loggedViewModelProvider;

    public Provider<NewsDataViewModel> newsDataViewModelProvider;

    public Provider<NewsListViewModel> newsListViewModelProvider;

    public Provider<NewsScreenViewModel> newsScreenViewModelProvider;

    public Provider<PictureDataViewModel> pictureDataViewModelProvider;

    public Provider<PictureScreenViewModel> pictureScreenViewModelProvider;

    public Provider<ProfileScreenViewModel> profileScreenViewModelProvider;

    public Provider<RegistrationDataViewModel> registrationDataViewModelProvider;

    public Provider<RegistrationScreenViewModel> registrationScreenViewModelProvider;

    public Provider<ReminderViewModel> reminderViewModelProvider;

    public Provider<SearchSettingsViewModel> searchSettingsViewModelProvider;

    public Provider<SurveyViewModel> surveyViewModelProvider;

    public Provider<ThreadDataViewModel> threadDataViewModelProvider;

    public Provider<ThreadListDataViewModel> threadListDataViewModelProvider;

    public Provider<ThreadListScreenViewModel> threadListScreenViewModelProvider;

    public Provider<ThreadScreenViewModel> threadScreenViewModelProvider;

    public Provider<UploadDataViewModel> uploadDataViewModelProvider;

    public Provider<UserListViewModel> userListViewModelProvider;

    public Provider<UserViewModel> userViewModelProvider;

    /**
     * Fills the provider fields in two passes, initialize and then initialize2.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before getHiltViewModelMap(). An unset provider field would become a null map
      // value, and ImmutableMap.Builder.put rejects null values with a NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      // Sets the last two providers, ids 25 and 26. Skipping it would leave UserListViewModel and
      // UserViewModel without providers and make getHiltViewModelMap() throw.
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each repository method wraps exactly one new data source. So no repository object is shared
     * between view models, or even between two arguments of one constructor call.
     */
    public final AccountRepository accountRepository() {
      return new AccountRepository(accountDataSource());
    }

    /**
     * Each data source gets the root ApiService plus its own new BaseSuspendCallback. Every
     * data-source method below follows this pattern; the legal-terms source also takes the cached
     * service.
     */
    public final AccountDataSource accountDataSource() {
      return new AccountDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final RatingRepository ratingRepository() {
      return new RatingRepository(ratingDataSource());
    }

    public final RatingDataSource ratingDataSource() {
      return new RatingDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final AuthTokenRepository authTokenRepository() {
      return new AuthTokenRepository(authTokenDataSource());
    }

    public final AuthTokenDataSource authTokenDataSource() {
      return new AuthTokenDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final EmailSettingsRepository emailSettingsRepository() {
      return new EmailSettingsRepository(emailSettingsDataSource());
    }

    public final EmailSettingsDataSource emailSettingsDataSource() {
      return new EmailSettingsDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final UserListRepository userListRepository() {
      return new UserListRepository(userListDataSource());
    }

    public final UserListDataSource userListDataSource() {
      return new UserListDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final LegalTermsRepository legalTermsRepository() {
      return new LegalTermsRepository(legalTermsDataSource());
    }

    /**
     * The only data source that receives both API services. Requesting it forces both DoubleCheck
     * providers to build, and with them the shared OkHttpClient.Builder.
     */
    public final LegalTermsDataSource legalTermsDataSource() {
      return new LegalTermsDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideApiServiceWithCacheProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final InappPromoRepository inappPromoRepository() {
      return new InappPromoRepository(inappPromoDataSource());
    }

    public final InappPromoDataSource inappPromoDataSource() {
      return new InappPromoDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final NewsRepository newsRepository() {
      return new NewsRepository(newsDataSource());
    }

    public final NewsDataSource newsDataSource() {
      return new NewsDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final PictureRepository pictureRepository() {
      return new PictureRepository(pictureDataSource());
    }

    public final PictureDataSource pictureDataSource() {
      return new PictureDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final UploadRepository uploadRepository() {
      return new UploadRepository(uploadDataSource());
    }

    public final UploadDataSource uploadDataSource() {
      return new UploadDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final SearchSettingsRepository searchSettingsRepository() {
      return new SearchSettingsRepository(searchSettingsDataSource());
    }

    public final SearchSettingsDataSource searchSettingsDataSource() {
      return new SearchSettingsDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final SurveyRepository surveyRepository() {
      return new SurveyRepository(surveyDataSource());
    }

    public final SurveyDataSource surveyDataSource() {
      return new SurveyDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    public final ThreadRepository threadRepository() {
      return new ThreadRepository(threadDataSource());
    }

    public final ThreadDataSource threadDataSource() {
      return new ThreadDataSource(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.baseSuspendCallback());
    }

    /**
     * Assigns ids 0 to 24 in the same order as the switch cases below. Each field's type parameter
     * must match its case, because get() casts without checking.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.contactListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.emailSettingsDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.globalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.inappPromoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.legalTermsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.loggedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.newsDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.newsListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.newsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.pictureDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.pictureScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.profileScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.registrationDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.registrationScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.reminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.searchSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.surveyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.threadDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.threadListDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.threadListScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.threadScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.uploadDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Completes the id range with 25 and 26. With initialize(), every id from 0 to 26 has exactly
     * one provider field.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.userListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    }

    /**
     * Maps each class-name key to its provider, using the same 27 keys as getViewModelKeys in
     * ActivityCImpl. A Class lookup goes through getName(), so a view model is found only if its
     * name string here matches. The map is rebuilt on every call, but the providers in it are the
     * fields set at construction.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw (Provider) casts let each typed provider field go into a map of ViewModel
      // providers. Nothing checks the element type here, so a wrong id-to-class pairing surfaces
      // only when the created object is used.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27).put(LazyClassKeyProvider.com_zenneto_data_account_AccountDataViewModel, ((Provider) accountDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_account_AccountScreenViewModel, ((Provider) accountScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_contacts_ContactListViewModel, ((Provider) contactListViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_notification_emailSettings_EmailSettingsDataViewModel, ((Provider) emailSettingsDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_GlobalViewModel, ((Provider) globalViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_shop_inappPromo_InappPromoViewModel, ((Provider) inappPromoViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_legalTerms_LegalTermsViewModel, ((Provider) legalTermsViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_LoggedViewModel, ((Provider) loggedViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_news_NewsDataViewModel, ((Provider) newsDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_news_NewsListViewModel, ((Provider) newsListViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_news_NewsScreenViewModel, ((Provider) newsScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_picture_PictureDataViewModel, ((Provider) pictureDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_picture_PictureScreenViewModel, ((Provider) pictureScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_profile_ProfileScreenViewModel, ((Provider) profileScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_registration_RegistrationDataViewModel, ((Provider) registrationDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_registration_RegistrationScreenViewModel, ((Provider) registrationScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_home_ReminderViewModel, ((Provider) reminderViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_search_SearchSettingsViewModel, ((Provider) searchSettingsViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_survey_SurveyViewModel, ((Provider) surveyViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_thread_ThreadDataViewModel, ((Provider) threadDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadListDataViewModel, ((Provider) threadListDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadListScreenViewModel, ((Provider) threadListScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_thread_ThreadScreenViewModel, ((Provider) threadScreenViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_data_upload_UploadDataViewModel, ((Provider) uploadDataViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_user_userlist_UserListViewModel, ((Provider) userListViewModelProvider)).put(LazyClassKeyProvider.com_zenneto_ui_user_UserViewModel, ((Provider) userViewModelProvider)).build());
    }

    /**
     * Empty: no assisted view-model factories are registered in this component.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Separate copy of the same 27 name strings used by ActivityCImpl's key map. Both copies must
     * change together, since one map lists the known classes and the other supplies their
     * providers.
     */
    public static final class LazyClassKeyProvider {
      public static String com_zenneto_ui_profile_ProfileScreenViewModel = "com.zenneto.ui.profile.ProfileScreenViewModel";

      public static String com_zenneto_ui_shop_inappPromo_InappPromoViewModel = "com.zenneto.ui.shop.inappPromo.InappPromoViewModel";

      public static String com_zenneto_ui_news_NewsListViewModel = "com.zenneto.ui.news.NewsListViewModel";

      public static String com_zenneto_ui_news_NewsScreenViewModel = "com.zenneto.ui.news.NewsScreenViewModel";

      public static String com_zenneto_data_thread_ThreadDataViewModel = "com.zenneto.data.thread.ThreadDataViewModel";

      public static String com_zenneto_ui_user_UserViewModel = "com.zenneto.ui.user.UserViewModel";

      public static String com_zenneto_ui_thread_ThreadListDataViewModel = "com.zenneto.ui.thread.ThreadListDataViewModel";

      public static String com_zenneto_data_picture_PictureDataViewModel = "com.zenneto.data.picture.PictureDataViewModel";

      public static String com_zenneto_ui_picture_PictureScreenViewModel = "com.zenneto.ui.picture.PictureScreenViewModel";

      public static String com_zenneto_data_registration_RegistrationDataViewModel = "com.zenneto.data.registration.RegistrationDataViewModel";

      public static String com_zenneto_data_legalTerms_LegalTermsViewModel = "com.zenneto.data.legalTerms.LegalTermsViewModel";

      public static String com_zenneto_data_news_NewsDataViewModel = "com.zenneto.data.news.NewsDataViewModel";

      public static String com_zenneto_ui_LoggedViewModel = "com.zenneto.ui.LoggedViewModel";

      public static String com_zenneto_ui_thread_ThreadScreenViewModel = "com.zenneto.ui.thread.ThreadScreenViewModel";

      public static String com_zenneto_ui_GlobalViewModel = "com.zenneto.ui.GlobalViewModel";

      public static String com_zenneto_ui_user_userlist_UserListViewModel = "com.zenneto.ui.user.userlist.UserListViewModel";

      public static String com_zenneto_data_notification_emailSettings_EmailSettingsDataViewModel = "com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel";

      public static String com_zenneto_ui_registration_RegistrationScreenViewModel = "com.zenneto.ui.registration.RegistrationScreenViewModel";

      public static String com_zenneto_ui_thread_ThreadListScreenViewModel = "com.zenneto.ui.thread.ThreadListScreenViewModel";

      public static String com_zenneto_ui_contacts_ContactListViewModel = "com.zenneto.ui.contacts.ContactListViewModel";

      public static String com_zenneto_ui_home_HomeViewModel = "com.zenneto.ui.home.HomeViewModel";

      public static String com_zenneto_ui_account_AccountScreenViewModel = "com.zenneto.ui.account.AccountScreenViewModel";

      public static String com_zenneto_ui_home_ReminderViewModel = "com.zenneto.ui.home.ReminderViewModel";

      public static String com_zenneto_data_upload_UploadDataViewModel = "com.zenneto.data.upload.UploadDataViewModel";

      public static String com_zenneto_ui_survey_SurveyViewModel = "com.zenneto.ui.survey.SurveyViewModel";

      public static String com_zenneto_ui_search_SearchSettingsViewModel = "com.zenneto.ui.search.SearchSettingsViewModel";

      public static String com_zenneto_data_account_AccountDataViewModel = "com.zenneto.data.account.AccountDataViewModel";
    }

    /**
     * Builds one view model per get(), chosen by the id given at construction. It carries all
     * three scope references, so cases can reach root bindings such as provideUserRepository() as
     * well as the view-model-scope repository methods.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case returns a newly built object. For example, case 5 builds six repositories
        // through viewModelCImpl, each over its own data source and BaseSuspendCallback, plus a
        // new ReminderRepository. All six data sources share one ApiService, and the legal-terms
        // source also pulls in ApiServiceWithCache.
        switch (id) {
          case 0: // com.zenneto.data.account.AccountDataViewModel 
          // Gets four new repositories; AccountScreenViewModel in case 1 gets a different set of
          // four.
          return (T) new AccountDataViewModel(viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 1: // com.zenneto.ui.account.AccountScreenViewModel 
          return (T) new AccountScreenViewModel(viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 2: // com.zenneto.ui.contacts.ContactListViewModel 
          return (T) new ContactListViewModel(viewModelCImpl.userListRepository());

          case 3: // com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel 
          return (T) new EmailSettingsDataViewModel(viewModelCImpl.emailSettingsRepository());

          case 4: // com.zenneto.ui.GlobalViewModel 
          // Six view models (ids 4, 9, 11, 20, 23 and 26) take no constructor arguments and depend
          // on nothing in the graph.
          return (T) new GlobalViewModel();

          case 5: // com.zenneto.ui.home.HomeViewModel 
          // ReminderRepository is built directly with no arguments. The other repositories instead
          // go through viewModelCImpl helper methods that supply a data source.
          return (T) new HomeViewModel(viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.userListRepository(), new ReminderRepository(), viewModelCImpl.legalTermsRepository(), viewModelCImpl.emailSettingsRepository());

          case 6: // com.zenneto.ui.shop.inappPromo.InappPromoViewModel 
          return (T) new InappPromoViewModel(viewModelCImpl.inappPromoRepository());

          case 7: // com.zenneto.data.legalTerms.LegalTermsViewModel 
          // Building this view model forces both API services, through legalTermsDataSource().
          return (T) new LegalTermsViewModel(viewModelCImpl.legalTermsRepository());

          case 8: // com.zenneto.ui.LoggedViewModel 
          // Gets its own InappPromoRepository, separate from the one built for InappPromoViewModel
          // in case 6.
          return (T) new LoggedViewModel(viewModelCImpl.inappPromoRepository());

          case 9: // com.zenneto.data.news.NewsDataViewModel 
          return (T) new NewsDataViewModel();

          case 10: // com.zenneto.ui.news.NewsListViewModel 
          // Like cases 5 and 17, gets its own new ReminderRepository, so no two view models share
          // a ReminderRepository object through this wiring.
          return (T) new NewsListViewModel(viewModelCImpl.newsRepository(), new ReminderRepository());

          case 11: // com.zenneto.ui.news.NewsScreenViewModel 
          return (T) new NewsScreenViewModel();

          case 12: // com.zenneto.data.picture.PictureDataViewModel 
          // Six repositories per build. Cases 12, 13, 15 and 16 take the same six in the same
          // order, and each gets its own instances.
          return (T) new PictureDataViewModel(viewModelCImpl.pictureRepository(), viewModelCImpl.uploadRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 13: // com.zenneto.ui.picture.PictureScreenViewModel 
          return (T) new PictureScreenViewModel(viewModelCImpl.pictureRepository(), viewModelCImpl.uploadRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 14: // com.zenneto.ui.profile.ProfileScreenViewModel 
          return (T) new ProfileScreenViewModel(viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 15: // com.zenneto.data.registration.RegistrationDataViewModel 
          return (T) new RegistrationDataViewModel(viewModelCImpl.pictureRepository(), viewModelCImpl.uploadRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 16: // com.zenneto.ui.registration.RegistrationScreenViewModel 
          return (T) new RegistrationScreenViewModel(viewModelCImpl.pictureRepository(), viewModelCImpl.uploadRepository(), viewModelCImpl.accountRepository(), viewModelCImpl.ratingRepository(), viewModelCImpl.authTokenRepository(), viewModelCImpl.emailSettingsRepository());

          case 17: // com.zenneto.ui.home.ReminderViewModel 
          // The only dependency is a new ReminderRepository. No data source is built here, so
          // creating this view model does not force the network providers.
          return (T) new ReminderViewModel(new ReminderRepository());

          case 18: // com.zenneto.ui.search.SearchSettingsViewModel 
          return (T) new SearchSettingsViewModel(viewModelCImpl.searchSettingsRepository());

          case 19: // com.zenneto.ui.survey.SurveyViewModel 
          return (T) new SurveyViewModel(viewModelCImpl.surveyRepository());

          case 20: // com.zenneto.data.thread.ThreadDataViewModel 
          return (T) new ThreadDataViewModel();

          case 21: // com.zenneto.ui.thread.ThreadListDataViewModel 
          // UserRepository comes from the root component, but provideUserRepository() is not
          // memoized. So cases 21 and 22 each get a new one alongside a new ThreadRepository.
          return (T) new ThreadListDataViewModel(viewModelCImpl.threadRepository(), singletonCImpl.provideUserRepository());

          case 22: // com.zenneto.ui.thread.ThreadListScreenViewModel 
          return (T) new ThreadListScreenViewModel(viewModelCImpl.threadRepository(), singletonCImpl.provideUserRepository());

          case 23: // com.zenneto.ui.thread.ThreadScreenViewModel 
          return (T) new ThreadScreenViewModel();

          case 24: // com.zenneto.data.upload.UploadDataViewModel 
          return (T) new UploadDataViewModel(viewModelCImpl.uploadRepository());

          case 25: // com.zenneto.ui.user.userlist.UserListViewModel 
          return (T) new UserListViewModel(viewModelCImpl.userListRepository());

          case 26: // com.zenneto.ui.user.UserViewModel 
          return (T) new UserViewModel();

          // An id outside 0 to 26 throws an AssertionError with the id. Adding a view model means
          // a new field, a new id in initialize or initialize2, a case here, and entries in both
          // key maps and both name-string holders.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
