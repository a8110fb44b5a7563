/*
 * Builds an ISQLStatementCreator from a fully qualified class name by reflection, and falls back
 * to a DefaultSQLStatementCreator when the name is null or empty or the class cannot be loaded or
 * instantiated.
 */
package com.tcs.mastercraft.mctype;

/**
 *Description of the Class  Creating the SQLStatement depending upon  
 *              being Providing fully Qualified Class name 
 *
 */

public class SQLStatementCreatorFactory {

	
	public static ISQLStatementCreator getInstance(String clazz) {
		 
		if(clazz != null && !clazz.equals("")) { 
			try { 
                                                // The named class needs an accessible no-argument
                                                // constructor and must implement
                                                // ISQLStatementCreator for the cast to succeed.
                                                return (ISQLStatementCreator)Class.forName(clazz).newInstance(); 
				  
			  }catch(InstantiationException e) {
		    	  
		    	  // Each reflection failure is logged to the error log and replaced by the default
		    	  // creator, so a caller never receives null from this method.
		    	  ServerContext.customInfo(MasterCraftConstants.ERROR_LOG," InstantiationException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator" ,e);
		    	  return new DefaultSQLStatementCreator();
		      }catch(IllegalAccessException e){
		    	  
		    	  ServerContext.customInfo(MasterCraftConstants.ERROR_LOG," IllegalAccessException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator",e);
		    	  return new DefaultSQLStatementCreator();
		      }catch(ClassNotFoundException e){
		    	  
		    	  ServerContext.customInfo(MasterCraftConstants.ERROR_LOG," ClassNotFoundException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator",e);
		    	  return new DefaultSQLStatementCreator();
		      }
		}
		
		return new DefaultSQLStatementCreator();  
 }
}
