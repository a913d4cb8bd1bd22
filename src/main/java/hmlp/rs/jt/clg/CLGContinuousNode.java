package hmlp.rs.jt.clg;

import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

/**
 * Implemented for the "Conditional Linear Gaussian Network"
 *
 */	
public class CLGContinuousNode extends ContinuousNode {
	
	private static final long serialVersionUID = -1050628802968626839L;
	
	/**
	 * Each node starts with its own empty table; setPotTab stores the given table itself, so the
	 * caller and this node share that one table.
	 */
	GHKPotentialTable potTab = new GHKPotentialTable();

	/**
	 * Getter for property potTab.
	 * 
	 * @return Value of property potTab.
	 */
	public GHKPotentialTable getPotTab() {
		return potTab;
	}

	/**
	 * Setter for property potTab.
	 * 
	 * @param potTab
	 *            New value of property potTab.
	 */
	public void setPotTab(GHKPotentialTable potTab) {
		this.potTab = potTab;
	}
}
