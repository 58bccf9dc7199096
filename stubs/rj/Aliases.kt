/*
 * kotlin.coroutines.CoroutineContext under the name that the merged library piece app/coroutine2 gives it.
 */
package rj

typealias g_2 = kotlin.coroutines.CoroutineContext
