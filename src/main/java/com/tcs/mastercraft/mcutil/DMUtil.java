package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.ServerContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Helpers for the prepared statements of the data manager layer.
 */
public class DMUtil {

	/**
	 * Sets values[i] as parameter i + 1 of the statement. A null value is set
	 * as SQL NULL of sqlTypes[i]; a value whose asString entry is true is set
	 * through setString, any other through setObject with sqlTypes[i]. A null
	 * values array sets nothing; a null sqlTypes array sets the values
	 * untyped, and a null asString array converts none to text.
	 */
	public static void updatePreparedStatement(PreparedStatement preparedStatement, Object[] values,
			int[] sqlTypes, boolean[] asString) throws SQLException {
		if (values == null) {
			return;
		}
		for (int i = 0; i < values.length; i++) {
			int index = i + 1;
			if (values[i] == null) {
				if (sqlTypes == null) {
					preparedStatement.setObject(index, null);
				} else {
					preparedStatement.setNull(index, sqlTypes[i]);
				}
			} else if (asString != null && asString[i]) {
				preparedStatement.setString(index, values[i].toString());
			} else if (sqlTypes == null) {
				preparedStatement.setObject(index, values[i]);
			} else {
				preparedStatement.setObject(index, values[i], sqlTypes[i]);
			}
		}
	}

	/**
	 * Closes the statement if there is one. A failure to close is logged with
	 * the name of the place it was closed from, and not thrown.
	 */
	public static void closePreparedStatement(PreparedStatement preparedStatement, String where) {
		if (preparedStatement == null) {
			return;
		}
		try {
			preparedStatement.close();
		} catch (SQLException e) {
			ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, e, where);
		}
	}
}
