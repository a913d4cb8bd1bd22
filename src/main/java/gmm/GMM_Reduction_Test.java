/*
 * Drives GMMReduction.reduction_all on hand-built single-row matrices and prints the fields it
 * leaves behind. Each test stores its rows as named children of an EDBUnit node and passes their
 * matrices in. The three-argument overload takes mean, sigma and prior rows; the six-argument
 * overload takes precision, info-state, weight, retio and prior rows plus a count. Results are
 * read from the reducer's public fields, so they are printed only after the call.
 */
package gmm;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.TempMath.GMMReduction;
import hmlp.rs.cps.datastructure.EDBUnit;

public class GMM_Reduction_Test {

	/**
	 * gmmReductionNumber is handed unchanged to reduction_all; the mean, sigma and prior rows each
	 * have ten columns and line up column by column.
	 */
	public void PI_Reduction_test(int gmmReductionNumber) {
		EDBUnit ret = new EDBUnit("Node_A");

		EDBUnit mu = ret.create("MU");
		mu.setMatrix(new Matrix(
				new double[][] { { 3, 3, 3, 4, 5, 4, 5, 8, 5, 10 } }));
		EDBUnit sigma = ret.create("SIGMA");
		sigma.setMatrix(new Matrix(
				new double[][] { { 2, 2, 2, 4, 1, 1, 1, 8, 1, 10 } }));
		EDBUnit gmmprior = ret.create("GMMPRIOR");
		// The ten priors sum to 1.0 (0.3 + 0.14 + 0.15 + 0.01 + 0.11 + 0.18 + 0.01 + 0.1).
		gmmprior.setMatrix(new Matrix(
				new double[][] { { 0.1, 0.1, 0.1, 0.14, 0.15, 0.01, 0.11,
						0.18, 0.01, 0.1 } }));

		GMMReduction gmmReduction = new GMMReduction();
		gmmReduction.reduction_all(mu.getMatrix(), sigma.getMatrix(),
				gmmprior.getMatrix(), gmmReductionNumber);
		System.out.println(gmmReduction.means);
		System.out.println(gmmReduction.covs);
		System.out.println(gmmReduction.priors);

	}

	public void Lambda_Reduction_test(int gmmReductionNumber) {
		EDBUnit ret = new EDBUnit("Node_A");

		EDBUnit precisions = ret.create("PRECISIONS");
		precisions.setMatrix(new Matrix(
				new double[][] { { 3, 3, 3, 4, 5, 4, 5, 8, 5, 10 } }));
		EDBUnit info_states = ret.create("INFO_STATES");
		info_states.setMatrix(new Matrix(
				new double[][] { { 2, 2, 2, 4, 1, 1, 1, 8, 1, 10 } }));
		EDBUnit weights = ret.create("WEIGHTS");
		weights.setMatrix(new Matrix(new double[][] { { 0.1, 0.1, 0.1, 0.14,
				0.15, 0.01, 0.11, 0.18, 0.01, 0.1 } }));

		// The retio and prior rows reuse the weight values, so all three rows hold the same ten
		// numbers.
		EDBUnit retios = ret.create("RETIOS");
		retios.setMatrix(new Matrix(new double[][] { { 0.1, 0.1, 0.1, 0.14,
				0.15, 0.01, 0.11, 0.18, 0.01, 0.1 } }));
		EDBUnit gmmprior = ret.create("PRIORS");
		gmmprior.setMatrix(new Matrix(new double[][] { { 0.1, 0.1, 0.1, 0.14,
				0.15, 0.01, 0.11, 0.18, 0.01, 0.1 } }));

		GMMReduction gmmReduction = new GMMReduction();
		gmmReduction.reduction_all(precisions.getMatrix(),
				info_states.getMatrix(), weights.getMatrix(),
				retios.getMatrix(), gmmprior.getMatrix(), gmmReductionNumber);
		System.out.println(gmmReduction.means);
		System.out.println(gmmReduction.covs);
		System.out.println(gmmReduction.priors);
	}

	/**
	 * Four components with equal sigma, means 80 apart and priors that are all zero are reduced to
	 * 1, so the printout shows how reduction_all handles weights that sum to zero.
	 */
	public void One_PI_Reduction_test() {
		EDBUnit ret = new EDBUnit("Node_A");

		EDBUnit mu = ret.create("MU");
		mu.setMatrix(new Matrix(new double[][] { { 3324.345076567516,
				3404.3450765675166, 3484.3450765675166, 3564.345076567517 } }));
		EDBUnit sigma = ret.create("SIGMA");
		sigma.setMatrix(new Matrix(new double[][] { { 420.0000000000057,
				420.0000000000057, 420.0000000000057, 420.0000000000057 } }));
		EDBUnit gmmprior = ret.create("GMMPRIOR");
		gmmprior.setMatrix(new Matrix(
				new double[][] { { 0.0, 0.0, 0.0, 0.0 } }));

		GMMReduction gmmReduction = new GMMReduction();
		gmmReduction.reduction_all(mu.getMatrix(), sigma.getMatrix(),
				gmmprior.getMatrix(), 1);
		System.out.println(gmmReduction.means);
		System.out.println(gmmReduction.covs);
		System.out.println(gmmReduction.priors);
	}

	/**
	 * Four components with weights 0.3, 0.2, 0.1 and 0.4 (sum 1.0) are reduced to one; besides
	 * means, covs and priors, the precision-form fields are printed too.
	 */
	public void One_Lambda_Reduction_test() {
		EDBUnit ret = new EDBUnit("Node_A");

		EDBUnit precisions = ret.create("PRECISIONS");
		precisions.setMatrix(new Matrix(new double[][] { { 3, 3, 3, 4 } }));
		EDBUnit info_states = ret.create("INFO_STATES");
		info_states.setMatrix(new Matrix(new double[][] { { 2, 2, 2, 4 } }));
		EDBUnit weights = ret.create("WEIGHTS");
		weights.setMatrix(new Matrix(
				new double[][] { { 0.3, 0.2, 0.1, 0.4 } }));

		EDBUnit retios = ret.create("RETIOS");
		retios.setMatrix(new Matrix(
				new double[][] { { 0.3, 0.2, 0.1, 0.4 } }));
		EDBUnit gmmprior = ret.create("PRIORS");
		gmmprior.setMatrix(new Matrix(
				new double[][] { { 0.3, 0.2, 0.1, 0.4 } }));

		GMMReduction gmmReduction = new GMMReduction();
		gmmReduction.reduction_all(precisions.getMatrix(),
				info_states.getMatrix(), weights.getMatrix(),
				retios.getMatrix(), gmmprior.getMatrix(), 1);
		System.out.println(gmmReduction.means);
		System.out.println(gmmReduction.covs);
		System.out.println(gmmReduction.precisions);
		System.out.println(gmmReduction.info_states);
		System.out.println(gmmReduction.weights);
		System.out.println(gmmReduction.retios);
		System.out.println(gmmReduction.priors);
	}

	public static void main(String[] args) {
		// Only One_PI_Reduction_test is called; the two parameterised tests take the target count
		// as their argument.
		GMM_Reduction_Test gmr = new GMM_Reduction_Test();

		gmr.One_PI_Reduction_test();
	}
}
