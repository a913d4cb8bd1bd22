/*
 * Compiles a hybrid Bayesian network of discrete and continuous (conditional linear Gaussian)
 * nodes into a junction tree and runs exact inference in canonical g/h/K form. compileCLG is the
 * entry point. It orients the clique tree from its first clique, assigns each node to one clique,
 * builds node, clique and separator potentials, then collects messages from the leaves up to the
 * root and distributes them back down. Finally it normalises the cliques and writes each
 * non-evidence node's marginal into the EDB store. The fields junctionTree, BN, stronglyRooted,
 * directedEdgeList and leafNodes are shared state that compileCLG must fill before the private
 * steps can run.
 */
package hmlp.rs.jt.prs.bn.operator;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.jt.clg.GHKPotential;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.clg.HComponent;
import hmlp.rs.jt.clg.KComponent;
import hmlp.rs.jt.clg.PMCPotentialTable;
import hmlp.rs.jt.prs.INode;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.Clique;
import hmlp.rs.jt.prs.bn.JunctionTree;
import hmlp.rs.jt.prs.bn.ProbabilisticNetwork;
import hmlp.rs.jt.prs.bn.ProbabilisticNode;
import hmlp.rs.jt.prs.bn.Separator;
import hmlp.rs.jt.prs.hybridbn.CNNormalDistribution;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;
import hmlp.rs.jt.util.NodeQuickSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds per-run tree state in its fields, so each instance is built around one network at a time;
 * leafNodes and directedEdgeList are only ever appended to.
 */
public class CompileCLGOperator extends CommonOperator {

	/**
	 * Root of the oriented clique tree, set by directedTree to the first clique; the downward pass
	 * starts here.
	 */
	protected Clique stronglyRooted;
	ProbabilisticNetwork BN = null;
	/**
	 * Tree whose cliques and separators every other method reads; set at the start of compileCLG.
	 */
	protected JunctionTree junctionTree;

	public boolean once = true;
	ArrayList<GHKPotentialTable> oldValues = new ArrayList<>();

	/**
	 * Marginalisation helper built with a reference to this operator; it produces separator
	 * messages, per-clique normalisation and per-node marginals.
	 */
	public MarginaliseOperator MOp = new MarginaliseOperator(this);

	private ArrayList<Separator> sepL = new ArrayList<>();

	/**
	 * Separators already oriented by builddirectedTree; checked so that each edge is visited once
	 * and the recursion cannot walk back to a parent.
	 */
	ArrayList<Separator> directedEdgeList = new ArrayList<>();

	/**
	 * Cliques with no children after orientation; each one starts a chain of upward messages in
	 * runInference.
	 */
	ArrayList<Clique> leafNodes = new ArrayList<>();

	
	/**
	 * The order matters: clique initialisation combines the node potentials, so those must exist
	 * first; separators start neutral and do not depend on either.
	 */
	private void initializePotentials(Boolean bEV) 
	{
		initNodePotentials(bEV);
		initCliquePotentials();
		initSeperatorPotentials();
	}

	private void initSeperatorPotentials() {
		print_("\n \n Initializing seperators");
		for (Separator sep : junctionTree.getSeparators())
		{
			print_("Initializing separator " + sep.getNodes() + " from " + sep.getClique1() + " -----> " + sep.getClique2());
			setVariableListAndInit(sep);
			print_("After sep init");
			printGHK_(sep.getGHK());
		}

	}

	/**
	 * Each clique starts with a neutral potential (g = 0, zero h and K for every discrete
	 * configuration) and then absorbs the potential of each node assigned to it by
	 * setAssociatedNodes. Removing duplicate nodes first means a node listed twice in the clique
	 * is still combined only once.
	 */
	private void initCliquePotentials() {
		for (Clique clq : junctionTree.getCliques())
		{
			print_("Now Operating on Clique " + clq.getNodes().toString());
			print_("associated nodes are " + clq.getAssociatedNodes().toString());
			ArrayList<Node> asscNodeList = clq.getAssociatedNodes();
			setVariableListAndInit(clq);

			clq.setNodes(removeDuplicates(clq.getNodes()));

			print_("** after init ************");
			printClique_(clq);
			if (asscNodeList.size() > 0)
			{
				for (Node node : clq.getNodes()) 
				{
					if (asscNodeList.contains(node)) 
					{
						// Type 0 nodes are cast to ProbabilisticNode and type 5 to ContinuousNode,
						// here and throughout; nodes of other types add nothing.
						if (node.getType() == 0) 
						{
							ProbabilisticNode pn = (ProbabilisticNode) node;
							clq.getGHK().GHKTableOp(pn.getGHK(), 2);
						} 
						else if (node.getType() == 5) 
						{
							ContinuousNode cn = (ContinuousNode) node;
							if (cn.getName().equalsIgnoreCase("Y7")) { print_("s"); }
							
							print_("** clique GHK ************");
							printGHK_(clq.getGHK());

							print_("** node GHK ************");
							printGHK_(cn.getGHK());

							clq.getGHK().GHKTableOp(cn.getGHK(), 2);

							print_("** retult clique GHK ************");
							printGHK_(clq.getGHK());
						}
					} 
				}
			}

			print_("** final clique GHK ************");
			printGHK_(clq.getGHK());
		}
	}

	/**
	 * Builds each node's own potential and applies its evidence; nodes whose type is neither 0 nor
	 * 5 are skipped.
	 */
	private void initNodePotentials(Boolean bEV) 
	{
		for( Node n : BN.nodeList)
		{	
			if( n.getType() == 5)
			{
				initContinuousNodePotentials((ContinuousNode) n, bEV);
			}
			else if(n.getType() == 0 )
			{
				initProbabilisticNodePotentials((ProbabilisticNode)n, bEV);
			}	
		}

	}

	/**
	 * A node counts as evidence if it appears in either the continuous or the discrete evidence
	 * map.
	 */
	private boolean isEvidence(Node n)
	{
		if(  BN.mapContinuousEvidence.containsKey(n))
			return true;
		else if(BN.mapDescreteEvidence.containsKey(n))
			return true;
		else
			return false;
	}

