/*
 * Declares one method that receives a CustomerServiceFragment for injection.
 */
package com.obnorix.presentation.feature.customer_service;

public interface CustomerServiceFragment_GeneratedInjector {
  void injectCustomerServiceFragment(CustomerServiceFragment customerServiceFragment);
}
