/*
 * Replacement for the fitting library's FitStat, written from this project's callers: one
 * least-squares line fitted on log-log axes, its slope as the exponent and its R² as the accuracy.
 */
package gr.forth.ics.distribution;

public class FitStat {
	private double exp = 0;
	private double ACC = 0;

	public FitStat( double exp, double ACC ) {
		this.exp = exp;
		this.ACC = ACC;
	}

	public double getExp() {
		return exp;
	}

	public double getACC() {
		return ACC;
	}
}
