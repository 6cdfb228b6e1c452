/*
 * Checks that PowerLaw with exponent 1 weights each member k by 1/k, shares those weights over the
 * set, and sums them for normFactor.
 */
package pl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class PowerLawTest {

	@Test
	public void getPNormalizesOverTheSetAndNormFactorSumsOneToN() {
		PowerLaw pl = new PowerLaw( 1 );
		Map<Integer,Double> p = pl.getP( new HashSet<Integer>( Arrays.asList( 1, 2 ) ) );
		// Weights 1 and 1/2 total 1.5, so their shares are 1/1.5 = 2/3 and 0.5/1.5 = 1/3.
		assertEquals( 2 / 3d, p.get( 1 ), 1e-12 );
		assertEquals( 1 / 3d, p.get( 2 ), 1e-12 );
		assertEquals( 1 + 1 / 2d + 1 / 3d, pl.normFactor( 3 ), 1e-12 );
	}
}
