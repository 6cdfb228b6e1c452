/*
 * Builds a sample of size num with a target power-law exponent. It takes deterministic values from
 * a scaled power law, fills the rest by alias sampling from a PMF over those values, and can
 * rescale the result towards a target sum. sample() repeats this until a power-law fit passes the
 * thresholds, or takes the first attempt when validation is off. The results are tallied into a
 * SampledBag.
 */
package sampler;

import gr.forth.ics.distribution.Distribution;
import gr.forth.ics.distribution.FitStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import pl.PowerLaw;

import sampler.alias.Alias;

/** 
 * For creating random samples with desired sum, size, and exponent.
 */
public class Sampler {

    /**
     * 
     * @param PMFexp: desired exponent of PMF.
     * @param num: the size of the sample to form. 
     * @param c: scale factor of the deterministically picked values. 
     * @param considerSum: if true the sampled values are scaled so that their sum approaches 'sum'.
     * @param sum: desired sum. 
     * @return sampled bag
     * @throws IOException
     * @throws InterruptedException
     */
    public static SampledBag sample( double PMFexp, int num, int c, boolean considerSum, Parameters p, int sum ) throws IOException, InterruptedException {   
    	System.out.println( "PMFexp: " + PMFexp );
    	System.out.println( "num: " + num );
    	System.out.println( "c: " + c );
    	System.out.println( "considerSum: " + considerSum );
    	int numOfSamplings = 0;
    	int numOfAllSamplings = 0;
    	double dvgOfSample = 0;
    	FitStats fs = null;
    	TreeMap<Integer,Integer> valueFrequency = null;

    	// Each attempt builds a fresh frequency map; only the last attempt's map and fit are
    	// returned.
    	while ( true ) {
    		Collection<Integer> col = sampleValues( c, num, considerSum, PMFexp, sum );
    		valueFrequency = new TreeMap<Integer,Integer>();
    		increaseFreq( col, valueFrequency );
    		numOfAllSamplings++;
    		
    		if ( p.isValidate() ) {
        		Distribution distr = new Distribution( col );
    			distr.setLabel( p.getDRVMeaning() );
    			distr.setNormalization( true );
    			fs = distr.checkForPL( p.getPathOfGnuplotExecutable(), p.getPDFSamplerDir() + numOfSamplings, true, p.isPlot(), p.isPlot(), p.isPlot() );
    			// Derives the exponent as 1 minus the fitted CCDF exponent, then compares it to
    			// PMFexp relatively, as in PDFSampler.
    			double expOfSample = -1 * fs.getCCDF().getExp() + 1;
    			dvgOfSample = Math.abs( PMFexp - expOfSample ) / PMFexp;
    			numOfSamplings++;
    			

    			// A failed check skips the break and draws again, with no limit on attempts.
    			if ( fs.getCCDF().getACC() < p.getACCThreshold() || dvgOfSample > p.getExpDivergence() ) continue;
    		}
    		break;
    	}
    	// fs is null when validation is off.
    	SampledBag sampledBag = new SampledBag( valueFrequency, fs );

    	return sampledBag;
    }

    /**
     * Sums the elements of the given collection (typically an array).
     * @param col: the given collection. 
     * @return sum of the elements of the collection.
     */
    public static int sum( Collection<Integer> col ) {
    	int sum = 0;
    	for ( Integer cur : col ) sum += cur; 
    	return sum;
    }

    public static Collection<Integer> sampleValues( int c, int num, boolean considerSum, double PMFExp, int sum ) {
    	// The exponent of the rank curve; for example, a PMFExp of 1.8 gives 1.25.
    	double exp = 1.0 / ( PMFExp - 1 );
    	PowerLaw vr = new PowerLaw( exp );
    	Set<Integer> values = new TreeSet<Integer>();

    	for ( int i = 1; i <= num; i++ ) {
    		// Values are truncated; with c = 1200 and exp = 1.25, rank 1 gives 1200 and rank 2
    		// gives 1200 * 2^-1.25, about 504.6, so 504. The TreeSet drops repeats and zeros are
    		// skipped, so high ranks often add nothing.
    		int val = (int) ( c * vr.getP( i ) );
    	
    		if ( val != 0 ) {
    			values.add( val );
    		}
    	}
    	
    	PowerLaw pmf = new PowerLaw( PMFExp );
    	
    	// Weights each distinct picked value by value^-PMFExp, normalized over the set.
    	Map<Integer,Double> d = pmf.getP( values );
    	
    	// the rest of the sample is drawn from the PMF over the picked values
    	Collection<Integer> col = Alias.sample( num - values.size(), d );

    	// Each deterministic value appears exactly once in the result, next to the drawn ones.
    	col.addAll( values );
    	
    	if ( considerSum )
    		return normalize( col, sum );
    	else
    		return col;
    }
  
    /**
     * Scales each value by c / sum and keeps its floor. It then adds 1 when the random draw is at
     * most the fractional part. For example, 3.3 becomes 4 when the draw is at most 0.3 and 3
     * otherwise, so the new sum approaches c. The fixed seed makes this rounding the same on
     * every run.
     */
    private static Collection<Integer> normalize( Collection<Integer> col, int c ) {
    	int sum = 0;

    	for( Integer v : col ) sum += v;

    	int newSum = 0;
    	Collection<Integer> res = new ArrayList<Integer>( col.size() );

    	Random r = new Random( 3547 );

    	for( Integer v : col ) {
    		double newValue = v * ( (double)c / sum );	
    		int nv = (int)newValue;
    		nv += 1 - pick( r, newValue - nv );
    		res.add( nv );
    		newSum += nv;
    	}
    	System.out.println();
    	System.out.println( "sum: " + sum );
    	System.out.println( "newSum: " + newSum );
    	return res;
    }

    /**
     * Returns 0 with probability d, for d in [0, 1].
     */
    private static int pick( Random r, double d ) {
    	if ( r.nextDouble() <= d ) return 0;
    	return 1;
    }

    private static void increaseFreq( Collection<Integer> col, TreeMap<Integer,Integer> valueFrequency ) {
    	for ( Integer v : col ) {
    		Integer freq = valueFrequency.get( v );
    		if ( freq == null ) freq = new Integer( 0 );
    		valueFrequency.put( v, freq + 1 );
    	}
    }

    /**
     * Rescales the list in place. Each entry becomes the truncated val * sum / total, plus 1; for
     * example, [3, 5] with a sum of 16 gives a factor of 0.5 and becomes [7, 11]. Every entry ends
     * up at least 1.
     */
    public static void normalize( int sum, List<Integer> DTotal ) {
    	int sumOfTotalDegrees = sum( DTotal );
    	double factor = sumOfTotalDegrees / (double) sum;
    	int size = DTotal.size();
    	for ( int i = 0; i < size; i++ ) {
    		Integer val = DTotal.get( i );
    		int newVal = (int) ( val / factor ) + 1;
    		DTotal.set( i, newVal ); 
    	}
    }

    public static void main( String[] args ) throws IOException, InterruptedException {
   		SampledBag sampledBag = Sampler.sample( 1.8, 200, 1200, true, new Parameters(), 2400 );
   		
   		sampledBag.getValueFrequency();
    }
}
