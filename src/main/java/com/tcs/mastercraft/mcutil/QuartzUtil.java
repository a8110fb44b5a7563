package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.MasterCraftProperties;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.CriticalError;
import com.tcs.mastercraft.mctype.errlib.Error;
import com.tcs.mastercraft.mctype.errlib.IMsgSkipLogic;
import com.tcs.mastercraft.mctype.errlib.Information;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MsgSkipLogicFactory;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.Warning;

import java.util.Properties;
import java.util.Vector;

import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_CRITICAL;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_ERROR;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_EXCEPTION;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_INFORMATION;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_SEVERE;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_WARNING;

/**
 * Helpers for building messages and deciding which messages the message
 * array leaves out.
 */
public class QuartzUtil {

	/**
	 * Key of the MasterCraft property naming the IMsgSkipLogic class.
	 */
	private static final String MSG_SKIP_LOGIC_CLASS = "MasterCraft.MsgSkipLogicClass";

	/**
	 * Creates a message of the class the severity names (1 Information, 2
	 * Warning, 3 exception, 4 Error, 5 SevereError, 6 CriticalError) and fills
	 * it with the given values. The exception class is loaded by name; if it
	 * cannot be loaded or is no MCMessage, an Error is used instead. Any other
	 * severity throws a MasterCraftException.
	 */
	public static MCMessage constructMessage(int messageId, int severity, int rowNo, String errNo,
			boolean loggingReqd, String actionReqd, String shortDesc, String longDesc, Properties prop,
			String sourceComponent, StringBuffer data1, StringBuffer data2, StringBuffer data3,
			StringBuffer data4, StringBuffer data5) {
		MCMessage message;
		if (severity == XL_INFORMATION) {
			message = new Information();
		} else if (severity == XL_WARNING) {
			message = new Warning();
		} else if (severity == XL_EXCEPTION) {
			try {
				message = (MCMessage) Class.forName("com.tcs.bfsarch.exceptions.EXCEPTION").newInstance();
			} catch (Exception e) {
				ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, e);
				message = new Error();
			}
		} else if (severity == XL_ERROR) {
			message = new Error();
		} else if (severity == XL_SEVERE) {
			message = new SevereError();
		} else if (severity == XL_CRITICAL) {
			message = new CriticalError();
		} else {
			throw new MasterCraftException("Invalid severity specified");
		}
		message.setMessage(messageId, rowNo, errNo, loggingReqd, actionReqd, shortDesc, longDesc, prop,
				sourceComponent, data1 == null ? null : data1.toString(), data2 == null ? null : data2.toString(),
				data3 == null ? null : data3.toString(), data4 == null ? null : data4.toString(),
				data5 == null ? null : data5.toString(), true);
		return message;
	}

	/**
	 * Asks the IMsgSkipLogic class named by the MasterCraft property
	 * "MasterCraft.MsgSkipLogicClass" of this thread's context. With no
	 * properties, no such property, or a class that cannot be created, no
	 * message is skipped.
	 */
	public static boolean skipMessage(int messageId, int severity) {
		MasterCraftProperties mcp = ServerContext.getMCProperties();
		if (mcp == null) {
			return false;
		}
		IMsgSkipLogic skipLogic = MsgSkipLogicFactory.getInstance(mcp.getProperty(MSG_SKIP_LOGIC_CLASS));
		return skipLogic != null && skipLogic.skipMessage(messageId, severity);
	}

	/**
	 * True for a warning (severity 2) whose id the client context lists in its
	 * ignored warnings, or an exception (severity 3) whose id it lists in its
	 * ignored exceptions. The lists may hold the ids as numbers or as text.
	 */
	public static boolean ignorableMessage(int messageId, int severity, String data1, String data2,
			String data3, String data4, String data5) {
		MasterCraftClientContext clientContext = ServerContext.getClientContext();
		if (clientContext == null) {
			return false;
		}
		Vector<?> ignored;
		if (severity == XL_WARNING) {
			ignored = clientContext.getIgnoredWarnings();
		} else if (severity == XL_EXCEPTION) {
			ignored = clientContext.getIgnoredExceptions();
		} else {
			return false;
		}
		for (Object id : ignored) {
			if (id instanceof Number) {
				if (((Number) id).intValue() == messageId) {
					return true;
				}
			} else if (id != null && id.toString().trim().equals(String.valueOf(messageId))) {
				return true;
			}
		}
		return false;
	}
}
