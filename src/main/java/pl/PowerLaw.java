/*
 * Evaluates the unnormalized power law val^-b for single values, normalizes it over a given set so
 * the weights sum to one, and sums it over 1..n as a normalizing constant.
 */
package pl;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PowerLaw {
	private double b = 0;

	public PowerLaw( double b ) {
		this.b = b;
	}

	public Map<Integer,Double> getP( Set<Integer> vals ) {
		Map<Integer,Double> p = new TreeMap<Integer,Double>();
		double sum = 0d;
		for ( Integer val : vals ) {
			double pOfVal = Math.pow( val, -b );
			p.put( val, pOfVal );
			sum += pOfVal;
		}

		// The second pass divides by the total; for example, with b = 1 over {1, 2} the weights 1
		// and 0.5 sum to 1.5 and become 2/3 and 1/3.
		for ( Integer val : vals ) {
			Double old = p.get( val );
			p.put( val, old / sum ); 
		}

		return p;
	}

	public double getP( int val ) {
		return Math.pow( val, -b );
	}

	public double normFactor( int n ) {
		double sum = 0;

		for ( int i = 1; i <= n; i++ )
			sum += Math.pow( i, -b ); 

		return sum;
	}
}
