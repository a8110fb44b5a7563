package com.tcs.mastercraft.mctype;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Replacement Adapter for JAXB Adapter or Exchanging the TimeStamp.
 *
 * 
 */
public class TimestampAdapter extends XmlAdapter<Date, Timestamp> {

    /* (non-Javadoc)
     * @see javax.xml.bind.annotation.adapters.XmlAdapter#marshal(java.lang.Object)
     */
    @Override
	public Date marshal(Timestamp timeValue) {
        // getTime keeps whole milliseconds only, so Timestamp nanoseconds below one millisecond
        // are lost when marshalling.
        long value = timeValue.getTime();
        return new Date(value);
    }

   /* (non-Javadoc)
    * @see javax.xml.bind.annotation.adapters.XmlAdapter#unmarshal(java.lang.Object)
    */
    @Override
	public Timestamp unmarshal(Date dateValue) {
        long value = dateValue.getTime();
        return new Timestamp(value);
    }

}
