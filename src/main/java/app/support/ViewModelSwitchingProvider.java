/*
 * Creates one view model per get(), chosen by the id (0 to 9) that ViewModelComponent assigned and
 * matched to a class name in that component's map. Dependencies come from the SingletonComponent's
 * cached providers, so view models share the Navigator, DatastoreRepository and other singletons.
 * The SavedStateHandle comes from the ViewModelComponent. Nothing is cached here, so two requests
 * for the same id return two separate view models.
 */
package app.support;

import androidx.lifecycle.SavedStateHandle;

import com.altanex.feature.presentation.page.home.HomeViewModel;
import com.altanex.feature.presentation.page.navigation.NavigationViewModel;
import com.altanex.feature.presentation.page.pdfexport.PdfExportViewModel;
import com.altanex.feature.presentation.page.report.ReportViewModel;
import com.altanex.feature.presentation.page.result.ResultViewModel;
import com.altanex.feature.presentation.page.settings.SettingViewModel;
import com.altanex.feature.presentation.page.splash.SplashViewModel;
import com.altanex.ui.base.settings.CommonSettingViewModel;
import com.altanex.ui.base.toolbar.ToolbarViewModel;
import com.altanex.ui.helper.rate.RateViewModel;

import appinfo.AppInfo;
import billing.BillingManager;
import dagger.internal.Provider;
import datastore.DatastoreRepository;
import routing.Navigator;
import savedstate.SavedStateProvider;

public final class ViewModelSwitchingProvider implements Provider {
    public final SingletonComponent singletonComponent;

    /**
     * Supplies the SavedStateHandle for case 2. Case 0 reaches its singletonComponent, which is
     * the same object as the field above.
     */
    public final ViewModelComponent viewModelComponent;

    public final int providerId;

    public ViewModelSwitchingProvider(SingletonComponent singletonComponent,
            ViewModelComponent viewModelComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        ViewModelComponent viewModelComponent = this.viewModelComponent;
        SingletonComponent singletonComponent = this.singletonComponent;
        int providerId = this.providerId;
        switch (providerId) {
            case 0: {
                DatastoreRepository prefs = (DatastoreRepository) singletonComponent.prefsProvider.get();
                AppInfo session = (AppInfo) singletonComponent.appInfoProvider.get();
                CommonSettingViewModel viewModel = new CommonSettingViewModel(prefs, session);
                // Case 0 is the only case that sets a field after construction. billingManager
                // receives the BillingManager that productListProvider caches, built by
                // SwitchingProvider case 10.
                viewModel.billingManager = (BillingManager) viewModelComponent.singletonComponent.productListProvider.get();
                return viewModel;
            }
            case 1: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                // Each of these view models gets its own new SavedStateProvider, while the
                // navigator comes from the shared singleton provider.
                SavedStateProvider savedState = SingletonComponent.createSavedStateProvider(singletonComponent);
                return new HomeViewModel(navigator, savedState);
            }
            case 2: {
                // Only this view model receives the component's SavedStateHandle. Cases 1, 5 and 6
                // get a SavedStateProvider instead.
                SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                DatastoreRepository prefs = (DatastoreRepository) singletonComponent.prefsProvider.get();
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                return new NavigationViewModel(savedStateHandle, prefs, navigator);
            }
            case 3: {
                // PdfExportViewModel, like ToolbarViewModel in case 9, takes no dependencies.
                return new PdfExportViewModel();
            }
            case 4: {
                DatastoreRepository prefs = (DatastoreRepository) singletonComponent.prefsProvider.get();
                return new RateViewModel(prefs);
            }
            case 5: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                SavedStateProvider savedState = SingletonComponent.createSavedStateProvider(singletonComponent);
                // The DatastoreRepository passed third is the same instance that injectApp assigns
                // to App.
                DatastoreRepository prefs = (DatastoreRepository) singletonComponent.prefsProvider.get();
                return new ReportViewModel(navigator, savedState, prefs);
            }
            case 6: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                SavedStateProvider savedState = SingletonComponent.createSavedStateProvider(singletonComponent);
                return new ResultViewModel(navigator,savedState);
            }
            case 7: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                AppHelpers.checkNotNullParameter(navigator, "navigator");
                return new SettingViewModel();
            }
            case 8: {
                // Both are read lazily. If SplashViewModel is the first to ask, this is where the
                // Navigator, the DatastoreRepository and, through case 0, the cached Context are
                // first created.
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                DatastoreRepository prefs = (DatastoreRepository) singletonComponent.prefsProvider.get();
                return new SplashViewModel(navigator, prefs);
            }
            case 9: {
                return new ToolbarViewModel();
            }
            // An id outside 0 to 9 fails only here, when the view model is requested, not when
            // ViewModelComponent builds the provider.
            default: throw new AssertionError(providerId);
        }
    }
}
