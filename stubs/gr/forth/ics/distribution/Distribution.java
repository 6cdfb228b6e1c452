/*
 * Replacement for the fitting library's Distribution, written from this project's callers. It holds
 * the values of a sample, fits a power law to their CCDF and to their value-rank (VR) curve with
 * commons-math3's SimpleRegression on log-log axes, and plots the PDF, the CCDF and the VR curve
 * with gnuplot.
 */
package gr.forth.ics.distribution;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.math3.stat.regression.SimpleRegression;

public class Distribution {
	private List<Double> values = new ArrayList<Double>();
	private String label = "";
	private boolean normalization = false;

	/**
	 * @param values: raw values, Integer or Double.
	 */
	public Distribution( Collection values ) {
		for ( Object v : values )
			this.values.add( ( (Number) v ).doubleValue() );
	}

	/**
	 * @param valueToFrequency: each value counts as often as its frequency.
	 */
	public Distribution( Map valueToFrequency ) {
		for ( Object o : valueToFrequency.entrySet() ) {
			Map.Entry entry = (Map.Entry) o;
			for ( int i = 0; i < ( (Number) entry.getValue() ).intValue(); i++ )
				values.add( ( (Number) entry.getKey() ).doubleValue() );
		}
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	/**
	 * When true the PDF plot shows each value's share of the total, else its count.
	 */
	public void setNormalization( boolean normalization ) {
		this.normalization = normalization;
	}

	public double getMean() {
		double sum = 0;
		for ( Double v : values )
			sum += v;
		return sum / values.size();
	}

	/**
	 * Fits a line through (log10 x, log10 share of values >= x) for each distinct positive value x,
	 * and one through (log10 rank, log10 value) for the values sorted largest first. Each plot flag
	 * that is true writes its points and a PNG into dir.
	 * @param verbose: if true the two fits are printed on one line.
	 */
	public FitStats checkForPL( String gnuplotExecutable, String dir, boolean verbose, boolean plotPDF, boolean plotCCDF, boolean plotVR ) throws IOException, InterruptedException {
		TreeMap<Double,Integer> valueFrequency = new TreeMap<Double,Integer>();
		List<Double> positive = new ArrayList<Double>();
		for ( Double v : values ) {
			if ( v <= 0 )
				continue;
			Integer frequency = valueFrequency.get( v );
			valueFrequency.put( v, frequency == null ? 1 : frequency + 1 );
			positive.add( v );
		}
		int n = positive.size();

		List<double[]> PDF = new ArrayList<double[]>();
		List<double[]> CCDF = new ArrayList<double[]>();
		SimpleRegression CCDFFit = new SimpleRegression();
		int atLeast = n;
		for ( Map.Entry<Double,Integer> entry : valueFrequency.entrySet() ) {
			double x = entry.getKey();
			PDF.add( new double[] { x, normalization ? entry.getValue() / (double) n : entry.getValue() } );
			CCDF.add( new double[] { x, atLeast / (double) n } );
			CCDFFit.addData( Math.log10( x ), Math.log10( atLeast / (double) n ) );
			atLeast -= entry.getValue();
		}

		Collections.sort( positive, Collections.reverseOrder() );
		List<double[]> VR = new ArrayList<double[]>();
		SimpleRegression VRFit = new SimpleRegression();
		for ( int rank = 1; rank <= n; rank++ ) {
			VR.add( new double[] { rank, positive.get( rank - 1 ) } );
			VRFit.addData( Math.log10( rank ), Math.log10( positive.get( rank - 1 ) ) );
		}

		FitStats fitStats = new FitStats( new FitStat( CCDFFit.getSlope(), CCDFFit.getRSquare() ), new FitStat( VRFit.getSlope(), VRFit.getRSquare() ) );
		if ( verbose )
			System.out.println( label + " CCDF exp: " + CCDFFit.getSlope() + " ACC: " + CCDFFit.getRSquare() + " VR exp: " + VRFit.getSlope() + " ACC: " + VRFit.getRSquare() );

		File directory = new File( dir );
		if ( ( plotPDF || plotCCDF || plotVR ) && !directory.isDirectory() && !directory.mkdirs() )
			throw new IOException( "cannot create " + dir );
		if ( plotPDF )
			plot( gnuplotExecutable, directory, "PDF", PDF, null );
		if ( plotCCDF )
			plot( gnuplotExecutable, directory, "CCDF", CCDF, CCDFFit );
		if ( plotVR )
			plot( gnuplotExecutable, directory, "VR", VR, VRFit );

		return fitStats;
	}

	/**
	 * Writes the points to name.dat in dir and has gnuplot draw them, with the fitted line if one is
	 * given, into name.png.
	 */
	private void plot( String gnuplotExecutable, File dir, String name, List<double[]> points, SimpleRegression fit ) throws IOException, InterruptedException {
		File data = new File( dir, name + ".dat" );
		PrintStream out = new PrintStream( data );
		for ( double[] point : points )
			out.println( point[0] + "\t" + point[1] );
		out.close();

		String script = "set terminal png\n"
				+ "set output '" + new File( dir, name + ".png" ).getPath() + "'\n"
				+ "set logscale xy\n"
				+ "set title '" + label + " " + name + "'\n"
				+ "plot '" + data.getPath() + "' title '" + name + "'";
		if ( fit != null )
			script += ", 10**(" + fit.getIntercept() + ") * x**(" + fit.getSlope() + ") title 'fit'";

		Process process = new ProcessBuilder( gnuplotExecutable ).redirectOutput( ProcessBuilder.Redirect.INHERIT ).redirectError( ProcessBuilder.Redirect.INHERIT ).start();
		PrintStream toGnuplot = new PrintStream( process.getOutputStream() );
		toGnuplot.println( script );
		toGnuplot.close();
		int exitCode = process.waitFor();
		if ( exitCode != 0 )
			throw new IOException( gnuplotExecutable + " exited with " + exitCode + " on " + name + " in " + dir );
	}
}
