/*
 * Builds the text of a probabilistic model script in the `network` field, compiles it together
 * with optional `defineEvidence` statements and a `run(...)` command through `CPSCompilerMain`,
 * and prints how long the compile took. Each `stressTest*` builder appends `defineNode` /
 * `defineState` / `p(...)` statements for a mix of discrete nodes, which carry probability tables,
 * and continuous nodes, which carry `NormalDist` expressions, and most of the builders then print
 * the script. The path from `main` is `test_All` → `test_final` → `net_test_DMP`, which builds
 * `stressTest10(30)`, adds evidence and runs DMP. `net_test5` instead builds `stressTest14(30)`
 * and runs JT. No builder resets `network`, so an instance should call exactly one builder before
 * compiling.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * The public `net_test*` and `test_*` methods are the entry points. The package-private
 * `stressTest*` methods only write script text into `network`, and some of them print it.
 */
public class Hybrid_JT_Test_ComplexModel_MultiParents_for_Clique_test extends Test{

	/**
	 * Every construction calls `printSet(true)` on the object returned by `EDB.This()`. Both
	 * `net_test` methods make the same call again before compiling, so on the path from `main` it
	 * happens twice.
	 */
	public Hybrid_JT_Test_ComplexModel_MultiParents_for_Clique_test() {
		EDB.This().printSet(true);
	}

	/**
	 * The field starts empty and is only ever extended with `+=`. If two builders run on one
	 * instance, the script holds both models and names such as `TType` or `V0` are defined twice.
	 * The entry methods compile this text followed by the evidence string and then the run
	 * command.
	 */
	String network = "";

