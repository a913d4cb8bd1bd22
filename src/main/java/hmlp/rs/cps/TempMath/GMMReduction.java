/*
 * Shrinks a one-dimensional Gaussian mixture, stored as 1×n row matrices with one column per
 * component, to a target component count. A reduction_all overload fills the public fields, then
 * either runs a one-step merge once per surplus component or collapses everything at once when the
 * target is 1. Each step has findMinimumTwoComponents pick the pair with the smallest
 * GMM_Operator.KL_Distance into firstComponent and secondComponent; GMM_Operator.Merging combines
 * that pair, the first column takes the result and the second column is dropped. The lambda-format
 * path keeps four more matrices aligned column for column.
 */
package hmlp.rs.cps.TempMath;

import hmlp.rs.cps.Jama.Matrix;

public class GMMReduction
{
	/**
	 * Pair chosen by the last findMinimumTwoComponents call, which the merge methods read, so that
	 * call must come first. The search only tries j > i, so firstComponent is always the smaller
	 * index.
	 */
	int firstComponent = 0;
	int secondComponent = 0;
	/**
	 * Working state, one column per component in row 0. These start null, so reduction_all must
	 * run before the other public methods.
	 */
	public Matrix means = null;
	public Matrix covs = null;
	public Matrix priors = null;

	/** Lambda-format member begin */
	public Matrix precisions = null;
	/**
	 * Lambda-format columns line up with means, covs and priors; each lambda-format merge edits
	 * and masks all seven matrices together so indices stay matched.
	 */
	public Matrix info_states = null;
	public Matrix weights = null;
	public Matrix retios = null;

	/** Lambda-format member end */

	
	 /**
     * GMM size reduction 
     *
     * @param inputMeans  : input gmm means
     * @param inputCovs   : input gmm covs
     * @param inputPriors : input gmm priors
     * @param number      : target number of components
     */
	public void reduction_all(Matrix inputMeans, Matrix inputCovs, Matrix inputPriors, int number)
	{
		this.means = new Matrix(1, 1, Double.NaN);
		this.covs = new Matrix(1, 1, Double.NaN);
		this.priors = new Matrix(1, 1, Double.NaN);
		
		this.means = new Matrix(inputMeans);
		this.covs = new Matrix(inputCovs);
		this.priors = new Matrix(inputPriors);
		
		// priors.n is the column count. The loop runs i from n-1 down to number, i.e. n - number
		// times, and each reduction removes one column: n = 5, number = 2 gives i = 4, 3, 2, three
		// merges, leaving 2. If n <= number nothing changes.
		int beforeReducted = priors.n - 1;
		
		if(priors.n > number)
		{
			// A target of 1 uses the closed-form collapse instead of n-1 pairwise merges.
			if(number != 1)
			{
				for(int i = beforeReducted; i > number - 1; i--)
				{
					this.reduction();
				}
			}
			else
			{
				this.reduction_to_one();
			}
		}
	}
	
	/**
     * GMM size reduction 
     *
     * @param inputPrecisions  : input gmm precisions
     * @param inputInfo_states : input gmm info_states
     * @param inputWeights     : input gmm weights
     * @param inputRetios      : input gmm retios
     * @param inputPriors      : input gmm priors
     * @param number           : target number of components
     */
	public void reduction_all(Matrix inputPrecisions, Matrix inputInfo_states, Matrix inputWeights, Matrix inputRetios, Matrix inputPriors, int number)
	{
		this.precisions = new Matrix(1, 1, Double.NaN);
		this.info_states = new Matrix(1, 1, Double.NaN);
		this.weights = new Matrix(1, 1, Double.NaN);
		this.retios = new Matrix(1, 1, Double.NaN);
		this.priors = new Matrix(1, 1, Double.NaN);
		
		this.precisions = new Matrix(inputPrecisions);
		this.info_states = new Matrix(inputInfo_states);
		this.weights = new Matrix(inputWeights);
		this.retios = new Matrix(inputRetios);
		this.priors = new Matrix(inputPriors);
		
		// Derives the moment form that the KL search and merge read: covs from precisions via
		// divideByMatrix(1.0), and means as the element-wise product of covs and info_states.
		this.covs = new Matrix(this.precisions.divideByMatrix(1.0));
		this.means = new Matrix(this.covs.arrayTimes(info_states));		

		int beforeReducted = priors.n - 1;
		
		if(priors.n > number)
		{
			if(number != 1)
			{
				// Bounds are one higher than in the other overload, so this also runs n - number
				// times.
				for(int i = beforeReducted + 1; i > number; i--)
				{
					this.reduction_for_lambdaFormat();
				}
			}
			else
			{
				this.reduction_to_one_for_lambdaFormat();
			}
		}
	}

