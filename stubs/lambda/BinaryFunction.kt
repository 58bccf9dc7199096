/*
 * Kotlin's two-argument function type under the name that the merged library piece app/wrapper/MultiTypeWrapper gives
 * it (the block of a flow {} builder: collector and continuation).
 */
package lambda

typealias BinaryFunction = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
