/*
 * Builds hybrid Bayesian network models as text in the CPS compiler's model language and checks
 * the beliefs it produces. Each model string defines nodes in order: discrete roots with state
 * priors, and continuous nodes whose distribution is a sum of parent values and a NormalDist term,
 * with one branch per combination of discrete parent states. A test method creates a fresh
 * CPSCompilerMain, calls InitCompiler, then compiles one model with evidence and a run command
 * appended. It then reads beliefs from the shared EDB store by dotted paths under
 * ROOT.ENGINES.JT.NODES and passes each value and its expected number to check from Test.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Subclass of Test, used here for its check method; main and test_All drive net_test3 then
 * net_test4.
 */
public class Hybrid_JT_Test_ComplexModel2 extends Test{
	
	/**
	 * Both the constructor and net_test4 call printSet(true) on the same EDB.This() store that the
	 * tests later read beliefs from.
	 */
	public Hybrid_JT_Test_ComplexModel2() {
		EDB.This().printSet(true);
	}
	
	/**
	 * The pieces are joined with no separator, so each must carry its own spaces, semicolons and
	 * closing braces; a dropped "}" would merge one node's block into the next. Nodes are defined
	 * before any node that names them as a parent. Discrete priors sum to one, for example
	 * Range4's 0.45 + 0.35 + 0.2 = 1.0. The branch count of a conditional node is the product of
	 * its discrete parents' state counts: O11 has 2 SType2 × 2 Range3 = 4 branches, and O12 has 2
	 * × 3 Range4 = 6.
	 */
	String net3 = new String(
			"defineNode(TType1, DescriptionY);"+
			"{ defineState(Discrete, T1, T2);"+
			"p( TType1 ) = { T1 : 0.9; T2 : 0.1; } }"+
			"defineNode(Velocity6, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity6 | TType1 ) =" +
			" if (TType1 == T1){" +
			" NormalDist(5, 1); }" +
			"else if (TType1 == T2){" +
			" NormalDist(1, 3); }}"+
			"defineNode(Velocity7, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity7 | Velocity6, TType1 ) =" +
			" if (TType1 == T1){" +
			"  Velocity6 + NormalDist(1, 2); }" +
			"else if (TType1 == T2){" +
			"  Velocity6 + NormalDist(0, 5); }}"+
			"defineNode(X8, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X8 ) =" +
			" " +
			" NormalDist(0, 1); }"+
			"defineNode(X9, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X9 | X8, Velocity6 ) =" +
			" " +
			"X8 + Velocity6 + NormalDist(9, 1);  }" +
			"defineNode(X10, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X10 | X9, Velocity7 ) =" +
			" " +
			"  X9 + Velocity7 + NormalDist(10, 1); }"+
			"defineNode(SType2, DescriptionY);"+
			"{ defineState(Discrete, S1, S2);"+
			"p( SType2 ) = { S1 : 0.8; S2 : 0.2; } }"+
			"defineNode(Range3, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);"+
			"p( Range3 ) = { R1 : 0.7; R2 : 0.3; } }"+
			"defineNode(Range4, DescriptionY);"+
			"{ defineState(Discrete, R1, R2, R3);"+
			"p( Range4 ) = { R1 : 0.45; R2 : 0.35; R3 : 0.2; } }"+
			"defineNode(Range5, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);"+
			"p( Range5 ) = { R1 : 0.35; R2 : 0.65; } }"+
			"defineNode(O11, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O11 | X8, SType2, Range3 ) =" +
			" if (SType2 == S1 && Range3 == R1){" +
			"  X8 + NormalDist(1, 1); }" +
			"else if (SType2 == S2 && Range3 == R1){" +
			"  X8 + NormalDist(2, 3); }" +
			"else if (SType2 == S1 && Range3 == R2){" +
			"  X8 + NormalDist(3, 3); }" +
			"else if (SType2 == S2 && Range3 == R2){" +
			"  X8 + NormalDist(4, 3); }}"+
			"defineNode(O12, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O12 | X9, SType2, Range4 ) =" +
			" if (SType2 == S1 && Range4 == R1){" +
			"  X9 + NormalDist(1, 1); }" +
			"else if (SType2 == S2 && Range4 == R1){" +
			"  X9 + NormalDist(2, 3); }" +
			"else if (SType2 == S1 && Range4 == R2){" +
			"  X9 + NormalDist(3, 3); }" +
			"else if (SType2 == S2 && Range4 == R2){" +
			"  X9 + NormalDist(4, 3); }" +
			"else if (SType2 == S1 && Range4 == R3){" +
			"  X9 + NormalDist(6, 3); }" +
			"else if (SType2 == S2 && Range4 == R3){" +
			"  X9 + NormalDist(7, 3); }}"+
			"defineNode(O13, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O13 | X10, SType2, Range5 ) =" +
			" if (SType2 == S1 && Range5==R1 ){" +
			"  X10 + NormalDist(1, 1); }" +
			"else if (SType2 == S2 && Range5==R1){" +
			"  X10 + NormalDist(2, 3); }" +
			"else if (SType2 == S1 && Range5==R2){" +
			"  X10 + NormalDist(3, 3); }" +
			"else if (SType2 == S2 && Range5==R2){" +
			"  X10 + NormalDist(4, 3); }}");
	
