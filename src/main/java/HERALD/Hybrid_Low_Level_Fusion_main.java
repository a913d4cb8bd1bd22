/*
 * Sweeps the shared spread of the v2 network from 0.1 in steps of 0.1 while below 300. Each step
 * builds, compiles and runs that network, then reads the results from the shared EDB under
 * ROOT.ENGINES.DMP.NODES. For each node that has no evidence but has a BEL entry, it writes one
 * tab-separated line: the spread followed by the beliefs in LandLiving, LandNonLiving and
 * AirNonLiving.
 */
package HERALD;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import testUtil.Test;

public class Hybrid_Low_Level_Fusion_main extends Test
{
	public Hybrid_Low_Level_Fusion_main( )
	{
		EDB.This( ).printSet( true );
	}


	public static void main( String args[]) throws IOException 
	{

		 BufferedWriter writer = null;
		 writer = new BufferedWriter( new FileWriter(  "C:/temp/MyLogFile.log" ) );  		
		
		// Adding 0.1 to a Double builds up rounding error, so logged values can look like
		// 0.30000000000000004. The loop runs about 3000 times.
		for( Double n = .1; n < 300 ; n += 0.1 )
		{
			Hybrid_Low_Level_Fusion_v2 t = new Hybrid_Low_Level_Fusion_v2( n.toString( ) );
			t.test_1( );

			int iText = 0;

			// The lookup is repeated on every pass, so it reads the nodes of the run that just
			// finished.
			EDBUnit nodes = EDB.This( ).get( "ROOT.ENGINES.DMP.NODES" );


			EDBUnit ISA = nodes.getRel( "ISA" );

			for( String str : ISA.getMap( ).keySet( ) )
			{

				EDBUnit node = ISA.map.get( str );

				EDBUnit info = node.get( "INFO.TYPE" );
				EDBUnit info1 = node.get( "INFO.DESCRIPTION" );

				EDBUnit evidence = node.get( "EVIDENCE" );
				EDBUnit parents = node.get( "PARENTS" );
				EDBUnit ch = node.get( "CHILDREN" );
				EDBUnit cpt =  node.getCopied( "CPT" );				
				EDBUnit cbl =  node.get( "BEL" );
				
				// Nodes that carry evidence are skipped. In the v2 network that leaves A, whose
				// state names match the three keys read below.
				if( evidence == null  )
				{
					if( cbl != null )
					{
						String s = 
								"" + n + "\t"
								+  cbl.getNext( "LandLiving" ).getData( ) + "\t"		
								+  cbl.getNext( "LandNonLiving" ).getData( ) + "\t"
								+  cbl.getNext( "AirNonLiving" ).getData( );
								writer.write( s + "\n" );  
						
						
					}
					
				}

			}
		}
		writer.close();  	
	}
	
}
