/*
 * Discrete network node that carries its own potential table, which addEdge extends with each new
 * parent, plus a GHK potential table that stays null until setGHK.
 */
package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;

/**
 * A discrete node with its conditional probability table.
 */
public class ProbabilisticNode extends Node implements ITabledVariable {

	private static final long serialVersionUID = 3352311431612463573L;

	private PotentialTable potentialTable = new PotentialTable();

	private GHKPotentialTable ghk;

	public void removeAllStates() {
		removeStates();
	}

	public PotentialTable getPotentialTable() {
		return potentialTable;
	}

	public GHKPotentialTable getGHK() {
		return ghk;
	}

	public void setGHK(GHKPotentialTable ghk) {
		this.ghk = ghk;
	}

	/**
	 * Type 0 marks the node as discrete: triangulation weighs it by its state count, and addEdge
	 * refuses a continuous parent for it.
	 */
	public int getType() {
		return 0;
	}
}
