/*
 * Supplies FileUploadManager objects to Dagger by combining AuthHeaders and an Android Context
 * into a new manager through newInstance. Each dependency is fetched from its own Provider when
 * get runs.
 */
package com.obnorix.other.file;

import android.content.Context;

import com.obnorix.domain.api.AuthHeaders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadManager_Factory implements Factory<FileUploadManager> {
  private final Provider<AuthHeaders> authHeadersProvider;

  private final Provider<Context> contextProvider;

  public FileUploadManager_Factory(Provider<AuthHeaders> authHeadersProvider,
      Provider<Context> contextProvider) {
    this.authHeadersProvider = authHeadersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUploadManager get() {
    // Providers are read in constructor-parameter order, AuthHeaders then Context, on every call,
    // so each manager gets whatever the bindings return at that moment.
    return newInstance(authHeadersProvider.get(), contextProvider.get());
  }

  public static FileUploadManager_Factory create(Provider<AuthHeaders> authHeadersProvider,
      Provider<Context> contextProvider) {
    return new FileUploadManager_Factory(authHeadersProvider, contextProvider);
  }

  public static FileUploadManager newInstance(AuthHeaders authHeaders, Context context) {
    return new FileUploadManager(authHeaders, context);
  }
}
