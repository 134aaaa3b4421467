package tools.maf;

public class mafSequence {
	private String name;
	private StringBuffer sequence;
	private StringBuffer quality;
	private char strand;
	private int start;
	private int alignmentLength;
	private int totLength;
	private boolean hasQuality;
	
	
	
	
	/**
	 * Default constructor
	 */
	protected mafSequence() {
		hasQuality=false;
		sequence= new StringBuffer();
		quality = new StringBuffer();
	}
	
	/**
	 * Initiates class with an s line
	 */
	protected mafSequence(String sLine) {
		this();
		addSequenceLine(sLine);
	}
	
	/**
	 * Copy constructor
	 * @param b
	 */
	protected mafSequence(mafSequence b) {
		this.name = b.name;
		this.sequence = new StringBuffer(b.sequence);
		this.quality = new StringBuffer(b.quality);
		this.strand = b.strand;
		this.start = b.start;
		this.alignmentLength = b.alignmentLength;
		this.totLength = b.totLength;
		this.hasQuality = b.hasQuality;
	}
	
	
	
	
	/**
	 * Parses an s line and adds to ma
	 * 
	 * @param sLine
	 * @return true
	 */
	protected boolean addSequenceLine(String sLine) {
		// Fields are "s name start alignLength strand totLength sequence", split on runs of
		// whitespace.
		String[] l = sLine.split("\\s+");
		this.name = l[1];
		this.start = Integer.parseInt(l[2]);
		this.alignmentLength = Integer.parseInt(l[3]);
		this.strand = l[4].charAt(0);
		if (l[4].length()>1) {
			System.err.println("line:");
			System.err.println(sLine);
			System.err.println("has too long strand field");
		}
		this.totLength = Integer.parseInt(l[5]);
		this.sequence = new StringBuffer(l[6]);
		return true;
	}
	
	
	/**
	 * Parses a q line and adds to ma
	 * 
	 * @param qLine
	 * @return true if the quality line could be added
	 */
	protected boolean addQualityLine(String qLine) {
		String[] l = qLine.split("\\s+");
		// Quality is taken only when the name matches this row and it has one character per
		// alignment column, gaps included; otherwise it is ignored and false is returned.
		if (l[1].equals(name) && l[2].length() == sequence.length()) {
			this.quality = new StringBuffer(l[2]); 
			hasQuality=true;
			return true;
			
		}
		else return false;
	}

	@Override
	public String toString() {
		StringBuffer s=new StringBuffer(" ");

		s.append(start);
		s.append(' ');
		s.append(alignmentLength);
		s.append(' ');
		s.append(strand);
		s.append(' ');
		s.append(totLength);
		s.append(' ');
		// size covers the fields from start through totLength, so the q row can be padded with the
		// same number of spaces to line up its quality under the sequence.
		int size= s.length();
		s.insert(0, name);
		s.insert(0, "s ");
		s.append(sequence);
		if (this.hasQuality) {
			s.append("\nq ");
			s.append(name);
			for (int i=0;i<size;i++) {
				s.append(' ');
			}
			s.append(quality);
		}
		return s.toString();
	}

	protected boolean hasQuality() {
		return hasQuality;
	}
	
	protected String getName() {
		return name;
	}

	protected String getSequence() {
		return sequence.toString();
	}

	protected String getQuality() {
		return quality.toString();
	}

	protected char getStrand() {
		return strand;
	}

	protected int getStart() {
		return start;
	}

	protected int getAlignmentLength() {
		return alignmentLength;
	}

	protected int getTotLength() {
		return totLength;
	}

	
	/**
	 * Removes the last column; returns 1 if it held a base, 0 for a gap, -1 if empty
	 */
	protected int trimRight() {
		
		int lastIndex = sequence.length()-1;
		int trim=0;
		if (lastIndex<0) {
			return -1;
		}
		// Gap columns do not count toward alignmentLength or start; only bases do.
		if (sequence.charAt(lastIndex)!='-') {
			trim=1;
			alignmentLength--;
		}
		
		sequence.deleteCharAt(lastIndex);
		// Quality has the same length as sequence, so the same index is removed to keep them
		// aligned.
		if (hasQuality()) quality.deleteCharAt(lastIndex);
		return trim;
	}

	/**
	 * Removes the first column; returns 1 if it held a base, 0 for a gap, -1 if empty
	 */
	protected int trimLeft() {
		
		int trim=0;
		if (sequence.length() == 0) {
			return -1;
		}
		if (sequence.charAt(0)!='-') {
			trim=1;
			alignmentLength--;
			// The first base moves right, so start moves by one for each base removed, but not for
			// gaps.
			start++;
		}
		
		sequence.deleteCharAt(0);
		if (hasQuality()) quality.deleteCharAt(0);
		return trim;
	}

}
