/*
 * Builds a three-node network in which the continuous node V has two discrete parents: TType0 with
 * five states and Act with four. getBN calls stressTest5 to assign network and then returns the
 * field. Nothing is written to output along the way.
 */
package PriveRel;

public class HybBN_Two_DiscreteParent_to_One_ContinuousChild {
	
	public String getBN(){
		stressTest5();
		return network;
	}
	
		/**
		 * Empty until stressTest5 runs; getBN always calls it first.
		 */
		String network = "";
		
		/**
		 * Rebuilds network, so calling getBN twice on one instance returns the text
		 * once.
		 */
		void stressTest5(){
			
				// The weights sum to 0.2 + 0.4 + 0.2 + 0.1 + 0.1 = 1.0; the next line splits Act
				// evenly, 4 × 0.25 = 1.
				network = "defineNode(TType0, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4, T5);" + "p( TType0 ) = { T1 : 0.2; T2 : 0.4; T3 : 0.2; T4 : 0.1; T5 : 0.1;  } }";
				network = network + "defineNode(Act, DescriptionY);" + "{ defineState(Discrete, A1, A2, A3, A4);" + "p( Act ) = { A1 : 0.25; A2 : 0.25; A3 : 0.25; A4 : 0.25; } }";
				
				// V has 5 × 4 = 20 branches, one per parent pair, grouped by TType0 and then by
				// Act. Within each TType0 group, A1 and A2 share mean 0, and A3 and A4 share a
				// second mean: 10 for T1, 12 for T2 and 100 for T3 to T5. Every branch uses second
				// parameter 10. Adding a state to either parent means adding one branch per state
				// of the other. Example: T2 with A3 gives NormalDist(12, 10).
				network = network + "defineNode(V, DescriptionY);" + "{ defineState(Continuous);" + "p( V | TType0, Act ) =  "
																							+ "if ( TType0 == T1 && Act == A1 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T1 && Act == A2 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T1 && Act == A3 ) {NormalDist(10, 10); } "
																							+ " else if ( TType0 == T1 && Act == A4 ) {NormalDist(10, 10); } "
				
																							+ " else if ( TType0 == T2 && Act == A1 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T2 && Act == A2 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T2 && Act == A3 ) {NormalDist(12, 10); } "
																							+ " else if ( TType0 == T2 && Act == A4 ) {NormalDist(12, 10); } "
				
																							+ " else if ( TType0 == T3 && Act == A1 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T3 && Act == A2 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T3 && Act == A3 ) {NormalDist(100, 10); } "
																							+ " else if ( TType0 == T3 && Act == A4 ) {NormalDist(100, 10); } "
				
																							+ " else if ( TType0 == T4 && Act == A1 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T4 && Act == A2 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T4 && Act == A3 ) {NormalDist(100, 10); } "
																							+ " else if ( TType0 == T4 && Act == A4 ) {NormalDist(100, 10); } "
				
																							+ " else if ( TType0 == T5 && Act == A1 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T5 && Act == A2 ) {NormalDist(0, 10); } "
																							+ " else if ( TType0 == T5 && Act == A3 ) {NormalDist(100, 10); } "
																							+ " else if ( TType0 == T5 && Act == A4 ) {NormalDist(100, 10); } "
																							+ " }";
	}
}
