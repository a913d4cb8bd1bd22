/*
 * Marginalises clique potentials of a hybrid network that are stored in GHK canonical form, where
 * each discrete configuration holds a scalar g, a vector h and a matrix K over the continuous
 * nodes. marginalise_potential is the dispatcher: it looks at which of the four node lists are
 * empty and chooses continuous marginalisation, discrete marginalisation, or both. Continuous
 * marginalisation removes the summed block from h and K with a Schur complement and adjusts g.
 * Discrete marginalisation first converts to moment form and exponentiates the table. It then sums
 * the entries or collapses each Gaussian mixture into one Gaussian, takes logs again and converts
 * back. marginalise_Node, marginalise_Clique and getNormalizationConstant each have the GHK table
 * fill in the four lists, then pass those lists to the dispatcher.
 */
package hmlp.rs.jt.prs.bn.operator;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.clg.HComponent;
import hmlp.rs.jt.clg.KComponent;
import hmlp.rs.jt.clg.MomentCharec;
import hmlp.rs.jt.clg.PMCPotentialTable;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.Clique;
import hmlp.rs.jt.prs.bn.ProbabilisticNetwork;
import hmlp.rs.jt.prs.bn.Separator;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method here works on a copy made by getCopyof, except getNormalizationConstant,
 * which writes into the clique's own table through GHKTableOp.
 */
public class MarginaliseOperator extends CommonOperator {
	CompileCLGOperator CO = null;

	public MarginaliseOperator(CompileCLGOperator co) {

		CO = co;

	}

	/**
	 * Appends one mean matrix and one covariance matrix to ret and returns ret, so callers empty
	 * ret's lists first when they want one entry per collapsed group. The code never divides by
	 * Sum(T), so the weights must already add up to one; every caller passes them through
	 * normalize() first. Example with one variable, means 0 and 4, weights 0.25 and 0.75: mean = 3
	 * and variance = 0.25*(s0+9) + 0.75*(s1+1).
	 */
	public PMCPotentialTable collapse_mixture_Gaussians_to_single_Gaussian(
			PMCPotentialTable ret, Matrix mu, Matrix sigmas, Matrix coefs) {

		// For a Gaussian mixture indexed by i and T(i), the collapsing result
		// characteristics can be calculated by
		// mu_x = Sum(T*mu_x) / Sum(T)
		// sigma_x = Sum(T*(sigma_x+mu_x^2)) / Sum(T) - mu_x^2
		//
		// Here we only need the mean and covariance matrix

		// Put the mixture coefficients on a diagonal matrix
		Matrix coefsDiag = coefs.converToDiag();

		// Calculating the mean for single Gaussian recharacteristic
		Matrix new_mu = mu.times(coefsDiag); // mu * T_i

		// Adds up the weighted means of all components to give the mixture mean.
		new_mu = new_mu.sumColumns();

		// Calculating the covariance
		int n = new_mu.m;
		// n is the dimension of the continuous part. The covariances of the components are stacked
		// vertically in sigmas as n-by-n blocks.
		Matrix new_sigma = new Matrix(n, n, 0);

		for (int j = 0; j < coefs.n; j++) {
			// Deviation of component j from the mixture mean. Summing T*(sigma + m*m') gives the
			// same covariance as the formula above once the weights add up to one.
			Matrix m = new Matrix(mu.getMatrixByRow(j).minus(new_mu));

			Matrix coef = coefs.getMatrix(0, j);

			// Block j takes rows j*n to j*n+n-1 of the stacked covariances.
			Matrix sigma = sigmas.getMatrix(j * n, j * n + (n - 1), 0, n - 1);

			new_sigma = new_sigma.plus((sigma.plus(m.times(m.transpose())))
					.times(coef.get()));
		}

		ret.addMeanMatrix(new_mu);
		ret.addCoVarMatrix(new_sigma);

		return ret;

	}

