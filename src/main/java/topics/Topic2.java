package topics;

public final class Topic2 {
    public final long modelVersion;
    public final int topicCode;
    public final long taxonomyVersion;

    /**
     * Argument order is taxonomy version, model version, topic code. This differs from the field
     * declaration order.
     */
    public Topic2(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Topic2) && this.taxonomyVersion == ((Topic2) obj).taxonomyVersion && this.modelVersion == ((Topic2) obj).modelVersion && this.topicCode == ((Topic2) obj).topicCode;
    }

    public final int hashCode() {
        long j = this.taxonomyVersion;
        // Each long is folded by XOR of its high and low halves, as Long.hashCode does, then
        // combined with 31.
        int i = ((int) (j ^ (j >>> 32))) * 31;
        long j2 = this.modelVersion;
        return (((int) (j2 ^ (j2 >>> 32))) + i) * 31 + this.topicCode;
    }

    public final String toString() {
        return "Topic { " +
                new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion)
                .append(", TopicCode=").append(this.topicCode).append(" }").toString();
    }
}
