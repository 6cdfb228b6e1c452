/*
 * Exercises Sampler's static helpers: how many values it draws, how it rescales values towards a
 * target sum, and that validation decides whether a bag carries fit statistics.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SamplerTest {

	@Test
	public void sampleValuesGivesNumValues() {
		assertEquals( 200, Sampler.sampleValues( 1200, 200, false, 1.8, 0 ).size() );
	}

	@Test
	public void sampleValuesApproachesTheSum() {
		// With the flag true, the values are rescaled towards 2400, and the total may miss by up
		// to 48, which is 2 percent.
		assertEquals( 2400, Sampler.sum( Sampler.sampleValues( 1200, 200, true, 1.8, 2400 ) ), 48 );
	}

	@Test
	public void sampleFitsOnlyWhenValidating() throws Exception {
		Parameters parameters = new Parameters();
		parameters.setPlot( false );
		parameters.setValidate( false );
		// With validation off, no fit is run and the bag's fit statistics are null.
		assertNull( Sampler.sample( 1.8, 200, 1200, true, parameters, 2400 ).getFitStats() );

		parameters.setValidate( true );
		SampledBag bag = Sampler.sample( 1.8, 200, 1200, true, parameters, 2400 );
		assertTrue( bag.getFitStats().getCCDF().getACC() >= parameters.getACCThreshold() );
	}

	@Test
	public void normalizeRescalesTowardsTheSum() {
		List<Integer> values = new ArrayList<Integer>( Arrays.asList( 3, 5 ) );
		// Pins the exact result of rescaling 3 and 5 towards 16, rounding included. The expected 7
		// and 11 add up to 18.
		Sampler.normalize( 16, values );
		assertEquals( Arrays.asList( 7, 11 ), values );
	}
}
