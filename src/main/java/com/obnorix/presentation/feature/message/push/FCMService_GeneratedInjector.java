package com.obnorix.presentation.feature.message.push;

/**
 * Implemented by the Dagger component to inject the fields of an existing FCMService.
 */
public interface FCMService_GeneratedInjector {
  void injectFCMService(FCMService fCMService);
}
