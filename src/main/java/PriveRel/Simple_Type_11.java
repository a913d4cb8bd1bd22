/*
 * Holds a four-node network text: a discrete root A, a continuous X whose NormalDist choice
 * depends on A, and two continuous children Y and Z. Y and Z each add X to their own NormalDist
 * term.
 */
package PriveRel;

public class Simple_Type_11 {

  public String getBN(){
    return mk_hybridTest_1d2c_bnet;
  }

  /**
   * The Z block sits outside the new String(...) call and is joined by +. The field therefore
   * holds all four blocks in the order A, X, Y, Z.
   */
  String mk_hybridTest_1d2c_bnet = 
      new String(
          "defineNode(A, DescriptionB);"
              + "{ "
              + "defineState(Discrete, a1, a2);"
              + "p( A ) = { a1:0.8; a2:0.2; } "
              + "}"
              + "defineNode(X, DescriptionA);"
              + "{ "
              + "defineState(Continuous);"
              + "p( X | A ) = if( A == a1 ) { NormalDist( 2, 1 ); } else if( A == a2 ) { NormalDist( -1, 0.5 );  } "
              + "}"

              + "defineNode(Y, DescriptionW);"
              + "{ "
              + "defineState(Continuous);"
              + "p( Y | X ) = X + NormalDist( 2, 1 );  "
              + "}"
          )
      + "defineNode(Z, DescriptionW);"
      + "{ "
      + "defineState(Continuous);"
      + "p( Z | X ) = X + NormalDist( 3, 3 );  "
      + "}";
}
