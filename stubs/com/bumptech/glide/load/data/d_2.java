/*
 * Replacement for Glide's DataFetcher, as the merged library piece app/stream/parser/StreamAdapter returns it (d_2):
 * opens the data it fetches.
 */
package com.bumptech.glide.load.data;

import java.io.IOException;
import java.io.InputStream;

public interface d_2 {
    InputStream open() throws IOException;
}
