package com.tcs.mastercraft.mctype;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This is the interface which client calling the XL SQL component can implement &amp;
 * pass the instance to the XL SQL component. This helps SQL component to obtain &amp;
 * create SQL statements on clients behalf.
 */
public interface ISQLStatementCreator {

	/**
	 * This is the method to be implemented by client to create a SQL prepared
	 * statement for given dataStoreName &amp; connection type
	 * 
	 * @param dataStoreName
	 *            logical data store name
	 * @param connId
	 *            type of connection
	 * @exception SQLException
	 *                when errors/exceptions occur
	 * @return SQL prepared statement
	 */

	PreparedStatement createStatement(String dataStoreName, String connId)
			throws SQLException;
}
