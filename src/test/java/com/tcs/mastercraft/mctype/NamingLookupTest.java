/*
 * A simple-jndi in-memory context is set up through system properties with sharing on, so every
 * InitialContext, including any the code under test creates, sees the bindings made here. The
 * Mongo names are bound once for the class, and the JMS names are bound inside a test. The lookups
 * through MongoDataSource and ServerContext are checked for the object they return or the
 * exception they throw. The bean-context test checks that the static type, context and bean switch
 * together.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.mongodb.DB;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.lang.reflect.Proxy;

import javax.ejb.EJBContext;
import javax.ejb.EnterpriseBean;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lookups in the application server's naming context, here simple-jndi's shared in-memory one.
 */
public class NamingLookupTest {

	private static Context ctx;

	@BeforeClass
	public static void bindContext() throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		ctx = new InitialContext();
		// One name is bound to a connection URI and the other to an empty string, so both a usable
		// and an empty value can be looked up.
		ctx.bind("mongo/appdb", "mongodb://localhost/appdb");
		ctx.bind("mongo/empty", "");
	}

	/**
	 * Every call on the proxy throws, so these objects are only compared by identity and never
	 * used.
	 */
	private static <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> { throw new UnsupportedOperationException(m.getName()); }));
	}

	@Test
	public void boundMongoUriGivesItsDatabase() {
		DB db = MongoDataSource.getInstance().getMongoDatabase("mongo/appdb");
		// The database name is taken from the path of the bound URI. The database's client is the
		// same object the singleton hands out.
		assertEquals("appdb", db.getName());
		assertSame(db.getMongo(), MongoDataSource.getInstance().getMongoClient());
	}

	@Test
	public void unboundOrEmptyMongoNameFails() {
		// The static database is reset first.
		MongoDataSource.setMongoDatabase(null);
		for (String name : new String[] { "mongo/none", "mongo/empty" }) {
			try {
				MongoDataSource.getInstance().getMongoDatabase(name);
				fail(name);
			} catch (NullPointerException expected) {
				// An unbound name and an empty URI fail the same way: NullPointerException with
				// that message ending.
				assertTrue(expected.getMessage().endsWith(" mongo uri is empty."));
			}
		}
	}

	@Test
	public void jmsFactoryAndQueueComeBackByName() throws Exception {
		ConnectionFactory factory = proxy(ConnectionFactory.class);
		// Queue's only abstract method is getQueueName, so a lambda implements it.
		Queue queue = () -> "orders";
		ctx.bind("jms/factory", factory);
		ctx.bind("jms/orders", queue);
		MasterCraftProperties mcp = new MasterCraftProperties();
		// The factory's JNDI name is read from this property, so the lookup goes through the
		// properties set on ServerContext.
		mcp.setProperty("MasterCraft.JMS.ConnectionFactory", "jms/factory");
		ServerContext.setMcp(mcp);
		assertSame(factory, ServerContext.getDestinationConnectionFactory(ctx));
		assertSame(queue, ServerContext.getDestination(ctx, "jms/orders"));
	}

	@Test
	public void unboundJmsNamesFail() {
		MasterCraftProperties mcp = new MasterCraftProperties();
		mcp.setProperty("MasterCraft.JMS.ConnectionFactory", "jms/nofactory");
		ServerContext.setMcp(mcp);
		try {
			// A name with nothing bound fails with MasterCraftException, for both the factory
			// lookup and the queue lookup.
			ServerContext.getDestinationConnectionFactory(ctx);
			fail();
		} catch (MasterCraftException expected) {
		}
		try {
			ServerContext.getDestination(ctx, "jms/noqueue");
			fail();
		} catch (MasterCraftException expected) {
		}
	}

	@Test
	public void beanContextKeepsWhatContainerHandsIn() {
		EJBContext ejbContext = proxy(EJBContext.class);
		EnterpriseBean bean = new EnterpriseBean() {
		};
		// setBeanContext sets the type to "EJB" and stores both objects. setPOJOContext switches
		// the type to "POJO" and clears both again.
		ServerContext.setBeanContext(ejbContext, bean);
		assertEquals("EJB", ServerContext.getType());
		assertSame(ejbContext, ServerContext.getContext());
		assertSame(bean, ServerContext.getBeanInfo());
		ServerContext.setPOJOContext();
		assertEquals("POJO", ServerContext.getType());
		assertNull(ServerContext.getContext());
		assertNull(ServerContext.getBeanInfo());
	}
}
