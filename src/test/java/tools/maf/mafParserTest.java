/*
 * Checks that the parser skips a whole alignment block when it holds a line it does not expect.
 */
package tools.maf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class mafParserTest {

	@Test
	public void unexpectedLineSkipsItsAlignment() throws Exception {
		// The first and third blocks each hold an x line, so only read2 and read4 should come
		// back; the space-and-tab line still ends a block.
		mafParser mp = new mafParser(new BufferedReader(new StringReader("""
				a score=30 mismap=1e-05
				x junk line
				s chr1 100 10 + 1000 ACGTACGTAC
				s read1 0 10 + 20 ACGTACGTAC

				a score=40 mismap=1e-09
				s chr2 5 4 + 500 ACGT
				s read2 0 4 + 30 ACGT

				a score=41 mismap=1e-09
				s chr3 5 4 + 500 ACGT
				q chr3 IIII
				x junk line
				s read3 0 4 + 30 ACGT
				\s\t
				a score=42 mismap=1e-09
				s chr4 5 4 + 500 ACGT
				s read4 0 4 + 30 ACGT
				""")));
		assertEquals("read2", mp.next().getQname());
		assertEquals("read4", mp.next().getQname());
		assertFalse(mp.hasNext());
	}
}
