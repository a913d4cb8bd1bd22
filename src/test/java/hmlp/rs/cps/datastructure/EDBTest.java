/*
 * Checks that an EDB tree written with save and read back with load keeps its data, its state
 * chain and its matrix. It also checks that both calls return false for a path they cannot use.
 */
package hmlp.rs.cps.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import hmlp.rs.cps.Jama.Matrix;

import java.io.File;

import org.junit.Test;

public class EDBTest {

	@Test
	public void saveThenLoadGivesTheSameTreeThroughThis() throws Exception {
		// With the static edb set to null, the next This() returns a different EDB, as
		// assertNotSame later confirms.
		EDB.edb = null;
		EDBUnit a = EDB.This().create("ROOT").create("NODES").create("A");
		a.create("INFO").create("TYPE", "Discrete");
		a.create("STATES").createNext("a1");
		a.get("STATES").createNext("a2");
		a.create("BEL").create("MU", new Matrix(1, 2, 3.5));

		File f = File.createTempFile("edb", ".ser");
		f.deleteOnExit();
		EDB saved = EDB.This();
		saved.save(f.getPath());
		EDB.edb = null;
		// load fills the new instance from the file just written.
		EDB.This().load(f.getPath());

		assertNotSame(saved, EDB.This());
		assertEquals("Discrete", EDB.This().get("ROOT.NODES.A.INFO.TYPE").getData());
		assertEquals("a2", EDB.This().get("ROOT.NODES.A.STATES").getNext("a2").getName());
		assertEquals(2, EDB.This().get("ROOT.NODES.A.STATES").getNextSize());
		// Matrix(1, 2, 3.5) fills every entry, so getMatrixData(1), the second entry, reads 3.5.
		assertEquals(3.5, EDB.This().get("ROOT.NODES.A.BEL.MU").getMatrixData(1), 0);
	}

	@Test
	public void saveAndLoadReportAFileTheyCannotUse() {
		// The folder does not exist, so save and load both return false.
		String missing = new File("no-such-folder", "edb.ser").getPath();
		assertFalse(EDB.This().save(missing));
		assertFalse(EDB.This().load(missing));
	}
}
