/*
 * Continuous network node that owns a CNNormalDistribution, built from its own parents when the
 * node is created, and a GHK potential table that stays null until setGHK.
 */
package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;

/**
 * A continuous node whose distribution is a conditional linear Gaussian.
 */
public class ContinuousNode extends Node {

	private static final long serialVersionUID = -3541409734393226451L;

	private CNNormalDistribution cnNormalDistribution = new CNNormalDistribution(this);

	private GHKPotentialTable ghk;

	public CNNormalDistribution getCnNormalDistribution() {
		return cnNormalDistribution;
	}

	public GHKPotentialTable getGHK() {
		return ghk;
	}

	public void setGHK(GHKPotentialTable ghk) {
		this.ghk = ghk;
	}

	/**
	 * Type 5 marks the node as continuous: strong triangulation eliminates such nodes first and
	 * leaves them out of the table-size weight.
	 */
	public int getType() {
		return 5;
	}
}
