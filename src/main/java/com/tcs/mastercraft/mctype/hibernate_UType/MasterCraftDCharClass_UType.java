package com.tcs.mastercraft.mctype.hibernate_UType;

import Domains.d_charClass;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.type.CharacterType;
import org.hibernate.usertype.UserType;

public class MasterCraftDCharClass_UType implements UserType {
	/**
	 * Rebuilds an object from its cached representation; the cached value is
	 * returned as is.
	 * 
	 * @param cached
	 *            : representing a cacheable representation of an object.
	 * @param owner
	 *            : representing the owner object.Owner of the current entity.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	/**
	 * Create deep copy of object passed.
	 * 
	 * @param value
	 *            : representing an object which is create deep copy.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Object deepCopy(Object value) throws HibernateException {

		// Only d_charClass values get a fresh copy. Anything else, null included, is returned
		// unchanged and stays shared with the caller.
		if (value != null && value instanceof d_charClass) {
			d_charClass md = new d_charClass();

			md.deepcopy((d_charClass) value);
			return md;
		} else {
			return value;
		}
	}

	/**
	 * Used for serializing disassemble.
	 * 
	 * @param value
	 *            : representing an object which is serialization disassemble.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Serializable disassemble(Object value) throws HibernateException {
		// The cast throws ClassCastException for a value that is not Serializable.
		return (Serializable) value;
	}

	/**
	 * Compare two objects.
	 * 
	 * @param x
	 *            : representing an object need to be compared.
	 * @param y
	 *            : representing an object need to be compared.
	 * @return true value must be returned if both object have same value.
	 * @throws HibernateException
	 */
	@Override
	public boolean equals(Object x, Object y) throws HibernateException {
		String xs;
		String ys;
		// Values are equal when their toString forms match. Two nulls are equal, while null
		// against non-null, or a value of another type, is not.
		if (x != null && y != null && x instanceof d_charClass
				&& y instanceof d_charClass) {
			xs = x.toString();
			ys = y.toString();
			return xs.equals(ys);
		} else {
			return (x == null && y == null);
		}
	}

	/**
	 * Used to return hash code value for given object.
	 * 
	 * @param x
	 *            : representing an object.
	 * @return integer value.
	 * @throws HibernateException
	 */
	@Override
	public int hashCode(Object x) throws HibernateException {
		// A null value hashes to 0.
		if (x != null) {
			return x.hashCode();
		}
		return 0;
	}

	/**
	 * Return true if mutable otherwise return false.
	 * 
	 * @return boolean value.
	 */
	@Override
	public boolean isMutable() {
		// Reporting mutable makes Hibernate snapshot values through deepCopy, so in-place changes
		// made with setCharValue are caught by dirty checking.
		return true;
	}

	/**
	 * 
	 * @param rs
	 *            : representing a type of resultset
	 * @param names
	 *            : an array of string
	 * @param session
	 *            : representing a session implementor
	 * @param owner
	 *            : representing an owner object
	 * @return
	 * @throws HibernateException
	 * @throws SQLException
	 */
	@Override
	public Object nullSafeGet(ResultSet rs, String[] names,
			SessionImplementor session, Object owner)
			throws HibernateException, SQLException {
		// Only the first column name is read, matching the single CHAR entry in sqlTypes.
		Character value = CharacterType.INSTANCE.nullSafeGet(rs,
				names[0], session);
		if (value != null) {
			// this is the important step…
			d_charClass dClass = new d_charClass();
			dClass.setCharValue(value);
			return dClass;
		} else {
			// SQL NULL comes back as null, not as an empty d_charClass.
			return value;
		}
	}

	/**
	 * 
	 * @param st
	 *            : representing a prepared statement
	 * @param value
	 *            : representing an object
	 * @param index
	 *            : representing an index position
	 * @param session
	 *            : representing a session implementor
	 * @throws HibernateException
	 * @throws SQLException
	 */
	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index,
			SessionImplementor session) throws HibernateException, SQLException {
		// Any non-null value that is not a d_charClass throws ClassCastException here.
		d_charClass c = (d_charClass) value;
		// A char value of '\0' is written as SQL NULL, so it reads back as null rather than as a
		// d_charClass holding '\0'.
		if (c == null || c.getCharValue() == '\0') {
			st.setNull(index, Types.CHAR);
		} else {
			CharacterType.INSTANCE.nullSafeSet(st, c.getCharValue(), index,
					session);
		}
	}

	/**
	 * Implementation of replace method available in UserType.java file.
	 * Returns a copy of the original object, as the type is mutable.
	 * 
	 * @param original
	 *            : representing an original object.
	 * @param target
	 *            : representing an target object.
	 * @param owner
	 *            : representing an owner object.
	 * @return an object.
	 * @throws HibernateException
	 */
	@Override
	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return deepCopy(original);
	}

	/**
	 * Method used to return specific class name.
	 * 
	 * @return class name.
	 */
	@Override
	public Class<d_charClass> returnedClass() {
		return d_charClass.class;
	}

	/**
	 * Method returns int array which consists of SQL types.
	 * 
	 * @return int array value i.e. sqlType.
	 */
	@Override
	public int[] sqlTypes() {
		// Keep this single entry in step with the CHAR written by nullSafeSet and the one column
		// read by nullSafeGet.
		int[] sqlType = { Types.CHAR };
		return sqlType;
	}

}
