/*
 * Returns a fixed three-step tracking text in which Velocity1 is Velocity0 plus noise, so the two
 * velocities are linked. Each position adds the previous position and a velocity, and O0 to O2
 * observe the positions with NormalDist(0, 1) noise.
 */
package PriveRel;

public class KalmanFilter_ConBN_2 {
	public String getBN(){return net2;}
	
	/**
	 * X0's prior uses second parameter 100000, against 100 for the position steps and 1 for the
	 * observations. Example: X0 = 0 and Velocity0 = 3 put X1's centre at 3, and Velocity1's centre
	 * at 3 as well.
	 */
	String net2 = new String(
								
								"defineNode(Velocity0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity0 ) =  NormalDist(0, 10); }"
								
								+ "defineNode(Velocity1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( Velocity1 | Velocity0 ) =  Velocity0 + NormalDist(0, 10); }"
								
								+ "defineNode(X0, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X0 ) =  NormalDist(0, 100000); }"
								
								+ "defineNode(X1, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 100);  }"

								+ "defineNode(X2, DescriptionY);"
								+ "{ defineState(Continuous);"
								+ "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 100); }"
								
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
