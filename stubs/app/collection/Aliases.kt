/*
 * androidx.collection's ArrayMap, SimpleArrayMap and LongSparseArray under the package name that the merged library
 * piece app/dispatch3/MultiTypeHolder gives them.
 */
package app.collection

typealias ArrayMap<K, V> = androidx.collection.ArrayMap<K, V>
typealias SimpleArrayMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
typealias LongSparseArray<E> = androidx.collection.LongSparseArray<E>
