/*
 * Immutable request carrying a non-null ads SDK name and whether to record an observation. equals
 * and hashCode cover both fields.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        // A null name throws here, so equals and hashCode can rely on it being present.
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicsRequest)) {
            return false;
        }
        TopicsRequest other = (TopicsRequest) obj;
        return Intrinsics.areEqual(this.adsSdkName, other.adsSdkName) && this.shouldRecordObservation == other.shouldRecordObservation;
    }

    public final int hashCode() {
        int hash = this.adsSdkName.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return (hash * 31) + (this.shouldRecordObservation ? 1231 : 1237);
    }

    public final String toString() {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
