package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.async.DirectExecutor
import app.support.AppHelpers
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(
    val topicsManager: TopicsManager
) {

    open suspend fun getTopics(request: TopicsRequest): TopicList {
        return loadTopics(request)
    }

    private suspend fun loadTopics(request: TopicsRequest): TopicList {
        val topicsRequest = buildRequest(request)

        // Suspends until cont is resumed through the ResultCallback built in requestTopics.
        val result = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            requestTopics(topicsRequest, cont)
        }

        return mapResponse(result)
    }

    /**
     * Subclasses can override this to shape the request. Only adsSdkName is taken from the
     * incoming request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    private fun requestTopics(
        request: GetTopicsRequest,
        cont: CancellableContinuation<GetTopicsResponse>
    ) {
        // The result is delivered on the thread that completes the request.
        topicsManager.getTopics(
            request,
            DirectExecutor.instance,
            cont.asOutcomeReceiver()
        )
    }

    private fun mapResponse(response: GetTopicsResponse): TopicList {
        // Keeps the response order. An empty topic list gives an empty TopicList.
        val mappedTopics = response.topics.map {
            Topic(
                it.taxonomyVersion,
                it.modelVersion,
                it.topicId
            )
        }

        return TopicList(mappedTopics)
    }

    companion object {
        // Static entry of loadTopics for GetTopicsContinuation: a request starts a load with the
        // continuation as its completion; the continuation re-enters with a null request once
        // the load finished, and its resumed result is then the outcome.
        @JvmStatic
        fun loadTopics(owner: TopicsProvider, request: TopicsRequest?, continuation: GetTopicsContinuation): Any? {
            if (request == null) {
                AppHelpers.throwOnFailure(continuation.result)
                return continuation.result
            }
            return suspend { owner.loadTopics(request) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
