/*
 * injectMembers takes a new FileUploadManager from the provider on each call and passes it to the
 * static injectFileUploadManager, which the fragment component can also call with a value it
 * already has; create is the factory entry that builds this injector.
 */
package com.obnorix.presentation.feature.profile.edit;

import com.obnorix.other.file.FileUploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one field ProfileEditFragment adds to the BaseFragment members.
 */
public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
  private final Provider<FileUploadManager> fileUploadManagerProvider;

  public ProfileEditFragment_MembersInjector(Provider<FileUploadManager> fileUploadManagerProvider) {
    this.fileUploadManagerProvider = fileUploadManagerProvider;
  }

  public static MembersInjector<ProfileEditFragment> create(
      Provider<FileUploadManager> fileUploadManagerProvider) {
    return new ProfileEditFragment_MembersInjector(fileUploadManagerProvider);
  }

  @Override
  public void injectMembers(ProfileEditFragment instance) {
    injectFileUploadManager(instance, fileUploadManagerProvider.get());
  }

  public static void injectFileUploadManager(ProfileEditFragment instance,
      FileUploadManager fileUploadManager) {
    // A direct field write, so the field cannot be private.
    instance.fileUploadManager = fileUploadManager;
  }
}
