package hmlp.rs.jt.clg;

import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.Clique;
import hmlp.rs.jt.prs.bn.ProbabilisticNetwork;
import hmlp.rs.jt.prs.bn.Separator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A potential in canonical form, exp(g + h'x - x'Kx/2), with one (g, h, K) entry per discrete
 * configuration (first variable fastest). The entries are keyed by the linear index of their
 * configuration; the rows of h and K follow the continuous node list. Without discrete variables
 * the single potential is ghkPot.
 */
public class GHKPotentialTable implements Serializable {

	private static final long serialVersionUID = -3198346212954719322L;

	/** Filled by the init_* methods: the nodes to keep and to sum over, all, continuous, discrete. */
	public List<Node> keeps = new ArrayList<>(), keepsC = new ArrayList<>(), keepsD = new ArrayList<>();
	public List<Node> sum_overs = new ArrayList<>(), sum_oversC = new ArrayList<>(),
			sum_oversD = new ArrayList<>();

	private List<Node> variableList = new ArrayList<>();
	private List<Node> continuousNodeList = new ArrayList<>();
	private int[] factors = new int[0];

	private List<GComponent> gComponents = new ArrayList<>();
	private List<HComponent> hComponents = new ArrayList<>();
	private List<KComponent> kComponents = new ArrayList<>();

	private GHKPotential ghkPot;

	public GHKPotential getGhkPot() {
		return ghkPot;
	}

	public void setGhkPot(GHKPotential ghkPot) {
		this.ghkPot = ghkPot;
	}

	public List<Node> getContinuousNodeList() {
		return continuousNodeList;
	}

	public void setContinuousNodeList(List<Node> continuousNodeList) {
		this.continuousNodeList = continuousNodeList;
	}

	public void addToContinuousNodeList(Node node) {
		continuousNodeList.add(node);
	}

