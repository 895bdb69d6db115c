package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import builders.TopicsRequestBuilder
import callbacks.ResultCallback
import concurrent.TaskExecutor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import provider.ProviderBase

abstract class TopicsProvider(
    val topicsManager: TopicsManager
) : ProviderBase() {

    override suspend fun getTopics(request: TopicsRequest): TopicList {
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
        return TopicsRequestBuilder.newBuilder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    private fun requestTopics(
        request: GetTopicsRequest,
        cont: CancellableContinuation<GetTopicsResponse>
    ) {
        // A new TaskExecutor is built on every call.
        topicsManager.getTopics(
            request,
            TaskExecutor(8),
            ResultCallback(cont)
        )
    }

    private fun mapResponse(response: GetTopicsResponse): TopicList {
        // Keeps the response order. An empty topic list gives an empty TopicList.
        val mappedTopics = response.topics.map {
            Topic2(
                taxonomyVersion = it.taxonomyVersion,
                modelVersion = it.modelVersion,
                topicId = it.topicId
            )
        }

        return TopicList(mappedTopics)
    }
}
