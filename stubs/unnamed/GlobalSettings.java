// Stand-in for the Google Mobile Ads SDK (not served here): the current settings and their flag values.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GlobalSettings {

    public static GlobalSettings current = new GlobalSettings();

    public final Flags flags = new Flags();

    public static class Flags {

        public final Map<String, Object> values = new HashMap<String, Object>();

        public <T> void put(ConfigKey<T> key, T value) {
            values.put(key.name, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(ConfigKey<T> key) {
            if (values.containsKey(key.name)) {
                return (T) values.get(key.name);
            }
            return key.defaultValue;
        }
    }
}
