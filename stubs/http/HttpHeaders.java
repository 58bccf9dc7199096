/*
 * Replacement for OkHttp's Headers, as the merged library piece com/bumptech/glide/d_2 reads them (http.HttpHeaders):
 * names and values, looked up without case.
 */
package http;

import java.util.ArrayList;
import java.util.List;

public final class HttpHeaders {
    public final List<String> namesAndValues = new ArrayList<>();

    public HttpHeaders add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }

    /** The last value of a header, or null. */
    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public List<String> values(String name) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                result.add(namesAndValues.get(i + 1));
            }
        }
        return result;
    }
}
