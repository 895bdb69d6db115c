/*
 * Inflates the bottom navigation layout through data binding, and is the inflater that
 * NavigationFragment hands to its base fragment.
 */
package app.navigation.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.altanex.feature.R
import app.binding.NavigationBindingBase as BottomNavigationBinding

object BottomNavigationInflater : Function3<LayoutInflater, ViewGroup?, Boolean, BottomNavigationBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): BottomNavigationBinding {
        // The container and attach flag pass straight through, so whether the view is attached is
        // left to the caller.
        return DataBindingUtil.inflate<BottomNavigationBinding>(inflater, R.layout.bottom_navigation, container, attachToParent)
    }
}
