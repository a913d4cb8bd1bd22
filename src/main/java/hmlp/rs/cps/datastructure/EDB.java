package hmlp.rs.cps.datastructure;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the unit tree. This() creates the shared instance on its first call, and the other
 * methods reach it through there.
 */
public class EDB extends EDBUnit implements Serializable {
	private static final long serialVersionUID = -1671226296774201955L;
	public static volatile int nTime = 0;

	public static EDB edb = null;

	static ArrayList<IMessageObject> messageObject;

	public static synchronized EDB This() {
		if (edb == null) {
			edb = new EDB();
		}

		return edb;
	}

	public static synchronized int getTime() {
		return nTime;
	}

	public synchronized void resetTime() {
		nTime = 0;
	}

	public synchronized void addMessageObject(IMessageObject o) {
		messageObject.add(o);
	}

	boolean printSet = false;

	public synchronized void printSet(boolean b) {
		printSet = b;
	}

	public synchronized boolean isPrint() {
		return printSet;
	}

	/**
	 * messageObject is static, so building any EDB replaces the list and drops every listener
	 * registered before.
	 */
	public EDB() {
		messageObject = new ArrayList<IMessageObject>();
	}

	
	/**
	 * Static fields such as nTime and the listener list are not part of the serialized form, so
	 * they do not travel with the file. Returns false when the file could not be written.
	 */
	public synchronized boolean save(String filename) {

		ObjectOutputStream out = null;
		try (FileOutputStream fos = new FileOutputStream(filename)) {
			out = new ObjectOutputStream(fos);
			out.writeObject(this);
			out.close();
			return true;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns false when the file could not be read; the shared instance then stays as it was.
	 */
	public synchronized boolean load(String filename) {

		ObjectInputStream in = null;
		try (FileInputStream fis = new FileInputStream(filename)) {
			in = new ObjectInputStream(fis);
			// The loaded tree replaces the shared instance, not this object. Callers must go
			// through This() afterwards to see it.
			edb = (EDB) in.readObject();
			in.close();
			return true;
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * The counter advances before listeners run, so onUpdated already sees the new value through
	 * getTime().
	 */
	public synchronized void update() {

		nTime++;

		for (int i = 0; i < messageObject.size(); i++) {
			IMessageObject r = messageObject.get(i);
			r.onUpdated();
		}
	}

	@Override
	public synchronized void print(String str) {
		// Looks the name up in the shared instance rather than in this. An unknown name prints
		// nothing.
		EDBUnit printRoot = This().get(str);
		if (printRoot != null) {
			printRoot.print("");
		}
	}

	@Override
	public synchronized String printOnAString(String str) {
		EDBUnit printRoot = This().get(str);
		return printRoot == null ? "" : printRoot.printOnAString("");
	}

	public static void main(String[] args) {

		This().create("ship");
		System.exit(0);
	}
}
