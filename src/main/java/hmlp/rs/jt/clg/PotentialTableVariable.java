package hmlp.rs.jt.clg;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a CLGPotentialTable: a vector index and the node states it stands for.
 */
public class PotentialTableVariable {

	private int vectorIndex;

	private List<Integer> associatedNodeState = new ArrayList<>();

	public int getVectorIndex() {
		return vectorIndex;
	}

	public List<Integer> getAssociatedNodeState() {
		return associatedNodeState;
	}
}
