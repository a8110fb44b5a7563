package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.ErrorMessageBase;
import com.tcs.mastercraft.mctype.errlib.LocationInfo;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;
import com.tcs.mastercraft.mcutil.QuartzUtil;
import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.logging.LogElement;
import com.tcs.mastercraft.mcutil.logging.Manager;
import com.tcs.mastercraft.mcutil.logging.Worker;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBContext;
import javax.ejb.EnterpriseBean;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

/**
 * MasterCraft ServerContext class
 * 
 */
public abstract class ServerContext {

    /**
     * Every member is static. Apart from dbType, globalDataDir and the UTS logger state, each
     * accessor works on the calling thread's own ThreadSpecificContext, so values set on one
     * thread are not seen on another. CLASS_IDENTIFIER is passed as the class id in log elements
     * raised from this class.
     */
    private static long CLASS_IDENTIFIER = 70001L;

    /**
     * Holds one context per thread. Pooled threads keep their context between requests until
     * clearThreadContext removes it.
     */
    private static ThreadLocal<ThreadSpecificContext> thrdLocal = new ThreadLocal<ThreadSpecificContext>();

    /**
     * dbType, globalDataDir, isUTSLoggerConfigured and utsWorker are shared by all threads, unlike
     * the values reached through thrdLocal.
     */
    private static String dbType;

    private static String globalDataDir;

    private static boolean isUTSLoggerConfigured;

    private static transient Worker utsWorker;

    /**
     * Type names for a context. A context whose gettype() equals UTCS queues its log elements to
     * Manager; any other type logs them synchronously on utsWorker.
     */
    public final static transient String UTS = "UTS";

    public final static transient String UTCS = "UTCS";


    static {
        /**
         * Initializing the global variables
         */
        dbType = null;
        globalDataDir = null;
        isUTSLoggerConfigured = false;
    }


