/*
 * Tests mafAlignment's target overlap check and its target trimming, building each alignment
 * through one helper from a header line plus a target and a query sequence line.
 */
package tools.maf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class mafAlignmentTest {

	/**
	 * The target line takes its length from the sequence and is always on the plus strand; only
	 * the query line gets the given strand.
	 */
	private static mafAlignment alignment(String target, int start, char strand, String sequence) {
		mafAlignment a = new mafAlignment("a score=10 mismap=1e-05");
		a.addTargetSline("s " + target + " " + start + " " + sequence.length() + " + 1000 " + sequence);
		a.addQuerySline("s read1 0 " + sequence.length() + " " + strand + " 100 " + sequence);
		return a;
	}

	@Test
	public void overlapsNeedsSameTargetStrandAndSharedBases() throws Exception {
		mafAlignment a = alignment("chr1", 100, '+', "ACGTACGTAC");
		assertTrue(a.overlaps(alignment("chr1", 109, '+', "ACGT")));
		assertFalse(a.overlaps(alignment("chr1", 105, '-', "ACGT")));
		assertFalse(a.overlaps(alignment("chr2", 105, '+', "ACGT")));
		// a spans [100,110): a start of 110 only touches its end, and 96 with four bases ends at
		// 100, just before it.
		assertFalse(a.overlaps(alignment("chr1", 110, '+', "ACGT")));
		assertFalse(a.overlaps(alignment("chr1", 96, '+', "ACGT")));
	}

	/**
	 * The timeout fails a trim that never stops.
	 */
	@Test(timeout = 5000)
	public void trimmingPastTheTargetStopsWhenItIsEmpty() throws Exception {
		mafAlignment left = alignment("chr1", 100, '+', "ACGT");
		left.trimTargetLeft(5);
		assertEquals(0, left.getAlignmentLength());
		// Trimming five from the left of four bases moves the start by all four, 100 to 104.
		assertEquals(104, left.getTstart());
		mafAlignment right = alignment("chr1", 100, '+', "ACGT");
		right.trimTargetRight(5);
		assertEquals(0, right.getAlignmentLength());
		assertEquals(100, right.getTstart());
	}
}
