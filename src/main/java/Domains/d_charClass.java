package Domains;

import java.io.Serializable;

/**
 * Domain holder of a char value, mapped by MasterCraftDCharClass_UType, which stores '\0' as
 * SQL NULL.
 */
public class d_charClass implements Serializable {

	private static final long serialVersionUID = -5284106628471395043L;

	private char charValue;

	public d_charClass() {
		super();
	}

	public void deepcopy(d_charClass source) {
		this.charValue = source.charValue;
	}

	public void setCharValue(char charValue) {
		this.charValue = charValue;
	}

	public char getCharValue() {
		return charValue;
	}

	@Override
	public String toString() {
		return String.valueOf(charValue);
	}
}
