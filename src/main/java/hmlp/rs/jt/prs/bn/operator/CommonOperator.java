package hmlp.rs.jt.prs.bn.operator;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.jt.clg.GComponent;
import hmlp.rs.jt.clg.GHKPotential;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.clg.HComponent;
import hmlp.rs.jt.clg.KComponent;
import hmlp.rs.jt.clg.MomentCharec;
import hmlp.rs.jt.clg.PMCPotentialTable;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.Clique;
import hmlp.rs.jt.prs.bn.Separator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Operations shared by the junction tree operators: debug printing (only while EDB printing is
 * on), copies, the partition of h and K, and the conversions between the canonical (g, h, K) form
 * and the moment form (probability, mean, covariance).
 */
public class CommonOperator {

	private static final double LOG_2PI = Math.log(2 * Math.PI);

	public void print_(Object o) {
		if (EDB.This().isPrint())
			System.out.println(o);
	}

	public void printMatrix_(double[][] a) {
		if (!EDB.This().isPrint())
			return;
		if (a == null) {
			System.out.println("null");
			return;
		}
		for (double[] row : a)
			System.out.println(Arrays.toString(row));
	}

	public void printGHK_(GHKPotentialTable t) {
		if (!EDB.This().isPrint() || t == null)
			return;
		System.out.println("GHK discrete " + t.getVariableList() + " continuous " + t.getContinuousNodeList());
		if (t.getGhkPot() != null)
			printGHK_(-1, t.getGhkPot().getG(), t.getGhkPot().getH(), t.getGhkPot().getK());
		for (int i = 0; i < t.tableSize(); i++)
			printGHK_(t.getgComponents().get(i).getVectorIndex(), t.getGValue(i),
					i < t.gethComponents().size() ? t.getHValue(i) : null,
					i < t.getkComponents().size() ? t.getKValue(i) : null);
	}

	private void printGHK_(int index, double g, Matrix h, Matrix k) {
		System.out.println(" [" + index + "] g = " + g);
		System.out.println("  h = " + (h == null ? "null" : Arrays.deepToString(h.A)));
		System.out.println("  K = " + (k == null ? "null" : Arrays.deepToString(k.A)));
	}

	public void printPMC_(PMCPotentialTable t) {
		if (!EDB.This().isPrint())
			return;
		System.out.println("PMC discrete " + t.getVariableList() + " jpd " + t.getJpd());
		for (int i = 0; i < t.getMeanMatrices().size(); i++)
			System.out.println(" [" + i + "] mean " + t.getMeanMatValue(i) + " covariance " + t.getCoVarMatValue(i));
	}

	public void printPMC_FinalResult_(Node n, PMCPotentialTable t) {
		if (!EDB.This().isPrint())
			return;
		if (t.getmChar() != null)
			System.out.println(n + ": mean " + t.getmChar().getMeanMatrix() + " variance " + t.getmChar().getCoVarMatrix());
		else
			System.out.println(n + ": " + t.getJpd());
	}

	public void printClique_(Clique c) {
		if (!EDB.This().isPrint())
			return;
		System.out.println("Clique " + c.getNodes());
		printGHK_(c.getGHK());
	}

	public void printSeperator_(Separator s) {
		if (!EDB.This().isPrint())
			return;
		System.out.println("Separator " + s.getNodes());
		printGHK_(s.getGHK());
	}

	/** A new list without repeated nodes, the first of each kept in order. */
	public ArrayList<Node> removeDuplicates(ArrayList<Node> nodes) {
		ArrayList<Node> res = new ArrayList<>();
		for (Node n : nodes)
			if (!res.contains(n))
				res.add(n);
		return res;
	}

	public ArrayList<Node> getDescreteNodes(ArrayList<Node> nodes) {
		return ofType(nodes, 0);
	}

	public ArrayList<Node> getContinuousNodes(ArrayList<Node> nodes) {
		return ofType(nodes, 5);
	}

	private ArrayList<Node> ofType(List<Node> nodes, int type) {
		ArrayList<Node> res = new ArrayList<>();
		for (Node n : nodes)
			if (n.getType() == type)
				res.add(n);
		return res;
	}

