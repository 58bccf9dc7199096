/*
 * Replacement for a Guava list of media items as the merged library piece app/dispatch2/TaskRunner reads it
 * (collect.EventList).
 */
package collect;

import java.util.ArrayList;

public class EventList extends ArrayList<Object> {
}
