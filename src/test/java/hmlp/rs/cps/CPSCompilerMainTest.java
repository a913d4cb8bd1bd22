/*
 * Compiles small CPSL scripts and checks what the compiler stores under ROOT.NODES of the EDB
 * singleton: tables, parent and child links, and the states of deterministic nodes. Each test
 * builds its own CPSCompilerMain and calls InitCompiler before compile, which returns whether the
 * script compiled. A table row is reached by a dotted path of node and parent states, and the
 * child state's probability sits one getNext step below it. A script with a syntax error leaves no
 * node behind.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import org.junit.Test;

import DMP.Discrete_Test;

public class CPSCompilerMainTest {

	/**
	 * Looks a unit up by a dotted path under ROOT.NODES; for example, node("C.CPT.a1.b2") is C's
	 * row for A = a1, B = b2.
	 */
	static EDBUnit node(String name) {
		return EDB.This().get("ROOT.NODES." + name);
	}

	@Test
	public void compilesTablesIfChainsAndDeterministicNodesIntoTheEDB() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		assertTrue(c.compile("defineNode(A, DA);{ defineState(Discrete, a1, a2); p( A ) = { a1: 0.3; a2: 0.7; } }"
				+ "defineNode(B, DB);{ defineState(Discrete, b1, b2); p( B ) = { b1: 0.6; b2: 0.4; } }"
				+ "defineNode(C, DC);{ defineState(Discrete, c1, c2);"
				+ "p( C | A, B ) = if( A == a1 && B == b1 ) { c1: 0.9; c2: 0.1; }"
				+ " else if( A == a1 && B == b2 ) { c1: 0.8; c2: 0.2; }"
				+ " else if( A == a2 && B == b1 ) { c1: 0.3; c2: 0.7; }"
				+ " else if( A == a2 && B == b2 ) { c1: 0.1; c2: 0.9; } }"
				+ "defineNode(N, DN);{ defineState(Discrete, 1, 2); p( N ) = { 1: 0.5; 2: 0.5; } }"
				+ "defineNode(M, DM);{ defineState(Discrete, 1, 2, 3); f( M | N ) = N * 2; }"
				+ "createCPT( M );"));

		assertEquals("0.7", node("A.CPT").getNext("a2").getData());
		// Rows are keyed by parent states in the order of the header p( C | A, B ), so C.CPT.a1.b2
		// holds the branch for A == a1 && B == b2, whose c1 is 0.8.
		assertEquals("0.8", node("C.CPT.a1.b2").getNext("c1").getData());
		assertEquals("0.7", node("C.CPT.a2.b1").getNext("c2").getData());
		// The first recorded parent is A, the first one named in the header; B is then found by
		// name.
		assertEquals("A", node("C.PARENTS").getNext().getName());
		assertNotNull(node("C.PARENTS").getNext("B"));
		assertNotNull(node("A.CHILDREN").getNext("C"));
		assertNotNull(node("B.CHILDREN").getNext("C"));

		// f(M | N) = N * 2 maps N = 1 to 2 and N = 2 to 4: the states become 2.0 and 4.0, one-hot.
		assertEquals("Deterministic", node("M.INFO.KIND").getData());
		assertEquals(1.0, node("M.CPT.1").getNext("2.0").getDataByDouble(), 0);
		assertEquals(0.0, node("M.CPT.1").getNext("4.0").getDataByDouble(), 0);
		// N = 2 maps to 4.0, so that row puts its one on 4.0.
		assertEquals(1.0, node("M.CPT.2").getNext("4.0").getDataByDouble(), 0);
	}

	/** Each branch's condition names the parent and state whose row it fills. */
	@Test
	public void conditionsFillTheRowsTheyName() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		// Simple_Type_3 supplies a script whose B table gives b1 0.1 under a1 and 0.5 under a2.
		assertTrue(c.compile(new PriveRel.Simple_Type_3().getBN()));
		assertEquals("0.1", node("B.CPT.a1").getNext("b1").getData());
		assertEquals("0.5", node("B.CPT.a2").getNext("b1").getData());

		TorlaRel.Graph_Learning g = new TorlaRel.Graph_Learning();
		// Graph_Learning compiles its own network into the same EDB singleton, whose printSet is
		// turned off first; its L rows are then read with the same node() paths.
		EDB.This().printSet(false);
		g.test();
		assertEquals("0.5", node("L.CPT.n1").getNext("l1").getData());
		assertEquals("1.0", node("L.CPT.n2").getNext("l3").getData());
	}

	@Test
	public void aDeterministicNodeWithoutParentsGetsItsValueAsTheOnlyState() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		// f( K ) = 1 + 2 has no parent, so the first state becomes the computed value 3.0, written
		// with a decimal point, and the CPT puts probability 1 on it.
		assertTrue(c.compile("defineNode(K, DK);{ defineState(Discrete, 1, 2); f( K ) = 1 + 2; } createCPT( K );"));

		assertEquals("3.0", node("K.STATES").getNext().getName());
		assertEquals(1.0, node("K.CPT").getNext("3.0").getDataByDouble(), 0);
	}

	@Test
	public void aDeterministicNodeReadsAParentNamedE() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		// E is taken as G's parent, so row E = 2 puts its one on 4.0 (2 * 2).
		assertTrue(c.compile("defineNode(E, DE);{ defineState(Discrete, 1, 2); p( E ) = { 1: 0.5; 2: 0.5; } }"
				+ "defineNode(G, DG);{ defineState(Discrete); f( G | E ) = E * 2; } createCPT( G );"));

		assertEquals(1.0, node("G.CPT.2").getNext("4.0").getDataByDouble(), 0);
	}

	@Test
	public void discreteDMPReproducesTheAsiaBeliefs() {
		// Runs Discrete_Test's Asia case, whose own checks decide the outcome.
		new Discrete_Test().test_Asia();
	}

	@Test
	public void aScriptWithASyntaxErrorDoesNotCompileAndRunsNothing() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		// The missing comma between a1 and a2 is a syntax error, so compile returns false, and
		// although the script ends in run(DMP), no node A exists.
		assertFalse(c.compile("defineNode(A, DA);{ defineState(Discrete, a1 a2); p( A ) = { a1: 1.0; } } run(DMP);"));
		assertNull(node("A"));
	}
}
