/*
 * EDB.update calls this on each registered listener after incrementing its time counter.
 */
package hmlp.rs.cps.datastructure;

public interface IMessageObject {
	void onUpdated();
}
