/*
 * Replacement for firebase-inappmessaging's dismiss type, as the merged library piece app/stream/parser/StreamAdapter
 * names it (e9.r_2).
 */
package e9;

public enum r_2 {
    AUTO
}
