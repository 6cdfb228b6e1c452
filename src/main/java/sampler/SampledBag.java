/*
 * Carries the result of one sampling: the value-to-frequency map, the fit statistics, which may be
 * null when no fit was run, and optional attempt counts.
 */
package sampler;

import gr.forth.ics.distribution.FitStats;

import java.util.TreeMap;

public class SampledBag {
	private TreeMap<Integer,Integer> valueFrequency = null;
	private FitStats fitStats = null;
	private int numOfSamplings = 0;
	private int numOfAllSamplings = 0;

	/**
	 * The attempt counts stay 0 with this constructor, which all the shown samplers use.
	 */
	public SampledBag( TreeMap<Integer,Integer> valueFrequency, FitStats fitStats ) {
		this.valueFrequency = valueFrequency;
		this.fitStats = fitStats;
	}

	public SampledBag( TreeMap<Integer,Integer> valueFrequency, FitStats fitStats, int numOfSamplings, int numOfAllSamplings ) {
		this.valueFrequency = valueFrequency;
		this.fitStats = fitStats;
		this.numOfSamplings = numOfSamplings;
		this.numOfAllSamplings = numOfAllSamplings;
	}

	public TreeMap<Integer,Integer> getValueFrequency() {
		return valueFrequency;
	}

	public FitStats getFitStats() {
		return fitStats;
	}

	public int getNumOfAllSamplings() {
		return numOfAllSamplings;
	}

	public int getNumOfSamplings() {
		return numOfSamplings;
	}
}
