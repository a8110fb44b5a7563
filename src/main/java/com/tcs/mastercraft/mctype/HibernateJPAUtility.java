package com.tcs.mastercraft.mctype;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;

public class HibernateJPAUtility {

	/**
	 * A new EntityManager is opened on each call and stored in the server context, where commit
	 * and getCurrentEntityManager look for it. Only then does the transaction begin.
	 */
	public static EntityTransaction getServiceTransaction(
			EntityManagerFactory entitymanagerFactory) {

		EntityTransaction tx = null;

		EntityManager entityManager = HibernateJPAUtility.getEntityManager(entitymanagerFactory);

		ServerContext.getServerContextObject().setEntityManager(entityManager);
		tx = entityManager.getTransaction();
		tx.begin();
		return tx;
	}

	public static EntityManager getEntityManager(
			EntityManagerFactory entitymanagerFactory) {

		return  entitymanagerFactory.createEntityManager();
	}

	/**
	 * The context's entity manager is closed after the commit. On failure the transaction is
	 * rolled back and the exception rethrown.
	 */
	public static boolean commitServiceTransaction(EntityTransaction tx)
			throws Exception {

		try {

			tx.commit();

			/*Closing of JPA Connection*/
			ServerContext.getServerContextObject().getEntityManager().close();

			return true;

		} catch (Exception ex) {

			// A failed JPA commit has already rolled back; rollback() on it would throw
			// IllegalStateException in place of ex.
			if (tx.isActive()) {
				tx.rollback();
			}
			if (ServerContext.getServerContextObject().getEntityManager().isOpen()) {
				ServerContext.getServerContextObject().getEntityManager().close();
			}

			throw ex;
		}

	}

	/**
	 * Rolls back and closes the entity manager in the server context.
	 */
	public static boolean rollbackServiceTransaction(EntityTransaction tx) {

		tx.rollback();
		ServerContext.getServerContextObject().getEntityManager().close();
		return true;

	}

	public static EntityManager getCurrentEntityManager() {
		return ServerContext.getServerContextObject().getEntityManager();
	}

}
