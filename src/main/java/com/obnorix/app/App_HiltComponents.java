/*
 * Declares the Dagger component tree for the app, with SingletonC as the root. Each nested builder
 * module names one child subcomponent and binds that child's Builder to Hilt's matching builder
 * type. The chain runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC
 * to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to
 * ViewWithFragmentC. Each component implements injector and entry-point interfaces, so Dagger
 * generates those methods on the component, and Hilt's component managers reach the child builders
 * through them. A child can only be built from an existing parent, so components are created
 * top-down.
 */
package com.obnorix.app;

import com.obnorix.di.ApiModule;
import com.obnorix.di.AppModule;
import com.obnorix.di.DeviceModule;
import com.obnorix.di.DispatcherModule;
import com.obnorix.domain.controller.device.background.DeviceService_GeneratedInjector;
import com.obnorix.presentation.feature.auth.change_password.ChangePasswordFragment_GeneratedInjector;
import com.obnorix.presentation.feature.auth.forgot_password.ForgotPasswordFragment_GeneratedInjector;
import com.obnorix.presentation.feature.auth.login.LoginFragment_GeneratedInjector;
import com.obnorix.presentation.feature.auth.registration.RegisterFragment_GeneratedInjector;
import com.obnorix.presentation.feature.customer_service.CustomerServiceFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.add.find.FindDeviceFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.add.start.DeviceAddFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.add.type.scan.ScanCodeFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.add.type.search.BluetoothDeviceFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.detail.DeviceDetailFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.detail.debug.ChinaDeviceDebugActivity_GeneratedInjector;
import com.obnorix.presentation.feature.device.detail.debug.DeviceDebugActivity_GeneratedInjector;
import com.obnorix.presentation.feature.device.history.DeviceRecordsFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.schedule.DeviceScheduleFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.settings.DeviceSettingsFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.share.access.AccessDeviceFragment_GeneratedInjector;
import com.obnorix.presentation.feature.device.share.list.ShareDeviceFragment_GeneratedInjector;
import com.obnorix.presentation.feature.info.InfoFragment_GeneratedInjector;
import com.obnorix.presentation.feature.language.LanguageFragment_GeneratedInjector;
import com.obnorix.presentation.feature.main.MainActivity_GeneratedInjector;
import com.obnorix.presentation.feature.main.MainViewModel_HiltModules;
import com.obnorix.presentation.feature.menu.MenuFragment_GeneratedInjector;
import com.obnorix.presentation.feature.message.detail.MessageDetailFragment_GeneratedInjector;
import com.obnorix.presentation.feature.message.list.MessageListFragment_GeneratedInjector;
import com.obnorix.presentation.feature.message.push.FCMService_GeneratedInjector;
import com.obnorix.presentation.feature.profile.edit.ProfileEditFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder that cannot be instantiated, since the constructor is private; it only groups the nested
 * modules and components that Dagger reads.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * Any component that installs this module gets ViewWithFragmentC as a child; here only FragmentC
   * installs it.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the concrete Builder to Hilt's generic ViewWithFragmentComponentBuilder, so a request
     * for the generic type gets ViewWithFragmentC's builder; FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint depends on this binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, which makes FragmentC a child of the activity component; the
   * binding backs the FragmentComponentBuilderEntryPoint that ActivityC implements.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed only in ActivityC, so ViewC and FragmentC are siblings; ActivityC's
   * ViewComponentBuilderEntryPoint relies on this binding.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so ViewModelC hangs off the retained
   * component and not off any single ActivityC instance.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; its binding backs the ActivityComponentBuilderEntryPoint on
   * that component, so each ActivityC is built from a retained parent.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root; SingletonC
   * exposes this builder through its ActivityRetainedComponentBuilderEntryPoint.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC next to its ServiceComponentBuilderEntryPoint, so service components
   * sit directly under the root and not under any activity.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Leaf with no modules or injectors of its own; it only inherits the bindings of its FragmentC
   * parent.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentC implements one injector interface per fragment type, so Dagger generates every
   * fragment's inject method on this component. A fragment type missing from this list gets no
   * inject method here.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements ChangePasswordFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector, LoginFragment_GeneratedInjector,
      RegisterFragment_GeneratedInjector, CustomerServiceFragment_GeneratedInjector,
      FindDeviceFragment_GeneratedInjector, DeviceAddFragment_GeneratedInjector,
      ScanCodeFragment_GeneratedInjector, BluetoothDeviceFragment_GeneratedInjector,
      DeviceDetailFragment_GeneratedInjector, DeviceRecordsFragment_GeneratedInjector,
      DeviceScheduleFragment_GeneratedInjector, DeviceSettingsFragment_GeneratedInjector,
      AccessDeviceFragment_GeneratedInjector, ShareDeviceFragment_GeneratedInjector,
      InfoFragment_GeneratedInjector, LanguageFragment_GeneratedInjector,
      MenuFragment_GeneratedInjector, MessageDetailFragment_GeneratedInjector,
      MessageListFragment_GeneratedInjector, ProfileEditFragment_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf child of ActivityC, unlike ViewWithFragmentC, which sits under FragmentC, so views built
   * from it see activity-level bindings but none from a fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * MainViewModel's modules are split across two levels, with BindsModule here and KeyModule in
   * the parent ActivityRetainedC; the factories entry point is how view-model bindings are read
   * from this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the three activity types listed and, through the FragmentC and ViewC builder modules,
   * is the parent of both. Its entry points let Hilt's managers fetch those child builders and the
   * view-model factory pieces.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ChinaDeviceDebugActivity_GeneratedInjector,
      DeviceDebugActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and ActivityC and owns both the ActivityC and ViewModelC builders; the
   * lifecycle module and entry point installed here belong to this level, not to each ActivityC.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects both service types; it installs no modules, so apart from what its classes provide
   * themselves, its bindings come from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements DeviceService_GeneratedInjector,
      FCMService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DeviceModule.class,
          DispatcherModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
