/*
 * Replacement for firebase-inappmessaging's display callbacks implementation, as the merged library piece
 * app/stream/parser/StreamAdapter tells it of a dismissal (da.c_2.g(type)).
 */
package da;

public class c_2 implements e9.t_2 {
    public e9.r_2 lastDismiss;

    public void g(e9.r_2 dismissType) {
        lastDismiss = dismissType;
    }
}
