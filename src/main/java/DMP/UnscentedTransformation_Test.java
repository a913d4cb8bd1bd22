/*
 * Feeds small equation trees and a two-variable Gaussian to DirectMessagePassing.mysut_wgn. Test1
 * and Test2 build the tree by hand with EDBUnit.create, where the child keys 1 and 2 order an
 * operator's operands. Test3 and Test4 instead compile the equation text through the
 * CPSCompilerMain singleton and convert the resulting CommonTree. Each test supplies a 2x1 mean
 * augMu, a 2x2 covariance augSigma, a value Q and a name-to-index map mapName, and main runs only
 * Test4.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.dmp.DirectMessagePassing;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

import testUtil.Test;

public class UnscentedTransformation_Test extends Test {

	
	public void Test1()
	{
		EDBUnit eq = new EDBUnit( "EQUATION" );
		
		
			// The tree reads (-0.5) * MetaCancer + NormalDist(0, 1). The '-' node under '*' holds
			// the single operand 0.5, and NormalDist takes 0 and 1 as its two arguments.
			EDBUnit eq0 = eq.create( "0", "+" );
			EDBUnit eq01 = eq0.create( "1", "*" );
			
			EDBUnit eq011 = eq01.create( "1", "-" );
			eq011.create("1", "0.5");
			eq01.create( "2", "MetaCancer"  );
			
			EDBUnit eq02 = eq0.create( "2", "NormalDist" );
			eq02.create( "1", "0" );
			eq02.create( "2", "1" );
			eq.print( "" );
			
			
			
			Matrix augMu = new Matrix( 2, 1 );
			Matrix augSigma = new Matrix( 2, 2 );
			double Q = 0;
			
			augMu.set( 0, 0, 30 );
			augMu.set( 1, 0, 0 );
			
			
			augSigma.set( 0, 0, 1 );
			// Only the diagonal is set, so the off-diagonal entries keep the zero a new Matrix
			// starts with, giving two uncorrelated unit variances.
			augSigma.set( 1, 1, 1 );
			
			
			
			// hashtable
			Map< String, Integer> mapName
			= new HashMap< String,Integer>  ();
			
			// Each index names a row of augMu and augSigma: MetaCancer uses row 0 (mean 30) and
			// NormalDist uses row 1 (mean 0).
			mapName.put( "NormalDist", 1 );
			mapName.put( "MetaCancer", 0 );
			
			
			DirectMessagePassing dmp = new DirectMessagePassing();
			dmp.mysut_wgn( eq, augMu, augSigma, Q, mapName );
		
	}
	
	public void Test2()
	{
		EDBUnit eq = new EDBUnit( "EQUATION" );
		
		
			// This tree is Log(X, e) + Root(Y, 2), with X at row 0 (mean 30) and Y at row 1 (mean
			// 10).
			EDBUnit eq0 = eq.create( "0", "+" );
			EDBUnit eq01 = eq0.create( "1", "Log" );
			
			
			eq01.create("1", "X");
			eq01.create( "2", "e"  );
			
			EDBUnit eq02 = eq0.create( "2", "Root" );
			eq02.create( "1", "Y" );
			eq02.create( "2", "2" );
			eq.print( "" );
			
			Matrix augMu = new Matrix( 2, 1 );
			Matrix augSigma = new Matrix( 2, 2 );
			double Q = 5;
			
			augMu.set( 0, 0, 30 );
			augMu.set( 1, 0, 10 );
			
			
			augSigma.set( 0, 0, 1 );
			augSigma.set( 1, 1, 1 );
			
			
			
			// hashtable
			Map< String, Integer> mapName
			= new HashMap< String,Integer>  ();
			
			mapName.put( "X", 0 );
			mapName.put( "Y", 1 );
			
			
			DirectMessagePassing dmp = new DirectMessagePassing();
			dmp.mysut_wgn( eq, augMu, augSigma, Q, mapName );
	}
	
	
	public void Test3()
	{
		String strEquation = "Log( X, e ) + Root(Y, 2);";
	
		EDBUnit eq = new EDBUnit( "EQUATION" );
		

		CPSCompilerMain.This().InitCompiler();
		CommonTree ct = CPSCompilerMain.This().CompileScript(strEquation);
		// The text gives the same formula that Test2 builds node by node; its CommonTree is
		// written into eq, which is then printed.
		CPSCompilerMain.This().convertCommonTreeToEUnit(eq, ct, false, false);

		eq.print( "" );
		
		Matrix augMu = new Matrix( 2, 1 );
		Matrix augSigma = new Matrix( 2, 2 );
		double Q = 5;
		
		augMu.set( 0, 0, 30 );
		augMu.set( 1, 0, 10 );
		
		augSigma.set( 0, 0, 1 );
		augSigma.set( 1, 1, 1 );
		
		// hashtable
		Map< String, Integer> mapName
		= new HashMap< String,Integer>  ();
		
		mapName.put( "X", 0 );
		mapName.put( "Y", 1 );
		
		DirectMessagePassing dmp = new DirectMessagePassing();
		Matrix reM = dmp.mysut_wgn( eq, augMu, augSigma, Q, mapName );
		
		// Unlike Test1 and Test2, this test keeps and prints the returned Matrix.
		reM.print( 30, 15 );
	
	}
	
	public void Test4()
	{
		// Applies unary minus to X in place of Log, with the same mean, covariance and Q as Test3.
		String strEquation = "-X + Root(Y, 2);";
	
		EDBUnit eq = new EDBUnit( "EQUATION" );
		

		CPSCompilerMain.This().InitCompiler();
		CommonTree ct = CPSCompilerMain.This().CompileScript(strEquation);
		CPSCompilerMain.This().convertCommonTreeToEUnit(eq, ct, false, false);

		eq.print( "" );
		
		Matrix augMu = new Matrix( 2, 1 );
		Matrix augSigma = new Matrix( 2, 2 );
		double Q = 5;
		
		augMu.set( 0, 0, 30 );
		augMu.set( 1, 0, 10 );
		
		
		augSigma.set( 0, 0, 1 );
		augSigma.set( 1, 1, 1 );
		
		
		// hashtable
		Map< String, Integer> mapName
		= new HashMap< String,Integer>  ();
		
		mapName.put( "X", 0 );
		mapName.put( "Y", 1 );
		
		
		DirectMessagePassing dmp = new DirectMessagePassing();
		Matrix reM = dmp.mysut_wgn( eq, augMu, augSigma, Q, mapName );
		
		reM.print( 30, 15 );
	
	}
	
	public static void main( String[] args)
	{
		UnscentedTransformation_Test UT = new UnscentedTransformation_Test();
		UT.Test4();
	}
}
