/*
 * Reads MAF text and hands out one alignment at a time, keeping the next parsed alignment ready in
 * nextHit so hasNext can answer without reading further. The constructor loads the first line and
 * the first alignment; each next call returns a copy of nextHit and then parses the following one.
 * An alignment is an "a" line, a target "s" line with an optional "q" line, then a query "s" line
 * with an optional "q" line.
 */
package tools.maf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A parser for MAF alignment files
 */
public class mafParser {
	private BufferedReader reader;
	private boolean hasmore = true;
	private String s = null;
	private mafAlignment currHit = null;
	private mafAlignment nextHit = null;
	
	
	public mafParser(String file) throws Exception {
		this(new BufferedReader(new FileReader(file)));
	}
	
	public mafParser(BufferedReader reader) throws Exception {
		this.reader = reader;
		nextLine();
		readNext();
	}
	
	
	
	/**
	 * Once hasNext is false, this returns the empty alignment that readNext built at end of input.
	 */
	public mafAlignment next() throws Exception {
		currHit = new mafAlignment(nextHit);
		readNext();
		return currHit;
	}
	
	public boolean hasNext() {
		return hasmore;
	}
	
	private void nextLine() throws Exception {
		s=reader.readLine();
		// Skips blank or whitespace-only lines and lines starting with '#'.
		while (s!=null && (s.trim().length()==0 || s.trim().charAt(0)=='#')) {
			s=reader.readLine();
		}
		
	}
	
	/**
	 * Any line other than an "a" line is skipped by recursing. At end of input, nextHit becomes an
	 * empty alignment and hasmore turns false.
	 */
	private void readNext() throws Exception {
		if (s==null) {
			nextHit = new mafAlignment();
			hasmore=false;
		}
		else if (s.charAt(0)=='a') {	
			nextHit = new mafAlignment(s);
			nextLine();
			// After the warning, the recursion skips to the next alignment and refills nextHit.
			if (s.charAt(0)!='s') {
				System.err.println("Unexpected line: " + s);
				readNext();
				return;
			}
			nextHit.addTargetSline(s);
			nextLine();
			if (s.charAt(0)=='q') {
				nextHit.addTargetQline(s);
				nextLine();
			}
			if (s.charAt(0)!='s') {
				System.err.println("Unexpected line: " + s);
				readNext();
				return;
			}
			nextHit.addQuerySline(s);
			nextLine();
			// Only this check guards against null, because the query block may be the last thing
			// in the file.
			if (s!=null && s.charAt(0)=='q'){
				nextHit.addQueryQline(s);
				nextLine();
			}
			hasmore =true;
		}
		else {
			nextLine();
			readNext();
		}
	}

	public void close() throws IOException {
		reader.close();
	}

}
