/*
 * Maps the hibernate_sequences table as an entity, and as an XML root element, that pairs a string
 * id with the next_val counter; the named native query reads that counter.
 */
package com.tcs.mastercraft.mctype.hibernate;

import com.tcs.mastercraft.mctype.MasterCraftSerializableObject;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@Entity
@Table(name = "hibernate_sequences")
@NamedNativeQueries({

	// The empty filter {} matches every document, and the projection keeps next_val while dropping
	// _id, so each result fills only nextval.
	@NamedNativeQuery(name = "mongoDBFindCurrentSequence", query = "{},{next_val:1, _id:0}", resultClass = HibernateSequences.class), })

public class HibernateSequences extends MasterCraftSerializableObject {

	private static final long serialVersionUID = 1L;

	@Id
	private String id;

	// Held as an int, so the stored counter cannot exceed Integer.MAX_VALUE.
	@Column(name = "next_val")
	private int nextval;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNextval() {
		return nextval;
	}

	public void setNextval(int nextval) {
		this.nextval = nextval;
	}
	
	
}
