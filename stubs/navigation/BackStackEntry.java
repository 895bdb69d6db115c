// Stand-in for androidx.navigation.NavBackStackEntry as seen by RateDialogClickHandler's unused kind >= 2.
package navigation;

public class BackStackEntry {
}
