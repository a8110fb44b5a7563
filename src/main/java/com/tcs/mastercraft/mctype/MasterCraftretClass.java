package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;

import java.io.Serializable;

/**
 * This class carries the return status, messages, out parameters and client
 * context of a service method call back to the caller.
 */
public class MasterCraftretClass implements MasterCraftInterface, Serializable {

	private static final long serialVersionUID = -2221506170810763297L;

	private ErrorType retStatus;

	private ThreadSpecificContext svcObj;

	private MessageArray messageArray;

	private MasterCraftVector outParameters = new MasterCraftVector();

	private MasterCraftClientContext mcClientContext;

	/**
	 * This method is the constructor, for the current class. 
	 */
	public MasterCraftretClass() {
		retStatus = new ErrorType();
		messageArray = new MessageArray();
		mcClientContext = new MasterCraftClientContext();
	}

	/**
	 * This method returns the retStatus mapped to this object 
	 * @return ErrorType 
	 */

	public ErrorType getReturnStatus() {
		return (retStatus);
	}

	/**
	 * This method sets the retStatus for the current object 
	 * @param inst
	 *            the value of ErrorType to be set as the value of return
	 *            Status for this object.
	 */

	public void setReturnStatus(ErrorType inst) {
		retStatus.deepcopy(inst);
	}


	/**
	 * Returns the svcObj for this object 
	 * @return ThreadSpecificContext 
	 */
	public ThreadSpecificContext getServerContext() {
		return (svcObj);
	}

	/**
	 * This method sets the svcObj for this object
	 * @param instSvcObj
	 *            the value of svcObj to be set to this object.
	 */
	public void setServerContext(ThreadSpecificContext instSvcObj) {
		svcObj = instSvcObj;
	}

	/**
	 * This method returns the message Array for this object 
	 * @return MessageArray 
	 */

	public MessageArray getMessageArray() {
		return (messageArray);
	}

	/**
	 * This method sets the messageArray for this object
	 * @param instMsgArray
	 *            the value of messageArray to be set to this object.
	 */
	public void setMessageArray(MessageArray instMsgArray) {
		messageArray.deepcopy(instMsgArray);
	}

	/**
	 * This method returns the value of out parameters for this object 
	 * @return outParameters 
	 */
	public MasterCraftVector getOutParameters() {
		return (outParameters);
	}

	/**
	 * This method sets the out parameters for this object
	 * @param outParameters
	 *            the value of outParameters to be set to this object.
	 */
	public void setOutParameters(MasterCraftVector outParameters) {
		this.outParameters = outParameters;

	}


	/**
	 * This method returns the clientContext for this object 
	 * @return clientContext 
	 */
	public MasterCraftClientContext getMCClientContext() {
		return (mcClientContext);
	}

	/**
	 * This method sets the clientContext for this object
	 * @param cltCntxt
	 *            the value of cltCntxt to be set to this object.
	 */

	public void setMCClientContext(MasterCraftClientContext cltCntxt) {
		mcClientContext = cltCntxt;
	}

	/**
	 * This method copies the contents of another MasterCraftretClass, passed as
	 * an Object, into the current object.
	 */

	@Override
	public void deepcopy(Object other) {
		MasterCraftretClass inst = (MasterCraftretClass) other;
		retStatus.deepcopy(inst.retStatus);
		outParameters.deepcopy(inst.outParameters);
		messageArray.deepcopy(inst.messageArray);
		mcClientContext.deepcopy(inst.mcClientContext);
	}

	/**
	 * This method assigns the contents of an existing Object to the current object.
	 * @param iMasterCraftretClass the object to copy from.
	 */

	public void deepcopy(MasterCraftretClass iMasterCraftretClass) {
		retStatus.deepcopy(iMasterCraftretClass.retStatus);
		outParameters.deepcopy(iMasterCraftretClass.outParameters);
		messageArray.deepcopy(iMasterCraftretClass.messageArray);
		mcClientContext.deepcopy(iMasterCraftretClass.mcClientContext);
	}

	/**
	 * This method returns the contents of the object in string form for display
	 * or writing to file purposes. It is an override of the toString method in
	 * the Object class.
	 * 
	 * @return String - returns the contents of the object in String format.
	 */

	@Override
	public String toString() {
		StringBuilder returnString = new StringBuilder();
		returnString.append("\n").append(" START OF MasterCraftRetClass");
		returnString.append("\n").append(" svcObj :: ").append(svcObj);
		returnString.append("\n").append(" outParameters :: ").append(outParameters);
		returnString.append("\n").append(" retStatus :: ").append(retStatus);
		returnString.append("\n").append(" messageArray :: ").append(messageArray);
		returnString.append("\n").append(" mcClientContext :: ").append(mcClientContext);
		returnString.append("END OF MasterCraftRetClass");
		return returnString.toString();
	}
}
