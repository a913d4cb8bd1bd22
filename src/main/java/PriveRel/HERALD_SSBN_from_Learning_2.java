/*
 * Builds a smaller five-node network text in the same syntax with hand-set round numbers.
 * stressTest_0 stores it in net3 and prints it, and getBN returns it. net3 stays empty until the
 * first such call.
 */
package PriveRel;

public class HERALD_SSBN_from_Learning_2{


	public  String getBN () {
		// Rebuilds and prints net3 before it is returned, on every call.
		stressTest_0();
		return net3;
	}

	String net3 = "";

	// Builds the network definition into net3 and prints it
	void stressTest_0() {
		// Activity is 0.5/0.5 for every TargetType. With Longitude_Velocity = 0.0015, Longitude
		// has mean 10 - 2000 * 0.0015 = 7, and LongitudeReport then has mean 0.99 * 7 + 64 =
		// 70.93.
		this.net3 = new String(
				"defineNode(TargetType, Desc); "
				+"{ defineState(Discrete, FeatheredAnimal, Ship, Terrorist); p( TargetType) = "
				+"{FeatheredAnimal : 0.33333334; Ship : 0.33333334; Terrorist : 0.33333334; } }"				
				+"defineNode(Activity, Desc); { defineState(Discrete, Others, HeadingToCI); p( Activity | TargetType ) = "
				+"if( TargetType == FeatheredAnimal )"
				+"{Others : 0.5; HeadingToCI : 0.5; }"
				+"else if(  TargetType == Ship ) {Others : 0.5; HeadingToCI : 0.5; }"
				+"else if(  TargetType == Terrorist ) {Others : 0.5; HeadingToCI : 0.5; }}"				
				+"defineNode(Longitude_Velocity, Desc); { defineState(Continuous); p( Longitude_Velocity | Activity, TargetType) = if"
				+"( Activity == HeadingToCI && TargetType == FeatheredAnimal )"+" {NormalDist( .0015,  .000005); }"
				+"else if( Activity == HeadingToCI && TargetType == Terrorist ) {NormalDist( .0008,  .000005);  }"
				+"else if( Activity == HeadingToCI && TargetType == Ship )" +" \t    {NormalDist( .0008,  .000005);  }"
				+"else if( Activity == Others && TargetType == FeatheredAnimal )"+"{NormalDist( .0015,  .000005);  }"
				+"else if( Activity == Others && TargetType == Terrorist )" +" \t    {NormalDist( .0008,  .000005);  }"
				+"else if( Activity == Others && TargetType == Ship )           {NormalDist( .0008,  .000005);  }}"
				+"defineNode(Longitude, Desc); { defineState(Continuous); p( Longitude | Longitude_Velocity) ="
				+" -2000 * Longitude_Velocity + NormalDist( 10, 20);  }"				
				+"defineNode(LongitudeReport, Desc); { defineState(Continuous); p( LongitudeReport | Longitude) ="
				+"  0.99 * Longitude + NormalDist( 64, 15);  }");
		System.out.println(net3);
	}
}
