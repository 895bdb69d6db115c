// Stand-in for the private back-stack part of androidx.navigation.NavController
// (addEntryToBackStack), reached only by RateDialogClickHandler's unused kind >= 2; keeps the entries it is given.
package navigation;

import android.os.Bundle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    public final List<NavBackStackEntry> backStack = new ArrayList<>();

    public void addToBackStack(NavDestination destination, Bundle args, NavBackStackEntry entry, List<NavBackStackEntry> restored) {
        backStack.add(entry);
    }
}
