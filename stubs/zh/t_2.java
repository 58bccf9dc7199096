/*
 * java.util.function.Function under the name that the merged library piece app/callbacks/CompatUtils gives it (a value
 * mapper).
 */
package zh;

public interface t_2 extends java.util.function.Function {
}
