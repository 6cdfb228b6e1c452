/*
 * Checks that VRSampler's counted amounts come out in the expected order, that their total matches
 * the sampler's own sum, and that the returned bag carries a fit.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class VRSamplerTest {

	@Test
	public void sampleCountsTheZipfAmountsLargestFirst() throws Exception {
		Parameters parameters = new Parameters();
		parameters.setPlot( false );
		VRSampler vrSampler = new VRSampler( 100, 400, 1 );
		SampledBag bag = vrSampler.sample( true, parameters );
		TreeMap<Integer,Integer> valueFrequency = bag.getValueFrequency();

		// The first key is 77 and higherKey(77) is 38, so the map is ordered largest first. Its
		// two biggest amounts are therefore 77, then 38.
		assertEquals( Integer.valueOf( 77 ), valueFrequency.firstKey() );
		assertEquals( Integer.valueOf( 38 ), valueFrequency.higherKey( 77 ) );
		int sum = 0;
		for ( Map.Entry<Integer,Integer> e : valueFrequency.entrySet() )
			sum += e.getKey() * e.getValue();
		// Each value times its frequency, summed over the map, must equal the total the sampler
		// reports.
		assertEquals( sum, vrSampler.getSumOfSampledValues() );
		assertNotNull( bag.getFitStats() );
	}
}
