/*
 * Defines four variants of a three-step position model as text programs for the CPS compiler,
 * appends evidence and a run command to one of them, and compiles the result. Each model chains
 * positions X0, X1, X2 through velocity nodes and attaches one noisy observation O0..O2 to each
 * position. Later variants add discrete nodes that switch the velocity or the observation noise.
 * Each net_test method builds a fresh compiler, initialises it before compiling, and passes the
 * whole program as one string. main reaches only net_test4, through test_All and test_final.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * It is a test of Kalman Filter
 * */
public class Hybrid_JT_Test_KalmanFilter_X  extends Test {

	/**
	 * Calls printSet(true) on the shared EDB instance once per object, before any compiler is
	 * built; net_test4 makes the same call again.
	 */
	public Hybrid_JT_Test_KalmanFilter_X()
	{
		EDB.This().printSet(true);
	}

	/**
	 * Baseline model: Velocity0 and Velocity1 are independent roots with NormalDist(5, 2), and
	 * each position is the previous position plus its velocity plus NormalDist(0, 1). Each
	 * observation is its position plus zero-mean noise, with second argument 1 for O0 and O1 and 2
	 * for O2. Fragments are joined with no separator, which works because each statement already
	 * ends in ';' or '}'.
	 */
	String net = new String(
			"defineNode(Velocity0, DescriptionY);"+
					"{ defineState(Continuous);p( Velocity0 ) =  NormalDist(5, 2); }"+
					"defineNode(Velocity1, DescriptionY);"+
					"{ defineState(Continuous);p( Velocity1 ) =  NormalDist(5, 2); }"+

					"defineNode(X0, DescriptionY);"+
					"{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+

					"defineNode(X1, DescriptionY);"+
					"{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

					"defineNode(X2, DescriptionY);"+
					"{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

					"defineNode(O0, DescriptionY);"+
					"{ defineState(Continuous);p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"+

					"defineNode(O1, DescriptionY);"+
					"{ defineState(Continuous);p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"+

					"defineNode(O2, DescriptionY);"+
					"{ defineState(Continuous);p( O2 | X2 ) =   X2 + NormalDist(0, 2); }"

					)  ;


	/**
	 * Same as net except that Velocity1 is no longer a root: it is Velocity0 plus NormalDist(0,
	 * 2), so the two velocity steps are linked.
	 */
	String net2 = new String(
			"defineNode(Velocity0, DescriptionY);"+
					"{ defineState(Continuous);p( Velocity0 ) =  NormalDist(5, 2); }"+
					"defineNode(Velocity1, DescriptionY);"+
					"{ defineState(Continuous);p( Velocity1 | Velocity0 ) =  Velocity0 + NormalDist(0, 2); }"+

					"defineNode(X0, DescriptionY);"+
					"{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+

					"defineNode(X1, DescriptionY);"+
					"{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

					"defineNode(X2, DescriptionY);"+
					"{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

					"defineNode(O0, DescriptionY);"+
					"{ defineState(Continuous);p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"+

					"defineNode(O1, DescriptionY);"+
					"{ defineState(Continuous);p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"+

					"defineNode(O2, DescriptionY);"+
					"{ defineState(Continuous);p( O2 | X2 ) =   X2 + NormalDist(0, 2); }"

					)  ;


	/**
	 * Hybrid variant: the discrete TType (T1 or T2, 0.5 each) picks the Velocity0 mean, 5 or 1,
	 * and the Velocity1 noise, second argument 2 or 5. SType and one Range node per step pick each
	 * observation's noise: only the S1 with R1 branch uses second argument 1, and the other three
	 * branches use 3. Every if/else chain covers all combinations of its parents' states, so no
	 * combination is left without a distribution.
	 */
	String net3 = new String("defineNode(TType, DescriptionY);"+

			"{ defineState(Discrete, T1, T2);p( TType ) = { T1 : 0.5; T2 : 0.5; } }"+

			"defineNode(Velocity0, DescriptionY);"+
			"{ defineState(Continuous);p( Velocity0 | TType ) =" +
			" if (TType == T1){ NormalDist(5, 2); }" +
			"else if (TType == T2){ NormalDist(1, 2); }" +
			"}"+
			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);p( Velocity1 | Velocity0, TType ) =" +
			" if (TType == T1){  Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T2){  Velocity0 + NormalDist(0, 5); }" +
			"}"+

