/*
 * Implements one parameterless callback whose branch is picked by kind: 0 builds a preferences
 * file path, 1 and 2 run UI updates through invokeSave, and 3 or any other value returns view
 * model creation extras. What context and owner hold depends on kind, and each branch casts them,
 * so a caller has to pair each kind with matching argument types or the cast throws
 * ClassCastException.
 */
package app.feature

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity
import app.fragment.NavHostLookup
import app.main.BaseMainActivity
import app.rating.RateResult
import com.altanex.feature.presentation.page.home.HomeFragment
import java.io.File

/**
 * Shared callback whose behaviour is selected by [kind]: the preferences file location,
 * the home screen updates and the view model creation extras lookups.
 */
class HomeBindings(private val kind: Int, private val context: Any?, private val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // For an owner name of settings, this gives
                // filesDir/datastore/settings.preferences_pb under the application context.
                val appContext = (context as Context).applicationContext
                val baseName = (owner as PreferencesStoreDelegate).name
                File(appContext.filesDir, "datastore/$baseName.preferences_pb")
            }
            // Kinds 1 and 2 return Unit, and invokeSave dispatches on kind again.
            1 -> {
                invokeSave()
            }
            2 -> {
                invokeSave()
            }
            3 -> {
                getDefaultViewModelCreationExtras()
            }
            else -> {
                getDefaultViewModelCreationExtras()
            }
        }
    }
    /**
     * Asks the optional extras supplier held in context first; a null supplier or null result
     * falls back to the host's defaults, the fragment's activity for kind 3 and the owner activity
     * otherwise.
     */
    private fun getDefaultViewModelCreationExtras(): CreationExtras {
        var extras: CreationExtras?
        if (kind == 3) {
            extras = (context as (() -> CreationExtras?)?)?.invoke()
            if (extras == null) {
                extras = (owner as Fragment).requireActivity().defaultViewModelCreationExtras
            }
        } else {
            extras = (context as (() -> CreationExtras?)?)?.invoke()
            if (extras == null) {
                extras = (owner as ComponentActivity).defaultViewModelCreationExtras
            }
        }
        return extras!!
    }
    private fun invokeSave() {
        when (kind) {
            1 -> {
                (context as HomeFragment).viewModel.navigator.send(owner as RateResult)
            }
            2 -> {
                val activity = context as BaseMainActivity
                val currentFragment = NavHostLookup.getCurrentFragment(activity)
                val adContainer = owner as FrameLayout
                val className = currentFragment?.javaClass?.simpleName
                // Any other fragment, or no current fragment, hides the container with GONE so it
                // takes no space.
                val visibility = if (className == "HomeFragment") View.VISIBLE else View.GONE
                adContainer.visibility = visibility
            }
        }
    }
}
