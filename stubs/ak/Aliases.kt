/*
 * Kotlin's function types under the names that the merged library pieces (app/coroutine2, app/iam) give them.
 */
package ak

typealias p_2 = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
