package hmlp.rs.jt.clg;

import java.util.ArrayList;

/**
 * The potential table for conditional linear gaussian based BN
 *
 */
public class CLGPotentialTable {
	
	/** To store potential table entries **/
	ArrayList<PotentialTableVariable> potVarList = new ArrayList<PotentialTableVariable>();

	/**
	 * Getter for property potVarList.
	 * 
	 * @return Value of property potVarList.
	 */
	public ArrayList<PotentialTableVariable> getPotVarList() {
		return potVarList;
	}

	/**
	 * Setter for property potVarList.
	 * 
	 * @param potVarList New value of property potVarList.
	 */
	public void setPotVarList(ArrayList<PotentialTableVariable> potVarList) {
		this.potVarList = potVarList;
	}
	
	/**
	 * Entries are keyed by vector index. If an entry with the same index exists, only ptv's first
	 * associated node state is appended to it and ptv is not added; otherwise ptv becomes a new
	 * entry.
	 */
	public void addOrUpdateEntry(PotentialTableVariable ptv) {
		boolean update = false;
		int matchIndex = 0;
		for (int i = 0 ; i < potVarList.size() ; i++) {
			PotentialTableVariable var = potVarList.get(i);
			// The loop does not stop at a match, so if several entries share the index, the last
			// one is updated.
			if (var.getVectorIndex() == ptv.getVectorIndex()) {
				update = true;
				matchIndex = i;
			}
		}
		if (update == true) {
			potVarList.get(matchIndex).getAssociatedNodeState().add(ptv.getAssociatedNodeState().get(0)); 
		} else {
			potVarList.add(ptv);
		}
			
	}

}
