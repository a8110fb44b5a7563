/*
 * Holds a file's content and name for JAXB, Jackson and JPA mapping, with a two-bit specFlag that
 * records which of the two fields were given. Bit 0 follows fileData and bit 1 follows fileName:
 * the setters set or reset these bits, the unmark methods reset them, and toString prints _NS_ for
 * any field whose bit is off. Copying goes through the copy constructor or deepcopy, which both
 * copy data into objects this file owns.
 */
package com.tcs.mastercraft.mctype;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.persistence.Embedded;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@JsonIgnoreProperties({"performanceInformationEnabled", "debugInformationEnabled", "detailedInformationEnabled", "customInformationEnabled", "dmlayerInformationEnabled", "specFlag", "txn_DTL"})
public class MasterCraftFile  extends MasterCraftSerializableObject {

	private static final long serialVersionUID = 8920838945567929867L;
	@Embedded 
	private MasterCraftBString fileData;
	private String fileName;
      
    // 	DATA TYPE HAS BEEN DECLARED TRANSIENT TO STOP IT FROM BEING PERSISTED.
  	@Transient
	  private MasterCraftBitSet specFlag ;

    public MasterCraftFile() {
    	fileData = null;
    	fileName = null;
    	// Two bits: 0 for fileData, 1 for fileName; both start off.
    	specFlag = new MasterCraftBitSet(2);
    }

    // Copies the source's specFlag bits into a flag object of its own. A null source leaves every
    // field null, specFlag included.
    public  MasterCraftFile(MasterCraftFile iMasterCraftFile) {
    	if(iMasterCraftFile != null){
	    	fileData = null;
	    	fileName = null;
	
			this.specFlag = new MasterCraftBitSet(iMasterCraftFile.getSpecFlag());
	
	        // Gives this file its own MasterCraftBString, so later changes to the source's data do
	        // not show here.
	        if(iMasterCraftFile.fileData != null)
	        {
	        	this.fileData = new MasterCraftBString(iMasterCraftFile.fileData);
	        }
	        
	        this.fileName = iMasterCraftFile.fileName;
    	}
    }
    
    // Copies the data into this file's own MasterCraftBString, made when it has none; a source
    // without data leaves this file without data.
    public void deepcopy(MasterCraftFile iMasterCraftFile) {
    	if(iMasterCraftFile != null){
        	if(iMasterCraftFile.fileData == null)
        		this.fileData = null;
        	else if(this.fileData == null)
        		this.fileData = new MasterCraftBString(iMasterCraftFile.fileData);
        	else
        		this.fileData.setBString(iMasterCraftFile.fileData.getBString());
	        
	        this.fileName = iMasterCraftFile.fileName;

			// Assumes this.specFlag already exists; a null source skips the whole copy and leaves
			// this file unchanged.
			this.specFlag.deepcopy(iMasterCraftFile.specFlag);
    	}
    }
      
    public void setFileData(MasterCraftBString ifileData) {
    	// Copies the content into an object this file owns, made on first use, and marks the data
    	// as specified.
    	if(ifileData != null){
    		if(this.fileData == null)
    			this.fileData = new MasterCraftBString();
    		this.fileData.setBString(ifileData.getBString());
    		specFlag.setBit(0);      
    	}
    	else
    	{
    		this.fileData = null;
    		// Passing null clears both the data and its specified bit.
    		this.unmarkFileData(); 
    	}
    }

    public MasterCraftBString getFileData() {
    	return fileData;
    } 

    public boolean isSpecifiedFileData() {               
        return specFlag.isBitOn(0);
    }

    public void unmarkFileData() {
        this.specFlag.resetBit(0);
    }

    @JsonProperty
    public void setFileName(String ifileName) {
    	this.fileName = ifileName;  
    	// The bit follows whether a name is present, so a null name reads as not specified.
    	if(ifileName != null){
    		specFlag.setBit(1);      
    	}
    	else
    	{
    		specFlag.resetBit(1);    		
    	}
    }

    
    // Hidden from Jackson so that only the String setter is used when reading JSON.
    @JsonIgnore
    public void setFileName(StringBuilder ifileName) {
    	if(ifileName != null){
    		this.fileName = ifileName.toString();
    		specFlag.setBit(1);      
    	}
    	else
    	{
    		this.fileName = null;
    		specFlag.resetBit(1);    		
    	}
    }
   
    @JsonProperty  
	public String getFileName() {
		return this.fileName;
	}
	
	@JsonIgnore
	public boolean isSpecifiedFileName() {
		return specFlag.isBitOn(1);
	}
	
	public void unmarkFileName() {
		specFlag.resetBit(1);
	}
   
    public void setSpecFlag(MasterCraftBitSet spec) {   
        // Copies the bits into the existing flag object instead of keeping the caller's.
        specFlag.deepcopy(spec);
    }    

    public MasterCraftBitSet getSpecFlag() {
    	return this.specFlag;
    }

    public void unmarkAll() 
    {
        this.specFlag.resetAll();
    }

    public String   toString()  
    {
        StringBuilder s = new StringBuilder();
        s.append("\n").append("Class MasterCraftFile : ");
		// Decides by the specified bit, not by null, so data set and then unmarked prints as _NS_.
		if (this.isSpecifiedFileData())
		{
				s.append("\n").append("fileData = ").append(fileData).append(" (MasterCraftBString) ");
		}
		else
		{
				s.append("\n").append("fileData = _NS_ ").append(" (MasterCraftBString) ");
		}
		if (this.isSpecifiedFileName())
		{
			s.append("\n").append("fileName = ").append(fileName).append(" (String) ");
		}
		else
		{
			s.append("\n").append("fileName = _NS_ ").append(" (String) ");
		}
		s.append("\n").append("specFlag = ").append(specFlag.toString()).append(" (MasterCraftBitSet) ");
        s.append("\n").append("END OF MasterCraftFile ").append("\n").append("\n");

        return s.toString();
    }

}
