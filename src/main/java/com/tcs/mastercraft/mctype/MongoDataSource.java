package com.tcs.mastercraft.mctype;

import com.mongodb.DB;
import com.mongodb.Mongo;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.net.UnknownHostException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class encapsulates the details related to reading of mongo data source
 * from configuration and provide this info to the caller so that actual
 * instance of the DB can be obtained for utilizing in crud operation on mongo.
 */
public class MongoDataSource {
	private Context initalContext;

	private static MongoDataSource mongoDataSource = null;

	private static DB mongoDatabase = null;

	private static MongoClient mongoClient = null;

	public static DB getMongoDatabase() {
		return mongoDatabase;
	}

	public static void setMongoDatabase(DB mongoDatabase) {
		MongoDataSource.mongoDatabase = mongoDatabase;
	}

	/*
	 * This method creates the InitialContext used for JNDI lookups; it throws when that fails.
	 */
	protected MongoDataSource() {
		try {
			initalContext = new InitialContext();
		} catch (NamingException ex) {
			ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, ex,
					" ServiceLocator failed while creating initial context and cache Map : " + ex.getCause());
			throw new MasterCraftException(ex.getMessage(), ex);
		}
	}

	public static MongoDataSource getInstance() {
		if (mongoDataSource == null)
			mongoDataSource = new MongoDataSource();
		return mongoDataSource;
	}

	public DB getMongoDatabase(String mongoLookUp) {
		String mongoDatabaseURI = null;
		MongoClientURI mongoClientURI = null;
		if (mongoDatabase == null) {
			try {
				mongoDatabaseURI = (String) initalContext.lookup(mongoLookUp);
			} catch (NamingException ex) {
				ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, ex,
						" Lookup failed for JNDI : " + mongoLookUp);
			}

			if (mongoDatabaseURI == null || mongoDatabaseURI.isEmpty()) {
				throw new NullPointerException(mongoDatabaseURI + " mongo uri is empty.");
			} else {
				/**
				 * To create DB instance a configuration item mongoDatabaseURI
				 * needs to be supplied. This can be in the format
				 * mongodb://localhost/dbname
				 */
				mongoClientURI = new MongoClientURI(mongoDatabaseURI);
				try {
					mongoClient = (MongoClient) Mongo.Holder.singleton().connect(mongoClientURI);
				} catch (UnknownHostException e) {
					throw new MasterCraftException(e.getMessage());
				}
				mongoDatabase = mongoClient.getDB(mongoClientURI.getDatabase());
			}
		}
		return mongoDatabase;
	}

	public MongoClient getMongoClient() {
		return mongoClient;
	}

}
