/*
 * Gson type token for HashMap<String, Object>, keeping its generic type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken extends TypeToken<HashMap<String, Object>>{
}
