/*
 * Collects averaged fit results for a series of samplings against a target exponent and formats
 * them as one tab-separated row.
 */
package sampler.validation;

public class Divergency {
    private double goalExp= 0.0;
    private double avgGenExp = 0.0;
    private double avgExpRelError = 0.0;
    private double avgACC = 0.0;

    private double otherExp = 0.0;
    private double otherACC = 0.0;

    public Divergency(double goalExp){
        this.goalExp = goalExp;
    }

    /**
     * The relative error stays 0 until this is called.
     */
    public void setAvgGenExp(double avgGenExp) {
        this.avgGenExp = avgGenExp;
        // Relative distance from the target; e.g. a target of 1.5 and an average of 1.65 give 0.1,
        // which toString prints as 1-0.1 = 0.9.
        this.avgExpRelError = Math.abs(avgGenExp - goalExp) /goalExp;
    }

    public void setAvgACC(double avgACC) {
        this.avgACC = avgACC;
    }

    public double getAvgACC(){
        return this.avgACC;
    }

    public double getAvgExpRelError(){
        return this.avgExpRelError;
    }

    @Override
    public String toString(){
        return "" + goalExp + " \t "
                + avgGenExp + " \t " +(1-avgExpRelError) + " \t "
                + avgACC + " \t "
                + otherExp + " \t "
                + otherACC;
    }

    public void setOtherACC(double otherACC) {
        this.otherACC = otherACC;
    }

    public void setOtherExp(double otherExp) {
        this.otherExp = otherExp;
    }
}
