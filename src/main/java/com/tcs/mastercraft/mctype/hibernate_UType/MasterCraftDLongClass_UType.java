package com.tcs.mastercraft.mctype.hibernate_UType;

import Domains.d_longClass;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.type.LongType;
import org.hibernate.usertype.UserType;

public class MasterCraftDLongClass_UType implements UserType {

	/**
	 * Create deep copy of object passed.
	 * 
	 * @param objValue
	 *            : representing an object which is create deep copy.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Object deepCopy(Object objValue) throws HibernateException {
		// Only d_longClass values get a fresh copy. Anything else, null included, is returned
		// unchanged and stays shared with the caller.
		if (objValue != null && objValue instanceof d_longClass) {
			d_longClass md = new d_longClass();

			md.deepcopy((d_longClass) objValue);
			return md;
		} else {
			return objValue;
		}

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
		if (x != null && y != null && y instanceof d_longClass
				&& x instanceof d_longClass) {
			xs = x.toString();
			ys = y.toString();
			return xs.equals(ys);

		} else {
			return (x == null && y == null);
		}

	}

	/**
	 * Rebuilds an object from its cached representation; the cached value is
	 * returned as is.
	 * 
	 * @param cached
	 *            : representing a cacheable representation of an object.
	 * @param objOwner
	 *            : representing the owner object.Owner of the current entity.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Object assemble(Serializable cached, Object objOwner)
			throws HibernateException {
		return cached;
	}

	/**
	 * Used for serializing disassemble.
	 * 
	 * @param objValue
	 *            : representing an object which is serialization disassemble.
	 * @return representing an object.
	 * @throws HibernateException
	 */
	@Override
	public Serializable disassemble(Object objValue) throws HibernateException {
		// The cast throws ClassCastException for a value that is not Serializable.
		return (Serializable) objValue;
	}

	/**
	 * Return true if mutable otherwise return false.
	 * 
	 * @return boolean value.
	 */
	@Override
	public boolean isMutable() {
		// Reporting mutable makes Hibernate snapshot values through deepCopy, so in-place changes
		// made with setLongValue are caught by dirty checking.
		return true;
	}

	/**
	 * 
	 * @param rs
	 *            : representing a type of resultset.
	 * @param names
	 *            : an array of string.
	 * @param sessionImpl
	 *            : representing a session implementor.
	 * @param ownerValue
	 *            : representing an owner object.
	 * @return
	 * @throws HibernateException
	 * @throws SQLException
	 */
	@Override
	public Object nullSafeGet(ResultSet rs, String[] names,
			SessionImplementor sessionImpl, Object ownerValue)
			throws HibernateException, SQLException {
		// Only the first column name is read, matching the single BIGINT entry in sqlTypes.
		Long value = LongType.INSTANCE
				.nullSafeGet(rs, names[0], sessionImpl);
		if (value != null) {
			// this is the important step…
			d_longClass dClass = new d_longClass();
			dClass.setLongValue(value);
			return dClass;
		} else {
			// SQL NULL comes back as null, not as a d_longClass.
			return value;
		}
	}

	/**
	 * This function returns hash code for given object.
	 * 
	 * @param objValue : representing an object.
	 * @return integer value.
	 * @throws HibernateException
	 */
	@Override
	public int hashCode(Object objValue) throws HibernateException {
		// A null value hashes to 0.
		if (objValue != null) {
			return objValue.hashCode();
		}
		return 0;
	}

	/**
	 * 
	 * @param st
	 *            : representing a prepared statement.
	 * @param value
	 *            : representing an object.
	 * @param index
	 *            : representing an index position.
	 * @param session
	 *            : representing a session implementor.
	 * @throws HibernateException
	 * @throws SQLException
	 */
	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index,
			SessionImplementor session) throws HibernateException, SQLException {
		// Unlike the char type, no long value is mapped to NULL. Only a null object writes SQL
		// NULL, so 0 is stored as 0.
		if (value != null) {
			// Any non-null value that is not a d_longClass throws ClassCastException here.
			LongType.INSTANCE.nullSafeSet(st,
					((d_longClass) value).getLongValue(), index, session);
		} else {
			st.setNull(index, Types.BIGINT);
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
	public Class<d_longClass> returnedClass() {
		return d_longClass.class;
	}

	/**
	 * Method returns int array which consists of SQL types.
	 * 
	 * @return int array value i.e. sqlType.
	 */
	@Override
	public int[] sqlTypes() {
		// Keep this single entry in step with the BIGINT written by nullSafeSet and the one column
		// read by nullSafeGet.
		int[] sqlType = { Types.BIGINT };
		return sqlType;
	}

}
