/*
 * Builds a discrete Bayesian network as one text in a defineNode / defineState / p(...) syntax and
 * returns it through getBN. The text declares four root nodes with unconditional tables:
 * Speed__OBJ1_T1, TerrainType__RGN1, TerrainType__RGN2 and ObjectType__OBJ1. It then declares
 * Speed__OBJ1_T2, whose table is conditioned on all four. Each of those parents is defined earlier
 * in the text than Speed__OBJ1_T2. Nothing here parses or evaluates the text. The string is built
 * when each instance is initialized and returned as stored unless code in the package reassigns
 * the field.
 */
package PriveRel;

import testUtil.Test;

/**
 * Subclass of Test whose only added behaviour is exposing the network text. Each instance gets its
 * own String object for shouNet because the initializer calls new String.
 */
public class ManyParents_DisBN extends Test{
	
	/**
	 * The field is initialized in its declaration, so the full network text is available as soon
	 * as the instance exists. getBN returns null only if package code has assigned null to
	 * shouNet.
	 */
	public String getBN() {
		// Returns the current value of shouNet. The field is package-private and not final, so
		// code in PriveRel can replace the text before or after getBN is called.
		return shouNet;
	}
	
	
	/**
	 * Each root table sums to 1. For example, Speed__OBJ1_T1 gives 0.1+0.2+0.3+0.1+0.3 = 1.0 and
	 * each terrain node gives 0.6+0.2+0.2. Speed__OBJ1_T2 has 5×3×3×3 = 135 if-rows, one per
	 * parent combination. The rows are grouped by ObjectType (Wheeled, NonVehicle, Tracked), then
	 * by RGN2, then by RGN1, with T1 changing fastest. Every row sums to 1, and the five T1 values
	 * always share identical numbers. Rows name their states explicitly, so their order differs
	 * from defineState without effect. Adding a state to any parent requires a full new set of
	 * rows for that value.
	 */
	String shouNet = new String("defineNode(Speed__OBJ1_T1, 0);" +
			"" +
			"{ " +
			"defineState(Discrete, Medium, Stationary, Fast, VeryFast, Slow);" +
			"" +
			"p( Speed__OBJ1_T1) =" +
			" " +
			"{ Medium:0.1; Stationary:0.2; Fast:0.3; VeryFast:0.1; Slow:0.3;} "+
				"}" +
				"defineNode(TerrainType__RGN1, 0);{ defineState(Discrete, Road, OffRoad, VeryRough );p( TerrainType__RGN1 ) = { Road:0.6; OffRoad:0.2; VeryRough:0.2; } }" +
				"defineNode(TerrainType__RGN2, 0);{ defineState(Discrete, Road, OffRoad, VeryRough);p( TerrainType__RGN2 ) = { Road:0.6; OffRoad:0.2; VeryRough:0.2; } }" +
				"defineNode(ObjectType__OBJ1, 0);{ defineState(Discrete, Tracked, NonVehicle, Wheeled);p( ObjectType__OBJ1 ) = { Tracked:0.6; NonVehicle:0.1; Wheeled:0.3; } }" +
				"defineNode(Speed__OBJ1_T2, 0);" +
				"{ " +
				"defineState( Discrete ,Medium, Stationary, Fast, VeryFast, Slow);" +
				"" +
				"p( Speed__OBJ1_T2 | Speed__OBJ1_T1 , TerrainType__RGN1 , TerrainType__RGN2 , ObjectType__OBJ1 ) ="+
				" if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.1;Medium:0.8;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Wheeled)"+"{ Stationary:0.0;Slow:0.05;Medium:0.85;Fast:0.05;VeryFast:0.05; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.2;Medium:0.8;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.2;Medium:0.8;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.2;Medium:0.8;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.2;Medium:0.8;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.2;Medium:0.8;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.8;Medium:0.2;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == NonVehicle)"+"{ Stationary:0.0;Slow:0.0;Medium:0.2;Fast:0.8;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.85;Medium:0.05;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.85;Medium:0.05;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.85;Medium:0.05;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.85;Medium:0.05;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.85;Medium:0.05;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == VeryRough && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.9;Medium:0.0;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == OffRoad && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == VeryRough && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == OffRoad && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Medium && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Stationary && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Fast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == VeryFast && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"if( Speed__OBJ1_T1 == Slow && TerrainType__RGN1 == Road && TerrainType__RGN2 == Road && ObjectType__OBJ1 == Tracked)"+"{ Stationary:0.1;Slow:0.8;Medium:0.1;Fast:0.0;VeryFast:0.0; }" +
				"}" +
				"");
}
