/*
 * Runs one pass through the library's server-side API. It points the context at the sample data
 * directory, starts logging, sets up a client context and turns on custom info. It then records
 * two messages and prints their counts and highest severity, turns a vector of a string and a date
 * into XML and back, and writes one custom log entry. Finally it stops logging and clears both the
 * server and the thread context.
 */
package example;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftVector;
import com.tcs.mastercraft.mctype.ObjectSerializer;
import com.tcs.mastercraft.mctype.ServerContext;

/**
 * What a generated service does with the library, on the shipped sample files: run from the
 * project root with `mvn -q test-compile exec:java` (the pom sets -DMCraftPropertyFile).
 */
public class ExampleService {

	public static void main(String[] args) throws Exception {
		ServerContext.setDataDir("sample/datadir");
		ServerContext.configureLoggerThroughProp();
		ServerContext.startLogger();
		ServerContext.init(new MasterCraftClientContext("demo-user"));
		ServerContext.setCustomInfoEnabled(true);

		ServerContext.addMessage(1001, 2, "balance low");
		ServerContext.addMessage(1002, 4, "account closed");
		System.out.println("messages: " + ServerContext.getMessageCount() + ", warnings: "
				+ ServerContext.getMessageCount(2) + ", errors: " + ServerContext.getMessageCount(4)
				+ ", max severity: " + ServerContext.getMaxSeverity());

		MasterCraftVector order = new MasterCraftVector();
		order.append("order-42");
		// The text is read as four year digits, a 1-based month and a day, at midnight.
		order.append(new MasterCraftDate("20261217"));
		String xml = ObjectSerializer.marshal(order);
		System.out.println("as XML:\n" + xml);
		System.out.println("read back: " + ObjectSerializer.unmarshal(xml));

		ServerContext.customInfo(MasterCraftConstants.CUSTOM_LOG, "example service ran for demo-user");
		System.out.println("log file: " + ServerContext.getUTSLogFile());

		ServerContext.stopLogger();
		ServerContext.clearServerContext();
		ServerContext.clearThreadContext();
	}
}
