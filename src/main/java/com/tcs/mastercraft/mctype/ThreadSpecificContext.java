/*
 * Keeps one thread's server-side state: client context, properties, directories and schema,
 * message and error holders, the JDBC connection with its rollback flag, log switches, and EJB,
 * Hibernate and JPA handles. Getters backed by mcProperties read it on every call, so their
 * answers follow whatever properties object is set, and they fall back to null, 0, false or ""
 * while none is. The connection is opened lazily by getJDBCHandle and is the one that commit,
 * rollBack and closeJDBCHandle act on. Transient handles are lost when the context is serialized.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.ejb.EJBContext;
import javax.ejb.EnterpriseBean;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.sql.DataSource;

import org.hibernate.Session;

/**
 * The state ServerContext keeps for one thread. Values that have no setter are read from the
 * context's MasterCraftProperties under the MasterCraft.* keys below.
 */
public class ThreadSpecificContext implements Serializable {

	private static final long serialVersionUID = 2417634420960316731L;

	public static final String SQL_STATEMENT_CREATOR_KEY = "MasterCraft.SQLStatementCreator";
	public static final String APPLICATION_ID_KEY = "MasterCraft.ApplicationId";
	public static final String SCALE_KEY = "MasterCraft.Scale";
	public static final String ROUND_KEY = "MasterCraft.Round";
	public static final String SCHEMA_NAME_KEY = "MasterCraft.SchemaName";
	public static final String JMS_CONNECTION_FACTORY_KEY = "MasterCraft.JMS.ConnectionFactory";
	/**
	 * Ends with a dot because the business transaction name is appended directly, e.g.
	 * MasterCraft.BTAudit.Transfer.
	 */
	public static final String BT_AUDIT_KEY = "MasterCraft.BTAudit.";

	/**
	 * UTS or UTCS: how this thread's log elements are written (see ServerContext).
	 */
	private String type;

	/**
	 * EJB or POJO: the kind of component that set this context up.
	 */
	private String contextType;

	/**
	 * Transient, like the DataSource, connection, log stream, Session and EntityManager below: a
	 * deserialized context has them all null until they are set again.
	 */
	private transient EJBContext context;
	private transient EnterpriseBean beanInfo;
	private MasterCraftClientContext masterCraftClientContext;
	/**
	 * Source of every property-backed getter; replacing it changes their answers at once, except
	 * btAuditable, which only setBTAuditFlag recomputes.
	 */
	private MasterCraftProperties mcProperties;
	private String dataDir;
	private String errMsgFile;
	/**
	 * Null means the schema comes from properties; resetSchemaName puts it back to null.
	 */
	private String schemaName;
	private String applDateClass;
	/**
	 * These four may be null until init runs; the getters below create them on first use.
	 */
	private ErrorType retError;
	private MessageArray messageArray;
	private WarningArray warningArray;
	private SevereError severeError;
	private transient DataSource dataSource;
	private transient Connection jdbcHandle;
	/**
	 * Set true by a successful rollBack; cleared by init and whenever getJDBCHandle opens a new
	 * connection.
	 */
	private boolean rollbacked;
	private boolean btAuditable;
	private transient FileOutputStream logFile;
	private boolean printEnabled;
	private boolean debugInfoEnabled;
	private boolean detailedInfoEnabled;
	private boolean performanceInfoEnabled;
	private boolean dmLayerInfoEnabled;
	private boolean customInfoEnabled;
	private Vector ejbInfo;
	private transient Session session;
	private transient EntityManager entityManager;

	/**
	 * Creates no MasterCraftSerializableObject here: their constructors read this thread's
	 * context, which is not yet stored. Message holders are made on first use.
	 */
	public ThreadSpecificContext(String type) {
		// All other fields keep their defaults, so every switch starts false and no connection or
		// properties are set.
		this.type = type;
	}

	/**
	 * Replaces the error and all three message holders with new ones, dropping earlier messages,
	 * and clears the rollback flag; the connection, properties and switches are left as they are.
	 */
	public void init() {
		retError = new ErrorType();
		messageArray = new MessageArray();
		warningArray = new WarningArray();
		severeError = new SevereError();
		rollbacked = false;
	}

	/**
	 * The client context set here is where getTransId takes its id from.
	 */
	public void init(MasterCraftClientContext clientContext) {
		init();
		masterCraftClientContext = clientContext;
	}

