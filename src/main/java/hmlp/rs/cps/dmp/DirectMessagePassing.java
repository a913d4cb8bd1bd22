package hmlp.rs.cps.dmp;

import hmlp.rs.cps.CPTOperator;
import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.TempMath.GMMReduction;
import hmlp.rs.cps.TempMath.Normalizer_for_Log;
import hmlp.rs.cps.TempMath.Sum_for_Log;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fields below hold run settings and state that persists across passes and across the message
 * methods, so one instance carries one inference run at a time.
 */
public class DirectMessagePassing extends Engine {	
	/**
	 * Prepares the node messages: run calls its run() before the first pass, and its orderedNet
	 * supplies forward or reversed node keys depending on whether ITER is even or odd.
	 */
	Init_DMP init_msgs = new Init_DMP();
	/**
	 * Number of mixture components a continuous message may keep. Zero, the default, leaves
	 * messages unreduced while they are built; combine_pi reduces to one component regardless. run
	 * sets it from a non-empty maxGMMReduction string, e.g. "2".
	 */
	Integer gmmComponentNumber = 0;
	/**
	 * Upper bound on passes, compared with ITER; run replaces the default 50 only when maxIter is
	 * non-empty.
	 */
	Double maxiter = 50.0;
	/**
	 * A pass whose largest belief change is below this value ends the run; because change is held
	 * at 1 for the first two passes, the check can only stop the run from the third pass on.
	 */
	Double thresh = 0.001;

	/**
	 * Start and latest readings of System.nanoTime; isTimeOver converts their difference to
	 * milliseconds and compares it with maxtime, whose default Long.MAX_VALUE means no limit
	 * unless run is given one.
	 */
	Long startingtime = 0L;
	Long curtime = 0L;
	Long maxtime = Long.MAX_VALUE;

	/**
	 * Pass counter starting at 1 and compared with maxiter; after the loop run overwrites it with
	 * the number of passes actually performed.
	 */
	Double ITER = 1.0;
	
	/**
	 * Set when log normalization of a discrete lambda product fails; isTimeOver then returns true
	 * at its next call, ending the run, and the flag is written to the DMP unit at the end.
	 */
	Boolean computeDifficultyBreaker = false;
	
	int scaleBigDecimal = 500;
	
	public DirectMessagePassing(){
		this.setEngineName("DMP");
	}

	EDBUnit gm_bel = null;
	/**
	 * Key of the node currently being processed in the first loop of run.
	 */
	String curNode = "";
	
	Integer highestNumberOfGMMComponent = 0;
	/**
	 * Running maximum of the mixture sizes seen on continuous LAMBDA and PI after each update;
	 * e.g. calls with 3 and then 2 leave 3. run stores it in the DMP unit.
	 */
	public void checkHighestNumberOfGMMComponent(int number){
		highestNumberOfGMMComponent = Math.max(number,highestNumberOfGMMComponent);
	}
	
	/**
	 * Sends this node's pi message to each child by recursing along the children's linked list.
	 * For each child the message is this node's pi times the product of its own lambda and every
	 * child's lambda except that child's, so no child receives its own evidence back.
	 */
	public void piMessagesSending(EDBUnit myType, 
			EDBUnit msg,
			EDBUnit node, 
			EDBUnit cpt,
			EDBUnit myPi,
			EDBUnit default_Lambda, 
			EDBUnit lambda_from_children,
			EDBUnit childNext){
		// Recursion ends when the sibling chain runs out; a node without children sends nothing.
		if (childNext == null)
			return;

		// The child's slot for this node's message is looked up by name under the global node tree
		// and is expected to exist, having been set up before passing starts.
		EDBUnit childNode = EDB.This().get("ROOT.ENGINES.DMP.NODES." + childNext.getName());
		EDBUnit PiMSGinChildNode = childNode.get("MSG.PI_FROM_PARENTS." + node.getName());

		// A new unit is built from default_Lambda for each child so the product restarts from the
		// node's own lambda instead of carrying the previous child's product.
		EDBUnit productedLambda = new EDBUnit(default_Lambda);
		// childNext is passed as the child to leave out of the product.
		product_AllLambdaMsg(productedLambda, myType, msg, default_Lambda, lambda_from_children, childNext);
		// prod_Pi_and_Lambda combines the product with myPi; copy writes it into the child's slot.
		PiMSGinChildNode.copy(prod_Pi_and_Lambda(myType,msg,productedLambda,myPi));

		// Same arguments with the next sibling, so every child in the chain is served in order.
		piMessagesSending(myType, msg, node, cpt, myPi, default_Lambda, lambda_from_children, childNext.getNext());
	}

	/**
	 * Sends this node's lambda message to each parent by recursing along the parents' linked list,
	 * writing into the parent's LAMBDA_FROM_CHILDREN entry named after this node. Discrete nodes
	 * marginalize their CPT; continuous nodes choose a mixture routine by the kind of parents
	 * recorded in INFO.PARENTS_TYPE.
	 */
	public void lambdaMessagesSending(EDBUnit myType,
			EDBUnit msg,
			EDBUnit node, 
			EDBUnit cpt,
			EDBUnit lambda,
			EDBUnit pi,
			EDBUnit pi_from_parents, 
			EDBUnit parentNext){
		// Recursion ends at the end of the parent chain; a root node sends no lambda.
		if (parentNext == null)
			return;
		
		// The target slot is looked up through the parent's global node, so the message is written
		// into the parent's own MSG tree.
		EDBUnit pNode = EDB.This().get("ROOT.ENGINES.DMP.NODES." + parentNext.getName());
		EDBUnit lambda_from_child_in_parent = pNode.get("MSG.LAMBDA_FROM_CHILDREN." + node.getName());

		// parentNext is passed twice: as the parent to walk from and as the parent to leave out of
		// the pi product and to marginalize onto.
		if (myType.getData().equalsIgnoreCase("Discrete")){
			lambda_from_child_in_parent.copy(CPD_to_lambda(myType,msg,cpt,lambda,parentNext,pi_from_parents,parentNext));
		}
		else if (myType.getData().equalsIgnoreCase("Continuous")){
			// PARENTS_TYPE is Discrete, Continuous or Both, and picks how the continuous lambda is
			// mapped back to the parent's space.
			EDBUnit parents_TYPE = node.get("INFO.PARENTS_TYPE");
			if (parents_TYPE.getData().equalsIgnoreCase("Discrete")){
				LambdaMSG_Dis_Parents_GMM(lambda_from_child_in_parent,node,msg,lambda,pi,cpt,parentNext,pi_from_parents);
			}
			// These are separate checks, but the three strings differ, so at most one routine runs
			// per parent.
			if (parents_TYPE.getData().equalsIgnoreCase("Continuous")){
				LambdaMSG_Con_Parents_GMM(lambda_from_child_in_parent,node,msg,lambda,parentNext,pi_from_parents,null);
			}
			if (parents_TYPE.getData().equalsIgnoreCase("Both")){
				LambdaMSG_Hyb_Parents_GMM(lambda_from_child_in_parent,node,msg,lambda,pi,parentNext,pi_from_parents);
			}
		}
		
		// Recurse to the next parent with unchanged arguments.
		lambdaMessagesSending(myType,msg,node,cpt,lambda,pi,pi_from_parents,parentNext.getNext());
	}
	

	/**
	 * Builds a discrete lambda message for parentExcept: the CPT is multiplied by the pi of every
	 * other parent and by this node's lambda, then marginalizeCPT reduces it to parentExcept's
	 * states. With no pi messages at all the unmodified CPT copy is returned.
	 */
	public EDBUnit CPD_to_lambda(EDBUnit type,
			EDBUnit msg,
			EDBUnit cpt,
			EDBUnit lambda,
			EDBUnit parentNext,
			EDBUnit pi_from_parents,
			EDBUnit parentExcept){
		EDBUnit ret = null;
		EDBUnit T = new EDBUnit(cpt);
		// Early exit when the node keeps no PI_FROM_PARENTS unit.
		if (pi_from_parents == null)
			return T;

		if (type.getData().equalsIgnoreCase("Discrete")){
			// With parents A and B and receiver A, only pi_B is multiplied into the CPT here.
			T = prod_CPT_and_pi(T,type,msg,cpt,parentNext,pi_from_parents,parentExcept);
			// The lambda weighting is applied to the whole table before marginalization, so the
			// sum over this node's states is weighted by its evidence.
			CPTOperator.This().doToCPT(CPTOperator.OPERATOR.DOT_MULTIPLY, T, lambda);
			// The parent's STATES unit is renamed to the parent's name before it is handed to
			// marginalizeCPT as the target.
			EDBUnit tStates = EDB.This().get("ROOT.ENGINES.DMP.NODES." + parentExcept.getName() + ".STATES");
			tStates.setName(parentExcept.getName());
			ret = CPTOperator.This().marginalizeCPT(T,tStates);
		}
		else
			if (type.getData().equalsIgnoreCase("Continuous")){

			}
		return ret;
	}

	/**
	 * Computes this node's pi. Discrete nodes combine the CPT with every parent's pi and
	 * marginalize; continuous nodes build a Gaussian mixture from the CPD and the parents' pi
	 * mixtures, dispatched on INFO.PARENTS_TYPE.
	 */
	public EDBUnit update_AllPiMsg(EDBUnit node,
			EDBUnit myType,
			EDBUnit msg,
			EDBUnit cpt,
			EDBUnit parentNext,
			EDBUnit pi_from_parents){
		// Read up front; only the continuous branch uses it.
		EDBUnit parentType = node.get("INFO.PARENTS_TYPE");

		EDBUnit ret = null;
		if (myType.getData().equalsIgnoreCase("Discrete")){

			// A discrete root node's pi is its CPT copy, returned before any marginalization.
			EDBUnit T = new EDBUnit(cpt);
			if (parentNext == null)
				return T;

			// No parent is excepted here, unlike CPD_to_lambda; marginalizeCPT with a null target
			// and normalizeVector then give this node's normalized pi.
			T = prod_CPT_and_pi(T,myType,msg,cpt,parentNext,pi_from_parents,null);
			ret = CPTOperator.This().marginalizeCPT(T,null);
			CPTOperator.This().normalizeVector(ret);
		}
		else
			if (myType.getData().equalsIgnoreCase("Continuous")){
				EDBUnit cpd = node.get("CPD");
				EDBUnit r = null;
				// Continuous pi starts as one component from the CPD's MEAN and COV with mixing
				// prior 1.0, which is what a parentless node returns.
				ret = new EDBUnit(node.getName());
				r = ret.create("MU");
				r.setMatrix(cpd.get("MEAN").getMatrix());
				r = ret.create("SIGMA");
				r.setMatrix(cpd.get("COV").getMatrix());
				r = ret.create("GMMPRIOR");
				r.addMatrixData(1.0);	

				// a node without parents sends its own CPD
				if (parentNext == null)
					return ret;

				// Each routine adds labelled components and writes them by index starting at
				// column 0.
				if (parentType.getData().equalsIgnoreCase("Discrete"))
					CPD_to_PI_pure_dis_par_gmm(ret, node, msg, cpt, parentNext,pi_from_parents);
				if (parentType.getData().equalsIgnoreCase("Continuous"))
					CPD_to_PI_pure_con_par_gmm(ret, node, msg, cpt, parentNext, pi_from_parents);
						
				if (parentType.getData().equalsIgnoreCase("Both"))
					CPD_to_PI_mixparents_gmm(ret,node, msg, cpt, parentNext,  pi_from_parents);

			}

		return ret;
	}
	
