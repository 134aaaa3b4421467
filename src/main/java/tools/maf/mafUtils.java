/*
 * Command-line tools for MAF files. "test" parses a file and prints each alignment again.
 * "trimOverlapping" compares each alignment with the previous kept one and, when they share a
 * query name and overlap on the target, splits the overlap between them before printing. Any other
 * arguments print the help text to stderr.
 */
package tools.maf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class mafUtils {
	/**
	 * Filled at the start of main, so the help text exists only after main has run.
	 */
	private static HashMap<String, String> methodsHelp = new HashMap<String, String>();
	
	public static void main(String[] args) throws Exception {
		
		methodsHelp.put("trimOverlapping",
				"trimOverlapping - trims the overlapping region of paired " +
				"alignments. Assumes that two paired sequences appear after each " +
				"other and has the same name\n\t" +
				"args = <mafAlignment>");
		
		if (args.length>0) {
			if (args[0].equals("test") && args.length==2) test(args[1]);
			else if (args[0].equals("trimOverlapping") && args.length==2) {
				trimOverlapping(args[1]);
			}
			else System.err.println(printHelp(args[0]));
		}
		else System.err.println (printHelp());
	}

	private static void trimOverlapping(String inFile) throws Exception {
		mafParser mp = new mafParser(inFile);
		
		if (mp.hasNext()) {
			mafAlignment prev,cur;
			prev=mp.next();
			boolean keepPrev=true;
			while (true) {
				if (!mp.hasNext()) {
					if (keepPrev) System.out.println(prev.toString());
					break;
				}
				cur = mp.next();
				boolean useThis=true;
				
				

				if (cur.getQname().equals(prev.getQname())) {
					if (cur.overlapsNoStrand(prev)) {
					
						int overlap;
						int trimA;
						int trimB;
						// For example, cur spans target 100–150 and prev spans 130–200, so overlap
						// = 20 and trimA = trimB = 10. Both then meet at 140. With an odd overlap
						// of 21, the extra base goes to trimA, the alignment on the left.
						if (cur.getTstart()<prev.getTstart()) {
							overlap = cur.getTend() - prev.getTstart();
							trimA=(overlap/2)+(overlap%2);
							trimB=overlap/2;
							// If a trim would remove all of an alignment's target bases, that
							// alignment is dropped instead of trimmed.
							if (trimA >= cur.getAlignmentLength()) useThis = false;
							else if (trimB >= prev.getAlignmentLength()) keepPrev=false;
							else {
								cur.trimTargetRight(trimA);
								prev.trimTargetLeft(trimB);
								
							}
						}
						else {
							overlap = prev.getTend() - cur.getTstart();
							trimA = (overlap/2)+(overlap%2);
							trimB = overlap/2;
							if (trimA >= prev.getAlignmentLength()) keepPrev=false;
							else if (trimB >= cur.getAlignmentLength()) useThis = false;
							else {
								prev.trimTargetRight(trimA);
								cur.trimTargetLeft(trimB);
								
							}
						}
						// Checks the result after trimming and only reports a failure to stderr.
						if (useThis && keepPrev && cur.overlapsNoStrand(prev)) {
							System.err.println("failed trimming: \n" +prev.toString() + "\nand\n" +cur.toString());
						}
					}
				}
				// prev is printed once, when cur replaces it. A dropped cur leaves prev in place to
				// be compared with the next alignment.
				if (useThis) {
					if (keepPrev) System.out.println(prev.toString());
					prev=new mafAlignment(cur);
					keepPrev=true;
				}
			}
		}
		mp.close();
	}

	private static void test(String inFile) throws Exception {
		mafParser mp = new mafParser(inFile);
		mafAlignment ma = new mafAlignment();
		while (mp.hasNext()) {
			ma = mp.next();
			System.out.println(ma.toString());
		}
		mp.close();
		
	}
	/**
	 * Joins the help entries in sorted command-name order.
	 */
	private static String printHelp() {
		String help="";
		ArrayList<String> cmds = new ArrayList<String>(methodsHelp.keySet());
		Collections.sort(cmds);
		for (String s :cmds) {
			help+=methodsHelp.get(s);
			}
		return help;
	}
	
	private static String printHelp(String method) {
		if (methodsHelp.containsKey(method)) return methodsHelp.get(method);
		else return printHelp();
	}
	

}