	/**
	 * Converts the node's normal distribution(s) into canonical g/h/K form, choosing one of four
	 * cases by the types of its parents. Each case stores h = mean/σ² and K = 1/σ² for the node
	 * itself and g = −mean²/(2σ²) − ½·ln(2πσ²). For example, mean 2 and variance 1 give h = 2, K =
	 * 1 and g ≈ −2.919. The variance must be positive, since a zero variance makes SigmaInv
	 * infinite.
	 */
	private void initContinuousNodePotentials(ContinuousNode cn, Boolean bEV) {

		CNNormalDistribution CNNormalDist =  cn.getCnNormalDistribution();
		CNNormalDistribution.NormalDistributionFunction ndf[] = cn.getCnNormalDistribution().getNDF();
		if(cn.getName().equalsIgnoreCase("Temperature__EFA2_t104"))
		{
			System.out.println("Temperature__EFA2_t104");
		}
		// The node has no parent of type 0 or 5, so it has a single potential over itself and uses
		// only the first distribution entry.
		if (hasNoParents(cn))
		{
			double mean = ndf[0].getMean();
			double SD = Math.sqrt(ndf[0].getVariance());
			double SigmaInv =  (1/ (SD*  SD));
			double g = calculateG2(mean, SD);

			HComponent hc = new HComponent();
			hc.setComponent2(SigmaInv * mean);
			hc.buildMatrix();

			KComponent kc = new KComponent();
			kc.setComponent4(SigmaInv);
			kc.buildMatrix();

			GHKPotentialTable ghk = new GHKPotentialTable();
			ghk.setGhkPot(new GHKPotential(g, hc, kc));
			ghk.getContinuousNodeList().add(cn);

			setContinuousEvidence(cn, null, ghk, g, hc, kc);
			cn.setGHK(ghk);
		}
		else if(hasContinuousParentsOnly(cn))
		{
			// Continuous parents only: the values below are the canonical coefficients of y = mean
			// + w·x with noise variance σ², that is K = [w·wᵀ, −w; −wᵀ, 1]/σ² and h = [−w·mean;
			// mean]/σ². The parents are added to the continuous list before cn, so cn comes last.
			double mean = ndf[0].getMean();
			double SD = Math.sqrt(ndf[0].getVariance());
			double SigmaInv =  (1/ (SD*  SD));
			double g = calculateG(mean, SD);

			HComponent hc = new HComponent();
			double weights[] = ndf[0].getWeightList();
			hc.setComponent1(multiply1xY(weights, -mean*SigmaInv));
			hc.setComponent2(mean*SigmaInv);
			hc.buildMatrix();


			KComponent kc = new KComponent();
			kc.setComponent1(multiplyNxN(multiply1xY(weights, SigmaInv), multiplyXx1(weights, 1)));
			kc.setComponent2(multiply1xY(weights, -SigmaInv));
			kc.setComponent3(multiplyXx1(weights, -SigmaInv));
			kc.setComponent4(SigmaInv);
			kc.buildMatrix();

			GHKPotentialTable ghk = new GHKPotentialTable();
			ghk.setGhkPot(new GHKPotential(g, hc, kc));

			for(Node n : removeDuplicates(getContinuousNodes(cn.getParents())))
				ghk.getContinuousNodeList().add(n);

			ghk.getContinuousNodeList().add(cn);
			setContinuousEvidence(cn, null, ghk, g, hc, kc);
			cn.setGHK(ghk);
		}
		else if(hasDescreteParentsOnly(cn))
		{
			// Discrete parents only: one table entry is made per distribution index i, placed at
			// the discrete coordinate that getMultidimensionalCoord(i) gives. Evidence is applied
			// entry by entry with that same coordinate.
			GHKPotentialTable ghk = new GHKPotentialTable();

			for( int i = 0; i < CNNormalDist.getDiscreteParentList().size() ; i++)
				ghk.setVariableAtVariableList( CNNormalDist.getDiscreteParentList().get(i) );

			ghk.getContinuousNodeList().add(cn);

			for( int i = 0; i <  ndf.length ; i++)
			{
				double mean = ndf[i].getMean();
				double SD = Math.sqrt(ndf[i].getVariance());
				double SigmaInv =  (1/ (SD*  SD));
				double g = calculateG2(mean, SD);

				HComponent hc = new HComponent();
				hc.setComponent2(SigmaInv * mean);
				hc.buildMatrix();

				KComponent kc = new KComponent();
				kc.setComponent4(SigmaInv);
				kc.buildMatrix();

				ghk.setGHK(CNNormalDist.getMultidimensionalCoord(i), g, hc, kc);

				setContinuousEvidence(cn, CNNormalDist.getMultidimensionalCoord(i), ghk, g, hc, kc);
			}
			cn.setGHK(ghk);
		}
		else if(hasContinuousAndDescreteParents(cn))
		{
			// Both parent kinds: for each discrete configuration, a linear-Gaussian entry is built
			// as in the continuous-parents case. σ² is inverted as a 1×1 matrix, which gives the
			// same scalar 1/σ².
			Matrix SigmaInv = null;
			GHKPotentialTable ghk = new GHKPotentialTable();
			for( int i = 0; i < CNNormalDist.getDiscreteParentList().size() ; i++)
				ghk.setVariableAtVariableList( CNNormalDist.getDiscreteParentList().get(i) );

			for(Node n : removeDuplicates(getContinuousNodes(cn.getParents())))
				ghk.getContinuousNodeList().add(n);

			ghk.getContinuousNodeList().add(cn);

			for( int i = 0; i <  ndf.length ; i++)
			{
				double mean = ndf[i].getMean();
				double Sigma = Math.sqrt(ndf[i].getVariance());

				SigmaInv =  (new Matrix(1, 1, Sigma*Sigma)).inverse();

				print_("calculating g sending " + mean + " and " + Sigma);
				double g = calculateG(mean, Sigma);

				double weights[] =  ndf[i].getWeightList();

				HComponent hc = new HComponent();
				hc.setComponent1(multiply1xY(weights, -mean*SigmaInv.get()));
				hc.setComponent2(mean*SigmaInv.get());
				hc.buildMatrix();

				KComponent kc = new KComponent();

				kc.setComponent1(multiplyNxN(multiply1xY(weights, SigmaInv.get()), multiplyXx1(weights, 1)));
				kc.setComponent2(multiply1xY(weights, -1 * SigmaInv.get()));
				kc.setComponent3(multiplyXx1(weights, -1*SigmaInv.get()));
				kc.setComponent4(SigmaInv.get());
				kc.buildMatrix();

				// adding potential
				ghk.setGHK(CNNormalDist.getMultidimensionalCoord(i), g, hc, kc);
				setContinuousEvidence(cn, CNNormalDist.getMultidimensionalCoord(i), ghk, g, hc, kc);

			}
			cn.setGHK(ghk);
		}

		printGHK_(cn.getGHK());

		// Continuous parents reached through more than one path could appear twice, so the list is
		// deduplicated after the potential has been built.
		ArrayList<Node> newContinuousNodes = removeDuplicates((ArrayList<Node>) cn.getGHK().getContinuousNodeList());
		cn.getGHK().setContinuousNodeList(newContinuousNodes);

	}

