package com.altanex.feature.presentation.page.home

import android.view.ViewGroup.MarginLayoutParams
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.home.background.HomeBindingInflater
import app.home.background.HomeLambda
import app.support.AppHelpers
import app.main.BaseFragment
import com.altanex.feature.R
import com.altanex.ui.helper.rate.RateViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HomeBindingBase
import app.rate.RateState
import app.toolbar.ToolbarConfig
import chip.CheckedChangeDispatcher

@AndroidEntryPoint
class HomeFragment : BaseFragment<HomeBindingBase, HomeViewModel>(HomeBindingInflater) {

    override fun bindViewModel(binding: HomeBindingBase, viewModel: HomeViewModel) {
        binding.viewModel = this.viewModel

        binding.loanAmountView.apply {
            updateFieldStyle(this, false)
        }

        // Monthly payment is display-only, while loan amount stays editable.
        binding.monthlyPaymentView.apply {
            updateFieldStyle(this, true)
        }

        // Focusing any of the three inputs sets the same 30dp top margin; losing focus never
        // restores it.
        binding.loanAmountView.setOnFocusChangeListener { _, isFocus ->
            if (isFocus)
                binding.customLayout.updateLayoutParams<MarginLayoutParams> {
                    this.topMargin = AppHelpers.pxFromDp(30f)
                }
        }
        binding.monthlyPaymentView.setOnFocusChangeListener { _, isFocus ->
            if (isFocus)
                binding.customLayout.updateLayoutParams<MarginLayoutParams> {
                    this.topMargin = AppHelpers.pxFromDp(30f)
                }
        }
        binding.extraPaymentView.setOnFocusChangeListener { _, isFocus ->
            if (isFocus)
                binding.customLayout.updateLayoutParams<MarginLayoutParams> {
                    this.topMargin = AppHelpers.pxFromDp(30f)
                }
        }

        // A null mapRef is ignored and leaves the current positions unchanged.
        this.viewModel.mapRef.observe(viewLifecycleOwner) { mapRef ->
            if (mapRef != null) {
                binding.refToPosition(mapRef)
            }
        }

        this.viewModel.visibility.eventLiveData(viewLifecycleOwner) {
            binding.alphaLayout.isVisible=true
            // doOnPreDraw waits until customLayout has been laid out, so setTargetView receives
            // its measured size and position rather than zeros.
            binding.customLayout.doOnPreDraw {
                binding.setTargetView(it)
            }
        }

        this.viewModel.isExtraPayOn.observe(viewLifecycleOwner){
            binding.extraPaySwitch.isChecked = it
        }

        // The switch fires this only when its checked state actually changes, so the observer
        // above echoing the same value back does not loop.
        // It also slides the extra-pay panel in or out.
        val extraPayToggle = CheckedChangeDispatcher(this, 1)
        binding.extraPaySwitch.setOnCheckedChangeListener { _, checked ->
            this.viewModel.isExtraPayOn.value = checked
            extraPayToggle.onCheckedChanged(binding.extraPaySwitch, checked)
        }

        // The pay option (amount from payment or payment from amount) swaps which field is
        // editable.
        this.viewModel.payOption.observe(viewLifecycleOwner, Observer(HomeLambda(this, 1)))

        // The Report button's result goes through the rate prompt to Result. The event is reset
        // first, so a view re-created on coming back does not open Result again.
        this.viewModel.reportResultEvent.observe(viewLifecycleOwner) { rateResult ->
            if (rateResult != null) {
                this.viewModel.reportResultEvent.value = null
                HomeLambda(this, 0).invoke(rateResult)
            }
        }

    }

    // A disabled field gets its own background and cannot be edited.
    fun updateFieldStyle(field: AppCompatEditText, isDisable: Boolean){
        if (isDisable) {
            field.background=context?.getDrawable(R.drawable.bg_input_disable)
            field.isEnabled=false
        }else {
            field.background=context?.getDrawable(R.drawable.bg_input_enable)
            field.isEnabled=true
        }
    }

    override val viewModel: HomeViewModel by viewModels()
    val rateViewModel: RateViewModel by viewModels()

    private var isFirstLoad = true

    // Cleared while the extra-pay panel slides, so CheckedChangeDispatcher ignores toggles until
    // the animation's end action sets it again.
    @JvmField var ready = true

    override fun onResume() {
        super.onResume()
        // Reset the rate state on every resume, before showRate reads it.
        rateViewModel.rateState = RateState()

        rateViewModel.showRate(requireActivity(), {}, {})
    }

    override fun setupToolbar() {
        showToolbar(true)

        toolbarViewModel.applyConfig(ToolbarConfig(title = "Amortizing Loan Calculator", textStyle = "bold"))

        showTitle(true)
        toolbarViewModel.position.value = "top"


    }
}