	/**
	 * Builds a fixed five-node model: discrete `TType1`, continuous `X2` that depends on it,
	 * independent roots `X3` and `X4`, and `Y5` with three continuous parents. It prints the
	 * script and does not compile it.
	 */
	void stressTest_CParents(){
		// The table for `TType1` gives T1 0.8 and T2 0.2, which sum to 1.0. These two state labels
		// are the ones the `if` tests on `X2` compare against.
		this.network += "defineNode(TType1, DescriptionY);" +
			"{ defineState(Discrete, T1, T2);" +
				"p( TType1 ) = { T1 : 0.8; T2 : 0.2; } " +
			"}";
		// The distribution of `X2` is chosen by `TType1`: T1 gives `NormalDist(5, 1)` and T2 gives
		// `NormalDist(3, 2)`. The two branches together cover both declared states.
		this.network += "defineNode(X2, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X2 | TType1 ) = if (TType1 == T1){ NormalDist(5, 1); }else if (TType1 == T2){ NormalDist(3, 2); }"+
				"}";
		// `X3` and `X4` take no conditioning list, so each is a root with a fixed `NormalDist`.
		this.network += "defineNode(X3, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X3 ) =  NormalDist(6, 4); "+
				"}";
		this.network += "defineNode(X4, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X4 ) =  NormalDist(7, 5); "+
				"}";
		// The parent list of `Y5` names exactly the three variables its expression sums, and
		// `NormalDist(1.5, 2.5)` is added on top of that sum. This is the multi-parent continuous
		// case: one child joined to three independent continuous nodes.
		this.network +=  "defineNode(Y5, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( Y5 | X2, X3, X4 ) =  "+
				"X2 + X3 + X4 + NormalDist(1.5, 2.5);"+
				"}";
		// The script is only printed here; compilation happens solely in `net_test5` and
		// `net_test_DMP`.
		System.out.println(network);
	}
	/**
	 * Builds a fixed-length, purely continuous chain of 200 steps. With roots `X0` and `V0` plus
	 * three nodes per step, the script defines 2 + 3·200 = 602 nodes.
	 */
	void stressTest3(){
		// `X0` and `V0` are both roots with `NormalDist(5, 10)`. The two blocks are joined with no
		// separator other than the closing brace, which is the same layout every builder uses
		// between nodes.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 10); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 ) =  NormalDist(5, 10); " +
				" }";
		// Iteration i defines level i+1 from level i, so the first pass refers to the `V0` and
		// `X0` written just above. For example, i=0 emits `V1 | V0`, then `X1 | X0, V1`, then `O1
		// | X1`.
		for(int i=0; i<200; i++){
			// `V(i+1)` is `V(i)` plus `NormalDist(0, 20)`. `X(i+1)` adds `X(i)` and `V(i+1)` plus
			// `NormalDist(0, 10)`. `O(i+1)` is `X(i+1)` plus `NormalDist(0, 30)`. Within one
			// iteration the `V` node is written before the `X` node that names it, and no later
			// node lists an `O` node as a parent.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+" ) =   V" + (i) + " + NormalDist(0, 20);  " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 10);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+" ) =   X" + (i+1) + "+ NormalDist(0, 30);  " +
					"}" ;
		}
		// Printing 602 node definitions yields one very long line on standard output.
		System.out.println(this.network);
	}
	/**
	 * Same 200-step chain as `stressTest3`, but a four-state discrete `TType` is a parent of `V0`
	 * and of every `V(i+1)`. `TType` therefore has 201 continuous children, and the script defines
	 * 1 + 2 + 600 = 603 nodes.
	 */
	void stressTest4(){
		// `TType` uses T1 0.1, T2 0.2, T3 0.3 and T4 0.4, which sum to 1.0. Most later builders
		// reuse this same table.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}";
		// The mean of `V0` is picked by `TType`: 15, 25, 35 or 45 for T1 through T4, each with
		// second argument 10. `X0` stays an unconditioned root.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 10); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType) =  " +
				"if ( TType == T1 ) {NormalDist(15, 10); } " +
				" else if ( TType == T2 ) {NormalDist(25, 10); } " +
				" else if ( TType == T3 ) {NormalDist(35, 10); } " +
				" else if ( TType == T4 ) {NormalDist(45, 10); } " +
				" }";
		// The loop bound is fixed at 200 rather than taken as a parameter, unlike the builders
		// that follow.
		for(int i=0; i<200; i++){
			// Each `V` step keeps `V(i)` as its mean and takes the spread of its added noise from
			// `TType`: second argument 5, 15, 20 or 25 for T1 through T4. The `X` and `O` nodes
			// are the same as in `stressTest3`.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType ) = " +
					"if (TType == T1) {  V" + (i) + " + NormalDist(0, 5); } " +
					"else if (TType == T2) {  V" + (i) + " + NormalDist(0, 15); } " +
					"else if (TType == T3) {  V" + (i) + " + NormalDist(0, 20); } " +
					"else if (TType == T4) {  V" + (i) + " + NormalDist(0, 25); } " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 10);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+" ) =   X" + (i+1) + "+ NormalDist(0, 30);  " +
					"}" ;
		}
		// Prints the complete script, including the leading `TType` definition.
		System.out.println(this.network);
	}
	/**
	 * Parameterised chain with three discrete roots: `TType` (four states), `Act` (A1 0.9, A2 0.1)
	 * and `SType` (the same four-way split as `TType`). The script defines 3 + 2 + 3·size nodes,
	 * so size 30 gives 95.
	 */
	void stressTest5(int size){
		// All three discrete roots are defined before any continuous node that names them as
		// parents.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act ) = { A1 : 0.9; A2 : 0.1; } " +
				"}" +
				"defineNode(SType, DescriptionY);" +
				"{ defineState(Discrete, S1, S2, S3, S4);" +
				"p( SType ) = { S1 : 0.1; S2 : 0.2; S3 : 0.3; S4 : 0.4; } " +
				"}"
		;
		// The `V0` condition lists all 4×2 = 8 combinations of `TType` and `Act`, each with second
		// argument 1000. `X0` uses `NormalDist(5, 1000)`.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 1000); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act) =  " +
				"if ( TType == T1 && Act == A1) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2) {NormalDist(45, 1000); } " +
				" }";
		// A size of zero or less skips the loop, leaving only the five fixed nodes. Size n writes
		// `V1`…`Vn`, `X1`…`Xn` and `O1`…`On`.
		for(int i=0; i<size; i++){
			// `TType` and `Act` are parents of every `V` node, and `SType` is a parent of every
			// `O` node. The two groups of discrete nodes meet only through the `X` chain that
			// links `V` to `O`. The noise argument of `O(i+1)` is chosen by `SType`: 500, 1500,
			// 2000 or 2500.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType, Act ) = " +
					"if (TType == T1 && Act == A1) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 && Act == A1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 1000);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+", SType ) = " +
					"if (SType == S1) {  X" + (i+1) + " + NormalDist(0, 500); } " +
					"else if (SType == S2) {  X" + (i+1) + " + NormalDist(0, 1500); } " +
					"else if (SType == S3) {  X" + (i+1) + " + NormalDist(0, 2000); } " +
					"else if (SType == S4) {  X" + (i+1) + " + NormalDist(0, 2500); } " +
					"}" ;
		}
		// Prints the script after all `size` steps have been appended.
		System.out.println(this.network);
	}
	/**
	 * Extends `stressTest5` with a third binary root `Cond` (C1 0.9, C2 0.1) that also conditions
	 * `V0` and every `V(i+1)`. The script defines 4 + 2 + 3·size nodes.
	 */
	void stressTest6(int size){
		// There are four discrete roots: `TType`, `Act`, `Cond` and `SType`. The tables for `Act`
		// and `Cond` each sum to 1.0.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act ) = { A1 : 0.9; A2 : 0.1; } " +
				"}" +
				"defineNode(Cond, DescriptionY);" +
				"{ defineState(Discrete, C1, C2);" +
				"p( Cond) = { C1 : 0.9; C2 : 0.1; } " +
				"}" +
				"defineNode(SType, DescriptionY);" +
				"{ defineState(Discrete, S1, S2, S3, S4);" +
				"p( SType ) = { S1 : 0.1; S2 : 0.2; S3 : 0.3; S4 : 0.4; } " +
				"}"
		;
		// The `V0` condition enumerates 4×2×2 = 16 combinations, ordered with `TType` varying
		// fastest, then `Act`, then `Cond`.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 1000); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act, Cond) =  " +
				"if ( TType == T1 && Act == A1 && Cond == C1) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1 && Cond == C1) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1 && Cond == C1) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2 && Cond == C1) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2 && Cond == C1) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A1 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A1 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1 && Cond == C2) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1 && Cond == C2) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2 && Cond == C2) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2 && Cond == C2) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2 && Cond == C2) {NormalDist(45, 1000); } " +
				" }";
		// Each step writes three nodes, as in `stressTest5`. Only the `V` condition grows, to 16
		// branches.
		for(int i=0; i<size; i++){
			// Each branch keeps `V(i)` as the mean and differs only in the noise argument. The
			// `O(i+1)` node still depends on `X(i+1)` and `SType` alone.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType, Act, Cond ) = " +
					"if (TType == T1 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 1000);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+", SType ) = " +
					"if (SType == S1) {  X" + (i+1) + " + NormalDist(0, 500); } " +
					"else if (SType == S2) {  X" + (i+1) + " + NormalDist(0, 1500); } " +
					"else if (SType == S3) {  X" + (i+1) + " + NormalDist(0, 2000); } " +
					"else if (SType == S4) {  X" + (i+1) + " + NormalDist(0, 2500); } " +
					"}";
		}
		// Prints the script; this method does not compile it.
		System.out.println(this.network);
	}

	/**
	 * Like `stressTest5`, but `TType` and `Act` become children of a binary `Mission` (M1 0.1, M2
	 * 0.9). The script defines 4 + 2 + 3·size nodes.
	 */
	void stressTest7(int size){
		// Both `Mission` branches give `TType` the same table, so its marginal is unchanged. For
		// example, P(T1) = 0.1·0.1 + 0.9·0.1 = 0.1. `Act` works the same way, staying at 0.9 /
		// 0.1. `SType` remains an independent root.
		this.network += "defineNode(Mission, DescriptionY);" +
				"{ defineState(Discrete, M1, M2);" +
				"p( Mission ) = { M1 : 0.1; M2 : 0.9; } " +
				"}" +
				"defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType | Mission ) = if ( Mission == M1) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"else if ( Mission == M2) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act | Mission ) = if ( Mission == M1) { A1 : 0.9; A2 : 0.1; } " +
				"else if ( Mission == M2) { A1 : 0.9; A2 : 0.1; } " +
				"}" +
				"defineNode(SType, DescriptionY);" +
				"{ defineState(Discrete, S1, S2, S3, S4);" +
				"p( SType ) = { S1 : 0.1; S2 : 0.2; S3 : 0.3; S4 : 0.4; } " +
				"}"
		;
		// The `V0` and `X0` definitions are identical to those in `stressTest5`.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 1000); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act) =  " +
				"if ( TType == T1 && Act == A1) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2) {NormalDist(45, 1000); } " +
				" }";
		// The loop body is the same as in `stressTest5`, so the chain differs only in how `TType`
		// and `Act` are produced.
		for(int i=0; i<size; i++){
			// `V(i+1)` conditions on `V(i)`, `TType` and `Act`; `X(i+1)` on `X(i)` and `V(i+1)`;
			// and `O(i+1)` on `X(i+1)` and `SType`.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType, Act ) = " +
					"if (TType == T1 && Act == A1) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 && Act == A1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 1000);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+", SType ) = " +
					"if (SType == S1) {  X" + (i+1) + " + NormalDist(0, 500); } " +
					"else if (SType == S2) {  X" + (i+1) + " + NormalDist(0, 1500); } " +
					"else if (SType == S3) {  X" + (i+1) + " + NormalDist(0, 2000); } " +
					"else if (SType == S4) {  X" + (i+1) + " + NormalDist(0, 2500); } " +
					"}" ;
		}
		// Prints the script without compiling it.
		System.out.println(this.network);
	}

	/**
	 * Deepens the discrete part into the chain `Mission4` → `Mission3` → `Mission2` → `Mission` →
	 * {`TType`, `Act`}, with `SType` kept separate. The script defines 7 + 2 + 3·size nodes.
	 */
	void stressTest8(int size){
		// Every link repeats the same row for both parent states. As a result, P(M1) = 0.1·0.1 +
		// 0.9·0.1 = 0.1 at each level, and the tables for `TType` and `Act` keep their root
		// values.
		this.network +=
				"defineNode(Mission4, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission4 ) = { M1 : 0.1; M2 : 0.9; } " +
						"}" +
						"defineNode(Mission3, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission3 | Mission4 ) = if ( Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(Mission2, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission2 | Mission3 ) = if ( Mission3 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission3 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(Mission, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission | Mission2 ) = if ( Mission2 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(TType, DescriptionY);" +
						"{ defineState(Discrete, T1, T2, T3, T4);" +
						"p( TType | Mission ) = if ( Mission == M1) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"else if ( Mission == M2) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"}" +
						"defineNode(Act, DescriptionY);" +
						"{ defineState(Discrete, A1, A2);" +
						"p( Act | Mission ) = if ( Mission == M1) { A1 : 0.9; A2 : 0.1; } " +
						"else if ( Mission == M2) { A1 : 0.9; A2 : 0.1; } " +
						"}" +
						"defineNode(SType, DescriptionY);" +
						"{ defineState(Discrete, S1, S2, S3, S4);" +
						"p( SType ) = { S1 : 0.1; S2 : 0.2; S3 : 0.3; S4 : 0.4; } " +
						"}"
		;
		// The fixed continuous part is the same as in `stressTest5` and `stressTest7`.
		this.network += "defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0  ) =  NormalDist(5, 1000); " +
				" }"+
				"defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act) =  " +
				"if ( TType == T1 && Act == A1) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2) {NormalDist(45, 1000); } " +
				" }";
		// Same per-step body as `stressTest7`; only the depth of the discrete ancestors changes.
		for(int i=0; i<size; i++){
			// As in the earlier builders, each `V` branch adds noise to `V(i)` with a second
			// argument taken from the pair of `TType` and `Act`.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType, Act ) = " +
					"if (TType == T1 && Act == A1) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 && Act == A1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(X" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X" + (i+1) + " |  X"+(i)+", V" + (i+1) + " ) =   X" + (i) + "+ V" + (i+1) + " + NormalDist(0, 1000);  " +
					"}" +
					"defineNode(O" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + (i+1) + " |  X"+(i+1)+", SType ) = " +
					"if (SType == S1) {  X" + (i+1) + " + NormalDist(0, 500); } " +
					"else if (SType == S2) {  X" + (i+1) + " + NormalDist(0, 1500); } " +
					"else if (SType == S3) {  X" + (i+1) + " + NormalDist(0, 2000); } " +
					"else if (SType == S4) {  X" + (i+1) + " + NormalDist(0, 2500); } " +
					"}" ;
		}
		// Prints the script; no compile call follows.
		System.out.println(this.network);
	}

	/**
	 * Keeps only the `V` chain, with no `X`, `O` or `SType` nodes, and three shared discrete roots
	 * on every `V`. The script defines 3 + 1 + size nodes, so size 30 gives 34.
	 */
	void stressTest9(int size){
		// `TType`, `Act` and `Cond` use the same tables as in `stressTest6`.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act ) = { A1 : 0.9; A2 : 0.1; } " +
				"}" +
				"defineNode(Cond, DescriptionY);" +
				"{ defineState(Discrete, C1, C2);" +
				"p( Cond) = { C1 : 0.9; C2 : 0.1; } " +
				"}"
		;
		// There is no `X0` here. `V0` is the only continuous root-level node, and it has 16
		// conditioned branches.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act, Cond) =  " +
				"if ( TType == T1 && Act == A1 && Cond == C1) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1 && Cond == C1) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1 && Cond == C1) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2 && Cond == C1) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2 && Cond == C1) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2 && Cond == C1) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A1 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A1 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1 && Cond == C2) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1 && Cond == C2) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2 && Cond == C2) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2 && Cond == C2) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2 && Cond == C2) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2 && Cond == C2) {NormalDist(45, 1000); } " +
				" }";
		// Each step adds a single `V` node, so the script grows linearly in `size` with no
		// branching chains.
		for(int i=0; i<size; i++){
			// Each `V(i+1)` has four parents: `V(i)` and the three shared discrete nodes. Its
			// condition enumerates the same 16 combinations as `V0`.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType, Act, Cond ) = " +
					"if (TType == T1 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2 && Cond == C1) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A1 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType == T1 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T2 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 && Act == A2 && Cond == C2) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}";
		}
		// Prints the script without compiling it.
		System.out.println(this.network);
	}

	/**
	 * Gives each step its own fresh discrete parents instead of shared ones. Only `V0` uses the
	 * shared `TType` and `Act`. This is the builder `net_test_DMP` uses, and with size 30 it
	 * defines 2 + 1 + 3·30 = 93 nodes.
	 */
	void stressTest10(int size){
		// These two roots are referenced only by `V0`; every later `V` node uses its own indexed
		// copies.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act ) = { A1 : 0.9; A2 : 0.1; } " +
				"}"
		;
		// The `V0` condition lists all 8 combinations of `TType` and `Act`, each with second
		// argument 1000.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType, Act) =  " +
				"if ( TType == T1 && Act == A1 ) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 && Act == A1 ) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 && Act == A1 ) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 && Act == A1 ) {NormalDist(45, 1000); } " +
				" else if ( TType == T1 && Act == A2 ) {NormalDist(25, 1000); } " +
				" else if ( TType == T2 && Act == A2 ) {NormalDist(35, 1000); } " +
				" else if ( TType == T3 && Act == A2 ) {NormalDist(45, 1000); } " +
				" else if ( TType == T4 && Act == A2 ) {NormalDist(45, 1000); } " +
				" }";
		// Each iteration writes `TType(i+1)` and `Act(i+1)` before the `V(i+1)` that names them,
		// so every parent appears in the script ahead of its child.
		for(int i=0; i<size; i++){
			// Names are built by appending the index. For i=0 the text defines `TType1`, `Act1`
			// and then `p( V1 | V0, TType1, Act1 )`. Each indexed discrete root reuses the tables
			// T1–T4 0.1/0.2/0.3/0.4 and A1/A2 0.9/0.1.
			this.network += "defineNode(TType" + (i+1) + ", DescriptionY);" +
					"{ defineState(Discrete, T1, T2, T3, T4);" +
					"p( TType" + (i+1) + ") = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
					"}"+
					"defineNode(Act" + (i+1) + ", DescriptionY);" +
					"{ defineState(Discrete, A1, A2);" +
					"p( Act" + (i+1)+" ) = { A1 : 0.9; A2 : 0.1; } " +
					"}"+
					"defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType" + (i+1) + ", Act" + (i+1) + " ) = " +
					"if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A1 ) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +  " == A1 ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +  " == A1 ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A1 ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A2 ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +   " == A2 ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +   " == A2 ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A2 ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}";
		}
		// Prints the script before `net_test_DMP` appends evidence and compiles it.
		System.out.println(this.network);
	}

	/**
	 * Same structure as `stressTest10`, except that every `V` node is discrete with states v1 and
	 * v2. The script has 3 + 3·size nodes.
	 */
	void stressTest11(int size){
		// The shared `TType` and `Act` roots are used only by `V0`, as in `stressTest10`.
		this.network += "defineNode(TType, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4);" +
				"p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
				"}" +
				"defineNode(Act, DescriptionY);" +
				"{ defineState(Discrete, A1, A2);" +
				"p( Act ) = { A1 : 0.9; A2 : 0.1; } " +
				"}"
		;
		// Every one of the 8 branches of `V0` has the same table, v1 0.8 and v2 0.2.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Discrete, v1, v2);" +
				"p( V0 | TType, Act) =  " +
				"if ( TType == T1 && Act == A1 ) {v1 : 0.8; v2 : 0.2;} " +
				" else if ( TType == T2 && Act == A1 ) {v1 : 0.8; v2 : 0.2; } " +
				" else if ( TType == T3 && Act == A1 ) {v1 : 0.8; v2 : 0.2;} " +
				" else if ( TType == T4 && Act == A1 ) {v1 : 0.8; v2 : 0.2; } " +
				" else if ( TType == T1 && Act == A2 ) {v1 : 0.8; v2 : 0.2;} " +
				" else if ( TType == T2 && Act == A2 ) {v1 : 0.8; v2 : 0.2; } " +
				" else if ( TType == T3 && Act == A2 ) {v1 : 0.8; v2 : 0.2; } " +
				" else if ( TType == T4 && Act == A2 ) {v1 : 0.8; v2 : 0.2; } " +
				" }";
		// Each iteration adds three discrete nodes, so the whole model is discrete.
		for(int i=0; i<size; i++){
			// The first branch of `V(i+1)` tests only `TType(i+1)` and `Act(i+1)`. The remaining
			// branches also compare `V(i)` with v1 or v2. Every branch gives v1 0.8 and v2 0.2.
			this.network += "defineNode(TType" + (i+1) + ", DescriptionY);" +
					"{ defineState(Discrete, T1, T2, T3, T4);" +
					"p( TType" + (i+1) + ") = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
					"}"+
					"defineNode(Act" + (i+1) + ", DescriptionY);" +
					"{ defineState(Discrete, A1, A2);" +
					"p( Act" + (i+1)+" ) = { A1 : 0.9; A2 : 0.1; } " +
					"}"+
					"defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Discrete, v1, v2);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType" + (i+1) + ", Act" + (i+1) + " ) = " +
					"if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A1 ) { v1 : 0.8; v2 : 0.2; } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +  " == A1 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +  " == A1 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2; } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A1 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2; } " +
					"else if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A2 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +   " == A2 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +   " == A2 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A2 && V" + (i) + " == v1 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A1 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +   " == A1 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +   " == A1 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2; } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A1 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2; } " +
					"else if (TType" + (i+1) + " == T1 && Act" + (i+1) +   " == A2 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T2 && Act" + (i+1) +   " == A2 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T3 && Act" + (i+1) +   " == A2 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"else if (TType" + (i+1) + " == T4 && Act" + (i+1) +   " == A2 && V" + (i) + " == v2 ) {v1 : 0.8; v2 : 0.2;  } " +
					"}";
		}
		// Prints the fully discrete script without compiling it.
		System.out.println(this.network);
	}
	/**
	 * Collapses `TType` and `Act` into a single eight-state root `TType_Act` and keeps only the
	 * `V` chain. The script defines 1 + 1 + size nodes.
	 */
	void stressTest12(int size){
		// States T1–T4 carry 0.1, 0.2, 0.3 and 0.4, and T5–T8 carry 0.0, so the table still sums
		// to 1.0.
		this.network += "defineNode(TType_Act, DescriptionY);" +
				"{ defineState(Discrete, T1, T2, T3, T4, T5, T6, T7, T8);" +
				"p( TType_Act ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; T5 : 0.0; T6 : 0.0; T7 : 0.0; T8 : 0.0; } " +
				"}"
		;
		// `V0` gets one branch per state of `TType_Act`, with means 15, 25, 35, 45, 25, 35, 45 and
		// 45 for T1 through T8.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType_Act) =  " +
				"if ( TType_Act == T1 ) {NormalDist(15, 1000); } " +
				" else if ( TType_Act == T2 ) {NormalDist(25, 1000); } " +
				" else if ( TType_Act == T3 ) {NormalDist(35, 1000); } " +
				" else if ( TType_Act == T4 ) {NormalDist(45, 1000); } " +
				" else if ( TType_Act == T5 ) {NormalDist(25, 1000); } " +
				" else if ( TType_Act == T6 ) {NormalDist(35, 1000); } " +
				" else if ( TType_Act == T7 ) {NormalDist(45, 1000); } " +
				" else if ( TType_Act == T8 ) {NormalDist(45, 1000); } " +
				" }";
		// Each step adds only `V(i+1)`, whose sole discrete parent is `TType_Act`.
		for(int i=0; i<size; i++){
			// The condition starts on one string piece and continues on the next (`"if
			// (TType_Act"` + `" == T1 ..."`), so the emitted text reads `if (TType_Act == T1 )`.
			// Noise arguments run 500, 1500, 2000, 2500, 1500, 1500, 2000 and 2500.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType_Act ) = if (TType_Act" +
					" == T1  ) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType_Act" + " == T2  ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType_Act" + " == T3  ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType_Act" + " == T4  ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"else if (TType_Act" + " == T5  ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType_Act" + " == T6  ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType_Act" + " == T7  ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType_Act" + " == T8  ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}";
		}
		// Prints the script without compiling it.
		System.out.println(this.network);
	}
	/**
	 * Combines the `Mission` chain of `stressTest8` (without `SType`) with two parallel continuous
	 * chains: `V`, driven by `TType`, and `T`, driven by `Act`. The script defines 6 + 2 + 2·size
	 * nodes, and the method ends without printing.
	 */
	void stressTest13(int size){
		// The four `Mission*` nodes, `TType` and `Act` form the discrete part. `TType` and `Act`
		// keep their marginals because every conditional row repeats the same values.
		this.network +=
				"defineNode(Mission4, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission4 ) = { M1 : 0.1; M2 : 0.9; } " +
						"}" +
						"defineNode(Mission3, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission3 | Mission4 ) = if ( Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(Mission2, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission2 | Mission3 ) = if ( Mission3 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission3 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(Mission, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission | Mission2 ) = if ( Mission2 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(TType, DescriptionY);" +
						"{ defineState(Discrete, T1, T2, T3, T4);" +
						"p( TType | Mission ) = if ( Mission == M1) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"else if ( Mission == M2) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"}" +
						"defineNode(Act, DescriptionY);" +
						"{ defineState(Discrete, A1, A2);" +
						"p( Act | Mission ) = if ( Mission == M1) { A1 : 0.9; A2 : 0.1; } " +
						"else if ( Mission == M2) { A1 : 0.9; A2 : 0.1; } " +
						"}"
		;
		// `V0` depends only on `TType`, and `T0` only on `Act`. The two continuous chains share
		// discrete ancestors through `Mission` but no continuous node.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType ) =  " +
				"if ( TType == T1 ) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 ) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 ) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 ) {NormalDist(45, 1000); } " +
				" }"+
				"defineNode(T0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( T0 | Act ) =  " +
				"if ( Act == A1 ) {NormalDist(15, 1000); } " +
				" else if ( Act == A2 ) {NormalDist(25, 1000); } " +
				" }"
		;
		// Each iteration writes `V(i+1)` and then `T(i+1)`. Size n ends with `Vn` and `Tn`.
		for(int i=0; i<size; i++){
			// `V(i+1)` adds `V(i)` to noise chosen by `TType` (500, 1500, 2000 or 2500). `T(i+1)`
			// adds `T(i)` to noise chosen by `Act` (500 or 1500).
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType ) = " +
					"if (TType == T1 ) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(T" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( T" + (i+1) + " |  T"+(i)+", Act ) = " +
					"if (Act == A1) {  T" + (i) + " + NormalDist(0, 500); } " +
					"else if ( Act == A2) {  T" + (i) + " + NormalDist(0, 1500); } " +
					"}";
		}
	}
	/**
	 * Like `stressTest13`, but `Mission2`, `Mission3` and `Mission4` are independent roots that
	 * all feed `Mission`. This gives `Mission` three discrete parents. `net_test5` calls this
	 * builder with size 30, which defines 6 + 2 + 60 = 68 nodes.
	 */
	void stressTest14(int size){
		// `Mission` lists all 2×2×2 = 8 parent combinations with identical rows (M1 0.1, M2 0.9),
		// so P(M1) stays 0.1 whatever the parents are.
		this.network +=
				"defineNode(Mission4, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission4 ) = { M1 : 0.1; M2 : 0.9; } " +
						"}" +
						"defineNode(Mission3, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission3 ) = { M1 : 0.1; M2 : 0.9; } " +
						"}" +
						"defineNode(Mission2, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission2 ) = { M1 : 0.1; M2 : 0.9; } " +
						"}" +
						"defineNode(Mission, DescriptionY);" +
						"{ defineState(Discrete, M1, M2);" +
						"p( Mission | Mission2, Mission3, Mission4 ) = " +
						"if ( Mission2 == M1 && Mission3 == M1 && Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2 && Mission3 == M1 && Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M1 && Mission3 == M2 && Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2 && Mission3 == M2 && Mission4 == M1) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M1 && Mission3 == M1 && Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2 && Mission3 == M1 && Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M1 && Mission3 == M2 && Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"else if ( Mission2 == M2 && Mission3 == M2 && Mission4 == M2) { M1 : 0.1; M2 : 0.9;  } " +
						"}" +
						"defineNode(TType, DescriptionY);" +
						"{ defineState(Discrete, T1, T2, T3, T4);" +
						"p( TType | Mission ) = if ( Mission == M1) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"else if ( Mission == M2) { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
						"}" +
						"defineNode(Act, DescriptionY);" +
						"{ defineState(Discrete, A1, A2);" +
						"p( Act | Mission ) = if ( Mission == M1) { A1 : 0.9; A2 : 0.1; } " +
						"else if ( Mission == M2) { A1 : 0.9; A2 : 0.1; } " +
						"}"
		;
		// The continuous roots `V0` and `T0` are the same as in `stressTest13`.
		this.network += "defineNode(V0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( V0 | TType ) =  " +
				"if ( TType == T1 ) {NormalDist(15, 1000); } " +
				" else if ( TType == T2 ) {NormalDist(25, 1000); } " +
				" else if ( TType == T3 ) {NormalDist(35, 1000); } " +
				" else if ( TType == T4 ) {NormalDist(45, 1000); } " +
				" }"+
				"defineNode(T0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( T0 | Act ) =  " +
				"if ( Act == A1 ) {NormalDist(15, 1000); } " +
				" else if ( Act == A2 ) {NormalDist(25, 1000); } " +
				" }"
		;
		// The loop body is identical to `stressTest13`, so the two builders differ only in how
		// `Mission` is conditioned.
		for(int i=0; i<size; i++){
			// As in `stressTest13`, `TType` selects the noise on each `V` step and `Act` selects
			// the noise on each `T` step. The method does not print the script.
			this.network += "defineNode(V" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( V" + (i+1) + " |  V"+(i)+", TType ) = " +
					"if (TType == T1 ) {  V" + (i) + " + NormalDist(0, 500); } " +
					"else if (TType == T2 ) {  V" + (i) + " + NormalDist(0, 1500); } " +
					"else if (TType == T3 ) {  V" + (i) + " + NormalDist(0, 2000); } " +
					"else if (TType == T4 ) {  V" + (i) + " + NormalDist(0, 2500); } " +
					"}" +
					"defineNode(T" + (i+1) + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( T" + (i+1) + " |  T"+(i)+", Act ) = " +
					"if (Act == A1) {  T" + (i) + " + NormalDist(0, 500); } " +
					"else if ( Act == A2) {  T" + (i) + " + NormalDist(0, 1500); } " +
					"}";
		}
	}
	/**
	 * Builds the `stressTest14` model, compiles it with the JT run command, and prints the compile
	 * time.
	 */
	public void net_test5(){
		EDB.This().printSet(true);
		// The value 30 sets the chain length passed to the builder.
		int size = 30;
		// `evs` stays empty here, so the compiled text is the model followed directly by
		// `run(JT);`.
		String evs = "";
		stressTest14(size);
		for(int i=1; i<size-1; i+=2){
		}

		// Timing starts after the model text is built, so it covers creating the compiler,
		// `InitCompiler` and `compile`, but not string construction.
		long time2 = System.currentTimeMillis();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		// `InitCompiler` is called on the fresh compiler before `compile`, the same order
		// `net_test_DMP` uses.
		cpsCompiler.InitCompiler();
		// The single string passed in is the node definitions, then any evidence, then the run
		// command, in that order.
		cpsCompiler.compile( this.network + evs + "run(JT);");
		// Prints elapsed wall-clock milliseconds from `System.currentTimeMillis`.
		System.out.println("Time:\t" + (System.currentTimeMillis() - time2) );
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	/**
	 * The entry method reached from `main`: it builds `stressTest10(30)`, adds evidence on every
	 * other `V` node, and compiles with the DMP run command.
	 */
	public void net_test_DMP(){
		EDB.This().printSet(true);
		// Size 30 makes the builder define `V0` through `V30`, so every name the evidence loop
		// uses exists in the script.
		int size = 30;
		// Evidence statements are collected here and placed between the model and the run command.
		String evs = "";
		// `network` is still empty at this point on the path from `main`, so the script holds only
		// the `stressTest10` model.
		stressTest10(size);
		// i takes the values 1, 3, …, 27, because the loop stops once i reaches size − 1 = 29.
		// That gives 14 statements, on `V1`, `V3`, … `V27`; `V29` and `V30` get none.
		for(int i=1; i<size-1; i+=2){
			// Each statement sets one `V` node to the value 34 and is followed by a tab. For i=1
			// it emits `defineEvidence( V1, 34 );\t`.
			evs += "defineEvidence( V" + (i) + ", " + 34 + " );\t";
		}

		// As in `net_test5`, the measured time excludes building the model and evidence strings.
		long time2 = System.currentTimeMillis();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// The DMP run command differs from the JT one used by `net_test5`.
		cpsCompiler.compile( this.network + evs + "run(DMP);");
		// Prints the compile-and-run duration in milliseconds.
		System.out.println("Time:\t" + (System.currentTimeMillis() - time2) );
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	/**
	 * Currently runs only `net_test_DMP`.
	 */
	public void test_final(){
		net_test_DMP();
	}
	/**
	 * Delegates to `test_final`; `main` calls this method.
	 */
	public void test_All(){
		test_final();
	}
	/**
	 * Running the class starts here. Constructing the instance performs the first `printSet(true)`
	 * call.
	 */
	public static void main(String[] args){
		// A single instance is used, so `network` starts empty for the one builder that
		// `net_test_DMP` invokes.
		final Hybrid_JT_Test_ComplexModel_MultiParents_for_Clique_test t = new Hybrid_JT_Test_ComplexModel_MultiParents_for_Clique_test();
		// This call leads through `test_final` to `net_test_DMP`.
		t.test_All();
	}

}
