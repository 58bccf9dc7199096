/*
 * The members of media3's ParsableByteArray in the form the merged library piece app/dispatch3/MultiTypeHolder calls
 * them (an older media3's): reset(limit, data), resetLimit(limit), readBytes(position, length, target) and limit as a
 * property, each handed on to the real member.
 */
package app.dispatch3

import androidx.media3.common.util.ParsableByteArray

fun ParsableByteArray.reset(limit: Int, data: ByteArray) = reset(data, limit)

fun ParsableByteArray.resetLimit(limit: Int) = reset(limit)

fun ParsableByteArray.readBytes(offset: Int, length: Int, target: ByteArray) = readBytes(target, offset, length)

val ParsableByteArray.limit: Int
    get() = limit()