	/**
	 * Lets MOp compute and apply a normalisation constant for each clique; runInference calls it
	 * after both message passes.
	 */
	public void Normalization()
	{
		for (Clique cl : junctionTree.getCliques()) 
		{
			MOp.getNormalizationConstant(cl, BN);
		}
	}

	/**
	 * Builds cliques by elimination: for each node in BN.oe, the clique is the node plus those of
	 * its neighbours not yet eliminated. For example, with A adjacent to B and C eliminated first,
	 * the clique is {A,B,C}; B then yields {B,C}, which is skipped. The comparison is made only
	 * against the clique added most recently.
	 */
	public void getCliques(JunctionTree jt) {

		List<Node> listEleminated = new ArrayList<>();

		Clique prevClique = null;
		for (Node curNode : BN.oe) {

			print_(curNode.getName() + ":  " + curNode.adjacents.toString());

			Clique clique = new Clique();
			clique.getNodes().add(curNode);
			listEleminated.add(curNode);
			for (Node curAdjacent : curNode.adjacents) {
				if (!listEleminated.contains(curAdjacent))
					clique.getNodes().add(curAdjacent);
			}

			if (prevClique != null) {
				if (!prevClique.getNodes().containsAll(clique.getNodes())) {
					jt.getCliques().add(clique);
					prevClique = clique;
				}

			} else {
				jt.getCliques().add(clique);
				prevClique = clique;
			}
		}
		print_("***Cliques***");
		print_(junctionTree.getCliques());
	}

	/**
	 * Conditions a continuous potential on the observed values of its continuous variables.
	 * Observed variables ("keeps") are split from unobserved ones ("sum_overs"), and the standard
	 * canonical-form update is applied: g += h2ᵀy − ½·yᵀK22y, h becomes h1 − K12·y and K becomes
	 * K11. When cood is null the single potential is updated; otherwise the table entry at that
	 * coordinate is.
	 */
	void setContinuousEvidence(ContinuousNode cn, int[] cood, GHKPotentialTable ghkPot, double g, HComponent H, KComponent K) {

		ArrayList<Node> sum_overs = new ArrayList<>();
		ArrayList<Node> keeps = new ArrayList<>();
		Matrix yEv = new Matrix(1, 1);

		if(cn.getName().equalsIgnoreCase("Y7"))
		{
			print_("d");
		}


		// yEv gets one row per observed variable, in the order they appear in the continuous node
		// list, so that it lines up with h2 and K22 from the reduced partition.
		int i = 0;
		for( Node n : ghkPot.getContinuousNodeList() )
		{
			if( BN.mapContinuousEvidence.containsKey(n) )
			{
				Double ev = BN.mapContinuousEvidence.get(n);
				keeps.add(n);
				yEv.addToRow(i++, ev);
			}
			else
			{
				sum_overs.add(n);
			}
		}

		// With no observed variables the potential is left unchanged.
		if( keeps.size() > 0)
		{
			Matrix h1 = new Matrix();
			Matrix h2 = new Matrix();
			Matrix k11 = new Matrix();
			Matrix k12 = new Matrix();
			Matrix k21 = new Matrix();
			Matrix k22 = new Matrix();


			partition_pot_matrix(ghkPot, h1, h2, k11, k12, k21, k22, H, K, sum_overs, keeps);

			// g is a local copy here; the new value reaches the table only through setGValue or
			// setG below.
			g = g + h2.transpose().times(yEv).get() - 0.5*(yEv.transpose().times(k22).times(yEv).get());

			printGHK_(ghkPot);
			partition_pot_matrix_without_reduction(ghkPot, h1, h2, k11, k12, k21, k22, H, K, sum_overs, keeps);
			// Rebuilt after the unreduced partition, with each observed value placed at its
			// variable's index in the continuous node list and zeros elsewhere.
			yEv = new Matrix(h1.m, 1, 0);

			for( Node ev : keeps )
			{
				int n = ghkPot.getContinuousNodeList().indexOf(ev);
				Double d = BN.mapContinuousEvidence.get(ev);
				yEv.set(n, 0, d );
			}

			if( !( cood == null ))
			{
				ghkPot.setGValue(cood, g);

				// A null h1 array means every continuous variable was observed, so nothing
				// continuous remains and h and K are zeroed.
				if( !(h1.A == null ))
				{
					ghkPot.setHValue(cood,  new HComponent(h1.minus(k12.times(yEv))));
					ghkPot.setKValue(cood,  new KComponent(k11));
				}
				else
				{
					ghkPot.getHValue(cood).setAll(0);
					ghkPot.getKValue(cood).setAll(0);
				}
			}
			else
			{
				ghkPot.getGhkPot().setG(g);

				if( !(h1.A == null ))
				{
					ghkPot.getGhkPot().getH().setAll(0);
					ghkPot.getGhkPot().getK().setAll(0);
					HComponent h = new HComponent(h1.minus(k12.times(yEv)));
					ghkPot.getGhkPot().setH(h);
					KComponent k = new KComponent(k11);
					ghkPot.getGhkPot().setK(k);
				}
				else
				{
					ghkPot.getGhkPot().getH().setAll(0);
					ghkPot.getGhkPot().getK().setAll(0);
				}
			}	
			
			
			printGHK_(ghkPot);
		}
	}

	/**
	 * Stores ln(probability) as g for every table entry, with no h or K, because a discrete-only
	 * potential has no continuous part. A node with discrete evidence is then reduced through
	 * inputDescreteEvidence.
	 */
	public void initProbabilisticNodePotentials(ProbabilisticNode pn, Boolean bEV) 
	{
		GHKPotentialTable ghk = new GHKPotentialTable();

		ghk.setVariableList(pn.getPotentialTable().getVariableList());

		for (int i = 0; i < pn.getPotentialTable().tableSize(); i++) 
		{
			float probValue = pn.getPotentialTable().getValue(i);
			// Keeps ln finite: ln(Float.MIN_VALUE) is about −103.3 instead of −∞.
			if(probValue == 0)  probValue = Float.MIN_VALUE;
			ghk.setGHK(pn.getPotentialTable().getMultidimensionalCoord(i), Math.log(probValue), null, null);
		}

		pn.setGHK(ghk);

		printGHK_(ghk);

		ArrayList<Node> coord = new ArrayList<>();
		ArrayList<Matrix> m = new ArrayList<>();
		Matrix value = new Matrix(1, 1);

		if (BN.mapDescreteEvidence.containsKey(pn)) 
		{
			Integer ev = BN.mapDescreteEvidence.get(pn);
			inputDescreteEvidence(pn, ev);
		}
	}

