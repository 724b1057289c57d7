/*
 * A Callback subtype that adds no members of its own.
 */
package hc;

import gb.Callback;

public abstract class SizeCallback extends Callback {
}
