package tools.maf;

import java.util.Formatter;
import java.util.Locale;

import tools.Alignment;
import tools.overlap.overlapMethods;

/**
 * This is a class that stores an alignment
 */
public class mafAlignment implements Alignment {
	private int score;
	private String mismap;
	private mafSequence target;
	private mafSequence query;
	boolean hasTarget;
	boolean hasQuery;
	
	
	/**
	 * Default constructor for empty class
	 */
	public mafAlignment() {
		hasTarget=false;
		hasQuery=false;
		this.target = new mafSequence();
		this.query = new mafSequence();
	}
	
	/**
	 * Initiates class with an "a" line holding score and mismap
	 */
	public mafAlignment(String aLine) {
		this();
		// Splitting on spaces and '=' turns "a score=N mismap=M" into tokens where index 2 is the
		// score and index 4 the mismap; any other layout throws or reads the wrong token.
		String[] l = aLine.split("[ =]");
		this.score = Integer.parseInt(l[2]);
		this.mismap = l[4];	
	}
	
	/**
	 * Copy constructor
	 * @param b
	 */
	public mafAlignment(mafAlignment b) {
		this.score = b.score;
		this.mismap = b.mismap;
		this.target = new mafSequence(b.target);
		this.query = new mafSequence(b.query);
		this.hasTarget = b.hasTarget;
		this.hasQuery = b.hasQuery;
	}
	
	/**
	 * Adds target s line
	 * @param sLine
	 */
	public void addTargetSline(String sLine) {
		target.addSequenceLine(sLine);
		hasTarget=true;
	}
	/**
	 * Adds target q line
	 * @param qLine
	 */
	public void addTargetQline(String qLine) {
		target.addQualityLine(qLine);
	}
	/**
	 * Add query s line
	 * @param sLine
	 */
	public void addQuerySline(String sLine) {
		query.addSequenceLine(sLine);
		hasQuery=true;
	}
	/**
	 * Add query q line
	 * @param qLine
	 */
	public void addQueryQline(String qLine) {
		query.addQualityLine(qLine);
	}
	
	/**
	 * Removes alignment columns from the left until size target bases are trimmed
	 */
	public void trimTargetLeft(int size) throws Exception {
		int trim=0;
		int i=0;
		// Counts only target bases, since gap columns in the target return 0; query columns are
		// dropped in step so both rows stay the same width. If the target empties first, trimLeft
		// returns -1 and the loop stops there.
		while (i<size && trim != -1) {
			if (query.trimLeft() == -1) System.err.println("Overtrimming query sequence from left: " + getQname());
			trim = target.trimLeft();
			if (trim == -1)System.err.println("Overtrimming target sequence from left" + getQname());
			else i+=trim;
		}
	}
	
	/**
	 * Removes alignment columns from the right until size target bases are trimmed
	 */
	public void trimTargetRight(int size) throws Exception {
		int trim=0;
		int i=0;
		// Same rule as trimTargetLeft from the other end: only target bases count toward size, and
		// an emptied target ends the loop.
		while (i<size && trim != -1) {
			if (query.trimRight() == -1) System.err.println("Overtrimming query sequence from right: " + getQname());
			trim = target.trimRight();
			if (trim == -1)System.err.println("Overtrimming target sequence from right" + getQname());
			else i+=trim;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Formatter formatter = new Formatter(sb, Locale.US);
		formatter.format("a score=%s mismap=%s", score, mismap);
		// Builds one shared format so the s and q rows line up: each field is as wide as the
		// longer of the two rows' values, plus one space for the numbers. For example, starts 5
		// and 1200 give a width of 5.
		StringBuffer format= new StringBuffer(" %-");
		if (target.getName().length()>query.getName().length()) {
			format.append(target.getName().length());
		}
		else format.append(query.getName().length());
		format.append("s%");
		if (target.getStart()>query.getStart()) {
			format.append((target.getStart()+" ").length());
		}
		else format.append((query.getStart()+" ").length());
		format.append("s%");
		if (target.getAlignmentLength()>query.getAlignmentLength()) {
			format.append((target.getAlignmentLength()+" ").length());
		}
		else format.append((query.getAlignmentLength()+" ").length());
		format.append("s %1s%");
		if (target.getTotLength()>query.getTotLength()) {
			format.append((target.getTotLength()+" ").length());
		}
		else format.append((query.getTotLength()+" ").length());
		format.append("s %s");
		
		formatter.format("\ns" + format.toString(), target.getName(), target.getStart(), target.getAlignmentLength(), target.getStrand(), target.getTotLength(), target.getSequence());
		// A q row leaves the start, length, strand and total length empty so the quality string
		// lines up under the sequence.
		if (target.hasQuality()) formatter.format("\nq" + format.toString(), target.getName(), "", "", "", "", target.getQuality());
		formatter.format("\ns" + format.toString(), query.getName(), query.getStart(), query.getAlignmentLength(), query.getStrand(), query.getTotLength(), query.getSequence());
		if (query.hasQuality()) formatter.format("\nq" + format.toString(), query.getName(), "", "", "", "", query.getQuality());
		formatter.close();
		return (sb.toString()+"\n");
	}

	@Override
	public char getStrand() {
		return query.getStrand();
	}

	@Override
	public String getTname() {
		return target.getName();
	}

	@Override
	public String getQname() {
		return query.getName();
	}

	@Override
	public int getTstart() {
		return target.getStart();
	}

	@Override
	public int getTend() {
		// End is exclusive: start 100 with 50 aligned bases gives 150.
		return target.getStart()+target.getAlignmentLength();
	}
	
	@Override
	public int getType() {
		return 3;
	}

	public int getAlignmentLength() {
		return target.getAlignmentLength();
	}
	
	@Override
	public boolean overlaps(Alignment b) throws Exception {
		
		return overlapMethods.mafOverlap(this, b, true);
	}

	/**
	 * Overlap is checked only on target coordinates. Half-open intervals that only touch, like
	 * [0,10) and [10,20), do not overlap.
	 */
	public boolean overlapsNoStrand(mafAlignment b) throws Exception {
		
		if (!getTname().equals(b.getTname())) return false;
		
		int astart, aend, bstart, bend;
		
		//Target coordinates are compared with the strand ignored
		astart = getTstart(); aend = getTend();
		bstart = b.getTstart(); bend = b.getTend();

		

		if ((astart>=bstart && astart<bend) || (bstart>=astart && bstart<aend)) {
			
			return true;
		}
		else return false;

		
	}
	
	
}
