/*
 * Replacement for firebase-inappmessaging's display callbacks, as the merged library piece
 * app/stream/parser/StreamAdapter reads them (e9.t_2).
 */
package e9;

public interface t_2 {
}