	/**
	 * Multiplies ret, or a new unit built from the CPT when ret is null, by the pi message of
	 * every parent except parentExcept, matched by name ignoring case. Returns null when there are
	 * no parents and returns ret untouched when the pi unit has no ISA entries.
	 */
	public EDBUnit prod_CPT_and_pi(EDBUnit ret,EDBUnit type,EDBUnit msg,EDBUnit cpt, EDBUnit parentNext, EDBUnit pi_from_parents,EDBUnit parentExcept){
		if (parentNext == null)
			return null;
		if ( ret== null)
			ret = new EDBUnit(cpt);

		String comp = "";
		if (parentExcept != null)
			comp = parentExcept.getName();

		// The ISA relation maps each parent's name to the pi message stored for it.
		EDBUnit lastIsa = pi_from_parents.getRel("ISA");
		if (lastIsa == null)
			return ret;
		if (lastIsa.map.size() == 0)
			return ret;
		for (String str: lastIsa.map.keySet()){
			EDBUnit pi_from_parent = lastIsa.map.get(str);
			// the excepted parent is left out of the product
			if (str.equalsIgnoreCase(comp))
				continue;
			
			// Only discrete types multiply; for a continuous type ret comes back as it was passed
			// in.
			if (type.getData().equalsIgnoreCase("Discrete"))
				CPTOperator.This().doToCPT(CPTOperator.OPERATOR.DOT_MULTIPLY, ret, pi_from_parent);
			else if (type.getData().equalsIgnoreCase("Continuous")){}

		}

		return ret;
	}
	

	/**
	 * Multiplies the lambda messages from all children except childExcept into productedLambda,
	 * starting from lam_self when it is null. Discrete products are done in log space and
	 * renormalized after every child; continuous products form every pairwise product of mixture
	 * components and may then be reduced to gmmComponentNumber components.
	 */
	public EDBUnit product_AllLambdaMsg(EDBUnit productedLambda,
			EDBUnit myType, 
			EDBUnit msg,
			EDBUnit lam_self,
			EDBUnit lambda_from_children,
			EDBUnit childExcept){

		// run passes null so that a new product is started from the node's own lambda.
		if (productedLambda == null)
			productedLambda = new EDBUnit(lam_self);

		String comp = "";
		if (childExcept != null)
			comp = childExcept.getName();

		// The ISA relation maps each child's name to the lambda it sent; with none, the product is
		// just the starting lambda.
		EDBUnit lastIsa = lambda_from_children.getRel("ISA");
		if (myType.getData().equalsIgnoreCase("Discrete")){
			if (lastIsa == null)
				return productedLambda;
			if (lastIsa.map.size() == 0)
				return productedLambda;


			for (String str: lastIsa.map.keySet()){
				EDBUnit lambda_from_child = lastIsa.map.get(str);
				if (str.equalsIgnoreCase(comp))
					continue;

				// DOT_LOG_MULTIPLY combines the vectors in log form; normalizing after each child
				// keeps the running product in range.
				CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_LOG_MULTIPLY, productedLambda, lambda_from_child);
				// A false result means normalization failed; the breaker flag then stops the whole
				// run and the node falls back to its own lambda.
				boolean b = CPTOperator.This().log_normalizer_for_discrete(productedLambda);
				if (b == false){
					computeDifficultyBreaker = true;
					productedLambda = new EDBUnit(lam_self);
					return productedLambda;
				}
			}
			return productedLambda;

		}
		else if (myType.getData().equalsIgnoreCase("Continuous")){
			// A PRECISION marked INFINITY is a point value with zero variance; multiplying
			// children into it cannot change it, so it is returned as is.
			if (productedLambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY"))
				return productedLambda;


			if (lastIsa == null)
				return productedLambda;
			if (lastIsa.map.size() == 0)
				return productedLambda;

			for (String str: lastIsa.map.keySet()){
				EDBUnit lambda_from_child = lastIsa.map.get(str);

				if (str.equalsIgnoreCase(comp))
					continue;

				// jSize is re-read for each child because the previous child's product may already
				// have grown the mixture.
				int jSize = productedLambda.get("PRECISION").getMatrix().getColumnDimension();
				int kSize = lambda_from_child.get("PRECISION").getMatrix().getColumnDimension();
				// lam_it is a snapshot taken before writing: result column j*kSize+k can be a
				// column that a later step still reads as component j, so reads must come from the
				// snapshot.
				EDBUnit lam_it = new EDBUnit(productedLambda);

				for (int j = 0; j < jSize ; j++)
					for (int k = 0; k < kSize; k++){
						// In information form a product of Gaussians adds precisions and
						// information states, while weights, ratios and priors multiply. E.g. two
						// own components and three from the child give six columns, and own 1 with
						// child 2 lands at column 1*3+2 = 5.
						productedLambda.get("PRECISION").getMatrix().addToColumn(j *kSize +k, lam_it.get("PRECISION").getMatrix().get(0,j) + 
								lambda_from_child.get("PRECISION").getMatrix().get(0,k));
						productedLambda.get("INFO_STATE").getMatrix().addToColumn(j *kSize +k, lam_it.get("INFO_STATE").getMatrix().get(0,j) + 
								lambda_from_child.get("INFO_STATE").getMatrix().get(0,k));
						productedLambda.get("WEIGHT").getMatrix().addToColumn(j *kSize +k, lam_it.get("WEIGHT").getMatrix().get(0,j) * 
								lambda_from_child.get("WEIGHT").getMatrix().get(0,k));
						productedLambda.get("RATIO").getMatrix().addToColumn(j *kSize +k, lam_it.get("RATIO").getMatrix().get(0,j) * 
								lambda_from_child.get("RATIO").getMatrix().get(0,k));
						productedLambda.get("GMMPRIOR").getMatrix().addToColumn(j *kSize +k,lam_it.get("GMMPRIOR").getMatrix().get(0,j) * 
								lambda_from_child.get("GMMPRIOR").getMatrix().get(0,k));
					}  

			}		


			// The product grows multiplicatively with each child, so when a limit is set it is cut
			// back here to gmmComponentNumber components.
			if (gmmComponentNumber != 0){

				GMMReduction gmmReduction = new GMMReduction();
				gmmReduction.reduction_all(	productedLambda.get("PRECISION").getMatrix(),
						productedLambda.get("INFO_STATE").getMatrix(),	
						productedLambda.get("WEIGHT").getMatrix(),
						productedLambda.get("RATIO").getMatrix(),
						productedLambda.get("GMMPRIOR").getMatrix(),
						gmmComponentNumber);
				productedLambda.get("PRECISION").setMatrix(gmmReduction.precisions);
				productedLambda.get("INFO_STATE").setMatrix(gmmReduction.info_states);
				productedLambda.get("WEIGHT").setMatrix(gmmReduction.weights);
				productedLambda.get("RATIO").setMatrix(gmmReduction.retios);
				productedLambda.get("GMMPRIOR").setMatrix(gmmReduction.priors);
			}

		}

		return productedLambda;
	}

