package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A discrete table over a list of variables. The first variable varies fastest: linear =
 * sum(coord[v] * f[v]) with f[0] = 1 and f[v] = f[v-1] * states[v-1].
 */
public class PotentialTable {

	private ArrayList<Node> variables = new ArrayList<>();
	private ArrayList<Float> values = new ArrayList<>();
	private int size;

	public void addVariable(Node variable) {
		variables.add(variable);
	}

	/** The position of the variable with that name, or -1. */
	public int indexOfVariable(String name) {
		for (int i = 0; i < variables.size(); i++) {
			if (variables.get(i).getName().equals(name))
				return i;
		}
		return -1;
	}

	public Node getVariableAt(int index) {
		return variables.get(index);
	}

	public List<Node> getVariableList() {
		return variables;
	}

	public void addValueAt(int index, float value) {
		values.add(index, value);
	}

	public void setTableSize(int size) {
		this.size = size;
	}

	public int tableSize() {
		return size;
	}

	public float getValue(int linear) {
		return values.get(linear);
	}

	public float getValue(int[] coord) {
		return values.get(getLinearCoord(coord));
	}

	public void setValue(int[] coord, float value) {
		values.set(getLinearCoord(coord), value);
	}

	public int getLinearCoord(int[] coord) {
		int linear = 0;
		int factor = 1;
		for (int v = 0; v < variables.size(); v++) {
			linear += coord[v] * factor;
			factor *= variables.get(v).getStatesSize();
		}
		return linear;
	}

	public int[] getMultidimensionalCoord(int linear) {
		return Node.getMultidimensionalCoord(variables, linear);
	}
}
