/*
 * Immutable value naming a topic code within a taxonomy version and a model version. Two topics
 * are equal only when all three fields match.
 */
package topics;

public final class Topic {
    public final long modelVersion;
    public final int topicCode;
    public final long taxonomyVersion;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Topic) && this.taxonomyVersion == ((Topic) obj).taxonomyVersion && this.modelVersion == ((Topic) obj).modelVersion && this.topicCode == ((Topic) obj).topicCode;
    }

    public final int hashCode() {
        long taxonomy = this.taxonomyVersion;
        // Each long is folded as Long.hashCode does, by XOR of its high and low halves, and the
        // parts are combined with factor 31. For example, taxonomy 1, model 2 and code 3 give (31
        // + 2) * 31 + 3 = 1026.
        int hash = ((int) (taxonomy ^ (taxonomy >>> 32))) * 31;
        long model = this.modelVersion;
        return (((int) (model ^ (model >>> 32))) + hash) * 31 + this.topicCode;
    }

    public final String toString() {
        return "Topic { " +
                new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion)
                .append(", TopicCode=").append(this.topicCode).append(" }").toString();
    }
}
