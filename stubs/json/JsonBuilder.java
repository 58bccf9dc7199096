/*
 * Gson's GsonBuilder as the merged library piece app/wrapper/MultiTypeWrapper calls it under the name json.JsonBuilder
 * (configure() readies it), handing on to Gson.
 */
package json;

import com.google.gson.GsonBuilder;

public final class JsonBuilder {
    public final GsonBuilder gsonBuilder = new GsonBuilder();

    /** The settings of the app's Gson: none beyond the defaults. */
    public JsonBuilder configure() {
        return this;
    }
}
