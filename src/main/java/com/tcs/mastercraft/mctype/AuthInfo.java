/*
 * Holds an authorization record of four integer ids, a service name and a password token, and
 * tracks in a six-bit flag set which of those fields have been explicitly supplied. Each setter
 * stores its value and turns its bit on, each unmark method turns the bit off without clearing the
 * value, and each isSpecified method reads the bit. Getters return the stored value whatever the
 * bit says, so callers must check isSpecified to know whether a value was supplied. The deepcopy
 * overloads carry values and flags over from another record, and toString prints "_NS_" for
 * unflagged fields.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class AuthInfo extends MasterCraftObject implements Serializable {

	private static final long serialVersionUID = 4587213620648617616L;
	protected int resourceId;
	protected int serviceId;
	protected String serviceName;
	protected int userId;
	protected int workstationId;
	protected String passwordToken;
	/**
	 * Bit positions: 0 resourceId, 1 serviceId, 2 serviceName, 3 userId, 4 workstationId, 5
	 * passwordToken, which is why the set is sized 6.
	 */
	private MasterCraftBitSet specFlag;

	public AuthInfo() {
		serviceName = "";
		passwordToken = "";
		specFlag = new MasterCraftBitSet(6);
	}

	public void deepcopy(Object source) {
		// An argument of any other type is ignored and leaves this record unchanged.
		if (source instanceof com.tcs.mastercraft.mctype.AuthInfo) {
			AuthInfo authInfoObject = (AuthInfo) source;
			this.resourceId = authInfoObject.resourceId;
			this.serviceId = authInfoObject.serviceId;
			this.serviceName = authInfoObject.serviceName;
			this.userId = authInfoObject.userId;
			this.workstationId = authInfoObject.workstationId;
			this.passwordToken = authInfoObject.passwordToken;
			// Flags go through this record's own set object rather than replacing the reference,
			// so the two records keep separate flag objects.
			this.specFlag.deepcopy(authInfoObject.specFlag);
		}
	}

	/**
	 * Same copy as the Object overload but with no type check, so a null argument fails with
	 * NullPointerException on the first field read.
	 */
	public void deepcopy(AuthInfo iAuthInfo) {

		this.resourceId = iAuthInfo.resourceId;
		this.serviceId = iAuthInfo.serviceId;
		this.serviceName = iAuthInfo.serviceName;
		this.userId = iAuthInfo.userId;
		this.workstationId = iAuthInfo.workstationId;
		this.passwordToken = iAuthInfo.passwordToken;
		this.specFlag.deepcopy(iAuthInfo.specFlag);
	}

	public void setspecFlag(MasterCraftBitSet spec) {
		// Copies into the existing set instead of adopting the caller's object.
		this.specFlag.deepcopy(spec);
	}

	public MasterCraftBitSet getspecFlag() {
		// Returns the live set, so changes made through it alter which fields this record reports
		// as specified.
		return this.specFlag;
	}

    public boolean isSpecifiedResourceId () {
    return specFlag.isBitOn(0);
    }

    public void setResourceId(int value) {
    this.resourceId = value;
	specFlag.setBit(0);
    }

    public void unmarkResourceId () {
    specFlag.resetBit(0);
    }

	public int getResourceId () {
    return resourceId;
    }

    public boolean isSpecifiedServiceId () {
    return specFlag.isBitOn(1);
    }

    public void setServiceId(int value) {
    this.serviceId = value;
	specFlag.setBit(1);
    }

    public void unmarkServiceId () {
    specFlag.resetBit(1);
    }

	public int getServiceId () {
    return serviceId;
    }

    public boolean isSpecifiedServiceName () {
    return specFlag.isBitOn(2);
    }

    public void setServiceName(String iServiceName) {
    if(this.serviceName == null)
		this.serviceName = "";

    // A null name stores null and clears bit 2, so toString prints "_NS_" rather than null.
    if(iServiceName != null) {
		this.serviceName = iServiceName;
		specFlag.setBit(2);
	}
	else {
    	this.serviceName = null;
		unmarkServiceName();
	}
    }

    public void unmarkServiceName () {
    specFlag.resetBit(2);
    }

	public String getServiceName () {
    return serviceName;
    }

    public boolean isSpecifiedUserId () {
    return specFlag.isBitOn(3);
    }

    public void setUserId(int value) {
    this.userId = value;
	specFlag.setBit(3);
    }

    public void unmarkUserId () {
    specFlag.resetBit(3);
    }

	public int getUserId () {
    return userId;
    }

    public boolean isSpecifiedWorkstationId () {
    return specFlag.isBitOn(4);
    }

    public void setWorkstationId(int value) {
    this.workstationId = value;
	specFlag.setBit(4);
    }

    public void unmarkWorkstationId () {
    specFlag.resetBit(4);
    }

	public int getWorkstationId () {
    return workstationId;
    }

    public boolean isSpecifiedPasswordToken () {
    return specFlag.isBitOn(5);
    }

    public void setPasswordToken(String iPasswordToken) {
    if(this.passwordToken == null)
		this.passwordToken = "";

    // As with the service name, null stores null and clears bit 5.
    if(iPasswordToken != null) {
		this.passwordToken = iPasswordToken;
		specFlag.setBit(5);
	}
	else {
    	this.passwordToken = null;
		unmarkPasswordToken();
	}
    }

    public void unmarkPasswordToken () {
    specFlag.resetBit(5);
    }

	public String getPasswordToken () {
    return passwordToken;
    }

	/**
	 * unmark all the fields
	 */
	public void unmarkAll() {
		specFlag.resetAll();
	}


	public String toString() {

		StringBuilder s = new StringBuilder();

		s.append("\nClass AUTHINFO : ");

		// Each field prints its value when its bit is on and "_NS_" otherwise; after only
		// setUserId(7), the UserId line shows 7 and the other five show "_NS_".
		if(isSpecifiedResourceId())
			s.append("\nResourceId = ").append(resourceId).append(" (int) ");
		else
			s.append("\nResourceId = ").append("_NS_ ").append(" (int) ");

		if(isSpecifiedServiceId())
			s.append("\nServiceId = ").append(serviceId).append(" (int) ");
		else
			s.append("\nServiceId = ").append("_NS_ ").append(" (int) ");

		if(isSpecifiedServiceName())
			s.append("\nServiceName = ").append(serviceName).append(" (String) ");
		else
			s.append("\nServiceName = ").append("_NS_ ").append(" (String) ");

		if(isSpecifiedUserId())
			s.append("\nUserId = ").append(userId).append(" (int) ");
		else
			s.append("\nUserId = ").append("_NS_ ").append(" (int) ");

		if(isSpecifiedWorkstationId())
			s.append("\nWorkstationId = ").append(workstationId).append(" (int) ");
		else
			s.append("\nWorkstationId = ").append("_NS_ ").append(" (int) ");

		if(isSpecifiedPasswordToken())
			s.append("\nPasswordToken = ").append(passwordToken).append(" (String) ");
		else
			s.append("\nPasswordToken = ").append("_NS_ ").append(" (String) ");

		s.append("\nspecFlag = ").append(specFlag.toString()).append(" (MasterCraftBitSet) ");
		s.append("\nEND OF AUTHINFO ").append("\n\n");

		return s.toString();
	}
}
