/*
 * Checks that Alias.sample draws the requested number of values, and that each value appears about
 * as often as its probability in the map.
 */
package sampler.alias;

import static org.junit.Assert.assertEquals;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AliasTest {

	@Test
	public void drawsFollowThePMF() {
		Map<Integer,Double> d = new HashMap<Integer,Double>();
		d.put( 1, 0.25 );
		d.put( 2, 0.75 );
		Collection<Integer> col = Alias.sample( 4000, d );
		int ones = 0;
		for ( Integer v : col )
			if ( v == 1 ) ones++;
		assertEquals( 4000, col.size() );
		// A probability of 0.25 over 4000 draws expects about 1000 ones. The tolerance of 0.03
		// allows plus or minus 120.
		assertEquals( 0.25, ones / 4000d, 0.03 );
	}
}
