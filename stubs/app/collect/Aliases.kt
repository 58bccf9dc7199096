/*
 * Guava's Iterables under the package name that the merged library piece app/dispatch3/MultiTypeHolder gives it.
 */
package app.collect

typealias Iterables = com.google.common.collect.Iterables
