package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Forwards both an earned ad reward and a Task's success result to a single callback.
 */
public final class RewardCallbackAdapter implements OnUserEarnedRewardListener, OnSuccessListener {
    public final int kind;
    public final Function1 callback;
    public RewardCallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /** Fires once the user has earned the reward of a rewarded ad. */
    @Override
    public void onUserEarnedReward( RewardItem rewardItem) {
        // The earned RewardItem itself is the callback argument.
        callback.invoke(rewardItem);
    }

    /** Fires when a Task completes successfully (result delivered here). */
    @Override
    
    public void onSuccess(Object result) {
        Function1 callback = this.callback;
        // Both branches invoke the callback the same way, so kind does not change the result.
        switch (kind) {
            case 1:
                callback.invoke(result);
                break;
            default:
                callback.invoke(result);
        }
    }
}
