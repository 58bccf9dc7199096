/*
 * Replacement for a library group type that the merged library piece com/bumptech/glide/d_2 joins (groups.Group): a
 * group holds other groups.
 */
package groups;

import java.util.ArrayList;
import java.util.List;

public class Group {
    public final List<Group> children = new ArrayList<>();

    public void add(Group group) {
        children.add(group);
    }
}
