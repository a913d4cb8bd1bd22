/*
 * Junction tree edge between two cliques, whose shared nodes the constructor computes once, in
 * clique1's order, so later changes to either clique's node list do not reach it.
 */
package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;

/**
 * An edge of the junction tree. Its nodes are the intersection of the two cliques.
 */
public class Separator {

	private Clique clique1;
	private Clique clique2;
	private ArrayList<Node> nodes = new ArrayList<>();
	private GHKPotentialTable ghk;

	public Separator(Clique clique1, Clique clique2) {
		this.clique1 = clique1;
		this.clique2 = clique2;
		for (Node n : clique1.getNodes()) {
			// The contains check keeps a node listed twice in clique1 from appearing twice here.
			if (clique2.getNodes().contains(n) && !nodes.contains(n))
				nodes.add(n);
		}
	}

	public ArrayList<Node> getNodes() {
		return nodes;
	}

	/**
	 * Package-private so only network code can replace the list, as sortCliqueNodes does with a
	 * name-sorted copy.
	 */
	void setNodes(ArrayList<Node> nodes) {
		this.nodes = nodes;
	}

	public Clique getClique1() {
		return clique1;
	}

	public Clique getClique2() {
		return clique2;
	}

	public GHKPotentialTable getGHK() {
		return ghk;
	}

	public void setGHK(GHKPotentialTable ghk) {
		this.ghk = ghk;
	}
}
