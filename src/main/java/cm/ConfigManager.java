/*
 * An empty class with only a no-argument constructor and no state.
 */
package cm;

public class ConfigManager {
    public ConfigManager() {
    }
}