	/**
     * Find minimum two components from the gmm to merge
     */
	public GMM_Operator findMinimumTwoComponents()
	{
		double distence = 0;		
		double shortestDistence = Double.MAX_VALUE;
		
		// The operator is returned so the caller runs Merging on the same instance.
		GMM_Operator gmm_op = new GMM_Operator();
		
		for(int i = 0; i < this.means.n; i++)
		{
			for(int j = i+1; j < this.means.n; j++)
			{
				// Each unordered pair i < j is scored once, from covs, means and priors only. With
				// fewer than two columns nothing is scored and the index fields keep their earlier
				// values.
				distence = gmm_op.KL_Distance(this.covs.get(0, i), this.covs.get(0, j), this.means.get(0, i), this.means.get(0, j), this.priors.get(0, i), this.priors.get(0, j));
				// Strict < keeps the first pair in scan order when distances tie.
				if(distence < shortestDistence)
				{
					this.firstComponent = i;
					this.secondComponent = j;

					shortestDistence = distence;
				}
			}
		}
		
		return gmm_op;
	}

	 /**
     * One-step component number reduction 
     */
	public void reduction()
	{
		boolean[][] valueSet;
		GMM_Operator gmm_op;
		
		gmm_op = findMinimumTwoComponents();
		
		// Merging gets only the two columns' moments; its results are read back from gmm_op.cov,
		// mean and prior below.
		gmm_op.Merging(this.covs.get(0, this.firstComponent), this.covs.get(0, this.secondComponent), 
				       this.means.get(0, this.firstComponent), this.means.get(0, this.secondComponent), 
				       this.priors.get(0, this.firstComponent), this.priors.get(0, this.secondComponent));

		
		this.covs.set(0, this.firstComponent, 0);
		this.covs.set(0, this.secondComponent, 0);
		this.means.set(0, this.firstComponent, 0);
		this.means.set(0, this.secondComponent, 0);
		this.priors.set(0, this.firstComponent, 0);
		this.priors.set(0, this.secondComponent, 0);
		
		// The merged component takes the first index; since firstComponent < secondComponent, it
		// keeps its position when the second column is removed and later columns shift left by
		// one.
		this.covs.set(0, this.firstComponent, gmm_op.cov);
		this.means.set(0, this.firstComponent, gmm_op.mean);
		this.priors.set(0, this.firstComponent, gmm_op.prior);

		// Mask that is false only in column secondComponent; the same mask goes to all three
		// matrices so they stay the same width and aligned.
		valueSet = new boolean[this.priors.A.length][this.priors.A[0].length];
		
		for(int i = 0; i < this.priors.A.length; i++)
		{
			for(int j = 0; j < this.priors.A[0].length; j++)
			{
								
				if(this.secondComponent == j)
				{
					valueSet[i][j] = false;
				}
				else
				{
					valueSet[i][j] = true;
				}
			}
		}
		
		this.means = this.means.reduceMatrix(valueSet);
		this.covs = this.covs.reduceMatrix(valueSet);
		this.priors = this.priors.reduceMatrix(valueSet);
	
	}
	