	/** The nodes of c1 that are not in c2. */
	public List<Node> C1minusC2(List<Node> c1, List<Node> c2) {
		List<Node> res = new ArrayList<>();
		for (Node n : c1)
			if (!c2.contains(n))
				res.add(n);
		return res;
	}

	public int returnIndexOf(List<Node> nodes, Node n) {
		return nodes.indexOf(n);
	}

	public void initBooleanToFalse(boolean[][] flags) {
		for (boolean[] row : flags)
			Arrays.fill(row, false);
	}

	/** The column {w0 s, w1 s, ...} (n x 1). */
	public double[][] multiply1xY(double[] w, double s) {
		double[][] r = new double[w.length][1];
		for (int i = 0; i < w.length; i++)
			r[i][0] = w[i] * s;
		return r;
	}

	/** The row {w0 s, w1 s, ...} (1 x n). */
	public double[][] multiplyXx1(double[] w, double s) {
		double[][] r = new double[1][w.length];
		for (int i = 0; i < w.length; i++)
			r[0][i] = w[i] * s;
		return r;
	}

	public double[][] multiplyNxN(double[][] a, double[][] b) {
		return new Matrix(a).times(new Matrix(b)).getMatrix();
	}

	private HComponent copy(HComponent h) {
		return h == null ? null : new HComponent(h);
	}

	private KComponent copy(KComponent k) {
		return k == null ? null : new KComponent(k);
	}

	/** A deep copy: new lists, new entries and new matrices. */
	public GHKPotentialTable getCopyof(GHKPotentialTable t) {
		GHKPotentialTable c = new GHKPotentialTable();
		c.setVariableList(new ArrayList<>(t.getVariableList()));
		c.setContinuousNodeList(new ArrayList<>(t.getContinuousNodeList()));
		for (GComponent g : t.getgComponents()) {
			GComponent gc = new GComponent();
			gc.setVectorIndex(g.getVectorIndex());
			gc.setComponent(g.getComponent());
			gc.setNode(g.getNode());
			gc.setNodeState(g.getNodeState());
			c.getgComponents().add(gc);
		}
		for (HComponent h : t.gethComponents())
			c.gethComponents().add(copy(h));
		for (KComponent k : t.getkComponents())
			c.getkComponents().add(copy(k));
		GHKPotential p = t.getGhkPot();
		if (p != null) {
			GHKPotential pc = new GHKPotential(p.getG(), copy(p.getH()), copy(p.getK()));
			pc.ghkIsZero = p.ghkIsZero;
			pc.discretePotential = p.discretePotential;
			c.setGhkPot(pc);
		}
		c.keeps = new ArrayList<>(t.keeps);
		c.keepsC = new ArrayList<>(t.keepsC);
		c.keepsD = new ArrayList<>(t.keepsD);
		c.sum_overs = new ArrayList<>(t.sum_overs);
		c.sum_oversC = new ArrayList<>(t.sum_oversC);
		c.sum_oversD = new ArrayList<>(t.sum_oversD);
		return c;
	}

	public PMCPotentialTable getCopyof(PMCPotentialTable t) {
		PMCPotentialTable c = new PMCPotentialTable();
		c.setVariableList(new ArrayList<>(t.getVariableList()));
		c.setContinuousNodeList(new ArrayList<>(t.getContinuousNodeList()));
		c.getJpd().addAll(t.getJpd());
		for (Matrix m : t.getMeanMatrices())
			c.addMeanMatrix(m == null ? null : new Matrix(m));
		for (Matrix m : t.getCoVarMatrices())
			c.addCoVarMatrix(m == null ? null : new Matrix(m));
		c.setmChar(t.getmChar());
		return c;
	}

	private int[] positions(GHKPotentialTable pot, List<Node> nodes) {
		int[] p = new int[nodes.size()];
		for (int i = 0; i < p.length; i++)
			p[i] = pot.getContinuousNodeList().indexOf(nodes.get(i));
		return p;
	}

