package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A clique of the junction tree, with its potential, the nodes whose family it holds and its links
 * in the tree directed from the root.
 */
public class Clique implements Serializable {

	private static final long serialVersionUID = 2947353470546458349L;

	public int potentialsReceived;

	private int index;
	private ArrayList<Node> nodes = new ArrayList<>();
	private ArrayList<Node> associatedNodes = new ArrayList<>();
	private GHKPotentialTable ghk;
	private Clique parent;
	private ArrayList<Clique> children = new ArrayList<>();

	public ArrayList<Node> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<Node> nodes) {
		this.nodes = nodes;
	}

	public ArrayList<Node> getAssociatedNodes() {
		return associatedNodes;
	}

	/** Appends one node whose family this clique holds. */
	public void setAssociatedNodes(Node node) {
		associatedNodes.add(node);
	}

	public GHKPotentialTable getGHK() {
		return ghk;
	}

	public void setGHK(GHKPotentialTable ghk) {
		this.ghk = ghk;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void addChild(Clique child) {
		children.add(child);
	}

	public List<Clique> getChildren() {
		return children;
	}

	public int getChildrenSize() {
		return children.size();
	}

	public void setParent(Clique parent) {
		this.parent = parent;
	}

	public Clique getParent() {
		return parent;
	}

	public void resetParentChildren() {
		parent = null;
		children = new ArrayList<>();
	}

	@Override
	public String toString() {
		return "C" + index + nodes;
	}
}
