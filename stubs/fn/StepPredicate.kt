/*
 * Replacement for the suspending predicate of kotlinx.coroutines' takeWhile, which the merged library piece
 * app/media/core/MultiRoleWrapper names fn.StepPredicate.
 */
package fn

fun interface StepPredicate {
    suspend fun test(value: Any?): Boolean
}
