/*
 * Wires the app's objects together as a tree of Hilt components. The singleton root feeds service
 * and activity-retained components; those feed activity components, which in turn feed fragment,
 * view, view-with-fragment and view-model components. Each builder null-checks its inputs and
 * passes references to its ancestors down. The root caches four bindings for its whole lifetime:
 * the secure SharedPreferences, AuthHeaders, DeviceSettingsManager and DeviceManager. Other
 * objects, such as AuthSessionStore, ApiService and every use case, are rebuilt through private
 * factory methods on each request, drawing on those cached providers. Each component's providers
 * are a single SwitchingProvider class that dispatches on an integer id, so every id passed in
 * initialize must have a matching case in get.
 */
package com.obnorix.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.obnorix.di.ApiModule;
import com.obnorix.di.ApiModule_ProvideApiServiceFactory;
import com.obnorix.di.ApiModule_ProvideAuthHeadersFactory;
import com.obnorix.di.ApiModule_ProvideConverterFactoryFactory;
import com.obnorix.di.ApiModule_ProvideOkHttpClientFactory;
import com.obnorix.di.ApiModule_ProvideRetrofitFactory;
import com.obnorix.di.AppModule;
import com.obnorix.di.AppModule_ProvideSecureSharedPreferencesFactory;
import com.obnorix.di.DeviceModule;
import com.obnorix.di.DeviceModule_ProvideDeviceKeyManagerFactory;
import com.obnorix.di.DeviceModule_ProvideDeviceManagerFactory;
import com.obnorix.di.DispatcherModule;
import com.obnorix.domain.api.ApiService;
import com.obnorix.domain.api.AuthHeaders;
import com.obnorix.domain.api.AuthInterceptor;
import com.obnorix.domain.controller.auth.AuthSessionManager;
import com.obnorix.domain.controller.device.DeviceManager;
import com.obnorix.domain.controller.device.DeviceSettingsManager;
import com.obnorix.domain.controller.device.background.DeviceService;
import com.obnorix.domain.controller.device.background.DeviceService_MembersInjector;
import com.obnorix.domain.controller.push.PushSubscribeManager;
import com.obnorix.domain.model.dto.device.Setting;
import com.obnorix.domain.store.AuthSessionStore;
import com.obnorix.domain.usecase.access.CreateAccessDeviceUseCase;
import com.obnorix.domain.usecase.access.EditAccessDeviceUseCase;
import com.obnorix.domain.usecase.access.GetAccessDeviceUseCase;
import com.obnorix.domain.usecase.access.RemoveAccessDeviceUseCase;
import com.obnorix.domain.usecase.auth.ChangePasswordUseCase;
import com.obnorix.domain.usecase.auth.CheckUserAuthenticatedUseCase;
import com.obnorix.domain.usecase.auth.LoginUseCase;
import com.obnorix.domain.usecase.auth.LogoutUseCase;
import com.obnorix.domain.usecase.auth.RegisterUseCase;
import com.obnorix.domain.usecase.auth.RestorePasswordUseCase;
import com.obnorix.domain.usecase.auth.SetAuthorizedDataUseCase;
import com.obnorix.domain.usecase.customer_service.CustomerServiceUseCase;
import com.obnorix.domain.usecase.device.AddNewDeviceUseCase;
import com.obnorix.domain.usecase.device.CheckAvailableDeviceUseCase;
import com.obnorix.domain.usecase.device.ConfirmNewDeviceUseCase;
import com.obnorix.domain.usecase.device.DeviceConnectPingUseCase;
import com.obnorix.domain.usecase.device.DeviceTimerEndPingUseCase;
import com.obnorix.domain.usecase.device.EditDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceByMacUseCase;
import com.obnorix.domain.usecase.device.GetDeviceHistoryUseCase;
import com.obnorix.domain.usecase.device.GetDeviceListUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUseCase;
import com.obnorix.domain.usecase.device.GetDeviceUsersUseCase;
import com.obnorix.domain.usecase.device.LockDeviceUseCase;
import com.obnorix.domain.usecase.device.RemoveDeviceUseCase;
import com.obnorix.domain.usecase.device.UnlockDeviceUseCase;
import com.obnorix.domain.usecase.info.GetInformationUseCase;
import com.obnorix.domain.usecase.language.GetCurrentLanguageKeyUseCase;
import com.obnorix.domain.usecase.language.SetCurrentLanguageKeyUseCase;
import com.obnorix.domain.usecase.message.GetMessageDetailUseCase;
import com.obnorix.domain.usecase.message.GetMessageListUseCase;
import com.obnorix.domain.usecase.message.GetUnreadMessagesCountUseCase;
import com.obnorix.domain.usecase.message.MarkReadMessageUseCase;
import com.obnorix.domain.usecase.push.GetFCMTokenUseCase;
import com.obnorix.domain.usecase.push.NotificationSubscribeUseCase;
import com.obnorix.domain.usecase.push.NotificationUnSubscribeUseCase;
import com.obnorix.domain.usecase.schedule.ActivateScheduleUseCase;
import com.obnorix.domain.usecase.schedule.AddScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.EditScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.GetDeviceScheduleUseCase;
import com.obnorix.domain.usecase.schedule.RemoveScheduleEventUseCase;
import com.obnorix.domain.usecase.schedule.RemoveScheduleUseCase;
import com.obnorix.domain.usecase.settings.EditSettingUseCase;
import com.obnorix.domain.usecase.settings.GetDeviceSettingsUseCase;
import com.obnorix.domain.usecase.settings.GetSettingSelectValuesUseCase;
import com.obnorix.domain.usecase.settings.SyncDeviceSettingUseCase;
import com.obnorix.domain.usecase.user.DeleteAccountUseCase;
import com.obnorix.domain.usecase.user.EditUserUseCase;
import com.obnorix.domain.usecase.user.GetCurrentUserUseCase;
import com.obnorix.other.date.DateManager;
import com.obnorix.other.file.FileUploadManager;
import com.obnorix.presentation.base.BaseActivity_MembersInjector;
import com.obnorix.presentation.base.BaseBottomSheetFragment_MembersInjector;
import com.obnorix.presentation.base.BaseFragment_MembersInjector;
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordFragment;
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordViewModel;
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment;
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordViewModel;
import com.obnorix.presentation.feature.auth.login.LoginFragment;
import com.obnorix.presentation.feature.auth.login.LoginViewModel;
import com.obnorix.presentation.feature.auth.registration.RegisterFragment;
import com.obnorix.presentation.feature.auth.registration.RegisterViewModel;
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment;
import com.obnorix.presentation.feature.customer_service.CustomerServiceViewModel;
import com.obnorix.presentation.feature.device.add.find.FindDeviceFragment;
import com.obnorix.presentation.feature.device.add.find.FindDeviceViewModel;
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment;
import com.obnorix.presentation.feature.device.add.start.DeviceAddViewModel;
import com.obnorix.presentation.feature.device.add.type.scan.ScanCodeFragment;
import com.obnorix.presentation.feature.device.add.type.scan.ScanCodeViewModel;
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceFragment;
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceViewModel;
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment;
import com.obnorix.presentation.feature.device.detail.DeviceDetailViewModel;
import com.obnorix.presentation.feature.device.detail.debug.ChinaDeviceDebugActivity;
import com.obnorix.presentation.feature.device.detail.debug.DeviceDebugActivity;
import com.obnorix.presentation.feature.device.detail.debug.DeviceDebugActivity_MembersInjector;
import com.obnorix.presentation.feature.device.history.DeviceRecordsFragment;
import com.obnorix.presentation.feature.device.history.DeviceRecordsViewModel;
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleFragment;
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleViewModel;
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment;
import com.obnorix.presentation.feature.device.settings.DeviceSettingsViewModel;
import com.obnorix.presentation.feature.device.share.access.AccessDeviceFragment;
import com.obnorix.presentation.feature.device.share.access.AccessDeviceViewModel;
import com.obnorix.presentation.feature.device.share.list.ShareDeviceFragment;
import com.obnorix.presentation.feature.device.share.list.ShareDeviceViewModel;
import com.obnorix.presentation.feature.info.InfoFragment;
import com.obnorix.presentation.feature.info.InfoViewModel;
import com.obnorix.presentation.feature.language.LanguageFragment;
import com.obnorix.presentation.feature.language.LanguageViewModel;
import com.obnorix.presentation.feature.main.MainActivity;
import com.obnorix.presentation.feature.main.MainViewModel;
import com.obnorix.presentation.feature.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obnorix.presentation.feature.menu.MenuFragment;
import com.obnorix.presentation.feature.menu.MenuViewModel;
import com.obnorix.presentation.feature.message.detail.MessageDetailFragment;
import com.obnorix.presentation.feature.message.detail.MessageDetailViewModel;
import com.obnorix.presentation.feature.message.list.MessageListFragment;
import com.obnorix.presentation.feature.message.list.MessageListViewModel;
import com.obnorix.presentation.feature.message.push.FCMService;
import com.obnorix.presentation.feature.message.push.FCMService_MembersInjector;
import com.obnorix.presentation.feature.message.push.NotificationHelper;
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment;
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment_MembersInjector;
import com.obnorix.presentation.feature.profile.edit.ProfileEditViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point to the component tree; the private constructor means callers can only reach it
 * through builder(), and all real state lives in the nested component classes.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two calls produce two independent root components
   * that share no cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules the root component needs; every field stays null until its setter runs or
   * build fills in a default.
   */
  public static final class Builder {
    /**
     * May be left unset: build then creates a new ApiModule, so a caller sets it only to supply a
     * customised instance.
     */
    private ApiModule apiModule;

    private AppModule appModule;

    /**
     * The one module build cannot default; it carries the application context behind
     * provideApplication and provideContext further down.
     */
    private ApplicationContextModule applicationContextModule;

    private DeviceModule deviceModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a bad argument fails
     * here rather than later inside a factory; calling the setter again replaces the earlier
     * module, and returning this allows chaining.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same contract as apiModule: null is rejected immediately, and the last value set wins.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Must be called before build, or checkBuilderRequirement there throws IllegalStateException.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional like apiModule and appModule; build supplies new DeviceModule() when this is never
     * called.
     */
    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * Accepts the module only to null-check it; nothing is stored, so calling it has no effect on
     * what build produces.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * As with dispatcherModule, the argument is only null-checked and then dropped, and the
     * returned builder is unchanged.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Fills in defaults before constructing the root; for example,
     * builder().applicationContextModule(m).build() leaves apiModule, appModule and deviceModule
     * null, so all three are created here with new and then passed, together with m, into
     * SingletonCImpl.
     */
    public App_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Placed between the defaults because only this module has no default; if it is null,
      // IllegalStateException is thrown and no SingletonCImpl is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      // The argument order is apiModule, appModule, applicationContextModule, deviceModule; it
      // must match the constructor's parameters, which then assign the fields in a different
      // order.
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, deviceModule);
    }
  }

  /**
   * The root component: holds the four modules plus four memoised providers, builds everything
   * else on demand, and hands itself to child builders so every descendant reaches the same cached
   * singletons.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApiModule apiModule;

    private final AppModule appModule;

    private final DeviceModule deviceModule;

    private final ApplicationContextModule applicationContextModule;

    /**
     * Alias for this, passed to SwitchingProvider and child builders so they call back into this
     * instance's private factory methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Null until initialize runs; after that, get returns the same SharedPreferences for the life
     * of this component because the provider is wrapped in DoubleCheck.
     */
    private Provider<SharedPreferences> provideSecureSharedPreferencesProvider;

    /**
     * Memoised like the preferences provider; its first get builds an AuthSessionStore, and
     * thereby reads the preferences provider too.
     */
    private Provider<AuthHeaders> provideAuthHeadersProvider;

    /**
     * Despite the field name, this provider yields a DeviceSettingsManager, created by
     * DeviceModule's provideDeviceKeyManager; it is memoised per root component.
     */
    private Provider<DeviceSettingsManager> provideDeviceKeyManagerProvider;

    /**
     * Memoised DeviceManager whose construction reads provideDeviceKeyManagerProvider, so both
     * must be assigned before its first get.
     */
    private Provider<DeviceManager> provideDeviceManagerProvider;

    /**
     * Stores the modules first and then calls initialize, because SwitchingProvider cases read
     * these module fields when get is first called.
     */
    private SingletonCImpl(ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DeviceModule deviceModuleParam) {
      this.apiModule = apiModuleParam;
      this.appModule = appModuleParam;
      this.deviceModule = deviceModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // Must stay inside the constructor: any method that dereferences a provider field before
      // this call would hit a null and throw NullPointerException.
      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam, deviceModuleParam);

    }

    /**
     * Builds a new AuthSessionStore on every call, yet each one wraps the single cached
     * SharedPreferences, so state written through one store is visible through every other.
     */
    private AuthSessionStore authSessionStore() {
      return new AuthSessionStore(provideSecureSharedPreferencesProvider.get());
    }

    /**
     * Each call yields a new use case backed by a new AuthSessionStore over the shared
     * preferences.
     */
    private GetFCMTokenUseCase getFCMTokenUseCase() {
      return new GetFCMTokenUseCase(authSessionStore());
    }

    /**
     * Wraps the cached AuthHeaders; the interceptor object itself is new per call, so nothing here
     * shares it between clients.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(provideAuthHeadersProvider.get());
    }

    /**
     * Calls the module's OkHttp factory with a fresh AuthInterceptor every time; nothing in this
     * class caches the resulting client.
     */
    private OkHttpClient okHttpClient() {
      return ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(apiModule, authInterceptor());
    }

    /**
     * Combines a client from okHttpClient() with the module's converter factory; both are
     * requested again on each call, so one retrofit() call walks the whole
     * interceptor-client-converter chain.
     */
    private Retrofit retrofit() {
      return ApiModule_ProvideRetrofitFactory.provideRetrofit(apiModule, okHttpClient(), ApiModule_ProvideConverterFactoryFactory.provideConverterFactory(apiModule));
    }

    /**
     * Every use-case factory in the tree reaches the network through here, so each call re-runs
     * retrofit(), okHttpClient() and authInterceptor() in turn; all of them share only the cached
     * AuthHeaders.
     */
    private ApiService apiService() {
      return ApiModule_ProvideApiServiceFactory.provideApiService(apiModule, retrofit());
    }

    /**
     * Builds its own token use case and ApiService, so one call triggers one full network-stack
     * chain plus one AuthSessionStore.
     */
    private NotificationSubscribeUseCase notificationSubscribeUseCase() {
      return new NotificationSubscribeUseCase(getFCMTokenUseCase(), apiService());
    }

    /**
     * Mirrors notificationSubscribeUseCase with independent instances; pushSubscribeManager calls
     * both, so two separate ApiService chains are built for one manager.
     */
    private NotificationUnSubscribeUseCase notificationUnSubscribeUseCase() {
      return new NotificationUnSubscribeUseCase(getFCMTokenUseCase(), apiService());
    }

    /**
     * Assembles one store and both subscription use cases; for example, a single call creates
     * three AuthSessionStore objects, all wrapping the one cached SharedPreferences.
     */
    private PushSubscribeManager pushSubscribeManager() {
      return new PushSubscribeManager(authSessionStore(), notificationSubscribeUseCase(), notificationUnSubscribeUseCase());
    }

    /**
     * The only place AuthSessionManager is built; it combines a fresh PushSubscribeManager and
     * AuthSessionStore with the shared DeviceManager, the one part that is the same across every
     * call.
     */
    private AuthSessionManager authSessionManager() {
      return new AuthSessionManager(pushSubscribeManager(), authSessionStore(), provideDeviceManagerProvider.get());
    }

    /**
     * Fills the four root provider fields; DoubleCheck.provider memoises with thread-safe
     * double-checked locking, so the first get creates the value and later calls from any thread
     * return that instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DeviceModule deviceModuleParam) {
      // Id 0 selects the preferences case in SwitchingProvider.get; the ids here and the case
      // labels must stay in step.
      this.provideSecureSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 0));
      this.provideAuthHeadersProvider = DoubleCheck.provider(new SwitchingProvider<AuthHeaders>(singletonCImpl, 1));
      // The key-manager provider gets id 3 and the device manager id 2; ids only select switch
      // cases, so their numeric order does not need to follow the order of assignment.
      this.provideDeviceKeyManagerProvider = DoubleCheck.provider(new SwitchingProvider<DeviceSettingsManager>(singletonCImpl, 3));
      // Assigned after the key-manager field. Its first get happens later, when both fields are
      // already set, so case 2 can read provideDeviceKeyManagerProvider safely.
      this.provideDeviceManagerProvider = DoubleCheck.provider(new SwitchingProvider<DeviceManager>(singletonCImpl, 2));
    }

    /**
     * Called by the app class with itself; delegates to injectApp2, which fills its fields.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Returns an empty set, so this component adds no value to that Hilt flag's set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder bound to this root; every activity-retained component it
     * makes shares the root's cached providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * New builder per call; the caller must pass a Service via service() before build, or build
     * throws.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets two fields on the app; the AuthSessionManager built here runs the whole
     * authSessionManager chain once, at application injection.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectAuthSessionManager(instance, authSessionManager());
      // DateManager has no dependencies and no provider, so each injection site, here and in
      // DeviceSettingsViewModel's factory, gets its own instance.
      App_MembersInjector.injectDateManager(instance, new DateManager());
      return instance;
    }

    /**
     * One provider class serves all four root bindings; the id chosen in initialize picks which
     * factory get calls, and the returned object is cast to T without a check.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Must be 0 to 3; any other value reaches the default branch and throws AssertionError on
       * get.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case builds its value from scratch; memoising is done by the DoubleCheck wrapper
        // around this provider, not here.
        switch (id) {
          case 0: // com.obnorix.di.AppModule_ProvideSecureSharedPreferencesFactory 
          // Case 0 feeds the Application from applicationContextModule into AppModule's factory.
          // This is the root of the storage chain: every AuthSessionStore wraps the result.
          return (T) AppModule_ProvideSecureSharedPreferencesFactory.provideSecureSharedPreferences(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // com.obnorix.di.ApiModule_ProvideAuthHeadersFactory 
          // Case 1 builds the headers from a new AuthSessionStore, so its first get also forces
          // the preferences provider (id 0).
          return (T) ApiModule_ProvideAuthHeadersFactory.provideAuthHeaders(singletonCImpl.apiModule, singletonCImpl.authSessionStore());

          case 2: // com.obnorix.di.DeviceModule_ProvideDeviceManagerFactory 
          // Case 2 depends on case 3 through the key-manager provider; with DoubleCheck on both,
          // the DeviceManager and the DeviceSettingsManager it received remain single instances.
          return (T) DeviceModule_ProvideDeviceManagerFactory.provideDeviceManager(singletonCImpl.deviceModule, singletonCImpl.provideDeviceKeyManagerProvider.get());

          case 3: // com.obnorix.di.DeviceModule_ProvideDeviceKeyManagerFactory 
          // Case 3 needs only the device module, so it has no dependency on the other cached
          // bindings.
          return (T) DeviceModule_ProvideDeviceKeyManagerFactory.provideDeviceKeyManager(singletonCImpl.deviceModule);

          // Reached only if an id outside 0 to 3 was passed to the constructor; it fails loudly
          // rather than returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no runtime input beyond the root, so build can be called at once and each call yields a
   * separate retained component.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // A new ActivityRetainedCImpl per build, each with its own memoised
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Service instance that ServiceCImpl is bound to; the root reference arrives
   * through the constructor.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called, so a ServiceCImpl always has
      // a service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the innermost component for a view attached to a fragment; it carries the full ancestor
   * chain so the component could reach bindings at every level.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // A view is required; without it, build throws IllegalStateException before any component is
      // created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but with no fragment, for views attached directly to an
   * activity.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created per activity component by fragmentComponentBuilder; the fragment set here is required
   * by build.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException if fragment() was not called; the fragment itself is
      // passed on to FragmentCImpl's constructor.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Both setters must be called, in either order, before build; the handle later reaches
   * MainViewModel, and the lifecycle is passed into ViewModelCImpl's constructor.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Checks both required inputs in turn; the first one missing throws IllegalStateException
      // and the second check is not reached.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds its four ancestors and defines no bindings of its own; the view argument is accepted by
   * the constructor but not kept in a field.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Same shape as ViewWithFragmentCImpl without the fragment level: three ancestor references and
   * no extra bindings.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-fragment component: provides each fragment's assisted view-model factory and builds the
   * use cases those factories need, always pulling shared singletons from the root.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The 21 factory providers map one-to-one to SwitchingProvider ids 0 to 20 in field order;
     * each is null until initialize runs in the constructor.
     */
    private Provider<ChangePasswordViewModel.Factory> factoryProvider;

    private Provider<ForgotPasswordViewModel.Factory> factoryProvider2;

    private Provider<LoginViewModel.Factory> factoryProvider3;

    private Provider<RegisterViewModel.Factory> factoryProvider4;

    private Provider<CustomerServiceViewModel.Factory> factoryProvider5;

    private Provider<FindDeviceViewModel.Factory> factoryProvider6;

    private Provider<DeviceAddViewModel.Factory> factoryProvider7;

    private Provider<ScanCodeViewModel.Factory> factoryProvider8;

    private Provider<BluetoothDeviceViewModel.Factory> factoryProvider9;

    private Provider<DeviceDetailViewModel.Factory> factoryProvider10;

    private Provider<DeviceRecordsViewModel.Factory> factoryProvider11;

    private Provider<DeviceScheduleViewModel.Factory> factoryProvider12;

    private Provider<DeviceSettingsViewModel.Factory> factoryProvider13;

    private Provider<AccessDeviceViewModel.Factory> factoryProvider14;

    private Provider<ShareDeviceViewModel.Factory> factoryProvider15;

    private Provider<InfoViewModel.Factory> factoryProvider16;

    private Provider<LanguageViewModel.Factory> factoryProvider17;

    private Provider<MenuViewModel.Factory> factoryProvider18;

    private Provider<MessageDetailViewModel.Factory> factoryProvider19;

    private Provider<MessageListViewModel.Factory> factoryProvider20;

    private Provider<ProfileEditViewModel.Factory> factoryProvider21;

    /**
     * Stores ancestors and then initialises the providers; the fragment argument is only passed to
     * initialize, where it is not used.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      initialize(fragmentParam);

    }

    /**
     * Like every use-case method in this class, this returns a new instance per call, backed by a
     * newly built ApiService chain from the root.
     */
    private ChangePasswordUseCase changePasswordUseCase() {
      return new ChangePasswordUseCase(singletonCImpl.apiService());
    }

    /**
     * Combines a fresh PushSubscribeManager with a store; it is injected into every BaseFragment
     * subclass and used by MenuViewModel and ProfileEditViewModel.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonCImpl.pushSubscribeManager(), singletonCImpl.authSessionStore());
    }

    private RestorePasswordUseCase restorePasswordUseCase() {
      return new RestorePasswordUseCase(singletonCImpl.apiService());
    }

    /**
     * Shares the same kinds of parts as logoutUseCase. Login and registration each build their own
     * instance through this method, so the two never share one.
     */
    private SetAuthorizedDataUseCase setAuthorizedDataUseCase() {
      return new SetAuthorizedDataUseCase(singletonCImpl.pushSubscribeManager(), singletonCImpl.authSessionStore());
    }

    /**
     * Builds two network chains per call: one for its own ApiService and one inside the
     * PushSubscribeManager of setAuthorizedDataUseCase.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.apiService(), setAuthorizedDataUseCase());
    }

    /**
     * Depends only on the shared preferences via a store, so calling it makes no network objects.
     */
    private CheckUserAuthenticatedUseCase checkUserAuthenticatedUseCase() {
      return new CheckUserAuthenticatedUseCase(singletonCImpl.authSessionStore());
    }

    private RegisterUseCase registerUseCase() {
      return new RegisterUseCase(singletonCImpl.apiService(), setAuthorizedDataUseCase());
    }

    private CustomerServiceUseCase customerServiceUseCase() {
      return new CustomerServiceUseCase(singletonCImpl.apiService());
    }

    private AddNewDeviceUseCase addNewDeviceUseCase() {
      return new AddNewDeviceUseCase(singletonCImpl.apiService());
    }

    private ConfirmNewDeviceUseCase confirmNewDeviceUseCase() {
      return new ConfirmNewDeviceUseCase(singletonCImpl.apiService());
    }

    private CheckAvailableDeviceUseCase checkAvailableDeviceUseCase() {
      return new CheckAvailableDeviceUseCase(singletonCImpl.apiService());
    }

    /**
     * Needs both the API and an authentication check, so each call builds one ApiService chain
     * plus one AuthSessionStore.
     */
    private GetDeviceByMacUseCase getDeviceByMacUseCase() {
      return new GetDeviceByMacUseCase(singletonCImpl.apiService(), checkUserAuthenticatedUseCase());
    }

    private GetDeviceUseCase getDeviceUseCase() {
      return new GetDeviceUseCase(singletonCImpl.apiService());
    }

    private LockDeviceUseCase lockDeviceUseCase() {
      return new LockDeviceUseCase(singletonCImpl.apiService());
    }

    private UnlockDeviceUseCase unlockDeviceUseCase() {
      return new UnlockDeviceUseCase(singletonCImpl.apiService());
    }

    private DeviceTimerEndPingUseCase deviceTimerEndPingUseCase() {
      return new DeviceTimerEndPingUseCase(singletonCImpl.apiService());
    }

    private GetDeviceScheduleUseCase getDeviceScheduleUseCase() {
      return new GetDeviceScheduleUseCase(singletonCImpl.apiService());
    }

    private GetDeviceSettingsUseCase getDeviceSettingsUseCase() {
      return new GetDeviceSettingsUseCase(singletonCImpl.apiService());
    }

    private SyncDeviceSettingUseCase syncDeviceSettingUseCase() {
      return new SyncDeviceSettingUseCase(singletonCImpl.apiService());
    }

    /**
     * Pairs the API with a store; DeviceDetail, AccessDevice, ShareDevice, Menu and ProfileEdit
     * view models each get their own instance.
     */
    private GetCurrentUserUseCase getCurrentUserUseCase() {
      return new GetCurrentUserUseCase(singletonCImpl.apiService(), singletonCImpl.authSessionStore());
    }

    private GetDeviceHistoryUseCase getDeviceHistoryUseCase() {
      return new GetDeviceHistoryUseCase(singletonCImpl.apiService());
    }

    private AddScheduleEventUseCase addScheduleEventUseCase() {
      return new AddScheduleEventUseCase(singletonCImpl.apiService());
    }

    private EditScheduleEventUseCase editScheduleEventUseCase() {
      return new EditScheduleEventUseCase(singletonCImpl.apiService());
    }

    private RemoveScheduleEventUseCase removeScheduleEventUseCase() {
      return new RemoveScheduleEventUseCase(singletonCImpl.apiService());
    }

    private RemoveScheduleUseCase removeScheduleUseCase() {
      return new RemoveScheduleUseCase(singletonCImpl.apiService());
    }

    private ActivateScheduleUseCase activateScheduleUseCase() {
      return new ActivateScheduleUseCase(singletonCImpl.apiService());
    }

    /**
     * Like getDeviceByMacUseCase, it gets its own CheckUserAuthenticatedUseCase rather than
     * sharing one with other use cases.
     */
    private RemoveDeviceUseCase removeDeviceUseCase() {
      return new RemoveDeviceUseCase(singletonCImpl.apiService(), checkUserAuthenticatedUseCase());
    }

    private EditDeviceUseCase editDeviceUseCase() {
      return new EditDeviceUseCase(singletonCImpl.apiService());
    }

    private EditSettingUseCase editSettingUseCase() {
      return new EditSettingUseCase(singletonCImpl.apiService());
    }

    private GetSettingSelectValuesUseCase getSettingSelectValuesUseCase() {
      return new GetSettingSelectValuesUseCase(singletonCImpl.apiService());
    }

    private GetAccessDeviceUseCase getAccessDeviceUseCase() {
      return new GetAccessDeviceUseCase(singletonCImpl.apiService());
    }

    private RemoveAccessDeviceUseCase removeAccessDeviceUseCase() {
      return new RemoveAccessDeviceUseCase(singletonCImpl.apiService());
    }

    private EditAccessDeviceUseCase editAccessDeviceUseCase() {
      return new EditAccessDeviceUseCase(singletonCImpl.apiService());
    }

    private GetDeviceUsersUseCase getDeviceUsersUseCase() {
      return new GetDeviceUsersUseCase(singletonCImpl.apiService());
    }

    private CreateAccessDeviceUseCase createAccessDeviceUseCase() {
      return new CreateAccessDeviceUseCase(singletonCImpl.apiService());
    }

    private GetInformationUseCase getInformationUseCase() {
      return new GetInformationUseCase(singletonCImpl.apiService());
    }

    /**
     * Reads through a store over the shared preferences; the matching setter below writes to that
     * same storage.
     */
    private GetCurrentLanguageKeyUseCase getCurrentLanguageKeyUseCase() {
      return new GetCurrentLanguageKeyUseCase(singletonCImpl.authSessionStore());
    }

    private SetCurrentLanguageKeyUseCase setCurrentLanguageKeyUseCase() {
      return new SetCurrentLanguageKeyUseCase(singletonCImpl.authSessionStore());
    }

    /**
     * Uses three parts, two of which each build their own AuthSessionStore over the same
     * preferences.
     */
    private GetDeviceListUseCase getDeviceListUseCase() {
      return new GetDeviceListUseCase(singletonCImpl.apiService(), checkUserAuthenticatedUseCase(), singletonCImpl.authSessionStore());
    }

    private GetUnreadMessagesCountUseCase getUnreadMessagesCountUseCase() {
      return new GetUnreadMessagesCountUseCase(singletonCImpl.apiService());
    }

    private GetMessageDetailUseCase getMessageDetailUseCase() {
      return new GetMessageDetailUseCase(singletonCImpl.apiService());
    }

    private MarkReadMessageUseCase markReadMessageUseCase() {
      return new MarkReadMessageUseCase(singletonCImpl.apiService());
    }

    private GetMessageListUseCase getMessageListUseCase() {
      return new GetMessageListUseCase(singletonCImpl.apiService());
    }

    private EditUserUseCase editUserUseCase() {
      return new EditUserUseCase(singletonCImpl.apiService());
    }

    private DeleteAccountUseCase deleteAccountUseCase() {
      return new DeleteAccountUseCase(singletonCImpl.apiService());
    }

    /**
     * Draws on the cached AuthHeaders and the application context, not the fragment's context, so
     * the manager holds no reference tied to this fragment.
     */
    private FileUploadManager fileUploadManager() {
      return new FileUploadManager(singletonCImpl.provideAuthHeadersProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Wraps every factory provider in SingleCheck.provider: each is memoised per fragment
     * component without locking, so concurrent first calls could each build a factory, while
     * sequential calls always get the first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Id 0 pairs with case 0 of the switch below; inserting a new binding means adding both a
      // field here and a case there with the same id.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<ChangePasswordViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<ForgotPasswordViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<LoginViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<RegisterViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
      this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider<CustomerServiceViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4));
      this.factoryProvider6 = SingleCheck.provider(new SwitchingProvider<FindDeviceViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
      this.factoryProvider7 = SingleCheck.provider(new SwitchingProvider<DeviceAddViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 6));
      this.factoryProvider8 = SingleCheck.provider(new SwitchingProvider<ScanCodeViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 7));
      this.factoryProvider9 = SingleCheck.provider(new SwitchingProvider<BluetoothDeviceViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 8));
      this.factoryProvider10 = SingleCheck.provider(new SwitchingProvider<DeviceDetailViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 9));
      this.factoryProvider11 = SingleCheck.provider(new SwitchingProvider<DeviceRecordsViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 10));
      this.factoryProvider12 = SingleCheck.provider(new SwitchingProvider<DeviceScheduleViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 11));
      this.factoryProvider13 = SingleCheck.provider(new SwitchingProvider<DeviceSettingsViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 12));
      this.factoryProvider14 = SingleCheck.provider(new SwitchingProvider<AccessDeviceViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 13));
      this.factoryProvider15 = SingleCheck.provider(new SwitchingProvider<ShareDeviceViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 14));
      this.factoryProvider16 = SingleCheck.provider(new SwitchingProvider<InfoViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 15));
      this.factoryProvider17 = SingleCheck.provider(new SwitchingProvider<LanguageViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 16));
      this.factoryProvider18 = SingleCheck.provider(new SwitchingProvider<MenuViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 17));
      this.factoryProvider19 = SingleCheck.provider(new SwitchingProvider<MessageDetailViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 18));
      this.factoryProvider20 = SingleCheck.provider(new SwitchingProvider<MessageListViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 19));
      this.factoryProvider21 = SingleCheck.provider(new SwitchingProvider<ProfileEditViewModel.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 20));
    }

    /**
     * Each public inject method only forwards to its private counterpart, which returns the same
     * instance after setting its fields.
     */
    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment2(changePasswordFragment);
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment2(forgotPasswordFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
      injectRegisterFragment2(registerFragment);
    }

    @Override
    public void injectCustomerServiceFragment(CustomerServiceFragment customerServiceFragment) {
      injectCustomerServiceFragment2(customerServiceFragment);
    }

    @Override
    public void injectFindDeviceFragment(FindDeviceFragment findDeviceFragment) {
      injectFindDeviceFragment2(findDeviceFragment);
    }

    @Override
    public void injectDeviceAddFragment(DeviceAddFragment deviceAddFragment) {
      injectDeviceAddFragment2(deviceAddFragment);
    }

    @Override
    public void injectScanCodeFragment(ScanCodeFragment scanCodeFragment) {
      injectScanCodeFragment2(scanCodeFragment);
    }

    @Override
    public void injectBluetoothDeviceFragment(BluetoothDeviceFragment bluetoothDeviceFragment) {
      injectBluetoothDeviceFragment2(bluetoothDeviceFragment);
    }

    @Override
    public void injectDeviceDetailFragment(DeviceDetailFragment deviceDetailFragment) {
      injectDeviceDetailFragment2(deviceDetailFragment);
    }

    @Override
    public void injectDeviceRecordsFragment(DeviceRecordsFragment deviceRecordsFragment) {
      injectDeviceRecordsFragment2(deviceRecordsFragment);
    }

    @Override
    public void injectDeviceScheduleFragment(DeviceScheduleFragment deviceScheduleFragment) {
      injectDeviceScheduleFragment2(deviceScheduleFragment);
    }

    @Override
    public void injectDeviceSettingsFragment(DeviceSettingsFragment deviceSettingsFragment) {
      injectDeviceSettingsFragment2(deviceSettingsFragment);
    }

    @Override
    public void injectAccessDeviceFragment(AccessDeviceFragment accessDeviceFragment) {
      injectAccessDeviceFragment2(accessDeviceFragment);
    }

    @Override
    public void injectShareDeviceFragment(ShareDeviceFragment shareDeviceFragment) {
      injectShareDeviceFragment2(shareDeviceFragment);
    }

    @Override
    public void injectInfoFragment(InfoFragment infoFragment) {
      injectInfoFragment2(infoFragment);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
      injectLanguageFragment2(languageFragment);
    }

    @Override
    public void injectMenuFragment(MenuFragment menuFragment) {
      injectMenuFragment2(menuFragment);
    }

    @Override
    public void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment) {
      injectMessageDetailFragment2(messageDetailFragment);
    }

    @Override
    public void injectMessageListFragment(MessageListFragment messageListFragment) {
      injectMessageListFragment2(messageListFragment);
    }

    @Override
    public void injectProfileEditFragment(ProfileEditFragment profileEditFragment) {
      injectProfileEditFragment2(profileEditFragment);
    }

    /**
     * Fragments use the activity's factory-factory, so view models resolved through Hilt's map are
     * keyed exactly as for the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the parent, so views created under it reach its bindings
     * and those of its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * BaseFragment subclasses receive three members: the memoised assisted factory, a new
     * LogoutUseCase and a new NotificationHelper; the bottom-sheet fragments below receive only
     * the factory.
     */
    private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      // The notification helper comes from the activity component, which makes a new one from the
      // application context each time.
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider2.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider3.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private RegisterFragment injectRegisterFragment2(RegisterFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider4.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private CustomerServiceFragment injectCustomerServiceFragment2(
        CustomerServiceFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider5.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private FindDeviceFragment injectFindDeviceFragment2(FindDeviceFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider6.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private DeviceAddFragment injectDeviceAddFragment2(DeviceAddFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider7.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private ScanCodeFragment injectScanCodeFragment2(ScanCodeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider8.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    /**
     * A bottom-sheet fragment: only the assisted factory is injected, so it gets no LogoutUseCase
     * or NotificationHelper.
     */
    private BluetoothDeviceFragment injectBluetoothDeviceFragment2(
        BluetoothDeviceFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider9.get());
      return instance;
    }

    private DeviceDetailFragment injectDeviceDetailFragment2(DeviceDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider10.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private DeviceRecordsFragment injectDeviceRecordsFragment2(DeviceRecordsFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider11.get());
      return instance;
    }

    private DeviceScheduleFragment injectDeviceScheduleFragment2(DeviceScheduleFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider12.get());
      return instance;
    }

    private DeviceSettingsFragment injectDeviceSettingsFragment2(DeviceSettingsFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider13.get());
      return instance;
    }

    private AccessDeviceFragment injectAccessDeviceFragment2(AccessDeviceFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider14.get());
      return instance;
    }

    private ShareDeviceFragment injectShareDeviceFragment2(ShareDeviceFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider15.get());
      return instance;
    }

    private InfoFragment injectInfoFragment2(InfoFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider16.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private LanguageFragment injectLanguageFragment2(LanguageFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider17.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private MenuFragment injectMenuFragment2(MenuFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider18.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    private MessageDetailFragment injectMessageDetailFragment2(MessageDetailFragment instance) {
      BaseBottomSheetFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider19.get());
      return instance;
    }

    private MessageListFragment injectMessageListFragment2(MessageListFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider20.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      return instance;
    }

    /**
     * The same three BaseFragment members, plus a FileUploadManager; that last member is specific
     * to this fragment.
     */
    private ProfileEditFragment injectProfileEditFragment2(ProfileEditFragment instance) {
      BaseFragment_MembersInjector.injectViewModelAssistedFactory(instance, this.factoryProvider21.get());
      BaseFragment_MembersInjector.injectLogoutUseCase(instance, logoutUseCase());
      BaseFragment_MembersInjector.injectNotificationHelper(instance, activityCImpl.notificationHelper());
      // Builds the upload manager last; each injection of this fragment gets a new one, sharing
      // only the cached AuthHeaders.
      ProfileEditFragment_MembersInjector.injectFileUploadManager(instance, fileUploadManager());
      return instance;
    }

    /**
     * Carries all four component references so factory bodies can use both root singletons and
     * this fragment component's use-case methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns a new anonymous factory; because of the SingleCheck wrapper, get
        // normally runs once per id, but the factory's create method runs for every view model it
        // is asked to build.
        switch (id) {
          case 0: // com.obnorix.presentation.feature.auth.change_password.ChangePasswordViewModel.Factory 
          // The anonymous class captures fragmentCImpl, so each create call builds a fresh
          // ChangePasswordUseCase through that fragment component.
          return (T) new ChangePasswordViewModel.Factory() {
                    @Override
                    public ChangePasswordViewModel create(SavedStateHandle handle) {
                      return new ChangePasswordViewModel(handle, fragmentCImpl.changePasswordUseCase());
                    }
                };

          case 1: // com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordViewModel.Factory 
          return (T) new ForgotPasswordViewModel.Factory() {
                    @Override
                    public ForgotPasswordViewModel create(SavedStateHandle handle) {
                      return new ForgotPasswordViewModel(handle, fragmentCImpl.restorePasswordUseCase());
                    }
                };

          case 2: // com.obnorix.presentation.feature.auth.login.LoginViewModel.Factory 
          return (T) new LoginViewModel.Factory() {
                    @Override
                    public LoginViewModel create(SavedStateHandle handle) {
                      // Alone among the factories, this one pulls AuthSessionManager from the
                      // root; one create call builds a new manager and its full push-subscription
                      // chain.
                      return new LoginViewModel(handle, fragmentCImpl.loginUseCase(), fragmentCImpl.checkUserAuthenticatedUseCase(), singletonCImpl.authSessionManager());
                    }
                };

          case 3: // com.obnorix.presentation.feature.auth.registration.RegisterViewModel.Factory 
          return (T) new RegisterViewModel.Factory() {
                    @Override
                    public RegisterViewModel create(SavedStateHandle handle) {
                      return new RegisterViewModel(handle, fragmentCImpl.registerUseCase());
                    }
                };

          case 4: // com.obnorix.presentation.feature.customer_service.CustomerServiceViewModel.Factory 
          return (T) new CustomerServiceViewModel.Factory() {
                    @Override
                    public CustomerServiceViewModel create(SavedStateHandle handle) {
                      return new CustomerServiceViewModel(handle, fragmentCImpl.customerServiceUseCase());
                    }
                };

          case 5: // com.obnorix.presentation.feature.device.add.find.FindDeviceViewModel.Factory 
          return (T) new FindDeviceViewModel.Factory() {
                    @Override
                    public FindDeviceViewModel create(SavedStateHandle handle, String macAddress) {
                      // The mac address comes from the caller at create time; both cached device
                      // singletons are shared, while the three device use cases are new per view
                      // model.
                      return new FindDeviceViewModel(handle, macAddress, singletonCImpl.provideDeviceManagerProvider.get(), singletonCImpl.provideDeviceKeyManagerProvider.get(), fragmentCImpl.addNewDeviceUseCase(), fragmentCImpl.confirmNewDeviceUseCase(), fragmentCImpl.checkAvailableDeviceUseCase());
                    }
                };

          case 6: // com.obnorix.presentation.feature.device.add.start.DeviceAddViewModel.Factory 
          return (T) new DeviceAddViewModel.Factory() {
                    @Override
                    public DeviceAddViewModel create(SavedStateHandle handle) {
                      return new DeviceAddViewModel(handle, fragmentCImpl.checkAvailableDeviceUseCase(), fragmentCImpl.getDeviceByMacUseCase(), fragmentCImpl.checkUserAuthenticatedUseCase());
                    }
                };

          case 7: // com.obnorix.presentation.feature.device.add.type.scan.ScanCodeViewModel.Factory 
          return (T) new ScanCodeViewModel.Factory() {
                    @Override
                    public ScanCodeViewModel create(SavedStateHandle handle) {
                      // Takes no dependencies beyond the saved-state handle; the BluetoothDevice
                      // case below is the same.
                      return new ScanCodeViewModel(handle);
                    }
                };

          case 8: // com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceViewModel.Factory 
          return (T) new BluetoothDeviceViewModel.Factory() {
                    @Override
                    public BluetoothDeviceViewModel create(SavedStateHandle handle) {
                      return new BluetoothDeviceViewModel(handle);
                    }
                };

          case 9: // com.obnorix.presentation.feature.device.detail.DeviceDetailViewModel.Factory 
          return (T) new DeviceDetailViewModel.Factory() {
                    @Override
                    public DeviceDetailViewModel create(SavedStateHandle handle, String deviceId) {
                      // Takes the most parts of any factory here: deviceId from the caller, the
                      // two cached device singletons, and ten freshly built use cases, each with
                      // its own network chain.
                      return new DeviceDetailViewModel(handle, deviceId, fragmentCImpl.getDeviceUseCase(), singletonCImpl.provideDeviceManagerProvider.get(), singletonCImpl.provideDeviceKeyManagerProvider.get(), fragmentCImpl.lockDeviceUseCase(), fragmentCImpl.unlockDeviceUseCase(), fragmentCImpl.deviceTimerEndPingUseCase(), fragmentCImpl.checkUserAuthenticatedUseCase(), fragmentCImpl.getDeviceScheduleUseCase(), fragmentCImpl.getDeviceSettingsUseCase(), fragmentCImpl.syncDeviceSettingUseCase(), fragmentCImpl.getCurrentUserUseCase());
                    }
                };

          case 10: // com.obnorix.presentation.feature.device.history.DeviceRecordsViewModel.Factory 
          return (T) new DeviceRecordsViewModel.Factory() {
                    @Override
                    public DeviceRecordsViewModel create(SavedStateHandle handle, String deviceId) {
                      return new DeviceRecordsViewModel(handle, deviceId, fragmentCImpl.getDeviceHistoryUseCase(), fragmentCImpl.getDeviceUseCase());
                    }
                };

          case 11: // com.obnorix.presentation.feature.device.schedule.DeviceScheduleViewModel.Factory 
          return (T) new DeviceScheduleViewModel.Factory() {
                    @Override
                    public DeviceScheduleViewModel create(SavedStateHandle handle, String deviceId) {
                      return new DeviceScheduleViewModel(handle, deviceId, fragmentCImpl.addScheduleEventUseCase(), fragmentCImpl.editScheduleEventUseCase(), fragmentCImpl.getDeviceScheduleUseCase(), fragmentCImpl.removeScheduleEventUseCase(), fragmentCImpl.removeScheduleUseCase(), fragmentCImpl.activateScheduleUseCase(), fragmentCImpl.getDeviceUseCase());
                    }
                };

          case 12: // com.obnorix.presentation.feature.device.settings.DeviceSettingsViewModel.Factory 
          return (T) new DeviceSettingsViewModel.Factory() {
                    @Override
                    public DeviceSettingsViewModel create(SavedStateHandle handle, String deviceId,
                        Setting.Type hintSetting) {
                      // hintSetting is supplied by the caller along with deviceId, and a new
                      // DateManager is built here because that type has no provider.
                      return new DeviceSettingsViewModel(handle, deviceId, hintSetting, fragmentCImpl.getDeviceUseCase(), fragmentCImpl.removeDeviceUseCase(), fragmentCImpl.editDeviceUseCase(), singletonCImpl.provideDeviceManagerProvider.get(), new DateManager(), fragmentCImpl.editSettingUseCase(), fragmentCImpl.getDeviceSettingsUseCase(), fragmentCImpl.syncDeviceSettingUseCase(), fragmentCImpl.getSettingSelectValuesUseCase());
                    }
                };

          case 13: // com.obnorix.presentation.feature.device.share.access.AccessDeviceViewModel.Factory 
          return (T) new AccessDeviceViewModel.Factory() {
                    @Override
                    public AccessDeviceViewModel create(SavedStateHandle handle, String accessId) {
                      return new AccessDeviceViewModel(handle, accessId, fragmentCImpl.getDeviceUseCase(), fragmentCImpl.getAccessDeviceUseCase(), fragmentCImpl.removeAccessDeviceUseCase(), fragmentCImpl.editAccessDeviceUseCase(), fragmentCImpl.getCurrentUserUseCase());
                    }
                };

          case 14: // com.obnorix.presentation.feature.device.share.list.ShareDeviceViewModel.Factory 
          return (T) new ShareDeviceViewModel.Factory() {
                    @Override
                    public ShareDeviceViewModel create(SavedStateHandle handle, String deviceId) {
                      return new ShareDeviceViewModel(handle, deviceId, fragmentCImpl.getDeviceUseCase(), fragmentCImpl.getDeviceUsersUseCase(), fragmentCImpl.createAccessDeviceUseCase(), fragmentCImpl.getCurrentUserUseCase());
                    }
                };

          case 15: // com.obnorix.presentation.feature.info.InfoViewModel.Factory 
          return (T) new InfoViewModel.Factory() {
                    @Override
                    public InfoViewModel create(SavedStateHandle handle, String slug, String link) {
                      // Both slug and link are passed through from the caller unchanged; only
                      // GetInformationUseCase is resolved here.
                      return new InfoViewModel(handle, slug, link, fragmentCImpl.getInformationUseCase());
                    }
                };

          case 16: // com.obnorix.presentation.feature.language.LanguageViewModel.Factory 
          return (T) new LanguageViewModel.Factory() {
                    @Override
                    public LanguageViewModel create(SavedStateHandle handle, Locale currentLocale) {
                      // The caller supplies the current Locale; the language use cases both work
                      // through stores over the shared preferences.
                      return new LanguageViewModel(handle, currentLocale, fragmentCImpl.getCurrentLanguageKeyUseCase(), fragmentCImpl.setCurrentLanguageKeyUseCase());
                    }
                };

          case 17: // com.obnorix.presentation.feature.menu.MenuViewModel.Factory 
          return (T) new MenuViewModel.Factory() {
                    @Override
                    public MenuViewModel create(SavedStateHandle handle) {
                      // Receives the cached DeviceSettingsManager along with five new use cases,
                      // so menu actions act on the same device settings state as the detail and
                      // add-device screens.
                      return new MenuViewModel(handle, fragmentCImpl.logoutUseCase(), fragmentCImpl.checkUserAuthenticatedUseCase(), fragmentCImpl.getDeviceListUseCase(), fragmentCImpl.getCurrentUserUseCase(), fragmentCImpl.getUnreadMessagesCountUseCase(), singletonCImpl.provideDeviceKeyManagerProvider.get());
                    }
                };

          case 18: // com.obnorix.presentation.feature.message.detail.MessageDetailViewModel.Factory 
          return (T) new MessageDetailViewModel.Factory() {
                    @Override
                    public MessageDetailViewModel create(SavedStateHandle handle, String messageId) {
                      return new MessageDetailViewModel(handle, messageId, fragmentCImpl.getMessageDetailUseCase(), fragmentCImpl.markReadMessageUseCase());
                    }
                };

          case 19: // com.obnorix.presentation.feature.message.list.MessageListViewModel.Factory 
          return (T) new MessageListViewModel.Factory() {
                    @Override
                    public MessageListViewModel create(SavedStateHandle handle) {
                      return new MessageListViewModel(handle, fragmentCImpl.getMessageListUseCase());
                    }
                };

          case 20: // com.obnorix.presentation.feature.profile.edit.ProfileEditViewModel.Factory 
          return (T) new ProfileEditViewModel.Factory() {
                    @Override
                    public ProfileEditViewModel create(SavedStateHandle handle) {
                      // Gets its own logout and change-password use cases, separate from the
                      // LogoutUseCase injected into the fragment.
                      return new ProfileEditViewModel(handle, fragmentCImpl.editUserUseCase(), fragmentCImpl.getCurrentUserUseCase(), fragmentCImpl.deleteAccountUseCase(), fragmentCImpl.logoutUseCase(), fragmentCImpl.changePasswordUseCase());
                    }
                };

          // Any id outside 0 to 20 ends here with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View-model component for Hilt-keyed view models; only MainViewModel is registered, and every
   * other view model goes through the fragment factories above.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept so MainViewModel can receive the handle that was passed to this component's builder.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<MainViewModel> mainViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Lives at this level, not in the fragment component, because only MainViewModel uses it.
     */
    private DeviceConnectPingUseCase deviceConnectPingUseCase() {
      return new DeviceConnectPingUseCase(singletonCImpl.apiService());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Not wrapped in DoubleCheck or SingleCheck, so each get builds a new MainViewModel; keeping
      // a single instance is left to whoever calls get.
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    /**
     * Hilt looks up view-model providers in this map by class-name string; it has exactly one
     * entry.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider cast is needed because Provider<MainViewModel> is not a
      // Provider<ViewModel> under Java's invariant generics.
      return Collections.<String, Provider<ViewModel>>singletonMap("com.obnorix.presentation.feature.main.MainViewModel", ((Provider) mainViewModelProvider));
    }

    /**
     * Only id 0 is defined; it reads the saved-state handle and the use-case method from the
     * owning ViewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.obnorix.presentation.feature.main.MainViewModel 
          // Combines the handle, a new store, a new ping use case and the shared DeviceManager.
          return (T) new MainViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.authSessionStore(), viewModelCImpl.deviceConnectPingUseCase(), singletonCImpl.provideDeviceManagerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component: injects the activity classes and creates builders for the fragment,
   * view and view-model components beneath it.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Returns a new NotificationHelper on each call, built on the application context so it never
     * holds the activity.
     */
    private NotificationHelper notificationHelper() {
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectChinaDeviceDebugActivity(ChinaDeviceDebugActivity chinaDeviceDebugActivity) {
    }

    /**
     * Forwards to injectDeviceDebugActivity2, which sets only the shared DeviceManager.
     */
    @Override
    public void injectDeviceDebugActivity(DeviceDebugActivity deviceDebugActivity) {
      injectDeviceDebugActivity2(deviceDebugActivity);
    }

    /**
     * Forwards to injectMainActivity2, which injects only the notification helper.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the internal factory from the activity's view-model keys and a new
      // ViewModelCBuilder, which Hilt uses to make one view-model component per view model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The key set has one element, obtained from MainViewModel's key module, so only that view
      // model is resolved through the map in ViewModelCImpl.
      return Collections.<String>singleton(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a new builder per call; savedStateHandle and viewModelLifecycle still have to be set
     * before build.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment gets its own FragmentCBuilder tied to this activity component, so fragment
     * components never share their factory providers.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached directly to the activity get a builder without a fragment parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Injects the root's cached DeviceManager, so this screen works on the same device instance as
     * the services and view models.
     */
    private DeviceDebugActivity injectDeviceDebugActivity2(DeviceDebugActivity instance) {
      DeviceDebugActivity_MembersInjector.injectDeviceManager(instance, singletonCImpl.provideDeviceManagerProvider.get());
      return instance;
    }

    /**
     * MainActivity only receives a fresh NotificationHelper through BaseActivity's injector.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectNotificationHelper(instance, notificationHelper());
      return instance;
    }
  }

  /**
   * Collects the Activity for ActivityCImpl; its parents arrive through the constructor, from
   * activityComponentBuilder.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called, so an ActivityCImpl is never
      // built without one.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-service component; it keeps only the root, because services draw nothing from
   * activity-level scopes.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Mirrors ActivityCImpl.notificationHelper, making a new helper from the application context
     * on every call.
     */
    private NotificationHelper notificationHelper() {
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectFCMService(FCMService fcmService) {
      injectFCMService2(fcmService);
    }

    @Override
    public void injectDeviceService(DeviceService deviceService) {
      injectDeviceService2(deviceService);
    }

    /**
     * Sets three fields: a new helper, a store over the shared preferences, and a subscribe use
     * case with its own network chain.
     */
    private FCMService injectFCMService2(FCMService instance) {
      FCMService_MembersInjector.injectHelper(instance, notificationHelper());
      FCMService_MembersInjector.injectAuthSessionStore(instance, singletonCImpl.authSessionStore());
      // Injected here as a fresh use case, separate from the ones inside any PushSubscribeManager.
      FCMService_MembersInjector.injectSubscribeUseCase(instance, singletonCImpl.notificationSubscribeUseCase());
      return instance;
    }

    /**
     * Gives the service the same cached DeviceManager that activities and view models receive.
     */
    private DeviceService injectDeviceService2(DeviceService instance) {
      DeviceService_MembersInjector.injectNotificationHelper(instance, notificationHelper());
      DeviceService_MembersInjector.injectDeviceManager(instance, singletonCImpl.provideDeviceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Survives configuration changes for one activity; it holds its own lifecycle provider and hands
   * itself to every activity component it builds.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Memoised with DoubleCheck, so all getActivityRetainedLifecycle calls on this component
     * return one object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs before the constructor returns, so the lifecycle provider is never null once the
      // component exists.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity created under this retained component gets a new ActivityCBuilder sharing this
     * component as its parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through the SwitchingProvider; later calls return that
     * same instance.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles only id 0; the component references are stored but the single case does not read
     * them.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Case 0 calls Hilt's lifecycle factory with no arguments; the DoubleCheck wrapper
          // ensures it runs at most once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0, which initialize never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