	/**
	 * Four-state model in which TType drives Velocity0 and Velocity1, X1 and X2 build on them, and
	 * O1 and O2 add noise to X1 and X2, choosing the noise by SType. Every discrete prior is
	 * uniform, 4 × 0.25 = 1.0, and branches T2 to T4 share the same NormalDist parameters.
	 */
	String neteer = new String(
			"defineNode(TType, DescriptionY);"+"{ defineState(Discrete, T1, T2, T3, T4);"+
			"p( TType ) = { T1 : 0.25; T2 : 0.25; T3 : 0.25; T4 : 0.25; } }"+
			"defineNode(Velocity0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity0 | TType ) =" +
			" if (TType == T1){" +
			" NormalDist(5, 2); }" +
			"else if (TType == T2){" +
			" NormalDist(1, 2); }" +
			"else if (TType == T3){" +
			" NormalDist(1, 2); }" +
			"else if (TType == T4){" +
			" NormalDist(1, 2); }}" +
			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity1 | Velocity0, TType ) =" +
			" if (TType == T1){" +
			"  Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T2){" +
			"  Velocity0 + NormalDist(0, 5); }" +
			"else if (TType == T3){" +
			"  Velocity0 + NormalDist(0, 5); }" +
			"else if (TType == T4){" +
			"  Velocity0 + NormalDist(0, 5); }}" +
			"defineNode(X1, DescriptionY);" + 
			"{ defineState(Continuous);" + 
			"p( X1 |  Velocity0 ) =" + 
			" Velocity0 + NormalDist(0, 1);  }" +
			"defineNode(X2, DescriptionY);" + 
			"{ defineState(Continuous);" + 
			"p( X2 | X1, Velocity1 ) =" + 
			"   "+ 
			"X1 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(SType, DescriptionY);" + 
			"{ defineState(Discrete, S1, S2, S3, S4);" + 
			"p( SType ) = { S1 : 0.25; S2 : 0.25; S3 : 0.25; S4 : 0.25; } }" +
			"defineNode(O1, DescriptionY);" + 
			"{ defineState(Continuous);" + 
			"p( O1 | X1, SType) =" +
			" if (SType == S1 ){" + 
			"  X1 + NormalDist(0, 1); }" +
			"else if (SType == S2 ){" + 
			"  X1 + NormalDist(0, 3); }" +
			"else if (SType == S3 ){" +
			"  X1 + NormalDist(0, 3); }" + 
			"else if (SType == S4 ){" +
			"  X1 + NormalDist(0, 3); }}" +
			"defineNode(O2, DescriptionY);" + 
			"{ defineState(Continuous);" + 
			"p( O2 | X2, SType ) =" + 
			" if (SType == S1 ){" + 
			"  X2 + NormalDist(0, 1); }" +
			"else if (SType == S2 ){" + 
			"  X2 + NormalDist(0, 3); }" +
			"else if (SType == S3 ){" +
			"  X2 + NormalDist(0, 3); }" + 
			"else if (SType == S4 ){" +
			"  X2 + NormalDist(0, 3); }}");

	/**
	 * Model checked by net_test4. The priors sum to one, 0.02 + 0.34 + 0.41 + 0.23 = 1.0 for
	 * TType1 and 3 × 0.1 + 0.7 = 1.0 for SType2. X4 scales its parent by 0.5, while X5 adds X4 and
	 * Velocity3 with coefficient one. O6 and O7 observe X4 and X5 through noise chosen by SType2.
	 */
	String net4 = new String(
			"defineNode(TType1, DescriptionY);" +
			"{ defineState(Discrete, T1, T2, T3, T4);" +
			"p( TType1 ) = { T1 : 0.02; T2 : 0.34; T3 : 0.41; T4 : 0.23; } }" +
			"defineNode(SType2, DescriptionY);" +
			"{ defineState(Discrete, S1, S2, S3, S4);" +
			"p( SType2 ) = { S1 : 0.1; S2 : 0.1; S3 : 0.1; S4 : 0.7; } }" +
			"defineNode(Velocity3, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( Velocity3 | TType1 ) =" +
			" if (TType1 == T1){" +
			"  NormalDist(0, 1); }" +
			"else if (TType1 == T2){" +
			"   NormalDist(0, 2); }" +
			"else if (TType1 == T3){" +
			"  NormalDist(0, 3); }" +
			"else if (TType1 == T4){" +
			"  NormalDist(0, 4); }}" +
			"defineNode(X4, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X4 |  Velocity3 ) =" +
			" 0.5*Velocity3 + NormalDist(0, 1);  }" +
			"defineNode(X5, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X5 | X4, Velocity3 ) =" +
			"   "+
			"X4 + Velocity3 + NormalDist(0, 1); }" +
			"defineNode(O6, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O6 | X4, SType2) =" +
			" if (SType2 == S1 ){" +
			"  X4 + NormalDist(0, 1); }" +
			"else if (SType2 == S2 ){" +
			"  X4 + NormalDist(0, 3); }" +
			"else if (SType2 == S3 ){" +
			"  X4 + NormalDist(0, 3); }" +
			"else if (SType2 == S4 ){" +
			"  X4 + NormalDist(0, 3); }}" +
			"defineNode(O7, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O7 | X5, SType2 ) =" +
			" if (SType2 == S1 ){" +
			"  X5 + NormalDist(0, 1); }" +
			"else if (SType2 == S2 ){" +
			"  X5 + NormalDist(0, 3); }" +
			"else if (SType2 == S3 ){" +
			"  X5 + NormalDist(0, 3); }" +
			"else if (SType2 == S4 ){" +
			"  X5 + NormalDist(0, 3); }}");
	
	/**
	 * Chain model in which each Xk, for k from 2 to 6, adds the previous Xk-1, the shared
	 * Velocity1 and a NormalDist term, and each Ok adds noise to its own Xk. Velocity1 therefore
	 * feeds every step of the chain, and a belief about it pulls on all six X nodes.
	 */
	String net5 = new String(
			"defineNode(TType, DescriptionY);"+
			"{ defineState(Discrete, T1, T2, T3, T4);"+
			"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }"+
			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity1 | TType ) =" +
			" if (TType == T1){" +
			"  NormalDist(0, 2); }" +
			"else if (TType == T2){" +
			"   NormalDist(0, 5); }" +
			"else if (TType == T3){" +
			"  NormalDist(0, 5); }" +
			"else if (TType == T4){" +
			"  NormalDist(0, 5); }}" +
			"defineNode(X1, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X1 |  Velocity1 ) =" +
			" Velocity1 + NormalDist(0, 1);  }" +
			"defineNode(X2, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X2 | X1, Velocity1 ) =" +
			"   "+
			"X1 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O1, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O1 | X1 ) =" +
			"  X1 + NormalDist(0, 1); }" +
			"defineNode(O2, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O2 | X2 ) =" +
			"   X2 + NormalDist(0, 1); }" +
			"defineNode(X3, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X3 | X2, Velocity1 ) =" +
			"   "+
			"X2 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O3, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O3 | X3 ) =" +
			"   X3 + NormalDist(0, 1); }" +
			"defineNode(X4, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X4 | X3, Velocity1 ) =" +
			"   "+
			"X3 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O4, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O4 | X4 ) =" +
			"   X4 + NormalDist(0, 1); }" +
			"defineNode(X5, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X5 | X4, Velocity1 ) =" +
			"   "+
			"X4 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O5, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O5 | X5 ) =" +
			"   X5 + NormalDist(0, 1); }" +
			"defineNode(X6, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X6 | X5, Velocity1 ) =" +
			"   "+
			"X5 + Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O6, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O6 | X6 ) =" +
			"   X6 + NormalDist(0, 1); }");

	/**
	 * Same node set and priors as net5, but here X2 to X6 each depend only on Velocity1 and not on
	 * the previous X. The X nodes are linked only through their common parent Velocity1, and each
	 * Ok still observes its own Xk.
	 */
	String net6 = new String(
			"defineNode(TType, DescriptionY);"+
			"{ defineState(Discrete, T1, T2, T3, T4);"+
			"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }"+
			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity1 | TType ) =" +
			" if (TType == T1){" +
			"  NormalDist(0, 2); }" +
			"else if (TType == T2){" +
			"   NormalDist(0, 5); }" +
			"else if (TType == T3){" +
			"  NormalDist(0, 5); }" +
			"else if (TType == T4){" +
			"  NormalDist(0, 5); }}" +
			"defineNode(X1, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X1 |  Velocity1 ) =" +
			" Velocity1 + NormalDist(0, 1);  }" +
			"defineNode(X2, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X2 | Velocity1 ) =" +
			"   "+
			"Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O1, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O1 | X1 ) =" +
			"  X1 + NormalDist(0, 1); }" +
			"defineNode(O2, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O2 | X2 ) =" +
			"   X2 + NormalDist(0, 1); }" +
			"defineNode(X3, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X3 | Velocity1 ) =" +
			"   "+
			"Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O3, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O3 | X3 ) =" +
			"   X3 + NormalDist(0, 1); }" +
			"defineNode(X4, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X4 | Velocity1 ) =" +
			"   "+
			" Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O4, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O4 | X4 ) =" +
			"   X4 + NormalDist(0, 1); }" +
			"defineNode(X5, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X5 | Velocity1 ) =" +
			"   "+
			"Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O5, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O5 | X5 ) =" +
			"   X5 + NormalDist(0, 1); }" +
			"defineNode(X6, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X6 | Velocity1 ) =" +
			"  "+
			"Velocity1 + NormalDist(0, 1); }" +
			"defineNode(O6, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O6 | X6 ) =" +
			"   X6 + NormalDist(0, 1); }");

	/**
	 * Compiles net5 with evidence on all six O nodes, alternating 15 and 70, and ends with
	 * run(LW,10000), which passes a count argument that run(JT) does not take. It makes no check
	 * calls, so it only runs the model and fails only if compiling or running throws.
	 */
	public void net_test5() 
	{
		// A new compiler per test, initialised before compile; the evidence text must follow the
		// model text so the node names it refers to are already defined.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net5+
				"defineEvidence( O1,15 );" +
				"defineEvidence( O2, 70 );" +
				"defineEvidence( O3, 15 );" +
				"defineEvidence( O4, 70 );" +
				"defineEvidence( O5, 15 );" +
				"defineEvidence( O6, 70 );" +
				"run(LW,10000);"
				);
	}	
	/**
	 * Observes O11 = 10 and O13 = 70 and leaves O12 free, then runs JT and compares discrete
	 * beliefs for one state of each root node and MU/SIGMA for the continuous nodes.
	 */
	public void net_test3() 
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net3+
				"defineEvidence( O11, 10 );" +
				"defineEvidence( O13, 70 );" +
				"run(JT);"
				);
		
		// Discrete beliefs are read as the BEL entry of a node, then getNext(state) selects the
		// named state's entry; only one state per node is checked.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData(), 0.0014612976617548383);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType2.BEL").getNext("S1").getData(), 0.13425006113861876);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Range3.BEL").getNext("R1").getData(), 0.1336846647314264);
		// Range4's only child, O12, is unobserved, so the expected R1 belief, 0.4499999947845869,
		// differs from the 0.45 prior only in the ninth decimal place.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Range4.BEL").getNext("R1").getData(), 0.4499999947845869);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Range5.BEL").getNext("R1").getData(), 0.00928907634181684);
		
		// Continuous beliefs are stored as BEL.MU and BEL.SIGMA sub-entries; getMatrixData is
		// converted with Double.valueOf before comparison.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity6.BEL.MU").getMatrixData()), 12.47700603056533);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity6.BEL.SIGMA").getMatrixData()), 1.4353581544326863);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity7.BEL.MU").getMatrixData()), 22.039199653049526);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity7.BEL.SIGMA").getMatrixData()), 2.7575410809904723);
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X8.BEL.MU").getMatrixData()), 3.0685348565611696);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X8.BEL.SIGMA").getMatrixData()), 0.8513782244755781);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X9.BEL.MU").getMatrixData()), 26.460264276893877);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X9.BEL.SIGMA").getMatrixData()), 2.2159776503237523);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X10.BEL.MU").getMatrixData()), 60.414187319710784);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X10.BEL.SIGMA").getMatrixData()), 2.788829795676139);
		
		// O12 carries no evidence, so its belief comes entirely from X9, SType2 and Range4.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.O12.BEL.MU").getMatrixData()), 30.02601424406745);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.O12.BEL.SIGMA").getMatrixData()), 8.563985863690085);
		
		// The same completion message is printed by net_test4, so the output alone does not show
		// which test finished.
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}	

	/**
	 * Fixes SType2 to its discrete state S1 and observes O6 = 14 and O7 = 2.5, so only the S1
	 * branches of O6 and O7 apply. It then runs JT and checks beliefs for TType1, Velocity3, X4
	 * and X5.
	 */
	public void net_test4() 
	{
		// Calls printSet(true) again on the shared store before this test's compile; this is the
		// same call the constructor makes.
		EDB.This().printSet(true);
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Evidence on a discrete node names a state such as S1, while evidence on a continuous
		// node gives a number such as 14.
		cpsCompiler.compile(net4+
				"defineEvidence( SType2, S1 );" +
				"defineEvidence( O6, 14 );" + 
				"defineEvidence( O7, 2.5 );" +
				"run(JT);"
				);

		// Only T1, T2 and T3 of TType1 are checked; T4 is not read.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData(), 0.020646420643371112);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T2").getData(), 0.351071288312777);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T3").getData(), 0.4087781303277205);
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity3.BEL.MU").getMatrixData()), 1.1118660059796965);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.Velocity3.BEL.SIGMA").getMatrixData()), 0.9020584556475932);
		
		// X4 is checked against 6.100000000000001 and 0.4, the values expected after O6 = 14 is
		// observed through the S1 branch.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData()), 6.100000000000001);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData()), 0.4);
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData()), 4.855933002989849);
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData()), 0.8255146139118983);

		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	/**
	 * Runs net_test3 before net_test4. Each test compiles its own model with a new compiler and
	 * reads its results from the same ROOT.ENGINES.JT.NODES paths in the shared store right after
	 * its own run.
	 */
	public void test_final(){
		net_test3();
		net_test4();
	}
	
	/**
	 * Entry point used by main; it delegates to test_final.
	 */
	public void test_All(){
		test_final();
	}
	
	/**
	 * Building the instance runs the constructor's printSet(true) call before the tests start.
	 */
	public static void main(String[] args) {
		Hybrid_JT_Test_ComplexModel2 t = new Hybrid_JT_Test_ComplexModel2();
		t.test_All();
	}
}
