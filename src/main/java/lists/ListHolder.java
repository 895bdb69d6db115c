package lists;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty list with room for the given number of items (TopicGroup reads it as its initial
 * group list).
 */
public final class ListHolder {
    public final List list;

    public ListHolder(int capacity) {
        this.list = new ArrayList(capacity);
    }
}
