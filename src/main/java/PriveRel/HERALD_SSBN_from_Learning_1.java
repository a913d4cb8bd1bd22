/*
 * Holds a text description of a network of discrete and continuous nodes, each with a distribution
 * conditioned on its parents, and hands it out as one string. getBN is the entry point. It calls
 * stressTest_0, which rebuilds the whole text into the net3 field and prints it to standard
 * output, then returns that field. net3 starts empty and only stressTest_0 fills it, so code that
 * reads the field directly sees an empty string until getBN or stressTest_0 has run once. Each
 * later call rebuilds and prints the same text again.
 */
package PriveRel;

/**
 * Has no constructor logic and takes no inputs. The network text is fixed in source, so changing a
 * probability or adding a node means editing the string literal in stressTest_0. Each instance
 * keeps its own net3 and shares nothing with other instances.
 */
public class HERALD_SSBN_from_Learning_1{


	/**
	 * Refreshes the definition before returning it, so the result never depends on an earlier call
	 * or on an outside write to net3. The cost is a console print and a fresh String on every
	 * call.
	 */
	public  String getBN () {
		// Must run before the return below, because it is the only place net3 receives the
		// definition. Without it the empty initial value would be returned.
		stressTest_0();
		// Returns the field that stressTest_0 just wrote, which holds the complete definition
		// text.
		return net3;
	}

	/**
	 * Package-private, so other classes in PriveRel can read or overwrite it, but getBN replaces
	 * any such write on its next call. The empty default is what a reader gets before the first
	 * build.
	 */
	String net3 = "";