	/** Rows r and columns c of a; with reduce false the block keeps a's size, zero elsewhere. */
	private double[][] block(Matrix a, int[] r, int[] c, boolean reduce) {
		double[][] b = reduce ? new double[r.length][c.length] : new double[a.m][a.n];
		for (int i = 0; i < r.length; i++)
			for (int j = 0; j < c.length; j++)
				b[reduce ? i : r[i]][reduce ? j : c[j]] = a.A[r[i]][c[j]];
		return b;
	}

	private void partition(GHKPotentialTable pot, Matrix h1, Matrix h2, Matrix k11, Matrix k12, Matrix k21,
			Matrix k22, Matrix H, Matrix K, List<Node> sumOvers, List<Node> keeps, boolean reduce) {
		int[] s = positions(pot, sumOvers);
		int[] k = positions(pot, keeps);
		int[] first = { 0 };
		if (!reduce) {
			// An unset block still has the full size: setContinuousEvidence sizes its evidence
			// vector by h1.m when every node is observed.
			for (Matrix b : new Matrix[] { h1, h2 }) {
				b.m = H.m;
				b.n = 1;
			}
			for (Matrix b : new Matrix[] { k11, k12, k21, k22 }) {
				b.m = K.m;
				b.n = K.n;
			}
		}
		if (s.length > 0) {
			h1.setMatrix(block(H, s, first, reduce));
			k11.setMatrix(block(K, s, s, reduce));
		}
		if (k.length > 0) {
			h2.setMatrix(block(H, k, first, reduce));
			k22.setMatrix(block(K, k, k, reduce));
		}
		if (s.length > 0 && k.length > 0) {
			k12.setMatrix(block(K, s, k, reduce));
			k21.setMatrix(block(K, k, s, reduce));
		}
	}

	/**
	 * Fills the given matrices with copies of the blocks of H and K: 1 = sumOvers, 2 = keeps, in
	 * list order, the rows found by the nodes' places in the continuous node list. A block whose
	 * list is empty is left unset (A == null).
	 */
	public void partition_pot_matrix(GHKPotentialTable pot, Matrix h1, Matrix h2, Matrix k11, Matrix k12,
			Matrix k21, Matrix k22, Matrix H, Matrix K, List<Node> sumOvers, List<Node> keeps) {
		partition(pot, h1, h2, k11, k12, k21, k22, H, K, sumOvers, keeps, true);
	}

	/**
	 * As partition_pot_matrix, but each block keeps the full size of H and K, zero elsewhere; an
	 * unset block (A == null) still reports that size in m and n.
	 */
	public void partition_pot_matrix_without_reduction(GHKPotentialTable pot, Matrix h1, Matrix h2, Matrix k11,
			Matrix k12, Matrix k21, Matrix k22, Matrix H, Matrix K, List<Node> sumOvers, List<Node> keeps) {
		partition(pot, h1, h2, k11, k12, k21, k22, H, K, sumOvers, keeps, false);
	}

	/** The (g, h, K) of entry i, or the single potential of a table without discrete variables. */
	private GHKPotential entry(GHKPotentialTable t, int i) {
		if (t.hasNoDescreteStates() && t.getGhkPot() != null)
			return t.getGhkPot();
		return new GHKPotential(t.getGValue(i), t.getHValue(i), t.getKValue(i));
	}

	/**
	 * Per configuration, over the keepsC block: covariance K^-1, mean K^-1 h, and as jpd the log
	 * of the mass, g + h'K^-1h/2 + (d/2) ln 2pi - ln|K|/2.
	 */
	public PMCPotentialTable convert_GHK_to_Mom(GHKPotentialTable t, List<Node> sumOvers, List<Node> keepsC) {
		PMCPotentialTable pmc = new PMCPotentialTable();
		pmc.setVariableList(new ArrayList<>(t.getVariableList()));
		pmc.setContinuousNodeList(new ArrayList<>(keepsC));
		int size = t.hasNoDescreteStates() && t.getGhkPot() != null ? 1 : t.tableSize();
		int[] p = positions(t, keepsC);
		int[] first = { 0 };
		for (int i = 0; i < size; i++) {
			GHKPotential e = entry(t, i);
			if (p.length == 0) {
				pmc.getJpd().add(e.getG());
				continue;
			}
			Matrix h = new Matrix(block(e.getH(), p, first, true));
			Matrix k = new Matrix(block(e.getK(), p, p, true));
			Matrix sigma = k.inverse();
			Matrix mu = sigma.times(h);
			pmc.getJpd().add(e.getG() + 0.5 * h.transpose().times(mu).get() + 0.5 * p.length * LOG_2PI
					- 0.5 * Math.log(k.det()));
			pmc.addMeanMatrix(mu);
			pmc.addCoVarMatrix(sigma);
		}
		return pmc;
	}

