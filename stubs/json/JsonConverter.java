/*
 * Gson as the merged library piece app/wrapper/MultiTypeWrapper calls it under the name
 * json.JsonConverter(builder).toJson(value), handing on to Gson.
 */
package json;

import com.google.gson.Gson;

public final class JsonConverter {
    private final Gson gson;

    public JsonConverter(JsonBuilder builder) {
        this.gson = builder.gsonBuilder.create();
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
