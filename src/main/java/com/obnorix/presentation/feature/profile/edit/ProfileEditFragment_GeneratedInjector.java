package com.obnorix.presentation.feature.profile.edit;

/**
 * Implemented by the fragment component to fill a ProfileEditFragment's injected fields.
 */
public interface ProfileEditFragment_GeneratedInjector {
  void injectProfileEditFragment(ProfileEditFragment profileEditFragment);
}
