package app.main;

import androidx.lifecycle.a0_2;

import app.adapters.BindingAdapters;
import app.context.ContextElement;
import app.context.ExecutionContext;
import app.coroutines.ExceptionHandler;
import app.coroutines.ExceptionHandlerKey;
import app.support.AppHelpers;

/**
 * Coroutine exception handler for one view model, registered under ExceptionHandlerKey so the
 * coroutine context can find it.
 */
public final class ViewModelExceptionHandler extends ContextElement implements ExceptionHandler {
    public final BaseViewModel viewModel;

    public ViewModelExceptionHandler(BaseViewModel baseViewModel) {
        super(ExceptionHandlerKey.INSTANCE);
        this.viewModel = baseViewModel;
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable th) {
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.getClass();
        AppHelpers.checkNotNullParameter(th, "exception");
        // The error is reported on a new coroutine launched from the view model rather than inside
        // the one that failed.
        BindingAdapters.launch(a0_2.n(baseViewModel), null, new ErrorHandlingContinuation(th, baseViewModel, null), 3);
    }
}
