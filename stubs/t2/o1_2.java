/*
 * Replacement for media3's TrackGroupArray, as the merged library piece app/stream/parser/StreamAdapter builds it
 * (t2.o1_2): a the count, a(i) a group.
 */
package t2;

public final class o1_2 {
    public final int a;
    private final u1.e1_2[] groups;

    public o1_2(u1.e1_2[] groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public u1.e1_2 a(int index) {
        return groups[index];
    }
}
