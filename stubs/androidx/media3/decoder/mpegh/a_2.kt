/*
 * Replacement for lambdas that the app's shrinker merged and placed in media3's mpegh package (a_2(target, kind)):
 * kind 5, for the merged piece app/stream/parser/StreamAdapter, puts each id/name pair as a CategoryItem into the map
 * under its id; kind 13, for app/dispatch/DispatchRunnable, consumes the messages queued on a MultiTypeHolder actor
 * (kind 26), each by its message handler.
 */
package androidx.media3.decoder.mpegh

import app.actor.MessageHandler
import app.dispatch3.MultiTypeHolder
import com.lantabex.utils.helper.StringPair
import com.lantabex.utils.helper.StringPairCallback
import kotlinx.coroutines.channels.Channel
import model.CategoryItem

class a_2(private val target: Any?, private val kind: Int) : StringPairCallback, Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: StringPair) {
        (target as MutableMap<String, Any?>)[it.first] = CategoryItem(it.first, it.second)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val holder = target as MultiTypeHolder
        val queue = holder.tertiary as Channel<Any?>
        while (true) {
            val message = queue.tryReceive().getOrNull() ?: break
            (holder.secondary as MessageHandler).consume(message)
        }
    }
}
