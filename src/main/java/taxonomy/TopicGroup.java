/*
 * Pairs a name with a list of items. The static initializer builds an unmodifiable view of a
 * ListHolder's list but keeps no reference to it.
 */
package taxonomy;

import java.util.Collections;
import java.util.List;

import lists.ListHolder;

public final class TopicGroup {
    public static final int DEFAULT_VERSION = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList((List) new ListHolder(22).list);
    }

    public TopicGroup(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
