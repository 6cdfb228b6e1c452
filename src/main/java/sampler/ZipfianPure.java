/*
 * Splits numOfData units over numOfClasses ranks in proportion to 1 / rank^z, normalized by the
 * generalized harmonic number. distribute() must run before getProperAmount() is called, since the
 * array stays all zero until then.
 */
package sampler;

public class ZipfianPure {
    private double skewFactorZ = 0;
    private int numOfData = 0;
    private int numOfClasses = 0;
    private int subtreeNodes = 0;
    private int curSubMax = 0;
    private int firstCurSubMax = 0;
    private int curSubMin = 0;
    private int[] rankToInstances;

    public ZipfianPure( int numOfClasses, int numOfData, double skewFactorZ ) {
        this.numOfClasses = numOfClasses;
        this.numOfData = numOfData;
        this.skewFactorZ = skewFactorZ;
        rankToInstances = new int[ numOfClasses ];
    }

    public void distribute() {
        int sum = 0;
        double h = 0;

        for ( int i = 1; i < numOfClasses + 1; i++ )
            h += 1 / Math.pow( i, skewFactorZ );

        for ( int i = 1; i < numOfClasses + 1; i++ ) {
            // Truncation makes the total at most numOfData; with 100 classes, 400 units and z = 1,
            // h is about 5.187, so rank 1 gets 77 and rank 2 gets 38.
            int x = (int)( numOfData / ( h * Math.pow( i, skewFactorZ ) ) ); 
        	rankToInstances[ i - 1 ] = x;
        }
    }

    /**
     * Ranks are 1-based, from 1 to numOfClasses.
     */
    public int getProperAmount( int rank ) {
        return rankToInstances[ rank - 1 ];
    }
}
