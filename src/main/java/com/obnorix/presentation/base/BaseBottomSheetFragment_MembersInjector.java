/*
 * Sets the viewModelAssistedFactory field on a BaseBottomSheetFragment after the fragment exists:
 * injectMembers takes one VMAF from the Provider, and injectViewModelAssistedFactory stores it.
 * Because VMAF is a type parameter bounded by ViewModelAssistedFactory<VM>, each concrete
 * fragment's generics fix the injected factory type, not this class.
 */
package com.obnorix.presentation.base;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBottomSheetFragment_MembersInjector<VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> implements MembersInjector<BaseBottomSheetFragment<VB, VMAF, VM, VS, VE, VA>> {
  private final Provider<VMAF> viewModelAssistedFactoryProvider;

  public BaseBottomSheetFragment_MembersInjector(
      Provider<VMAF> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> MembersInjector<BaseBottomSheetFragment<VB, VMAF, VM, VS, VE, VA>> create(
      Provider<VMAF> viewModelAssistedFactoryProvider) {
    return new BaseBottomSheetFragment_MembersInjector<VB, VMAF, VM, VS, VE, VA>(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetFragment<VB, VMAF, VM, VS, VE, VA> instance) {
    // The Provider is read on each injectMembers call, so two injected fragments may get the same
    // or different factories depending on the binding.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static <VB extends ViewBinding, VMAF extends ViewModelAssistedFactory<VM>, VM extends BaseViewModel<VS, VE, VA>, VS extends ViewState, VE extends ViewEvent, VA extends ViewAction> void injectViewModelAssistedFactory(
      BaseBottomSheetFragment<VB, VMAF, VM, VS, VE, VA> instance, VMAF viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
