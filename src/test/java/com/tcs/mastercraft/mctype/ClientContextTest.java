/*
 * Tests MasterCraftClientContext: its user-defined properties and objects under null keys and null
 * values, the "specified" flags set by its constructor and setters, deepcopy, and the hour in its
 * timestamp. It also drives the static ArchInfo accessors. ArchInfo reads through the client
 * context set on ServerContext, and only once that context holds a QzClientContext under the user
 * object key "QzClientContext".
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

import com.tcs.bfsarch.QzContext.QzClientContext;

public class ClientContextTest {

	@Test
	public void userDefinedPropertiesAndObjects() {
		MasterCraftClientContext cc = new MasterCraftClientContext();
		// The int 5 is read back as the text "5". The lookup also accepts a StringBuffer key.
		cc.setUserDefinedProperties("k", 5);
		cc.setUserDefinedProperties(null, "x");
		cc.setUserDefinedProperties("n", null);
		assertTrue(cc.isSpecifiedUserDefinedProperties());
		assertEquals("5", cc.getUserDefinedProperties(new StringBuffer("k")));
		assertNull(cc.getUserDefinedProperties((String) null));
		assertNull(cc.getUserDefinedProperties("n"));
		// "n" was set to null, so the default "d" comes back. The key "k" has a value, so its
		// default is ignored.
		assertEquals("d", cc.getUserDefinedProperties("n", "d"));
		assertEquals("5", cc.getUserDefinedProperties("k", "d"));

		Object value = new Object();
		cc.setUserDefinedObject("o", value);
		cc.setUserDefinedObject(null, value);
		cc.setUserDefinedObject("v", null);
		assertSame(value, cc.getUserDefinedObject("o"));
		// containsUserDefinedObject answers with the char 'N' for a key whose stored value was
		// null.
		assertEquals('N', cc.containsUserDefinedObject("v"));
		assertFalse(cc.hasUserDefinedObject(null));
		assertNull(cc.getUserDefinedObject(null));
		// A null key gives null even when a default is passed. A missing key "x" gives the
		// default.
		assertNull(cc.getUserDefinedObject(null, "d"));
		assertEquals("d", cc.getUserDefinedObject("x", "d"));
		cc.removeUserDefinedObject("o");
		assertFalse(cc.hasUserDefinedObject("o"));
		// Removing "o" leaves the "specified" flag for user objects set.
		assertTrue(cc.isSpecifiedUserDefinedObjects());
	}

	@Test
	public void ignoredWarningsSpecFlagsAndDeepcopy() {
		MasterCraftClientContext cc = new MasterCraftClientContext("u1", "s1");
		// The two-argument constructor also marks the transaction id as specified, though it is
		// not passed one.
		assertTrue(cc.isSpecifieduserId() && cc.isSpecifiedSessionId() && cc.isSpecifiedTransactionId());
		assertFalse(cc.isSpecifiedServiceId() || cc.getNoWarningFlag());
		Vector<Object> warnings = new Vector<Object>();
		warnings.add(17);
		// Setting the ignored warnings also raises the no-warning flag.
		// QuartzUtil.ignorableMessage reads this list and matches the Integer 17 by its int value.
		cc.setIgnoredWarnings(warnings);
		assertTrue(cc.getNoWarningFlag() && cc.isSpecifiedNoWarningFlag() && cc.isSpecifiedIgnoredWarnings());
		cc.setUserDefinedProperties("k", "v");

		MasterCraftClientContext copy = new MasterCraftClientContext();
		copy.deepcopy(cc);
		assertEquals("u1", copy.getUserId());
		assertEquals(warnings, copy.getIgnoredWarnings());
		assertTrue(copy.getNoWarningFlag() && copy.isSpecifiedIgnoredWarnings());
		// The timestamp carries the hour of the day, 0 to 23.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The hour is compared with a reading taken before and one taken after. A change of hour
		// between the readings then cannot fail the test.
		String stamped = new MasterCraftClientContext().getAppTimeStamp().substring(11, 13);
		assertTrue(stamped, Integer.parseInt(stamped) == hour
				|| Integer.parseInt(stamped) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		copy.setUserDefinedProperties("k2", "v");
		// The copy's user-defined properties are separate from the original's: "k2" added to the
		// copy does not show in cc.
		assertNull(cc.getUserDefinedProperties("k2"));
		MasterCraftClientContext other = new MasterCraftClientContext();
		other.deepcopy((Object) cc);
		assertEquals("v", other.getUserDefinedProperties("k"));
	}

	@Test
	public void archInfoThroughQzClientContext() {
		MasterCraftClientContext cc = new MasterCraftClientContext();
		ServerContext.setClientContext(cc);
		ArchInfo.SetuserId(3);
		// No QzClientContext is stored yet, so the set user id is not kept and the getter reports
		// -1.
		assertEquals(-1, ArchInfo.GetUserId());

		QzClientContext qz = new QzClientContext();
		cc.setUserDefinedObject("QzClientContext", qz);
		// A fresh QzClientContext has every value unset: the numbers read -1 and the current OU
		// reads "G".
		assertEquals(-1, ArchInfo.GetUserId());
		assertEquals(-1, ArchInfo.getFuncId());
		assertEquals(-1, ArchInfo.GetRunMode());
		assertEquals(-1, ArchInfo.GetWorkstationId());
		assertEquals(-1, ArchInfo.getChannel());
		assertEquals(-1, ArchInfo.GetLanguage());
		assertEquals("G", ArchInfo.getCurrentOU());

		ArchInfo.SetuserId(7);
		ArchInfo.SetserviceId(9);
		ArchInfo.SetCurrentOU("OU1");
		assertEquals(7, ArchInfo.GetUserId());
		assertEquals(9, ArchInfo.getFuncId());
		assertEquals("OU1", ArchInfo.getCurrentOU());
		ArchInfo.UnmarkuserId();
		// Unmarking returns userId to unset. toString then shows _NS_ for it while serviceId still
		// shows 9.
		assertEquals(-1, ArchInfo.GetUserId());
		String text = qz.getARCHINFO().toString();
		assertTrue(text.contains("serviceId = 9 ") && text.contains("userId = _NS_ "));
	}
}
