/*
 * Coroutine body that reports a caught error to a BaseViewModel: it publishes the error's message
 * on errorEvent, logs it, then posts false to loadingEvent. create copies the captured error and
 * view model onto a new continuation, and invoke builds such a copy and runs its body straight
 * away.
 */
package app.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.support.AppHelpers;

public final class ErrorHandlingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object error;
    public final BaseViewModel viewModel;

    public ErrorHandlingContinuation(Object obj, BaseViewModel baseViewModel, Continuation continuation) {
        super(2, continuation);
        this.error = obj;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorHandlingContinuation(this.error, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorHandlingContinuation errorHandlingContinuation = (ErrorHandlingContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorHandlingContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // AppHelpers.throwOnFailure checks the resume value before any LiveData is touched.
        AppHelpers.throwOnFailure(obj);
        Object obj2 = this.error;
        boolean isThrowable = obj2 instanceof Throwable;
        BaseViewModel baseViewModel = this.viewModel;
        if (isThrowable) {
            // setValue updates synchronously, so getValue on the next line already sees the new
            // message; a throwable with a null localized message is logged as "null" through
            // String.valueOf.
            baseViewModel.errorEvent.setValue(((Throwable) obj2).getLocalizedMessage());
            baseViewModel.logMessage("manageException", String.valueOf(baseViewModel.errorEvent.getValue()));
        }
        // A non-throwable error skips the message but still clears the loading flag.
        baseViewModel.loadingEvent.postValue(Boxing.boxBoolean(false));
        return Unit.INSTANCE;
    }
}