	/**
	 * The argument order is (sum_oversC, sum_oversD, keepsC, keepsD), which differs from
	 * marginalise_potential. The table's jpd holds log values: it is exponentiated before summing
	 * and turned back into logs before convert_Mom_to_GHK.
	 */
	public GHKPotentialTable marginalise_over_discrete_nodes(
			GHKPotentialTable ghkPot, List<Node> sum_oversC,
			List<Node> sum_oversD, List<Node> keepsC, List<Node> keepsD) {
		// In this situation, we will convert the ghk potential table to
		// PMCPotentialTable
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);

		printGHK_(res);

		// The continuous nodes to remove are recomputed from the table itself. After a prior
		// continuous marginalisation this list is usually empty.
		List<Node> sum_overs = C1minusC2(ghkPot.getContinuousNodeList(),
				keepsC);

		PMCPotentialTable mchar = convert_GHK_to_Mom(res, sum_overs, keepsC);

		PMCPotentialTable temp = new PMCPotentialTable();
		temp = getCopyof(mchar);
		printPMC_(mchar);

		// Turns each log weight into a plain weight so that weights can be added and mixed. The
		// loop size comes from the GHK copy, so both tables must have the same number of entries.
		for (int i = 0; i < res.tableSize(); i++) {
			Double t = mchar.getJPDValue(i);
			temp.getJpd().set(i, Math.exp(t));
		}

