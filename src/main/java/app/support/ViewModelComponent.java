/*
 * Supplies Hilt's view-model factory with a map from each view-model class name to the provider
 * that creates it. Each ViewModelSwitchingProvider holds an id that selects its view model. It
 * also holds this component, which supplies the SavedStateHandle, and the shared
 * SingletonComponent, which supplies other dependencies. The providers are not memoized, so every
 * lookup through the map builds a new view model.
 */
package app.support;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    public final SingletonComponent singletonComponent;
    /**
     * This handle is given at construction, and NavigationViewModel (case 2) is the only view
     * model that receives it.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelSwitchingProvider commonSettingProvider;
    public final ViewModelSwitchingProvider homeProvider;
    public final ViewModelSwitchingProvider navigationProvider;
    public final ViewModelSwitchingProvider pdfExportProvider;
    public final ViewModelSwitchingProvider rateProvider;
    public final ViewModelSwitchingProvider reportProvider;
    public final ViewModelSwitchingProvider resultProvider;
    public final ViewModelSwitchingProvider settingProvider;
    public final ViewModelSwitchingProvider splashProvider;
    public final ViewModelSwitchingProvider toolbarProvider;

    public ViewModelComponent(SingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
        // Ids 0 to 9 must match the cases in ViewModelSwitchingProvider. Every provider gets the
        // same singletonComponent, so viewModelComponent.singletonComponent and singletonComponent
        // there are one object.
        this.commonSettingProvider = new ViewModelSwitchingProvider(singletonComponent, this, 0);
        this.homeProvider = new ViewModelSwitchingProvider(singletonComponent, this, 1);
        this.navigationProvider = new ViewModelSwitchingProvider(singletonComponent, this, 2);
        this.pdfExportProvider = new ViewModelSwitchingProvider(singletonComponent, this, 3);
        this.rateProvider = new ViewModelSwitchingProvider(singletonComponent, this, 4);
        this.reportProvider = new ViewModelSwitchingProvider(singletonComponent, this, 5);
        this.resultProvider = new ViewModelSwitchingProvider(singletonComponent, this, 6);
        this.settingProvider = new ViewModelSwitchingProvider(singletonComponent, this, 7);
        this.splashProvider = new ViewModelSwitchingProvider(singletonComponent, this, 8);
        this.toolbarProvider = new ViewModelSwitchingProvider(singletonComponent, this, 9);
    }

    /** Each view-model class name (the factory's keys) → the provider that builds it. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on every call but holds the same provider objects. Its ten keys must
        // stay the same as the key set in ViewModelComponentBuilder.getHiltInternalFactoryFactory.
        // Example: a request for HomeViewModel finds its full class name here and calls
        // homeProvider.get(), which runs case 1 and returns a new HomeViewModel.
        return (Map) MapBuilder.newMapBuilder(10)
                .put("com.altanex.ui.base.settings.CommonSettingViewModel", commonSettingProvider)
                .put("com.altanex.feature.presentation.page.home.HomeViewModel", homeProvider)
                .put("com.altanex.feature.presentation.page.navigation.NavigationViewModel", navigationProvider)
                .put("com.altanex.feature.presentation.page.pdfexport.PdfExportViewModel", pdfExportProvider)
                .put("com.altanex.ui.helper.rate.RateViewModel", rateProvider)
                .put("com.altanex.feature.presentation.page.report.ReportViewModel", reportProvider)
                .put("com.altanex.feature.presentation.page.result.ResultViewModel", resultProvider)
                .put("com.altanex.feature.presentation.page.settings.SettingViewModel", settingProvider)
                .put("com.altanex.feature.presentation.page.splash.SplashViewModel", splashProvider)
                .put("com.altanex.ui.base.toolbar.ToolbarViewModel", toolbarProvider)
                .build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // No assisted factories are registered, so the map is empty on every call.
        return Collections.emptyMap();
    }
}
