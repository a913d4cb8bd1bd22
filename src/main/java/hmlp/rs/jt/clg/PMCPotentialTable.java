package hmlp.rs.jt.clg;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.prs.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A potential in moment form: per discrete configuration (first variable fastest) a jpd value, a
 * mean (d x 1) and a covariance (d x d).
 */
public class PMCPotentialTable {

	private List<Node> variableList = new ArrayList<>();
	private List<Node> continuousNodeList = new ArrayList<>();
	private List<Double> jpd = new ArrayList<>();
	private List<Matrix> meanMatrices = new ArrayList<>();
	private List<Matrix> coVarMatrices = new ArrayList<>();
	private int[] factors = new int[0];
	private MomentCharec mChar;

	public Double getJPDValue(int index) {
		return jpd.get(index);
	}

	public List<Double> getJpd() {
		return jpd;
	}

	public List<Node> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<Node> variableList) {
		this.variableList = variableList;
		computeFactors();
	}

	public List<Node> getContinuousNodeList() {
		return continuousNodeList;
	}

	public void setContinuousNodeList(List<Node> continuousNodeList) {
		this.continuousNodeList = continuousNodeList;
	}

	public void setMeanMatrices(List<Matrix> meanMatrices) {
		this.meanMatrices = meanMatrices;
	}

	public void setCoVarMatrices(List<Matrix> coVarMatrices) {
		this.coVarMatrices = coVarMatrices;
	}

	public List<Matrix> getMeanMatrices() {
		return meanMatrices;
	}

	public List<Matrix> getCoVarMatrices() {
		return coVarMatrices;
	}

	public void addMeanMatrix(Matrix mean) {
		meanMatrices.add(mean);
	}

	public void addCoVarMatrix(Matrix coVar) {
		coVarMatrices.add(coVar);
	}

	/** The mean of configuration index, or null when there is none. */
	public Matrix getMeanMatValue(int index) {
		return index < meanMatrices.size() ? meanMatrices.get(index) : null;
	}

	public Matrix getCoVarMatValue(int index) {
		return index < coVarMatrices.size() ? coVarMatrices.get(index) : null;
	}

	public void removeVariableAtVariableList(int index) {
		variableList.remove(index);
		computeFactors();
	}

	public int tableSize() {
		return jpd.size();
	}

	public void computeFactors() {
		factors = new int[variableList.size()];
		for (int v = 0; v < factors.length; v++)
			factors[v] = v == 0 ? 1 : factors[v - 1] * variableList.get(v - 1).getStatesSize();
	}

	/** The configuration index once the variable at varIndex is left out. */
	private int reducedIndex(int linear, int varIndex) {
		int states = variableList.get(varIndex).getStatesSize();
		int f = factors[varIndex];
		return linear % f + linear / (f * states) * f;
	}

	/** Sums the jpd over the variable at varIndex; the caller removes the variable. */
	public void sum(int varIndex) {
		computeFactors();
		int states = variableList.get(varIndex).getStatesSize();
		List<Double> summed = new ArrayList<>();
		for (int r = 0; r < jpd.size() / states; r++)
			summed.add(0.0);
		for (int l = 0; l < jpd.size(); l++) {
			int r = reducedIndex(l, varIndex);
			summed.set(r, summed.get(r) + jpd.get(l));
		}
		jpd = summed;
	}

	/**
	 * Sums the jpd over the variable at varIndex like sum, and for each remaining configuration
	 * appends the mixture over that variable's k states: to T the 1 x k weights, to means the d x
	 * k component means and to vars the k d x d covariances stacked. The caller removes the
	 * variable.
	 */
	public void sum2(int varIndex, List<Matrix> T, List<Matrix> means, List<Matrix> vars) {
		computeFactors();
		int states = variableList.get(varIndex).getStatesSize();
		int f = factors[varIndex];
		for (int r = 0; r < jpd.size() / states; r++) {
			int base = r % f + r / f * f * states;
			int d = meanMatrices.get(base).m;
			Matrix t = new Matrix(1, states);
			Matrix mu = new Matrix(d, states);
			Matrix var = new Matrix(states * d, d);
			for (int s = 0; s < states; s++) {
				int l = base + s * f;
				t.set(0, s, jpd.get(l));
				for (int i = 0; i < d; i++) {
					mu.set(i, s, meanMatrices.get(l).get(i, 0));
					for (int j = 0; j < d; j++)
						var.set(s * d + i, j, coVarMatrices.get(l).get(i, j));
				}
			}
			T.add(t);
			means.add(mu);
			vars.add(var);
		}
		sum(varIndex);
	}

	public MomentCharec getmChar() {
		return mChar;
	}

	public void setmChar(MomentCharec mChar) {
		this.mChar = mChar;
	}
}