	/**
	 * Creates a neutral potential over the clique's variables. Every discrete configuration gets g
	 * = 0 (a factor of 1), a zero h of size n×1 and a zero K of size n×n, where n is the number of
	 * continuous nodes. With no discrete nodes, a single potential of the same shape is stored
	 * instead.
	 */
	public void setVariableListAndInit(Clique cl) 
	{

		ArrayList<Node> descreteNodes = getDescreteNodes(removeDuplicates(cl.getNodes()));
		ArrayList<Node> continuousNodes = getContinuousNodes(removeDuplicates(cl.getNodes()));

		print_("descrete nodes " + descreteNodes);
		print_("conti nodes " + continuousNodes);

		GHKPotentialTable PotTable = new GHKPotentialTable();

		PotTable.setVariableList(descreteNodes);
		PotTable.setContinuousNodeList(continuousNodes);

		// count is the number of discrete configurations, the product of state counts; for
		// example, nodes with 2 and 3 states give 6 entries.
		int count = 1;
		int size = continuousNodes.size();

		if (descreteNodes.size() != 0) {
			for (Node n : descreteNodes) {
				count *= n.getStatesSize();
			}
		}

		if (descreteNodes.size() > 0) {
			System.out.println("[" + count + "] set pot ");

			for (int c = 0; c < count; c++) // for each discrete
			// configuration
			{
				PotTable.addGValue(c, 0);

				double h[][] = new double[size][1];
				double k[][] = new double[size][size];

				for (int i = 0; i < h.length; i++) {
					for (int j = 0; j < h[0].length; j++) {
						h[i][j] = 0;
					}
				}

				for (int i = 0; i < k.length; i++) {
					for (int j = 0; j < k[0].length; j++) {
						k[i][j] = 0;
					}
				}

				HComponent hc = new HComponent();
				hc.setMatrix(h);

				KComponent kc = new KComponent();
				kc.setMatrix(k);

				PotTable.setHValue(c, hc); // Initialized to zero
				PotTable.setKValue(c, kc); // Initialized to zero
			}

			PotTable.computeFactors();
		} else {
			GHKPotential ghk = new GHKPotential();
			ghk.setG(0);

			double h[][] = new double[size][1];
			double k[][] = new double[size][size];

			for (int i = 0; i < h.length; i++) {
				for (int j = 0; j < h[0].length; j++) {
					h[i][j] = 0;
				}
			}

			for (int i = 0; i < k.length; i++) {
				for (int j = 0; j < k[0].length; j++) {
					k[i][j] = 0;
				}
			}

			HComponent hc = new HComponent();
			hc.setMatrix(h);

			KComponent kc = new KComponent();
			kc.setMatrix(k);

			ghk.setH(hc);
			ghk.setK(kc);

			PotTable.setGhkPot(ghk);
		}

		cl.setGHK(PotTable);
	}

	/**
	 * Same neutral initialisation as the clique version but applied to a separator. Downward
	 * messages later divide this potential back out of the child clique, so it must start neutral.
	 */
	public void setVariableListAndInit(Separator sep) {

		ArrayList<Node> descreteNodes = getDescreteNodes(removeDuplicates(sep.getNodes()));
		ArrayList<Node> continuousNodes = getContinuousNodes(removeDuplicates(sep.getNodes()));

		print_("descrete nodes " + descreteNodes);
		print_("Continuous nodes are " + continuousNodes);

		GHKPotentialTable PotTable = new GHKPotentialTable();

		PotTable.setVariableList(descreteNodes);
		PotTable.setContinuousNodeList(continuousNodes);

		int count = 1;
		int size = continuousNodes.size();

		if (descreteNodes.size() != 0) {
			for (Node n : descreteNodes) {
				count *= n.getStatesSize();
			}
		}

		if (descreteNodes.size() > 0) {
			for (int c = 0; c < count; c++) // for each discrete
			// configuration
			{
				PotTable.addGValue(c, 0);

				double h[][] = new double[size][1];
				double k[][] = new double[size][size];

				for (int i = 0; i < h.length; i++) {
					for (int j = 0; j < h[0].length; j++) {
						h[i][j] = 0;
					}
				}

				for (int i = 0; i < k.length; i++) {
					for (int j = 0; j < k[0].length; j++) {
						k[i][j] = 0;
					}
				}

				HComponent hc = new HComponent();
				hc.setMatrix(h);

				KComponent kc = new KComponent();
				kc.setMatrix(k);

				PotTable.setHValue(c, hc); // Initialized to zero
				PotTable.setKValue(c, kc); // Initialized to zero
			}

			PotTable.computeFactors();
		} else {
			GHKPotential ghk = new GHKPotential();
			ghk.setG(0);

			double h[][] = new double[size][1];
			double k[][] = new double[size][size];

			for (int i = 0; i < h.length; i++) {
				for (int j = 0; j < h[0].length; j++) {
					h[i][j] = 0;
				}
			}

			for (int i = 0; i < k.length; i++) {
				for (int j = 0; j < k[0].length; j++) {
					k[i][j] = 0;
				}
			}

			HComponent hc = new HComponent();
			hc.setMatrix(h);

			KComponent kc = new KComponent();
			kc.setMatrix(k);

			ghk.setH(hc);
			ghk.setK(kc);

			PotTable.setGhkPot(ghk);
		}

		sep.setGHK(PotTable);
	}

	/**
	 * Log normalising constant plus the mean term of a normal density in canonical form:
	 * −mean²/(2σ²) − ½·ln(2πσ²).
	 */
	public double calculateG(double mean, double SD) 
	{
		double result = 0;

		result = (-0.5) * Math.pow(mean, 2) * Math.pow(SD, -2) + (-0.5) * Math.log(2 * Math.PI * Math.pow(SD, 2));

		return result;
	}

	/**
	 * Gives the same value as calculateG up to rounding, because ln((2π)^−½) + ln((σ²)^−½) =
	 * −½·ln(2πσ²).
	 */
	private double calculateG2(double mean, double SD) 
	{
		double result = 0;

		result =	-0.5 * (mean*mean) * (1/(SD *SD)) + 
				Math.log(Math.pow(2*Math.PI, -0.5)) + 
				Math.log(Math.pow(SD*SD, -0.5));

		return result;
	}

	/**
	 * This and the next three classifiers scan the parents for type 0 and type 5 nodes. Exactly
	 * one of the four returns true for any node, which makes the branches in
	 * initContinuousNodePotentials exclusive.
	 */
	private boolean hasContinuousAndDescreteParents(ContinuousNode cn) 
	{
		boolean hasContinousParents = false;
		boolean hasDiscreteParents = false;
		for (Node n : cn.getParents()) {
			if (n.getType() == 0) {
				hasDiscreteParents = true;
			}
			if (n.getType() == 5) {
				hasContinousParents = true;
			}
		}
		return hasContinousParents && hasDiscreteParents;
	}

