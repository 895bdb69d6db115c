/*
 * Base for the app's view models: holds the loading, error and state LiveData and logs debug
 * messages tagged with the concrete subclass's simple name.
 */
package app.main;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public final String tag = getClass().getSimpleName();
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();
    public final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> state;
    // isLoading is the same flag as state, under the name bindings and fragments read.
    public final MutableLiveData<Boolean> isLoading;

    public BaseViewModel() {
        new MutableLiveData<>();
        // state starts as FALSE, while loadingEvent and errorEvent hold no value until set.
        this.state = new MutableLiveData<>(Boolean.FALSE);
        this.isLoading = this.state;
        new ViewModelExceptionHandler(this);
    }

    public final void logMessage(String label, String text) {
        // For example logMessage("manageException", "timeout") logs "manageException: timeout" at
        // debug level.
        String message = label + ": " + text;
        Log.d(this.tag, message);
    }
}