	/**
	 * Takes over every value of the given context, the connection included.
	 */
	public void init(ThreadSpecificContext threadCtx) {
		// References are copied, not objects: afterwards both contexts share the message holders,
		// connection, log stream and ejbInfo vector, so a commit, close or new message through one
		// is seen by the other.
		type = threadCtx.type;
		contextType = threadCtx.contextType;
		context = threadCtx.context;
		beanInfo = threadCtx.beanInfo;
		masterCraftClientContext = threadCtx.masterCraftClientContext;
		mcProperties = threadCtx.mcProperties;
		dataDir = threadCtx.dataDir;
		errMsgFile = threadCtx.errMsgFile;
		schemaName = threadCtx.schemaName;
		applDateClass = threadCtx.applDateClass;
		retError = threadCtx.retError;
		messageArray = threadCtx.messageArray;
		warningArray = threadCtx.warningArray;
		severeError = threadCtx.severeError;
		dataSource = threadCtx.dataSource;
		jdbcHandle = threadCtx.jdbcHandle;
		rollbacked = threadCtx.rollbacked;
		btAuditable = threadCtx.btAuditable;
		logFile = threadCtx.logFile;
		printEnabled = threadCtx.printEnabled;
		debugInfoEnabled = threadCtx.debugInfoEnabled;
		detailedInfoEnabled = threadCtx.detailedInfoEnabled;
		performanceInfoEnabled = threadCtx.performanceInfoEnabled;
		dmLayerInfoEnabled = threadCtx.dmLayerInfoEnabled;
		customInfoEnabled = threadCtx.customInfoEnabled;
		ejbInfo = threadCtx.ejbInfo;
		session = threadCtx.session;
		entityManager = threadCtx.entityManager;
	}

	private String getProperty(String key) {
		return mcProperties == null ? null : mcProperties.getProperty(key);
	}

