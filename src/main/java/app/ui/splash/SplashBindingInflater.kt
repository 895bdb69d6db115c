/*
 * Exposes inflation of the fragment_splash layout as a three-argument function: inflater, nullable
 * parent and attach flag go straight to DataBindingUtil, which returns the splash binding.
 */
package app.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.SplashBinding as FragmentSplashBinding
import com.altanex.feature.R

object SplashBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSplashBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): FragmentSplashBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_splash, parent, attach
        )
    }
}
