/*
 * Serializable holder of a single long, which starts at 0; deepcopy takes the value of another
 * holder and toString gives its decimal text.
 */
package Domains;

import java.io.Serializable;

/**
 * Domain holder of a long value, mapped by MasterCraftDLongClass_UType.
 */
public class d_longClass implements Serializable {

	private static final long serialVersionUID = 4630915243861370521L;

	private long longValue;

	public d_longClass() {
		super();
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public void deepcopy(d_longClass source) {
		this.longValue = source.longValue;
	}

	public void setLongValue(long longValue) {
		this.longValue = longValue;
	}

	public long getLongValue() {
		return longValue;
	}

	@Override
	public String toString() {
		return String.valueOf(longValue);
	}
}
