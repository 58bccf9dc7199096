package app.coroutine2

import ak.p_2
import app.channel.l_2
import rj.c_2
import tj.g_2

/**
 * Continuation that calls [block] with [receiver] on its first resumption and
 * returns the resumed value on the second; any further resumption fails.
 */
class ContinuationLambda(
    val block: p_2,
    completion: c_2,
    val receiver: c_2
) : g_2(completion) {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Label 0 runs block and sets label 1. Label 1 returns the resumed value and sets label 2.
        // Any later resumption throws.
        val state = label
        if (state != 0) {
            if (state == 1) {
                label = 2
                l_2.K(result)
                return result
            }
            error("This coroutine had already completed")
        }
        label = 1
        l_2.K(result)
        return block.invoke(receiver, this)
    }
}