	public List<Node> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<Node> variableList) {
		this.variableList = variableList;
		computeFactors();
	}

	public void setVariableAtVariableList(Node node) {
		variableList.add(node);
		computeFactors();
	}

	public void computeFactors() {
		factors = new int[variableList.size()];
		for (int v = 0; v < factors.length; v++)
			factors[v] = v == 0 ? 1 : factors[v - 1] * variableList.get(v - 1).getStatesSize();
	}

	private int linear(int[] coord) {
		int linear = 0;
		for (int v = 0; v < factors.length; v++)
			linear += coord[v] * factors[v];
		return linear;
	}

	public int[] getMultidimensionalCoord(int linear) {
		return Node.getMultidimensionalCoord(variableList, linear);
	}

	public boolean hasNoDescreteStates() {
		return variableList.isEmpty();
	}

	/** The number of stored entries. */
	public int tableSize() {
		return gComponents.size();
	}

	/** The position of the entry of that configuration, or -1. */
	private int position(int[] coord) {
		int index = linear(coord);
		for (int i = 0; i < gComponents.size(); i++)
			if (gComponents.get(i).getVectorIndex() == index)
				return i;
		return -1;
	}

	/** Stores (g, h, K) for a configuration; a null h and K mean no continuous part. */
	public void setGHK(int[] coord, double g, HComponent h, KComponent k) {
		int i = position(coord);
		if (i < 0) {
			addGValue(coord, g);
			i = gComponents.size() - 1;
		} else {
			gComponents.get(i).setComponent(g);
		}
		setHValue(i, h);
		setKValue(i, k);
	}

	public double getGValue(int i) {
		return gComponents.get(i).getComponent();
	}

	public void setGValue(int i, double g) {
		gComponents.get(i).setComponent(g);
	}

	public void setGValue(int[] coord, double g) {
		setGValue(position(coord), g);
	}

	public void addGValue(int index, double g) {
		GComponent c = new GComponent();
		c.setVectorIndex(index);
		c.setComponent(g);
		gComponents.add(c);
	}

	public void addGValue(int[] coord, double g) {
		addGValue(linear(coord), g);
	}

	/** Sets entry i, or appends it when the list is shorter. */
	private static <T> void put(List<T> list, int i, T value) {
		while (list.size() <= i)
			list.add(null);
		list.set(i, value);
	}

	public HComponent getHValue(int i) {
		return hComponents.get(i);
	}

	public void setHValue(int i, HComponent h) {
		put(hComponents, i, h);
	}

	public HComponent getHValue(int[] coord) {
		return getHValue(position(coord));
	}

	public void setHValue(int[] coord, HComponent h) {
		setHValue(position(coord), h);
	}

	public KComponent getKValue(int i) {
		return kComponents.get(i);
	}

	public void setKValue(int i, KComponent k) {
		put(kComponents, i, k);
	}

	public KComponent getKValue(int[] coord) {
		return getKValue(position(coord));
	}

	public void setKValue(int[] coord, KComponent k) {
		setKValue(position(coord), k);
	}

	public List<GComponent> getgComponents() {
		return gComponents;
	}

	public void setgComponents(List<GComponent> gComponents) {
		this.gComponents = gComponents;
	}

	public List<HComponent> gethComponents() {
		return hComponents;
	}

	public void sethComponents(List<HComponent> hComponents) {
		this.hComponents = hComponents;
	}

	public List<KComponent> getkComponents() {
		return kComponents;
	}

	public void setkComponents(List<KComponent> kComponents) {
		this.kComponents = kComponents;
	}

	/**
	 * this = this * other (op 2) or this / other (op 3): g, h and K of other are added or
	 * subtracted, matched by node, never by position. Each configuration of this meets the
	 * configuration of other that agrees on their common discrete variables; an other without
	 * discrete variables meets every one. Once an init_* method has set other's lists, only its
	 * kept continuous nodes take part, because a marginal keeps the summed rows of h and K.
	 * Continuous nodes of other that this lacks are left out.
	 */
	public void GHKTableOp(GHKPotentialTable other, int op) {
		double sign = op == 3 ? -1 : 1;
		List<Node> nodes = other.continuousNodeList;
		if (!other.keeps.isEmpty() || !other.sum_overs.isEmpty()) {
			nodes = new ArrayList<>();
			for (Node n : other.continuousNodeList)
				if (other.keepsC.contains(n))
					nodes.add(n);
		}
		if (hasNoDescreteStates()) {
			GHKPotential o = other.single(null);
			if (o != null) {
				ghkPot.setG(ghkPot.getG() + sign * o.getG());
				add(ghkPot.getH(), ghkPot.getK(), other, nodes, o.getH(), o.getK(), sign);
			}
			return;
		}
		for (int i = 0; i < gComponents.size(); i++) {
			int[] coord = getMultidimensionalCoord(gComponents.get(i).getVectorIndex());
			GHKPotential o = other.single(other.hasNoDescreteStates() ? null : project(coord, other));
			if (o == null)
				continue;
			setGValue(i, getGValue(i) + sign * o.getG());
			add(getHValue(i), getKValue(i), other, nodes, o.getH(), o.getK(), sign);
		}
	}

	/** The coordinate of other's variables within a configuration of this. */
	private int[] project(int[] coord, GHKPotentialTable other) {
		int[] oc = new int[other.variableList.size()];
		for (int v = 0; v < oc.length; v++) {
			int at = variableList.indexOf(other.variableList.get(v));
			oc[v] = at < 0 ? 0 : coord[at];
		}
		return oc;
	}

	/** The potential at that configuration (null: the table has no discrete variables). */
	private GHKPotential single(int[] coord) {
		if (coord == null && ghkPot != null)
			return ghkPot;
		int i = coord == null ? 0 : position(coord);
		if (i < 0 || i >= gComponents.size())
			return null;
		return new GHKPotential(getGValue(i), i < hComponents.size() ? getHValue(i) : null,
				i < kComponents.size() ? getKValue(i) : null);
	}

	private void add(HComponent h, KComponent k, GHKPotentialTable other, List<Node> nodes, HComponent oh,
			KComponent ok, double sign) {
		for (Node a : nodes) {
			int ia = continuousNodeList.indexOf(a);
			int oa = other.continuousNodeList.indexOf(a);
			if (ia < 0)
				continue;
			if (h != null && h.A != null && oh != null && oh.A != null && oa < oh.m)
				h.A[ia][0] += sign * oh.A[oa][0];
			if (k == null || k.A == null || ok == null || ok.A == null || oa >= ok.m)
				continue;
			for (Node b : nodes) {
				int ib = continuousNodeList.indexOf(b);
				int ob = other.continuousNodeList.indexOf(b);
				if (ib >= 0 && ob < ok.n)
					k.A[ia][ib] += sign * ok.A[oa][ob];
			}
		}
	}

	/**
	 * Sums the configurations over the discrete variable at variableIndex (log-sum-exp of g); h
	 * and K are those of the first configuration summed. The caller removes the variable.
	 */
	public void sum(int variableIndex) {
		int states = variableList.get(variableIndex).getStatesSize();
		int f = factors[variableIndex];
		List<GComponent> gs = new ArrayList<>();
		List<HComponent> hs = new ArrayList<>();
		List<KComponent> ks = new ArrayList<>();
		for (int r = 0; r < gComponents.size() / states; r++) {
			int base = r % f + r / f * f * states;
			double max = Double.NEGATIVE_INFINITY, total = 0;
			for (int s = 0; s < states; s++)
				max = Math.max(max, getGValue(base + s * f));
			for (int s = 0; s < states; s++)
				total += Math.exp(getGValue(base + s * f) - max);
			GComponent c = new GComponent();
			c.setVectorIndex(r);
			c.setComponent(max + Math.log(total));
			gs.add(c);
			hs.add(base < hComponents.size() ? getHValue(base) : null);
			ks.add(base < kComponents.size() ? getKValue(base) : null);
		}
		gComponents = gs;
		hComponents = hs;
		kComponents = ks;
	}

	public void removeVariable(Node node) {
		variableList.remove(node);
		computeFactors();
	}

	/** Keeps only keep; sums over the other nodes of this table. */
	public void init_marginalizion_info(Clique clq, Node keep, ProbabilisticNetwork bn) {
		List<Node> kept = new ArrayList<>();
		kept.add(keep);
		init(kept, bn);
	}

	/** Keeps the separator's nodes; sums over the clique's other nodes. */
	public void init_marginalizion_info(Clique clq, Separator sep, ProbabilisticNetwork bn) {
		init(sep.getNodes(), bn);
	}

	/** Sums over every node, which gives the total mass. */
	public void init_normalization_info(Clique clq, ProbabilisticNetwork bn) {
		init(new ArrayList<Node>(), bn);
	}

	/**
	 * Observed continuous nodes go in no list: evidence has zeroed their rows of h and K, so
	 * summing them would make K11 singular.
	 */
	private void init(List<Node> kept, ProbabilisticNetwork bn) {
		keeps = new ArrayList<>();
		keepsC = new ArrayList<>();
		keepsD = new ArrayList<>();
		sum_overs = new ArrayList<>();
		sum_oversC = new ArrayList<>();
		sum_oversD = new ArrayList<>();
		List<Node> all = new ArrayList<>(variableList);
		all.addAll(continuousNodeList);
		for (Node n : all) {
			if (bn.mapContinuousEvidence.containsKey(n) || keeps.contains(n) || sum_overs.contains(n))
				continue;
			boolean keep = kept.contains(n);
			(keep ? keeps : sum_overs).add(n);
			if (n.getType() == 0)
				(keep ? keepsD : sum_oversD).add(n);
			else if (n.getType() == 5)
				(keep ? keepsC : sum_oversC).add(n);
		}
	}
}
