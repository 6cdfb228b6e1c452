/*
 * Measures how closely a power-law sampler reproduces its target exponent. It samples many times,
 * fits each sample, averages the fit results and appends one tab-separated row per setting to an
 * output file. createWithNoGuarantee runs the samplings and writes the row, and computeDivergence
 * turns the fit statistics into a Divergency. The exper methods sweep class counts and exponents,
 * with one output file per outer setting.
 */
package sampler.validation;

import gr.forth.ics.distribution.Distribution;
import gr.forth.ics.distribution.FitStat;
import gr.forth.ics.distribution.FitStats;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import sampler.PDFSampler;
import sampler.Parameters;
import sampler.SampledBag;

public class PDFSamplerValidator {

    /**
     * The constructor fails when the file cannot be opened; each call to createWithNoGuarantee
     * writes one row here and flushes it.
     */
    private PrintStream graphStatsStream = null;

    public PDFSamplerValidator(String path) {
        try {
            graphStatsStream = new PrintStream(new FileOutputStream(path));
        } catch (FileNotFoundException ex) {
            throw new IllegalArgumentException(ex);
        }
    }



    /**
     * A negative ACCThreshold selects the unconstrained sampleValues path. Otherwise both
     * thresholds are set on the parameters before each constrained sample call. A fresh sampler is
     * made per call, so its sampling count covers only this call.
     */
    public void createWithNoGuarantee(double b,int maxNum,int numToSample,int iterations,double ACCThreshold,double divergThreshold) {
        Parameters parameters = new Parameters();
        PDFSampler pdfSampler = new PDFSampler(b, maxNum);

        Set<FitStats> stats = new HashSet<FitStats>();
        for (int i = 0; i < iterations; i++) {
            System.out.println("Sampling: " + i);
            try {
                SampledBag sampledBag = null;
                if(ACCThreshold<0) {
                    sampledBag = pdfSampler.sampleValues(numToSample, true, parameters);
                }else{
                    parameters.setACCThreshold(ACCThreshold);
                    parameters.setExpDivergence(divergThreshold);

                    sampledBag = pdfSampler.sample(numToSample, parameters);
                }

                stats.add(sampledBag.getFitStats());

            } catch (Exception ex) {
                // A failed iteration is printed and skipped, so fewer than the requested number of
                // fit results may be averaged.
                ex.printStackTrace();
            }

        }
        Divergency diverg = computeDivergence(stats,b);

        // Ratio of requested iterations to the sampler's total sampling count; e.g. 100 iterations
        // over 125 counted samplings give 0.8. It is written only in the threshold case.
        double validSamplings = (double)iterations / pdfSampler.getNumOfAllSamplings();

        if(ACCThreshold<0) {
            // maxNum+1 restores the class count that the exper methods started from.
            graphStatsStream.println(((maxNum+1) + "\t" + numToSample + "\t" + diverg.toString()));
        }else{
            graphStatsStream.println(((maxNum+1) + "\t" + numToSample + "\t" + validSamplings + "\t" + diverg.toString()));
        }
        graphStatsStream.flush();
    }

    private Divergency computeDivergence(Set<FitStats> stats,double givenExp){
        Collection graphPDFExpCol = new ArrayList();
        Collection graphPDFACCCol = new ArrayList();
        Collection graphVRExpCol = new ArrayList();
        Collection graphVRACCCol = new ArrayList();

        for(FitStats f: stats) {
            FitStat CCDF = f.getCCDF();
            FitStat VR = f.getVR();

            // A CCDF slope of -(b-1) matches a density exponent b, so -exp+1 recovers b; e.g. a
            // CCDF exponent of -0.8 gives 1.8.
            graphPDFExpCol.add(-1 * CCDF.getExp() + 1);
            graphPDFACCCol.add(CCDF.getACC());
            // The VR exponent is only negated and is reported separately as otherExp.
            graphVRExpCol.add(-1 * VR.getExp());
            graphVRACCCol.add(VR.getACC());
        }

        double avgGenExp = computeMean(graphPDFExpCol);
        double avgACC = computeMean(graphPDFACCCol);

        double otherExp = computeMean(graphVRExpCol);
        double otherACC = computeMean(graphVRACCCol);

        // Only the CCDF-derived exponent enters the relative error against the given exponent.
        Divergency diverg = new Divergency(givenExp);
        diverg.setAvgGenExp(avgGenExp);
        diverg.setAvgACC(avgACC);

        diverg.setOtherExp(otherExp);
        diverg.setOtherACC(otherACC);

        return diverg;
    }

    public double computeMean(Collection col){
        Distribution distr = new Distribution(col);
        return distr.getMean();
    }


