package com.tcs.mastercraft.mctype;

/**
 *Description of the Class  Creating the SQLStatement depending upon  
 *              being Providing fully Qualified Class name 
 *
 */

public class SQLStatementCreatorFactory {

	
	/**
	 * Null, empty, unloadable or uninstantiable class names fall back to
	 * DefaultSQLStatementCreator. The class needs an accessible no-arg constructor. A class that
	 * does not implement ISQLStatementCreator throws ClassCastException instead of falling back.
	 */
	public static ISQLStatementCreator getInstance(String clazz) {
		 
		if(clazz != null && !clazz.equals("")) { 
			try { 
                                                Object obj=Class.forName(clazz).newInstance(); 
                                                return (ISQLStatementCreator)obj; 
				  
			  }catch(InstantiationException e) {
		    	  
		    	  ServerContext.customInfo(52," InstantiationException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator" ,e);
		    	  return new DefaultSQLStatementCreator();
		      }catch(IllegalAccessException e){
		    	  
		    	  ServerContext.customInfo(52," IllegalAccessException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator",e);
		    	  return new DefaultSQLStatementCreator();
		      }catch(ClassNotFoundException e){
		    	  
		    	  ServerContext.customInfo(52," ClassNotFoundException Occured In 'getInstance():returns ISQLStatementCreator'of SQLStatementCreator",e);
		    	  return new DefaultSQLStatementCreator();
		      }
		}
		
		return new DefaultSQLStatementCreator();  
 }
}
