/*
 * Reads an XML configuration file with a pull parser into an XStreamConfiguration. It takes
 * replacement strings from the CHARREPLACE attributes and alias name and class pairs from ALIAS
 * elements nested in ALIASES. A single loop walks the tokens until the end of the document,
 * collecting aliases for the current ALIASES block and handing them to the configuration when that
 * block closes. Parse and I/O failures become a MasterCraftException, and the file reader is
 * closed in every case.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This Class is used to parse the XStreamConfiguration (to get alias name and alias class name ) from xstreamconfiguration.xml (which is specified in dataDirectory) 
 */
public class XStreamConfigurationReader{

	/**
	 * It parse the XML file   and store the alias values  in the class XStreamConfiguration.java
	 * @param iFileName the XML file name should be passed
	 * @return XStreamConfiguration object
	 */
	public static XStreamConfiguration parseConfig(String iFileName){
		XStreamConfiguration config=null;
			MXParser mParser=new MXParser();
			FileReader fd=null;

			// the reader stays open until parsing is done
			try{
			try{
	        fd=new FileReader(iFileName);
			mParser.setInput(fd);
			} catch (XmlPullParserException e1) {
			throw new MasterCraftException("XML Parsing exception", e1);
			} catch (FileNotFoundException e) {
			throw new MasterCraftException("File not found: "+iFileName, e);
			}
	        config=new XStreamConfiguration();

	        ArrayList<XStreamAlias> aliases=null;
			String name=null;
			String clazz=null;

			boolean done = false;
			int event = 0;
			do{
				try {
					// nextToken reports every token, including text and comments, but only start
					// tags, end tags and the end of the document are acted on.
					event = mParser.nextToken();

				} catch (XmlPullParserException e) {
				throw new MasterCraftException("XML Parsing exception", e);
				} catch (IOException e) {
					throw new MasterCraftException("XML Parsing exception", e);
			}
				if(event == XmlPullParser.START_TAG) {
					String nodeName = mParser.getName();

					if(nodeName.equals("CHARREPLACE")) {
						String dollar = mParser.getAttributeValue(null,"DOLLAR");
						// An absent or empty attribute keeps the default, which is _ for DOLLAR
						// and __ for UNDERSCORE.
						if((dollar!=null) && (dollar.length()>0)){
							config.setDollarCharacter(dollar);
						}

						String us = mParser.getAttributeValue(null,"UNDERSCORE");
						if((us!=null) && (us.length()>0)){
							config.setUnderScoreCharacter(us);
						}
					}

					if(nodeName.equals("ALIASES")) {
						aliases=new ArrayList<XStreamAlias>();
					}
					if(nodeName.equals("ALIAS")) {
						name= mParser.getAttributeValue(null, "NAME");
						clazz = mParser.getAttributeValue(null, "CLASS");
						XStreamAlias alias=new XStreamAlias();

						if(name!=null){
							alias.setAlias(name);
						}
						if(clazz!=null){
							alias.setClassName(clazz);
						}
						// An ALIAS is kept only when both NAME and CLASS are present and it lies
						// inside an open ALIASES element. An ALIAS outside ALIASES is dropped.
						if((aliases!=null) && (name!=null) && (clazz!=null)){
							aliases.add(alias);
						}
					}
				}
				if(event == XmlPullParser.END_TAG) {
					String nodeName = mParser.getName();

					if(nodeName.equals("ALIASES")) {
						// setAliasList appends, so several ALIASES blocks build up one list.
						// Resetting aliases to null means any later ALIAS outside a block is
						// ignored.
						config.setAliasList(aliases);
						aliases=null;
					}
				}
				if(event == XmlPullParser.END_DOCUMENT) {

				done = true;
				}
				} while (!done); 
			}finally{
			if(fd!=null){
	        try{
			fd.close();
	        } catch (IOException e) {
	    	ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, "Unable To Close FileReader Object In 'parseConfig:returns XStreamConfiguration' Of XStreamConfigurationReader");
	        }
			}
			}

		return config;
	}
}