    public static void printElementsOfServerContext() {
        long METHOD_IDENTIFIER = 72001L;
        // Reads thrdLocal directly rather than through getServerContextObject, so this never
        // creates a context; with no context for the thread nothing is logged.
        if (thrdLocal.get() != null) {
            StringBuilder customMessage = new StringBuilder(thrdLocal.get().toString());
            customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.CUSTOM_LOG, customMessage);
        }

    }


    /**
     * Returns this instance of this classs context
     * 
     * @return <code>the serverContext</code>
     */
    public static ThreadSpecificContext getServerContextObject() {
        // A thread with no context so far gets one of type UTCS.
        return getServerContextObject(UTCS);
    }


    /**
     * Replaces the current thread's context. Passing null has the same effect as
     * clearThreadContext: the next access creates a fresh UTCS context.
     */
    public static void setServerContextObject(ThreadSpecificContext inst) {
        thrdLocal.set(inst);
    }


    /**
     * This method gets the thread specific context, creating one of the given
     * type if none is set for the current thread.
     * 
     * @param type
     * @return <code>the serverContext</code>
     */
    public static ThreadSpecificContext getServerContextObject(String type) {
        // The type is used only when the thread has no context yet. Once one exists it is returned
        // as is, even when a different type is asked for. Every static accessor here goes through
        // this method, so any of them can create the context.
        ThreadSpecificContext threadContext = thrdLocal.get();
        if (threadContext == null) {
            threadContext = new ThreadSpecificContext(type);
            thrdLocal.set(threadContext);
        }
        return threadContext;
    }


    public static void setBeanContext(EJBContext context, EnterpriseBean beanInst) {
        getServerContextObject().setBeanContext(context, beanInst);
    }


    public static void setPOJOContext() {
        getServerContextObject().setPOJOContext();
    }


    /**
     * This method consists of the code to be executed to get the error object
     * 
     * @return <code>the value of the retError</code>
     */
    public static ErrorType getRetError() {
        return getServerContextObject().getRetError();
    }


    /**
     * This method consists of the code to be executed to set the error object.
     * 
     * @param <code>errobj -- the value of the error for the server context
     * </code>
     */
    public static void setRetError(ErrorType errobj) {
        getServerContextObject().setRetError(errobj);
    }


    public static void setRetError(int errType) {
        getServerContextObject().setRetError(errType);
    }


    /**
     * This method consists of the code to be executed to get the connection
     * object.
     * 
     * @return <code>the connection</code>
     */
    public static Connection getJDBCHandle() {
        return getServerContextObject().getJDBCHandle();
    }


    public static boolean isBTAuditable() {
        return getServerContextObject().isBTAuditable();
    }


    /**
     * This method consists of the code to be executed to set the context
     * attributes
     * 
     * @param <code>Client Context -- the client context between client and
     * server </code>
     */
    public static void setClientContext(MasterCraftClientContext clientContext) {
        getServerContextObject().setMasterCraftClientContext(clientContext);
    }


    /**
     * This method consists of the code to be executed to get the client context
     * object
     * 
     * @return <code>the client context</code>
     */
    public static MasterCraftClientContext getClientContext() {
        return getServerContextObject().getMasterCraftClientContext();
    }


    /**
     * This method consists of the code to be executed to set the query meta
     * data object
     */
    public static void setQueryMetaData() {
        // Needs a client context on this thread; getClientContext() returning null makes this
        // throw a NullPointerException.
        QueryMetaData qmd = getClientContext().getQueryMetaData();
        if (qmd == null) {
            // A freshly created QueryMetaData has its page-export count set to -1. Existing
            // metadata is stored back unchanged.
            qmd = new QueryMetaData();
            qmd.setNoOfPgsToExport(-1);
        }
        getClientContext().setQueryMetaData(qmd);
    }


    /**
     * This method consists of the code to be executed to set the MCProperties
     * object
     * 
     * @param <code>MasterCraftProperties -- the Mastercraft Properties </code>
     */
    public static void setMcp(MasterCraftProperties mcpobj) {
        getServerContextObject().setMCProperties(mcpobj);
    }


    /**
     * This method consists of the code to be executed to get the bean info
     * object
     * 
     * @return <code>Bean Information </code>
     */
    public static EnterpriseBean getBeanInfo() {
        return getServerContextObject().getBeanInfo();
    }


    /**
     * This method consists of the code to be executed to set the bean info
     * object.
     * 
     * @param <code>EnterpriseBean -- the bean instance </code>
     */
    public static void setBeanInfo(EnterpriseBean beanInst) {
        getServerContextObject().setBeanInfo(beanInst);
    }


    /**
     * This method consists of the code to be executed to get the log file
     * 
     * @return <code>instance of log file</code>
     */
    public static FileOutputStream getLogFile() {
        return getServerContextObject().getLogFile();
    }


    /**
     * This method consists of the code to be executed to get the DataDir
     * property.
     * 
     * @return <code>DataDir</code>
     */
    public static String getDataDir() {
        // Lookup order is the thread's own value, then globalDataDir, then the ApplDataDir JVM
        // system property. If all three are null, a MasterCraftException is thrown.
        String dataDir = null;
        dataDir = getServerContextObject().getDataDir();
        if (dataDir == null) {
            dataDir = globalDataDir;
            if (dataDir == null) {
                dataDir = System.getProperty("ApplDataDir");
                if (dataDir == null) {
                    throw new MasterCraftException(
                            "Could not determine config file directory: none of following is set - " +
                                    "1) mastercraft.ejb.datadirectory(ejb-jar.xml) " +
                                    "2) DomainPath(web.xml) " + "3) ApplDataDir (JVM Property) " +
                                    "4) ApplDataDir (OS Env. Variable) ");
                }
            }
        }
        return dataDir;
    }


    /**
     * This method consists of the code to be executed to get the printflag.
     * 
     * @return <code>isPrint</code>
     */
    public static boolean isPrintEnabled() {
        return getServerContextObject().isPrintEnabled();
    }


    /**
     * This method consists of the code to be executed to set the DataDir
     * property.
     * 
     * @param <code>Data_Dir </code>
     */
    public static void setDataDir(String dataDir) {
        // Writes both the shared value and this thread's value. Other threads whose own data dir
        // is null then resolve to this value in getDataDir.
        globalDataDir = dataDir;
        getServerContextObject().setDataDir(dataDir);
    }


    public static String getErrMsgFile() {
        return getServerContextObject().getErrMsgFile();
    }


    public static String getType() {
        return getServerContextObject().getType();
    }


    public static void setErrMsgFile(String errMsgFile) {
        getServerContextObject().setErrMsgFile(errMsgFile);
    }


    public static MessageArray getMessageArray() {
        return getServerContextObject().getMessageArray();
    }


    public static WarningArray getWarningArray() {
        return getServerContextObject().getWarningArray();
    }


    public static SevereError getSevereError() {
        return getServerContextObject().getSevereError();
    }


    public static MasterCraftProperties getMCProperties() {
        return getServerContextObject().getMCProperties();
    }


    /**
     * This method should be called at the end of a business transaction
     * end-point to free the server context and do clean up of resources
     * referenced by this context as required.
     */
    public static void clearServerContext() {
        // Only closes the JDBC connection; the thread-local context stays in place. Call
        // clearThreadContext to drop it. A failure while closing is rethrown as a
        // MasterCraftException with the MCS-06010 text and the original cause.
        try {
            if (getServerContextObject().getJDBCHandle() != null) {
                getServerContextObject().getJDBCHandle().close();
            }
        } catch (Exception e) {
            throw new MasterCraftException(
                            "MCS-06010 : Returning from function 'clearServerContext():returns void' of class ServerContext ",
                            e);
        }
    }


    /**
     * This method resets the Thread local for server context associated with
     * thread which is calling this method.
     */
    public static void clearThreadContext() {
        // After removal, the next call on this thread builds a new UTCS context, so no messages,
        // connection or settings carry over to later work on a pooled thread.
        thrdLocal.remove();
    }


    /**
     * This method consists of the code to be executed to initialize the server
     * context object.
     */
    public static void init() {
        // Like every accessor, the init overloads create the thread's context first if it is
        // missing, then initialise it.
        getServerContextObject().init();
    }


    /**
     * This method consists of the code to be executed to initialize the server
     * context object.
     * 
     * @param <code>Client Context</code>
     */
    public static void init(MasterCraftClientContext clientContext) {
        getServerContextObject().init(clientContext);
    }


    /**
     * This method consists of the code to be executed to initialize the server
     * context object.
     * 
     * @param <code>ServerContext</code>
     */
    public static void init(ThreadSpecificContext threadCtx) {
        getServerContextObject().init(threadCtx);
    }


    /**
     * This method consists of the code to be executed to get the EJB info of
     * the context.
     * 
     * @return <code>ejbInfo</code>
     */
    public static Vector getEjbInfo() {
        return getServerContextObject().getEjbInfo();
    }


    /**
     * This method consists of the code to be executed to set the EJB info of
     * the context.
     * 
     * @param <code>the EJB info</code>
     */
    public static void setEjbInfo(Vector evobj) {
        getServerContextObject().setEjbInfo(evobj);
    }


    /**
     * This method consists of the code to be executed to add a message in the
     * key-value pair format to the message array for the client.
     * 
     * @param ErrorId
     *            Message Key to be fetched from server side.
     * @param severity
     *            Severity of the message.
     * @param errNo
     *            Error number of the message.
     * @param loggingReqd
     *            true | false -- please logging it for admin
     * @param actionReqd
     *            Action reqd while occurence of this error
     * @param shortDesc
     *            short description of the message/error number for display in
     *            message list view.
     * @param longDesc
     *            long description of the context/error for display in
     *            messageBox.
     * @param prop
     *            Key-Value pairs of the format MasterCraftMessage pseudo-attr
     *            are put here.
     * @param sourceComponent
     *            application or component name which raised this message.
     * @param data1
     *            Message parameter data for generic message.
     * @param data2
     *            Message parameter data for generic message.
     * @param data3
     *            Message parameter data for generic message.
     * @param data4
     *            Message parameter data for generic message.
     * @param data5
     *            Message parameter data for generic message.
     */
    public static void addMessage(int ErrorId, int severity, String errNo, boolean loggingReqd, String actionReqd,
            String shortDesc, String longDesc, Properties prop, String sourceComponent, String data1, String data2,
            String data3, String data4, String data5) {
        // A short description given by the caller is kept as is. With no application id the
        // generated text is the id with a prefix, e.g. ErrorId 1234 gives "ErrorId-1234".
        if (shortDesc == null) {
            // Without an application id a generic short description is used.
            if (getApplicationId() != null && getApplicationId().length() > 0) {
                shortDesc = ErrorMessageBase.getName(ErrorId);
            } else {
                shortDesc = "ErrorId-" + ErrorId;
            }
        }
        // The Throwable is never thrown; it only captures the current stack, so the caller's file
        // and line can be recorded with the message.
        Throwable throwable = new Throwable();
        // Each method name is tried in turn until LocationInfo reports a file name. If none does,
        // the last attempt is used, and its file name may be null.
        LocationInfo locationinfo =
                new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.ErrMessageBase.addMessage");
        if (locationinfo.getFileName() == null) {
            locationinfo = new LocationInfo(throwable, "ErrorMessages.ErrMessages.addMessage");
            if (locationinfo.getFileName() == null) {
                locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.ServerContext.addMessage");
                if (locationinfo.getFileName() == null) {
                    locationinfo =
                            new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.MessageArray.addMessage");
                }
            }
        }

        // A missing or non-numeric line number is recorded as 0.
        String lineNo = locationinfo.getLineNumber();
        int line = 0;
        if (lineNo != null) {
            try {
                line = Integer.parseInt(lineNo);
            } catch (NumberFormatException e) {
                line = 0;
            }
        }
        addMessage(ErrorId, severity, errNo, loggingReqd, actionReqd, shortDesc, longDesc, prop, sourceComponent,
                data1, data2, data3, data4, data5, locationinfo.getFileName(), line);
    }


    /**
     * Records the message with the file and line given, without looking at the stack. The third
     * argument to MessageArray.addMessage is always 1 here.
     */
    public static void addMessage(int ErrorId, int severity, String errNo, boolean loggingReqd, String actionReqd,
            String shortDesc, String longDesc, Properties prop, String sourceComponent, String data1, String data2,
            String data3, String data4, String data5, String filename, int lineno) {
        getServerContextObject()
                .getMessageArray()
                .addMessage(ErrorId, severity, 1, errNo, loggingReqd, actionReqd, shortDesc, longDesc, prop,
                        sourceComponent, data1, data2, data3, data4, data5, filename, lineno);

    }


    /**
     * This method consists of the code to be executed to add a message in the
     * key-value pair format to the message array for the client. It is a
     * modified form of the basic addMessage() method
     * 
     * @param ErrorId
     *            Message Key to be fethced from server side
     * @param severity
     *            Severity of the message.
     */
    public static void addMessage(int ErrorId, int severity) {
        // Overloads without a filename go through the stack-based location lookup. Those taking
        // filename and lineno pass them straight through.
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, null, null, null, null, null);
    }


    public static void addMessage(int ErrorId, int severity, String filename, int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, null, null, null, null, null, filename,
                lineno);
    }


    /**
     * Same as above however with 1 param
     * 
     * @param ErrorId
     *            Message Key to be fethced from server side
     * @param severity
     *            Severity of the message.
     * @param s1
     *            Message paramter vaue
     */
    public static void addMessage(int ErrorId, int severity, String s1) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, null, null, null, null);
    }


    public static void addMessage(int ErrorId, int severity, String s1, String filename, int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, null, null, null, null, filename,
                lineno);
    }


    /**
     * Same as above however with 2 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String filename, int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, null, null, null, filename,
                lineno);
    }


    /**
     * Same as above however with 3 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3, String filename,
            int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, s3, null, null, filename,
                lineno);
    }


    /**
     * Same as above however with 4 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     * @param s4
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3, String s4,
            String filename, int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, s3, s4, null, filename, lineno);
    }


    /**
     * Same as above however with 5 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     * @param s4
     * @param s5
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3, String s4, String s5,
            String filename, int lineno) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, s3, s4, s5, filename, lineno);
    }


    /**
     * Same as above however with 2 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, null, null, null);
    }


    /**
     * Same as above however with 3 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, s3, null, null);
    }


    /**
     * Same as above however with 4 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     * @param s4
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3, String s4) {
        addMessage(ErrorId, severity, null, false, null, null, null, null, null, s1, s2, s3, s4, null);
    }


    /**
     * Same as above however with 5 param
     * 
     * @param ErrorId
     * @param severity
     * @param s1
     * @param s2
     * @param s3
     * @param s4
     * @param s5
     */
    public static void addMessage(int ErrorId, int severity, String s1, String s2, String s3, String s4, String s5) {
        // Unlike the other short forms, this one always uses ErrorMessageBase.getName for the
        // short description, whether or not an application id is set.
        addMessage(ErrorId, severity, null, false, null, ErrorMessageBase.getName(ErrorId), null, null, null, s1, s2,
                s3, s4, s5);
    }


    /**
     * This method consists of the code to be executed to clear the message
     * array in the application.
     */
    public static void clearMessages() {
        getServerContextObject().getMessageArray().clearMessages();
    }


    /**
     * This method checks whether the message array contains any error
     * messages.
     */
    public static boolean checkError() {
        // The check methods return true only when the matching count in the thread's message array
        // is above zero.
        return getServerContextObject().getMessageArray().getNumOfError() > 0;
    }


    public static boolean checkSevereError() {
        return getServerContextObject().getMessageArray().getNumOfSevereError() > 0;
    }


    public static boolean checkCriticalError() {
        return getServerContextObject().getMessageArray().getNumOfCriticalError() > 0;
    }


    public static boolean checkWarning() {
        // Reports false when the client context's no-warning flag is set, even if warnings were
        // added. Needs a client context on this thread.
        return getServerContextObject().getMessageArray().getNumOfWarning() > 0 &&
                !getClientContext().getNoWarningFlag();
    }


    public static boolean checkInformation() {
        return getServerContextObject().getMessageArray().getNumOfInformation() > 0;
    }


    /**
     * This method consists of the code to be executed to set the log file
     * object.
     * 
     * @param <code>FileOutputStream -- the file for logging </code>
     */
    public static void setLogFile(FileOutputStream lfobj) {
        getServerContextObject().setLogFile(lfobj);
    }


    public static void rollBack() {
        getServerContextObject().rollBack();
    }


    /**
     * This method consists of the code to be executed to close the connection
     * object.
     */
    public static void closeJDBCHandle() {
        getServerContextObject().closeJDBCHandle();
    }


    /**
     * This method consists of the code to be executed to commit the transaction
     * on the connection.
     */
    public static void commit() {
        getServerContextObject().commit();
    }


    /**
     * This method is used to set BTAudit flag of ServerContext
     * 
     * @param <code>BT_Name -- the business transaction name </code>
     */
    public static void setBTAuditFlag(String BT_Name) {
        getServerContextObject().setBTAuditFlag(BT_Name);
    }


    public static int getMaxSeverity() {
        // Returns the numeric value of the highest severity held in the message array.
        return getServerContextObject().getMessageArray().getMaxSeverity().getValue();
    }


    public static DataSource getDataSource() {
        return getServerContextObject().getDataSource();
    }


    public static EJBContext getContext() {
        return getServerContextObject().getContext();
    }


    public static void setDataSource(DataSource dataSource) {
        getServerContextObject().setDataSource(dataSource);
    }


    public static void setContext(EJBContext context) {
        getServerContextObject().setContext(context);
    }


    public static void setMessageArray(MessageArray maobj) {
        getServerContextObject().setMessageArray(maobj);
    }


    public static ConnectionFactory getDestinationConnectionFactory(Context ctxObj) {
        return getServerContextObject().getDestinationConnectionFactory(ctxObj);
    }


    public static Destination getDestination(Context ctxObj, String destinationName) {
        return getServerContextObject().getDestination(ctxObj, destinationName);
    }


    /**
     * This method consists of the code to be executed to get the number of
     * entries in the array.
     * 
     * @return <code> integer -- number of messages  </code>
     */
    public static int getMessageCount() {
        return getServerContextObject().getMessageArray().getMessageCount();
    }


    /**
     * This method is used to get the number of Messages of given ErrorId type
     * in the Array.
     * 
     * @return <code> integer -- number of messages of given Severity </code>
     */
    public static int getMessageCount(int errtyp) {
        return getServerContextObject().getMessageArray().getMessageCount(errtyp);
    }


    /**
     * This method is used to delete all entries in the MCMessage Array.
     */
    public static void deleteAllMessage() {
        getServerContextObject().getMessageArray().deleteAllMessage();
    }


    /**
     * This method is used to delete a message at given position from the
     * MCMessage Array.
     * 
     * @param pos
     * @return position in MCMessage array from where element is deleted.
     */
    public static int deleteMessageAt(int pos) {
        return getServerContextObject().getMessageArray().deleteMessageAt(pos);
    }


    /**
     * This method is used to delete a message corresponding to an ErrorId
     * from the MCMessage Array.
     * 
     * @param ErrorId
     * @return position in MCMessage array from where first element is deleted.
     */
    public static int deleteMessage(int ErrorId) {
        return getServerContextObject().getMessageArray().deleteMessage(ErrorId);
    }


    /**
     * This method is used to delete all messages corresponding to an ErrorId
     * from the MCMessage Array.
     * 
     * @param ErrorId
     * @return number of messages with this ErrorId deleted
     */
    public static int deleteAllMessage(int ErrorId) {
        return getServerContextObject().getMessageArray().deleteAllMessage(ErrorId);
    }


    /**
     * This method used to replace a message at pos of the array with the new
     * one called msg.
     */
    public static int replaceMessage(int pos, MCMessage msg) {
        return getMessageArray().replaceMessage(pos, msg);
    }


    /**
     * This method is used to retrieve the message present at position pos of
     * the array.
     */
    public static void getMessageAt(int pos, MCMessage msg) {
        getMessageArray().getMessageAt(pos, msg);
    }


    /**
     * This method is used to retrieve the message with provided ErrorId
     * 
     * @param messageId
     * @param msg
     * @return -1 if ErrorId not present. Else position of the MCMessage in the
     *         returning structure.
     */
    public static int getMessage(int messageId, MCMessage msg) {
        return getMessageArray().getMessage(messageId, msg);
    }


    /**
     * This method used to get the immediate next message corresponding to
     * ErrorId pos of the array.
     * 
     * @param messageId
     * @param msg
     * @return -1 if ErrorId not present. Else position of the MCMessage in the
     *         returning structure.
     */
    public static int getNextMessage(int messageId, MCMessage msg) {
        return getMessageArray().getNextMessage(messageId, msg);
    }


    /**
     * This method used to get the immediate prvious message corresponding to
     * ErrorId pos of the array.
     * 
     * @param messageId
     * @param msg
     * @return -1 if ErrorId not present. Else position of the MCMessage in the
     *         returning structure.
     */
    public static int getPreviousMessage(int messageId, MCMessage msg) {
        return getMessageArray().getPreviousMessage(messageId, msg);
    }


    public static MCMessage constructMessage(int messageId, int severity, int rowNo, String ErrNo, boolean LoggingReqd,
            String ActionReqd, String ShortDesc, String LongDesc, Properties Prop, String SourceComponent,
            StringBuffer data1, StringBuffer data2, StringBuffer data3, StringBuffer data4, StringBuffer data5) {
        return QuartzUtil.constructMessage(messageId, severity, rowNo, ErrNo, LoggingReqd, ActionReqd, ShortDesc,
                LongDesc, Prop, SourceComponent, data1, data2, data3, data4, data5);
    }


    public static int getMessageId(MCMessage iMCMessage) {
        // Throws a NullPointerException for a null message.
        return iMCMessage.getCode();
    }


    /**
     * This method is used to set PrintFlag of ServerContext
     * 
     * @param <code>iPrintFlag -- the print flag </code>
     * 
     */
    public static void setPrintEnabled(boolean iPrintFlag) {
        getServerContextObject().setPrintEnabled(iPrintFlag);
    }


    public static String getSchemaName() {
        return getServerContextObject().getSchemaName();
    }


    public static String getSchemaName(String tableName) {
        return getServerContextObject().getSchemaName(tableName);
    }


    public static void setSchemaName(String iSchema) {
        getServerContextObject().setSchemaName(iSchema);
    }


    public static void resetSchemaName() {
        getServerContextObject().resetSchemaName();
    }


    public static String getApplDateClass() {
        return getServerContextObject().getApplDateClass();
    }


    public static void setApplDateClass(String dtClassName) {
        getServerContextObject().setApplDateClass(dtClassName);
    }


    public static String getSQLStatementCreator() {
        return getServerContextObject().getSQLStatementCreator();
    }


    public static String getTransId() {
        return getServerContextObject().getTransId();
    }


    /**
     * Returns the record count stored in MasterCraftClientContext, as described
     * by winClassName(window class).
     * 
     * @param winClassName
     * @return Returns the stored record count.
     */
    public static int getRowCount(String winClassName) {
        int count = 0;
        String exceptionMessage = "No record count found in  MasterCraftClientContext";
        try {
            // The count must have been stored as an Integer, as setRowCount does. Any other type
            // causes a ClassCastException, which is wrapped in a MasterCraftException.
            Integer countInt = (Integer) getServerContextObject().getMasterCraftClientContext().getUserDefinedObject(
                    winClassName);
            if (countInt == null) {
                throw new MasterCraftException(exceptionMessage);
            } else {
                count = countInt.intValue();
            }
        } catch (Exception e) {
            if (!(e instanceof MasterCraftException)) {
                throw new MasterCraftException(exceptionMessage, e);
            }
            throw (MasterCraftException) e;
        }
        return count;
    }


    /**
     * Sets the record count to be stored in MasterCraftClientContext, and this
     * count described by winClassName(Window Class)
     * 
     * @param winClassName
     * @param count
     */
    public static void setRowCount(String winClassName, int count) {
        String exceptionMessage = "Invalid wiclassName specified";
        try {
            if (winClassName == null) {
                throw new MasterCraftException(exceptionMessage);
            }
            // The int count is autoboxed to an Integer before it is stored, which is what
            // getRowCount casts back to.
            getServerContextObject().getMasterCraftClientContext().setUserDefinedObject(winClassName, count);
        } catch (Exception e) {
            if (!(e instanceof MasterCraftException)) {
                throw new MasterCraftException(exceptionMessage, e);

            }
            throw (MasterCraftException) e;
        }
    }


    public static int getScale() {
        return getServerContextObject().getScale();
    }


    public static int getRound() {
        return getServerContextObject().getRound();
    }


    public static String getDbType() {
        // Shared across all threads; not held in the thread's context.
        return dbType;
    }


    public static void setDbType(String dbType) {
        ServerContext.dbType = dbType;
    }


    public static String getApplicationId() {
        return getServerContextObject().getApplicationId();
    }


    public static String gettype() {
        return getServerContextObject().gettype();
    }


    public final static String getGlobalDataDir() {
        return globalDataDir;
    }


    public final static void setGlobalDataDir(String globalDataDir) {
        ServerContext.globalDataDir = globalDataDir;
    }


    /**
     * This method should be called at the begining of the method by whose
     * performance log is being done.
     * 
     * @return the current time in nanoseconds
     */
    public static long getPerformanceStartTime() {
        // Only useful as the starting point of a difference. The performance log methods subtract
        // it from a later System.nanoTime(), e.g. a start of 1,000,000 and a later reading of
        // 1,250,000 log 250,000 ns.
        return System.nanoTime();
    }


    public static final void debugInfo(long classIdentifier, long methodIdentifier, int logConstant) {
        // The level flag is read from the calling thread's context, so enabling a level affects
        // only that thread.
        if (isDebugInfoEnabled()) {
            // -1L in the elapsed-time slot marks a log element that carries no performance value.
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null, null,
                            new Object[] { null });
            // A non-UTCS context logs on utsWorker, which is set only by
            // configureAndStartUTSLogger or setUtsWorker. One of them must have run before any
            // non-UTCS context logs, or utsWorker is null.
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void debugInfo(long classIdentifier, long methodIdentifier, int logConstant,
            Object... objectArray) {
        if (isDebugInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null, null, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void detailedDebugInfo(long classIdentifier, long methodIdentifier, int logConstant,
            Object... objectArray) {
        if (isDetailedInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null, null, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void performanceInfo(long classIdentifier, long methodIdentifier, int performanceLogConstant,
            long performanceLogValue) {
        if (isPerformanceInfoEnabled()) {
            // Elapsed time is measured here, at the moment of logging, from the start value the
            // caller passed in.
            LogElement logElement =
                    new LogElement(performanceLogConstant, classIdentifier, methodIdentifier,
                            System.nanoTime() - performanceLogValue, null, null, new Object[] { null });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void performanceInfo(long classIdentifier, long methodIdentifier, int performanceLogConstant,
            long performanceLogValue, Object... objectArray) {
        if (isPerformanceInfoEnabled()) {
            LogElement logElement =
                    new LogElement(performanceLogConstant, classIdentifier, methodIdentifier,
                            System.nanoTime() - performanceLogValue, null, null, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void customInfo(long classIdentifier, long methodIdentifier, int logConstant,
            StringBuilder customStringMessage) {
        if (isCustomInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, customStringMessage, null,
                            new Object[] { null });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void customInfo(long classIdentifier, long methodIdentifier, int logConstant,
            StringBuilder customStringMessage, Object... objectArray) {
        if (isCustomInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, customStringMessage, null,
                            objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    /**
     * Logs the given exception; the message is taken from the exception
     * object.
     */
    public static final void customInfo(long classIdentifier, long methodIdentifier, int logConstant,
            Exception iException, Object... objectArray) {
        if (isCustomInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null, iException,
                            objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    /**
     * Without class or method ids, -1L is used for both.
     */
    public static final void customInfo(int logConstant, Exception iException, Object... objectArray) {
        if (isCustomInfoEnabled()) {
            LogElement logElement = new LogElement(logConstant, -1L, -1L, -1L, null, iException, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void customInfo(int logConstant, String customMessage, Object... objectArray) {
        if (isCustomInfoEnabled()) {
            // customMessage must not be null; new StringBuilder(null) throws a
            // NullPointerException.
            LogElement logElement =
                    new LogElement(logConstant, -1L, -1L, -1L, new StringBuilder(customMessage), null, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
            Object... objectArray) {
        if (isDMLayerInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null, null, objectArray);
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
            StringBuilder sqlLog) {
        if (isDMLayerInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, sqlLog, null,
                            new Object[] { null });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
            String attributeName) {
        if (isDMLayerInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, new StringBuilder(
                            attributeName), null, new Object[] { null });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void dmlayerInfo(long classIdentifier, long methodIdentifier, int logConstant,
            Exception iException) {
        if (isDMLayerInfoEnabled()) {
            LogElement logElement =
                    new LogElement(logConstant, classIdentifier, methodIdentifier, -1L, null,
                            iException, new Object[] { null });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static final void logErrorForInvalidDomainsRange(String iAttributeName, String iAttributeValue,
            long iClassIdentifier) {
        // Logged regardless of any level flag. The name and value are joined with no separator,
        // e.g. "qty" and "-5" give "qty-5". iAttributeName must not be null; a null
        // iAttributeValue is appended as "null".
        LogElement logElement =
                new LogElement(MasterCraftConstants.DOMAIN_ERROR_LOG, iClassIdentifier, -1L, -1L,
                        new StringBuilder(iAttributeName).append(iAttributeValue), null, new Object[] { null });
        if (gettype().equals(UTCS)) {
            Manager.pushIntoQueue(logElement);
        } else {
            utsWorker.processAndLogElement(logElement);
        }
    }


    public static boolean isDebugInfoEnabled() {
        return getServerContextObject().isDebugInfoEnabled();
    }


    public static void setDebugInfoEnabled(boolean isDebugInfoEnabled) {
        getServerContextObject().setDebugInfoEnabled(isDebugInfoEnabled);
    }


    public static boolean isDetailedInfoEnabled() {
        return getServerContextObject().isDetailedInfoEnabled();
    }


    public static void setDetailedInfoEnabled(boolean isDetailedInfoEnabled) {
        getServerContextObject().setDetailedInfoEnabled(isDetailedInfoEnabled);
    }


    public static boolean isPerformanceInfoEnabled() {
        return getServerContextObject().isPerformanceInfoEnabled();
    }


    public static void setPerformanceInfoEnabled(boolean isPerformanceInfoEnabled) {
        getServerContextObject().setPerformanceInfoEnabled(isPerformanceInfoEnabled);
    }


    public static boolean isDMLayerInfoEnabled() {
        return getServerContextObject().isDMLayerInfoEnabled();
    }


    public static void setDMLayerInfoEnabled(boolean isDMLayerInfoEnabled) {
        getServerContextObject().setDMLayerInfoEnabled(isDMLayerInfoEnabled);
    }


    public static boolean isCustomInfoEnabled() {
        return getServerContextObject().isCustomInfoEnabled();
    }


    public static void setCustomInfoEnabled(boolean isCustomInfoEnabled) {
        getServerContextObject().setCustomInfoEnabled(isCustomInfoEnabled);
    }


    public static boolean isRollbacked() {
        return getServerContextObject().isRollbacked();
    }


    public static void setRollbacked(boolean isRollbacked) {
        getServerContextObject().setRollbacked(isRollbacked);
    }


    public static void mcEntryLogging(long iClassIdentifier, long iMethodIdentifier, Object... iObjects) {
        // Detailed logging takes precedence, so at most one entry element is emitted. Entry uses
        // log constant 1 and exit uses 2.
        if (isDetailedInfoEnabled()) {
            ServerContext.detailedDebugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.ENTRY_LOG,
                    iObjects);
        } else if (isDebugInfoEnabled()) {
            ServerContext.debugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.ENTRY_LOG, iObjects);
        }
    }


    public static void mcExitLogging(long iClassIdentifier, long iMethodIdentifier, Object... iObjects) {
        if (isDetailedInfoEnabled()) {
            ServerContext.detailedDebugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.EXIT_LOG, iObjects);
        } else if (isDebugInfoEnabled()) {
            ServerContext.debugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.EXIT_LOG, iObjects);
        }
    }


    public static void mcExitPerformanceLogging(long iClassIdentifier, long iMethodIdentifier, String className,
            String methodName, long responseTimeStart, Object... iObjects) {
        // Unlike mcExitLogging, both levels are tried here. Each checks its own flag, so with both
        // enabled the exit is logged twice.
        ServerContext.detailedDebugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.EXIT_LOG, iObjects);
        ServerContext.debugInfo(iClassIdentifier, iMethodIdentifier, MasterCraftConstants.EXIT_LOG, iObjects);

        if (isPerformanceInfoEnabled()) {
            // Example: with responseTimeStart taken from getPerformanceStartTime 4,000 ns earlier,
            // 4,000 is logged. The element carries className and methodName rather than iObjects.
            long performanceLogValue = System.nanoTime() - responseTimeStart;
            LogElement logElement =
                    new LogElement(MasterCraftConstants.RESPONSE_TIME, iClassIdentifier, iMethodIdentifier,
                            performanceLogValue, null, null, new Object[] { className, methodName });
            if (gettype().equals(UTCS)) {
                Manager.pushIntoQueue(logElement);
            } else {
                utsWorker.processAndLogElement(logElement);
            }
        }
    }


    public static void configureLoggerThroughXML() {
        // Requires the LogConfig system property to name the directory holding log4j2.xml; without
        // it a RuntimeException is thrown.
        String configDir = System.getProperty("LogConfig");
        if (configDir == null) {
            throw new RuntimeException("Log Config File path is null.");
        }
        String log4jConfigFile = configDir.concat("/log4j2.xml");
        System.setProperty("log4j.configurationFile", "file:////" + log4jConfigFile);
    }


    public static void configureLoggerThroughProp() {

        FileInputStream fileInputStream = null;
        MasterCraftProperties mcProperties = new MasterCraftProperties();
        // A missing MCraftPropertyFile property gives a null path. FileInputStream then throws a
        // NullPointerException, which the catch below wraps.
        String mcraftPropFile = System.getProperty("MCraftPropertyFile");

        try {
            fileInputStream = new FileInputStream(mcraftPropFile);

            // A load error is logged, not thrown; the method goes on to read the logging property.
            // This customInfo call creates a thread context on the calling thread if none exists.
            if (mcProperties.loadProperties(fileInputStream).isERROR()) {
                customInfo(CLASS_IDENTIFIER, -1L, MasterCraftConstants.ERROR_LOG,
                        MasterCraftMessageUtil.formMessage(3,
                                new String[] { mcraftPropFile }));
                // The finally block closes the stream again. Closing an already closed
                // FileInputStream has no effect.
                fileInputStream.close();
            }

        } catch (Exception e) {
            throw new MasterCraftException(
                    "Exception while opening the MasterCraft Properties File in ServerContext", e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    throw new MasterCraftException("Error While Closing The fileInputStream Object");
                }
            }
        }
        try {
            String logProperties = mcProperties.getProperty("MasterCraft.UTS.ConfigureLog");
            // Points Log4j 2 at the file named by MasterCraft.UTS.ConfigureLog, using the same
            // file URL prefix as configureLoggerThroughXML.
            System.setProperty("log4j.configurationFile", "file:////" + logProperties);
        } catch (Exception e) {
            throw new MasterCraftException("Exception while opening the Logging Properties File in ServerContext", e);
        }
    }


    public static void startLogger() {

        try {
            // Starts the initial number of workers before Manager, so workers exist when Manager
            // starts.
            for (int i = 0; i < Worker.getInitialWorkerCount(); i++) {
                new Worker().start();
            }
            Manager.startInstance();
        } catch (IllegalThreadStateException e) {
            throw new MasterCraftException(
                    "Exception  occured as Worker Threads for performing logging  are already started", e);
        } catch (Exception e) {
            throw new MasterCraftException(" Exception occured as Unable to start the  worker threads for logging  ", e);
        }
    }


    public static void stopLogger() {
        // Only lowers the minimum worker count to 0; no thread is stopped here.
        Worker.setMinimumOfWorkers(0L);
    }


    public static String getUTSLogFile() {

        // The first call configures the UTS logger and creates utsWorker.
        if (!isUTSLoggerConfigured) {
            configureAndStartUTSLogger();
        }

        FileAppender utsLogAppender = (FileAppender) getUTSAppender();

        return utsLogAppender.getFileName();
    }


    public static void setUTSLogFile(String iUTSLogFile) {

        if (!isUTSLoggerConfigured) {
            configureAndStartUTSLogger();
        }

        FileAppender.Builder utsLogBuilder = FileAppender.newBuilder();
        utsLogBuilder.withName("fileAppender");
        utsLogBuilder.withFileName(iUTSLogFile);

        // The new appender keeps the layout of the configured one and takes its place in every
        // logger that refers to "fileAppender".
        Configuration utsLogConfig = ((LoggerContext) LogManager.getContext(false)).getConfiguration();
        utsLogBuilder.withLayout(((FileAppender) utsLogConfig.getAppender("fileAppender")).getLayout());
        FileAppender utsLogAppender = utsLogBuilder.build();
        utsLogAppender.start();
        for (LoggerConfig loggerConfig : utsLogConfig.getLoggers().values()) {
            if (loggerConfig.getAppenders().containsKey("fileAppender")) {
                loggerConfig.removeAppender("fileAppender");
                loggerConfig.addAppender(utsLogAppender, null, null);
            }
        }
        utsLogConfig.getAppenders().put("fileAppender", utsLogAppender).stop();

    }


    public static Appender getUTSAppender() {

        if (!isUTSLoggerConfigured) {
            configureAndStartUTSLogger();
        }

        // The appender named "fileAppender" in the Log4j 2 configuration in force.
        return ((LoggerContext) LogManager.getContext(false)).getConfiguration().getAppender("fileAppender");
    }


    public static void configureAndStartUTSLogger() {
        // Log4j is pointed at its configuration before the worker is created. The flag is set
        // last, so if configuration throws it stays false and the next call tries again.
        configureLoggerThroughProp();
        utsWorker = new Worker();
        isUTSLoggerConfigured = true;
    }


    public static boolean isUTSLoggerConfigured() {
        return isUTSLoggerConfigured;
    }


    public static void setUTSLoggerConfigured(boolean isUTSLoggerConfigured) {
        // Setting this to false makes the next UTS logger accessor configure the logger and create
        // a new worker.
        ServerContext.isUTSLoggerConfigured = isUTSLoggerConfigured;
    }


    public static Worker getUtsWorker() {
        return utsWorker;
    }


    public static void setUtsWorker(Worker utsWorker) {
        ServerContext.utsWorker = utsWorker;
    }
}
