/*
 * media3's ParsableByteArray and Consumer under the package name that the merged library piece
 * app/dispatch3/MultiTypeHolder gives them.
 */
package app.media.common

typealias ParsableByteArray = androidx.media3.common.util.ParsableByteArray
typealias Consumer<T> = androidx.media3.common.util.Consumer<T>