	private boolean hasDescreteParentsOnly(ContinuousNode cn) {
		boolean hasContinousParents = false;
		boolean hasDiscreteParents = false;
		for (Node n : cn.getParents()) {
			if (n.getType() == 0) {
				hasDiscreteParents = true;
			}
			if (n.getType() == 5) {
				hasContinousParents = true;
			}
		}
		return !(hasContinousParents) && hasDiscreteParents;
	}

	private boolean hasContinuousParentsOnly(ContinuousNode cn) {
		boolean hasContinousParents = false;
		boolean hasDiscreteParents = false;
		for (Node n : cn.getParents()) {
			if (n.getType() == 0) {
				hasDiscreteParents = true;
			}
			if (n.getType() == 5) {
				hasContinousParents = true;
			}
		}
		return hasContinousParents && !hasDiscreteParents;
	}

	private boolean hasNoParents(ContinuousNode cn) {
		boolean hasContinousParents = false;
		boolean hasDiscreteParents = false;
		for (Node n : cn.getParents()) {
			if (n.getType() == 0) {
				hasDiscreteParents = true;
			}
			if (n.getType() == 5) {
				hasContinousParents = true;
			}
		}
		return !hasContinousParents && !hasDiscreteParents;
	}

	/**
	 * Returns the first clique the node was assigned to by setAssociatedNodes, or null if none
	 * holds it as an associated node.
	 */
	protected Clique findClique(Node n) {
		for (Clique clq : junctionTree.getCliques()) {
			if (clq.getAssociatedNodes().contains(n)) {
				return clq;
			}
		}
		return null;
	}

	/**
	 * Unlike findClique, this matches on membership in the clique's node list and returns every
	 * such clique.
	 */
	protected ArrayList<Clique> findCliques(Node n) {
		ArrayList<Clique> list = new ArrayList<>();
		for (Clique clq : junctionTree.getCliques()) {
			if (clq.getNodes().contains(n)) {
				list.add(clq);
			}
		}
		return list;
	}

	/**
	 * Assigns each network node to a clique that contains the node and all of its parents, so that
	 * its conditional potential can be absorbed there. A node with no such clique is not assigned
	 * anywhere.
	 */
	private void setAssociatedNodes() {

		ArrayList<Clique> clqList = (ArrayList<Clique>) junctionTree.getCliques();

		ArrayList<Clique> possibleCliques = new ArrayList<>();

		boolean containsNodeAndAllParents = true;

		for (Node n : BN.nodeList) {
			print_("Node " + n + " parents --> " + n.getParents());
		}

		for (Node n : BN.nodeList) {
			possibleCliques = new ArrayList<>();
			for (Clique cl : clqList) {

				// Reset for every clique so that a failure in one clique does not carry over to
				// the next.
				containsNodeAndAllParents = true;
				if (!cl.getNodes().contains(n)) {
					containsNodeAndAllParents = false;
				}

				if (n.getParents().size() >= 1) {
					for (Node pa : n.getParents()) {
						if (!cl.getNodes().contains(pa)) {
							containsNodeAndAllParents = false;
						}
					}
				}

				if (containsNodeAndAllParents == true) {
					possibleCliques.add(cl);
				}

			}

			// a node goes to the single clique holding it and all its parents, or to the lightest one
			if (possibleCliques.size() == 1) {
				possibleCliques.get(0).setAssociatedNodes(n);
			} else if (possibleCliques.size() > 1) {
				getMinClique(possibleCliques).setAssociatedNodes(n);
			}
		}

		print_("The cliques and their associated nodes are");

		for (Clique cl : junctionTree.getCliques()) {
			print_("Clique [" + cl + "]--> associated nodes " + cl.getAssociatedNodes());
		}

	}

	/**
	 * Picks the clique with the smallest discrete table, measured by getWeight. On ties the first
	 * such clique in the list wins, because the comparison is strict.
	 */
	private Clique getMinClique(ArrayList<Clique> possibleCliques) {

		double min = 999999;
		Clique minClique = null;
		double sum = 0;

		for (Clique cl : possibleCliques) {
			sum = getWeight(cl.getNodes());
			if (sum < min) {
				min = sum;
				minClique = cl;
			}
		}
		print_("I returned minClique as " + minClique);
		return minClique;
	}

	/**
	 * Depth-first orientation from clq: each unvisited separator touching clq makes the clique on
	 * its other side a child of clq, and the walk then continues from that child. Recursion depth
	 * equals the depth of the tree.
	 */
	private void builddirectedTree(Clique clq) {
		for (Separator ce : junctionTree.getSeparators()) {
			// Edges already in directedEdgeList are skipped, so no clique is reached twice and no
			// edge is reversed.
			if (directedEdgeList.size() != 0 && directedEdgeList.contains(ce)) {

			} else {
				if (ce.getClique1().equals(clq)) {
					ce.getClique1().addChild(ce.getClique2());
					ce.getClique2().setParent(ce.getClique1());
					directedEdgeList.add(ce);
					builddirectedTree(ce.getClique2());
				} else if (ce.getClique2().equals(clq)) {
					ce.getClique2().addChild(ce.getClique1());
					ce.getClique1().setParent(ce.getClique2());
					directedEdgeList.add(ce);
					builddirectedTree(ce.getClique1());
				}
			}
		}

	}

	/**
	 * Makes the first clique the root, clears any earlier parent/child links, orients the tree and
	 * records the childless cliques as leaves. A tree with a single clique has no separators, so
	 * leafNodes stays empty and no upward messages are sent.
	 */
	private void directedTree() {

		StronglyRootedNode strndNode = new StronglyRootedNode();
		stronglyRooted = junctionTree.getCliques().get(0);

		for (Separator ce : junctionTree.getSeparators()) {
			ce.getClique1().resetParentChildren();
			ce.getClique2().resetParentChildren();
		}

		builddirectedTree(stronglyRooted);

		// In an oriented tree a childless clique touches only its parent's separator, so it is
		// added once here.
		for (Separator ce : junctionTree.getSeparators()) {
			if (ce.getClique1().getChildrenSize() == 0)
				leafNodes.add(ce.getClique1());
			if (ce.getClique2().getChildrenSize() == 0)
				leafNodes.add(ce.getClique2());
		}

		for (Clique cl : leafNodes) {
			print_(cl.toString());
		}

		print_("The directed edge tree is \n");
		for (Separator ce : directedEdgeList) {
			print_(ce.getClique1().getParent() + "------->" + ce.getClique1());
			print_(ce.getClique1() + "--------->" + ce.getClique1().getChildren());

			print_(ce.getClique2().getParent() + "------->" + ce.getClique2());
			print_(ce.getClique2() + "--------->" + ce.getClique2().getChildren());
		}
	}

