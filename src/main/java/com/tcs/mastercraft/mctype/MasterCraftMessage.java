package com.tcs.mastercraft.mctype;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is Serializable to get and set the parameters.
 */

public class MasterCraftMessage implements Serializable {

	private static final long serialVersionUID = 6564206554526691740L;

	private int ObjectCount = 0;

	private long Id = 0;

	private String senderCompName = null;

	private String senderSvcName = null;

	private Date TimeStamp = null;

	private Object ObjectArray[] = null;

	
	/*
	 * Creates a message holding up to ParamCount objects.
	 */

	public MasterCraftMessage(int ParamCount) {

		this.ObjectCount = 0;
		this.TimeStamp = new Date();
		// Capacity is fixed at ParamCount; a negative count throws NegativeArraySizeException.
		this.ObjectArray = new Object[ParamCount];
	}

	/*
	 * method to set the Id.
	 * The return type is void.
	 */
	
	public void setId(long operId) {

		this.Id = operId;
	}

	/*
	 * method to get the Id.
	 * 
	 */
	public long getId() {

		return this.Id;
	}
	/* method to set SenderComponentName.
	 * The return type is void.
	 */
	public void setSenderCompName(String PubComp) {

		this.senderCompName = PubComp;
	}
   /* method to set SenderServiceName.
	 * The return type is void.
	 */
	public void setSenderSvcName(String PubSvc) {

		this.senderSvcName = PubSvc;
	}
  /*
	 * method to get SenderComponentName.
	 */
	public String getSenderCompName() {

		return this.senderCompName;
	}
 /*
	 * method to get SenderServiceName.
	 */
	public String getSenderSvcName() {

		return this.senderSvcName;
	}
 /*
	 * method to get TimeStamp.
	 */
	public String getTimeStamp() {

		// The time of construction, in Date.toString format.
		return this.TimeStamp.toString();
	}
/*
	 * method to check whether the object array has room for another object.
	 */
	public boolean chkArrayLimit() {

		// With ParamCount 0 this is always false.
		if (this.ObjectCount >= this.ObjectArray.length)
			return false;
		else
			return true;
	}

	/*
	 * method to add an object to the object array.
	 * method return type is void.
	 */

	public void addToObjectArray(Object objectToBeAdded) {

		// Once the array is full, further objects are dropped without notice.
		if (this.chkArrayLimit()) {
			ObjectArray[this.ObjectCount] = objectToBeAdded;
			this.ObjectCount++;
		}
	}

	/*
	 * method to return ObjectArray[position].
	 */

	public Object getFromObjectArray(int position) {

		// position must be from 0 to capacity minus 1; slots at or past getObjectCount() hold
		// null.
		return ObjectArray[position];
	}

	/*
	 * method to return ObjectCount.
	 */
	public int getObjectCount() {

		return ObjectCount;

	}

}
