/*
 * Returns a fixed tracking text. Velocity_X0 starts at NormalDist(10, 10), and Velocity_X1 adds
 * zero-mean noise to it. Each position adds the previous position and a velocity, and O0 to O2
 * observe the positions.
 */
package PriveRel;

public class KalmanFilter_ConBN_with_Distance {
	public String getBN(){return net2;}
	
	/**
	 * All process noise uses second parameter 10 and all observation noise uses 1. Example: X0 = 0
	 * and Velocity_X0 = 10 centre X1 at 10; Velocity_X1, also centred at 10, carries X2's centre
	 * to 20.
	 */
	String net2 = new String(
								
								"defineNode(Velocity_X0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity_X0 ) =  NormalDist(10, 10); }"
								
								+ "defineNode(Velocity_X1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity_X1 | Velocity_X0 ) =  Velocity_X0 + NormalDist(0, 10); }"
								
								+ "defineNode(X0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X0 ) =  NormalDist(0, 10); }"
								
								+ "defineNode(X1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X1 | X0, Velocity_X0 ) = X0 + Velocity_X0 + NormalDist(0, 10);  }"

								+ "defineNode(X2, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X2 | X1, Velocity_X1 ) =   X1 + Velocity_X1 + NormalDist(0, 10); }"
								
								+ "defineNode(O0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O0 | X0 ) =   X0 + NormalDist(0, 1); }"
								
								+ "defineNode(O1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O1 | X1 ) =   X1 + NormalDist(0, 1); }"
								
								+ "defineNode(O2, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( O2 | X2 ) =   X2 + NormalDist(0, 1); }"
	);
	
}
