package app.main;

import android.util.Log;

import androidx.lifecycle.F_2;
import androidx.lifecycle.g0_2;

import app.event.LiveEvent;
import app.text.Strings;

/**
 * Base view model with loading and error events; tag is the concrete subclass name, so log lines
 * name the real view model.
 */
public abstract class BaseViewModel extends g0_2 {
    public final String tag = getClass().getSimpleName();
    public final LiveEvent loadingEvent = new LiveEvent();
    public final LiveEvent errorEvent = new LiveEvent();
    public final F_2 state;

    public BaseViewModel() {
        new F_2();
        this.state = new F_2(Boolean.FALSE);
        new ViewModelExceptionHandler(this);
    }

    public final void logMessage(String str, String str2) {
        // For example, logMessage("manageException", "x") logs "manageException: x" under tag.
        String message = Strings.concat(str, ": ", str2);
        Log.d(this.tag, message);
    }
}
