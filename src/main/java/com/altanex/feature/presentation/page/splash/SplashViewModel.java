/*
 * Launches the splash coroutine on the main dispatcher from the constructor and hands it this view
 * model. The job lives in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.altanex.feature.presentation.page.splash;

import routing.Navigator;

import datastore.DatastoreRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import app.main.BaseViewModel;

import splash.SplashCoroutine;

import androidx.lifecycle.ViewModelKt;

public final class SplashViewModel extends BaseViewModel {
   public final Navigator navigator;

   public SplashViewModel(Navigator navigator, DatastoreRepository datastoreRepository) {
      super();
      // Set before the launch below, so navigator is already assigned when the coroutine, which
      // receives this view model, starts.
      this.navigator = navigator;
      CoroutineScope scope = ViewModelKt.getViewModelScope(this);
      BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SplashCoroutine(this, null));
   }
}
