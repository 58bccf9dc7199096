/*
 * java.util.function.Function under the name that the merged library pieces app/callbacks/CompatUtils and
 * app/util/AppUtils give it (a mapper).
 */
package cg;

public interface d_2 extends java.util.function.Function {
}