	private void spanningTree() {

	}

	/**
	 * Returns the log of the discrete table size: each distinct discrete node adds ln(states) and
	 * continuous nodes add nothing. For example, discrete nodes with 2 and 3 states plus one
	 * continuous node give ln 6 ≈ 1.79.
	 */
	private double getWeight(ArrayList<Node> nodes) {
		double p = 0;

		ArrayList<Node> notDuplicate = new ArrayList<>();
		for (Node n : nodes) {
			if (!notDuplicate.contains(n))
				notDuplicate.add(n);
		}

		for (Node n : notDuplicate) {
			if (n.getType() == 5)
				p += 0;
			else
				p += Math.log(n.getStatesSize());
		}

		return p;
	}

	/**
	 * Matches a separator in either orientation and returns null if the two cliques are not
	 * adjacent; the message-passing methods require adjacent cliques.
	 */
	private Separator findSeperator(Clique c1, Clique c2) {
		for (Separator sep : junctionTree.getSeparators()) {
			if ((sep.getClique1().equals(c1) && sep.getClique2().equals(c2))
					|| (sep.getClique1().equals(c2) && sep.getClique2().equals(c1))) {
				return sep;
			}
		}
		return null;
	}

	/**
	 * Resets the message counters used by the upward pass. Only cliques that touch a separator are
	 * reset.
	 */
	private void clearPotentialCount() {
		for (Separator ce : junctionTree.getSeparators()) {
			ce.getClique1().potentialsReceived = 0;
			ce.getClique2().potentialsReceived = 0;
		}
	}

	/**
	 * Collects every table coordinate of the node's potential, indexed by linear position, then
	 * reduces the node's own potential to the observed state.
	 */
	public void inputDescreteEvidence(ProbabilisticNode pn, int stateIndex) 
	{
		ArrayList<Integer[]> coord = new ArrayList<>();
		for (int i = 0; i < pn.getGHK().tableSize(); i++)
		{
			int cd[] = pn.getGHK().getMultidimensionalCoord(i);
			Integer c[] = new Integer[cd.length];

			for (int j = 0; j < cd.length; j++) {
				c[j] = cd[j];
			}
			coord.add(c);
		}
		adjustStates(pn, pn, stateIndex, coord);
	}

	/**
	 * Applies discrete evidence to a node's potential. For a discrete node, every configuration is
	 * kept and only g changes. For a continuous node, only the entries whose findingNode
	 * coordinate equals stateIndex are kept. In both cases the position of findingNode comes from
	 * returnIndexOf on the potential's variable list.
	 */
	private void adjustStates(INode node, ProbabilisticNode findingNode, int stateIndex, final ArrayList<Integer[]> crd)
	{
		if (node.getType() == 0) 
		{
			ProbabilisticNode pnode = (ProbabilisticNode) node;
			GHKPotentialTable ghkPot = new GHKPotentialTable();
			// Works from a copy, so the node's current table is replaced only when setGHK is
			// called at the end.
			GHKPotentialTable prevGhkPot =  getCopyof(pnode.getGHK());

			int[] coord;
			ghkPot.setVariableList(prevGhkPot.getVariableList());

			for (int i = 0; i < prevGhkPot.tableSize(); i++) {
				coord = new int[crd.get(i).length];
				for (int m = 0; m < crd.get(i).length; m++) {
					coord[m] = crd.get(i)[m];
				}

					// Configurations that agree with the observed state get g = ln of the finding
					// node's table value at that coordinate, a zero taken as Float.MIN_VALUE as in
					// initProbabilisticNodePotentials. All others get ln(Double.MIN_VALUE) ≈
					// −744.4, which effectively removes them.
					if (coord[returnIndexOf(prevGhkPot.getVariableList(), findingNode)] == stateIndex)
					{
						System.out.println(findingNode.getPotentialTable().getLinearCoord(coord) + " " + Arrays.toString(coord) + " : " + findingNode.getPotentialTable().getValue(coord));
						float d =  findingNode.getPotentialTable().getValue(coord); 
						if(d == 0)  d = Float.MIN_VALUE;
						ghkPot.addGValue(i, Math.log(d));
						ghkPot.setHValue(i, prevGhkPot.getHValue(i));
						ghkPot.setKValue(i, prevGhkPot.getKValue(i));
					}
					else
					{
						findingNode.getPotentialTable().getValue(coord);
						ghkPot.addGValue(i, Math.log(Double.MIN_VALUE));
						ghkPot.setHValue(i, prevGhkPot.getHValue(i));
						ghkPot.setKValue(i, prevGhkPot.getKValue(i));
					}
			}

			pnode.setGHK(ghkPot);
			printGHK_(ghkPot);
		} 
		else if (node.getType() == 5)
		{
			// Continuous case: entries for other states are dropped. For example, a parent with 3
			// states observed in state 1 leaves one entry in three.
			ContinuousNode cnode = (ContinuousNode) node;
			GHKPotentialTable ghkPot = new GHKPotentialTable();
			GHKPotentialTable prevGhkPot =  getCopyof(cnode.getGHK());

			ghkPot.setVariableList(prevGhkPot.getVariableList());
			ghkPot.setContinuousNodeList(removeDuplicates((ArrayList<Node>) prevGhkPot.getContinuousNodeList()));

			int[] coord;
			for (int i = 0; i < prevGhkPot.tableSize(); i++)
			{
				coord = prevGhkPot.getMultidimensionalCoord(i);
				if (coord[returnIndexOf(prevGhkPot.getVariableList(), findingNode)] == stateIndex) {
					ghkPot.addGValue(coord, prevGhkPot.getGValue(i));
					ghkPot.setHValue(coord, prevGhkPot.getHValue(i));
					ghkPot.setKValue(coord, prevGhkPot.getKValue(i));
				}
			}

			// When a single entry remains, it is also stored as the table's standalone potential,
			// the form used for tables without discrete states.
			if (ghkPot.tableSize() == 1) {
				GHKPotential ghk = new GHKPotential();
				ghk.setG(ghkPot.getGValue(0));
				ghk.setH(ghkPot.getHValue(0));
				ghk.setK(ghkPot.getKValue(0));

				ghkPot.setGhkPot(ghk);
			}
			cnode.setGHK(ghkPot);
			print_("After reducing states variable " + node.getDescription() + " has GHK as");
			printGHK_(ghkPot);
		}

	}

	/**
	 * Distribute phase: recursive pre-order walk from pC. Each child receives its message before
	 * its own subtree, so a clique forwards only after it has been updated.
	 */
	private void messageDownStream_distribute_evidence(Clique pC)
	{
		print_("** messageDownStream ************************ ");
		ArrayList<Clique> children = (ArrayList<Clique>) pC.getChildren();

		for (Clique cC : children) 
		{
			cC.potentialsReceived++;
			messagePassing_to_leaves(pC, cC);

			if (cC.getChildren().size() > 0) {
				messageDownStream_distribute_evidence(cC);
			}
		}
	}

