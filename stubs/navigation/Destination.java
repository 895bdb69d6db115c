// Stand-in for androidx.navigation.NavDestination as seen by RateDialogClickHandler's unused kind >= 2.
package navigation;

public class Destination {
}
