/*
 * Draws integer samples from a continuous power-law density by inverse transform over unit-wide
 * bins from 1 to maxValue, then repeats whole samplings until a power-law fit of the result is
 * close enough. sampleValues() rebuilds the bin areas, draws num values from the instance's Random
 * and tallies them into a SampledBag. When asked, it also fits the sample. sample() keeps calling
 * sampleValues() with validation on until the fitted accuracy and exponent meet the thresholds in
 * Parameters. Counters on the instance record how many attempts and successes there have been.
 */
package sampler;

import gr.forth.ics.distribution.Distribution;
import gr.forth.ics.distribution.FitStat;
import gr.forth.ics.distribution.FitStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * A PDFSampler object utilizes the areas between the points (x,y) and (x+1,y) of a given SDRV in order to pick values for creating a sample. 
 * Specifically, a PDFSampler object calculates these areas based on the PDF of the SDRV, which is a power-law distribution.
 * The sample() method repeats the sampling until the sample fits the desired power law.
 */
public class PDFSampler {
	private double b = 0;
	private int maxValue = 0;
	/**
	 * Holds one entry per bin key i, from 1 to maxValue, mapped to its area. It is rebuilt on
	 * every sampleValues() call, and findValue() relies on its ascending key order.
	 */
	private TreeMap fieldToE = null;
	private double sumOfAreas = 0d;
	private Random r = null;
	/**
	 * A fixed seed, so a new instance always replays the same draws, while later attempts on the
	 * same instance continue the sequence and differ from each other.
	 */
	int seed=1127;
	private String label = null;
	private int sumOfSampledValues = 0;
	private int numToSample = 0;
	private boolean plot = true;
	private int numOfSamplings = 0;
	private int numOfAllSamplings = 0;
	private Parameters parameters = null;

	public PDFSampler(double b, int maxValue) {
		this.b = b;
		this.maxValue = maxValue;
		r = new Random(seed);
	}

	public int getSumOfSampledValues() {
		return sumOfSampledValues;
	}

	public int getNumOfAllSamplings() {
		return numOfAllSamplings;
	}

	/**
	 * The loop has no limit on attempts, and it needs validation on so that getFitStats() is not
	 * null. numOfSamplings only rises after a sample is accepted, so every retry in one call
	 * writes its plots under the same directory suffix.
	 */
	public SampledBag sample( int num, Parameters parameters ) throws Exception {
		double givenExp = b;
		double dvgOfSample = 0;
		double ACC = 0;
		SampledBag sampledBag = null;

		do {
			sampledBag = sampleValues( num, true, parameters );
			numOfAllSamplings++;
			FitStat CCDF = sampledBag.getFitStats().getCCDF();
			// Turns the fitted CCDF exponent into the exponent it is compared with; for example, a
			// fitted -0.8 gives 1.8.
			double expOfSample = -1 * CCDF.getExp() + 1;
			givenExp = b;
			// The relative divergence from the target: with b = 1.8 and a sample exponent of 1.5
			// it is 0.3 / 1.8, about 0.17, which is under the default limit of 0.4.
			dvgOfSample = Math.abs( givenExp - expOfSample ) / givenExp;
			ACC = CCDF.getACC();
		} while ( ACC < parameters.getACCThreshold() || dvgOfSample > parameters.getExpDivergence() ); 

		numOfSamplings++;

		return sampledBag;
	}

