/*
 * Returns a fixed linear-Gaussian tracking text over three steps. It has positions X0 to X2, two
 * independent velocity roots that are each NormalDist(5, 2), and one observation O0 to O2 on each
 * position.
 */
package PriveRel;

public class KalmanFilter_ConBN_1 {
	public String getBN(){return net;}
	/**
	 * Each position adds the previous position and that step's velocity, so with X0 = 0 and
	 * Velocity0 = 5, X1 is centred at 5. O2 uses NormalDist(0, 2), while O0 and O1 use
	 * NormalDist(0, 1).
	 */
	String net = new String(
								
								"defineNode(Velocity0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity0 ) =  NormalDist(5, 2); }"
								
								+ "defineNode(Velocity1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity1 ) =  NormalDist(5, 2); }"
								
								+ "defineNode(X0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X0 ) =  NormalDist(0, 1); }"
								
								+ "defineNode(X1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"

								+ "defineNode(X2, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"
								
								+ "defineNode(O0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"
								
								+ "defineNode(O1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"
								
								+ "defineNode(O2, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O2 | X2 ) =   X2 + NormalDist(0, 2); }"
	);
	
}
