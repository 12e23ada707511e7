/*
 * Serializes objects to JSON through one shared Gson instance, which is thread-safe.
 */
package ec.mrjtools.utils;

import com.google.gson.Gson;

public class JsonParser {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
