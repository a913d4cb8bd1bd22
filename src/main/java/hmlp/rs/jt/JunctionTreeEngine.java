/*
 * Builds a probabilistic network from the node descriptions stored under ROOT.ENGINES.JT.NODES,
 * compiles it and prints the results. run makes four passes over the same ISA map in a fixed
 * order: create nodes, add edges from each PARENTS chain, fill probabilities, then apply evidence.
 * Edges must come before probabilities, since a discrete table's size and coordinate array are
 * derived from the parent count. Discrete CPT trees are walked recursively, each level fixing one
 * parent's coordinate and each leaf chain writing the node's own values. Continuous nodes get
 * mean, variance and parent weights by evaluating an equation tree.
 */
package hmlp.rs.jt;

import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.TempMathFunctions;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;
import hmlp.rs.jt.prs.Edge;
import hmlp.rs.jt.prs.INode;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.ITabledVariable;
import hmlp.rs.jt.prs.bn.PotentialTable;
import hmlp.rs.jt.prs.bn.ProbabilisticNetwork;
import hmlp.rs.jt.prs.bn.ProbabilisticNode;
import hmlp.rs.jt.prs.exception.InvalidParentException;
import hmlp.rs.jt.prs.hybridbn.CNNormalDistribution;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;
import hmlp.rs.jt.util.ArrayMap;

import java.util.ArrayList;

public class JunctionTreeEngine extends Engine {

	public JunctionTreeEngine() {
		super();
		setEngineName("JT");
	}

