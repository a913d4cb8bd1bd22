/*
 * Stores a five-node network as one text field, and getBN returns that text unchanged. All five
 * nodes list discrete states. B and A use probability tables, with A conditioned on B. X, Y and W
 * take their values from NormalDist expressions, and W combines A, X and Y.
 */
package PriveRel;

public class Simple_2d3c_HybBN_for_discretaztion {

  public String getBN(){
    return mk_hybridTest_1d2c_bnet;
  }

  /**
   * Each node block comes after the blocks of its parents. W picks one of two linear forms
   * depending on A's state. For example, with A == a1, X = 3 and Y = 2, the fixed part is 3 -
   * 0.5*2 = 2, and the NormalDist( 2, 1 ) term is added to it. W's listed states run from -20 to
   * 70.
   */
  String mk_hybridTest_1d2c_bnet = new String(
      "defineNode(B, DescriptionB);"
      + "{ "
      + "defineState(Discrete, b1, b2);"
      + "p( B ) = { b1:0.8; b2:0.2; } "
      + "}"
      + "defineNode(A, DescriptionA);"
      + "{ "
      + "defineState(Discrete, a1, a2);"
      + "p( A | B ) = if( B == b1 ) { a1:0.1; a2:0.9; } else if( B == b2 ) { a1:0.5; a2:0.5; } "
      + "}"
      + "defineNode(X, DescriptionX);"
      + "{ "
      + "defineState(Discrete, 1, 2, 3, 4, 5, 6);"
      + "p( X ) = NormalDist( 3, 1 ); "
      + "}"
      + "defineNode(Y, DescriptionY);"
      + "{ "
      + "defineState(Discrete, 1, 2, 3, 4, 5, 6);"
      + "p( Y ) = NormalDist( 3, 0.5 ); "
      + "}"
      + "defineNode(W, DescriptionW);"
      + "{ "
      + "defineState(Discrete, -20, -10, 30, 40, 50, 60, 70 );"
      + "p( W | A, X, Y ) = if( A == a1  ){ X - 0.5*Y + NormalDist( 2, 1 ); } else if( A == a2  ){ X+Y + NormalDist( -1, 0.5 ); } "
      + "}"
      );
}
