package tools;

/**
 * A pairwise alignment of a query against a target
 */
public interface Alignment {

	/**
	 * @return the strand of the alignment
	 */
	public char getStrand();

	/**
	 * Name of the target sequence; overlap checks compare it with equals, so names must match
	 * exactly.
	 */
	public String getTname();

	/**
	 * Name of the query sequence, taken from the second s line of a block.
	 */
	public String getQname();

	/**
	 * @return the first target position of the alignment
	 */
	public int getTstart();

	/**
	 * @return the target position just after the alignment
	 */
	public int getTend();

	/**
	 * @return the alignment format the class holds
	 */
	public int getType();

	/**
	 * @return true if this and b overlap on the target
	 */
	public boolean overlaps(Alignment b) throws Exception;
}
