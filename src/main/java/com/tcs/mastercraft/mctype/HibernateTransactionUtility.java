/*
 * Opens a Hibernate session, stores it in ServerContext and begins a transaction on it. The commit
 * and rollback methods close whatever session ServerContext holds at that moment. So they must
 * follow getServiceTransaction with no other setSession in between.
 */
package com.tcs.mastercraft.mctype;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class HibernateTransactionUtility {

	public static Transaction getServiceTransaction(
			SessionFactory sessionFactory) {

		Transaction tx = null;

		Session session = HibernateTransactionUtility.getSession(sessionFactory);

		// Stored before the transaction begins so that commit and rollback can find the session to
		// close.
		ServerContext.getServerContextObject().setSession(session);
		tx = session.beginTransaction();
		return tx;
	}

	private static Session getSession(SessionFactory sessionFactory) {

		return sessionFactory.openSession();
	}

	/**
	 * The session is closed after the commit, if it is still open. A failed commit is rolled
	 * back and rethrown.
	 */
	public static boolean commitServiceTransaction(Transaction tx)
			throws Exception {

		try {

			tx.commit();

			/*Closing of Hibernate Connection*/
			if(ServerContext.getServerContextObject().getSession().isOpen()){
				ServerContext.getServerContextObject().getSession().close();
			}

			return true;

		} catch (Exception ex) {

			// Rolls back, then closes the session if it is still open, and rethrows the original
			// exception to the caller.
			tx.rollback();
			if(ServerContext.getServerContextObject().getSession().isOpen()){
				ServerContext.getServerContextObject().getSession().close();
			}

			throw ex;
		}

	}

	public static boolean rollbackServiceTransaction(Transaction tx) {

		tx.rollback();
		// Unlike the commit path, this closes the session without checking isOpen first.
		ServerContext.getServerContextObject().getSession().close();
		return true;

	}

	public static Session getCurrentSession() {
		return ServerContext.getServerContextObject().getSession();
	}

}
