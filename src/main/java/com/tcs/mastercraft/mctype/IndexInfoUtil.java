package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class provides a running unique index value, seeded from the highest
 * ERRORINDEXNO stored in MC_ASYNC_MSG_LOG.
 */
public class IndexInfoUtil extends MasterCraftObject implements Serializable {
	private static final long serialVersionUID = -5099100733729536695L;
	/**
	 * Value to maintain the current value of an index.
	 */
	private static long currValue = 0l;
	/**
	 * To check the intialization.
	 */
	private static boolean initialized = false;

	/**
	 * This method increments the current value and returns it.
	 * 
	 * @return long next value
	 */
	public static synchronized long getNextValue() {
		// Pre-increment returns one more than the current value. If the stored maximum is 41, the
		// first call returns 42. Without initializeValues, numbering starts at 1.
		return ++currValue;
	}

	/**
	 * This method indicates whether the current values of index being generated
	 * is initialized from the database or not as per the boolean value of
	 * initialized.
	 * 
	 * @return boolean value of initialized
	 */
	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * This method will initialize the indexes data from the database by
	 * querying the DB and then starts generating the values from one greater
	 * than the last generated stored value in the DB.
	 */
	public static void initializeValues() {
		PreparedStatement pstmt1 = null;
		ResultSet rsset1 = null;
		String sqlStmt1 = "SELECT max(ERRORINDEXNO) FROM MC_ASYNC_MSG_LOG";
		try {
			// The connection belongs to ServerContext and is not closed here. Only the statement
			// and result set are closed.
			Connection connectionObj = ServerContext.getJDBCHandle();
			pstmt1 = connectionObj.prepareStatement(sqlStmt1);
			if (pstmt1 != null) {
				rsset1 = pstmt1.executeQuery();
			}
			// On an empty table, max() returns one row holding SQL NULL. getLong gives 0 for it,
			// so numbering starts at 1.
			if (rsset1 != null && rsset1.next())
				currValue = rsset1.getLong(1);
			// Set only when the query finishes without an SQLException.
			initialized = true;
		} catch (SQLException psExp) {
			throw new MasterCraftException(
					"Encountered SQLException In 'InitializeValues:returns void' Of  IndexInfoUtil",
					psExp);
		} finally {
			// A failure while closing is thrown as a MasterCraftException, which replaces any
			// exception from the try block.
			try {
				if (rsset1 != null)
					rsset1.close();
				if (pstmt1 != null)
					pstmt1.close();
			} catch (SQLException Sqlex) {
				throw new MasterCraftException(
						"Encountered SQLException while trying to close Resultset",
						Sqlex);
			}
		}

	}

}