	/**
	 * Samples 'num' values (taken from a SDRV) deriving from an inverse transform sampling procedure. 
	 * @param num: number of values to sample.
	 * @return bag with the frequencies of the values picked by a power-law distribution with exponent 'b'. The maximum value to be picked is 'maxValue'.
	 */
	public SampledBag sampleValues( int num, boolean validate, Parameters parameters ) throws Exception {
		this.parameters = parameters;
		sumOfSampledValues = 0;
		numToSample  = num;
		fieldToE = new TreeMap<Integer,Double>();
		TreeMap<Integer,Integer> valueFrequency = new TreeMap<Integer,Integer>();

		// All bin areas are recomputed here, even though they depend only on b and maxValue.
		for ( int i = 1; i <= maxValue; i++ ) {
			double E = findArea( i );
			fieldToE.put( i, E );
		}

		sumOfAreas = getSumOfAreas();
		Collection col = new ArrayList( num );

		for ( int i = 0; i < num; i++ ) {
			double randomDouble = r.nextDouble();
			// Maps a uniform double in [0, 1) to a bin through the cumulative normalized areas.
			int value = findValue( randomDouble );
			col.add( value );

			Integer frequency = valueFrequency.get( value );

			if ( frequency == null )
				frequency = new Integer( 0 );

			valueFrequency.put( value, frequency + 1 );
			sumOfSampledValues += value;
		}

		FitStats fitStats = null;

		if ( validate ) {
			Distribution distr = new Distribution( col );
			distr.setLabel( parameters.getDRVMeaning() );
			distr.setNormalization( true );
			boolean plot = parameters.isPlot();
			// The directory name gets the success count appended, so accepted samplings plot into
			// separate directories.
			fitStats = 
					distr.checkForPL( parameters.getPathOfGnuplotExecutable(), parameters.getPDFSamplerDir() + numOfSamplings, true, plot, plot, plot );
		}

		SampledBag sampledBag = new SampledBag( valueFrequency, fitStats );

		return sampledBag;
	}

	/**
	 * It uses the areas under the interpolations of the points (x,y) and (x+1, y) to calculate the x for a given area (= randomDouble).
	 * @param randomDouble random value (between 0 and 1) which represents an area.
	 * @return x which corresponds to the given area.
	 */
	private int findValue( double randomDouble ) { 
		// Walks the bins in ascending order, adding each one's share of sumOfAreas, and returns
		// the first key where the running share passes randomDouble. For example, areas 3 and 1
		// give shares of 0.75 and then 1.0, so a draw of 0.8 returns 2.
		Set entries = fieldToE.entrySet();
		double curSum = 0;

		for ( Iterator it = entries.iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry)it.next();
			Integer value = (Integer) entry.getKey();
			Double areaOfValue = (Double) entry.getValue();
			curSum += areaOfValue / sumOfAreas;

			if ( curSum > randomDouble )
				return value;
		}

		// This is reached only when rounding leaves the running share at or below randomDouble.
		return maxValue;
	}

	/**
	 * @param i: x of the first point of the interpolation between (x, y) and (x+1, y) under which the area is to be calculated. 
	 * @return the area (E) between x*y and (x+1)*y.
	 */	
	private double findArea( int i ) {
		// This changes the field itself, which avoids dividing by zero in y below; it also stays
		// in effect for the divergence check in sample().
		if ( b == 1 )
			b = 1.01;
		// A constant scale of 10 on every area, which cancels when the areas are divided by
		// sumOfAreas.
		double x = Math.pow( 10, 1 );
		double y = -b + 1;
		double w1 = Math.pow( i, -b + 1 );
		double w2 = Math.pow( i + 1, -b + 1 );
		// The integral of x * t^-b from i to i+1. For b = 1.8 and i = 1 it is 10 / -0.8 * (2^-0.8
		// - 1), about -12.5 * -0.426, which is about 5.3. Both factors are negative when b > 1, so
		// the area is positive.
		return x / y * ( w2 - w1 );
	}

	/**
	 * @return summed up areas.
	 */
	private double getSumOfAreas() {
		// The denominator that findValue() uses to turn each area into a probability.
		double sum = 0d;
		Collection valuesOfAreas = fieldToE.values();
		for ( Iterator it = valuesOfAreas.iterator(); it.hasNext(); ) {
			Double areaValue = (Double)it.next();
			sum += areaValue;
		}
		return sum;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public static void main( String[] args ) throws Exception {
		PDFSampler sampler = new PDFSampler( 1.8, 199);
		Parameters parameters = new Parameters();
		parameters.setPlot( true );
		sampler.setLabel( "1.8_199" );
		SampledBag sampledBag = sampler.sample( 49, parameters );
		System.out.println( sampledBag.getValueFrequency() );
	}
}