	/**
	 * Linear scan over the node's states by name; returns -1 when no state matches.
	 */
	public int getStateIndexFromBN(Node n, String stateName) {
		final int stateSize = n.getStatesSize();

		for (int i = 0; i < stateSize; i++) {
			String state = n.getStateAt(i);
			if (stateName.equals(state)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Appends each unit of the sibling chain starting at nextNode as a state and maps its name to
	 * the next index. index is passed by value, so each level sees the incremented number: chain
	 * A,B starting at 1 gives A→1, B→2.
	 */
	public void AddNewStatesToBNNode(Node cNode, ArrayMap<Object, Integer> stateIndexMap, int index, EDBUnit nextNode) {
		if (nextNode == null) {
			return;
		}
		/* Add new state */
		cNode.appendState(nextNode.getName());
		/* Map state */
		stateIndexMap.put(nextNode.getName(), index++);

		/* Iterate */
		AddNewStatesToBNNode(cNode, stateIndexMap, index, nextNode.getNext());
	}

	/**
	 * Depth-first walk of the CPT tree. Each ISA child carries a parent variable in its data and
	 * one of that parent's states in its name, and fixes that parent's slot in the shared coord
	 * array before descending. A unit with no ISA children ends the path, and its next chain holds
	 * the values for the node's own states.
	 */
	public void AddNewStatesValueToBNNode(EDBUnit lastCPT, int[] coord, ArrayMap<Object, Integer> stateIndexMap,
			PotentialTable auxTab) {

		/* Find Intermidiate Node */
		EDBUnit lastCPTISA = lastCPT.getRel("ISA");
		if (lastCPTISA == null || lastCPTISA.map.size() == 0) {
			AddNewStateValueToSNode(lastCPT.getNext(), coord, stateIndexMap, auxTab);
			return;
		}

		for (String key : lastCPTISA.map.keySet()) {
			EDBUnit t = lastCPTISA.map.get(key);

			// The unit's data identifies which table variable this level of the tree fixes.
			int variableIndex = auxTab.indexOfVariable(t.getData());
			Node n = auxTab.getVariableAt(variableIndex);
			
			coord[variableIndex] = getStateIndexFromBN(n, t.getName());
			
			
			AddNewStatesValueToBNNode(t,coord, stateIndexMap , auxTab);
		}

		

	}

	/**
	 * Each link in the chain is one state of the node itself; coord[0] is its slot because
	 * createUDBfromSDB adds the node as the first variable of its own table. The value is parsed
	 * from the unit's data as a double and stored as a float.
	 */
	public void AddNewStateValueToSNode(EDBUnit state, int[] coord, ArrayMap<Object, Integer> stateIndexMap,
			PotentialTable auxTab) {

		/* Restriction */
		if (state == null) {
			return;
		}

		/* Set coordinates */
		coord[0] = stateIndexMap.get(state.getName());

		/* Get value */
		Double value = Double.valueOf(state.getData());

		/* Set the value */
		auxTab.setValue(coord, value.floatValue());

		AddNewStateValueToSNode(state.getNext(), coord, stateIndexMap, auxTab);

	}

	/**
	 * Creates an unconnected network node from a stored description. Discrete nodes get their
	 * states from the STATES chain in order; continuous nodes get only name and description. For
	 * any other type no node is built and uNode stays null.
	 */
	public void createUDBfromSDB(ProbabilisticNetwork rede, EDBUnit sNode) {

		/* Information */
		EDBUnit states = sNode.get("STATES");
		EDBUnit cpt = sNode.get("CPT");
		EDBUnit equation = sNode.get("INFO.EQUATION");
		String type = sNode.get("INFO.TYPE").getData();

		/* Proxy for unique data base node */
		Node uNode = null;

		if (type.equalsIgnoreCase("Discrete")) {
			/* Create new node */

			uNode = new ProbabilisticNode();
			uNode.setName(sNode.getName());
			uNode.setDescription(sNode.getName());
			((ProbabilisticNode) uNode).removeAllStates();

			/* Map of states */
			ArrayMap<Object, Integer> stateIndexMap = new ArrayMap<>();

			int index = 0;

			/* Create new states */
			EDBUnit stateFirst = states.getNext();

			/* Add and map the first state */
			uNode.appendState(stateFirst.getName());
			stateIndexMap.put(stateFirst.getName(), index++);

			/* Recursive call for all states */
			AddNewStatesToBNNode(uNode, stateIndexMap, index, stateFirst.getNext());

		} else if (type.equalsIgnoreCase("Continuous")) {

			uNode = new ContinuousNode();
			uNode.setName(sNode.getName());
			uNode.setDescription(sNode.getName());

		}

		/* Get the potential table of the node */
		if (uNode instanceof ITabledVariable) {
			PotentialTable potTable = ((ITabledVariable) uNode).getPotentialTable();

			/* Add main variable to the table */
			potTable.addVariable(uNode);
		}

		rede.addNode(uNode);

	}

	/**
	 * Reset before each equation; nothing reads it since getMeanAndSTD places each "*" weight by
	 * the parent it names.
	 */
	int parentsIndex = 0;

	/**
	 * get_DiscreteNode_combination splits the equation by combinations of discrete parent states;
	 * each combination's equation fills the distribution function at its position in that list.
	 * With no combinations, the whole eqList fills function 0.
	 */
	public void getProbFromEquation(EDBUnit cpt, EDBUnit eqList, CNNormalDistribution normalDistribution) {
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		get_DiscreteNode_combination(cpt, listDiscreteNodeCombination , eqList);

		
		int functionIndex = 0;
		if (listDiscreteNodeCombination.size() > 0) {
			for (DiscreteNodesCombination dc : listDiscreteNodeCombination) {
				parentsIndex = 0;
				getMeanAndSTD(0, dc.getEquation(), normalDistribution, functionIndex);
				functionIndex++;
			}
		} else {
			parentsIndex = 0;
			getMeanAndSTD(0, eqList, normalDistribution, functionIndex);
		}

	}

	/**
	 * Post-order evaluation: children are evaluated first, the first child's result becoming
	 * dParameter1 and every later child's result overwriting dParameter2. Numeric leaves return
	 * their value, operator nodes return NaN. For NormalDist(5, 2) the mean 5 and variance 2 go to
	 * functionIndex; for 0.5 * X, factor is X and weight 0.5 goes to X's continuous-parent slot.
	 */
	public Double getMeanAndSTD(int curIndex, EDBUnit eq, CNNormalDistribution normalDistribution, int functionIndex) {

		Double result = Double.NaN, dParameter1 = Double.NaN, dParameter2 = Double.NaN;
		String factor = null;
		int i = 0;
		EDBUnit ISA = eq.getRel("ISA");

		if (ISA != null) {
		for (String key : ISA.getMap().keySet()) {
			EDBUnit child = ISA.map.get(key);
			if (!TempMathFunctions.isNum(child.getData()))
				factor = child.getData();

			if (i == 0) {
				dParameter1 = getMeanAndSTD(i, child, normalDistribution, functionIndex);
			} else {
				dParameter2 = getMeanAndSTD(i, child, normalDistribution, functionIndex);
			}
			

			i++;
		}
		}

		String strParent = "";
		String strCurrent = eq.getData();
		if (eq.getParent() != null) {
			strParent = eq.getParent().getParent().getData();
		}

		if (strCurrent.equalsIgnoreCase("*")) {
			// The weight goes to the continuous parent that the other factor names.
			normalDistribution.setWeightAt(normalDistribution.indexOfContinuousParent(factor), dParameter1, functionIndex);
		} else if (strCurrent.equalsIgnoreCase("NormalDist")) {
			normalDistribution.setMean(dParameter1, functionIndex);
			normalDistribution.setVariance(dParameter2, functionIndex);
		} else if (TempMathFunctions.isNum(strCurrent)) {
			result = Double.valueOf(strCurrent);
		}

		return result;
	}

	/**
	 * Expects edges already in place, because the table size and coord length both count parent
	 * nodes.
	 */
	public void setStatesOfUDB(ProbabilisticNetwork rede, EDBUnit sNode) {

		/* Information */
		EDBUnit states = sNode.get("STATES");
		EDBUnit cpt = sNode.get("CPT");
		EDBUnit eq = sNode.get("EQUATION");
		String type = sNode.get("INFO.TYPE").getData();

		/* Get the node of the Unique DataBase */
		Node uNode = rede.getNode(sNode.getName());

		if (type.equalsIgnoreCase("Discrete")) {

			/* Map of states */
			ArrayMap<Object, Integer> stateIndexMap = new ArrayMap<>();

			/* Get all unique database states and map it */
			for (int i = 0; i < uNode.getStatesSize(); i++)
				stateIndexMap.put(uNode.getStateAt(i), i);

			/* Get the potential table */
			ITabledVariable aux = null;

			PotentialTable auxTab = null;
			if (uNode instanceof ITabledVariable) {
				aux = (ITabledVariable) uNode;
				auxTab = aux.getPotentialTable();
			}
			/* Add new probability values */
			
			 
			int curStateSize = uNode.getStatesSize();
			for(INode parent : uNode.getParentNodes()){
				curStateSize*=parent.getStatesSize();
			}
			
			
			// Every entry starts at zero, so combinations the CPT tree does not reach keep 0.
			for (int i = 0; i < curStateSize; i++) {
				auxTab.addValueAt(i, 0.0F);
			}

			auxTab.setTableSize(curStateSize);

			int coord[] = new int[uNode.getParentNodes().size() + 1];

			AddNewStatesValueToBNNode(cpt, coord, stateIndexMap, auxTab);
		}

		else if (type.equalsIgnoreCase("Continuous")) {

			CNNormalDistribution normalDistribution = ((ContinuousNode) uNode).getCnNormalDistribution();
			normalDistribution.refreshParents();

			getProbFromEquation(cpt, eq, normalDistribution);

		}

	}

	/**
	 * An InvalidParentException is printed and swallowed, so building the rest of the network
	 * continues.
	 */
	public void createEdge(ProbabilisticNetwork rede, Node uNodeSrs, Node uNodeDes) {
		Edge edge = new Edge(uNodeSrs, uNodeDes);
		try {
			rede.addEdge(edge);
		} catch (InvalidParentException e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * Walks the PARENTS chain recursively, adding one edge from each parent to node; both ends are
	 * looked up by name, so every node must already exist in rede.
	 */
	public void createEdgeOfUDB(ProbabilisticNetwork rede, EDBUnit node, EDBUnit nextParent) {
		
		if (nextParent == null)
			return;
		Node uNodeDes = rede.getNode(node.getName());
		Node uNodeSrs = rede.getNode(nextParent.getName());

		createEdge(rede, uNodeSrs, uNodeDes);

		/* Iterate */
		createEdgeOfUDB(rede, node, nextParent.getNext());

	}

	
	
	public void run(String strArg) {

		ProbabilisticNetwork rede = new ProbabilisticNetwork("Network Name");

		/* Pointer to JT data base */
		EDBUnit nodes = EDB.This().get("ROOT.ENGINES.JT.NODES");

		/* Get the ISA rel with all nodes */
		EDBUnit ISA = nodes.getRel("ISA");

		
		// --------------------------------------------------------
		// INITIALIZE
		// --------------------------------------------------------

		/****** Create all the nodes for the network ******/
		for (String key : ISA.getMap().keySet()) {
			EDBUnit node = ISA.map.get(key);
			createUDBfromSDB(rede, node);
		}

		/*************** Create all the edges ******************/
		for (String key : ISA.getMap().keySet()) {
			EDBUnit node = ISA.map.get(key);
			EDBUnit parents = node.get("PARENTS");
			// Every node is expected to have a PARENTS unit; its chain starts at the unit's next.
			createEdgeOfUDB(rede, node, parents.getNext());
		}

		/* Set the probabilities of all nodes */
		for (String key : ISA.getMap().keySet()) {
			EDBUnit node = ISA.map.get(key);
			EDBUnit type = node.get("INFO.TYPE");
			EDBUnit desc = node.get("INFO.DESCRIPTION");
			EDBUnit evi = node.get("EVIDENCE");
			EDBUnit parents = node.get("PARENTS");
			EDBUnit childs = node.get("CHILDREN");
			EDBUnit t = node.getCopied("CPT");
			EDBUnit eq = node.getCopied("EQUATION");
			EDBUnit bel = node.get("BEL");

			setStatesOfUDB(rede, node);

		}

		/* Set all evidences of all nodes */
		for (String key : ISA.getMap().keySet()) {
			EDBUnit node = ISA.map.get(key);
			EDBUnit evi = node.get("EVIDENCE");
			EDBUnit type = node.get("INFO.TYPE");

			Node uNode = rede.getNode(key);

			if (evi != null) {
				// Discrete evidence is a state name resolved through getState; continuous evidence
				// is read as a number.
				if (type.getData().equalsIgnoreCase("Discrete")) {
					rede.setDescreteEvidence((ProbabilisticNode) uNode, uNode.getState(evi.getData()));
				} else if (type.getData().equalsIgnoreCase("Continuous")) {
					rede.setContinuousEvidence((ContinuousNode) uNode, evi.getDataByDouble());
				}

			}
		}

		// --------------------------------------------------------
		// RUN
		// --------------------------------------------------------
		
		try {
			// Compiled only after all tables and evidence are set; any exception is printed and
			// showResults is then skipped.
			rede.compile();

			showResults();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