	/**
	 * Collect phase: sends cC's message to its parent and moves up only when the parent has heard
	 * from all its children. For example, a parent with two children stops after the first message
	 * (count 1) and continues after the second (count 2). This makes each clique send upward once,
	 * after all its children.
	 */
	private void messageUpStream_collect_evidence(Clique cC)
	{
			Clique pC = cC.getParent();
			if (pC != null) 
			{
				pC.potentialsReceived++;
				messagePassing_to_roots(cC, pC);

				if (pC.potentialsReceived == pC.getChildrenSize()) 
				{
					messageUpStream_collect_evidence(pC);
				}
			}
	}

	/**
	 * Downward message from parent to child through their separator. Dividing out the old
	 * separator potential must happen before copyPotentialToSeperator overwrites it; otherwise the
	 * child would be divided by the new message.
	 */
	private void messagePassing_to_leaves(Clique pC, Clique cC) 
	{

		Separator sep = findSeperator(pC, cC);

		print_("***************************************************************************************************");
		print_("passing message from pC " + pC.getNodes() + " to cC " + cC.getNodes() + " thru sep " + sep.getNodes());
		print_("***************************************************************************************************");

		print_("** pC's GHK ****************");
		printGHK_(pC.getGHK());

		print_("** cC's GHK ****************");
		printGHK_(cC.getGHK());

		print_("** sep's GHK ****************");
		printGHK_(sep.getGHK());

		// 1. divide the child clique by the old separator potential
		cC.getGHK().GHKTableOp(sep.getGHK(), 3);
		
		print_("** 1. cC - sep ****************");
		printGHK_(cC.getGHK());

		// 2. marginalise the parent clique onto the separator
		GHKPotentialTable newSepPot = MOp.marginalise_Clique(pC, sep, BN);
		// The copy is what the child absorbs, kept apart from newSepPot, which the separator
		// adopts next.
		GHKPotentialTable likelihoodRatio = getCopyof(newSepPot);

		print_("** 2. Marginalize pC - sep ****************");
		print_("after marginalising pC - " + pC.getNodes() + "to the seperator, the new seperator is following :");
		printGHK_(likelihoodRatio);

		// 2.1 copy the new values to the seperator's potential
		copyPotentialToSeperator(sep, newSepPot);
		
		print_("** 2.1 Update sep ****************");
		printGHK_(sep.getGHK());

		// 3. multiply the child clique with the new separator potential
		print_("** 3. Multiply cc and (pC - sep) ****************");

		print_("cC: " + cC.getNodes() + " --- before multiplying with Likelihood ratio");
		printGHK_(cC.getGHK());

		cC.getGHK().GHKTableOp(likelihoodRatio, 2);

		print_("after receiving message from pC - " + pC.getNodes() + ", cC - " + cC.getNodes() + " has potantial as following >>>>>>>>>>");
		printGHK_(cC.getGHK());
	}

	/**
	 * Upward message from child to parent. There is no division step here, because on the first
	 * pass the separator still holds its neutral initial potential.
	 */
	private void messagePassing_to_roots(Clique cC, Clique pC) 
	{

		Separator sep = findSeperator(cC, pC);

		print_("***************************************************************************************************");
		print_("passing message from cC " + cC.getNodes() + " to pC " + pC.getNodes() + " thru sep " + sep.getNodes());
		print_("***************************************************************************************************");

		print_("** cC's GHK ****************");
		printGHK_(cC.getGHK());

		print_("** pC's GHK ****************");
		printGHK_(pC.getGHK());

		print_("** sep's GHK ****************");
		printGHK_(sep.getGHK());
		

		// 1 marginalise_Clique will give you the new potential of the separator
		GHKPotentialTable newSepPot = MOp.marginalise_Clique(cC, sep, BN);
		GHKPotentialTable likelihoodRatio = getCopyof(newSepPot);
		
		print_("** 1 Marginalise the separator from the child clique ****************");
		print_("after marginalising cC - " + cC.getNodes() + "to the seperator, the new seperator is following :");
		printGHK_(likelihoodRatio);
		print_("** 1.1 Update the new separator ****************");
		// 1.1 copy the new values to the seperator's potential
		copyPotentialToSeperator(sep, newSepPot);
		
		
		print_("Sep potential AFTER marginalization ");
		printGHK_(sep.getGHK());

		print_("** 2 Multiply the parent clique to the child clique****************");
		print_("pC: " + pC.getNodes() + " --- before multiplying with Likelihood ratio");
		printGHK_(pC.getGHK());
		
		
		pC.getGHK().GHKTableOp(likelihoodRatio, 2);
		print_("after receiving message from cC " + cC.getNodes() + ", pC " + pC.getNodes() + " has potantial as following >>>>>>>>>>");
		printGHK_(pC.getGHK());
	}

	

	/**
	 * Overwrites the separator's potential with a message, taking its variable lists and
	 * keep/sum-over lists. A purely continuous message is rebuilt from array copies of h and K. A
	 * message with discrete states has its component lists passed to the separator's setters.
	 */
	private void copyPotentialToSeperator(Separator sep, GHKPotentialTable pot)
	{
		GHKPotentialTable sepPot = sep.getGHK();
		sepPot.setVariableList(pot.getVariableList());
		sepPot.setContinuousNodeList(pot.getContinuousNodeList());
		sepPot.keeps = pot.keeps;
		sepPot.keepsC= pot.keepsC;
		sepPot.keepsD= pot.keepsD;
		sepPot.sum_overs= pot.sum_overs;
		sepPot.sum_oversC= pot.sum_oversC;
		sepPot.sum_oversD= pot.sum_oversD;
		
		if (pot.hasNoDescreteStates())
		{  
			GHKPotential ghk = new GHKPotential();
			ghk.setG(pot.getGhkPot().getG());
			
			HComponent hc = new HComponent();
			hc.setMatrix(pot.getGhkPot().getH().getArrayCopy());
			ghk.setH(hc);
			
			KComponent kc = new KComponent();
			kc.setMatrix(pot.getGhkPot().getK().getArrayCopy());
			ghk.setK(kc);
			
			sepPot.setGhkPot(ghk);
		} 
		else
		{
			sepPot.setgComponents(pot.getgComponents());
			sepPot.sethComponents(pot.gethComponents());
			sepPot.setkComponents(pot.getkComponents());
		}
	}

