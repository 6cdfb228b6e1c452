/*
 * Replacement for the fitting library's FitStats, written from this project's callers: the CCDF
 * fit and the value-rank (VR) fit of one sample.
 */
package gr.forth.ics.distribution;

public class FitStats {
	private FitStat CCDF = null;
	private FitStat VR = null;

	public FitStats( FitStat CCDF, FitStat VR ) {
		this.CCDF = CCDF;
		this.VR = VR;
	}

	public FitStat getCCDF() {
		return CCDF;
	}

	public FitStat getVR() {
		return VR;
	}
}
