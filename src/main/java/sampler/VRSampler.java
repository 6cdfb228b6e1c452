/*
 * Builds a value-to-frequency bag deterministically rather than randomly. It asks ZipfianPure for
 * the amount at each rank, counts how many ranks share each nonzero amount, and optionally fits a
 * power law to those counts. sumOfSampledValues keeps the total of the nonzero amounts from the
 * last call.
 */
package sampler;

import gr.forth.ics.distribution.Distribution;
import gr.forth.ics.distribution.FitStats;

import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

public class VRSampler {
	private int numOfValues = 0;
	private int sumOfValues = 0;
	private double skewFactorZ = 0;
	private int sumOfSampledValues = 0;

	public VRSampler( int numOfValues, int sumOfValues, double skewFactorZ ) {
		this.numOfValues = numOfValues;
		this.sumOfValues = sumOfValues;
		this.skewFactorZ = skewFactorZ;
	}

	public int getSumOfSampledValues() {
		return sumOfSampledValues;
	}

	public SampledBag sample( boolean validate, Parameters parameters ) throws Exception {
		sumOfSampledValues = 0;
		// The argument order matches ZipfianPure's constructor: numOfValues becomes the class
		// count and sumOfValues the amount to split.
		ZipfianPure zipfian = new ZipfianPure( numOfValues, sumOfValues, skewFactorZ );
		zipfian.distribute();
		// The map is ordered with the largest value first.
		Comparator comp = Collections.reverseOrder();
		TreeMap<Integer,Integer> valueToFrequency = new TreeMap<Integer,Integer>( comp );

		for ( int i = 1; i <= numOfValues; i++ ) {
			int value = zipfian.getProperAmount( i ) ;
			// Ranks truncated to 0 are neither counted nor summed, so the total can fall short of
			// sumOfValues.
			if ( value != 0 ) {
				Integer prevFrequency = valueToFrequency.get( value );
				if ( prevFrequency == null )
					prevFrequency = new Integer( 0 );
				valueToFrequency.put( value, prevFrequency + 1 );
				sumOfSampledValues += value;
			}
		}
		FitStats fitStats = null;
		if ( validate ) {
			// The fit is built from the frequency map itself, unlike the other samplers, which
			// pass the list of raw values.
			Distribution distr = new Distribution( valueToFrequency );
			distr.setLabel( parameters.getDRVMeaning() );
			distr.setNormalization( true );
			boolean plot = parameters.isPlot();
			// No suffix is added here, so every call writes its plots to the same directory.
			fitStats = distr.checkForPL( parameters.getPathOfGnuplotExecutable(), parameters.getPDFSamplerDir(), true, plot, plot, plot );
		}

		SampledBag sampledBag = new SampledBag( valueToFrequency, fitStats );

		return sampledBag;
	}

	public static void main( String[] args ) throws Exception {
		int numOfValues = 100;
		int sumOfValues = 400;
		double skewFactorZ = 1;
		Parameters parameters = new Parameters();
		VRSampler vrSampler = new VRSampler( numOfValues, sumOfValues, skewFactorZ );
		vrSampler.sample( true, parameters );
		System.out.println( vrSampler );
		System.out.println( vrSampler.getSumOfSampledValues() );
	}
}
