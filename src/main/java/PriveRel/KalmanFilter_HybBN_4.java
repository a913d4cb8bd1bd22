/*
 * Holds one fixed model text with a ten-state TType, each state having prior 0.1, which sets only
 * the mean of Velocity0; the step from Velocity0 to Velocity1 uses NormalDist(0, 2) under every
 * state. Each of the positions X0, X1 and X2 adds position, velocity and NormalDist(0, 1). Each
 * observation O0, O1 and O2 depends on its position alone, with NormalDist(0, 3) noise. getBN
 * returns the field unchanged.
 */
package PriveRel;

public class KalmanFilter_HybBN_4 {
	public String getBN(){
		return net4;
	}
	/**
	 * The Velocity0 means for T1 to T10 are 5, 1, 1, 10, 1, 1, 1, 80, 90 and 100, with 50 as the
	 * second argument throughout. TType therefore changes the model only through Velocity0, and
	 * the ten 0.1 priors sum to 1.
	 */
	String net4 = new String
	("defineNode(TType, DescriptionY);"+
			"{ defineState(Discrete, T1, T2, T3, T4, T5, T6, T7, T8 , T9 , T10);"+
			"p( TType ) = { T1 : 0.1; T2 : 0.1; T3 : 0.1; T4 : 0.1; T5 : 0.1; T6 : 0.1; T7 : 0.1; T8 : 0.1; T9 : 0.1; T10 : 0.1;  } "+
			"}"+

			"defineNode(Velocity0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity0 | TType ) = if (TType == T1){ NormalDist(5, 50); }"+
			"else if (TType == T2){ NormalDist(1, 50); }"+
			"else if (TType == T3){ NormalDist(1, 50); }"+
			"else if (TType == T4){ NormalDist(10, 50); }"+
			"else if (TType == T5){ NormalDist(1, 50); }"+
			"else if (TType == T6){ NormalDist(1, 50); }"+
			"else if (TType == T7){ NormalDist(1, 50); }"+
			"else if (TType == T8){ NormalDist(80, 50); }"+
			"else if (TType == T9){ NormalDist(90, 50); }"+
			"else if (TType == T10){ NormalDist(100, 50); }"+
			"}"+

			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity1 | Velocity0, TType ) = if (TType == T1){  Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T2){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T3){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T4){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T5){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T6){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T7){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T8){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T9){ Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T10){ Velocity0 + NormalDist(0, 2); }"+
			"}"+

			"defineNode(X0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X0 ) =  NormalDist(0, 1); }"+

			"defineNode(X1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

			"defineNode(X2, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

			"defineNode(O0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O0 | X0 ) = X0 + NormalDist(0, 3); }"+

			"defineNode(O1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O1 | X1 ) =  X1 + NormalDist(0, 3); }"+

			"defineNode(O2, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O2 | X2 ) =  X2 + NormalDist(0, 3); }");
}
