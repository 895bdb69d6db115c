/*
 * Handles check-state changes of a compound button, branching on a kind code set at construction:
 * kind 0 casts the target to a Chip, and every other kind treats the target as a HomeFragment and
 * toggles its extra-pay container. The toggle reads the container's visibility and records the new
 * shown state in the fragment's view model. It then shows or hides the info button, and slides and
 * fades the container. The fragment, the container and the old visibility are handed to an
 * AnimationEndAction with code 2.
 */
package chip;

import animation.AnimationEndAction;
import app.binding.HomeBindingBase;
import bindingbase.BindingHolder;
import app.support.AppHelpers;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.altanex.feature.presentation.page.home.HomeFragment;

public final class CheckedChangeDispatcher implements  CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 for a Chip target, anything else for a
     * HomeFragment target; a target of the wrong type fails its cast with ClassCastException.
     */
    public final int kind;

    public final Object target;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                final Chip chip = (Chip)target;
                // Material keeps the chip's internal listener private and offers no getter, so
                // there is no listener to reach from here.
                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                break;
            default: {
                final HomeFragment fragment = (HomeFragment) this.target;

                AppHelpers.checkNotNullParameter(fragment, "this$0");
                // The ready flag gates the toggle, and while it is false the check change is
                // ignored; it is cleared below before the animation starts, so repeated changes
                // during a slide do nothing until ready is set true again.
                if (fragment.ready) {
                    BindingHolder holder = fragment.getBinding();
                    AppHelpers.checkNotNull(holder);
                    HomeBindingBase binding = (HomeBindingBase) holder;
                    BindingHolder holder1 = fragment.getBinding();
                    AppHelpers.checkNotNull(holder1);
                    View extraPayContainerView = ((HomeBindingBase) holder1).extraPayContainerView;
                    AppHelpers.checkNotNullExpression(extraPayContainerView, "extraPayContainerView");
                    // Any state other than GONE, including INVISIBLE, counts as visible, so this
                    // change is treated as a request to hide.
                    final boolean fullViewVisible = extraPayContainerView.getVisibility() != View.GONE;
                    final boolean fullViewClicked = !fullViewVisible;

                    final View extraPayContainer = binding.extraPayContainerView;
                    AppHelpers.checkNotNull(extraPayContainer);
                    // Made VISIBLE before animating so that a GONE container can slide and fade
                    // back in.
                    extraPayContainer.setVisibility(View.VISIBLE);

                    // Lưu biến trạng thái ẩn/hiện vào trong ViewModel của fragment
                    fragment.getViewModel().extraPayShown = fullViewClicked;
                    // Hiding clears extraPayInfo and makes the info button INVISIBLE, which keeps
                    // its layout space; showing makes the button VISIBLE.
                    if (!fragment.getViewModel().extraPayShown) {
                        fragment.getViewModel().extraPayInfo.setValue(null);

                        BindingHolder holder2 = fragment.getBinding();
                        AppHelpers.checkNotNull(holder2);
                        ((HomeBindingBase) holder2).extraPayInfoButton.setVisibility(View.INVISIBLE);
                    } else {
                        BindingHolder holder2 = fragment.getBinding();
                        AppHelpers.checkNotNull(holder2);
                        View extraPayInfoButton = ((HomeBindingBase) holder2).extraPayInfoButton;
                        AppHelpers.checkNotNullExpression(extraPayInfoButton, "extraPayInfoButton");
                        extraPayInfoButton.setVisibility(View.VISIBLE);
                    }

                    // Tính toán vị trí của view khi animation slide xảy ra
                    final float translation = fullViewVisible ? -(float) 60 : (extraPayContainer.getTranslationY() == -(float) 60 ? (float) 60 : 0.0f);

                    // With the translation above, a shown container at translationY 0 moves by -60
                    // and fades to alpha 0; a hidden one sitting at -60 moves by +60 back to 0 and
                    // fades to 1; a hidden one at any other offset moves by 0 and only fades in.
                    fragment.ready = false;

                    // Trượt theo chiều dọc và làm mờ/hiện view
                    extraPayContainer.animate()
                            .translationYBy(translation)
                            .alpha(fullViewVisible ? 0.0f : 1.0f)
                            .setDuration(500L)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(new AnimationEndAction(fragment, extraPayContainer, fullViewVisible, 2));
                    // Reached only when ready was true; otherwise control leaves the switch with
                    // nothing changed.
                    break;
                }
            }
        }
    }
}
