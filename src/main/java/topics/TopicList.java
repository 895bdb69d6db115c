/*
 * Wraps a list of topics and compares two lists without regard to order. Equality needs equal
 * sizes and equal sets of elements, and hashCode hashes the same set.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {
    public final List topics;

    public TopicList(List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicList)) {
            return false;
        }
        List list = this.topics;
        // The size check runs first, so lists with the same distinct elements but different
        // lengths are unequal; [a, a, b] and [a, b, b] are still equal.
        if (list.size() != ((TopicList) obj).topics.size()) {
            return false;
        }
        return Intrinsics.areEqual(new HashSet(list), new HashSet(((TopicList) obj).topics));
    }

    public final int hashCode() {
        // Order-insensitive, as equals is.
        return Objects.hash(new HashSet(this.topics));
    }

    public final String toString() {
        return "Topics=" + this.topics;
    }
}
