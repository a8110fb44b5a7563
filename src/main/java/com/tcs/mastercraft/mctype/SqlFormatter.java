/*
 * Turns SQL parameter values into literal text. format(Object) dispatches on the runtime type to
 * protected overloads: strings are quoted, Blob and Clob contents are summarized by their length,
 * and Array and Ref values are shown by their base type name. Because the class is abstract and
 * the overloads are protected, subclasses can change how each type is rendered.
 */
package com.tcs.mastercraft.mctype;

import java.sql.SQLException;

/**
 * Formats SQL parameter values into readable literals, e.g. for logging statements.
 *
 */
public abstract class SqlFormatter {

    protected String format(java.sql.Array arrayObj) throws SQLException{
        return arrayObj.getBaseTypeName();
    }

    protected String format(java.sql.Blob blobObj) throws SQLException {
        return "'<Blob length = "+blobObj.length()+">'";
    }

    protected String format(java.sql.Ref refObj) throws SQLException {
        return refObj.getBaseTypeName();
    }

    protected String format(java.sql.Clob clobObj) throws SQLException {
        return "'<Clob length = "+clobObj.length()+">'";
    }

    protected String format(String stringObj) throws SQLException {
        // The exact string NULL is left unquoted so it reads as the SQL null literal, matching
        // what format(Object) returns for null. Any other string, such as abc, becomes 'abc'.
        if( stringObj.equals("NULL") )
            return stringObj;
        else
            return "'" + stringObj + "'";
    }

    /** Generic way to format any object */
    @SuppressWarnings("boxing")
	public String format(Object o) throws SQLException {
        if (o == null) {
            return "NULL";
        }
        if (o instanceof java.sql.Blob) {
            return format((java.sql.Blob) o);
        }
        if (o instanceof java.sql.Clob) {
            return format((java.sql.Clob) o);
        }
        if (o instanceof java.sql.Array) {
            return format((java.sql.Array) o);
        }
        if (o instanceof java.sql.Ref) {
            return format((java.sql.Ref) o);
        }
        if (o instanceof String) {
            return format((String) o);
        }
        // Numbers, dates and any other types are written through toString without quotes.
        return o.toString();
    }

}
