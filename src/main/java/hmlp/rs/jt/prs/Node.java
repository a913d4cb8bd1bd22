package hmlp.rs.jt.prs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node with its states and parents. Nodes are equal only to themselves.
 */
public abstract class Node implements INode, Serializable {

	private static final long serialVersionUID = -2412357380313489127L;

	/** Neighbours in the moralised and triangulated graph, fill-in edges included. */
	public ArrayList<Node> adjacents = new ArrayList<>();

	private String name;
	private String description;
	private int index;
	private ArrayList<String> states = new ArrayList<>();
	private ArrayList<Node> parents = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getStatesSize() {
		return states.size();
	}

	/** The state of each node in configuration linear of a table over nodes, the first fastest. */
	public static int[] getMultidimensionalCoord(List<Node> nodes, int linear) {
		int[] coord = new int[nodes.size()];
		for (int v = 0; v < coord.length; v++) {
			int states = nodes.get(v).getStatesSize();
			coord[v] = linear % states;
			linear /= states;
		}
		return coord;
	}

	public String getStateAt(int index) {
		return states.get(index);
	}

	public void appendState(String state) {
		states.add(state);
	}

	/** The index of the named state, or -1 when the node has no such state. */
	public int getState(String stateName) {
		return states.indexOf(stateName);
	}

	protected void removeStates() {
		states.clear();
	}

	/** The parents in the order their edges were added. */
	public ArrayList<Node> getParents() {
		return parents;
	}

	public List<Node> getParentNodes() {
		return parents;
	}

	@Override
	public String toString() {
		return name;
	}
}