	/**
	 * A missing key gives 0; surrounding spaces are trimmed, so " 2 " gives 2, and other
	 * non-integer text throws NumberFormatException.
	 */
	private int getIntProperty(String key) {
		String value = getProperty(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	/**
	 * Returns contextType, "EJB" or "POJO" after the matching setter and null before; gettype
	 * below returns the UTS or UTCS type, so the two names differ only in case.
	 */
	public String getType() {
		return contextType;
	}

	public String gettype() {
		return type;
	}

	public void setBeanContext(EJBContext iContext, EnterpriseBean beanInst) {
		contextType = "EJB";
		context = iContext;
		beanInfo = beanInst;
	}

	/**
	 * Clears the bean references so nothing from an earlier EJB setup stays on this context.
	 */
	public void setPOJOContext() {
		contextType = "POJO";
		context = null;
		beanInfo = null;
	}

	public EJBContext getContext() {
		return context;
	}

	public void setContext(EJBContext iContext) {
		context = iContext;
	}

	public EnterpriseBean getBeanInfo() {
		return beanInfo;
	}

	public void setBeanInfo(EnterpriseBean beanInst) {
		beanInfo = beanInst;
	}

	public MasterCraftClientContext getMasterCraftClientContext() {
		return masterCraftClientContext;
	}

	public void setMasterCraftClientContext(MasterCraftClientContext clientContext) {
		masterCraftClientContext = clientContext;
	}

	public MasterCraftProperties getMCProperties() {
		return mcProperties;
	}

	public void setMCProperties(MasterCraftProperties iMcProperties) {
		mcProperties = iMcProperties;
	}

	public String getDataDir() {
		return dataDir;
	}

	public void setDataDir(String iDataDir) {
		dataDir = iDataDir;
	}

	public String getErrMsgFile() {
		return errMsgFile;
	}

	public void setErrMsgFile(String iErrMsgFile) {
		errMsgFile = iErrMsgFile;
	}

	/**
	 * The schema set on this thread, else MasterCraft.SchemaName, else "". Callers prepend it
	 * to table names as it is, so a schema carries its own trailing separator.
	 */
	public String getSchemaName() {
		if (schemaName != null) {
			return schemaName;
		}
		String schema = getProperty(SCHEMA_NAME_KEY);
		return schema == null ? "" : schema;
	}

	/**
	 * The schema named for this table by MasterCraft.SchemaName.&lt;table&gt;, else getSchemaName().
	 */
	public String getSchemaName(String tableName) {
		// The per-table key wins even over a schema set with setSchemaName; e.g. table ACCOUNT
		// reads MasterCraft.SchemaName.ACCOUNT first.
		String schema = getProperty(SCHEMA_NAME_KEY + "." + tableName);
		return schema == null ? getSchemaName() : schema;
	}

	public void setSchemaName(String iSchema) {
		schemaName = iSchema;
	}

	public void resetSchemaName() {
		schemaName = null;
	}

	public String getApplDateClass() {
		return applDateClass;
	}

	public void setApplDateClass(String dtClassName) {
		applDateClass = dtClassName;
	}

	public String getSQLStatementCreator() {
		return getProperty(SQL_STATEMENT_CREATOR_KEY);
	}

	/**
	 * The transaction id the client context was created with.
	 */
	public String getTransId() {
		// Null when no client context is set.
		return masterCraftClientContext == null ? null : masterCraftClientContext.getTransactionId();
	}

	/**
	 * 0 when MasterCraft.Scale is not set, as for getRound.
	 */
	public int getScale() {
		return getIntProperty(SCALE_KEY);
	}

	public int getRound() {
		return getIntProperty(ROUND_KEY);
	}

	public String getApplicationId() {
		return getProperty(APPLICATION_ID_KEY);
	}

	public ErrorType getRetError() {
		if (retError == null) {
			retError = new ErrorType();
		}
		return retError;
	}

	public void setRetError(ErrorType errobj) {
		retError = errobj;
	}

	/**
	 * Replaces the current error with a new ErrorType of the given type instead of changing the
	 * old one.
	 */
	public void setRetError(int errType) {
		retError = new ErrorType(errType);
	}

	public MessageArray getMessageArray() {
		// Made on demand so callers never receive null, even from a context whose init was not
		// run.
		if (messageArray == null) {
			messageArray = new MessageArray();
		}
		return messageArray;
	}

	public void setMessageArray(MessageArray maobj) {
		messageArray = maobj;
	}

	public WarningArray getWarningArray() {
		if (warningArray == null) {
			warningArray = new WarningArray();
		}
		return warningArray;
	}

	public SevereError getSevereError() {
		if (severeError == null) {
			severeError = new SevereError();
		}
		return severeError;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource iDataSource) {
		dataSource = iDataSource;
	}

	/**
	 * The thread's connection, taken from the DataSource on first use (auto-commit off) and
	 * kept until closeJDBCHandle. Null when no DataSource is set.
	 */
	public Connection getJDBCHandle() {
		try {
			// A handle closed elsewhere is replaced by a new connection; without a DataSource the
			// stored handle is returned as it is, even when closed or null.
			if ((jdbcHandle == null || jdbcHandle.isClosed()) && dataSource != null) {
				jdbcHandle = dataSource.getConnection();
				// Auto-commit is off, so statements stay in one transaction until commit or
				// rollBack.
				jdbcHandle.setAutoCommit(false);
				// A new connection starts a new transaction, so an earlier rollback no longer
				// applies.
				rollbacked = false;
			}
		} catch (SQLException e) {
			throw new MasterCraftException("MCS-06011 : Could not get a connection from the DataSource", e);
		}
		return jdbcHandle;
	}

	public void commit() {
		try {
			// With no connection this does nothing; it never opens one.
			if (jdbcHandle != null) {
				jdbcHandle.commit();
			}
		} catch (SQLException e) {
			throw new MasterCraftException("MCS-06012 : Commit failed", e);
		}
	}

	public void rollBack() {
		try {
			if (jdbcHandle != null) {
				jdbcHandle.rollback();
				// Set only after the rollback succeeded; a failure leaves the flag unchanged.
				rollbacked = true;
			}
		} catch (SQLException e) {
			throw new MasterCraftException("MCS-06013 : Rollback failed", e);
		}
	}

	public void closeJDBCHandle() {
		try {
			if (jdbcHandle != null) {
				jdbcHandle.close();
			}
		} catch (SQLException e) {
			throw new MasterCraftException("MCS-06014 : Could not close the connection", e);
		} finally {
			// Cleared even when close throws, so the next getJDBCHandle opens a fresh connection
			// instead of returning the failed one.
			jdbcHandle = null;
		}
	}

	public boolean isRollbacked() {
		return rollbacked;
	}

	public void setRollbacked(boolean isRollbacked) {
		rollbacked = isRollbacked;
	}

	/**
	 * A business transaction is audited when MasterCraft.BTAudit.&lt;BT_Name&gt; is true.
	 */
	public void setBTAuditFlag(String BT_Name) {
		// Only the text true, in any case, gives true; a missing key or any other text gives
		// false. The result is stored, so later property changes need another call.
		btAuditable = Boolean.parseBoolean(getProperty(BT_AUDIT_KEY + BT_Name));
	}

	public boolean isBTAuditable() {
		return btAuditable;
	}

	/**
	 * Looks up the JMS connection factory named by MasterCraft.JMS.ConnectionFactory.
	 */
	public ConnectionFactory getDestinationConnectionFactory(Context ctxObj) {
		try {
			// The factory name is read from properties on each call; a lookup failure is rethrown
			// wrapped with its cause.
			return (ConnectionFactory) ctxObj.lookup(getProperty(JMS_CONNECTION_FACTORY_KEY));
		} catch (NamingException e) {
			throw new MasterCraftException("MCS-06015 : JMS connection factory lookup failed", e);
		}
	}

	public Destination getDestination(Context ctxObj, String destinationName) {
		try {
			return (Destination) ctxObj.lookup(destinationName);
		} catch (NamingException e) {
			throw new MasterCraftException("MCS-06016 : JMS destination lookup failed for " + destinationName, e);
		}
	}

	public FileOutputStream getLogFile() {
		return logFile;
	}

	/**
	 * Replacing the stream does not close the previous one.
	 */
	public void setLogFile(FileOutputStream lfobj) {
		logFile = lfobj;
	}

	/**
	 * This and the five switches below are only stored and returned here; each starts false in a
	 * new context.
	 */
	public boolean isPrintEnabled() {
		return printEnabled;
	}

	public void setPrintEnabled(boolean iPrintFlag) {
		printEnabled = iPrintFlag;
	}

	public boolean isDebugInfoEnabled() {
		return debugInfoEnabled;
	}

	public void setDebugInfoEnabled(boolean isDebugInfoEnabled) {
		debugInfoEnabled = isDebugInfoEnabled;
	}

	public boolean isDetailedInfoEnabled() {
		return detailedInfoEnabled;
	}

	public void setDetailedInfoEnabled(boolean isDetailedInfoEnabled) {
		detailedInfoEnabled = isDetailedInfoEnabled;
	}

	public boolean isPerformanceInfoEnabled() {
		return performanceInfoEnabled;
	}

	public void setPerformanceInfoEnabled(boolean isPerformanceInfoEnabled) {
		performanceInfoEnabled = isPerformanceInfoEnabled;
	}

	public boolean isDMLayerInfoEnabled() {
		return dmLayerInfoEnabled;
	}

	public void setDMLayerInfoEnabled(boolean isDMLayerInfoEnabled) {
		dmLayerInfoEnabled = isDMLayerInfoEnabled;
	}

	public boolean isCustomInfoEnabled() {
		return customInfoEnabled;
	}

	public void setCustomInfoEnabled(boolean isCustomInfoEnabled) {
		customInfoEnabled = isCustomInfoEnabled;
	}

	public Vector getEjbInfo() {
		return ejbInfo;
	}

	public void setEjbInfo(Vector evobj) {
		ejbInfo = evobj;
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session iSession) {
		session = iSession;
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	public void setEntityManager(EntityManager iEntityManager) {
		entityManager = iEntityManager;
	}

	@Override
	public String toString() {
		// Goes through getSchemaName and getTransId, so the schema shown may come from properties,
		// but reads messageArray directly, so printing never creates one and shows 0 messages when
		// none exists.
		StringBuilder sb = new StringBuilder("ThreadSpecificContext[");
		sb.append("type=").append(type);
		sb.append(", contextType=").append(contextType);
		sb.append(", dataDir=").append(dataDir);
		sb.append(", errMsgFile=").append(errMsgFile);
		sb.append(", schemaName=").append(getSchemaName());
		sb.append(", applDateClass=").append(applDateClass);
		sb.append(", transId=").append(getTransId());
		sb.append(", messages=").append(messageArray == null ? 0 : messageArray.size());
		sb.append(", rollbacked=").append(rollbacked);
		sb.append(", btAuditable=").append(btAuditable);
		sb.append(", printEnabled=").append(printEnabled);
		sb.append(", debug=").append(debugInfoEnabled);
		sb.append(", detailed=").append(detailedInfoEnabled);
		sb.append(", performance=").append(performanceInfoEnabled);
		sb.append(", dmlayer=").append(dmLayerInfoEnabled);
		sb.append(", custom=").append(customInfoEnabled);
		return sb.append(']').toString();
	}
}
