/*
 * Builds the application-date object by reflection: it reads a class name from ServerContext,
 * loads that class, creates an instance through its no-argument constructor and casts it to
 * IApplicationDate. Each of the four caught failures is rethrown as MasterCraftException with the
 * cause attached; three are written to the error log first.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

public class ApplicationDateCreator
{
	public static IApplicationDate getApplicationDate()
	{
		String applDateClassName = ServerContext.getApplDateClass();
		try
		{
			Class applDateClass = Class.forName( applDateClassName);
			// newInstance needs an accessible no-argument constructor, and a class that does not
			// implement IApplicationDate fails at this cast, which the ClassCastException handler
			// below reports.
			return ( IApplicationDate) applDateClass.newInstance();
		}
		catch ( ClassNotFoundException e)
		{
			throw new MasterCraftException( "ClassNotFoundException encountered ", e);
		}
		catch ( InstantiationException e)
		{
			ServerContext
					.customInfo(
									MasterCraftConstants.ERROR_LOG,
									" InstantiationException Occured In 'getApplicationDate():returns IApplicationDate'of ApplicationDateCreator",
									e);
			throw new MasterCraftException( "InstantiationException encountered ", e);
		}
		catch ( IllegalAccessException e)
		{
			ServerContext
					.customInfo(
									MasterCraftConstants.ERROR_LOG,
									" IllegalAccessException Occured In 'getApplicationDate():returns IApplicationDate'of ApplicationDateCreator",
									e);
			throw new MasterCraftException( "IllegalAccessException encountered ", e);
		}
		catch ( ClassCastException e)
		{
			ServerContext
					.customInfo(
									MasterCraftConstants.ERROR_LOG,
									" ClassCastException Occured In 'getApplicationDate():returns IApplicationDate'of ApplicationDateCreator",
									e);
			throw new MasterCraftException( "ClassCastException encountered ", e);
		}
	}
}
