/*
 * Backs a common settings screen: it exposes loading, purchase and dark-mode flags as live data
 * and starts a settings load in viewModelScope as soon as it is built. On clear it shuts down the
 * billing client held by billingManager and empties the wrapper's product, listener and purchase
 * collections.
 */
package com.altanex.ui.base.settings;

import datastore.DatastoreRepository;

import app.main.BaseViewModel;

import app.billing.LoadSettingsCoroutine;

import Z0.C_2;
import Z0.D_2;
import Z0.x_2;
import Z0.y_2;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import billingclient.BillingClientHolder;
import billingclient.BillingClientWrapper;

import appinfo.AppInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.ExecutorService;

import billing.BillingManager;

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

        // loading is assigned before the launch below, so the load coroutine, which receives this
        // view model, never sees it null.
        this.loading = new MutableLiveData<>(false);
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared;
        // EmptyCoroutineContext keeps the scope's own dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> LoadSettingsCoroutine.INSTANCE.loadSettings(this, continuation));
    }

    @Override
    public final void onCleared() {
        // billingManager is read without a null check, so it must be assigned before the view
        // model is cleared.
        BillingManager manager = this.billingManager;
        BillingClientHolder clientHolder = manager.connector;
        // With no connector the teardown is skipped and only the connector reset at the end runs.
        if (clientHolder != null) {
            BillingClientWrapper wrapper = (BillingClientWrapper) clientHolder.a();
            Z0.c_2 client = wrapper.h;
            // End the billing client connection and release its resources.
            client.i(y_2.b(12));
            // Each step checks its own field, so a partly built client can still be torn down; an
            // exception is logged and not rethrown.
            try {
                if (client.d != null) {
                    D_2 receiverManager = client.d;
                    C_2 receiver = receiverManager.d;
                    Context context = receiverManager.a;
                    receiver.b(context);
                    receiverManager.e.b(context);
                }
                if (client.h != null) {
                    x_2 connection = client.h;
                    Object lock = connection.a;
                    synchronized (lock) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // The unbind needs both h and g to be set, and h is nulled afterwards, so a
                // repeated pass skips the unbind.
                if (client.h != null && client.g != null) {
                    Log.v("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executor = client.v;
                if (executor != null) {
                    // shutdownNow attempts to stop running tasks and drops queued ones; the field
                    // is then nulled so a later pass skips it.
                    executor.shutdownNow();
                    client.v = null;
                }
            } catch (Exception e) {
                Log.w("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The finally block sets a to 3 whether or not the teardown above threw.
                client.a = 3;
            }
            // The wrapper's collections are cleared only after the client teardown, and only when
            // a connector existed.
            wrapper.products.clear();
            wrapper.listeners.clear();
            wrapper.purchases.clear();
        }
        manager.connector = null;
    }
}
