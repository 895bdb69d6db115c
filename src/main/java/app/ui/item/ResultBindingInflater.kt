/*
 * Inflates the fragment_result layout through DataBindingUtil and returns its binding, as a
 * three-argument function taking inflater, optional parent and attach flag.
 */
package app.ui.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.BaseResultBinding as FragmentResultBinding
import com.altanex.feature.R

object ResultBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentResultBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): FragmentResultBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_result, parent, attach
        )
    }
}
