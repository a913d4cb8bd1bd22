package hmlp.rs.jt.prs.bn;

import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.operator.CompileCLGOperator;
import hmlp.rs.jt.prs.exception.InvalidParentException;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;
import hmlp.rs.jt.util.NodeQuickSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A conditional linear Gaussian network. compile() moralises and triangulates it, eliminating
 * continuous nodes before discrete ones so that the last clique is a strong root (unless that
 * needs a clique too large to store, see MAX_TABLE), and hands the
 * junction tree to CompileCLGOperator, which calls back cliques(), arvoreForte() and
 * sortCliqueNodes().
 */
public class ProbabilisticNetwork {

	private String name;

	public ArrayList<Node> nodeList = new ArrayList<>();

	/** The elimination order of the triangulation. */
	public ArrayList<Node> oe = new ArrayList<>();

	public Map<Node, Double> mapContinuousEvidence = new HashMap<>();
	public Map<Node, Integer> mapDescreteEvidence = new HashMap<>();

	private Map<String, Node> nodeMap = new HashMap<>();

	JunctionTree junctionTree;

	/**
	 * The most discrete configurations a clique of the strong order may have. A clique of 2^14
	 * configurations with one continuous node took about 1.7 GB of heap, one of 2^15 about 4.9 GB.
	 */
	static final long MAX_TABLE = 1 << 14;

	public ProbabilisticNetwork(String name) {
		this.name = name;
	}

	public void addNode(Node node) {
		nodeList.add(node);
		nodeMap.put(node.getName(), node);
	}

	public Node getNode(String name) {
		return nodeMap.get(name);
	}

	/**
	 * Links the parent to the child, and adds it to the child's table when the child has one. A
	 * repeated edge or a continuous parent of a discrete node is refused.
	 */
	public void addEdge(Edge edge) throws InvalidParentException {
		Node parent = edge.getOrigin();
		Node child = edge.getDestination();
		if (child.getParents().contains(parent))
			throw new InvalidParentException("repeated edge " + parent + " -> " + child);
		if (parent.getType() == 5 && child.getType() == 0)
			throw new InvalidParentException("continuous parent " + parent + " of discrete " + child);
		child.getParents().add(parent);
		if (child instanceof ITabledVariable)
			((ITabledVariable) child).getPotentialTable().addVariable(parent);
	}

	public void setDescreteEvidence(ProbabilisticNode node, int stateIndex) {
		mapDescreteEvidence.put(node, stateIndex);
	}

	public void setContinuousEvidence(ContinuousNode node, Double value) {
		mapContinuousEvidence.put(node, value);
	}

	public void compile() throws Exception {
		moralize();
		if (!triangulate(true)) {
			moralize();
			triangulate(false);
		}
		junctionTree = new JunctionTree();
		new CompileCLGOperator().compileCLG(junctionTree, this);
	}

	private void link(Node a, Node b) {
		if (a != b && !a.adjacents.contains(b)) {
			a.adjacents.add(b);
			b.adjacents.add(a);
		}
	}

	/** Links each node to its parents and marries the parents. */
	private void moralize() {
		for (Node n : nodeList)
			n.adjacents = new ArrayList<>();
		for (Node n : nodeList) {
			List<Node> parents = n.getParents();
			for (int i = 0; i < parents.size(); i++) {
				link(n, parents.get(i));
				for (int j = i + 1; j < parents.size(); j++)
					link(parents.get(i), parents.get(j));
			}
		}
	}

	/**
	 * Eliminates the continuous nodes first when strong, then the discrete ones; within each kind
	 * the node needing the fewest fill-in edges goes first, then the lightest, then the first
	 * added. The fill-in edges are added to adjacents. A strong order stops, returning false, as
	 * soon as a clique's discrete table would exceed MAX_TABLE cells; the caller then moralises
	 * again and eliminates without the constraint (the root is then not strong).
	 */
	private boolean triangulate(boolean strong) {
		oe = new ArrayList<>();
		ArrayList<Node> left = new ArrayList<>(nodeList);
		while (!left.isEmpty()) {
			boolean continuousLeft = false;
			for (Node n : left)
				continuousLeft |= strong && n.getType() == 5;
			Node best = null;
			int bestFill = 0;
			double bestWeight = 0;
			for (Node n : left) {
				if (continuousLeft && n.getType() != 5)
					continue;
				List<Node> nb = remaining(n, left);
				int fill = 0;
				double weight = n.getType() == 5 ? 0 : Math.log(n.getStatesSize());
				for (int i = 0; i < nb.size(); i++) {
					if (nb.get(i).getType() != 5)
						weight += Math.log(nb.get(i).getStatesSize());
					for (int j = i + 1; j < nb.size(); j++)
						if (!nb.get(i).adjacents.contains(nb.get(j)))
							fill++;
				}
				if (best == null || fill < bestFill || fill == bestFill && weight < bestWeight) {
					best = n;
					bestFill = fill;
					bestWeight = weight;
				}
			}
			if (strong && Math.round(Math.exp(bestWeight)) > MAX_TABLE)
				return false;
			List<Node> nb = remaining(best, left);
			for (int i = 0; i < nb.size(); i++)
				for (int j = i + 1; j < nb.size(); j++)
					link(nb.get(i), nb.get(j));
			oe.add(best);
			left.remove(best);
		}
		return true;
	}

	private List<Node> remaining(Node n, List<Node> left) {
		List<Node> nb = new ArrayList<>();
		for (Node a : n.adjacents)
			if (left.contains(a))
				nb.add(a);
		return nb;
	}

	/**
	 * One clique per eliminated node: the node and its neighbours not yet eliminated. Cliques held
	 * in an earlier one are left out, so only the maximal cliques remain, in elimination order.
	 */
	public void cliques() {
		List<Node> eliminated = new ArrayList<>();
		for (Node n : oe) {
			Clique clique = new Clique();
			clique.getNodes().add(n);
			for (Node a : n.adjacents)
				if (!eliminated.contains(a))
					clique.getNodes().add(a);
			eliminated.add(n);
			boolean held = false;
			for (Clique c : junctionTree.getCliques())
				held |= c.getNodes().containsAll(clique.getNodes());
			if (!held)
				junctionTree.getCliques().add(clique);
		}
	}

	/**
	 * Makes the last clique of the elimination the root (index 0), and links every other clique to
	 * the first clique nearer the root that holds all it shares with those cliques. This keeps the
	 * running intersection property, and the root is strong because continuous nodes are
	 * eliminated first. A clique that shares nothing is linked to the root, so the tree stays
	 * connected.
	 */
	public void arvoreForte() {
		List<Clique> cliques = junctionTree.getCliques();
		java.util.Collections.reverse(cliques);
		for (int i = 1; i < cliques.size(); i++) {
			ArrayList<Node> shared = new ArrayList<>();
			for (Node n : cliques.get(i).getNodes())
				for (int j = 0; j < i; j++)
					if (cliques.get(j).getNodes().contains(n) && !shared.contains(n))
						shared.add(n);
			int j = 0;
			while (!cliques.get(j).getNodes().containsAll(shared))
				j++;
			junctionTree.getSeparators().add(new Separator(cliques.get(j), cliques.get(i)));
		}
	}

	public void sortCliqueNodes() {
		NodeQuickSort sorter = new NodeQuickSort();
		for (Separator sep : junctionTree.getSeparators())
			sep.setNodes((ArrayList<Node>) sorter.quicksort(sep.getNodes()));
	}
}
