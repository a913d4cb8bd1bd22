/*
 * Holds fixed double-precision constants as protected static fields, so only this package and
 * subclasses can read them; the protected empty constructor limits instantiation in the same way,
 * and nothing here is computed at run time.
 */
package hmlp.rs.cps.TempMath;

public class Constants
{

    protected static final double MACHEP = 1.11022302462515654042E-16;
    protected static final double MAXLOG = 7.09782712893383996732E2;
    protected static final double MINLOG = -7.451332191019412076235E2;
    protected static final double MAXGAM = 1.71624376956302725e2;
    protected static final double SQTPI = 2.50662827463100050242E0;
    protected static final double SQRTH = 7.07106781186547524401E-1;
    protected static final double LOGPI = 1.14472988584940017414;
    protected static final double big = 4.503599627370496e15;
    protected static final double biginv = 2.22044604925031308085e-16;

    protected Constants()
    {
    }

}
