// Stand-in for the Google Mobile Ads SDK (not served here): a named setting with a default value.
package unnamed;

public class ConfigKey<T> {

    public final String name;
    public final T defaultValue;

    public ConfigKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
