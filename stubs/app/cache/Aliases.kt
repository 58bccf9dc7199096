/*
 * media3's TransferListener under the name that the merged library piece app/dispatch3/MultiTypeHolder gives it (the
 * listener of the transfers of its encrypted data source, kind 3).
 */
package app.cache

typealias UpstreamSink = androidx.media3.datasource.TransferListener
