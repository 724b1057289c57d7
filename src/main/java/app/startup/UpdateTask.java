/*
 * Holds a single public result field and has no behaviour of its own.
 */
package app.startup;

public class UpdateTask {
    public Object result;
}
