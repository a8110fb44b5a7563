package com.tcs.mastercraft.mctype;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Calendar-backed date whose text form is 8 digits, yyyyMMdd. Months are 1-based in the text form
 * and 0-based only inside Calendar.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterCraftDate extends GregorianCalendar implements
		MasterCraftInterface, Serializable {

	private static final long serialVersionUID = 3018467205395719734L;

	public MasterCraftDate() {
		super();
	}

	/**
	 * Reads fixed positions, so str needs at least 8 leading digits. The time of day is midnight.
	 */
	public MasterCraftDate(String str) {
		super(Integer.valueOf(str.substring(0, 4)),
				Integer.valueOf(str.substring(4, 6)) - 1, Integer.valueOf(str
						.substring(6, 8)));
	}

	/**
	 * Only the date part of the Date is kept.
	 */
	public MasterCraftDate(Date iDate) {
		this(new SimpleDateFormat("yyyyMMdd").format(iDate));
	}

	/**
	 * Any other type throws ClassCastException; only the instant is copied.
	 */
	public void deepcopy(Object source) {
		MasterCraftDate d = (MasterCraftDate) source;
		this.setTime(d.getTime());
	}

	/**
	 * Produces the form the String constructor parses back.
	 */
	@Override
	public String toString() {
		return new SimpleDateFormat("yyyyMMdd").format(getTime());
	}
}
