/*
 * Holds a five-node network text in which every node is discrete with two states. A and B are
 * roots, X depends on both, and Y and Z each depend on X. getBN returns the field without
 * rebuilding or printing it.
 */
package PriveRel;

public class X_DisBN {

  public String getBN(){
    return net;
  }

  /**
   * X has a branch for each of the four A/B state pairs, and Y and Z each branch on X's two
   * states. Each row's pair of probabilities sums to 1, for example 0.14 + 0.86.
   */
  String net = new String("defineNode(A, DescriptionC0);"
      + "{"
      + "defineState(Discrete, a1, a2);"
      + "p( A ) = { a1: 0.2; a2: 0.8;  } "
      + "}"

      + "defineNode(B, DescriptionC2);"
      + "{"
      + "defineState(Discrete, b1, b2);"
      + "p( B ) = { b1: 0.6; b2: 0.4;  } "
      + "}"

      + "defineNode(X, DescriptionC0);"
      + "{ "
      + "defineState(Discrete, x1, x2);"
      + "p( X | A, B ) = if( A == a1 && B == b1 ) { x1: 0.3; x2: 0.7; }"
      + "else if ( A == a1 && B == b2 ) { x1: 0.1; x2: 0.9; } "
      + " else if ( A == a2 && B == b1 ) { x1: 0.5; x2: 0.5; } "
      + " else if ( A == a2 && B == b2 ) { x1: 0.8; x2: 0.2; } "
      + " }"

      + "defineNode(Y, DescriptionC0);"
      + "{ "
      + "defineState(Discrete, y1, y2);" 
      + "p( Y | X ) = if( X == x1) { y1: 0.14; y2: 0.86; }"
      + "else if ( X == x2 ) { y1: 0.28; y2: 0.72; } "
      + " }"

      + "defineNode(Z, DescriptionC0);"
      + "{ " 
      + "defineState(Discrete, z1, z2);"
      + "p( Z | X ) = if( X == x1) { z1: 0.44; z2: 0.56; }"
      + "else if ( X == x2 ) { z1: 0.78; z2: 0.22; } "
      + " }"
      );

}
