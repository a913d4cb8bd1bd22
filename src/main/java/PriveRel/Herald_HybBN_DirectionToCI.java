/*
 * Defines a four-step continuous chain as one network text that is fixed when the object is built.
 * The first node has its own normal prior. Each later node is .991535242451743 times the node
 * before it plus zero-mean normal noise, and steps two to four share the same second parameter.
 * getBN returns the field unchanged.
 */
package PriveRel;

public class Herald_HybBN_DirectionToCI {
	public String getBN(){return net3;}
	String net3 = new String(
								  "defineNode(DistanceToCI_g1_t1 , Desc);"    
				                + "  { defineState(Continuous);"     
								+ " p( DistanceToCI_g1_t1 ) = NormalDist( 1489.2696261407561, 304527.97024636663);}"	
								
								+ "defineNode(DistanceToCI_g1_t2 , Desc);" 
								+ " { defineState(Continuous);" 
								+ " p( DistanceToCI_g1_t2 | DistanceToCI_g1_t1  ) = .991535242451743 * DistanceToCI_g1_t1 + NormalDist( 0, 292618.24472405633);}"
								
								+ "defineNode(DistanceToCI_g1_t3 , Desc);"  
								+ " { defineState(Continuous);"
								+ " p( DistanceToCI_g1_t3 | DistanceToCI_g1_t2  ) = .991535242451743 * DistanceToCI_g1_t2 + NormalDist( 0, 292618.24472405633);}"
								
								+ "defineNode(DistanceToCI_g1_t4 , Desc);" 
								+ " { defineState(Continuous);"
								+ " p( DistanceToCI_g1_t4 | DistanceToCI_g1_t3  ) = .991535242451743 * DistanceToCI_g1_t3 + NormalDist( 0, 292618.24472405633);}"
					);
	
	
}
