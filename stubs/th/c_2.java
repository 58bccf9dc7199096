/*
 * java.util.function.Function under the name that the merged library piece app/callbacks/CompatUtils gives it (a value
 * factory).
 */
package th;

public interface c_2 extends java.util.function.Function {
}
