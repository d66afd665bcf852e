// Stand-in for Google Mobile Ads (not served here): the current settings; each flag has its default value.
package unnamed;

public class GlobalSettings {

    public static GlobalSettings current = new GlobalSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T get(ConfigKey<T> key) {
            return key.defaultValue;
        }
    }
}
