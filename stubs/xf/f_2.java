/*
 * java.util.function.IntFunction under the name that the merged library pieces app/callbacks/CompatUtils and
 * app/util/AppUtils give it (an array factory).
 */
package xf;

public interface f_2 extends java.util.function.IntFunction {
}
