/*
 * Builds continuous and mixed networks as script strings, appends evidence and a run(DMP) step,
 * compiles each with a fresh CPSCompilerMain, and for two coma cases checks belief means and
 * sigmas read from EDB paths under ROOT.ENGINES.DMP.NODES. The network strings are instance fields
 * shared by the tests; only the appended run text differs between them. test_All and test_final
 * run only the four coma tests, and main runs only test_coma1, so the simulation tests are reached
 * only by calling them directly.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Continuous_DMP_Nonlinear_Test extends Test
{
	public Continuous_DMP_Nonlinear_Test()
	{
		// Runs once per instance, before any script is compiled.
		EDB.This().printSet( true );
	}
	
	/**
	 * Seven nodes: three discrete True/False nodes and four continuous ones with no state list.
	 * hasWeaponVisible and AAA give the same 0.3/0.7 table for either parent value, and cavitation
	 * adds Root of turnRate, Log of speedChange and a NormalDist( 0, 1 ) term, so it has two
	 * continuous parents.
	 */
	String simulation4 =
		new String("defineNode(hasAggressiveBehavior, Des );"
				+ "{ defineState(Discrete, True, False);"
				+ "p( hasAggressiveBehavior ) = "
				+ "{  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(hasWeaponVisible, Des );"
				+ "{ defineState(Discrete, True, False);"
				+ "p( hasWeaponVisible| hasAggressiveBehavior ) = "
				+ "if ( hasAggressiveBehavior == True ){  True : 0.3; False :0.7; }"
				+ "else if(hasAggressiveBehavior == False)"
				+ " {  True : 0.3; False :0.7; }  }"
				
			+ "defineNode(AAA, Des );"
				+ "{ defineState(Discrete, True, False);"
				+ "p( AAA| hasAggressiveBehavior ) = "
				+ "if ( hasAggressiveBehavior == True ){  True : 0.3; False :0.7; }"
				+ "else if(hasAggressiveBehavior == False)"
				+ " {  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(speedChange, Des);"
				+ "{ defineState(Continuous);"
				+ "p( speedChange | hasAggressiveBehavior ) = "
				+ "if ( hasAggressiveBehavior == True ) { " 
				+ " NormalDist(5, 2); }"
				+ "else if ( hasAggressiveBehavior == False ){ " 
				+ " NormalDist(1, 2); }"
				+ "}"

			+ "defineNode(turnRate, Des );"
				+ "{ defineState(Continuous);"
				+ "p( turnRate | hasAggressiveBehavior ) = "
				+ "if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }"
				+ "else if(hasAggressiveBehavior == False)"
				+ " {  NormalDist( 10, 3 ); }  }"
				
			+ "defineNode(cavitation, Des);"
				+ "{ defineState(Continuous);"
				+ "p( cavitation | turnRate, speedChange ) = "
				+ "Root(turnRate,2) + Log( speedChange, e) + NormalDist( 0, 1 );"
				+ " }"
		
				+ "defineNode(CCC, Des);"
				+ "{ defineState(Continuous);"
				+ "p( CCC | turnRate ) =  "
				+ " Log( turnRate, e) + NormalDist( 0, 1 );"
				+ " }");
	
	/**
	 * Same four nodes as simulation2, but cavitation takes both turnRate and speedChange as
	 * parents, with Root applied to speedChange and Log to turnRate, the reverse of simulation4.
	 */
	String simulation3 =
			new String("defineNode(hasAggressiveBehavior, Des );"
					+ "{ defineState(Discrete, True, False);"
					+ "p( hasAggressiveBehavior ) = "
					+ "{  True : 0.3; False :0.7; }  }"
					
				+ "defineNode(turnRate, Des );"
					+ "{ defineState(Continuous);"
					+ "p( turnRate | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }"
					+ "else if(hasAggressiveBehavior == False)"
					+ " {  NormalDist( 10, 3 ); }  }"
				
				+ "defineNode(speedChange, Des);"
					+ "{ defineState(Continuous);"
					+ "p( speedChange | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) { " 
					+ " NormalDist(5, 2); }"
					+ "else if ( hasAggressiveBehavior == False ){ " 
					+ " NormalDist(1, 2); }"
					+ "}"
				
				+ "defineNode(cavitation, Des);"
					+ "{ defineState(Continuous);"
					+ "p( cavitation | turnRate, speedChange ) = "
					+ "Root(speedChange,2) + Log( turnRate, e) + NormalDist( 0, 1 );"
					+ " }");
	
	/**
	 * Four nodes; turnRate and speedChange each pick a NormalDist by the value of
	 * hasAggressiveBehavior, and cavitation depends on turnRate alone through Log plus NormalDist(
	 * 0, 1 ).
	 */
	String simulation2 =
			new String("defineNode(hasAggressiveBehavior, Des );"
					+ "{ defineState(Discrete, True, False);"
					+ "p( hasAggressiveBehavior ) = "
					+ "{  True : 0.3; False :0.7; }  }"
					
				+ "defineNode(turnRate, Des );"
					+ "{ defineState(Continuous);"
					+ "p( turnRate | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }"
					+ "else if(hasAggressiveBehavior == False)"
					+ " {  NormalDist( 10, 3 ); }  }"
				
				+ "defineNode(speedChange, Des);"
					+ "{ defineState(Continuous);"
					+ "p( speedChange | hasAggressiveBehavior ) = "
					+ "if ( hasAggressiveBehavior == True ) { " 
					+ " NormalDist(5, 2); }"
					+ "else if ( hasAggressiveBehavior == False ){ " 
					+ " NormalDist(1, 2); }"
					+ "}"
				
				+ "defineNode(cavitation, Des);"
					+ "{ defineState(Continuous);"
					+ "p( cavitation | turnRate ) ="
					+ " Log( turnRate, e) + NormalDist( 0, 1 );"
					+ " }");
		
	/**
	 * Differs from simulation2 in speedChange, which also takes turnRate as a parent and
	 * multiplies it by the NormalDist picked by hasAggressiveBehavior.
	 */
	String simulation = new String(
			"defineNode(hasAggressiveBehavior, Des );"
			+ "{ defineState(Discrete, True, False);"
			+ "p( hasAggressiveBehavior ) = "
			+ "{  True : 0.3; False :0.7; }  }"
			
			+ "defineNode(turnRate, Des );"
			+ "{ defineState(Continuous);"
			+ "p( turnRate | hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True ) { NormalDist( 15, 3 ); }"
			+ "else if(hasAggressiveBehavior == False)"
			+ " {  NormalDist( 10, 3 ); }  }"
			
			+ "defineNode(speedChange, Des);"
			+ "{ defineState(Continuous);"
			+ "p( speedChange | turnRate, hasAggressiveBehavior ) = "
			+ "if ( hasAggressiveBehavior == True ) { turnRate * " 
			+ "NormalDist(5, 2); }"
			+ "else if ( hasAggressiveBehavior == False ){ turnRate * " 
			+ "NormalDist(1, 2); }"
			+ "}"
			
			+ "defineNode(cavitation, Des);"
			+ "{ defineState(Continuous);"
			+ "p( cavitation | turnRate ) ="
			+ " Log( turnRate, e) + NormalDist( 0, 1 );"
			+ " }");
	
	/**
	 * Five continuous nodes: MetaCancer is the root, SeriumCalcium and BrainTumor each depend on
	 * it, Coma on both of those, and SHeadaches on BrainTumor. Each node block's closing brace
	 * sits at the start of the next fragment, and the final " }" closes SHeadaches.
	 */
	String ComaNet = new String(
		"defineNode(MetaCancer, DescriptionMetaCancer);"
		+ "{ defineState(Continuous);"
		+ "p( MetaCancer ) = "
		+ "NormalDist( 10, 1 );"
		
		+ " }defineNode(SeriumCalcium, DescriptionSeriumCalcium);"
		+ "{ defineState(Continuous);"
		+ "p( SeriumCalcium | MetaCancer ) = "
		+ "Log( MetaCancer, e ) "
		+ "+ NormalDist( 5, 1 );"
		
		+ " }defineNode(BrainTumor, DescriptionBrainTumor);"
		+ "{ defineState(Continuous);"
		+ "p( BrainTumor | MetaCancer ) = "
		+ "Exp( Root(MetaCancer, 2), e) "
		+ "+ NormalDist( 0, 1 );"
		
		+ " }defineNode(Coma, DescriptionComa);"
		+ "{ defineState(Continuous);"
		+ "p( Coma | SeriumCalcium, BrainTumor ) "
		+ "= SeriumCalcium + Root( BrainTumor, 2 ) "
		+ "+ NormalDist( 0, 1 );"
		
		+ " }defineNode(SHeadaches, DescriptionBrainTumor);"
		+ "{ defineState(Continuous);" 
		+ "p( SHeadaches | BrainTumor ) "
		+ "= 0.5*BrainTumor + NormalDist( 0, 0.5 );"
		
		+ " }"
	);
	
	/**
	 * Puts evidence 12 on Coma and runs DMP, then checks MU and SIGMA of the four other nodes'
	 * beliefs; Coma itself, the evidence node, is not checked.
	 */
	public void test_coma1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		// The evidence statement comes before run(DMP), and the network and this suffix are
		// compiled together as one script.
		String run = new String();
		run = "defineEvidence( Coma, 12  );";
		run += "run(DMP);";
		cpsCompiler.compile(ComaNet + run);
		
		// Both the value read from EDB and the expected constant are boxed as Double before being
		// passed to check.
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.MU").getMatrixData()),
				new Double( 9.979981503692663 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.SIGMA").getMatrixData()),
				new Double( 0.9498402634618515 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.MU").getMatrixData()),
				new Double( 7.217202795188679 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.SIGMA").getMatrixData()),
				new Double( 0.5402503652467558 ));
				
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.BrainTumor.BEL.MU").getMatrixData()),
				new Double( 23.910581286440433 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.BrainTumor.BEL.SIGMA").getMatrixData()),
				new Double( 14.037678938989188 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.MU").getMatrixData()),
				new Double( 11.955290643220216 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.SIGMA").getMatrixData()),
				new Double( 4.009419734747297 ));
	}
	
	public void test_coma2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		// Sets evidence on two nodes, Coma and SHeadaches, and checks nothing afterwards.
		run = "defineEvidence( Coma, 92.41  );";
		run += "defineEvidence( SHeadaches, 63.943  );";
		run += "run(DMP);";
		cpsCompiler.compile(ComaNet + run);
	}
	
	public void test_coma3()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		// Evidence on the root node MetaCancer; no checks follow.
		run = "defineEvidence( MetaCancer, 33.33);";
		run += "run(DMP);";
		cpsCompiler.compile(ComaNet + run);
	}
	
	public void test_coma4()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		// Evidence on BrainTumor, so the checks below cover each of the other four nodes, Coma
		// included.
		run = "defineEvidence( BrainTumor, 63.943 );";
		run += "run(DMP);";
		cpsCompiler.compile(ComaNet + run);
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.MU").getMatrixData()),
				new Double( 17.166885068473395 ));
		
		// Against about 0.95 in test_coma1, MetaCancer's expected sigma here is about 0.017 once
		// BrainTumor is fixed.
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.MetaCancer.BEL.SIGMA").getMatrixData()),
				new Double( 0.01663534410352 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.MU").getMatrixData()),
				new Double( 7.842954015747708 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SeriumCalcium.BEL.SIGMA").getMatrixData()),
				new Double( 1.000056454668886 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.Coma.BEL.MU").getMatrixData()),
				new Double( 15.839390722181392 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.Coma.BEL.SIGMA").getMatrixData()),
				new Double( 2.000056454668879 ));
		
		// The expected mean 31.9715 is exactly 0.5 × 63.943, the BrainTumor evidence times
		// SHeadaches' coefficient, and the expected sigma 0.5 matches the second argument of its
		// NormalDist( 0, 0.5 ) term.
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.MU").getMatrixData()),
				new Double( 31.9715 ));
		
		check(new Double(EDB.This().get( "ROOT.ENGINES.DMP.NODES.SHeadaches.BEL.SIGMA").getMatrixData()),
				new Double( 0.5 ));
	}
	
	public void test_simulation()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		// speedChange gets evidence 1; the same suffix is reused for simulation2 and simulation3.
		run = "defineEvidence( speedChange, 1 );";
		run += "run(DMP);";
		cpsCompiler.compile(simulation + run);
	}
	
	public void test_simulation2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		run = "defineEvidence( speedChange, 1 );";
		run += "run(DMP);";
		cpsCompiler.compile(simulation2 + run);
	}
	
	public void test_simulation3()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		run = "defineEvidence( speedChange, 1 );";
		run += "run(DMP);";
		cpsCompiler.compile(simulation3 + run);
	}
	
	public void test_simulation4()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		// Evidence goes on cavitation, the node with two continuous parents in simulation4.
		run = "defineEvidence( cavitation, 1 );";
		run += "run(DMP);";
		cpsCompiler.compile(simulation4 + run);
	}
	
	
	
	
	
	
	
	
	
	
	public void test_final()
	{
		test_coma1();
		test_coma2();
		test_coma3();
		test_coma4();
	}
		
	public void test_All()
	{
		test_final();
	}
	
	// -----------
	// Main & Test
	// -----------
	public static void main(String[] args)
	{
		Continuous_DMP_Nonlinear_Test t = new Continuous_DMP_Nonlinear_Test();
		t.test_coma1();
	}
	
	
}
