/*
 * Tests RenviTor's conversion of job output into an input deck: getCrd, writeCrd and printCrd are
 * checked against exact expected text from small output files written to a temporary folder. WATER
 * and write are shared with UITest.
 */
package renvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenviTorTest{

	// a Gaussian 03 output: its archive's atoms carry no frozen flag
	static final String WATER = " %chk=water.chk\n #p hf/sto-3g opt\n Normal termination of Gaussian 03\n"
		+ " 1\\1\\GINC-LOCALHOST\\FOpt\\RHF\\STO-3G\\H2O1\\USER\\26-Nov-2011\\0\\\\#p hf/sto-\n"
		+ " 3g opt\\\\water\\\\0,1\\O,0.,0.,0.1272\\H,0.,0.7581,-0.5089\\H,0.,-0.7581,-0.5\n"
		+ " 089\\\\Version=x86-Linux-G03RevE.01\\State=1-A1\\HF=-74.9659012\\\\@\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text with the platform default charset and returns the same file, so tmp.newFile
	 * can be wrapped inline.
	 */
	static File write( File file, String text ) throws Exception{
		Files.write( file.toPath(), text.getBytes() );
		return file;
	}

	@Test
	public void getCrdGivesLink0RouteTitleChargeAndAtomsOfGaussian09() throws Exception{
		// Output lines start with a space and the archive wraps across lines, here splitting an
		// atom record right after its symbol, so the expected text shows the fields rejoined.
		RenviTor g09 = new RenviTor( write( tmp.newFile( "methane.out" ), " %nprocshared=4\n %chk=ch4.chk\n #p b3lyp/6-31g(d) opt\n"
			+ " 1\\1\\GINC-NODE1\\FOpt\\RB3LYP\\6-31G(d)\\C1H4\\USER\\26-Nov-2011\\0\\\\#p b3lyp/\n"
			+ " 6-31g(d) opt\\\\methane opt\\\\0,1\\C,0,0.,0.,0.\\H,0,0.6291,0.6291,0.6291\\H\n"
			+ " ,0,-0.6291,-0.6291,0.6291\\\\Version=EM64L-G09RevA.02\\State=1-A1\\\\@\n" ) );
		String crd = g09.getCrd();
		// Expected: Link0 and route lines without the leading space, title between blank lines,
		// charge and multiplicity with the comma turned to a space, then atoms with flag 0 and
		// coordinates to ten decimals; only the start is compared.
		assertTrue( crd, crd.startsWith( "%nprocshared=4\n%chk=ch4.chk\n#p b3lyp/6-31g(d) opt\n\nmethane opt\n\n0 1\n"
			+ "C   0     0.0000000000     0.0000000000     0.0000000000\n"
			+ "H   0     0.6291000000     0.6291000000     0.6291000000\n"
			+ "H   0    -0.6291000000    -0.6291000000     0.6291000000\n\n" ) );
	}

	@Test
	public void writeCrdAndPrintCrdGiveTheGaussian03Input() throws Exception{
		RenviTor g03 = new RenviTor( write( tmp.newFile( "water.log" ), WATER ) );
		File com = new File( tmp.getRoot(), "water.com" );
		assertTrue( g03.writeCrd( com ) );
		String crd = new String( Files.readAllBytes( com.toPath() ) );
		// Without a flag the coordinates follow the symbol directly, and the number split as -0.5
		// and 089 across lines becomes -0.5089.
		assertTrue( crd, crd.startsWith( "%chk=water.chk\n#p hf/sto-3g opt\n\nwater\n\n0 1\n"
			+ "O       0.0000000000     0.0000000000     0.1272000000\n"
			+ "H       0.0000000000     0.7581000000    -0.5089000000\n"
			+ "H       0.0000000000    -0.7581000000    -0.5089000000\n\n" ) );
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output so printCrd's text can be compared with the written file;
		// finally restores it for later tests.
		System.setOut( new PrintStream( printed ) );
		try{
			g03.printCrd();
		}finally{
			System.setOut( out );
		}
		assertEquals( crd, printed.toString() );
	}

	@Test
	public void writeCrdRefusesAFileWithNoArchive() throws Exception{
		// a job that ended in error echoes its Link0 lines but has no archive
		File crd = new File( tmp.getRoot(), "failed.crd" );
		assertFalse( new RenviTor( write( tmp.newFile( "failed.log" ), " %chk=failed.chk\n Error termination via Lnk1e\n" ) ).writeCrd( crd ) );
		// A refused conversion must leave no output file behind.
		assertFalse( crd.exists() );
	}

}
