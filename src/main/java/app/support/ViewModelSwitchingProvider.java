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

import dialog.LicenseDialogBuilder;
import routing.Navigator;
import data.PrefsRepository;
import config.SessionProvider;
import store.ProductListRepository;

/**
 * Builds a new view model on every get(), chosen by providerId. Ids 0 to 9 follow the order in
 * which ViewModelComponent creates its providers, and any other id throws AssertionError.
 */
public final class ViewModelSwitchingProvider implements o3.b_2 {
    public final SingletonComponent singletonComponent;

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
                PrefsRepository prefs = (PrefsRepository) singletonComponent.prefsProvider.get();
                SessionProvider session = (SessionProvider) singletonComponent.sessionProvider.get();
                CommonSettingViewModel viewModel = new CommonSettingViewModel(prefs, session);
                // The product list is assigned after construction, so the CommonSettingViewModel
                // constructor cannot use it.
                viewModel.productList = (ProductListRepository) viewModelComponent.singletonComponent.productListProvider.get();
                return viewModel;
            }
            case 1: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                // Each of these view models gets its own new LicenseDialogBuilder, while the
                // navigator comes from the shared singleton provider.
                LicenseDialogBuilder builder = SingletonComponent.createLicenseDialog(singletonComponent);
                return new HomeViewModel(navigator, builder);
            }
            case 2: {
                // This is the only view model here that receives the SavedStateHandle of its
                // ViewModelComponent.
                SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
                PrefsRepository prefs = (PrefsRepository) singletonComponent.prefsProvider.get();
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                return new NavigationViewModel(savedStateHandle, prefs, navigator);
            }
            case 3: {
                return new PdfExportViewModel();
            }
            case 4: {
                PrefsRepository prefs = (PrefsRepository) singletonComponent.prefsProvider.get();
                return new RateViewModel(prefs);
            }
            case 5: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                LicenseDialogBuilder builder = SingletonComponent.createLicenseDialog(singletonComponent);
                PrefsRepository prefs = (PrefsRepository) singletonComponent.prefsProvider.get();
                return new ReportViewModel(navigator, builder, prefs);
            }
            case 6: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                LicenseDialogBuilder builder = SingletonComponent.createLicenseDialog(singletonComponent);
                return new ResultViewModel(navigator,builder);
            }
            case 7: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                // get() fails if the navigator is null, even though SettingViewModel is built with
                // no arguments.
                AppHelpers.checkNotNullParameter(navigator, "navigator");
                return new SettingViewModel();
            }
            case 8: {
                Navigator navigator = (Navigator) singletonComponent.navigatorProvider.get();
                PrefsRepository prefs = (PrefsRepository) singletonComponent.prefsProvider.get();
                return new SplashViewModel(navigator, prefs);
            }
            case 9: {
                return new ToolbarViewModel();
            }
            default: throw new AssertionError(providerId);
        }
    }
}