			"defineNode(X0, DescriptionY);"+
			"{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+

			"defineNode(X1, DescriptionY);"+
			"{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

			"defineNode(X2, DescriptionY);"+
			"{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+


			"defineNode(SType, DescriptionY);"+
			"{ defineState(Discrete, S1, S2);p( SType ) = { S1 : 0.5; S2 : 0.5; } }" +
			"defineNode(Range1, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);p( Range1 ) = { R1 : 0.5; R2 : 0.5; } }"+

			"defineNode(Range2, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);p( Range2 ) = { R1 : 0.5; R2 : 0.5; } }"+

			"defineNode(Range3, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);p( Range3 ) = { R1 : 0.5; R2 : 0.5; } }"+


			"defineNode(O0, DescriptionY);"+
			"{ defineState(Continuous);p( O0 | X0, SType, Range1 ) = " +
			"if (SType == S1 && Range1 == R1){  X0 + NormalDist(0, 1); }" +
			"else if (SType == S2 && Range1 == R1){  X0 + NormalDist(0, 3); }" +
			"else if (SType == S1 && Range1 == R2){  X0 + NormalDist(0, 3); }" +
			"else if (SType == S2 && Range1 == R2){  X0 + NormalDist(0, 3); }" +
			"}"+

			"defineNode(O1, DescriptionY);"+
			"{ defineState(Continuous);p( O1 | X1, SType, Range2 ) = " +
			"if (SType == S1 && Range2 == R1){  X1 + NormalDist(0, 1); }" +
			"else if (SType == S2 && Range2 == R1){  X1 + NormalDist(0, 3); }" +
			"else if (SType == S1 && Range2 == R2){  X1 + NormalDist(0, 3); }" +
			"else if (SType == S2 && Range2 == R2){  X1 + NormalDist(0, 3); }" +
			"}"+

