/*
 * Checks that PDFSamplerValidator appends one tab-separated row to its output file for each
 * createWithNoGuarantee call, and that its constructor rejects a path it cannot write.
 */
package sampler.validation;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class PDFSamplerValidatorTest {

	@Test
	public void createWithNoGuaranteeWritesOneRowPerCall() throws Exception {
		File out = File.createTempFile( "pdfSampler", ".dat" );
		out.deleteOnExit();
		PDFSamplerValidator validator = new PDFSamplerValidator( out.getPath() );
		// The trailing arguments -1, -1 produce an 8-field row, and 0.6, 0.4 produce a 9-field
		// row, as the asserts below require.
		validator.createWithNoGuarantee( 1.8, 99, 25, 2, -1, -1 );
		validator.createWithNoGuarantee( 1.8, 99, 25, 2, 0.6, 0.4 );

		List<String> rows = Files.readAllLines( out.toPath() );
		assertEquals( 2, rows.size() );
		assertEquals( 8, rows.get( 0 ).split( "\t" ).length );
		assertEquals( 9, rows.get( 1 ).split( "\t" ).length );
		// The second row's first field is pinned at 100.
		assertEquals( "100", rows.get( 1 ).split( "\t" )[0] );
	}

	@Test( expected = IllegalArgumentException.class )
	public void unwritableFileFailsBeforeSampling() {
		// The directory does not exist, so the constructor itself throws IllegalArgumentException
		// before any sample is drawn.
		new PDFSamplerValidator( new File( System.getProperty( "java.io.tmpdir" ), "missing-dir/pdfSampler.dat" ).getPath() );
	}
}
