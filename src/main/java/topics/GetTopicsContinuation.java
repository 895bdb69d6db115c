/*
 * Holds the state of a suspended TopicsProvider.loadTopics call. invokeSuspend stores the resumed
 * result, sets the sign bit of label to mark a resumption, and calls loadTopics again with this
 * continuation.
 */
package topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTopicsContinuation extends ContinuationImpl {
    public TopicsProvider manager;
    public Object result;
    public int label;
    public final TopicsProvider owner;

    public GetTopicsContinuation(TopicsProvider topicsProvider, Continuation continuation) {
        super(continuation);
        this.owner = topicsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TopicsProvider.loadTopics(this.owner, null, this);
    }
}
