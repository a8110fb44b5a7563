package com.tcs.mastercraft.mctype;

/**
 * Generic representation of the TABLE Type Audit Information from the Annotation.
 *
 */
public final class TableAuditInfoDetails{

    /**
     *  Table Name for which the Audit Information needed. 
     */
    public String tableName;
    /**
     *  Audit type for the mentioned Table. 
     */
    public short auditFlag;
    /**
     *  Audit Table Name for the mentioned Audit Flag Type.
     */
    public String auditTable;

   /**
     * Creates a new, empty instance.
     * @return a new TableAuditInfoDetails
     */	
   	public static TableAuditInfoDetails newInstance(){
    	// All fields start at Java defaults: null names and auditFlag 0. Callers fill the public
    	// fields directly.
    	return new TableAuditInfoDetails();
    }
}
