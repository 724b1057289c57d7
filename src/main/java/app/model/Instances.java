/*
 * Holds process-wide Info, Model and ConfigManager instances, each created when the class loads.
 */
package app.model;

import cm.ConfigManager;

public abstract class Instances {

    /**
     * volatile makes a replaced instance visible to other threads at once.
     */
    public static volatile Info dataInstance = new Info();
    public static volatile Model sourceInstance = new Model();
    public static volatile ConfigManager serviceInstance = new ConfigManager();

}