		// Taken when at least one of keepsC, keepsD or sum_oversD is empty. The outer else below
		// handles the case where all three are filled.
		if (keepsC == null || keepsC.isEmpty() || keepsD == null
				|| keepsD.isEmpty() || sum_oversD == null
				|| sum_oversD.isEmpty()) {
			// Continuous nodes are both kept and summed, and discrete nodes are summed out. This
			// means keepsD is empty here.
			if (sum_oversC != null && !sum_oversC.isEmpty()
					&& keepsC != null && !keepsC.isEmpty()
					&& sum_oversD != null && !sum_oversD.isEmpty()) {

				PMCPotentialTable collapsed = new PMCPotentialTable();
				collapsed = getCopyof(temp);

				// For each summed discrete node, sum2 groups the entries and fills T1 with
				// weights, means with component means and vars with stacked covariances, one item
				// per group.
				for (Node node : sum_oversD) {

					List<Matrix> T1 = new ArrayList<Matrix>();
					List<Matrix> means = new ArrayList<Matrix>();
					List<Matrix> vars = new ArrayList<Matrix>();

					collapsed.sum2(collapsed.getVariableList().indexOf(node),
							T1, means, vars);

					// All T1 items are added column by column into one weight row, and each group
					// then uses this shared row.
					Matrix coefsList = new Matrix(1, T1.get(0).n, 0);

					for (Matrix TMat : T1) {
						// sum the coefficents together
						for (int i = 0; i < TMat.n; i++) {
							Double d = coefsList.get(0, i);
							d += TMat.get(0, i);
							coefsList.set(0, i, d);
						}

					}

					// The old moments are cleared so that each collapse call appends exactly one
					// mean and one covariance per group.
					collapsed.setMeanMatrices(new ArrayList<Matrix>());
					collapsed.setCoVarMatrices(new ArrayList<Matrix>());
					for (int j = 0; j < T1.size(); j++) {

						Matrix meansList = means.get(j);

						Matrix varsList = vars.get(j);

						coefsList = coefsList.normalize();

						collapsed = collapse_mixture_Gaussians_to_single_Gaussian(
								collapsed, meansList, varsList, coefsList);

					}

					// The position is looked up again after the collapse, because removing a
					// variable shifts the later positions.
					collapsed.removeVariableAtVariableList(collapsed
							.getVariableList().indexOf(node));
				}

				temp = getCopyof(collapsed);
				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));

				}
				// A missing first mean means there is no continuous part, so no moment
				// characteristic is set.
				if (temp.getMeanMatValue(0) == null
						|| temp.getMeanMatValue(0).A == null) {

				} else {
					MomentCharec mc = new MomentCharec();

					mc.setProbability(temp.getJPDValue(0));

					mc.setMeanMatrix(temp.getMeanMatValue(0));
					mc.setCoVarMatrix(temp.getCoVarMatValue(0));

					temp.setmChar(mc);

				}
				printPMC_(temp);
			} else if (keepsC != null && !keepsC.isEmpty()
					&& sum_oversC != null && !sum_oversC.isEmpty()) {

				// Reached only with sum_oversD empty. All table entries become mixture weights,
				// for example weights 1 and 3 normalise to 0.25 and 0.75.
				Matrix coefs = new Matrix(1, temp.tableSize(), 0);
				for (int i = 0; i < temp.tableSize(); i++)
					coefs.set(0, i, temp.getJPDValue(i));

				coefs = coefs.normalize();

				if (temp.getMeanMatValue(0) == null
						|| temp.getMeanMatValue(0).A == null) {

				} else {
					// Each entry's mean and covariance is read as one scalar through get(), so
					// this path treats the continuous part as one variable. The covariances go
					// into an N-by-1 column, so block j (n = 1) is row j.
					Matrix mm = new Matrix(1, temp.tableSize(), 0);
					for (int i = 0; i < temp.tableSize(); i++)
						mm.set(0, i, temp.getMeanMatValue(i).get());

					Matrix cvm = new Matrix(temp.tableSize(), 1, 0);
					for (int i = 0; i < temp.tableSize(); i++)
						cvm.set(i, 0, temp.getCoVarMatValue(i).get());

					printPMC_(temp);

					// Emptying the lists first leaves temp holding only the collapsed Gaussian
					// that the next call appends.
					temp.setMeanMatrices(new ArrayList<Matrix>());
					temp.setCoVarMatrices(new ArrayList<Matrix>());

					collapse_mixture_Gaussians_to_single_Gaussian(temp, mm, cvm,
							coefs);

				}
				// Positions are looked up again on each pass, since every removal shrinks the
				// variable list.
				for (Node node : sum_oversD) {
					temp.sum(temp.getVariableList().indexOf(node));
					// reposition the nodes in the variable list of
					// PotentialTable object
					temp.removeVariableAtVariableList(temp.getVariableList()
							.indexOf(node));
				}

				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));
				}
				if (temp.getMeanMatValue(0) == null
						|| temp.getMeanMatValue(0).A == null) {
					for (int i = 0; i < temp.tableSize(); i++) {
						double t = temp.getJpd().get(i);
						temp.getJpd().set(i, Math.log(t));
					}
				} else {
					MomentCharec mc = new MomentCharec();

					mc.setProbability(temp.getJPDValue(0));

					Matrix MeanMat = new Matrix();
					MeanMat.setMatrix(temp.getMeanMatValue(0).getMatrix());
					mc.setMeanMatrix(MeanMat);

					Matrix coVarMat = new Matrix();
					coVarMat.setMatrix(temp.getCoVarMatValue(0).getMatrix());
					mc.setCoVarMatrix(coVarMat);

					temp.setmChar(mc);

				}
				printPMC_(temp);

			} else if (keepsC != null && !keepsC.isEmpty()
					&& sum_oversD != null && !sum_oversD.isEmpty()) {

				// Discrete nodes are summed out while continuous nodes are kept and none are
				// summed. This uses the same mixture collapse as the first branch.
				PMCPotentialTable collapsed = new PMCPotentialTable();
				collapsed = getCopyof(temp);

				for (Node node : sum_oversD) {

					List<Matrix> T1 = new ArrayList<Matrix>();
					List<Matrix> means = new ArrayList<Matrix>();
					List<Matrix> vars = new ArrayList<Matrix>();

					collapsed.sum2(collapsed.getVariableList().indexOf(node),
							T1, means, vars);

					Matrix coefsList = new Matrix(1, T1.get(0).n, 0);

					for (Matrix TMat : T1) {
						// sum the coefficents together
						for (int i = 0; i < TMat.n; i++) {
							Double d = coefsList.get(0, i);
							d += TMat.get(0, i);
							coefsList.set(0, i, d);
						}

					}

					collapsed.setMeanMatrices(new ArrayList<Matrix>());
					collapsed.setCoVarMatrices(new ArrayList<Matrix>());
					for (int j = 0; j < T1.size(); j++) {

						Matrix meansList = means.get(j);

						Matrix varsList = vars.get(j);

						coefsList = coefsList.normalize();

						collapsed = collapse_mixture_Gaussians_to_single_Gaussian(
								collapsed, meansList, varsList, coefsList);

					}

					collapsed.removeVariableAtVariableList(collapsed
							.getVariableList().indexOf(node));
				}

				temp = getCopyof(collapsed);

				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));
				}

				if (temp.getMeanMatValue(0) == null
						|| temp.getMeanMatValue(0).A == null) {

				} else {
					MomentCharec mc = new MomentCharec();

					mc.setProbability(temp.getJPDValue(0));

					mc.setMeanMatrix(temp.getMeanMatValue(0));
					mc.setCoVarMatrix(temp.getCoVarMatValue(0));

					temp.setmChar(mc);
				}
				printPMC_(temp);
			} else if (keepsD != null && !keepsD.isEmpty()) {
				// Only discrete nodes are kept here, so entries are summed plainly with no moment
				// mixing.
				temp.computeFactors();

				for (Node node : sum_oversD) {
					temp.sum(temp.getVariableList().indexOf(node));
					// reposition the nodes in the variable list of
					// PotentialTable object
					temp.removeVariableAtVariableList(temp.getVariableList()
							.indexOf(node));
				}
				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));
				}
			} else {
				// Nothing is kept, so the table shrinks to a total weight. Its mChar gets empty
				// 0-by-0 mean and covariance matrices.
				for (Node node : sum_oversD) {
					temp.sum(temp.getVariableList().indexOf(node));
					// reposition the nodes in the variable list of
					// PotentialTable object
					temp.removeVariableAtVariableList(temp.getVariableList()
							.indexOf(node));
				}

				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));
				}

				MomentCharec mc = new MomentCharec();
				mc.setProbability(temp.getJPDValue(0));

				mc.setMeanMatrix(new Matrix(0, 0));
				mc.setCoVarMatrix(new Matrix(0, 0));

				temp.setmChar(mc);
			}
		} else {
			// All of keepsC, keepsD and sum_oversD are filled here. Without continuous moments a
			// plain sum is enough; with them each summed discrete node collapses its mixtures.
			if (temp.getMeanMatValue(0) == null
					|| temp.getMeanMatValue(0).A == null) {
				for (Node node : sum_oversD) {
					temp.sum(temp.getVariableList().indexOf(node));
					temp.removeVariableAtVariableList(temp.getVariableList()
							.indexOf(node));
				}
				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));
				}
			} else {
				PMCPotentialTable collapsed = new PMCPotentialTable();
				collapsed = getCopyof(temp);
				for (Node node : sum_oversD) {

					List<Matrix> T1 = new ArrayList<Matrix>();
					List<Matrix> means = new ArrayList<Matrix>();
					List<Matrix> vars = new ArrayList<Matrix>();

					collapsed.sum2(collapsed.getVariableList().indexOf(node),
							T1, means, vars);

					Matrix coefsList = new Matrix(1, T1.get(0).n, 0);

					for (Matrix TMat : T1) {
						// sum the coefficents together
						for (int i = 0; i < TMat.n; i++) {
							Double d = coefsList.get(0, i);
							d += TMat.get(0, i);
							coefsList.set(0, i, d);
						}

					}
					collapsed.setMeanMatrices(new ArrayList<Matrix>());
					collapsed.setCoVarMatrices(new ArrayList<Matrix>());
					for (int j = 0; j < T1.size(); j++) {

						Matrix meansList = means.get(j);

						Matrix varsList = vars.get(j);

						coefsList = coefsList.normalize();

						collapsed = collapse_mixture_Gaussians_to_single_Gaussian(
								collapsed, meansList, varsList, coefsList);

					}
					collapsed.removeVariableAtVariableList(collapsed
							.getVariableList().indexOf(node));
				}
				temp = getCopyof(collapsed);
				for (int i = 0; i < temp.tableSize(); i++) {
					double t = temp.getJpd().get(i);
					temp.getJpd().set(i, Math.log(t));

				}
			}
			printPMC_(temp);

		}

		// The kept lists replace the node lists before conversion, so the GHK result is indexed by
		// the kept nodes only.
		temp.setContinuousNodeList(keepsC);

		temp.setVariableList(keepsD);

		res = convert_Mom_to_GHK(temp);

		print_("The result is ");
		printGHK_(res);

		return res;
	}

	/**
	 * Sums each node in sum_overs out of a discrete GHK table. keeps is not read; the kept
	 * variables are whatever is left in the list.
	 */
	public GHKPotentialTable marginalise_discrete_pot(GHKPotentialTable ghkPot,
			List<Node> sum_overs, List<Node> keeps) {
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);
		GHKPotentialTable temp = new GHKPotentialTable();
		temp = getCopyof(res);

		// The index comes from temp, whose variable list shrinks as the loop removes each node.
		for (Node node : sum_overs) {
			temp.sum(temp.getVariableList().indexOf(node));

			// reposition the nodes in the variable list of PotentialTable
			// object
			temp.removeVariable(node);

		}

		// The cast requires the variable list to be an ArrayList. temp keeps a clone of its own
		// reduced list, so the summed-out variables are not restored.
		ArrayList<Node> varList = (ArrayList<Node>) temp.getVariableList();

		temp.setVariableList((List) (varList.clone()));

		res = getCopyof(temp);

		printGHK_(res);

		return res;

	}

	/**
	 * Applies the continuous marginalisation to each discrete entry in turn. res is passed through
	 * each call, so entry i of the result is updated while all other entries keep earlier results.
	 */
	public GHKPotentialTable marginalise_over_continuous_nodes(
			GHKPotentialTable ghkPot, List<Node> sum_oversC, List<Node> keepsC) {
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);

		for (int i = 0; i < ghkPot.tableSize(); i++) {

			print_("Enter marginalize continuous nodes at pos " + i);
			print_("Continuous nodes are "
					+ ghkPot.getContinuousNodeList().toString());

			print_("H Size " + ghkPot.getHValue(i).getMatrix().length);
			printMatrix_(ghkPot.getHValue(i).getMatrix());

			print_("K Size " + ghkPot.getKValue(i).getMatrix().length);
			printMatrix_(ghkPot.getKValue(i).getMatrix());

			print_("G ");
			print_(ghkPot.getGValue(i));

			// The entry's own h and K are partitioned, with sum_oversC as the block to remove.
			res = marginalise_continuous_pot(i, res, sum_oversC, keepsC);

		}

		// Set only after the loop, so the table's continuous list stays unreduced while each entry
		// is partitioned.
		res.setContinuousNodeList(keepsC);

		printGHK_(res);

		return res;
	}

	/**
	 * Returns a printed copy of ghkPot; sum_overs and keeps are not read.
	 */
	public GHKPotentialTable marginalise_over_continuous_from_hibrid_nodes(
			GHKPotentialTable ghkPot, List<Node> sum_overs, List<Node> keeps) {
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);

		printGHK_(res);
		return res;

	}

	/**
	 * Handles the table's single GHK entry (getGhkPot) with the same formulas as
	 * marginalise_continuous_pot. Kept results are written back at the kept nodes' own positions
	 * in the full H and K.
	 */
	public GHKPotentialTable marginalise_over_continuous_nodes_without_discrete_nodes(
			GHKPotentialTable ghkPot, List<Node> sum_overs, List<Node> keeps) {
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);

		Matrix h1 = new Matrix();
		Matrix h2 = new Matrix();

		Matrix k11 = new Matrix();
		Matrix k12 = new Matrix();
		Matrix k21 = new Matrix();
		Matrix k22 = new Matrix();

		partition_pot_matrix(res, h1, h2, k11, k12, k21, k22, res.getGhkPot()
				.getH(), res.getGhkPot().getK(), sum_overs, keeps);

		double d = 0;
		double n = 0;
		// When det(K11) is not positive, its raw value is used in place of the log.
		double logValue = k11.det() > 0 ? Math.log(k11.det()) : k11.det();

		// n is the number of summed variables, i.e. the rows of h1.
		n = h1.getMatrix().length;

		// Example with one summed variable, K11 = 2 and h1 = 4: g increases by 0.5*(log(2π) - log
		// 2 + 16/2), which is about 4.572. The quadratic term is 1-by-1, so det() returns its
		// single value.
		d = res.getGhkPot().getG()
				+ 0.5
				* (n * Math.log(2 * Math.PI) - logValue + h1.transpose()
						.times(k11.inverse()).times(h1).det());

		res.getGhkPot().setG(d);

		// h2 exists only when continuous variables are kept.
		if (h2.A != null) {

			HComponent h = new HComponent(h2.minus(k21.times(k11.inverse())
					.times(h1)));

			int a = 0;
			int b = 0;
			// The reduced h is in keeps order. Each value is put back at that node's position in
			// the continuous list, and rows of summed nodes keep their old values.
			for (Node s : keeps) {

				int n1 = res.getContinuousNodeList().indexOf(s);
				double eh = h.get(a++);
				res.getGhkPot().getH().set(n1, 0, eh);
			}
			// The reduced K is written pairwise into the full K at each kept node pair's
			// positions.
			KComponent k = new KComponent(k22.minus(k21.times(k11.inverse())
					.times(k12)));
			a = 0;
			b = 0;
			for (Node s1 : keeps) {
				for (Node s2 : keeps) {
					int n1 = res.getContinuousNodeList().indexOf(s1);
					int n2 = res.getContinuousNodeList().indexOf(s2);

					double eh = k.get(a, b);
					res.getGhkPot().getK().set(n1, n2, eh);
					a++;
				}
				b++;
				a = 0;
			}

		} else {

			// Nothing continuous is kept, so H and K are zeroed.
			res.getGhkPot().getH().setAll(0);
			res.getGhkPot().getK().setAll(0);

		}

		// The continuous list is trimmed here only when keeps is empty and some node outside
		// sum_overs remains. Otherwise it is left unchanged.
		if (keeps == null || keeps.isEmpty()) {

			List<Node> keepsc = new ArrayList<Node>();

			for (Node c : res.getContinuousNodeList()) {
				if (!sum_overs.contains(c)) {
					keepsc.add(c);
				}
			}

			if (!keepsc.isEmpty()) {
				res.setContinuousNodeList(keepsc);
			}

		}

		printGHK_(res);

		return res;
	}

	/**
	 * Reads g, h and K of entry indexD from ghkPot and writes the new values into entry indexD of
	 * a copy. All other entries are left as they are.
	 */
	public GHKPotentialTable marginalise_continuous_pot(int indexD,
			GHKPotentialTable ghkPot, List<Node> sum_oversC, List<Node> keepsC) {
		GHKPotentialTable res = new GHKPotentialTable();
		res = getCopyof(ghkPot);

		// Our original problem is p(x) = N(x; h, K) exp(g)
		// We have x = (x1, x2)
		// then p(x) = N(x1,x2; h, K) exp(g)

		// The result after marginalsiing over x1 is
		// H = h2 - K21K11^{-1}h1
		// K = K22 - K21K11^{-1}K12
		// g = g + (n/2)log(2pi) - (1/2)log(det(K11)) + (1/2)h1'K11^{-1}h1
		// If K11 is not positive definite its det() is used as is instead of
		// its logarithm

		// Prepare the matrix for the purpose of matrix operation
		Matrix h1 = new Matrix();
		Matrix h2 = new Matrix();

		Matrix k11 = new Matrix();
		Matrix k12 = new Matrix();
		Matrix k21 = new Matrix();
		Matrix k22 = new Matrix();

		// get the partition matrices
		partition_pot_matrix(ghkPot, h1, h2, k11, k12, k21, k22,
				ghkPot.getHValue(indexD), ghkPot.getKValue(indexD), sum_oversC,
				keepsC);

		double d = 0;
		double n = 0;
		double logValue = k11.det() > 0 ? Math.log(k11.det()) : k11.det();

		// n is the number of summed variables.
		n = h1.getMatrix().length;

		d = ghkPot.getGValue(indexD)
				+ 0.5
				* (n * Math.log(2 * Math.PI) - logValue + h1.transpose()
						.times(k11.inverse()).times(h1).det());

		// Only this entry's g changes, since each discrete configuration has its own g.
		res.setGValue(indexD, d);
		print_("setting g value as " + d);

		// With kept variables, h and K shrink to the kept block via the Schur complement.
		if (h2.A != null) {

			res.getHValue(indexD).setMatrix(
					h2.minus(k21.times(k11.inverse()).times(h1)).getMatrix());
			res.getKValue(indexD).setMatrix(
					k22.minus(k21.times(k11.inverse()).times(k12)).getMatrix());

			print_("setting h value as ");
			printMatrix_(res.getHValue(indexD).getMatrix());
			print_("setting k value as ");
			printMatrix_(res.getKValue(indexD).getMatrix());

		} else {
			// No continuous variable is kept, so h and K become 1-by-1 zero matrices.
			res.getHValue(indexD).setMatrix(new Matrix(1, 1, 0).getMatrix());
			res.getKValue(indexD).setMatrix(new Matrix(1, 1, 0).getMatrix());

		}

		return res;
	}

	/*
	 * Computes the marginal of a single node by marginalising the clique
	 * potential onto it.
	 */
	public PMCPotentialTable marginalise_Node(Clique clq, Node keep,
			ProbabilisticNetwork BN) {
		// init the information for marginalise operator
		clq.getGHK().init_marginalizion_info(clq, keep, BN);

		// init_marginalizion_info fills sum_oversD, sum_oversC, keepsD and keepsC on the clique's
		// table. They must be read after that call and passed in this (D, C, D, C) order.
		GHKPotentialTable res = marginalise_potential(clq.getGHK(),
				clq.getGHK().sum_oversD, clq.getGHK().sum_oversC,
				clq.getGHK().keepsD, clq.getGHK().keepsC);

		// Turns the marginalised potential into the marginal of the single node keep.
		return convert_GHK_to_Marginal(clq, keep, res);
	}

	/**
	 * Every list must be non-null, since isEmpty is called on all four. When no branch matches,
	 * for example when nothing is summed, the input table itself is returned unchanged.
	 */
	public GHKPotentialTable marginalise_potential(GHKPotentialTable ghkPot,
			List<Node> sum_oversD, List<Node> sum_oversC, List<Node> keepsD,
			List<Node> keepsC) {
		// Branches are tested in order, and the first match wins.
		GHKPotentialTable result = ghkPot;
		// Continuous nodes only are summed and nothing is kept, so the single-entry continuous
		// routine is enough.
		if (!sum_oversC.isEmpty() && keepsC.isEmpty()
				&& sum_oversD.isEmpty() && keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes_without_discrete_nodes(
					ghkPot, sum_oversC, keepsC);
		} else if (!sum_oversC.isEmpty() && keepsC.isEmpty()
				&& sum_oversD.isEmpty() && !keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes(ghkPot, sum_oversC,
					keepsC);

		} else if (!sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& sum_oversD.isEmpty() && keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes_without_discrete_nodes(
					ghkPot, sum_oversC, keepsC);

		} else if ((!sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && keepsD.isEmpty())
				|| (!sum_oversC.isEmpty()
						&& keepsC.isEmpty()
						&& !sum_oversD.isEmpty()
						&& !keepsD.isEmpty() || !sum_oversC.isEmpty()
						&& keepsC.isEmpty() && !sum_oversD.isEmpty()
						&& keepsD.isEmpty())) {

			// Continuous nodes are removed before discrete ones. After that, the continuous list
			// of the intermediate table matches keepsC, and the discrete step collapses mixtures
			// over kept nodes only. Example: clique {x, y, a} with separator {y} gives sum_oversC
			// = {x}, keepsC = {y} and sum_oversD = {a}, so this branch runs.
			result = marginalise_over_continuous_nodes(ghkPot, sum_oversC,
					keepsC);

			result = marginalise_over_discrete_nodes(result, sum_oversC,
					sum_oversD, keepsC, keepsD);

		} else if (!sum_oversC.isEmpty() && keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && !keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes(ghkPot, sum_oversC,
					keepsC);
			result = marginalise_over_discrete_nodes(result, sum_oversC,
					sum_oversD, keepsC, keepsD);

		} else if (!sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& sum_oversD.isEmpty() && !keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes(ghkPot, sum_oversC,
					keepsC);

		} else if (sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && !keepsD.isEmpty()) {

			// result still equals ghkPot at this point, since no continuous nodes are summed.
			result = marginalise_over_discrete_nodes(result, sum_oversC,
					sum_oversD, keepsC, keepsD);

		} else if (!sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && !keepsD.isEmpty()) {

			result = marginalise_over_continuous_nodes(ghkPot, sum_oversC,
					keepsC);
			result = marginalise_over_discrete_nodes(result, sum_oversC,
					sum_oversD, keepsC, keepsD);

		} else if (sum_oversC.isEmpty() && keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && !keepsD.isEmpty()
				|| sum_oversC.isEmpty() && keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && keepsD.isEmpty()) {

			// Only discrete nodes are summed, with no continuous nodes on either list.
			result = marginalise_over_discrete_nodes(ghkPot, sum_oversC,
					sum_oversD, keepsC, keepsD);

		} else if (sum_oversC.isEmpty() && !keepsC.isEmpty()
				&& !sum_oversD.isEmpty() && keepsD.isEmpty()) {

			result = marginalise_over_discrete_nodes(ghkPot, sum_oversC,
					sum_oversD, keepsC, keepsD);
		}

		return result;

	}

	/*
	 * Transfer the messages from one clique to another by conducting
	 * maginalization operation from the first clique to the second clique.
	 */
	public GHKPotentialTable marginalise_Clique(Clique clq, Separator sep,
			ProbabilisticNetwork BN) {
		// init the information for marginalise operator
		clq.getGHK().init_marginalizion_info(clq, sep, BN);

		// The marginal of the clique onto the separator, returned as the message. The clique's own
		// potential is not replaced.
		GHKPotentialTable res = marginalise_potential(clq.getGHK(),
				clq.getGHK().sum_oversD, clq.getGHK().sum_oversC,
				clq.getGHK().keepsD, clq.getGHK().keepsC);

		return res;
	}

	/**
	 * Marginalises a copy of the clique potential, using the lists from init_normalization_info,
	 * and combines the result back into the clique's table.
	 */
	public void getNormalizationConstant(Clique clq, ProbabilisticNetwork BN) {
		print_("!!!!!!!!!!!!!!!!!!!!!!>>>>> Clique potential BEFORE normalization");
		printGHK_(clq.getGHK());
		print_("!!!!!!!!!!!!!!!!!!!!!!>>>>> Clique nodelist BEFORE normalization");
		print_(clq.getNodes().toString());

		GHKPotentialTable normConst = new GHKPotentialTable();
		GHKPotentialTable ghkPot = clq.getGHK();
		// The copy keeps the marginalisation from altering the clique table before GHKTableOp is
		// applied.
		normConst = getCopyof(ghkPot);
		// init the information for marginalise operator
		normConst.init_normalization_info(clq, BN);

		normConst = marginalise_potential(normConst, normConst.sum_oversD,
				normConst.sum_oversC, normConst.keepsD, normConst.keepsC);

		print_("Continuous marginalisation result is");
		printGHK_(normConst);

		// Operation code 3 of GHKTableOp combines the marginal into the clique potential in place,
		// and the method returns nothing.
		clq.getGHK().GHKTableOp(normConst, 3);

		print_("1>>>>> Clique potential AFTER marginalization");
		printGHK_(clq.getGHK());
	}
}