	/**
	 * Computes a node's belief as the product of its pi and lambda. Discrete beliefs are
	 * log-multiplied and normalized; continuous beliefs are reduced by combine_pi to a single
	 * Gaussian with prior 1.
	 */
	public EDBUnit compute_bel(EDBUnit node,EDBUnit type, EDBUnit msg, EDBUnit lambda, EDBUnit pi){
		EDBUnit bel = new EDBUnit(pi);
		
		if (type.getData().equalsIgnoreCase("Discrete")){
			// Same log-space product and normalization as prod_Pi_and_Lambda uses for pi messages.
			CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_LOG_MULTIPLY, bel, lambda);
			CPTOperator.This().log_normalizer_for_discrete(bel);
		}
		else if (type.getData().equalsIgnoreCase("Continuous")){
			// A point lambda fixes the belief at lambda's MU with zero variance, whatever pi says.
			if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
				bel.get("MU").setMatrixData(lambda.get("MU").getMatrixData());
				bel.get("SIGMA").setMatrixData(0.0);
			}
			else {
				if (pi.get("SIGMA").getMatrixData() == 0.0){
					Double s, p;
					s = (pi.get("SIGMA").getMatrixData())* (lambda.get("INFO_STATE").getMatrixData());
					p = 1 / (lambda.get("PRECISION").getMatrixData());
					bel.get("MU").setMatrixData(s);
					bel.get("SIGMA").setMatrixData(p);
				}
				else{
					if (lambda.get("PRECISION").getMatrixData() != 0.0){
						// GM_BEL is created once on the node and reused in later iterations. Its
						// entries are cut to this pass's sizePi*sizeLambda columns and then
						// overwritten by index, so no column of an earlier pass is merged in.
						EDBUnit gm_bel = node.get("GM_BEL");
						if (gm_bel == null){
							gm_bel = node.create("GM_BEL");
							gm_bel.create("GMMPRIOR");
							gm_bel.create("MU");
							gm_bel.create("SIGMA");
						}
						// Each pi component pairs with each lambda component, so the belief
						// mixture has sizePi*sizeLambda columns, filled in the same i-major order
						// as nCount.
						int sizePi=pi.get("GMMPRIOR").getMatrix().getColumnDimension();
						int sizeLambda=lambda.get("GMMPRIOR").getMatrix().getColumnDimension();
						gm_bel.get("GMMPRIOR").setMatrix(new Matrix(1, sizePi*sizeLambda, 0.0));
						gm_bel.get("MU").setMatrix(new Matrix(1, sizePi*sizeLambda, 0.0));
						gm_bel.get("SIGMA").setMatrix(new Matrix(1, sizePi*sizeLambda, 0.0));
						int nCount = 0;
						List<Double> log_listPriors = new ArrayList<Double>();
						for (int i = 0; i < sizePi; i++)
							for (int j = 0; j < sizeLambda; j++) {								
								double lambdaSIGMA,lambdaMU;
								// Lambda is stored in information form; variance is the inverse
								// precision and the mean is variance times information state, e.g.
								// PRECISION 4 and INFO_STATE 2 give SIGMA 0.25 and MU 0.5.
								lambdaSIGMA = 1.0 /lambda.get("PRECISION").getMatrix().get(0, j);
								lambdaMU = lambdaSIGMA * lambda.get("INFO_STATE").getMatrix().get(0, j);
								Matrix pi_gc = new Matrix(2);
								Matrix lam_gc = new Matrix(2);
								
								pi_gc.set(0,0,pi.get("MU").getMatrix().get(0,i));
								pi_gc.set(1,0,pi.get("SIGMA").getMatrix().get(0,i));
								lam_gc.set(0,0,lambdaMU);
								lam_gc.set(1,0,lambdaSIGMA);
								// The product of two Gaussians is a Gaussian times a scaling
								// factor; the factor, in log form, weights the pair together with
								// both components' priors.
								Matrix tp_bel = prod_2gaussian(pi_gc,lam_gc);
								Double log_scalingFactor = log_prod_scaling_factor(pi_gc,lam_gc);
								// Keeping weights as logs until normalization avoids underflow
								// when the scaling factors are tiny.
								double log_tp_mixing = 	log_scalingFactor + 
											Math.log(pi.get("GMMPRIOR").getMatrix().get(0,i)) + 
											Math.log(lambda.get("GMMPRIOR").getMatrix().get(0,j));
								
								log_listPriors.add(log_tp_mixing);
								
								// Column nCount receives the mean and variance of pair (i, j).
								gm_bel.get("MU").setMatrixData(nCount, tp_bel.get(0));
								gm_bel.get("SIGMA").setMatrixData(nCount, tp_bel.get(1));
								nCount++;

							}

						int j = 0;
						// The log weights are passed to Normalizer_for_Log and each is replaced by
						// its fraction in the order they were added, so column j matches pair j of
						// the loop above.
						Normalizer_for_Log n_log = new Normalizer_for_Log(log_listPriors);
						for(Double d : log_listPriors)
							gm_bel.get("GMMPRIOR").setMatrixData(j++, n_log.fraction(d));


						// The mixture is collapsed to one Gaussian; when lambda's precision is 0.0
						// the else branch collapses pi alone, since a flat lambda changes nothing.
						combine_pi(bel, gm_bel);
						return bel;
					}
					else
						combine_pi(bel, pi);
				}
			}
		}

		return bel;
	}

	/**
	 * Returns the mean and variance of the product of two Gaussians given as [mean; variance]
	 * column vectors, using precision weighting. E.g. means 0 and 2 with variances 1 and 1 give
	 * variance 0.5 and mean 1.
	 */
	public Matrix prod_2gaussian(Matrix g1, Matrix g2){
		Matrix ret = new Matrix(2);

		double m1 = g1.get(0);	double s1 = g1.get(1);
		double m2 = g2.get(0);	double s2 = g2.get(1);


		// Precisions add: 1/1 + 1/1 = 2, so the variance is 1/2.
		double gpSigma=1.0/((1/s1)+(1/s2));
		double gpMu=gpSigma*((m1/s1)+(m2/s2));

		ret.set(0, 0, gpMu);
		ret.set(1, 0, gpSigma);
		return ret;
	}
	/**
	 * Log of the scaling factor of a Gaussian product, i.e. the log density of a normal with
	 * variance s1+s2 evaluated at the difference of the means. E.g. means 0 and 2 with variances 1
	 * and 1 give -4/4 - ln sqrt(4π) ≈ -1 - 1.266 = -2.266.
	 */
	public Double log_prod_scaling_factor(Matrix g1, Matrix g2){

		Double m1 = g1.get(0);	Double s1 = g1.get(1);
		Double m2 = g2.get(0);

		Double eu = -(m1-m2)*(m1-m2)/(2*(s1+g2.get(1)));
		Double twopi = Math.sqrt(2*Math.PI*(s1+g2.get(1)));
		return eu - Math.log(twopi);
	}
	/**
	 * Log of the integral of the product of two Gaussian mixtures. Each component pair contributes
	 * log(w_i) + log(w_j) plus the log scaling factor, and the per-pair terms are combined by
	 * Sum_for_Log into the returned value. A zero prior gives a term of negative infinity.
	 */
	public Double log_int_prod_gaussian_gmm(EDBUnit lam,
			EDBUnit pi){
		double log_intp = 0;

		List<Double> listLogs = new ArrayList<Double>();
		
		Matrix lamMu = lam.get("MU").getMatrix();
		Matrix lamSigma = lam.get("SIGMA").getMatrix();
		Matrix lamPrior = lam.get("GMMPRIOR").getMatrix();
		Matrix piMu = pi.get("MU").getMatrix();
		Matrix piSigma = pi.get("SIGMA").getMatrix();
		Matrix piPrior = pi.get("GMMPRIOR").getMatrix();

		// log of the integral of the product, summed over every pair of components
		for (int i = 0; i < lamPrior.getColumnDimension();i++)
			for (int j = 0; j < piPrior.getColumnDimension();j++){
				// multiplication of weights
				double pmp = 0.0;

				pmp += Math.log(lamPrior.get(0,i));
				pmp += Math.log(piPrior.get(0,j));
				// computing term of the sum
				Double mu1 = lamMu.get(0,i);
				Double mu2 = piMu.get(0,j);
				Double S1 = lamSigma.get(0,i);
				Double S2 = piSigma.get(0,j);
				Double eu = -(mu1-mu2)*(mu1-mu2)/(2*(S1+S2));
				Double twopi = Math.sqrt(2*Math.PI*(S1+S2));
				// Same formula as log_prod_scaling_factor, applied to pair (i, j) with both priors
				// added in log form.
				Double  gm = pmp + eu - Math.log(twopi);
				listLogs.add(gm );

			}
		log_intp = new Sum_for_Log().sum(listLogs);
		return log_intp;

	}

	/**
	 * Linear-space version of log_prod_scaling_factor; for the example there the result is
	 * exp(-2.266) ≈ 0.104.
	 */
	public double prod_scaling_factor(Matrix g1, Matrix g2){

		double ret;

		ret = 1.0/Math.sqrt(2.0*Math.PI*(g1.get(1) + g2.get(1)));
		ret *= Math.exp(-(g1.get(0)-g2.get(0))*(g1.get(0)-g2.get(0))/(2*(g1.get(1)+g2.get(1))));

		return ret;
	}
	/**
	 * Linear-space counterpart of log_int_prod_gaussian_gmm, summing prior products times scaling
	 * factors directly. E.g. one component each, both with mean 0, variance 0.5 and prior 1, gives
	 * 1/sqrt(2π) ≈ 0.399.
	 */
	public double int_prod_gaussian_gmm(EDBUnit lam,
			EDBUnit pi){
		double intp = 0;
		Matrix lamMu = lam.get("MU").getMatrix();
		Matrix lamSigma = lam.get("SIGMA").getMatrix();
		Matrix lamPrior = lam.get("GMMPRIOR").getMatrix();
		Matrix piMu = pi.get("MU").getMatrix();
		Matrix piSigma = pi.get("SIGMA").getMatrix();
		Matrix piPrior = pi.get("GMMPRIOR").getMatrix();

		// integral of the product, summed over every pair of components
		for (int i = 0; i < lamPrior.getColumnDimension();i++)
			for (int j = 0; j < piPrior.getColumnDimension();j++){
				// multiplication of weights
				Double pmp;
				Double mu1,mu2,S1,S2,eu,twopi;
				pmp = lamPrior.get(0,i) * piPrior.get(0,j);
				// computing term of the sum
				mu1 = lamMu.get(0,i);
				mu2 = piMu.get(0,j);
				S1 = lamSigma.get(0,i);
				S2 = piSigma.get(0,j);
				eu = -(mu1-mu2)*(mu1-mu2)/(2.0*(S1+S2));
				eu = Math.exp( eu);

				twopi = (1.0/Math.sqrt(2.0*Math.PI*(S1+S2)));
				intp = intp + pmp *twopi*eu;
			}
		return intp;
	}
	
	/**
	 * Measures how much a belief moved between passes: the sum of absolute differences for
	 * discrete vectors, and the larger of the MU and SIGMA differences for continuous beliefs,
	 * which combine_pi keeps as one component.
	 */
	public double eval_change(EDBUnit type, EDBUnit bel, EDBUnit old_bel){
		double r = 0;

		EDBUnit temp = new EDBUnit(bel);

		if (type.getData().equalsIgnoreCase("Discrete")){
			// E.g. belief [0.7, 0.3] against [0.6, 0.4] gives |0.1| + |-0.1| = 0.2.
			CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_MINUS, temp, old_bel);
			CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_ABS, temp);
			r = CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_SUM, temp);
		}
		else if (type.getData().equalsIgnoreCase("Continuous")){
			r = Math.max(	Math.abs(bel.get("MU").getMatrixData() - old_bel.get("MU").getMatrixData())	,
					Math.abs(bel.get("SIGMA").getMatrixData() - old_bel.get("SIGMA").getMatrixData()));	
		}

		return r;
	}

	/**
	 * Builds the pi message for one child from this node's pi and the lambda product that leaves
	 * that child out. Discrete vectors are log-multiplied and normalized; continuous mixtures are
	 * multiplied component by component without reduction.
	 */
	public EDBUnit prod_Pi_and_Lambda(EDBUnit type, 
			EDBUnit msg, 
			EDBUnit lambda, 
			EDBUnit pi)
	{
		EDBUnit ret = new EDBUnit(pi);
		
		if (type.getData().equalsIgnoreCase("Discrete")){
			CPTOperator.This().doToVector(CPTOperator.OPERATOR.DOT_LOG_MULTIPLY, ret, lambda);
			CPTOperator.This().log_normalizer_for_discrete(ret);
		}
		else if (type.getData().equalsIgnoreCase("Continuous")){

			// A flat lambda, precision 0.0, leaves pi unchanged, so pi is copied into the result
			// and returned.
			if (lambda.get("PRECISION").getMatrix() != null){
				if (lambda.get("PRECISION").getMatrixData() == 0.0){
					ret.copy2(pi);
					return ret;
				}	
			}
			
			// A point lambda turns the message into that value with zero variance and prior 1.
			if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
				ret.get("MU").setMatrix(lambda.get("MU").getMatrix());
				Matrix zero = new Matrix(ret.get("MU").getMatrix(),0.0); 
				ret.get("SIGMA").setMatrix(zero);
				Matrix one = new Matrix(ret.get("MU").getMatrix(), 1.0); 
				ret.get("GMMPRIOR").setMatrix(one);
				return ret;
			}
			else{
				// These writes convert the lambda argument itself to moment form; in
				// piMessagesSending that argument is the per-child product unit.
				lambda.create("SIGMA", lambda.get("PRECISION").getMatrix().divideByMatrix(1.0));
				lambda.create("MU", lambda.get("SIGMA").getMatrix().arrayTimes(lambda.get("INFO_STATE").getMatrix()));
				// The mixing prior of a lambda component is its RATIO times its WEIGHT, normalized
				// next.
				lambda.get("GMMPRIOR").setMatrix(lambda.get("RATIO").getMatrix().arrayTimes(lambda.get("WEIGHT").getMatrix()));

				lambda.get("GMMPRIOR").setMatrix(lambda.get("GMMPRIOR").getMatrix().normalize());

				Matrix lamMu = lambda.get("MU").getMatrix();
				Matrix lamSigma = lambda.get("SIGMA").getMatrix();
				Matrix lamPrior = lambda.get("GMMPRIOR").getMatrix();
				Matrix piMu = pi.get("MU").getMatrix();
				Matrix piSigma = pi.get("SIGMA").getMatrix();
				Matrix piPrior = pi.get("GMMPRIOR").getMatrix();

				Matrix pi_gc = new Matrix(2); 
				Matrix lam_gc = new Matrix(2);
				Matrix tp_bel;

				// n1 pi components and n2 lambda components give n1*n2 output columns, e.g. 2 and
				// 3 give 6.
				int n1 = piPrior.getColumnDimension();
				int n2 = lamPrior.getColumnDimension();

				ret.get("MU").setMatrix(new Matrix(1, n1*n2, 1.0));
				ret.get("SIGMA").setMatrix(new Matrix(1, n1*n2, 1.0));
				ret.get("GMMPRIOR").setMatrix(new Matrix(1, n1*n2, 1.0));

				// one output component per pair of pi and lambda components
				List<Double> log_listPriors = new ArrayList<Double>();
				for (int i = 0; i < n1; i++){
					pi_gc.set(0,0,piMu.get(0,i));
					pi_gc.set(1,0,piSigma.get(0,i));
					for (int j = 0; j < n2; j++) {					
						lam_gc.set(0,0,lamMu.get(0, j));
						lam_gc.set(1,0,lamSigma.get(0, j));

						tp_bel = prod_2gaussian(pi_gc,lam_gc);
						// Column i*n2+j holds pair (i, j), matching the order of log_listPriors.
						ret.get("MU").getMatrix().set(0, i *n2 + j, tp_bel.get(0));
						ret.get("SIGMA").getMatrix().set(0, i *n2 + j, tp_bel.get(1));

						Double log_scalingFactor = log_prod_scaling_factor(pi_gc,lam_gc);
						
						double log_tp_mixing;
						log_tp_mixing = 	log_scalingFactor + Math.log(pi.get("GMMPRIOR").getMatrix().get(0,i))
								+ Math.log(lambda.get("GMMPRIOR").getMatrix().get(0,j));

						log_listPriors.add(log_tp_mixing);
					}
					
				}
				int j = 0;
				// As in compute_bel, log weights are turned into fractions in insertion order so
				// each prior lands in the column of its pair.
				Normalizer_for_Log n_log = new Normalizer_for_Log(log_listPriors);
				for(Double d : log_listPriors)
					ret.get("GMMPRIOR").setMatrixData(j++, n_log.fraction(d));
			}
		}

		return ret;
	}

	/**
	 * Builds the lambda message from a continuous node to one continuous parent. Each combination
	 * of the parents' mixture components is run through CPD_to_lambda_ukf, which maps this node's
	 * lambda back onto the receiving parent, and the results are stored as information-form
	 * columns in ret. dc selects the CPD entry and equation when discrete parents are also
	 * present.
	 */
	public void LambdaMSG_Con_Parents_GMM(	EDBUnit ret, EDBUnit node,EDBUnit msg,
			EDBUnit lambda,EDBUnit parentNext,EDBUnit pi_from_parents,
			DiscreteNodesCombination dc1){

		// A flat lambda yields a flat message: precision and information state 0 with lambda's
		// priors, ratios and weights.
		if (!lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			if (lambda.get("PRECISION").getMatrixData() == 0.0){
				ret.get("GMMPRIOR").setMatrix(lambda.get("GMMPRIOR").getMatrix());
				ret.get("RATIO").setMatrix(lambda.get("RATIO").getMatrix());
				ret.get("WEIGHT").setMatrix(lambda.get("WEIGHT").getMatrix());
				ret.get("PRECISION").setMatrix(new Matrix(1, 1, 0.0));
				ret.get("INFO_STATE").setMatrix(new Matrix(1, 1, 0.0));
				return;
			}
		}

		// The receiving parent's entry in copied_pi_from_parents is given MU 0, SIGMA 0 and
		// GMMPRIOR 1 through addNewMatrixData before combinations are built; CPD_to_lambda_ukf
		// skips that parent's values.
		EDBUnit copied_pi_from_parents = new EDBUnit(pi_from_parents);
		EDBUnit pi_from_parent = copied_pi_from_parents.get(parentNext.getName());
		pi_from_parent.get("GMMPRIOR").addNewMatrixData(1.0);
		pi_from_parent.get("MU").addNewMatrixData(0.0);
		pi_from_parent.get("SIGMA").addNewMatrixData(0.0);


		EDBUnit combined = new EDBUnit("T");
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		ArrayList<EDBUnit> listContinuousNodeCombination = new ArrayList<EDBUnit>();
		// Fills listContinuousNodeCombination with one unit per choice of components across the
		// continuous parents, each carrying the product of the chosen priors as its data.
		get_full_combination_continuous(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,copied_pi_from_parents,combined,1.0);

		// For a point lambda, lambda component 0 is used for every combination, and combination i
		// goes to column i.
		if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			EDBUnit tempRet = new EDBUnit(ret);
			int i = 0;
			for (EDBUnit parents :listContinuousNodeCombination){
				// E.g. a combination whose component priors are 0.3 and 0.5 has prior 0.15, which
				// scales lambda's weight.
				double prior = parents.getDataByDouble();
				CPD_to_lambda_ukf(tempRet,node,dc1,lambda,0,parentNext,parents);

				tempRet.get("WEIGHT").setMatrixData(lambda.get("WEIGHT").getMatrix().get(0,0)*prior);

				// The message ratio is the transform's ratio times lambda's ratio, and GMMPRIOR is
				// set to WEIGHT times RATIO.
				double lam_msg_ratio = tempRet.get("RATIO").getMatrixData() * lambda.get("RATIO").getMatrix().get(0,0);

				if (dc1 != null){
					node.get("CPD.COV").getMatrix(dc1.getMap()).get();
				}
				else
					node.get("CPD.COV").getMatrixData();

				tempRet.get("RATIO").setMatrixData(lam_msg_ratio);
				tempRet.get("GMMPRIOR").setMatrixData(tempRet.get("WEIGHT").getMatrixData()*tempRet.get("RATIO").getMatrixData());
				
				ret.get("GMMPRIOR").setMatrixData(i, tempRet.get("GMMPRIOR").getMatrixData());
				ret.get("RATIO").setMatrixData(i, tempRet.get("RATIO").getMatrixData());
				ret.get("WEIGHT").setMatrixData(i, tempRet.get("WEIGHT").getMatrixData());
				ret.get("PRECISION").setMatrixData(i, tempRet.get("PRECISION").getMatrixData());
				ret.get("INFO_STATE").setMatrixData(i, tempRet.get("INFO_STATE").getMatrixData());				

				i++;
			}					
			return;
		}

		// Outside the point case the combination prior stays 1.0, so weights come from lambda
		// alone.
		double prior = 1.0;
		EDBUnit tempRet = new EDBUnit(ret);
		for (EDBUnit parents :listContinuousNodeCombination){
			// Results are written at column i, the index of the lambda component.
			for (int i = 0; i < lambda.get("GMMPRIOR").getMatrix().getColumnDimension();i++){
				CPD_to_lambda_ukf(tempRet,node,dc1,lambda,i,parentNext,parents);

				tempRet.get("WEIGHT").setMatrixData(lambda.get("WEIGHT").getMatrix().get(0,i)*prior);			

				double lam_msg_ratio = tempRet.get("RATIO").getMatrixData() * lambda.get("RATIO").getMatrix().get(0,i);


				double Q = 0;
				if (dc1 != null){
					Q = node.get("CPD.COV").getMatrix(dc1.getMap()).get();
				}
				else
					Q =	node.get("CPD.COV").getMatrixData();


				tempRet.get("RATIO").setMatrixData(lam_msg_ratio);
				tempRet.get("GMMPRIOR").setMatrixData(tempRet.get("WEIGHT").getMatrixData()*tempRet.get("RATIO").getMatrixData());
				
				ret.get("GMMPRIOR").setMatrixData(i, tempRet.get("GMMPRIOR").getMatrixData());
				ret.get("RATIO").setMatrixData(i, tempRet.get("RATIO").getMatrixData());
				ret.get("WEIGHT").setMatrixData(i, tempRet.get("WEIGHT").getMatrixData());
				ret.get("PRECISION").setMatrixData(i, tempRet.get("PRECISION").getMatrixData());
				ret.get("INFO_STATE").setMatrixData(i, tempRet.get("INFO_STATE").getMatrixData());				
			}					
		}

		// Optional reduction to gmmComponentNumber components, as in product_AllLambdaMsg.
		if (gmmComponentNumber != 0)
		{
			GMMReduction gmmReduction = new GMMReduction();
			gmmReduction.reduction_all(	ret.get("PRECISION").getMatrix(),
					ret.get("INFO_STATE").getMatrix(),	
					ret.get("WEIGHT").getMatrix(),
					ret.get("RATIO").getMatrix(),
					ret.get("GMMPRIOR").getMatrix(),
					gmmComponentNumber);
			ret.get("PRECISION").setMatrix(gmmReduction.precisions);
			ret.get("INFO_STATE").setMatrix(gmmReduction.info_states);
			ret.get("WEIGHT").setMatrix(gmmReduction.weights);
			ret.get("RATIO").setMatrix(gmmReduction.retios);
			ret.get("GMMPRIOR").setMatrix(gmmReduction.priors);
		}

	}

	
	/**
	 * Builds the lambda message from a continuous node to a discrete parent. Pi is rebuilt per
	 * combination of discrete parent states without the receiving parent's own probabilities, and
	 * for each parent state the log integral of lambda against the matching pi components becomes
	 * that state's entry in ret, which is then log-normalized.
	 */
	public void LambdaMSG_Dis_Parents_GMM(EDBUnit ret, EDBUnit node,EDBUnit msg,
			EDBUnit lambda, EDBUnit pi, EDBUnit cpt,	EDBUnit parentNext,						EDBUnit pi_from_parents){

		// A flat lambda leaves ret as it was.
		if (!lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			if (lambda.get("PRECISION").getMatrixData() == 0.0){
				return;
			}	
		}
		
		// Work is done on new units built from lambda and pi so the node's stored messages are not
		// rebuilt here.
		EDBUnit temp_lambda = new EDBUnit(lambda);
		EDBUnit temp_pi = new EDBUnit(pi);
		// A point lambda gets SIGMA 0 and keeps its own MU.
		if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			Matrix m = new Matrix(1,1,0.0);
			temp_lambda.create("SIGMA", m);
			temp_pi.removeAllSecondChildren();
			CPD_to_pi_pdp_gmm2(temp_pi,node,msg,cpt,parentNext,pi_from_parents);
		}
		else {
			// Otherwise lambda is converted to moment form, SIGMA = 1/PRECISION and MU =
			// SIGMA*INFO_STATE.
			temp_lambda.create("SIGMA", lambda.get("PRECISION").getMatrix().divideByMatrix(1.0));
			temp_lambda.create("MU", temp_lambda.get("SIGMA").getMatrix().arrayTimes(temp_lambda.get("INFO_STATE").getMatrix()));
			// The old components are removed before CPD_to_pi_pdp_gmm2 refills pi with one
			// labelled component per discrete combination.
			temp_pi.removeAllSecondChildren();
			CPD_to_pi_pdp_gmm2(temp_pi,node,msg,cpt,parentNext,pi_from_parents);
		}

		// The recursion starts from the first entry after the parent's STATES unit.
		EDBUnit parent = EDB.This().get("ROOT.ENGINES.DMP.NODES."+ parentNext.getName());
		EDBUnit stateNextOfParent = parent.get("STATES");

		CPD_to_lambda_pdp_iteration(ret, node, temp_lambda, temp_pi, parentNext, stateNextOfParent.getNext(),pi_from_parents);

		// The state entries hold log values, so a log normalization turns them into the parent's
		// message.
		CPTOperator.This().log_normalizer_for_discrete(ret);

	}


	/**
	 * Recurses over the receiving parent's states. For each state it selects the pi components
	 * labelled with that state, takes the log integral of their product with the lambda mixture,
	 * and stores the value as the data of ret's entry for that state.
	 */
	public void CPD_to_lambda_pdp_iteration(EDBUnit ret, EDBUnit node, EDBUnit lambda,EDBUnit pi,
			EDBUnit parentNext,EDBUnit stateNextOfParent,EDBUnit pi_from_parents){

		// Ends after the last state.
		if (stateNextOfParent == null)
			return;

		// E.g. parent A in state s1 gives the key A[s1], used with getMatrix to pick the pi
		// entries labelled for that state.
		String str = parentNext.getName()+"[" + stateNextOfParent.getName() + "]";
		Matrix m = pi.get("MU").getMatrix(str);
		Matrix s = pi.get("SIGMA").getMatrix(str);
		Matrix p = pi.get("GMMPRIOR").getMatrix(str);
		EDBUnit tempPi = new EDBUnit("TempPi");
		tempPi.create("MU", m);
		tempPi.create("SIGMA", s);
		tempPi.create("GMMPRIOR", p);

		// The lambda prior is recomputed from WEIGHT times RATIO before each integral.
		lambda.create("GMMPRIOR", lambda.get("WEIGHT").getMatrix().arrayTimes(lambda.get("RATIO").getMatrix()));
		Double d = log_int_prod_gaussian_gmm(lambda,tempPi);

		// ret is expected to hold one entry per parent state under the same names.
		EDBUnit curState = ret.getNext(stateNextOfParent.getName());
		curState.setData(d.toString());

		// Continue with the parent's next state.
		CPD_to_lambda_pdp_iteration(ret, node, lambda, pi,
				parentNext, stateNextOfParent.getNext(),pi_from_parents);
	}

	/**
	 * Builds the lambda message from a continuous node whose parents are both discrete and
	 * continuous. A discrete receiver gets per-state log integrals as in
	 * LambdaMSG_Dis_Parents_GMM, with pi built from the CPD at each discrete combination passed
	 * through the continuous parents; a continuous receiver gets one continuous lambda message per
	 * discrete combination, scaled by that combination's prior and appended into ret.
	 */
	public void LambdaMSG_Hyb_Parents_GMM(	EDBUnit ret, EDBUnit node,EDBUnit msg,
			EDBUnit lambda,EDBUnit pi,
			EDBUnit parentNext,
			EDBUnit pi_from_parents){
		
		// The receiving parent's INFO.TYPE selects the branch below.
		EDBUnit parent = EDB.This().get("ROOT.ENGINES.DMP.NODES."+ parentNext.getName());
		EDBUnit type = parent.get("INFO.TYPE");
		EDBUnit combined = new EDBUnit("T");
		double prior = 1.0;
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		ArrayList<EDBUnit> listContinuousNodeCombination = new ArrayList<EDBUnit>();
		int i = 0;


		// A flat lambda returns without touching ret, whatever the receiver's type.
		if (!lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			if (lambda.get("PRECISION").getMatrixData() == 0.0){
				if (type.getData().equalsIgnoreCase("Discrete")){
					return;
				}
				return;
			}	
		}

		if (type.getData().equalsIgnoreCase("Discrete")){
			EDBUnit temp_lambda = new EDBUnit(lambda);
			EDBUnit temp_pi = new EDBUnit(pi);

			temp_pi.removeAllSecondChildren();
			if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
				Matrix m = new Matrix(1,1,0.0);
				temp_lambda.create("SIGMA", m);
			}
			else {
				temp_lambda.create("SIGMA", lambda.get("PRECISION").getMatrix().divideByMatrix(1.0));
				temp_lambda.create("MU", temp_lambda.get("SIGMA").getMatrix().arrayTimes(temp_lambda.get("INFO_STATE").getMatrix()));
			}

			// get_full_combination2 leaves the receiving parent's probability out of each
			// combination's prior, which the per-state integral supplies instead.
			get_full_combination2(listDiscreteNodeCombination,listContinuousNodeCombination,
					node, parentNext,pi_from_parents,combined,prior);
			i = 0;
			for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
				Double mean = 0.0;
				Double cov = 0.0;

				// The label This[null] marks the case with no discrete combination, so the first
				// CPD entry is used.
				if (dc.toString().equalsIgnoreCase("This[null]")){
					mean = node.get("CPD.MEAN").getMatrix().get(0, 0);
					cov = node.get("CPD.COV").getMatrix().get(0, 0);
				}else{
					mean = node.get("CPD.MEAN").getMatrix(dc.getMap()).get();
					cov = node.get("CPD.COV").getMatrix(dc.getMap()).get();
				}

				// Without a limit, each continuous combination adds one component; with a limit,
				// the combinations for this discrete state are reduced first.
				if (gmmComponentNumber == 0)
					for (EDBUnit parents :listContinuousNodeCombination){

						Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
						temp_pi.get("MU").createNext(dc.toString());
						temp_pi.get("SIGMA").createNext(dc.toString());
						temp_pi.get("GMMPRIOR").createNext(dc.toString());

						temp_pi.get("MU").setMatrixData(i, m.get(0,0));
						temp_pi.get("SIGMA").setMatrixData(i, m.get(1,0));
						// A component's prior is the continuous combination prior times the
						// discrete combination prior, e.g. 0.4 times 0.5 gives 0.2.
						temp_pi.get("GMMPRIOR").setMatrixData(i, parents.getDataByDouble()* dc.getPrior());
	
						i++;
					}
				else	{
					Matrix means = new Matrix(1, 1, 0.0);
					Matrix covs = new Matrix(1, 1, 0.0);
					Matrix priors = new Matrix(1, 1, 0.0);
					int j = 0;
					for (EDBUnit parents :listContinuousNodeCombination){

						Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
						means.addToColumn(j, new Matrix(1, 1, m.get(0,0)));
						covs.addToColumn(j, new Matrix(1, 1, m.get(1,0)));
						priors.addToColumn(j, new Matrix(1, 1, parents.getDataByDouble() * dc.getPrior()));
						j++;
					}
					GMMReduction gmmReduction = new GMMReduction();

					// Reduces the components built for this discrete combination before they are
					// appended.
					gmmReduction.reduction_all(means, covs, priors, gmmComponentNumber);
					for (j = 0; j < gmmReduction.priors.n; j++){
						temp_pi.get("MU").createNext(dc.toString());
						temp_pi.get("SIGMA").createNext(dc.toString());
						temp_pi.get("GMMPRIOR").createNext(dc.toString());

						temp_pi.get("MU").setMatrixData(i, gmmReduction.means.get(0, j));
						temp_pi.get("SIGMA").setMatrixData(i, gmmReduction.covs.get(0, j));
						temp_pi.get("GMMPRIOR").setMatrixData(i, gmmReduction.priors.get(0, j));
						i++;
					}
				}
			}
			// As in LambdaMSG_Dis_Parents_GMM, the per-state walk starts after the STATES unit.
			EDBUnit stateNextOfParent = parent.get("STATES");
			CPD_to_lambda_pdp_iteration(ret, node, temp_lambda, temp_pi, parentNext, stateNextOfParent.getNext(),pi_from_parents);

			CPTOperator.This().log_normalizer_for_discrete(ret);
			return;
		}
		else 
		if (type.getData().equalsIgnoreCase("Continuous")){

			prior = get_full_combination(listDiscreteNodeCombination,listContinuousNodeCombination
					, node, parentNext,pi_from_parents,combined,prior);


			// Discrete parents are dropped from the pi set so CPD_to_lambda_ukf sees only
			// continuous parents; the discrete states come in through dc.
			EDBUnit pi_from_Continuous_parents = getContinuousNodes(pi_from_parents);
			
			EDBUnit tempLam = new EDBUnit(lambda);
			i = 0;
			for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
				
				// Each discrete combination gets its own continuous lambda message, built with
				// that combination's CPD entry and equation.
				LambdaMSG_Con_Parents_GMM(tempLam,node,msg,lambda,parentNext,pi_from_Continuous_parents,dc);
				// The weights are scaled by the discrete combination's prior and GMMPRIOR is
				// rebuilt from WEIGHT times RATIO.
				tempLam.get("WEIGHT").getMatrix().timesEquals(dc.Prior);
				tempLam.get("GMMPRIOR").setMatrix(tempLam.get("WEIGHT").getMatrix().arrayTimes(tempLam.get("RATIO").getMatrix()));
				// The columns are appended at offset i, e.g. two combinations with two components
				// each fill columns 0-1 and 2-3.
				ret.get("INFO_STATE").getMatrix().addToColumn(i, tempLam.get("INFO_STATE").getMatrix());
				ret.get("PRECISION").getMatrix().addToColumn(i, tempLam.get("PRECISION").getMatrix());			
				ret.get("GMMPRIOR").getMatrix().addToColumn(i, tempLam.get("GMMPRIOR").getMatrix());
				ret.get("WEIGHT").getMatrix().addToColumn(i, tempLam.get("WEIGHT").getMatrix());			
				ret.get("RATIO").getMatrix().addToColumn(i, tempLam.get("RATIO").getMatrix());
				i += tempLam.get("GMMPRIOR").getMatrix().getColumnDimension();
			}

			// Optional reduction of the combined mixture.
			if (gmmComponentNumber != 0){

				GMMReduction gmmReduction = new GMMReduction();
				gmmReduction.reduction_all(	ret.get("PRECISION").getMatrix(),
											ret.get("INFO_STATE").getMatrix(),	
											ret.get("WEIGHT").getMatrix(),
											ret.get("RATIO").getMatrix(),
											ret.get("GMMPRIOR").getMatrix(),
											gmmComponentNumber);

				ret.get("PRECISION").setMatrix(gmmReduction.precisions);	
				ret.get("INFO_STATE").setMatrix(gmmReduction.info_states);
				ret.get("WEIGHT").setMatrix(gmmReduction.weights);
				ret.get("RATIO").setMatrix(gmmReduction.retios);
				ret.get("GMMPRIOR").setMatrix(gmmReduction.priors);
			}

		}		
	}

	/**
	 * Returns a new unit built from pi_from_parents with every discrete parent's ISA entry
	 * removed, each parent's type being read from its global node.
	 */
	public EDBUnit getContinuousNodes(EDBUnit pi_from_parents){
		EDBUnit ret = new EDBUnit(pi_from_parents);
		// Names are collected first and removed afterwards, because removing from a map while
		// iterating its key set would throw ConcurrentModificationException.
		ArrayList<String> strList = new ArrayList<String>();
		for (String str: ret.getRel("ISA").getMap().keySet()){
			EDBUnit type = EDB.This().get("ROOT.ENGINES.DMP.NODES."+ str+".INFO.TYPE");
			if ( type.getData().equalsIgnoreCase("Discrete"))
				strList.add(str);
		}
		
		for (String str: strList){
			ret.getRel("ISA").remove(str);
		}
		return ret;
	}
	
	/**
	 * Maps this node's lambda component indexLambda back onto one continuous parent with an
	 * unscented transform. The other parents' Gaussians, the CPD noise and this node's lambda form
	 * an augmented Gaussian that is pushed through invF, and the result is stored in ret as one
	 * information-form component with weight 1 and a ratio.
	 */
	public void CPD_to_lambda_ukf(	EDBUnit ret,	EDBUnit node,		DiscreteNodesCombination dc,
			EDBUnit lambda,	int indexLambda,	EDBUnit parentNext,	EDBUnit pi_from_parents){

		// A flat lambda gives a flat message: PRECISION and INFO_STATE 0, WEIGHT and RATIO 1.
		if (lambda.get("PRECISION").getMatrix() != null){
			if (lambda.get("PRECISION").getMatrixData() == 0.0){
				ret.get("PRECISION").setMatrix(new Matrix(1, 1, 0.0));
				ret.get("INFO_STATE").setMatrix(new Matrix(1, 1, 0.0));
				ret.get("WEIGHT").setMatrix(new Matrix(1, 1, 1.0));
				ret.get("RATIO").setMatrix(new Matrix(1, 1, 1.0));
				return;
			}	
		}

		EDBUnit cpd = node.get("CPD");
		double Q=0.0;
		double Mean=0.0;
		EDBUnit f;
		// With a discrete combination, the CPD entry and the equation come from it; otherwise from
		// the node itself.
		if (dc != null){
			Mean = cpd.get("MEAN").getMatrix(dc.getMap()).get();
			Q = cpd.get("COV").getMatrix(dc.getMap()).get();
			f = dc.getEquation();
		}
		else {
			Mean = cpd.get("MEAN").getMatrixData();
			Q = cpd.get("COV").getMatrixData();
			f = node.get("EQUATION");
		}

		double r = 0;
		int j = 0;
		// mValue has 1 at the receiving parent's position and 0 elsewhere; mapName1 lets
		// substitution find each parent's slot.
		Map<String,Integer> mapName1 = new HashMap<String, Integer>();
		Matrix mValue = new Matrix(pi_from_parents.getSize());
		for (String str : pi_from_parents.getRel("ISA").getMap().keySet()){
			if (!str.equalsIgnoreCase(parentNext.getName()))
				mapName1.put(str, j);
			else{
				mapName1.put(str, j);
				mValue.set(j, 0, 1);
			}
			
			j++;
		}
		// evaluate the equation with 1 for this parent and 0 for the others
		r = substitution(0,f,mValue,mapName1);
		// For a node not flagged nonlinear, |r| sets the ratio to 1/|r|, e.g. r = -2 gives RATIO
		// 0.5.
		r = Math.abs(r);
		// invF is what convert builds from f for the receiving parent and this node, and is the
		// function pushed through mysut_wgn.
		EDBUnit invF = convert(f,parentNext.getName(),node.getName());
		double Sigma_lambda = 0;
		double mu_lambda = 0;

		// A point lambda contributes zero variance, which mysut_wgn keeps fixed at its mean
		// instead of spreading sigma points over it.
		if (lambda.get("PRECISION").getData().equalsIgnoreCase("INFINITY")){
			Sigma_lambda = 0.0;
			mu_lambda = lambda.get("MU").getMatrix().get(0, indexLambda);
		}
		else {
			Sigma_lambda = 1.0 /  lambda.get("PRECISION").getMatrix().get(0, indexLambda);
			mu_lambda = Sigma_lambda * lambda.get("INFO_STATE").getMatrix().get(0, indexLambda);
		}


		// The augmented vector holds the other parents, then the CPD noise, then this node; with
		// parents A and B and receiver A, B is at 0, NormalDist at 1 and the node at 2.
		Matrix augSigma = new Matrix(pi_from_parents.getSize() + 1, pi_from_parents.getSize() + 1);
		Matrix augMu = new Matrix(pi_from_parents.getSize() + 1);
		int i = 0;
		Map<String,Integer> mapName = new HashMap<String, Integer>();
		for (String str : pi_from_parents.getRel("ISA").getMap().keySet()){
			if (!str.equalsIgnoreCase(parentNext.getName())){
				mapName.put(str, i);
				EDBUnit parent = pi_from_parents.get(str);
				augMu.set(i, 0, parent.get("MU").getMatrixData());
				augSigma.set(i, i, parent.get("SIGMA").getMatrixData());
				i ++;
			}
		}
		
		augMu.set(i, 0, Mean);
		augSigma.set(i, i, Q);
		mapName.put("NormalDist", i);
		i++;
		
		augMu.set(i, 0, mu_lambda);
		augSigma.set(i, i, Sigma_lambda);
		mapName.put(node.getName(), i);

		// rM holds the transformed mean in entry 0 and variance in entry 1.
		Matrix rM = mysut_wgn(invF, augMu, augSigma, 0.0,mapName);

		ret.get("WEIGHT").setMatrixData(1.0);

		EDBUnit nonlinear = node.get("INFO.NONLINEAR");
		// For a nonlinear node the ratio compares standard deviations, e.g. output variance 4 with
		// Q 1 and lambda variance 3 gives 2/2 = 1.
		if (nonlinear != null && nonlinear.getData().equalsIgnoreCase("TRUE")){
			double d = Math.sqrt(rM.get(1)) / Math.sqrt(Q + Sigma_lambda);
			ret.get("RATIO").setMatrixData(d);
		}
		else 
			ret.get("RATIO").setMatrixData(1.0 / r);

		// The result is stored in information form, e.g. mean 3 and variance 0.5 give PRECISION 2
		// and INFO_STATE 6.
		ret.get("PRECISION").setMatrixData(1 / rM.get(1));
		ret.get("INFO_STATE").setMatrixData((rM.get(0)) *  ret.get("PRECISION").getMatrixData());

	}
	

	/**
	 * Fills a continuous node's pi when all parents are discrete: one component per combination of
	 * parent states, with the CPD's mean and covariance at that combination and a prior equal to
	 * the product of the parents' pi values for those states.
	 */
	public void CPD_to_PI_pure_dis_par_gmm(	EDBUnit ret,	EDBUnit node, EDBUnit msg,	EDBUnit cpt,
			EDBUnit parentNext, 		EDBUnit pi_from_parents){

		EDBUnit combined = new EDBUnit("T");
		double gmmprior = 1.0;
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		ArrayList<EDBUnit> listContinuousNodeCombination = new ArrayList<EDBUnit>();
		gmmprior = get_full_combination(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,gmmprior);
		int i = 0;
		for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
			Double mean = 0.0;
			Double cov = 0.0;
			// This[null] means no discrete combination applies, so the first CPD entry is taken.
			if (dc.toString().equalsIgnoreCase("This[null]")){
				mean = node.get("CPD.MEAN").getMatrix().get(0, 0);
				cov = node.get("CPD.COV").getMatrix().get(0, 0);
			}else{
				mean = node.get("CPD.MEAN").getMatrix(dc.getMap()).get();
				cov = node.get("CPD.COV").getMatrix(dc.getMap()).get();
			}

			ret.get("MU").createNext(dc.toString());
			ret.get("SIGMA").createNext(dc.toString());
			ret.get("GMMPRIOR").createNext(dc.toString());

			// Component i is written by index while createNext adds an entry labelled with the
			// combination.
			ret.get("MU").setMatrixData(i, mean);
			ret.get("SIGMA").setMatrixData(i, cov);
			ret.get("GMMPRIOR").setMatrixData(i, dc.getPrior());

			i++;
		}
	}

	/**
	 * Same construction as CPD_to_PI_pure_dis_par_gmm, but through get_full_combination2, so the
	 * receiving parent's probability is left out of each prior; LambdaMSG_Dis_Parents_GMM relies
	 * on this.
	 */
	public void CPD_to_pi_pdp_gmm2(	EDBUnit ret, EDBUnit node, EDBUnit msg,
			EDBUnit cpt, 						EDBUnit parentNext, 
			EDBUnit pi_from_parents){

		EDBUnit combined = new EDBUnit("T");
		double gmmprior = 1.0;
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		ArrayList<EDBUnit> listContinuousNodeCombination = new ArrayList<EDBUnit>();
		gmmprior = get_full_combination2(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,gmmprior);
		int i = 0;
		for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
			Double mean = 0.0;
			Double cov = 0.0;
			if (dc.toString().equalsIgnoreCase("This[null]")){
				mean = node.get("CPD.MEAN").getMatrix().get(0, 0);
				cov = node.get("CPD.COV").getMatrix().get(0, 0);
			}else{
				mean = node.get("CPD.MEAN").getMatrix(dc.getMap()).get();
				cov = node.get("CPD.COV").getMatrix(dc.getMap()).get();
			}

			ret.get("MU").createNext(dc.toString());
			ret.get("SIGMA").createNext(dc.toString());
			ret.get("GMMPRIOR").createNext(dc.toString());

			ret.get("MU").setMatrixData(i, mean);
			ret.get("SIGMA").setMatrixData(i, cov);
			ret.get("GMMPRIOR").setMatrixData(i, dc.getPrior());

			i++;
		}
	}

	
	/**
	 * Fills a continuous node's pi when all parents are continuous: every combination of parent
	 * components is pushed through the equation by CPD_to_pi_ukf, giving one component per
	 * combination, optionally reduced to gmmComponentNumber components.
	 */
	public void CPD_to_PI_pure_con_par_gmm(	EDBUnit ret, EDBUnit node,EDBUnit msg,
			EDBUnit cpt, EDBUnit parentNext, EDBUnit pi_from_parents){

		EDBUnit combined = new EDBUnit("T");
		double gmmprior = 1.0;
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		ArrayList<EDBUnit> listContinuousNodeCombination = new ArrayList<EDBUnit>();
		gmmprior = get_full_combination(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,gmmprior);


		int i = 0;
		for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
			Double mean = 0.0;
			Double cov = 0.0;

			gmmprior = 1.0;
			if (dc.toString().equalsIgnoreCase("This[null]")){
				mean = node.get("CPD.MEAN").getMatrix().get(0, 0);
				cov = node.get("CPD.COV").getMatrix().get(0, 0);
			}else{
				mean = node.get("CPD.MEAN").getMatrix(dc.getMap()).get();
				cov = node.get("CPD.COV").getMatrix(dc.getMap()).get();
			}

			// every combination of parent components becomes its own component
			int j = 0;
			// Without a limit, each combination becomes a component whose prior is the product of
			// its chosen parent priors.
			if (gmmComponentNumber == 0)
				for (EDBUnit parents :listContinuousNodeCombination){
					Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
					ret.get("MU").createNext(dc.toString());
					ret.get("SIGMA").createNext(dc.toString());
					ret.get("GMMPRIOR").createNext(dc.toString());

					ret.get("MU").setMatrixData(j, m.get(0,0));
					ret.get("SIGMA").setMatrixData(j, m.get(1,0));
					ret.get("GMMPRIOR").setMatrixData(j, parents.getDataByDouble());

					j++;
				}
			else	{
				// With a limit, the combinations are gathered into one-row matrices, reduced, and
				// the reduced components are written out.
				Matrix means = new Matrix(1, 1, 0.0);
				Matrix covs = new Matrix(1, 1, 0.0);
				Matrix priors = new Matrix(1, 1, 0.0);
				
				for (EDBUnit parents :listContinuousNodeCombination){
					gmmprior = parents.getDataByDouble();

					Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
					means.addToColumn(j, new Matrix(1, 1, m.get(0,0)));
					covs.addToColumn(j, new Matrix(1, 1, m.get(1,0)));
					priors.addToColumn(j, new Matrix(1, 1, parents.getDataByDouble()));
					j++;
				}

				GMMReduction gmmReduction = new GMMReduction();

				gmmReduction.reduction_all(means, covs, priors, gmmComponentNumber);
				for (j = 0; j < gmmReduction.priors.n; j++){
					ret.get("MU").createNext(dc.toString());
					ret.get("SIGMA").createNext(dc.toString());
					ret.get("GMMPRIOR").createNext(dc.toString());

					ret.get("MU").setMatrixData(i, gmmReduction.means.get(0, j));
					ret.get("SIGMA").setMatrixData(i, gmmReduction.covs.get(0, j));
					ret.get("GMMPRIOR").setMatrixData(i, gmmReduction.priors.get(0, j));

					i++;
				}
			}
		}
	}


	/**
	 * Fills pi for a node with both discrete and continuous parents: for each discrete
	 * combination, every continuous combination is pushed through the equation, and the component
	 * prior is the discrete prior times the continuous combination prior, optionally reduced per
	 * discrete combination.
	 */
	public void CPD_to_PI_mixparents_gmm(	EDBUnit ret, EDBUnit node,EDBUnit msg,
			EDBUnit cpt, EDBUnit parentNext, EDBUnit pi_from_parents){
		EDBUnit combined = new EDBUnit("T");
		double gmmprior = 1.0;
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = null;
		ArrayList<EDBUnit> listContinuousNodeCombination = null;
		listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		listContinuousNodeCombination = new ArrayList<EDBUnit>();

		gmmprior = get_full_combination(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,gmmprior);

		int i = 0;
		for (DiscreteNodesCombination dc :listDiscreteNodeCombination){
			Double mean = 0.0;
			Double cov = 0.0;
			if (dc.toString().equalsIgnoreCase("This[null]")){
				mean = node.get("CPD.MEAN").getMatrix().get(0, 0);
				cov = node.get("CPD.COV").getMatrix().get(0, 0);
			}else{
				mean = node.get("CPD.MEAN").getMatrix(dc.getMap()).get();
				cov = node.get("CPD.COV").getMatrix(dc.getMap()).get();
			}

			if (gmmComponentNumber == 0)
				for (EDBUnit parents :listContinuousNodeCombination){
					gmmprior = parents.getDataByDouble();

					Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
					ret.get("MU").createNext(dc.toString());
					ret.get("SIGMA").createNext(dc.toString());
					ret.get("GMMPRIOR").createNext(dc.toString());

					ret.get("MU").setMatrixData(i, m.get(0,0));
					ret.get("SIGMA").setMatrixData(i, m.get(1,0));
					// E.g. a discrete prior of 0.5 and a continuous combination prior of 0.3 give
					// a component prior of 0.15.
					ret.get("GMMPRIOR").setMatrixData(i, dc.getPrior()*gmmprior);

					i++;
				}
			else	{
				Matrix means = new Matrix(1, 1, 0.0);
				Matrix covs = new Matrix(1, 1, 0.0);
				Matrix priors = new Matrix(1, 1, 0.0);
				int j = 0;
				for (EDBUnit parents :listContinuousNodeCombination){
					gmmprior = parents.getDataByDouble();

					Matrix m = CPD_to_pi_ukf(mean, cov, dc , parents);
					means.addToColumn(j, new Matrix(1, 1, m.get(0,0)));
					covs.addToColumn(j, new Matrix(1, 1, m.get(1,0)));
					// Same prior as the unlimited case, gathered for reduction.
					priors.addToColumn(j, new Matrix(1, 1, dc.getPrior() * gmmprior));
					j++;
				}

				GMMReduction gmmReduction = new GMMReduction();

				gmmReduction.reduction_all(means, covs, priors, gmmComponentNumber);
				for (j = 0; j < gmmReduction.priors.n; j++){
					ret.get("MU").createNext(dc.toString());
					ret.get("SIGMA").createNext(dc.toString());
					ret.get("GMMPRIOR").createNext(dc.toString());

					ret.get("MU").setMatrixData(i, gmmReduction.means.get(0, j));
					ret.get("SIGMA").setMatrixData(i, gmmReduction.covs.get(0, j));
					ret.get("GMMPRIOR").setMatrixData(i, gmmReduction.priors.get(0, j));

					i++;
				}
			}
		}
	}

	/**
	 * Multiplies each combination's prior by the pi value of the state each parent takes in it,
	 * except for parentNext. E.g. combination {A: a1, B: b2} with receiver A and pi_B(b2) = 0.4
	 * multiplies the prior by 0.4.
	 */
	public void reset_DiscreteNode_prior2(EDBUnit pi_from_parents,
			ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination,EDBUnit parentNext){
		for (DiscreteNodesCombination dc : listDiscreteNodeCombination){

			for (Map.Entry<String,String> unit : dc.getMap().entrySet()){

				EDBUnit pi_from_parent = pi_from_parents.get(unit.getKey());
				// the receiving parent itself is left out of the prior
				if (pi_from_parent != null && !parentNext.getName().equalsIgnoreCase(pi_from_parent.getName())){
					// The state's probability is the data of the pi entry named after the state.
					EDBUnit stateVaule = pi_from_parent.getNext(unit.getValue());
					dc.setPrior(dc.getPrior() * stateVaule.getDataByDouble());
				}
			}
		}
		
	}
	/**
	 * Builds discrete combinations from the CPT and equation, weights them without the receiving
	 * parent's probability, then builds the continuous combinations and returns their prior.
	 */
	public double get_full_combination2(ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination,
			ArrayList<EDBUnit> listContinuousNodeCombination, EDBUnit node,
			EDBUnit parentNext, EDBUnit pi_from_parents, EDBUnit combined,
			double prior) {
		EDBUnit eq = node.get("EQUATION");
		EDBUnit cpt = node.get("CPT");
		get_DiscreteNode_combination_for_DMP(cpt,listDiscreteNodeCombination,eq);

		reset_DiscreteNode_prior2(pi_from_parents,listDiscreteNodeCombination,parentNext);

		prior = get_full_combination_continuous(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,prior);
		return prior;
	}

	/**
	 * Same as reset_DiscreteNode_prior2 but every parent that has a pi entry contributes, so the
	 * prior is the full product.
	 */
	public void reset_DiscreteNode_prior(EDBUnit pi_from_parents,
			ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination){
		for (DiscreteNodesCombination dc : listDiscreteNodeCombination){

			for (Map.Entry<String,String> unit : dc.getMap().entrySet()){
				EDBUnit pi_from_parent = pi_from_parents.get(unit.getKey());
				// Names in a combination without a pi entry are skipped.
				if (pi_from_parent== null)
					continue;
				EDBUnit stateVaule = pi_from_parent.getNext(unit.getValue());
				dc.setPrior(dc.getPrior() * stateVaule.getDataByDouble());
			}
		}
	}
	/**
	 * Like get_full_combination2 but with every parent's probability in the discrete priors; used
	 * when building this node's own pi.
	 */
	public double get_full_combination(ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination,
			ArrayList<EDBUnit> listContinuousNodeCombination, EDBUnit node,
			EDBUnit parentNext, EDBUnit pi_from_parents, EDBUnit combined,
			double prior) {
		EDBUnit eq = node.get("EQUATION");
		EDBUnit cpt = node.get("CPT");
		get_DiscreteNode_combination_for_DMP(cpt,listDiscreteNodeCombination,eq);

		reset_DiscreteNode_prior(pi_from_parents,listDiscreteNodeCombination);

		prior = get_full_combination_continuous(listDiscreteNodeCombination,listContinuousNodeCombination
				, node, parentNext,pi_from_parents,combined,prior);
		return prior;
	}
	/**
	 * Collects the continuous parents' pi mixtures into combined by walking the parent chain, then
	 * expands them into the list of component combinations. Returns the product of the collected
	 * parents' GMMPRIOR values.
	 */
	public double get_full_combination_continuous(ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination,
			ArrayList<EDBUnit> listContinuousNodeCombination, EDBUnit node,
			EDBUnit parentNext, EDBUnit pi_from_parents, EDBUnit combined,
			double prior) {
		EDBUnit parents = node.get("PARENTS");
		// The list is cleared first so repeated calls do not keep earlier combinations.
		listContinuousNodeCombination.clear();
		prior = get_ContinuousNode_combination(parents.getNext(),pi_from_parents,combined, prior);
		reset_ContinuousNode(combined, listContinuousNodeCombination);
		return prior;
	}


	/**
	 * Recurses along the parent chain, adding each continuous parent's pi to combined and
	 * multiplying prior by its GMMPRIOR; e.g. 0.6 and 0.5 give 0.3. Discrete parents are passed
	 * over.
	 */
	public double get_ContinuousNode_combination(EDBUnit parentNext,EDBUnit pi_from_parents,
			EDBUnit combined,
			double prior){

		EDBUnit pi_from_parent = pi_from_parents.get(parentNext.getName());
		EDBUnit parentNode = EDB.This().get("ROOT.ENGINES.DMP.NODES."+ parentNext.getName());
		EDBUnit type = parentNode.get("INFO.TYPE");
		if (type.getData().equalsIgnoreCase("Continuous")){
			combined.add(pi_from_parent);
			prior*=pi_from_parent.get("GMMPRIOR").getMatrixData();
		}


		if (parentNext.getNext()!= null){
			prior = get_ContinuousNode_combination(parentNext.getNext(),pi_from_parents,
					combined,
					prior);
		}
		return prior;
	}
	/**
	 * Expands combined into every choice of one component per continuous parent. With no
	 * continuous parents the list stays empty, so the loops that use it add no components.
	 */
	public void reset_ContinuousNode(	EDBUnit combined_pi_from_parents,ArrayList<EDBUnit> listContinuousNodeCombination){

		if (combined_pi_from_parents.getMap().size() == 0)
			return;

		ArrayList<EDBUnit> collected = new ArrayList<EDBUnit>();
		// The keys are taken once into an array so each depth of the recursion handles one parent.
		String[] arrayStr = combined_pi_from_parents.getRel("ISA").getCopyiedKey();
		reset_ContinuousNode_iteration(combined_pi_from_parents,arrayStr,0,listContinuousNodeCombination,collected
				);
	}

	/**
	 * Depth-first expansion: each depth picks one component of one parent, and at full depth a CN
	 * unit is added holding the chosen components, with data equal to the product of their priors.
	 * E.g. parent A with priors 0.3 and 0.7 and parent B with one component of prior 1 give two
	 * units, with data 0.3 and 0.7.
	 */
	public void reset_ContinuousNode_iteration(	EDBUnit combined_pi_from_parents,String[] arrayStr,int index,
			ArrayList<EDBUnit> listContinuousNodeCombination,
			ArrayList<EDBUnit> collected){
		// Full depth: every parent has a chosen component in collected.
		if (combined_pi_from_parents.getRel("ISA").getMap().size() <= index){
			EDBUnit curCNCombination = new EDBUnit("CN");
			curCNCombination.setData("1");
			listContinuousNodeCombination.add(curCNCombination);
			for (EDBUnit u: collected){
				curCNCombination.add(u);
				// The data starts at 1 and is multiplied by each chosen prior.
				Double p = curCNCombination.getDataByDouble() * u.get("GMMPRIOR").getMatrixData();
				curCNCombination.setData(p.toString());
			}
			return;
		}
		EDBUnit parent = combined_pi_from_parents.get(arrayStr[index]);

		index ++ ;
		// One branch per component of this parent.
		int size = parent.get("MU").getMatrix().getColumnDimension();
		for (int i = 0; i < size; i++){

			EDBUnit temp = new EDBUnit(parent.getName());
			temp.create("MU");
			temp.create("SIGMA");
			temp.create("GMMPRIOR");

			temp.get("MU").addMatrixData(parent.get("MU").getMatrix().get(0, i));
			temp.get("SIGMA").addMatrixData(parent.get("SIGMA").getMatrix().get(0, i));
			temp.get("GMMPRIOR").addMatrixData(parent.get("GMMPRIOR").getMatrix().get(0, i));

			collected.add(temp);

			reset_ContinuousNode_iteration(combined_pi_from_parents,arrayStr,index,listContinuousNodeCombination,collected
					);
			// The component just tried is removed so the next component of this parent replaces
			// it.
			collected.remove(temp);

		}
	}
	/**
	 * Computes one pi component for a continuous node: the given parents' Gaussians and the CPD
	 * noise, with the given mean and covariance, form an augmented Gaussian pushed through the
	 * combination's equation. Returns [mean; variance].
	 */
	public Matrix CPD_to_pi_ukf(Double mean, Double cov, 
			DiscreteNodesCombination dc, 
			EDBUnit pi_from_parents){

		// One slot per parent plus one for the noise term, e.g. two parents give a 3 by 3
		// covariance.
		Matrix Sigma = new Matrix(pi_from_parents.getSize() + 1,pi_from_parents.getSize() + 1 );
		Matrix Mu = new Matrix(pi_from_parents.getSize() + 1);
		int i = 0;
		Map<String,Integer> mapName = new HashMap<String, Integer>();
		for (String str : pi_from_parents.getRel("ISA").getMap().keySet()){
			mapName.put(str, i);
			EDBUnit parent = pi_from_parents.get(str);
			Mu.set(i, 0, parent.get("MU").getMatrixData());
			Sigma.set(i, i, parent.get("SIGMA").getMatrixData());
			i ++;
		}
		// The noise term is named NormalDist so substitution can find it in the equation.
		mapName.put("NormalDist", i);
		Mu.set(i, 0, mean);
		Sigma.set(i, i, cov);


		EDBUnit f = dc.getEquation();
		return mysut_wgn(f, Mu, Sigma, 0.0,mapName);		
	}

	// unscented transform of f over the augmented Gaussian; returns mean and variance
	public Matrix mysut_wgn(EDBUnit f, Matrix augMu, Matrix augSigma,double Q, Map<String,Integer> mapName){
		// Entries with zero variance are taken out of the sigma-point spread and reinserted at
		// their means, so a point value such as an observed lambda stays fixed.
		Matrix ret = new Matrix (2);

		Matrix DP = augSigma.diag();
		Matrix oi = DP.find_index(0.0);	// entries with zero variance
		Matrix hi = DP.find();			// entries with nonzero variance
		Matrix obs_mu = null;			

		if (!oi.isempty()){			
			obs_mu = augMu.getMatrix(oi,0);
			augSigma = augSigma.getMatrix(hi,hi);
			augMu = augMu.getMatrix(hi, 0);
		}


		// Pick sigma points.		
		Double alpha =	1.0;	// spread of the sigma points
		Double beta = 2.0;	    // Type of distribution (gaussian=2) 
		Double kappa       =  0.0;    // increase the spread of the sigma points
		Double lambda;
		Double gamma;

		// L counts only the entries with nonzero variance.
		int L = augMu.getRowDimension();

		// With alpha 1 and kappa 0, lambda is 0 and gamma is sqrt(L); e.g. L = 2 gives gamma ≈
		// 1.414.
		lambda = alpha * alpha * ( L + kappa) - L;
		gamma = Math.sqrt(L + lambda);

		// S is augSigma.sqr() scaled by gamma; its rows are the offsets of the sigma points.
		Matrix S = augSigma.sqr().times(gamma);

		//	compute sigma_points	
		int nsp = 2 * L + 1;

		// Point 0 is the mean, points 1 to L add a row of S and points L+1 to 2L subtract it; L =
		// 2 gives 5 points.
		Matrix sp = new Matrix(hi,augMu);
		for (int i = 1 ;i <L+ 1;i++ ){
			sp.addToColumn(hi,i , augMu.plus(S.getMatrixByRow(i-1)));
			sp.addToColumn(hi ,i + L, augMu.minus(S.getMatrixByRow(i-1)));
		}
		if (!oi.isempty()){
			// zero-variance entries keep their fixed means
			sp.addToRow(oi, new Matrix(sp.getColumnDimension(),obs_mu));
		}

		// mean and covariance weights
		double tf = lambda/(L+lambda);
		// With lambda 0 the mean weights are 0 for the centre and 0.5/L for the others, e.g. 0.25
		// each when L = 2.
		double th = 0.5/(L+lambda);

		Matrix wm = new Matrix(1, nsp, th);
		wm.set(0, 0, tf);

		Matrix wc = new Matrix(wm);
		// The centre covariance weight adds 1 - alpha² + beta, giving 2 here.
		wc.set(0, 0,tf + (1.0-alpha*alpha+beta));

		// put sigma points through f(x)
		Matrix post_sp = new Matrix(1, nsp);
		// Each sigma point is evaluated through f by substitution, using mapName to place the
		// variables.
		for (int k =0 ; k < nsp;k++)	
			post_sp.set(0, k, substitution(0,f,sp.getMatrixByRow(k),mapName) );

		// The mean is the weighted sum of the transformed points, and the variance is the
		// wc-weighted sum of squared deviations from it.
		Matrix post_mu = wm.times(post_sp.transpose());
		Matrix diff = post_sp.minus(post_mu);
		Matrix diff2 = diff.arrayTimes(diff);
		Matrix P = diff2.times(wc.transpose());

		ret.set(0, 0, post_mu.get());
		// Q is added to the variance; callers here pass 0.0.
		ret.set(1, 0, P.get() + Q);

		return ret;

	}
	
	/**
	 * Replaces bel's children with a single Gaussian, prior 1, obtained by reducing the mixture in
	 * gm to one component.
	 */
	public void combine_pi(EDBUnit bel, EDBUnit gm)
	{
		Matrix mixing_prior = gm.get("GMMPRIOR").getMatrix().copy();
		Matrix mu = gm.get("MU").getMatrix().copy();
		Matrix sigma = gm.get("SIGMA").getMatrix().copy();

		// reduce the mixture to a single Gaussian
		GMMReduction gmmReduction = new GMMReduction();

		gmmReduction.reduction_all(mu, sigma, mixing_prior,1);
		bel.removeAllChildren();
		bel.create("GMMPRIOR",new Matrix(1, 1, 1.0));
		bel.create("MU",new Matrix(1, 1, gmmReduction.means.get()));
		bel.create("SIGMA",new Matrix(1, 1, gmmReduction.covs.get()));
	}
	
	/**
	 * Reports whether the run must stop: the breaker flag forces true, otherwise the elapsed
	 * milliseconds since run started are compared with maxtime.
	 */
	public boolean isTimeOver(){
		curtime = System.nanoTime();
		Long t = TimeUnit.NANOSECONDS.toMillis(curtime-startingtime);

		if (computeDifficultyBreaker)
			return true;
		if (maxtime< t)
		{	
			return true;
		}
		return false;
	}
	
	/**
	 * Runs inference. Empty strings keep the defaults: unlimited time, the current maxiter and
	 * gmmComponentNumber. Each pass updates lambda and pi, sends messages for every node, then
	 * recomputes beliefs; the number of passes, timing and settings are then printed and stored in
	 * the DMP unit.
	 */
	public void run(String maxIter, String maxTime,String maxGMMReduction){
		startingtime = System.nanoTime();

		// maxTime is in milliseconds.
		if (!maxTime.isEmpty())
			maxtime = Long.valueOf(maxTime);
		else
			maxtime = Long.MAX_VALUE;
		
		// Messages are prepared before maxIter and maxGMMReduction are parsed.
		init_msgs.run();

		if (!maxIter.isEmpty())
			maxiter = Double.valueOf(maxIter);

		if (!maxGMMReduction.isEmpty())
			gmmComponentNumber = Integer.valueOf(maxGMMReduction);

		// change starts at 1, above the default threshold, so the check cannot stop the run early.
		double change = 1;
		ITER = 1.0;
		EDBUnit nodes;
		long time = System.nanoTime();
		long timeTotal = System.nanoTime();
		List<Double> diffs = new ArrayList<Double>();
		while (ITER <= maxiter){
			// From the third pass change restarts at 0 and becomes the largest node change; on
			// passes 1 and 2 it stays 1.
			if (ITER > 2){
				change = 0.0;
			}

			nodes = EDB.This().get("ROOT.ENGINES.DMP.NODES");

			// Without an ISA relation there are no nodes and the loop ends.
			EDBUnit ISA = nodes.getRel("ISA");
			if (ISA == null)
				break;

			List<Integer> keySet  = new ArrayList<Integer>();
			// Even passes take orderedNet's keys, odd passes its reversed keys.
			if (ITER%2 == 0)
			{
				keySet = init_msgs.orderedNet.getKeys();
			}
			else{
				keySet = init_msgs.orderedNet.getReversedKeys();
			}
			
			// Nodes are visited in the iteration order of the ISA map.
			for (String str: ISA.map.keySet()){

				EDBUnit node;
				node = ISA.map.get(str);
				EDBUnit myType = node.get("INFO.TYPE");
				EDBUnit evidence = node.getSub("EVIDENCE");
				EDBUnit parents;
				EDBUnit children;
				EDBUnit cpt;
				EDBUnit msg;
				EDBUnit default_Lambda;
				EDBUnit lambda;
				EDBUnit pi;
				
				EDBUnit pi_from_parents;
				EDBUnit lambda_from_children;

				parents = node.get("PARENTS");
				children = node.get("CHILDREN");
				// A copied CPT, renamed to the node key, is what the discrete message methods
				// multiply and marginalize.
				cpt = node.getCopied("CPT");
				msg = node.get("MSG");
				default_Lambda = msg.getSub("LAMBDA_FROM_SELF");
				lambda = msg.getSub("LAMBDA");
				pi = msg.getSub("PI");
				pi_from_parents = msg.get("PI_FROM_PARENTS");
				lambda_from_children = msg.get("LAMBDA_FROM_CHILDREN");
				

				cpt.setName(str);
				System.gc();
				curNode = str;
				
				time = System.nanoTime();
				// A node without children keeps its own lambda.
				EDBUnit lam = new EDBUnit(default_Lambda);	
				if (children.getNext() != null)
				{
					lam = product_AllLambdaMsg(null,myType,msg,default_Lambda,lambda_from_children,null);
				}
				lambda.copy(lam);	 

				// Only continuous lambdas with a GMMPRIOR matrix count toward the largest mixture
				// size.
				if (myType.getData().equalsIgnoreCase("Continuous") && lambda.get("GMMPRIOR")!=null && lambda.get("GMMPRIOR").getMatrix()!=null){
					checkHighestNumberOfGMMComponent(lambda.get("GMMPRIOR").getMatrix().getColumnDimension());
				}
				
				// A break here leaves only the node loop; the belief loop still runs, and the
				// isTimeOver check after it ends the pass loop.
				if (isTimeOver())
					break;

				
				time = System.nanoTime();
				// Nodes with an EVIDENCE sub-unit keep their PI, and the belief loop also skips
				// them, so their BEL is not recomputed.
				if (evidence == null){
					pi.copy(update_AllPiMsg(node,myType,msg,cpt, parents.getNext(), pi_from_parents));
					if (myType.getData().equalsIgnoreCase("Continuous") && pi.get("GMMPRIOR")!=null && pi.get("GMMPRIOR").getMatrix()!=null){
						checkHighestNumberOfGMMComponent(pi.get("GMMPRIOR").getMatrix().getColumnDimension());
					}
				}
				
				if (isTimeOver())
					break;
				
				time = System.nanoTime();
				// Lambda messages go to the parents using this pass's lambda and pi.
				lambdaMessagesSending(myType, msg, node, cpt, lambda, pi , pi_from_parents, parents.getNext());	
				
				if (isTimeOver())
					break;
				time = System.nanoTime();
				// Pi messages go to the children; each excludes that child's own lambda.
				piMessagesSending(myType, msg, node, cpt, pi, default_Lambda , lambda_from_children, children.getNext());
				if (isTimeOver())
					break;
			}

			// Now all msgs are received by all nodes, so we compute new belief (old belief is saved too)
			for (String str: ISA.map.keySet()){
				// Beliefs are computed only after every node has sent its messages for this pass.
				EDBUnit node = ISA.map.get(str);
				
				EDBUnit type = node.get("INFO.TYPE");
				EDBUnit evidence = node.getSub("EVIDENCE");
				EDBUnit cpt = node.getCopied("CPT");
				EDBUnit msg = node.get("MSG");
				EDBUnit lambda = msg.getSub("LAMBDA");
				EDBUnit pi = msg.getSub("PI");
				EDBUnit old_bel = node.get("OLD_BEL");
				EDBUnit bel = node.get("BEL");
				cpt.setName(str);
				if (evidence == null){
					// The previous belief is saved first so eval_change can compare the two.
					old_bel.copy2(bel);

					bel.copy2(compute_bel(node, type, msg, lambda, pi));
					// Changes count only from the third pass, matching the reset of change above.
					if (ITER >2){
						change = Math.max(change, eval_change(type,bel,old_bel));
					}
				}
			}
			diffs.add(change);
			// Stops once the largest belief change is below thresh, e.g. 0.0004 < 0.001.
			if ( change < thresh )
				break;

			if (isTimeOver())
				break;
			ITER++;
		}

		// diffs has one entry per pass performed, whether the loop broke early or ran out.
		ITER = (double) diffs.size();
		// The pass count is stored as ITERATION_SIZE.
		EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
		dmp.get("ITERATION_SIZE").setData(ITER.toString());
		
		showResults();
		
		Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()-timeTotal);
		System.out.println("**********************************************************************");
		System.out.println("iteration count: " + ITER + ", Time(MilliSeconds): " + t);
		System.out.println("Max iteration: " + maxiter + ", gmmComponentNumber: " + gmmComponentNumber);
		System.out.println("Precision: " + thresh);
		System.out.println("**********************************************************************");
		
		System.out.println("diffs: " + diffs);
		String LN_diff = "";
		// A change of 0 prints as negative infinity in the log listing.
		for ( Double d: diffs)
			LN_diff += Math.log(d) + "\t";

		System.out.println("LN(diffs):\t" + LN_diff);
		
		// Results are stored as child units of the DMP node for later reading.
		dmp.create("IterationCount",ITER.toString());
		dmp.create("Time",t.toString());
		dmp.create("GmmComponentNumber",gmmComponentNumber.toString());
		dmp.create("highestNumberOfGMMComponent",highestNumberOfGMMComponent.toString());
		dmp.create("computeDifficultyBreaker",computeDifficultyBreaker.toString());
	}


}
