/*
 * media3's ParsableBitArray under the package name that the merged library piece app/dispatch3/MultiTypeHolder gives
 * it.
 */
package app.media.bits

typealias ParsableBitArray = androidx.media3.common.util.ParsableBitArray
