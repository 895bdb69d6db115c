/*
 * Bridges a Task's completion to a coroutine continuation: a task exception resumes it with a
 * failure built by AppHelpers.createFailure, a cancelled task cancels it, and any other task
 * resumes it with getResult().
 */
package app.async;

import app.support.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Object result;
        Exception exception = task.getException();
        // The exception is tested before isCanceled, so a cancelled task that also carries an
        // exception resumes as a failure.
        if (exception != null) {
            result = AppHelpers.createFailure(exception);
        } else if (task.isCanceled()) {
            continuation.cancel(null);
            return;
        } else {
            result = task.getResult();
        }
        continuation.resumeWith(result);
    }
}
