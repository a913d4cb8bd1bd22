/*
 * Declares a lookup that returns an Object for an index plus optional arguments.
 */
package hmlp.rs.jt.util;

public interface InterationHelper {
	public Object getValue(int index, Object...args);
}
