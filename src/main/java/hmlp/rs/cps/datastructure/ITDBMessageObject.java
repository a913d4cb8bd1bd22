/*
 * Declares one no-argument callback, onTDBUpdated, for update notifications.
 */
package hmlp.rs.cps.datastructure;

public interface ITDBMessageObject {
	void onTDBUpdated();
}
