/*
 * Sets up the data that decentralized message passing needs in the shared EDB tree under
 * ROOT.ENGINES.DMP. For each node listed in the ISA relation of NODES, run builds a MSG subtree
 * with initial pi and lambda messages, creates empty CPD containers, walks the node's equation
 * tree to fill CPD means and covariances, and records whether its parents and children are
 * discrete, continuous or both. After that loop, initOrderedNet links each node to its children in
 * a Network and hands it to OrderingNetwork. CPD must exist before AnalyzeEquation runs, and the
 * node types of every parent and child must already be stored under INFO.TYPE.
 */
package hmlp.rs.cps.dmp;

import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import network.Network;
import network.operator.OrderingNetwork;

// Engine 1: Decentralized Message Passing (DMP) 

public class Init_DMP extends EquationOperator {

	/**
	 * Edges accumulate here across calls, because initOrderedNet adds to this same instance rather
	 * than a fresh one.
	 */
	Network net = new Network("myNet");
	
	public OrderingNetwork orderedNet = new OrderingNetwork();
	
	/**
	 * Walks the CHILDREN linked list through getNext and adds one edge from parent to each child,
	 * stopping at the null end.
	 */
	public void addChild(Network net, String parent, EDBUnit childNext) {

		if (childNext == null) 
			return;		

		net.add(parent, childNext.getName());

		addChild(net, parent, childNext.getNext());
	}

