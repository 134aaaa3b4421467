package tools.maf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs the program's commands as the command line does and reads what they print
 */
public class mafUtilsTest {

	/**
	 * Runs main and returns what it printed, standard output first, then standard error
	 */
	private static String[] run(String... args) throws Exception {
		// The real streams are restored in finally, even if main throws, so later tests print
		// normally.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o));
		System.setErr(new PrintStream(e));
		try {
			mafUtils.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Bytes are decoded with the platform default charset.
		return new String[] {o.toString(), e.toString()};
	}

	private static String resource(String name) {
		return mafUtilsTest.class.getResource("/" + name).getPath();
	}

	@Test
	public void testReprintsAlignmentsWithQualityLinedUp() throws Exception {
		// Fields are padded to columns so sequence and quality letters line up.
		assertEquals("""
				a score=30 mismap=1e-05
				s chr1  100 10 + 1000 ACGTACGTA-C
				q chr1                IIIIIIIII!I
				s read1   0 11 +   21 ACGTACGTAGC
				q read1               JJJJJJJJJJJ

				a score=31 mismap=1e-06
				s chr1  106 10 + 1000 ACGTACGTAC
				s read1  11 10 +   21 ACGTACGTAC

				""", run("test", resource("pair.maf"))[0]);
	}

	@Test
	public void trimOverlappingSplitsTheOverlap() throws Exception {
		// Targets [100,110) and [106,116) share 4 bases; each side loses 2, so the split is at 108
		// and the second query start moves from 11 to 13.
		assertEquals("""
				a score=30 mismap=1e-05
				s chr1  100 8 + 1000 ACGTACGT
				q chr1               IIIIIIII
				s read1   0 8 +   21 ACGTACGT
				q read1              JJJJJJJJ

				a score=31 mismap=1e-06
				s chr1  108 8 + 1000 GTACGTAC
				s read1  13 8 +   21 GTACGTAC

				""", run("trimOverlapping", resource("pair.maf"))[0]);
	}

	/**
	 * The 10-base alignment lies inside the 100-base one and would be trimmed away, so it is
	 * dropped; the kept one is printed once.
	 */
	@Test
	public void trimOverlappingDropsTheConsumedAlignmentOnly() throws Exception {
		String out = run("trimOverlapping", resource("contained.maf"))[0];
		// Splitting on "\na " gives two pieces only when exactly two alignments are printed.
		assertEquals(2, out.split("\na ").length);
		assertTrue(out.startsWith("a score=90 mismap=1e-05\ns chr1  100 100 +"));
		assertTrue(out.contains("\na score=40 mismap=1e-09\ns chr2"));
	}

	@Test
	public void noArgumentsPrintHelp() throws Exception {
		String[] printed = run();
		// Help goes only to standard error.
		assertEquals("", printed[0]);
		assertTrue(printed[1].startsWith("trimOverlapping - trims the overlapping region"));
	}
}
