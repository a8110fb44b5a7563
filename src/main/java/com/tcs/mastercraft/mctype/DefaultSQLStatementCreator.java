package com.tcs.mastercraft.mctype;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The statement creator used when no other class is configured: it prepares the statement on the
 * JDBC handle of the current thread's context.
 */
public class DefaultSQLStatementCreator implements ISQLStatementCreator {

	/**
	 * The context has a single JDBC handle, so connId selects nothing here; dataStoreName is the
	 * statement text that the handle prepares.
	 */
	public PreparedStatement createStatement(String dataStoreName, String connId)
			throws SQLException {
		return ServerContext.getJDBCHandle().prepareStatement(dataStoreName);
	}
}
