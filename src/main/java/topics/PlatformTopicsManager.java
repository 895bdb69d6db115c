/*
 * A TopicsProvider built on the platform TopicsManager. It turns a TopicsRequest into the platform
 * GetTopicsRequest by copying the SDK name and the flag that says whether to record an
 * observation.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformTopicsManager extends TopicsProvider {
    @Override
    public final GetTopicsRequest buildRequest(TopicsRequest topicsRequest) {
        // Throws at once if the request is null, before the builder is touched.
        Intrinsics.checkNotNullParameter(topicsRequest, "request");
        GetTopicsRequest request = new GetTopicsRequest.Builder().setAdsSdkName(topicsRequest.adsSdkName).setShouldRecordObservation(topicsRequest.shouldRecordObservation).build();
        // Throws if build returned null; the string is only the message text.
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026ion)\n            .build()");
        return request;
    }

    public PlatformTopicsManager(TopicsManager topicsManager) {
        super(topicsManager);
    }
}
