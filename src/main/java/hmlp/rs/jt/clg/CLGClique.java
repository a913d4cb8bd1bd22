package hmlp.rs.jt.clg;

import hmlp.rs.jt.prs.bn.Clique;

/**
 * Implemented for the "Conditional Linear Gaussian Network"
 *
 */	
public class CLGClique extends Clique {

	private static final long serialVersionUID = -4100568652944537619L;
	
	/**
	 * Each clique starts with its own empty table; setPotTab stores the given table itself, so the
	 * caller's table is shared with this clique.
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
