/*
 * Reporting hooks that do nothing by default; subclasses override only the ones they need.
 */
package gb;

public abstract class Callback {
    public void done() {
    }

    public void error(String msg) {
    }

    public void message(String msg) {
    }
}