	/**
	 * Walks a linked chain of EDB units recursively, stopping at null and storing curLW/totalLW as
	 * text in each unit. With curLW fixed at 0.0, each unit gets "0.0" for a nonzero finite total
	 * and "NaN" for a zero total.
	 */
	public void marginalDiscrete(String strNode, EDBUnit nextState, Double totalLW) 
	{
		if (nextState == null) {
			return;
		} else {
			Double curLW = 0.0;
			Double n = curLW / totalLW;
			nextState.setData(n.toString());

			marginalDiscrete(strNode, nextState.getNext(), totalLW);
		}
	}

	/**
	 * Runs one full inference: initialise potentials, collect from every leaf, reset counters,
	 * distribute from the root, reset again and normalise. The counters must be zero before each
	 * pass, because messageUpStream_collect_evidence compares them with child counts.
	 */
	private void runInference(boolean bEV) 
	{
		initializePotentials(bEV);

		print_(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		print_("Passing message Up");
		print_(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		for (Clique cl : leafNodes) {
			messageUpStream_collect_evidence(cl);
		}

		// Also clears the counts that the downward pass increments, so later upward passes start
		// from zero.
		clearPotentialCount();

		print_("\n Clique potentials after message passing upwards \n");
		for (Clique cl2 : junctionTree.getCliques()) {
			printClique_(cl2);
		}

		print_("\n Seperator potentials after message passing upwards \n");
		for (Separator sep : junctionTree.getSeparators()) {
			printSeperator_(sep);
		}

		print_(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		print_("Passing message down");
		print_(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		messageDownStream_distribute_evidence(stronglyRooted);
		clearPotentialCount();

		Normalization();

		print_("\n Seperator potentials after message passing down \n");
		for (Separator sep : junctionTree.getSeparators()) {
			printSeperator_(sep);
		}

		print_("========== Node Potentials after factoring in Normalisation constant");
		for (Clique cl : junctionTree.getCliques()) {
			 print_("+++++++++++++  Printing normalized GHK for Clique " + cl.getNodes()); 
			 printGHK_(cl.getGHK());
		}

	}

	/**
	 * Entry point. It stores the tree and network, prepares the network's cliques, indexes and
	 * sorts clique nodes, orients the tree, assigns nodes, runs inference and then publishes
	 * marginals. The orientation and node assignment must precede runInference, which reads
	 * leafNodes, stronglyRooted and the associated nodes.
	 */
	public void compileCLG(JunctionTree jt, ProbabilisticNetwork bn) throws Exception {
		junctionTree = jt;
		
		this.BN = bn;
		this.BN.cliques();
		this.BN.arvoreForte();
		this.BN.sortCliqueNodes();

		// Each clique's index is its position in the tree's clique list.
		for (int i = 0; i < junctionTree.getCliques().size(); i++) {
			junctionTree.getCliques().get(i).setIndex(i);
		}

		// sort the nodes of each clique
		NodeQuickSort sorter = new NodeQuickSort();

		for (Clique clg : junctionTree.getCliques()) {
			clg.setNodes((ArrayList<Node>) sorter.quicksort(clg.getNodes()));
		}

		directedTree();

		for (int i = 0; i < junctionTree.getCliques().size(); i++) {
			print_("[" + junctionTree.getCliques().get(i) + "]'s clique parents : "
					+ junctionTree.getCliques().get(i).getParent());
			print_("[" + junctionTree.getCliques().get(i) + "]'s clique children : "
					+ junctionTree.getCliques().get(i).getChildren());
		}

		setAssociatedNodes();

		for (Clique cl : junctionTree.getCliques()) {
			 print_("Clique [" + cl + "]--> associated nodes " + cl.getAssociatedNodes());
		}

		runInference(true);
		
		print_("** Inference Completed !!! ***********************************************");
	
	
		// Results are written under the EDB path ROOT.ENGINES.JT.NODES, in the "ISA" relation,
		// keyed by node name.
		EDBUnit nodes = EDB.This().get("ROOT.ENGINES.JT.NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		
		  // for each variable
	        for (Node n : BN.nodeList)
	        {
	            EDBUnit node = ISA.map.get(n.getName());
	           
	            node.get("INFO.TYPE");
	            node.get("INFO.DESCRIPTION");
	            EDBUnit unitEv = node.get("EVIDENCE");
	            EDBUnit unitPlist = node.get("PARENTS");
	            EDBUnit unitClist = node.get("CHILDREN");
	            EDBUnit unitCpt = node.getCopied("CPT");
	            EDBUnit unitCtNormalDistr = node.getCopied("EQUATION");
	            EDBUnit belif = node.get("BEL");

	            // Evidence nodes are skipped; only unobserved nodes get a BEL entry.
	            if (isEvidence(n) == false) {
	            
	            	 print_("*************** " + n.getName() +" ***************"); 
	            	 print_("printing ghk for node " + n.getDescription());
	            	 
	            	 // obtaining the results of the query
	            	 Clique clq = findClique(n);
	            	 
	            	 // The marginal is taken from the clique the node was assigned to, which after
	            	 // both passes holds the node's posterior.
	            	 PMCPotentialTable pmc = MOp.marginalise_Node(clq, n, BN);

	            	 if( n.getType() == 0 )
	            	 {
	            		 ProbabilisticNode pn = (ProbabilisticNode) n;
	            		 
	            		 printPMC_FinalResult_(n, pmc);	
	            		
	            		 EDBUnit preState = belif;
	            	 	
	            		 // Builds a chain under BEL with one unit per state in state order, each
	            		 // holding that state's probability as text.
	            		 for( int i = 0; i < pn.getStatesSize(); i++)
	            		 {
	            			 String state = pn.getStateAt(i);
	            			 Double prob = pmc.getJPDValue(i);
	            			 
	            			 preState = preState.createNext(state);
	            			 preState.setData(prob.toString());
	            		 }
	            	 }
	            	 else if( n.getType() == 5)
	            	 {
	            		 ContinuousNode cn = (ContinuousNode) n;
	            		 
	            		 printPMC_FinalResult_(n, pmc);	
	            		 
	            		 
	            		 // A continuous marginal is stored as two 1×1 matrices: MU holds the mean
	            		 // and SIGMA holds the value from the covariance matrix, which is a
	            		 // variance, not a standard deviation.
	            		 EDBUnit mu = belif.create("MU");
	            		 EDBUnit sigma = belif.create("SIGMA");
	            		 
	            		 Double mean = pmc.getmChar().getMeanMatrix().get();
	            		 Double var = pmc.getmChar().getCoVarMatrix().get();
	            		 
	            		 mu.setMatrix(new Matrix(1,1, mean.doubleValue()));
	            		 sigma.setMatrix(new Matrix(1,1, var.doubleValue()));
	            	 }
	            	 
	            	 
	            }
	        }
		
	}

}
