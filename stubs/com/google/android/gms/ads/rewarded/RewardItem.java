// Stand-in for Google Mobile Ads' RewardItem: the reward of a rewarded ad; used here only as a type.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
