/*
 * Coroutine exception handler tied to a BaseViewModel: each caught exception launches an
 * ErrorHandlingContinuation in the view model's viewModelScope, which reports it through the view
 * model's LiveData.
 */
package app.main;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

import app.support.AppHelpers;

public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BaseViewModel viewModel;

    public ViewModelExceptionHandler(BaseViewModel baseViewModel) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.viewModel = baseViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.getClass();
        AppHelpers.checkNotNullParameter(exception, "exception");
        // The continuation is null here because launch supplies one through create.
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorHandlingContinuation(exception, baseViewModel, null));
    }
}
