/*
 * Tests PDFSampler for the exponent and maximum value it is built with: raw draws stay within
 * range, sample returns a bag whose fit meets the Parameters thresholds, and exponent 1 works.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gr.forth.ics.distribution.FitStat;

import java.util.Map;

import org.junit.Test;

public class PDFSamplerTest {

	/**
	 * Turns plotting off so the tests only sample and fit.
	 */
	private static Parameters noPlot() {
		Parameters parameters = new Parameters();
		parameters.setPlot( false );
		return parameters;
	}

	@Test
	public void sampleValuesTalliesNumDrawsWithinOneToMaxValue() throws Exception {
		PDFSampler sampler = new PDFSampler( 1.8, 199 );
		SampledBag bag = sampler.sampleValues( 500, false, noPlot() );
		int draws = 0, sum = 0;
		for ( Map.Entry<Integer,Integer> e : bag.getValueFrequency().entrySet() ) {
			assertTrue( e.getKey() >= 1 && e.getKey() <= 199 );
			draws += e.getValue();
			sum += e.getKey() * e.getValue();
		}
		// Each of the 500 draws lands in exactly one frequency bucket, so the bucket counts add up
		// to 500.
		assertEquals( 500, draws );
		assertEquals( sum, sampler.getSumOfSampledValues() );
	}

	@Test
	public void sampleReturnsABagWhoseFitMeetsTheThresholds() throws Exception {
		Parameters parameters = noPlot();
		SampledBag bag = new PDFSampler( 1.8, 199 ).sample( 49, parameters );
		FitStat CCDF = bag.getFitStats().getCCDF();
		assertTrue( CCDF.getACC() >= parameters.getACCThreshold() );
		// The CCDF slope s gives the exponent 1 - s, so a slope of -0.8 reads as 1.8. Its relative
		// distance from 1.8 must stay within the allowed divergence.
		assertTrue( Math.abs( 1.8 - ( -CCDF.getExp() + 1 ) ) / 1.8 <= parameters.getExpDivergence() );
	}

	@Test
	public void exponentOneStillSpreadsTheDraws() throws Exception {
		// Exponent 1 with maximum 50 must still yield more than one distinct value in 100 draws.
		SampledBag bag = new PDFSampler( 1, 50 ).sampleValues( 100, false, noPlot() );
		assertTrue( bag.getValueFrequency().size() > 1 );
	}
}
