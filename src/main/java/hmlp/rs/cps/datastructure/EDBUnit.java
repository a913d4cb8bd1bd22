/*
 * Builds a tree of named nodes. Each node's map holds relation nodes keyed by relation name
 * ("ISA", "DATA", "DATA2", "NEXT"), and each relation node's map holds the related nodes keyed by
 * their own names. ISA entries form the child hierarchy, and dotted paths such as "a.b" are
 * resolved level by level through them. DATA and DATA2 each hold one child whose name is the
 * stored value. NEXT links nodes into a chain that is followed through the first entry of each
 * NEXT relation. A node may also carry a one-row Matrix, whose columns are matched against
 * positions in the NEXT chain when values are extracted by name pattern.
 */
package hmlp.rs.cps.datastructure;

import hmlp.rs.cps.Jama.Matrix;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class EDBUnit implements Serializable {
	private static final long serialVersionUID = 5031957411546925783L;


	/**
	 * Relation key for child nodes; most lookups, copies and traversals go through it.
	 */
	static String ISA = "ISA";

	/**
	 * For a node made by createRel this is the relation node, not the owning node, so reaching the
	 * owner takes two steps (see getAncestor).
	 */
	EDBUnit parent;

	String strName;

	public EDBUnit() {
		map = new SortableValueMap<String, EDBUnit>();
	}

	public EDBUnit(String str) {
		map = new SortableValueMap<String, EDBUnit>();
		strName = str;
	}

	/**
	 * Deep-copies source's subtree, but the copy shares source's parent reference.
	 */
	public EDBUnit(EDBUnit source) {
		map = new SortableValueMap<String, EDBUnit>();
		copy(source);
	}

	/**
	 * Adds an ISA child named like source, replacing any child of that name, then copies source's
	 * relations and matrix into it while keeping the new node's own name and parent.
	 */
	public void add(EDBUnit source) {

		EDBUnit n = create(source.getName());

		n.copy2(source);
	}

	/**
	 * Recursive deep copy. Each copied child takes the parent of its source child, so the copy's
	 * parent links point into the source tree. When source has no matrix, this node's existing
	 * matrix is left as it is.
	 */
	public void copy(EDBUnit source) {

		strName = source.strName;
		parent = source.parent;

		map.clear();

		if (source.matrix != null) {
			matrix = source.matrix.copy();
		}

		for (String str : source.map.keySet()) {
			EDBUnit s = source.map.get(str);
			EDBUnit n = new EDBUnit();
			n.copy(s);
			map.put(str, n);
		}
	}

	/**
	 * Same as copy, except that this node's name and parent are left unchanged.
	 */
	public void copy2(EDBUnit source) {

		map.clear();

		if (source.matrix != null) {
			matrix = source.matrix.copy();
		}

		for (String str : source.map.keySet()) {
			EDBUnit s = source.map.get(str);
			EDBUnit n = new EDBUnit();
			n.copy(s);
			map.put(str, n);
		}
	}

	/**
	 * Counts ISA children; throws NullPointerException when no ISA relation exists yet.
	 */
	public int getSize() {
		return getRel(ISA).map.size();
	}

	public void setParent(EDBUnit t) {
		parent = t;
	}

	public EDBUnit getParent() {
		return parent;
	}

	/**
	 * For an ISA child this returns the owning node; it throws when parent is null.
	 */
	public EDBUnit getAncestor() {
		return parent.parent;
	}

	public void setName(String str) {
		strName = str;
	}

	public String getName() {
		return strName;
	}

	/**
	 * Throws NumberFormatException when the name is not numeric.
	 */
	public Double getNameByDouble() {
		return Double.valueOf(strName);
	}

	/**
	 * Depth-first search through ISA children for a node whose name and DATA value both match,
	 * ignoring case; the first match in key order wins. Because getData reports the string "null"
	 * when no value is set, find(n, "null") matches a node named n that has no data.
	 */
	public EDBUnit find(String node, String data) {

		if (strName.equalsIgnoreCase(node)) {
			if (this.getData().equalsIgnoreCase(data)) {
				return this;
			}
		}

		EDBUnit lastIsa = getRel(ISA);

		if (lastIsa != null) {

			if (lastIsa.map.size() == 0) {
				return null;
			}

			for (String str : lastIsa.map.keySet()) {
				EDBUnit o = lastIsa.map.get(str);
				EDBUnit r = o.find(node, data);
				if (r != null) {
					return r;
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Indexes the ISA children in map key order, copying the key array on every call; a negative i
	 * throws.
	 */
	public EDBUnit get(int i) {

		EDBUnit Isa = map.get(ISA);

		if (Isa == null) {
			return null;
		}

		if (i >= Isa.map.size()) {
			return null;
		}

		String[] key = Isa.getCopyiedKey();
		return Isa.map.get(key[i]);
	}

	public EDBUnit get() {
		return get(ISA, null);
	}

	public EDBUnit get(String name) {
		return get(ISA, name);
	}

	/**
	 * A null name returns the first entry of the relation; otherwise name is treated as a dotted
	 * path.
	 */
	public EDBUnit get(String rel, String name) {

		EDBUnit r = map.get(rel);

		if (r == null) {
			return null;
		}

		if (name == null) {
			return r.getOne();
		} else {

			return get(r, name);

		}
	}

	/**
	 * The first path segment is looked up in r, and each later segment under the ISA relation of
	 * the node found. Example: "a.b.c" finds a in r, then b under a's ISA, then c under b's ISA.
	 * Any missing segment yields null.
	 */
	public EDBUnit get(EDBUnit r, String name) {

		// An empty name returns this node itself, not a child.
		if (name.length() <= 0) {
			return this;
		}

		int i = name.indexOf(".");

		if (i == -1) {
			return r.map.get(name);
		}

		String curStr = name.substring(0, i);
		String subStr = name.substring(i + 1);

		EDBUnit t = get(r, curStr);
		if (t == null) {
			return null;
		}

		return t.get(ISA, subStr);
	}

	public EDBUnit getCopied(String name, String newName) {
		EDBUnit n = getCopied(name);
		n.setName(newName);
		return n;
	}

	/**
	 * Throws when name is not found, because the copy constructor dereferences the null result.
	 */
	public EDBUnit getCopied(String name) {

		EDBUnit t = get(ISA, name);

		return new EDBUnit(t);
	}

	/**
	 * Returns the first entry of the named child's first relation, in map order; for a child whose
	 * only relation is ISA holding y, that is y.
	 */
	public EDBUnit getSub(String name) {

		EDBUnit t = get(ISA, name);
		if (t == null) {
			return null;
		}
		if (t.getOne() == null) {
			return null;
		}

		return t.getOne().getOne();

	}

	/**
	 * Keys are relation names on ordinary nodes and member names on relation nodes.
	 */
	public SortableValueMap<String, EDBUnit> map;

	public EDBUnit getRel(String rel) {
		return map.get(rel);
	}

	public SortableValueMap<String, EDBUnit> getMap() {
		return map;
	}

	public String[] getCopyiedKey() {
		return map.keySet().toArray(new String[0]);
	}

	/**
	 * Get-or-create. On first use the relation node is stored under rel, with this node as parent
	 * and rel as name, so later calls return that same node.
	 */
	public EDBUnit getEDBUnit(String rel) {

		EDBUnit r = map.get(rel);
		if (r == null) {
			r = new EDBUnit();
			r.setParent(this);
			r.strName = rel;
			map.put(rel, r);
		}
		return r;
	}

	/**
	 * Throws when p cannot be resolved.
	 */
	public EDBUnit getEDBUnit(String p, String rel) {

		EDBUnit parent = get(p);
		return parent.getEDBUnit(rel);
	}

	/**
	 * An existing ISA child with the same name is replaced, and its subtree is lost.
	 */
	public EDBUnit create(String n) {
		return createRel(ISA, n);
	}

	/**
	 * Names the new child after the current ISA child count: with 3 children the new one is "3".
	 * An existing child already named "3" would be replaced.
	 */
	public EDBUnit createDummy(String data) {

		EDBUnit r = getEDBUnit(ISA);
		Integer n = r.map.size();
		EDBUnit ret = createRel(ISA, n.toString());
		ret.setData(data);
		return ret;
	}

	public EDBUnit createRel(String rel, String n) {

		EDBUnit r = getEDBUnit(rel);
		EDBUnit o = new EDBUnit();
		o.setParent(r);
		o.setName(n);
		r.map.put(n, o);

		return o;
	}

	public EDBUnit create(String n, String d) {
		EDBUnit e = create(n);
		e.setData(d);
		return e;
	}

	public EDBUnit create(String n, Matrix s) {
		EDBUnit e = create(n);
		e.setMatrix(s);
		return e;
	}

	/**
	 * Returns a new detached node named "0" with DATA n. Its ISA relation holds, under key "0", a
	 * deep copy of this node whose parent is set to that relation node. Both keys come from the
	 * size of a fresh, empty map.
	 */
	public EDBUnit createParent(String n) {

		EDBUnit o = new EDBUnit();
		Integer i = o.map.size();
		o.setName(i.toString());

		o.setData(n);

		EDBUnit r = o.getEDBUnit(ISA);
		i = r.map.size();

		EDBUnit c = new EDBUnit(this);
		r.map.put(i.toString(), c);
		c.setParent(r);

		return o;
	}

	/**
	 * True when any relation exists, DATA and NEXT included, not only ISA.
	 */
	public boolean hasChildren() {
		if (map == null) {
			return false;
		}
		return (!map.isEmpty());
	}

	public void removeAllChildren() {
		map.clear();
	}

	/**
	 * Clears all relations as well as the matrix.
	 */
	public void removeAll() {
		removeAllChildren();

		if (matrix != null) {
			matrix = null;
		}
	}

	/**
	 * Empties the NEXT relation (key matched ignoring case) but keeps the relation node itself.
	 */
	public void removeAllNEXTChildren() {

		for (String u : map.keySet()) {

			if (u.equalsIgnoreCase("NEXT")) {
				EDBUnit e = map.get(u);
				e.removeAllChildren();
			}
		}
	}

	/**
	 * Strips the relations of each ISA child; the children themselves stay.
	 */
	public void removeAllSecondChildren() {

		EDBUnit t = getRel(ISA);

		if (t != null) {
			for (String str : t.map.keySet()) {
				EDBUnit child = t.map.get(str);
				child.removeAllChildren();
			}
		} else {
			return;
		}

	}

	public void remove(String d) {
		map.remove(d);
	}

	/**
	 * First entry in the map's iteration order, or null when the map is empty.
	 */
	public EDBUnit getOne() {

		for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {

			String u = (String) iterator.next();
			return map.get(u);
		}

		return null;
	}

	/**
	 * Compares DATA ignoring case, then each ISA child with the same-named child of s; children
	 * present only in s are not checked. Throws NullPointerException when this node has ISA
	 * children but s lacks the ISA relation or a matching child.
	 */
	public boolean isSameData(EDBUnit s) {

		if (!(this.getData().equalsIgnoreCase(s.getData()))) {
			return false;
		}

		EDBUnit t1 = getRel(ISA);
		EDBUnit t2 = s.getRel(ISA);

		if (t1 != null) {

			boolean b = true;

			for (String str : t1.map.keySet()) {
				EDBUnit c1 = t1.map.get(str);
				EDBUnit c2 = t2.map.get(str);
				b = c1.isSameData(c2);

				if (!b) {
					return false;
				}
			}

			return true;
		}

		return true;
	}

	/**
	 * One-row value vector; each addMatrixData call appends a column.
	 */
	public Matrix matrix = null;

	public Matrix getMatrix() {
		return matrix;
	}

	/**
	 * Walks the NEXT chain from the first successor, which takes column 0 of this node's matrix.
	 * Each node whose name contains str adds its column to the result, e.g. chain "x[1]y[2]",
	 * "x[2]y[2]", "x[1]y[3]" with "x[1]" picks columns 0 and 2. Returns null when there is no
	 * successor or nothing matches.
	 */
	public Matrix getMatrix(String str) {
		if (getNext() == null) {
			return null;
		}
		return getNext().getMatrixIteration(null, getMatrix(), 0, str);
	}

	public Matrix getMatrix(Map<String, String> nameMap) {
		if (getNext() == null) {
			return null;
		}
		return getNext().getMatrixIteration(null, getMatrix(), 0, nameMap);
	}

	/**
	 * A node matches only if its name contains every key[value] token and the tokens' combined
	 * length equals the name's length. For {x:1, y:2}, "y[2]x[1]" matches, but "x[1]y[2]z[3]" does
	 * not.
	 */
	public Matrix getMatrixIteration(Matrix ret, Matrix src, int i, Map<String, String> nameMap) {

		boolean r = true;
		String str = "";
		for (Map.Entry<String, String> en : nameMap.entrySet()) {

			String strTemp = "";
			strTemp += en.getKey();
			strTemp += "[";
			strTemp += en.getValue();
			strTemp += "]";

			if (!getName().contains(strTemp)) {
				r = false;
				break;
			}
			str += strTemp;
		}

		if (str.length() != getName().length()) { // 붙어야 만족
			r = false;
		}

		if (r) {
			// The first match creates the result; each later match is appended after the last
			// column.
			if (ret == null) {
				ret = new Matrix(1);
				ret.set(0, 0, src.get(0, i));
			} else {
				Matrix t = new Matrix(1, 1, src.get(0, i));
				ret.addToColumn(ret.getColumnDimension(), t);
			}
		}

		if (getNext() == null) {
			return ret;
		}
		// The column index follows the position in the chain, whether or not this node matched.
		i = i + 1;

		return getNext().getMatrixIteration(ret, src, i, nameMap);
	}

	/**
	 * Builds a token such as "x[1]" from ("x", "1").
	 */
	public Matrix getMatrix(String str1, String str2) {
		String str = str1 + "[" + str2 + "]";
		return getMatrix(str);
	}

	public Matrix getMatrixIteration(Matrix ret, Matrix src, int i, String str) {

		// A substring test, so "x[1]" also matches "x[1]y[2]".
		if (getName().indexOf(str) >= 0) {

			if (ret == null) {
				ret = new Matrix(1);
				ret.set(0, 0, src.get(0, i));
			} else {
				Matrix t = new Matrix(1, 1, src.get(0, i));
				ret.addToColumn(ret.getColumnDimension(), t);
			}
		}

		if (getNext() == null) {
			return ret;
		}
		i = i + 1;

		return getNext().getMatrixIteration(ret, src, i, str);
	}

	/**
	 * Stores a copy, so later changes to m do not reach this node.
	 */
	public void setMatrix(Matrix m) {
		matrix = m.copy();
	}

	/**
	 * removeAll also drops every relation, not only the matrix.
	 */
	public void addNewMatrixData(double d) {
		removeAll();
		addMatrixData(d);
	}

	public void addMatrixData(double d) {

		if (matrix == null) {
			matrix = new Matrix(1);
			matrix.set(0, 0, d);
		} else {

			Matrix sourceMatrix = new Matrix(1);
			sourceMatrix.set(0, 0, d);
			matrix.addToColumn(matrix.getColumnDimension(), sourceMatrix);
		}
	}

	public void setMatrixData(double d) {
		setMatrixData(0, d);
	}

	public void setMatrixData(int i, double d) {

		Matrix sourceMatrix = new Matrix(1);
		sourceMatrix.set(0, 0, d);

		if (matrix == null) {
			matrix = new Matrix(1, 1);
		}

		matrix.addToColumn(i, sourceMatrix);
	}

	/**
	 * Throws NullPointerException when no matrix has been set.
	 */
	public double getMatrixData() {

		return matrix.get(0, 0);
	}

	public double getMatrixData(int col) {

		return matrix.get(0, col);
	}

	/**
	 * The value is stored as the name of the only child of the DATA relation.
	 */
	static String DATA = "DATA";

	/**
	 * Resolves p as an ISA path and replaces that node's value; returns null when p is not found.
	 */
	public EDBUnit setData(String p, String n) {

		EDBUnit t = get(p);
		if (t == null) {
			return null;
		}
		t.map.remove(DATA);

		return t.createRel(DATA, n);
	}

	public EDBUnit setData(String n) {

		// Removing the old relation first keeps exactly one value child.
		map.remove(DATA);

		return createRel(DATA, n);
	}

	/**
	 * Returns the literal string "null" instead of null when no value is set, so callers compare
	 * against that text.
	 */
	public String getData() {

		EDBUnit t = map.get(DATA);
		if (t == null) {
			return "null";
		}
		if (t.getOne() == null) {
			return "null";
		}
		return t.getOne().strName;
	}

	/**
	 * Throws NumberFormatException when the value is unset ("null") or not numeric.
	 */
	public Double getDataByDouble() {
		return Double.valueOf(getData());
	}

	public Boolean getDataByBoolean() {
		return Boolean.valueOf(getData());
	}

	static String NEXT = "NEXT";

	/**
	 * getLastNext returns this node when there is no successor, so the new node always goes under
	 * the last node's NEXT relation.
	 */
	public EDBUnit createNext(String n) {

		EDBUnit r = null;

		if (r == null) {
			r = getLastNext();
		}

		if (r == null) {
			return createRel(NEXT, n);
		} else {
			return r.createRel(NEXT, n);
		}
	}

	/**
	 * Adds t under its name without changing t's parent. getNext returns only the first entry in
	 * map order, so t is reached only if it comes first.
	 */
	public void setNext(EDBUnit t) {

		getEDBUnit(NEXT).map.put(t.strName, t);
	}

	public EDBUnit getNext() {

		EDBUnit t = map.get(NEXT);
		if (t == null) {
			return null;
		}

		return t.getOne();

	}

	/**
	 * Follows only the first ISA child at each level until a node with a NEXT relation appears;
	 * other branches are not searched.
	 */
	public EDBUnit findFirstNext() {

		EDBUnit t = map.get(NEXT);

		if (t != null) {
			return this;
		}

		EDBUnit lastIsa = getRel(ISA);

		if (lastIsa != null) {

			if (lastIsa.map.size() == 0) {
				return null;
			}

			for (String str : lastIsa.map.keySet()) {
				EDBUnit o = lastIsa.map.get(str);
				return o.findFirstNext();
			}
		} else {
			return null;
		}

		return null;

	}

	/**
	 * Checks this node before its successors, whereas getNext2 starts from the successor.
	 */
	public EDBUnit getNext(String str) {

		if (str.equals(strName)) {
			return this;
		}

		EDBUnit t = getNext();

		if (t == null) {
			return null;
		} else {
			return t.getNext(str);
		}
	}

	public EDBUnit getNext2(String str) {

		EDBUnit t = getNext();

		if (t == null) {
			return null;
		}
		if (str.equals(t.strName)) {
			return t;
		}

		return t.getNext2(str);

	}

	/**
	 * Sets the value on every successor, but not on this node.
	 */
	public void setNextData(String str) {

		EDBUnit t = getNext();

		if (t == null) {
			return;
		}
		t.setData(str);
		t.setNextData(str);

	}

	public EDBUnit getLastNext() {

		EDBUnit t = getNext();

		if (t == null) {
			return this;
		}

		return t.getLastNext();
	}

	public int getNextSize() {

		return getNextSize(0);
	}

	/**
	 * Counts successors, excluding this node: chain this→a→b gives 2.
	 */
	public int getNextSize(int i) {

		EDBUnit t = getNext();

		if (t == null) {
			return i;
		}
		i = i + 1;
		return t.getNextSize(i);
	}

	/**
	 * Replaces matching values (ignoring case) in this node and all ISA descendants. Since unset
	 * values read as "null", desData "null" also assigns srcData to nodes that had no data.
	 */
	public void resetAllData(String desData, String srcData) {

		if (this.getData().equalsIgnoreCase(desData)) {
			this.setData(srcData);
		}

		EDBUnit t = getRel(ISA);

		if (t != null) {
			for (String str : t.map.keySet()) {
				EDBUnit child = t.map.get(str);
				child.resetAllData(desData, srcData);
			}
		} else {
			return;
		}

	}

	/**
	 * Second value slot, kept in the same way as DATA under a separate key.
	 */
	static String DATA2 = "DATA2";

	public EDBUnit setData2(String p, String n) {

		EDBUnit t = get(p);
		if (t == null) {
			return null;
		}
		t.map.remove(DATA2);

		return t.createRel(DATA2, n);
	}

	public EDBUnit setData2(String n) {

		map.remove(DATA2);

		return createRel(DATA2, n);
	}

	public String getData2() {

		EDBUnit t = map.get(DATA2);
		if (t == null) {
			return "null";
		}
		if (t.getOne() == null) {
			return "null";
		}
		return t.getOne().getName();
	}

	public void print(String strParent) {
		print1(strParent, "");
	}

	/**
	 * Prints one line per leaf. Ordinary names are joined with dots, ISA levels add nothing, and a
	 * DATA or NEXT relation with its child appears as [DATA:value]. Example: ship with ISA child
	 * hull whose DATA is steel prints "ship.hull.[DATA:steel]". Matrices are printed after the
	 * children.
	 */
	public void print1(String strParent, String strPrev) {

		if (strName.equals(DATA) || strName.equals(NEXT)) {
			strParent += "[";
			strParent += strName;
			strParent += ":";
		} else if (strPrev.equals(DATA) || strPrev.equals(NEXT)) {
			strParent += strName;
			strParent += "]";
		} else if (strName.equals(ISA)) {

		} else {
			strParent = strParent + strName + ".";
		}

		for (String str : map.keySet()) {

			EDBUnit t = map.get(str);
			t.print1(strParent, strName);
		}

		if (map.size() == 0) {
			System.out.println(strParent);
		}

		if (matrix != null) {
			matrix.print(1, 8);
		}
	}

	/**
	 * Only DATA is rendered: the owner's name, a tab, then the value, so hull with DATA steel
	 * prints "hull" TAB "steel". Other names are not accumulated.
	 */
	public void print2(String strParent, String strPrev) {

		if (strName.equals(DATA)) {
			strParent += strPrev + "\t";
		} else if (strPrev.equals(DATA)) {
			strParent += strName;
		}

		for (String str : map.keySet()) {

			EDBUnit t = map.get(str);
			t.print2(strParent, strName);
		}

		if (map.size() == 0) {
			System.out.println(strParent);
		}

		if (matrix != null) {
			matrix.print(30, 15);
		}

	}

	/**
	 * Same path format as print1, with "{Parent:name}" appended at each level that has a parent.
	 */
	public void print3(String strParent, String strPrev) {

		if (strName.equals(DATA) || strName.equals(NEXT)) {
			strParent += "[";
			strParent += strName;
			strParent += ":";
		} else if (strPrev.equals(DATA) || strPrev.equals(NEXT)) {
			strParent += strName;
			strParent += "]";
		} else if (strName.equals(ISA)) {

		} else {
			strParent = strParent + strName + ".";
		}

		if (getParent() != null) {
			strParent += "{" + "Parent:" + getParent().getName() + "}";
		}

		for (String str : map.keySet()) {

			EDBUnit t = map.get(str);
			t.print3(strParent, strName);
		}

		if (map.size() == 0) {
			System.out.println(strParent);
		}

		if (matrix != null) {
			matrix.print(30, 15);
		}
	}

	public String printOnAString(String strParent) {
		return printOnAString(strParent, "");
	}

	/**
	 * Returns the lines instead of printing them, with spaced brackets that omit the relation
	 * name, e.g. "hull.[ steel ]". The matrix value appears only on a leaf's line, because it is
	 * appended after the children have been rendered.
	 */
	public String printOnAString(String strParent, String strPrev) {

		String strA = "";

		if (strName.equals(DATA) || strName.equals(NEXT)) {
			strParent = strParent + "[ ";
		} else if (strPrev.equals(DATA) || strPrev.equals(NEXT)) {
			strParent = strParent + strName + " ]";
		} else if (strName.equals(ISA)) {

		} else {
			strParent = strParent + strName + ".";
		}

		for (String str : map.keySet()) {

			EDBUnit t = map.get(str);
			strA += t.printOnAString(strParent, strName);
		}

		if (matrix != null) {
			Double d = matrix.get();
			strParent = strParent + "[ " + d.toString() + " ]";
		}

		if (map.size() == 0) {
			strA += strParent + "\n";
		}

		return strA;
	}

	/**
	 * Only this level uses the unspaced, DATA-only brackets; its children are rendered through
	 * printOnAString, so deeper levels use the spaced format.
	 */
	public String printOnAString2(String strParent, String strPrev) {

		String strA = "";

		if (strName.equals(DATA)) {
			strParent += "[";
		} else if (strPrev.equals(DATA)) {
			strParent += strName + "]";
		} else if (strName.equals(ISA)) {

		} else {
			strParent = strParent + strName + ".";
		}

		for (String str : map.keySet()) {

			EDBUnit t = map.get(str);
			strA += t.printOnAString(strParent, strName);
		}

		if (matrix != null) {
			Double d = matrix.get();
			strParent = strParent + "[" + d.toString() + "]";
		}

		if (map.size() == 0) {
			strA += strParent + "\n";
		}

		return strA;
	}
}
