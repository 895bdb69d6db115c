package com.altanex.ui.base.settings;

import datastore.DatastoreRepository;

import app.main.BaseViewModel;

import app.billing.LoadSettingsCoroutine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import billingclient.BillingClientHolder;
import billingclient.BillingClientWrapper;

import com.android.billingclient.api.BillingClient;

import appinfo.AppInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import billing.BillingManager;

/**
 * onCleared dereferences billingManager without a null check, so it must be assigned before the
 * view model is cleared.
 */
public class CommonSettingViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading;
    // True when "remove ads" is owned: the purchase rows are hidden.
    public final MutableLiveData<Boolean> hidden = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> purchaseSuccess = new MutableLiveData<>();
    // The system night mode, reported by CommonSettingsFragment.
    public final MutableLiveData<Boolean> darkMode = new MutableLiveData<>(false);
    public final AppInfo appInfo;
    public BillingManager billingManager;

    //region data store
    public final DatastoreRepository datastore;

    public CommonSettingViewModel(DatastoreRepository datastoreRepository, AppInfo appInfo) {
        this.datastore = datastoreRepository;
        this.appInfo = appInfo;

        // Starts not busy.
        this.loading = new MutableLiveData<>(false);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> LoadSettingsCoroutine.INSTANCE.loadSettings(this, continuation));
    }

    @Override
    public final void onCleared() {
        BillingManager manager = this.billingManager;
        BillingClientHolder clientHolder = manager.connector;
        if (clientHolder != null) {
            BillingClientWrapper wrapper = (BillingClientWrapper) clientHolder.a();
            BillingClient client = wrapper.h;
            // End the billing client connection and release its resources.
            client.endConnection();
            // The connection's caches are cleared too.
            wrapper.products.clear();
            wrapper.listeners.clear();
            wrapper.purchases.clear();
        }
        // Nulled even when already null, so a repeated onCleared finds no client to end.
        manager.connector = null;
    }
}
