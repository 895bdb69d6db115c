package com.altanex.feature.presentation.page.splash;

import navigator.AppNavigator;

import datastore.DatastoreRepository;

import K3.N_2;

import P3.p_2;

import Q3.d_2;

import app.main.BaseViewModel;

import splash.SplashCoroutine;

import androidx.lifecycle.a0_2;

public final class SplashViewModel extends BaseViewModel {
   public final AppNavigator navigator;

   public SplashViewModel(AppNavigator navigator, DatastoreRepository datastoreRepository) {
      super();
      this.navigator = navigator;
      l0.a_2 scope = a0_2.n(this);
      d_2 dispatcher = N_2.a;
      // Started from the constructor, so the splash coroutine runs as soon as this view model
      // exists. It gets this view model as its receiver.
      a1.a_2.J(scope, p_2.a, new SplashCoroutine(this, null), 2);
   }
}