			"defineNode(O2, DescriptionY);"+
			"{ defineState(Continuous);p( O2 | X2, SType, Range3 ) = " +
			"if (SType == S1 && Range3==R1 ){  X2 + NormalDist(0, 1); }" +
			"else if (SType == S2 && Range3==R1){  X2 + NormalDist(0, 3); }" +
			"else if (SType == S1 && Range3==R2){  X2 + NormalDist(0, 3); }" +
			"else if (SType == S2 && Range3==R2){  X2 + NormalDist(0, 3); }" +
			"}"
			)  ;


	/**
	 * TType has ten states at 0.1 each, summing to 1.0, and selects only the Velocity0 mean (for
	 * example 5 for T1, 80 for T8, 100 for T10), all with second argument 50. Every TType branch
	 * of Velocity1 is the same Velocity0 + NormalDist(0, 2). Observations use noise with second
	 * argument 3 and have no switching nodes.
	 */
	String net4 = new String("defineNode(TType, DescriptionY);"+

			"{ defineState(Discrete, T1, T2, T3, T4, T5, T6, T7, T8 , T9 , T10);p( TType ) = { T1 : 0.1; T2 : 0.1; T3 : 0.1; T4 : 0.1; T5 : 0.1; T6 : 0.1; T7 : 0.1; T8 : 0.1; T9 : 0.1; T10 : 0.1;  } }"+

			"defineNode(Velocity0, DescriptionY);"+
			"{ defineState(Continuous);p( Velocity0 | TType ) =" +
			" if (TType == T1){ NormalDist(5, 50); }" +
			"else if (TType == T2){ NormalDist(1, 50); }" +
			"else if (TType == T3){ NormalDist(1, 50); }" +
			"else if (TType == T4){ NormalDist(10, 50); }" +
			"else if (TType == T5){ NormalDist(1, 50); }" +
			"else if (TType == T6){ NormalDist(1, 50); }" +
			"else if (TType == T7){ NormalDist(1, 50); }" +
			"else if (TType == T8){ NormalDist(80, 50); }" +
			"else if (TType == T9){ NormalDist(90, 50); }" +
			"else if (TType == T10){ NormalDist(100, 50); }" +
			"}"+

			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);p( Velocity1 | Velocity0, TType ) =" +
			" if (TType == T1){  Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T2){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T3){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T4){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T5){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T6){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T7){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T8){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T9){ Velocity0 + NormalDist(0, 2); }" +
			"else if (TType == T10){ Velocity0 + NormalDist(0, 2); }" +
			"}"+

			"defineNode(X0, DescriptionY);"+
			"{ defineState(Continuous);p( X0 ) =  NormalDist(0, 1); }"+

			"defineNode(X1, DescriptionY);"+
			"{ defineState(Continuous);p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

			"defineNode(X2, DescriptionY);"+
			"{ defineState(Continuous);p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

			"defineNode(O0, DescriptionY);"+
			"{ defineState(Continuous);p( O0 | X0 ) = X0 + NormalDist(0, 3); }"+

			"defineNode(O1, DescriptionY);"+
			"{ defineState(Continuous);p( O1 | X1 ) =  X1 + NormalDist(0, 3); }"+

			"defineNode(O2, DescriptionY);"+
			"{ defineState(Continuous);p( O2 | X2 ) =  X2 + NormalDist(0, 3); }"

			)  ;

	/**
	 * Gives evidence on O0 (10) and O1 (50) only, leaving O2 unobserved, then appends run(DMP).
	 * InitCompiler is called on the new instance before compile.
	 */
	public void net_test()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net + "defineEvidence( O0, 10 );" + "defineEvidence( O1, 50 );" + "run(DMP);");
	}

	/**
	 * All three observations are given, 65, 66 and 70, so the step gaps of 1 and 4 are set against
	 * a prior velocity mean of 5.
	 */
	public void net_test2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net2 + "defineEvidence( O0, 65 );" + "defineEvidence( O1,66 );" + "defineEvidence( O2, 70 );"+ "run(DMP);");
	}

	/**
	 * Runs net3 with run(LW,1000), the only test here that passes a second argument to run; the
	 * evidence is O0 10, O1 15 and O2 70.
	 */
	public void net_test3()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net3 + "defineEvidence( O0, 10 );" + "defineEvidence( O1,15 );" + "defineEvidence( O2, 70 );"+ "run(LW,1000);");
	}

	/**
	 * Observations 1, 100 and 180 give step gaps of 99 and 80. Since each position adds the
	 * current velocity, these gaps lie near the T8 to T10 means (80, 90, 100) rather than the T1
	 * to T7 means of 10 or less. The program ends with run(JT).
	 */
	public void net_test4()
	{
		EDB.This().printSet(true);
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(net4 + "defineEvidence( O0, 1 );" + "defineEvidence( O1, 100 );" + "defineEvidence( O2, 180 );"+ "run(JT);");
	}

	/**
	 * Selects which scenario the test entry point runs; only net_test4 is wired in, so net_test to
	 * net_test3 run only when called directly.
	 */
	public void test_final() {
		net_test4();
	}

	public void test_All() {
		test_final();
	}

	/**
	 * Constructing the object triggers the EDB printSet call, then test_All runs the selected
	 * scenario.
	 */
	public static void main(String[] args) {
		Hybrid_JT_Test_KalmanFilter_X t = new Hybrid_JT_Test_KalmanFilter_X();
		t.test_All();
	}

}
