/*
 * Its one method takes the fragment whose dependencies the implementing component supplies.
 */
package billing;

import app.billing.CommonSettingsFragment;

/** Fragment-component injector of CommonSettingsFragment. */
public interface BillingInjector {
    void injectCommonSettingsFragment(CommonSettingsFragment fragment);
}
