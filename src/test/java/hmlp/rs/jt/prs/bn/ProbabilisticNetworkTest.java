package hmlp.rs.jt.prs.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProbabilisticNetworkTest {

	private final ProbabilisticNetwork net = new ProbabilisticNetwork("loop");

	/** A binary node whose table holds P(state 0 | parents) = p0[linear index of the parents]. */
	private ProbabilisticNode node(String name, float[] p0, Node... parents) throws Exception {
		ProbabilisticNode n = new ProbabilisticNode();
		n.setName(name);
		n.appendState("y");
		n.appendState("n");
		n.getPotentialTable().addVariable(n);
		net.addNode(n);
		for (Node p : parents)
			net.addEdge(new Edge(p, n));
		PotentialTable t = n.getPotentialTable();
		for (int i = 0; i < 2 * p0.length; i++)
			t.addValueAt(i, i % 2 == 0 ? p0[i / 2] : 1 - p0[i / 2]);
		t.setTableSize(2 * p0.length);
		EDBUnit unit = EDB.This().get("ROOT.ENGINES.JT.NODES").create(name);
		for (String part : new String[] { "BEL", "CPT", "EQUATION" })
			unit.create(part);
		return n;
	}

	/**
	 * A -> B, A -> C, B -> D, C -> D: the loop needs the fill-in edge B - C, every family must lie
	 * in one clique, and the belief of D, with A observed, must be the exact one.
	 */
	@Test
	public void triangulatedLoopCoversEveryFamily() throws Exception {
		EDB.This().removeAllChildren();
		EDB.This().create("ROOT").create("ENGINES").create("JT").create("NODES");
		ProbabilisticNode a = node("A", new float[] { 0.3f });
		ProbabilisticNode b = node("B", new float[] { 0.8f, 0.1f }, a);
		ProbabilisticNode c = node("C", new float[] { 0.4f, 0.7f }, a);
		ProbabilisticNode d = node("D", new float[] { 0.9f, 0.5f, 0.2f, 0.05f }, b, c);
		net.setDescreteEvidence(a, 1);

		net.compile();

		assertTrue(b.adjacents.contains(c));
		for (Node n : net.nodeList) {
			List<Node> family = new ArrayList<>(n.getParents());
			family.add(n);
			boolean covered = false;
			for (Clique clique : net.junctionTree.getCliques())
				covered |= clique.getNodes().containsAll(family);
			assertTrue(n + " has no clique", covered);
		}
		assertEquals(net.junctionTree.getCliques().size() - 1, net.junctionTree.getSeparators().size());

		// A = n: P(B = y) 0.1, P(C = y) 0.7
		double dy = 0.1 * 0.7 * 0.9 + 0.9 * 0.7 * 0.5 + 0.1 * 0.3 * 0.2 + 0.9 * 0.3 * 0.05;
		EDBUnit bel = EDB.This().get("ROOT.ENGINES.JT.NODES.D.BEL");
		assertEquals(dy, Double.valueOf(bel.getNext("y").getData()), 1e-6);
		assertEquals(0.1, Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.B.BEL").getNext("y").getData()), 1e-6);
	}
}
