// Stand-in for the private back-stack part of androidx.navigation.NavController
// (addEntryToBackStack), reached only by RateDialogClickHandler's unused kind >= 2; keeps the entries it is given.
package navigation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    public final List<BackStackEntry> backStack = new ArrayList<>();

    public void addToBackStack(Destination destination, Bundle args, BackStackEntry entry, List<BackStackEntry> restored) {
        backStack.add(entry);
    }
}