	public void initOrderedNet(){

		// Each key of the ISA map is a node name, and each node's CHILDREN entry links to its
		// first child through getNext.
		EDBUnit nodes = EDB.This().get("ROOT.ENGINES.DMP.NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		if(ISA == null)
			return;

		for(String str : ISA.getMap().keySet()) {			

			EDBUnit node = ISA.map.get(str);

			EDBUnit children = node.get("CHILDREN");			

			addChild(net, str, children.getNext());
		}

		// Ordering only runs when at least one node was added, so an empty model leaves orderedNet
		// untouched.
		if(net.nodes.size() > 0) {
			orderedNet.run(net);
		}

	}
	
	public void run () {

		EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
		EDBUnit nodes = dmp.get("NODES");

		dmp.create("ITERATION_SIZE");

		EDBUnit ISA = nodes.getRel("ISA");

		// If there is no ISA relation, or it is empty, no messages are built; initOrderedNet is
		// still called and adds no edges.
		if(ISA != null && ISA.map.size() != 0) {

			for(String str : ISA.map.keySet()) {			

				EDBUnit node = ISA.map.get(str);

				// node type
				EDBUnit type = node.get("INFO.TYPE");
				// equation of this node
				EDBUnit equation = node.get("EQUATION");

				// 1. CPT 
				EDBUnit CPT = node.get("CPT");

				// evidence on this node
				EDBUnit evidence = node.get("EVIDENCE");


				// 6. Create Msgs			
				EDBUnit msg = node.create("MSG");			
				// Each parent gets its own initial pi entry, built with the parent's own type and
				// states.
				EDBUnit pi_from_parents = msg.create("PI_FROM_PARENTS");
				EDBUnit parents = node.get("PARENTS");			
				createPi_From_Parent(parents.getNext(), pi_from_parents);
				
				EDBUnit lambda_from_children = msg.create("LAMBDA_FROM_CHILDREN");
				EDBUnit children = node.get("CHILDREN");
				// The current node is passed as well, so each child's entry uses this node's type
				// and states under the child's name.
				createLambda_from_child(node, children.getNext(), lambda_from_children);
							
				EDBUnit lambda = msg.create("LAMBDA");
				createLambda(lambda, str);
				
				EDBUnit pi = msg.create("PI");
				createPi(pi, str);
				
				
				EDBUnit lambda_from_self = msg.create("LAMBDA_FROM_SELF");

				// A missing EVIDENCE entry or the literal text "null" both mean the node is
				// unobserved, so its self-lambda is the same uninformative message as LAMBDA.
				if(evidence == null || evidence.getData().equalsIgnoreCase("null")) {			
					createLambda(lambda_from_self,str);
				}
				else {				
					
					createLambdaWithEvidence(lambda_from_self,str, evidence);							
				}
										

				// 7. CPD
				createCPD(node, parents.getNext());
				
				// Must follow createCPD, because AnalyzeEquation reads CPD.MEAN and CPD.COV before
				// its null check on the equation.
				AnalyzeEquation(node, equation);
							
				findNeighborTYPE(node);

				
			}
		}

		initOrderedNet();

	}
	
	//ANCHOR CPD Info
	//1. MEAN
	//2. COV
	//3. WEIGHTS
	public void createCPD(EDBUnit node, EDBUnit parent ) {
	
		EDBUnit CPD = node.create("CPD");
		EDBUnit mean = CPD.create("MEAN");		
		EDBUnit cov = CPD.create("COV");
		EDBUnit weights = CPD.create("WEIGHTS");
		
		createParentInfo(weights, parent);
		
	}
	
	/**
	 * Adds one weight entry per parent, each followed by a 0.0 matrix value, recursing along the
	 * PARENTS list until null.
	 */
	public void createParentInfo(EDBUnit weights, EDBUnit parent) {
		
		if(parent == null)
			return;			
				
		weights.createNext(parent.getName());
		weights.addMatrixData(0.0);
				
		createParentInfo(weights, parent.getNext());				
	}
	
	//ANCHOR Inverted Equation
	public void createInvertedEquation(EDBUnit node, EDBUnit eq) {
	
		EDBUnit type = node.get("INFO.TYPE");
		if(type.getData().equalsIgnoreCase("Continuous")) {
			EDBUnit parentNext = node.get("PARENTS");
			EDBUnit inv_eqs = node.create("INV_EQUATION");
			
			createInvertedEquationOp(parentNext.getNext(), node, inv_eqs, eq);
						
		}
		
	}
	
	public void createInvertedEquationOp(EDBUnit parentNext, EDBUnit node, EDBUnit inv_eqs, EDBUnit eq) {
				
		if(parentNext == null)
			return;
				
		EDBUnit parent = EDB.This().get("ROOT.ENGINES.DMP.NODES."+parentNext.getName());
		
		EDBUnit type = parent.get("INFO.TYPE");
		
		if(type.getData().equalsIgnoreCase("Continuous")) {

			EDBUnit invEQ = convert(eq, parentNext.getName(), node.getName());

			EDBUnit inv = inv_eqs.create(parentNext.getName());
			inv.add(invEQ);
		}
						
		createInvertedEquationOp(parentNext.getNext(), node, inv_eqs, eq);		
				
	}

	//ANCHOR Analyze Equation
	String strRet = "";

	/**
	 * Depth-first walk of the equation tree through its ISA children, using the strRet field as a
	 * label shared across recursive calls and across nodes. The label is reset only at IFSTATE.
	 * Each "==" appends child1[child2], for example "A" and "s1" give "A[s1]". An SLIST reached
	 * while the label is non-empty creates MEAN and COV entries named by it. A later NormalDist
	 * parses its two children as doubles.
	 */
	public void AnalyzeEquation(EDBUnit node, EDBUnit eq) {

		String strCurrent = "";

		String strChild1 = "";
		String strChild2 = "";

		String strParent = "";

		EDBUnit cpd = node.get("CPD");
		EDBUnit mean = cpd.get("MEAN");
		EDBUnit cov = cpd.get("COV");
		
		if(eq == null)
			return;

		if(eq.getParent().getParent() != null)
			strParent = eq.getParent().getParent().getData();

		if(eq != null) {
			strCurrent = eq.getData();
		}

		if(eq.get(0) != null) {
			strChild1 = eq.get(0).getData();
		}

		if(eq.get(1) != null) {
			strChild2 = eq.get(1).getData();
		}

		if(isNonlinear(strCurrent, strChild1)) {
			EDBUnit info = node.get("INFO");
			info.create("NONLINEAR", "TRUE");		
		}

		if(strCurrent.equalsIgnoreCase("IFSTATE")){
			strRet = "";
		}

		if(strCurrent.equalsIgnoreCase("==")) {
			strRet = strRet + strChild1 + "["+ strChild2 + "]";
		}

		if(strCurrent.equalsIgnoreCase("SLIST") && strRet.length() > 0) {
			mean.createNext(strRet);
			cov.createNext(strRet);
		}

		if(strCurrent.equalsIgnoreCase("NormalDist")) {

			// A unary minus node holds its operand as its own first child, so a "-" over "2.5"
			// becomes the text "-2.5" before parsing.
			if(strChild1.equalsIgnoreCase("-")) {
				strChild1 = "-"+ eq.get(0).get(0).getData();
			}

			if(strChild2.equalsIgnoreCase("-")) {
				strChild2 = "-"+ eq.get(1).get(0).getData();
			}


			// Both children must parse as numbers, or Double.valueOf throws NumberFormatException.
			mean.addMatrixData(Double.valueOf(strChild1));
			cov.addMatrixData(Double.valueOf(strChild2));
		}

		if(strCurrent.equalsIgnoreCase("-")){
			
			strCurrent = "-"+ strChild1;
		}


		// ################### recursive Code ##################################

		EDBUnit ISA = eq.getRel("ISA");

		if(ISA == null) {
			return;
		}

		for(String str : ISA.getMap().keySet()) {

			EDBUnit child = ISA.map.get(str);			
			AnalyzeEquation(node, child);

		}

	}
		
	//ANCHOR FIND neighbor information
	int dCount = 0;
	int cCount = 0;

	/**
	 * Classifies parents and then children by counting the two types in the shared dCount and
	 * cCount fields. For example, one Discrete parent and two Continuous parents give PARENTS_TYPE
	 * BOTH. Types other than Discrete or Continuous are not counted, so they can yield NONE.
	 */
	public void findNeighborTYPE(EDBUnit node) {

		EDBUnit info = node.get("INFO");

		EDBUnit parents = node.get("PARENTS");
		EDBUnit children = node.get("CHILDREN");

		// The counters are fields, so they must be reset before each walk or counts from the
		// previous node or list would leak in.
		dCount = 0;
		cCount = 0;

		findParentTYPE(parents.getNext());
		if(cCount != 0 && dCount != 0)
			info.create("PARENTS_TYPE", "BOTH");
		else if(cCount == 0 && dCount != 0)
			info.create("PARENTS_TYPE", "Discrete");
		else if(cCount != 0 && dCount == 0)
			info.create("PARENTS_TYPE", "Continuous");
		else
			info.create("PARENTS_TYPE", "NONE");


		dCount = 0;
		cCount = 0;

		findChildrenTYPE(children.getNext());
		if(cCount != 0 && dCount != 0)
			info.create("CHILDREN_TYPE", "BOTH");
		else if(cCount == 0 && dCount != 0)
			info.create("CHILDREN_TYPE", "Discrete");
		else if(cCount != 0 && dCount == 0)
			info.create("CHILDREN_TYPE", "Continuous");
		else
			info.create("CHILDREN_TYPE", "NONE");



	}

	public void findParentTYPE(EDBUnit ParentName) {

		if(ParentName == null)
			return;

		// Every name in the list must exist under NODES with an INFO.TYPE entry, or the lookups
		// fail.
		EDBUnit node = EDB.This().get("ROOT.ENGINES.DMP.NODES."+ParentName.getName());

		EDBUnit type = node.get("INFO.TYPE");

		if(type.getData().equalsIgnoreCase("Discrete"))
			dCount ++;
		else if(type.getData().equalsIgnoreCase("Continuous"))
			cCount ++;


		findParentTYPE(ParentName.getNext());

	}


	public void findChildrenTYPE(EDBUnit childName) {

		if(childName == null)
			return;

		EDBUnit node = EDB.This().get("ROOT.ENGINES.DMP.NODES."+childName.getName());

		EDBUnit type = node.get("INFO.TYPE");

		if(type.getData().equalsIgnoreCase("Discrete"))
			dCount ++;
		else if(type.getData().equalsIgnoreCase("Continuous"))
			cCount ++;


		findChildrenTYPE(childName.getNext());

	}
	
	
	//ANCHOR Create or Initialize Messages
	public void createPi_From_Parent(EDBUnit parentName, EDBUnit pi_from_parents) {
		
		if(parentName == null)
			return;
								
		createPi(pi_from_parents, parentName.getName());
		createPi_From_Parent(parentName.getNext(), pi_from_parents);
				
	}
	
	/**
	 * Builds a node's initial pi. A Discrete node adds its states under its own name with every
	 * value set to 1. A Continuous node adds GMMPRIOR 1 with a 1.0 value, and SIGMA and MU at 0.
	 */
	public void createPi(EDBUnit pi, String str) {
		
		EDBUnit e = EDB.This().get("ROOT.ENGINES.DMP.NODES."+str);
		EDBUnit type = e.get("INFO.TYPE");
		EDBUnit states = e.getCopied("STATES", str);
		
		if(type.getData().equalsIgnoreCase("Discrete")) {
			
			states.setNextData("1");			
			pi.add(states);
			
		}else if(type.getData().equalsIgnoreCase("Continuous")) {
									
			EDBUnit n = pi.create(str);
			EDBUnit r = null;
			r = n.create("GMMPRIOR", "1");
			r.addMatrixData(1.0);
			r = n.create("SIGMA", "0");
			r.addMatrixData(0.0);
			r = n.create("MU", "0");
			r.addMatrixData(0.0);
								
		}
		
	}
	
	//ANCHOR initial message for λν
	
	public void createLambda_from_child(EDBUnit node, EDBUnit childName, EDBUnit lambda_from_children) {
		
		if(childName == null)
			return;
		
	
		EDBUnit e = EDB.This().get("ROOT.ENGINES.DMP.NODES."+node.getName());
		EDBUnit type = e.get("INFO.TYPE");
		// Uses the current node's states and type, not the child's, because the lambda a child
		// sends ranges over the parent's states.
		EDBUnit states = e.getCopied("STATES", childName.getName());
		
		if(type.getData().equalsIgnoreCase("Discrete")) {
			states.setNextData("1");		
			
			lambda_from_children.add(states);
					
		}else if(type.getData().equalsIgnoreCase("Continuous")) {			
													
			// The continuous default sets GMMPRIOR, RATIO and WEIGHT to 1.0 and PRECISION and
			// INFO_STATE to 0.0, so the message starts out uninformative.
			EDBUnit n = lambda_from_children.create(childName.getName());
			EDBUnit r = null;
			r = n.create("GMMPRIOR");
			r.addMatrixData(1.0);
			r = n.create("RATIO");
			r.addMatrixData(1.0);
			r = n.create("WEIGHT");
			r.addMatrixData(1.0);
			r = n.create("PRECISION");
			r.addMatrixData(0.0);
			r = n.create("INFO_STATE");
			r.addMatrixData(0.0);
								
		}
		
		createLambda_from_child(node, childName.getNext(), lambda_from_children);
		
	}
	
		
	
	/**
	 * Same defaults as a child lambda, but keyed by the node's own name.
	 */
	public void createLambda(EDBUnit lambda, String str) {
		
		EDBUnit e = EDB.This().get("ROOT.ENGINES.DMP.NODES."+str);
		EDBUnit type = e.get("INFO.TYPE");
		EDBUnit states = e.getCopied("STATES", str);
		
		if(type.getData().equalsIgnoreCase("Discrete")) {
			states.setNextData("1");			
			lambda.add(states);			
					
		}else if(type.getData().equalsIgnoreCase("Continuous")) {
													
			EDBUnit n = lambda.create(str);
			EDBUnit r = null;
			r = n.create("GMMPRIOR");
			r.addMatrixData(1.0);
			r = n.create("RATIO");
			r.addMatrixData(1.0);
			r = n.create("WEIGHT");
			r.addMatrixData(1.0);
			r = n.create("PRECISION");
			r.addMatrixData(0.0);
			r = n.create("INFO_STATE");
			r.addMatrixData(0.0);
								
		}
		
	}
	
	/**
	 * Turns an observation into the node's self-lambda. The evidence text must name one of its
	 * states for a Discrete node, or parse as a number for a Continuous one.
	 */
	public void createLambdaWithEvidence(EDBUnit lambda_from_self, String str, EDBUnit evidence) {
		
		EDBUnit e = EDB.This().get("ROOT.ENGINES.DMP.NODES."+str);
		EDBUnit type = e.get("INFO.TYPE");
		EDBUnit states = e.getCopied("STATES", str);
		
		if(type.getData().equalsIgnoreCase("Discrete")) {
			// Zeroing every state first leaves the observed state as the only 1, an indicator over
			// the states.
			states.setNextData("0");			
			
			// mark the observed state
			EDBUnit finded = states.getNext(evidence.getData());
			finded.setData("1");
			
			lambda_from_self.add(states);
			
		}else if(type.getData().equalsIgnoreCase("Continuous")) {
			
			EDBUnit n = lambda_from_self.create(str);
			Double val = Double.valueOf(evidence.getData());
			EDBUnit r = null;
			r = n.create("WEIGHT");
			r.addMatrixData(1.0);
			r = n.create("RATIO");
			r.addMatrixData(1.0);
			r = n.create("MU");
			r.addMatrixData(val);
			// Infinite precision pins the continuous value at MU, and GMMPRIOR is 0.0 here rather
			// than the 1.0 used by the unobserved defaults.
			r = n.create("PRECISION", "INFINITY");			
			r = n.create("INFO_STATE");
			r.addMatrixData(0.0);
			r = n.create("GMMPRIOR");
			r.addMatrixData(0.0);
			
		}
		
	}


}
