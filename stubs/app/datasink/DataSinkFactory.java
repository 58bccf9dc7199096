/*
 * media3's DataSource.Factory under the name that the merged library piece app/dispatch3/MultiTypeHolder gives it:
 * createDataSink makes the data source, which createDataSource hands to the player.
 */
package app.datasink;

public interface DataSinkFactory extends androidx.media3.datasource.DataSource.Factory {
    DataSink createDataSink();

    @Override
    default androidx.media3.datasource.DataSource createDataSource() {
        return createDataSink();
    }
}
