package com.altanex.feature.presentation.page.navigation;

import navigator.AppNavigator;

import datastore.DatastoreRepository;

import flow.NavigationCoroutine;
import flow.NavigationFlow;

import app.main.BaseViewModel;

import androidx.lifecycle.F_2;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.a0_2;

import navigation.NavigationTransform;

import state.MutableStateFlag;

import n0.E_2;
import n0.l_2;
import n0.v_2;

/**
 * Holds the nav controller and four state flags. The navigator's flow is started in the
 * constructor, and only then is ready set.
 */
public final class NavigationViewModel extends BaseViewModel {
   public final AppNavigator navigator;
   public final MutableStateFlag ready;
   public final MutableStateFlag pendingA;
   public final MutableStateFlag pendingB;
   public final MutableStateFlag pendingC;
   public v_2 navController;

   public NavigationViewModel(SavedStateHandle savedStateHandle, DatastoreRepository datastoreRepository, AppNavigator navigator) {
      super();
      this.navigator = navigator;
      this.ready = new MutableStateFlag();
      this.pendingA = new MutableStateFlag();
      this.pendingB = new MutableStateFlag();
      this.pendingC = new MutableStateFlag();
      new F_2();
      // Collect the navigator's events for the lifetime of this view model.
      NavigationTransform transform = new NavigationTransform(this, null);
      NavigationFlow navigationFlow = new NavigationFlow(this.navigator.navigation, transform, 1);
      a1.a_2.J(a0_2.n(this), null, new NavigationCoroutine(navigationFlow, null), 3);
      // ready becomes true only after the collector has been started on the line above.
      this.ready.setValue(true);
   }

   /**
    * Returns the current destination's id. Returns null when no controller is attached, no back
    * stack entry is current, or the entry has no destination.
    */
   public final Integer currentDestinationId() {
      Integer result;
      v_2 controller = this.navController;
      if (controller != null) {
         l_2 entry = (l_2) controller.g.l();
         if (entry != null) {
            E_2 destination = entry.g;
            if (destination != null) {
               result = destination.m;
               return result;
            }
         }
      }

      result = null;
      return result;
   }
}
