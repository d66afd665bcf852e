// Stand-in for Google Mobile Ads (not served here): a setting with a default value.
package unnamed;

public class ConfigKey<T> {

    public final T defaultValue;

    public ConfigKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
