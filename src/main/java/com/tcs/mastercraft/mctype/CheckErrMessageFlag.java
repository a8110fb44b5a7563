package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * This class fetches information from "TBL_ERRMSG_STATUS" and checks whether a particular Error Status is turned "ON" or not.
 */
public class CheckErrMessageFlag extends MasterCraftObject {
	private static long CLASS_IDENTIFIER = 0L;

/**
 * This Method will return Status of Given Error ID from TBL_ERRMSG_STATUS.
 * @param errId:-This param will contain ErrorId for Validating Error Message Flag from TBL_ERRMSG_STATUS
 * @return:-TRUE if the stored status is "YES", else FALSE
 */
public static boolean getErrStatusFlag(int errId)
	 {
	long METHOD_IDENTIFIER = 0;

	boolean status=false;		
	
	// The schema name is prepended with no separator, so it must be empty or end with its own
	// separator.
	StringBuilder sqlStmt = new StringBuilder("SELECT  status FROM ")
	.append(ServerContext.getSchemaName())
	.append("TBL_ERRMSG_STATUS  WHERE ERROR_ID = ?");
	String sqlStmtAsString = sqlStmt.toString();
	PreparedStatement pstmt 	= null;
	String errStatus="";
	
    try
    {
        try
        {  		 
			pstmt = ServerContext.getJDBCHandle().prepareStatement(sqlStmtAsString);
			pstmt.setInt(1, errId);
			ResultSet rs = pstmt.executeQuery();
			// Only the first matching row is read; no row logs a notice and returns false.
			if (rs.next())
			{
				errStatus = rs.getString(1);
				// The match is exact and case-sensitive, so "yes" gives false.
				if(errStatus.equals("YES")){
					status=true;
				}else{
					status= false;
				}
			}
			else
			{
				ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
						MasterCraftConstants.CUSTOM_LOG, 
						new StringBuilder("No Record found against ErrorID ").append(errId));
			}
			
		
		} 
		catch (SQLException ex) 
		{
			// SQL failures are rethrown wrapped, never returned as false.
			throw new MasterCraftException("MCS-06001 :SQL Execution encountered while executing the AUDIT query ", ex);
		}
    }
    finally
    {
    	try
		{
			// A close failure also throws and replaces any exception already leaving the try
			// block.
			if(pstmt != null)
			pstmt.close();
		}
		catch(SQLException Sqlex)
		{
			throw new MasterCraftException("Encountered SQLException while trying to close Statement object", Sqlex);
		}
    }
    return status;
}
}
