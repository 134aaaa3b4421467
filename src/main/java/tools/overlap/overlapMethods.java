package tools.overlap;

import tools.Alignment;
import tools.maf.mafAlignment;

/**
 * Overlap tests between alignments
 */
public class overlapMethods {

	/**
	 * Checks whether a and b overlap on the same target. Target intervals are half-open, so
	 * [0,10) and [10,20) do not overlap.
	 * @param strand if true, a and b must also be on the same strand
	 */
	public static boolean mafOverlap(mafAlignment a, Alignment b, boolean strand) {
		if (!a.getTname().equals(b.getTname())) return false;
		// Strand is compared only when asked, so opposite strands can still overlap.
		if (strand && a.getStrand() != b.getStrand()) return false;
		int astart = a.getTstart(), aend = a.getTend();
		int bstart = b.getTstart(), bend = b.getTend();
		// Overlap holds when either interval starts inside the other; a at [100,110) and b at
		// [110,114) share nothing.
		return (astart>=bstart && astart<bend) || (bstart>=astart && bstart<aend);
	}
}
