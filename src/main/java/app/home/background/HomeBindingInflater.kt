package app.home.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.HomeBindingBase
import com.altanex.feature.R

/**
 * Stateless inflater for fragment_home. container is the parent, and attach tells DataBindingUtil whether to
 * attach to it.
 */
object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeBindingBase {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean,
    ): HomeBindingBase =  DataBindingUtil.inflate<HomeBindingBase>(
        inflater,
        R.layout.fragment_home,
        container,
        attach
    )

}
