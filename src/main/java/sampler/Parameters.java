/*
 * Bundles the settings that the samplers read: the gnuplot command, the output directory for fit
 * plots, the acceptance thresholds for a fitted sample, whether to validate or plot, and the label
 * given to the fitted distribution. Each setting has a plain getter and setter.
 */
package sampler;

public class Parameters {
    private String base = "/home/user/"; 
    private String pathOfGnuplotExecutable = "gnuplot";
    /**
     * Built from base when the object is constructed, so a later setBase() does not change this
     * value; it must be set on its own.
     */
    private String PDFSamplerDir = getBase() + "PoweRGen/Sampler/PDF/";
    /**
     * The lowest fit accuracy (ACC) that a sample's CCDF fit may have and still be accepted.
     */
    private double ACCThreshold = 0.6;
    /**
     * The largest relative difference allowed between the target exponent and the exponent derived
     * from the fit.
     */
    private double expDivergence = 0.4;
    /**
     * Only Sampler.sample() reads this; PDFSampler.sample() always validates.
     */
    private boolean validate = true;
    private boolean plot = true;
    /**
     * Passed to Distribution.setLabel() before each fit.
     */
    private String DRVMeaning = "";

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public String getPathOfGnuplotExecutable() {
		return pathOfGnuplotExecutable;
	}

	public void setPathOfGnuplotExecutable(String pathOfGnuplotExecutable) {
		this.pathOfGnuplotExecutable = pathOfGnuplotExecutable;
	}

	public String getPDFSamplerDir() {
		return PDFSamplerDir;
	}

	public void setPDFSamplerDir(String PDFSamplerDir) {
		this.PDFSamplerDir = PDFSamplerDir;
	}

	public double getACCThreshold() {
		return ACCThreshold;
	}

	public void setACCThreshold(double threshold) {
		ACCThreshold = threshold;
	}

	public double getExpDivergence() {
		return expDivergence;
	}

	public void setExpDivergence(double expDivergence) {
		this.expDivergence = expDivergence;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setPlot(boolean plot) {
		this.plot = plot;
	}

	public boolean isPlot() {
		return plot;
	}

	public String getDRVMeaning() {
		return DRVMeaning;
	}

	public void setDRVMeaning(String DRVMeaning) {
		this.DRVMeaning = DRVMeaning;
	}
}
