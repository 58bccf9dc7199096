/*
 * Replacement for the library value that the t9.a_2 callback of the merged library piece
 * app/callbacks/MultiRegistryHandler is told of; nothing calls a member of it.
 */
package t9;

public class b_2 {
}
