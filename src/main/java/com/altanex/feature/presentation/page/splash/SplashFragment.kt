/*
 * Splash screen fragment whose bind step and ad callbacks are empty. On creation it launches a
 * reset of the rate counter. While the fragment is between onStart and onStop it holds
 * AdFlags.initialized at true. The app-open and general ad managers are injected by Hilt into
 * lateinit fields.
 */
package com.altanex.feature.presentation.page.splash

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ads.AdEventListener
import app.ads.AdFlags
import app.app.ads.AdsManager
import app.ads.AppOpenAdManager
import bindings.SplashBinding
import app.main.BaseFragment
import app.ui.splash.SplashBindingInflater
import com.altanex.ui.helper.rate.RateViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : BaseFragment<SplashBinding, SplashViewModel>(SplashBindingInflater), AdEventListener {
    private val splashViewModel: SplashViewModel by viewModels()
    private val rateViewModel: RateViewModel by viewModels()

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var adsManager: AdsManager
    
    override fun createViewModel(): SplashViewModel {
        return splashViewModel
    }
    
    override fun bindViewModel(binding: SplashBinding, viewModel: SplashViewModel) {
    
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // resetCount runs as a coroutine in the rate view model's own scope rather than on the
        // fragment's thread of calls.
        rateViewModel.viewModelScope.launch { rateViewModel.resetCount() }
    }
    
    override fun onAdDismissed() {
    }
    
    override fun onAdShown() {
    }
    
    override fun onStart() {
        super.onStart()
        
        // Set on every start and cleared in onStop, so the flag is true only while this fragment
        // is started.
        AdFlags.initialized = true
    }
    
    override fun onStop() {
        super.onStop()
        
        AdFlags.initialized = false
    }
}
