/*
 * Replacement for firebase-inappmessaging-display's dismiss listener, as the merged library piece
 * app/stream/parser/StreamAdapter implements it (i9.m_2): e dismisses.
 */
package i9;

public interface m_2 {
    void e();
}
