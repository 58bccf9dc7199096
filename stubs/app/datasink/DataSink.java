/*
 * media3's DataSource under the name that the merged library piece app/dispatch3/MultiTypeHolder gives it (kind 3
 * makes the encrypted-file data source as a DataSink).
 */
package app.datasink;

public interface DataSink extends androidx.media3.datasource.DataSource {
}