    /**
     * Uses four exponents from 1.5 in steps of 0.3, each with its own file, and 21 class counts
     * from 100 to 2100. Each run samples a quarter of the classes on the unconstrained path; e.g.
     * 400 classes give maxNum 399 and 100 samples.
     */
    public static void exper1(){
        int iterations = 100;
        Parameters parameters = new Parameters();
        for(int outer=0;outer<4;outer++) {
            double b = 1.5 + outer*.3;

            PDFSamplerValidator pdfSamplerValidator = new PDFSamplerValidator(parameters.getPDFSamplerDir() + "pdfSampler_Nc_" + b + ".dat");

            for (int i = 0; i < 21; i++) {  //for Nc
                int numOfClasses = 100*(i+1);
                int maxNum = numOfClasses - 1;
                int numToSample = (int)(numOfClasses * 0.25);
                System.out.println();
                System.out.println("**************************************");
                System.out.println("numOfClasses: " + numOfClasses);
                System.out.println("maxNum: " + maxNum);
                System.out.println("mumToSample: " + numToSample);
                pdfSamplerValidator.createWithNoGuarantee(b,maxNum, numToSample, iterations,-1,-1);
            }
            pdfSamplerValidator.graphStatsStream.close();
        }
    }

    /**
     * Swaps the sweep: one file per class count of 500, 1000, 1500 and 2000, with eleven exponents
     * from 1.5 to 2.5 in steps of 0.1.
     */
    public static void exper2(){
        int iterations = 100;
        Parameters parameters = new Parameters();
        for(int outer=1;outer<5;outer++) {  //for Nc
            int numOfClasses = 500*outer;
            int maxNum = numOfClasses - 1;
            int numToSample = (int)(numOfClasses * 0.25);

            PDFSamplerValidator pdfSamplerValidator = new PDFSamplerValidator(parameters.getPDFSamplerDir() + "pdfSampler_b" + numOfClasses + ".dat");

            for (int i = 0; i < 11; i++) {
                double b = 1.5+ 0.1*i;

                System.out.println();
                System.out.println("**************************************");
                System.out.println("b: " + b);
                System.out.println("numOfClasses: " + numOfClasses);
                System.out.println("maxNum: " + maxNum);
                System.out.println("mumToSample: " + numToSample);
                pdfSamplerValidator.createWithNoGuarantee(b,maxNum, numToSample, iterations,-1,-1);
            }
            pdfSamplerValidator.graphStatsStream.close();
        }
    }



    /**
     * Threshold run at exponent 1.8 with ACC 0.9 and divergence 0.1 for 100 and 200 classes, so
     * each row includes the valid-samplings column.
     */
    public static void exper3(){
        double b = 1.8;
        int iterations = 100;
        double ACCThreshold = 0.9;
        double divergThreshold = 0.1;
        Parameters parameters = new Parameters();



        PDFSamplerValidator pdfSamplerValidator = new PDFSamplerValidator(parameters.getPDFSamplerDir() + "pdfSampler_Nc_thres.dat");

        for (int i = 0; i < 2; i++) {
            int numOfClasses = 100*(i+1);
            int maxNum = numOfClasses - 1;
            int numToSample = (int)(numOfClasses * 0.25);
            System.out.println();
            System.out.println("**************************************");
            System.out.println("numOfClasses: " + numOfClasses);
            System.out.println("maxNum: " + maxNum);
            System.out.println("mumToSample: " + numToSample);
            pdfSamplerValidator.createWithNoGuarantee(b,maxNum, numToSample, iterations,ACCThreshold,divergThreshold);
        }
        pdfSamplerValidator.graphStatsStream.close();

    }

    /**
     * Threshold run at 500 classes and 125 samples for exponents 1.5 and 1.6.
     */
    public static void exper4(){
        int numOfClasses = 500;
        int maxNum = numOfClasses - 1;
        int numToSample = (int)(numOfClasses * 0.25);
        int iterations = 100;

        double ACCThreshold = 0.9;
        double divergThreshold = 0.1;

        Parameters parameters = new Parameters();

        PDFSamplerValidator pdfSamplerValidator = new PDFSamplerValidator(parameters.getPDFSamplerDir() + "pdfSampler_b_thres.dat");

        for(int i=0;i<2;i++) {
            double b = 1.5 + 0.1*i;

            System.out.println();
            System.out.println("**************************************");
            System.out.println("b: " + b);
            System.out.println("numOfClasses: " + numOfClasses);
            System.out.println("maxNum: " + maxNum);
            System.out.println("mumToSample: " + numToSample);
            pdfSamplerValidator.createWithNoGuarantee(b,maxNum, numToSample, iterations,ACCThreshold,divergThreshold);
        }
        pdfSamplerValidator.graphStatsStream.close();
    }



    /**
     * Only exper2 runs.
     */
    public static void main(String[] args){
        exper2();
    }
}