	 /**
     * reduction to one component 
     */
	public void reduction_to_one()
	{
		double newMean = 0;
		double newCov = 0;
		double newPrior = 0;
		
		// The collapsed prior keeps the total mass, while mean and covariance use the normalize()
		// result as weights.
		newPrior = this.priors.sum();

		Matrix temppriors = this.priors.normalize();
		newMean = this.means.arrayTimes(temppriors).sum();
		newCov = this.covs.arrayTimes(temppriors).sum();
		
		int size = this.means.n;
		double muTwo;
		
		// Adds the spread of the means, the sum over i < j of w_i w_j (mu_i - mu_j)^2, to the
		// weighted covariance. Example: weights 0.5 and 0.5, means 0 and 2, covs 1 and 1 give
		// newMean 1 and newCov 1 + 0.5·0.5·4 = 2.
		for(int i = 0; i < size; i++)
		{
			for(int j = 0; j < size; j++)
			{
				if(i != j && i < j)
				{
					muTwo = (means.get(0, i) - means.get(0, j)) * (means.get(0, i) - means.get(0, j));
					newCov += (temppriors.get(0, i) * temppriors.get(0, j) * muTwo);
				}
			}
		}
		
		// Each field becomes 1×1, which reduction_to_one_for_lambdaFormat then reads with get(0,
		// 0).
		this.means = new Matrix(1, 1, newMean);
		this.covs = new Matrix(1, 1, newCov);
		this.priors = new Matrix(1, 1, newPrior);
		
	}
	
	
	 /**
     * One-step component number reduction for lambda-format
     */
	public void reduction_for_lambdaFormat()
	{

		// Same steps as reduction, except the merge also takes and returns the four lambda-format
		// values, and all seven matrices are masked with one valueSet.
		boolean[][] valueSet;
		GMM_Operator gmm_op;
		
		//KL是自带的
		gmm_op = findMinimumTwoComponents();
		
		//moment-matching方法
		//要考虑lambda-format
		gmm_op.Merging(this.covs.get(0, this.firstComponent), this.covs.get(0, this.secondComponent), 
				       this.means.get(0, this.firstComponent), this.means.get(0, this.secondComponent), 
				       this.priors.get(0, this.firstComponent), this.priors.get(0, this.secondComponent),
					   //lambda format
				       this.precisions.get(0, this.firstComponent), this.precisions.get(0, this.secondComponent),
				       this.info_states.get(0, this.firstComponent), this.info_states.get(0, this.secondComponent),
				       this.weights.get(0, this.firstComponent), this.weights.get(0, this.secondComponent),
				       this.retios.get(0, this.firstComponent), this.retios.get(0, this.secondComponent)
				       );

		
		this.covs.set(0, this.firstComponent, 0);
		this.covs.set(0, this.secondComponent, 0);
		this.means.set(0, this.firstComponent, 0);
		this.means.set(0, this.secondComponent, 0);
		this.priors.set(0, this.firstComponent, 0);
		this.priors.set(0, this.secondComponent, 0);
		
		//1)清零lambda-format
		this.precisions.set(0, this.firstComponent, 0);
		this.precisions.set(0, this.secondComponent, 0);
		this.info_states.set(0, this.firstComponent, 0);
		this.info_states.set(0, this.secondComponent, 0);
		this.weights.set(0, this.firstComponent, 0);
		this.weights.set(0, this.secondComponent, 0);
		this.retios.set(0, this.firstComponent, 0);
		this.retios.set(0, this.secondComponent, 0);
		
		//2)替换first-component
		this.covs.set(0, this.firstComponent, gmm_op.cov);
		this.means.set(0, this.firstComponent, gmm_op.mean);
		this.priors.set(0, this.firstComponent, gmm_op.prior);

		
		//3)替换lambda-format
		this.precisions.set(0, this.firstComponent, gmm_op.precision);
		this.info_states.set(0, this.firstComponent, gmm_op.info_state);
		this.weights.set(0, this.firstComponent, gmm_op.weight);
		this.retios.set(0, this.firstComponent, gmm_op.retio);
		
		valueSet = new boolean[this.priors.A.length][this.priors.A[0].length];
		
		for(int i = 0; i < this.priors.A.length; i++)
		{
			for(int j = 0; j < this.priors.A[0].length; j++)
			{
								
				if(this.secondComponent == j)
				{
					valueSet[i][j] = false;
				}
				else
				{
					valueSet[i][j] = true;
				}
			}
		}
		
		this.means = this.means.reduceMatrix(valueSet);
		this.covs = this.covs.reduceMatrix(valueSet);
		this.priors = this.priors.reduceMatrix(valueSet);
		
		this.precisions = this.precisions.reduceMatrix(valueSet);
		this.info_states = this.info_states.reduceMatrix(valueSet);
		this.weights = this.weights.reduceMatrix(valueSet);
		this.retios = this.retios.reduceMatrix(valueSet);

	}
	
	
	 /**
     * reduction to one component for lambda-format
     */
	public void reduction_to_one_for_lambdaFormat()
	{
		double newPrecision = 0;
		double newInfo_state = 0;
		double newWeight = 0;
		double newRetio = 0;
		
		// Collapses the moment fields first, so covs and means are 1×1 here; precision and
		// info_state are then rebuilt as 1/cov and mean/cov.
		this.reduction_to_one();
		
		newPrecision = 1.0 / covs.get(0, 0);
		newInfo_state = means.get(0, 0) / covs.get(0, 0);
		newWeight = 1;
		// Must run before retios and weights are replaced, since it reads the pre-collapse
		// columns: the sum of retio × weight. Example: retios 2 and 4 with weights 0.25 and 0.75
		// give 0.5 + 3 = 3.5.
		newRetio = this.retios.arrayTimes(this.weights).sum();

		this.precisions = new Matrix(1, 1, newPrecision);
		this.info_states = new Matrix(1, 1, newInfo_state);
		this.weights = new Matrix(1, 1, newWeight);
		this.retios = new Matrix(1, 1, newRetio);
		
	}

}
