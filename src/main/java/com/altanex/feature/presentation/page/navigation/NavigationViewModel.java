package com.altanex.feature.presentation.page.navigation;

import routing.Navigator;

import datastore.DatastoreRepository;

import flow.NavigationCoroutine;
import flow.NavigationFlow;

import app.main.BaseViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import navigation.NavigationTransform;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the nav controller and four state flags. The navigator's flow is started in the
 * constructor, and only then is the first tab set.
 */
public final class NavigationViewModel extends BaseViewModel {
   public final Navigator navigator;
   // The same navigator, under the name the bottom bar's binding reads.
   public final Navigator navigation;
   public final MutableLiveData<Boolean> firstTabSelected;
   public final MutableLiveData<Boolean> secondTabSelected;
   public final MutableLiveData<Boolean> thirdTabSelected;
   public final MutableLiveData<Boolean> fourthTabSelected;
   public NavController navController;

   public NavigationViewModel(SavedStateHandle savedStateHandle, DatastoreRepository datastoreRepository, Navigator navigator) {
      super();
      this.navigator = navigator;
      this.navigation = navigator;
      this.firstTabSelected = new MutableLiveData<>();
      this.secondTabSelected = new MutableLiveData<>();
      this.thirdTabSelected = new MutableLiveData<>();
      this.fourthTabSelected = new MutableLiveData<>();
      new MutableLiveData<>();
      // Collect the navigator's events for the lifetime of this view model.
      NavigationTransform transform = new NavigationTransform(this, null);
      NavigationFlow navigationFlow = new NavigationFlow(this.navigator.navigation, transform, 1);
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationCoroutine(navigationFlow, null));
      // firstTabSelected becomes true only after the collector has been started on the line above.
      this.firstTabSelected.setValue(true);
   }

   /**
    * Marks tab `index` (0 = first) selected and clears the others; the bottom bar's binding shows
    * these flags and ignores a tap on the selected tab.
    */
   public final void selectTab(int index) {
      firstTabSelected.setValue(index == 0);
      secondTabSelected.setValue(index == 1);
      thirdTabSelected.setValue(index == 2);
      fourthTabSelected.setValue(index == 3);
   }

   /**
    * Returns the current destination's id. Returns null when no controller is attached, no back
    * stack entry is current, or the entry has no destination.
    */
   public final Integer currentDestinationId() {
      Integer result;
      NavController controller = this.navController;
      if (controller != null) {
         NavBackStackEntry entry = controller.getCurrentBackStackEntry();
         if (entry != null) {
            NavDestination destination = entry.getDestination();
            if (destination != null) {
               result = destination.getId();
               return result;
            }
         }
      }

      result = null;
      return result;
   }
}