	/**
	 * The inverse of convert_GHK_to_Mom, with the jpd as log probabilities: K = Sigma^-1, h = K mu,
	 * g = log p - mu'K mu/2 - (d/2) ln 2pi - ln|Sigma|/2. Configurations without moments get g
	 * only.
	 */
	public GHKPotentialTable convert_Mom_to_GHK(PMCPotentialTable pmc) {
		GHKPotentialTable t = new GHKPotentialTable();
		t.setVariableList(new ArrayList<>(pmc.getVariableList()));
		t.setContinuousNodeList(new ArrayList<>(pmc.getContinuousNodeList()));
		for (int i = 0; i < pmc.tableSize(); i++) {
			double g = pmc.getJPDValue(i);
			Matrix mu = pmc.getMeanMatValue(i);
			Matrix sigma = pmc.getCoVarMatValue(i);
			HComponent h = new HComponent();
			KComponent k = new KComponent();
			if (mu == null || mu.A == null || mu.m == 0 || sigma == null) {
				h.setMatrix(new double[0][0]);
				k.setMatrix(new double[0][0]);
			} else {
				Matrix kk = sigma.inverse();
				Matrix hh = kk.times(mu);
				g += -0.5 * mu.transpose().times(hh).get() - 0.5 * mu.m * LOG_2PI - 0.5 * Math.log(sigma.det());
				h.setMatrix(hh.getMatrix());
				k.setMatrix(kk.getMatrix());
			}
			if (t.hasNoDescreteStates()) {
				t.setGhkPot(new GHKPotential(g, h, k));
			} else {
				t.addGValue(i, g);
				t.setHValue(i, h);
				t.setKValue(i, k);
			}
		}
		return t;
	}

	/**
	 * The belief of keep from res, its clique's potential marginalised onto it. Discrete: the
	 * normalised exp(g) per state, indexed by state. Continuous: mean K^-1 h and variance K^-1 at
	 * keep's place in res's continuous node list.
	 */
	public PMCPotentialTable convert_GHK_to_Marginal(Clique clq, Node keep, GHKPotentialTable res) {
		PMCPotentialTable pmc = new PMCPotentialTable();
		if (keep.getType() == 0) {
			List<Node> vars = new ArrayList<>();
			vars.add(keep);
			pmc.setVariableList(vars);
			double[] logs = new double[keep.getStatesSize()];
			Arrays.fill(logs, Double.NEGATIVE_INFINITY);
			int at = res.getVariableList().indexOf(keep);
			for (int i = 0; i < res.tableSize(); i++) {
				int s = res.getMultidimensionalCoord(res.getgComponents().get(i).getVectorIndex())[at];
				double g = res.getGValue(i);
				if (g == Double.NEGATIVE_INFINITY)
					continue; // an underflowed configuration adds nothing; exp(-inf - -inf) would be NaN
				double max = Math.max(logs[s], g);
				logs[s] = max + Math.log(Math.exp(logs[s] - max) + Math.exp(g - max));
			}
			double max = Double.NEGATIVE_INFINITY, total = 0;
			for (double l : logs)
				max = Math.max(max, l);
			for (double l : logs)
				total += Math.exp(l - max);
			for (double l : logs)
				pmc.getJpd().add(Math.exp(l - max) / total);
		} else {
			GHKPotential e = entry(res, 0);
			int at = res.getContinuousNodeList().indexOf(keep);
			double k = e.getK().get(at, at);
			MomentCharec mc = new MomentCharec();
			mc.setMeanMatrix(new Matrix(1, 1, e.getH().get(at, 0) / k));
			mc.setCoVarMatrix(new Matrix(1, 1, 1 / k));
			mc.setProbability(1);
			pmc.setmChar(mc);
		}
		return pmc;
	}
}
