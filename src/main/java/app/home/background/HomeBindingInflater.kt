package app.home.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.HomeBindingBase
import com.altanex.feature.R

/**
 * Stateless inflater for fragment_home. p2 is the parent, and p3 tells DataBindingUtil whether to
 * attach to it.
 */
object HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeBindingBase {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): HomeBindingBase =  DataBindingUtil.inflate<HomeBindingBase>(
        p1,
        R.layout.fragment_home,
        p2,
        p3
    )

}
