package app.main;

import app.context.SuspendContinuation;
import app.coroutines.Scope;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineIntrinsics;
import app.support.AppHelpers;
import app.suspend.Boxes;
import app.suspend.SuspendBlock;
import app.values.UnitValue;

/**
 * Coroutine body started by the view model's exception handler: it publishes the error message and
 * always ends the loading state.
 */
public final class ErrorHandlingContinuation extends SuspendBlock implements BinaryFunction {
    public final Object error;
    public final BaseViewModel viewModel;

    public ErrorHandlingContinuation(Object obj, BaseViewModel baseViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.error = obj;
        this.viewModel = baseViewModel;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ErrorHandlingContinuation(this.error, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy and runs its body at once, returning Unit.
        ErrorHandlingContinuation errorHandlingContinuation = (ErrorHandlingContinuation) create((Scope) obj, (SuspendContinuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        errorHandlingContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.getSuspendedMarker();
        // A failure result is rethrown here rather than handled.
        AppHelpers.throwOnFailure(obj);
        Object obj2 = this.error;
        boolean z = obj2 instanceof Throwable;
        BaseViewModel baseViewModel = this.viewModel;
        if (z) {
            // Only a Throwable sets errorEvent; any other value just ends loading.
            baseViewModel.errorEvent.setValue(((Throwable) obj2).getLocalizedMessage());
            baseViewModel.logMessage("manageException", String.valueOf((Object) baseViewModel.errorEvent.getValue()));
        }
        // postValue allows clearing the loading flag from any thread, and it runs whether or not
        // there was an error.
        baseViewModel.loadingEvent.postValue(Boxes.box(false));
        return UnitValue.INSTANCE;
    }
}
