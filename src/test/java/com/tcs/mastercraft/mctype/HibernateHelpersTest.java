/*
 * A native SessionFactory and a JPA EntityManagerFactory are built once over the same in-memory H2
 * database. DB_CLOSE_DELAY=-1 keeps that database alive between their connections. The tests drive
 * the service-transaction helpers for each API, the user types that map d_longClass and
 * d_charClass columns, and the HibernateSequences mapping. Every test reads back through load,
 * which uses a fresh session. The database is shared and never cleared, so each test works with
 * its own ids (1–2, 11–12, 21–25, 31–33), and no test depends on another's rows.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import Domains.d_charClass;
import Domains.d_longClass;
import com.tcs.mastercraft.mctype.hibernate.HibernateSequences;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Id;
import javax.persistence.Persistence;
import javax.persistence.RollbackException;
import javax.persistence.Table;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.annotations.Type;
import org.hibernate.cfg.Configuration;
import org.hibernate.exception.ConstraintViolationException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HibernateHelpersTest {

	@Entity
	@Table(name = "hh_item")
	public static class Item {
		@Id
		long id;
		@Type(type = "com.tcs.mastercraft.mctype.hibernate_UType.MasterCraftDLongClass_UType")
		d_longClass amount;
		@Type(type = "com.tcs.mastercraft.mctype.hibernate_UType.MasterCraftDCharClass_UType")
		d_charClass code;

		/**
		 * Hibernate needs this public no-argument constructor to build an Item when loading a row.
		 */
		public Item() {
		}

		/**
		 * A null amount or code leaves the field null, so the row is saved with that column NULL.
		 */
		Item(long id, Long amount, Character code) {
			this.id = id;
			if (amount != null) {
				this.amount = new d_longClass();
				this.amount.setLongValue(amount);
			}
			if (code != null) {
				this.code = new d_charClass();
				this.code.setCharValue(code);
			}
		}
	}

	private static SessionFactory sf;
	private static EntityManagerFactory emf;

	@BeforeClass
	public static void open() {
		// The same connection settings feed both factories. The hbm2ddl "create" setting is added
		// only to the native configuration.
		Map<String, String> p = new HashMap<String, String>();
		p.put("hibernate.connection.driver_class", "org.h2.Driver");
		p.put("hibernate.connection.url", "jdbc:h2:mem:hh;DB_CLOSE_DELAY=-1");
		p.put("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		Configuration cfg = new Configuration().addAnnotatedClass(Item.class)
				.addAnnotatedClass(HibernateSequences.class);
		cfg.getProperties().putAll(p);
		cfg.setProperty("hibernate.hbm2ddl.auto", "create");
		sf = cfg.buildSessionFactory();
		emf = Persistence.createEntityManagerFactory("hibernateHelpersTest", p);
	}

	@AfterClass
	public static void close() {
		emf.close();
		sf.close();
	}

	/**
	 * A new session per call means the row comes from the database rather than from the
	 * first-level cache of the session under test. Session.get returns null when no row has that
	 * id.
	 */
	private static Item load(long id) {
		Session s = sf.openSession();
		try {
			return s.get(Item.class, id);
		} finally {
			s.close();
		}
	}

	@Test
	public void sessionCommitSavesBothRowsAndClosesTheSession() throws Exception {
		// getServiceTransaction begins the transaction that getCurrentSession's session then runs
		// in. A successful commit returns true and closes that session.
		Transaction tx = HibernateTransactionUtility.getServiceTransaction(sf);
		Session session = HibernateTransactionUtility.getCurrentSession();
		session.save(new Item(1, 10L, 'X'));
		session.save(new Item(2, 20L, 'Y'));
		assertTrue(HibernateTransactionUtility.commitServiceTransaction(tx));
		assertFalse(session.isOpen());
		assertEquals(10L, load(1).amount.getLongValue());
		assertEquals('Y', load(2).code.getCharValue());
	}

	@Test
	public void jpaCommitSavesBothRows() throws Exception {
		EntityTransaction tx = HibernateJPAUtility.getServiceTransaction(emf);
		EntityManager em = HibernateJPAUtility.getCurrentEntityManager();
		em.persist(new Item(11, 110L, 'P'));
		em.persist(new Item(12, 120L, 'Q'));
		assertTrue(HibernateJPAUtility.commitServiceTransaction(tx));
		assertFalse(em.isOpen());
		assertEquals(110L, load(11).amount.getLongValue());
		assertEquals('Q', load(12).code.getCharValue());
	}

	@Test
	public void rollbacksLeaveNoRowAndFailedCommitsAreRolledBackAndRethrown() throws Exception {
		Transaction tx = HibernateTransactionUtility.getServiceTransaction(sf);
		HibernateTransactionUtility.getCurrentSession().save(new Item(21, 1L, 'R'));
		// Flushing sends the insert before the rollback, so the rollback has a written row to
		// undo.
		HibernateTransactionUtility.getCurrentSession().flush();
		assertTrue(HibernateTransactionUtility.rollbackServiceTransaction(tx));
		// After the rollback the helper's current session is closed.
		assertFalse(HibernateTransactionUtility.getCurrentSession().isOpen());
		assertNull(load(21));

		EntityTransaction etx = HibernateJPAUtility.getServiceTransaction(emf);
		HibernateJPAUtility.getCurrentEntityManager().persist(new Item(22, 1L, 'R'));
		HibernateJPAUtility.getCurrentEntityManager().flush();
		assertTrue(HibernateJPAUtility.rollbackServiceTransaction(etx));
		assertFalse(HibernateJPAUtility.getCurrentEntityManager().isOpen());
		assertNull(load(22));

		// A duplicate key fails at commit; the other row of that transaction must not stay.
		tx = HibernateTransactionUtility.getServiceTransaction(sf);
		HibernateTransactionUtility.getCurrentSession().save(new Item(23, 1L, 'R'));
		// A plain commit stores id 23 so the next transaction can collide with it.
		tx.commit();
		tx = HibernateTransactionUtility.getServiceTransaction(sf);
		HibernateTransactionUtility.getCurrentSession().save(new Item(24, 1L, 'R'));
		// Id 23 already exists, so the commit fails on the primary key while id 24 waits in the
		// same transaction.
		HibernateTransactionUtility.getCurrentSession().save(new Item(23, 2L, 'S'));
		try {
			HibernateTransactionUtility.commitServiceTransaction(tx);
			fail("commit of a duplicate key succeeded");
		} catch (ConstraintViolationException expected) {
		}
		assertFalse(HibernateTransactionUtility.getCurrentSession().isOpen());
		// Row 24 is absent, so the failed commit rolled back the whole transaction. The native
		// helper lets ConstraintViolationException reach the caller, while the JPA path below
		// surfaces RollbackException.
		assertNull(load(24));

		etx = HibernateJPAUtility.getServiceTransaction(emf);
		HibernateJPAUtility.getCurrentEntityManager().persist(new Item(25, 1L, 'R'));
		HibernateJPAUtility.getCurrentEntityManager().persist(new Item(23, 2L, 'S'));
		try {
			HibernateJPAUtility.commitServiceTransaction(etx);
			fail("commit of a duplicate key succeeded");
		} catch (RollbackException expected) {
		}
		assertFalse(HibernateJPAUtility.getCurrentEntityManager().isOpen());
		assertNull(load(25));
	}

	@Test
	public void userTypesRoundTripZeroAndCharAndLoadNullAsNull() throws Exception {
		// A raw session bypasses the helpers so that only the user types are under test.
		Session s = sf.openSession();
		Transaction tx = s.beginTransaction();
		s.save(new Item(31, 0L, 'A'));
		s.save(new Item(32, null, null));
		s.save(new Item(33, -5L, '\0'));
		tx.commit();
		s.close();
		Item zero = load(31);
		// A zero amount loads as 0, not as null.
		assertEquals(0L, zero.amount.getLongValue());
		assertEquals('A', zero.code.getCharValue());
		Item nulls = load(32);
		assertNull(nulls.amount);
		assertNull(nulls.code);
		// '\0' is stored as SQL NULL, so it loads as null
		Item nul = load(33);
		assertEquals(-5L, nul.amount.getLongValue());
		assertNull(nul.code);
	}

	@Test
	public void sequencesMapToHibernateSequencesNextVal() throws Exception {
		HibernateSequences seq = new HibernateSequences();
		seq.setId("orders");
		seq.setNextval(42);
		Session s = sf.openSession();
		Transaction tx = s.beginTransaction();
		s.save(seq);
		tx.commit();
		// clear detaches the saved object, so get below reloads it from the database instead of
		// returning the cached instance.
		s.clear();
		// Native SQL reads the next_val column of hibernate_sequences directly, which checks the
		// mapped table and column names and not just the entity round trip.
		Object nextVal = s.createSQLQuery("select next_val from hibernate_sequences where id = :id")
				.setParameter("id", "orders").uniqueResult();
		assertEquals(42, ((Number) nextVal).intValue());
		assertEquals(42, s.get(HibernateSequences.class, "orders").getNextval());
		s.close();
	}
}
