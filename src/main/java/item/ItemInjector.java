/*
 * Hilt's fragment component implements this to fill the fragment's injected fields.
 */
package item;

import com.altanex.feature.presentation.page.result.ResultFragment;

/** Fragment-component injector of ResultFragment. */
public interface ItemInjector {
    void injectResultFragment(ResultFragment fragment);
}