	// Builds the network definition into net3 and prints it
	void stressTest_0() {
		// Each node's parents appear earlier in the text than the node itself. Each conditional
		// block has one branch per combination of discrete-parent states. Discrete rows sum to
		// about 1; for DistanceToSensor, 0.94298244 + 0.057017542 = 0.999999982. Continuous
		// children are linear in their continuous parent plus NormalDist noise. For Latitude with
		// Latitude_Velocity = 0.001, the mean is 21.6728 - 1916.4203 * 0.001 = 19.7564. Every
		// Activity row gives Others 0.01 and HeadingToCI 0.99, and every Altitude_Velocity branch
		// uses NormalDist(0, 100000).
		this.net3 = new String("defineNode(DistanceToSensor, Desc);"+"{ defineState(Discrete, Long, Mid);p( DistanceToSensor) = {Long : 0.94298244; Mid : 0.057017542; } }"
				+"defineNode(TargetType, Desc); { defineState(Discrete, FeatheredAnimal, Ship, Terrorist); p( TargetType) = {FeatheredAnimal : 0.33333334; Ship : 0.33333334; Terrorist : 0.33333334; } }"
				+"defineNode(TargetSize, Desc);"+"{ defineState(Continuous); p( TargetSize | TargetType) = if( TargetType == Terrorist ) {NormalDist( 2.0385040855344148, .0004170043188418);}"
				+"else if( TargetType == Ship ) {NormalDist( 6.5509634619319685, .0016407949954527);}"
				+"else if( TargetType == FeatheredAnimal ) {NormalDist( .4161372935242916, .0002609129687376);}}"	
				+"defineNode(TargetImage, Desc); { defineState(Discrete, Others, HumanWithWeapon); p( TargetImage | TargetType) = "
				+"if( TargetType == FeatheredAnimal )"+"{Others : 0.8333333; HumanWithWeapon : 0.16666667; }"
				+"else if( TargetType == Ship ) {Others : 0.8333333; HumanWithWeapon : 0.16666667; } "
				+"else if( TargetType == Terrorist ) {Others : 0.16666667; HumanWithWeapon : 0.8333333; } }"
				+"defineNode(Mission, Desc); { defineState(Discrete, Surviving, Fishing, Attack);p( Mission | TargetType) = "
				+"if( TargetType == FeatheredAnimal )"+"{Surviving : 0.97979796; Fishing : 0.01010101; Attack : 0.01010101; } "
				+"else if( TargetType == Ship ) {Surviving : 0.025641026; Fishing : 0.94871795; Attack : 0.025641026; } "
				+"else if( TargetType == Terrorist ) {Surviving : 0.008; Fishing : 0.008; Attack : 0.984; } }"
				+"defineNode(Activity, Desc); { defineState(Discrete, Others, HeadingToCI); p( Activity | Mission, TargetType) = "
				+"if( Mission == Surviving && TargetType == FeatheredAnimal )"+"{Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Surviving && TargetType == Ship ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Surviving && TargetType == Terrorist ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Fishing && TargetType == FeatheredAnimal ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Fishing && TargetType == Ship ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Fishing && TargetType == Terrorist ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Attack && TargetType == FeatheredAnimal ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Attack && TargetType == Ship ) {Others : 0.01; HeadingToCI : 0.99; }"
				+"else if( Mission == Attack && TargetType == Terrorist ) {Others : 0.01; HeadingToCI : 0.99; }}"
				+"defineNode(RegionType, Desc); { defineState(Discrete, OffRoad, road); p( RegionType) = {OffRoad : 0.76953125; road : 0.23046875; } }"
				+"defineNode(Latitude_Velocity, Desc); { defineState(Continuous); p( Latitude_Velocity | Activity, TargetType) = "
				+"if( Activity == HeadingToCI && TargetType == FeatheredAnimal ) {NormalDist( .0003867058480567, .0000000174768879);  }"
				+"else if( Activity == Others && TargetType == Terrorist ) {NormalDist( -.0009501489417784, .0000000083162754);  }"
				+"else if( Activity == Others && TargetType == FeatheredAnimal ) {NormalDist( .0003867058480567, .0000000174768879);  }"
				+"else if( Activity == HeadingToCI && TargetType == Ship ) {NormalDist( -.0011934997246947, .0000004563104569);  }"
				+"else if( Activity == HeadingToCI && TargetType == Terrorist ) {NormalDist( -.0009501489417784, .0000000083162754);  }"
				+"else if( Activity == Others && TargetType == Ship ) {NormalDist( -.0011934997246947, .0000004563104569);  }}"
				+"defineNode(Longitude_Velocity, Desc); { defineState(Continuous); p( Longitude_Velocity | Activity, TargetType) = if"
				+"( Activity == HeadingToCI && TargetType == FeatheredAnimal ) {NormalDist( .0015378472305435,  .0000000056951451); }"
				+"else if( Activity == HeadingToCI && TargetType == Terrorist ) {NormalDist( .0008757795004953, .0000000334086051);  }"
				+"else if( Activity == HeadingToCI && TargetType == Ship )" +" \t    {NormalDist( .0008541637648041,  .0000047720470343);  }"
				+"else if( Activity == Others && TargetType == FeatheredAnimal )"+"{NormalDist( .0015378472305435,  .0000000056951451);  }"
				+"else if( Activity == Others && TargetType == Terrorist )" +" \t    {NormalDist( .0008757795004953, .0000000334086051);  }"
				+"else if( Activity == Others && TargetType == Ship )           {NormalDist( .0008541637648041,  .0000047720470343);  }}"
				+"defineNode(Altitude_Velocity, Desc); { defineState(Continuous); p( Altitude_Velocity | Activity, TargetType) = if"
				+"( Activity == HeadingToCI && TargetType == FeatheredAnimal )"+"{NormalDist(0 ,  100000);  }"
				+"else if( Activity == Others && TargetType == Terrorist ) {NormalDist(0 ,  100000);  }"
				+"else if( Activity == Others && TargetType == FeatheredAnimal ) {NormalDist(0 ,  100000);  }"
				+"else if( Activity == HeadingToCI && TargetType == Ship ) {NormalDist(0 ,  100000);  }"
				+"else if( Activity == HeadingToCI && TargetType == Terrorist ) {NormalDist(0 ,  100000);  }"
				+"else if( Activity == Others && TargetType == Ship ) {NormalDist(0 ,  100000);  }}"
				+"defineNode(Latitude, Desc); { defineState(Continuous); p( Latitude | Latitude_Velocity) ="
				+" -1916.4203059758179* Latitude_Velocity + NormalDist( 21.672804774694445, 4.40111297370934);}"				
				+"defineNode(Longitude, Desc); { defineState(Continuous); p( Longitude | Longitude_Velocity) ="
				+" -2084.037960649564* Longitude_Velocity + NormalDist( 64.69050570954532, 19.123540832068013);  }"				
				+"defineNode(Altitude, Desc); { defineState(Continuous); p( Altitude | Altitude_Velocity) ="
				+" -1216.428571428571* Altitude_Velocity + NormalDist( 650.6850393700787, 100328.35749271502);  }"				
				+"defineNode(DistanceToCI, Desc); { defineState(Continuous); p( DistanceToCI | Activity) = if"
				+"( Activity == Others ) {NormalDist( 2399.874443901325, 111);  }else if"
				+"( Activity == HeadingToCI ) {NormalDist( 1341.4147656635753, 2171.339611174142);  }}"				
				+"defineNode(DirectionToCI, Desc); { defineState(Continuous); p( DirectionToCI | Activity) = if"
				+"( Activity == Others ) {NormalDist( 46.90738806906704, 21.5216775443832);  }else if"
				+"( Activity == HeadingToCI ) {NormalDist( 16.46741321441457, 11.27052018667871);  }}"				
				+"defineNode(Temperature, Desc); { defineState(Continuous); p( Temperature | Activity) = if"
				+"( Activity == Others ) {NormalDist( 89.90258388404821, 122.89198171431342);  }else if"
				+"( Activity == HeadingToCI ) {NormalDist( 96.756720206017, .0106347789472641);  }}"				
				+"defineNode(LatitudeReport, Desc); { defineState(Continuous); p( LatitudeReport | DistanceToSensor, Latitude) = if"
				+"( DistanceToSensor == Mid ) {0.9990933767339567* Latitude + NormalDist( 20.877067077181195, 2.67316448379817);  }else if"
				+"( DistanceToSensor == Long ) {1.0160992522935899* Latitude + NormalDist( 21.599865844549505, 3.6505009152523695);  }}"				
				+"defineNode(LongitudeReport, Desc); { defineState(Continuous); p( LongitudeReport | DistanceToSensor, Longitude) = if( "
				+"DistanceToSensor == Mid ) {1.0644090628947016* Longitude + NormalDist( 63.82402838525749, 13.920816000555227); }else if"
				+"( DistanceToSensor == Long ) {0.9926188923307461* Longitude + NormalDist( 64.76344662968692, 15.959737696845304);  }}"				
				+"defineNode(AltitudeReport, Desc); { defineState(Continuous); p( AltitudeReport | DistanceToSensor, Altitude) = if"
				+"( DistanceToSensor == Mid ) {1.0075589837974155* Altitude + NormalDist( 492.3629242973163, 121648.76071146961);"
				+"}else if( DistanceToSensor == Long ) {0.9992759809559754* Altitude + NormalDist( 643.2844377374753, 87060.33830559708); }}"				
				+"defineNode(DistanceToCIReport, Desc); { defineState(Continuous); p( DistanceToCIReport | DistanceToSensor, DistanceToCI)"
				+" = if( DistanceToSensor == Mid ) {1.001201013868416* DistanceToCI + NormalDist( 0, 215931.71261691055);  }else if"
				+"( DistanceToSensor == Long ) {0.9980346408636283* DistanceToCI + NormalDist( 0, 297447.64301114896);  }}"			
				+"defineNode(DirectionToCIReport, Desc); { defineState(Continuous); p( DirectionToCIReport | DistanceToSensor, "
				+"DirectionToCI) = if( DistanceToSensor == Mid ) {1.0107433716211267* DirectionToCI + NormalDist( 0, 3118.2184234188753);  }"
				+"else if( DistanceToSensor == Long ) {1.0007533336135965* DirectionToCI + NormalDist( 0, 1809.8016117923273);  }}"				
				+"defineNode(ImageReport, Desc); { defineState(Discrete, Others, HumanWithWeapon); p( ImageReport | TargetImage, DistanceToSensor) ="
				+" if( TargetImage == Others && DistanceToSensor == Long ){Others : 0.99572647; HumanWithWeapon : 0.0042735045; } "
				+"else if( TargetImage == Others && DistanceToSensor == Mid ) {Others : 0.95; HumanWithWeapon : 0.05; } "
				+"else if( TargetImage == HumanWithWeapon && DistanceToSensor == Long ) {Others : 0.005319149; HumanWithWeapon : 0.9946808; }"
				+"else if( TargetImage == HumanWithWeapon && DistanceToSensor == Mid ) "+"{Others : 0.071428575; HumanWithWeapon : 0.9285714; } }"				
				+"defineNode(TemperatureReport, Desc); { defineState(Continuous); p( TemperatureReport | DistanceToSensor, Temperature) = if"
				+"( DistanceToSensor == Mid ) {0.9991739855955531* Temperature + NormalDist( 0, 122.6779172663732);  }else if"
				+"( DistanceToSensor == Long ) {1.004957194864446* Temperature + NormalDist( 0, 99.90281313571869);  }}"				
				+"defineNode(SizeReport, Desc); { defineState(Continuous); p( SizeReport | DistanceToSensor, TargetSize) = if"
				+"( DistanceToSensor == Mid ) {0.9999482209413542* TargetSize + NormalDist( 2.6832448937841775, 5.8221938648979235);  }"
				+"else if( DistanceToSensor == Long ) {0.9990418371131006* TargetSize + NormalDist( 2.320473954698617, 4.800754946646411);  }}"				
				+"defineNode(RegionTypeReport, Desc); { defineState(Discrete, OffRoad, road);p( RegionTypeReport | RegionType, DistanceToSensor)"
				+" = if( RegionType == OffRoad && DistanceToSensor == Long ){OffRoad : 0.9977876; road : 0.0022123894; } "
				+"else if( RegionType == OffRoad && DistanceToSensor == Mid ) {OffRoad : 0.9736842; road : 0.02631579; } "
				+"else if( RegionType == road && DistanceToSensor == Long ) {OffRoad : 0.008196721; road : 0.9918033; } "
				+"else if( RegionType == road && DistanceToSensor == Mid ) {OffRoad : 0.5; road : 0.5; } }");
		// Runs on every getBN call, so each request for the network writes the full text to
		// standard output again. The literal contains no newline characters, so it prints as a
		// single line.
		System.out.println(net3);
	}
}
