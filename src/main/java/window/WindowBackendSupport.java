/*
 * Reports window backend support; isSupported returns false for every backend, including null.
 */
package window;

import androidx.window.layout.adapter.WindowBackend;

public abstract class WindowBackendSupport {

     public static boolean isSupported(WindowBackend backend) {
        return false;
    }
}
