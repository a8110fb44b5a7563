/*
 * Base for MasterCraft objects that round-trip through XML. extractToXML and populateFromXML go
 * through ObjectSerializer, while MasterCraftObjectConverter calls marshalFields and
 * unmarshalFields for MasterCraftObject instances; these write and read one XML node per field by
 * reflection through GetterSetter. The class also caches the server's logging switches in
 * transient flags, which Java serialization skips, so after deserialization they are false until
 * setDebugInfo runs.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.lang.reflect.Field;

public abstract class MasterCraftSerializableObject extends MasterCraftObject
implements MasterCraftSerializableInterface {

	private static final long serialVersionUID = -5878647524726522298L;
	
	private transient boolean isDebugInfoEnabled;
	
	private transient boolean isDetailedInfoEnabled;
	
	private transient boolean isPerformanceInfoEnabled;
	
	private transient boolean isCustomInfoEnabled;
	
	private transient boolean isDMLayerInfoEnabled;
	
	/**
	 * Only this constructor reads the logging switches, and the value of its argument is ignored;
	 * the no-argument constructor leaves all five flags false.
	 */
	public MasterCraftSerializableObject(boolean avoidDefaultCons) {
		setDebugInfo();
	}

	
	public MasterCraftSerializableObject() {
		
	}

	/**
	 * Takes each switch from ServerContext at the moment of the call, so later changes there are
	 * not seen until it is called again.
	 */
	public void setDebugInfo()
	{
		isPerformanceInfoEnabled=ServerContext.isPerformanceInfoEnabled();
		isDebugInfoEnabled = ServerContext.isDebugInfoEnabled();
		isDetailedInfoEnabled = ServerContext.isDetailedInfoEnabled();
		isCustomInfoEnabled=ServerContext.isCustomInfoEnabled();
		isDMLayerInfoEnabled=ServerContext.isDMLayerInfoEnabled();		
	}
	
	public boolean isDebugInformationEnabled()
	{
		return isDebugInfoEnabled;
	}
	
	
	public boolean isDetailedInformationEnabled()
	{
		return isDetailedInfoEnabled;
	}
	
	
	public boolean isPerformanceInformationEnabled()
	{
		return isPerformanceInfoEnabled;
	}
	
	
	public boolean isCustomInformationEnabled()
	{
		return isCustomInfoEnabled;
	}
	
	
	public boolean isDMLayerInformationEnabled()
	{
		return isDMLayerInfoEnabled;
	}
	

	/**
	 * Populates the object from the given XML String
	 * @param sbXML
	 */
	public void populateFromXML(StringBuffer sbXML){
		// The unmarshaller is given this object as its target; if it returns a different object,
		// that object's state is copied in through deepcopy, which does nothing in
		// MasterCraftObject unless a subclass overrides it.
		MasterCraftObject obj =(MasterCraftObject)
			ObjectSerializer.unmarshal(sbXML.toString(),this);
		if(obj != this)
			this.deepcopy(obj);
	}
	

	/**
	 * Returns XML which contains all the fields of the object
	 * @return StringBuffer
	 */
	public StringBuffer extractToXML(){
		return new StringBuffer( ObjectSerializer.marshal( this) );
	}

	
	/**
	 * this method is used to perform the Marshal of MasterCraft objects.
	 * @param writer
	 * @param context
	 */
	public void marshalFields(final HierarchicalStreamWriter writer,
			final MarshallingContext context) {
		final Field[] fields = GetterSetter.getAllDeclaredFields(this
				.getClass());
		for (final Field field : fields) {
			Object val = null;
			try {
				val = GetterSetter.get(this, field.getName());
			} catch (Exception e) {
				ServerContext.customInfo(
						MasterCraftConstants.CUSTOM_LOG, e,
						"Exception found in marshalFields.");
				val = null;
			}
			// Fields whose getter threw are treated as null, so they are left out of the XML just
			// like null fields, and no empty element is written for them.
			if (val != null) {
				// one node per non-null field
				writer.startNode(field.getName());
				context.convertAnother(val);
				writer.endNode();
			}
		}
	}

	/**
	 * This method performs the UnMarshal of MasterCraft Objects.
	 * @param reader
	 * @param context
	 * sets each field read from the xml on this object
	 */
	public void unmarshalFields(HierarchicalStreamReader reader, UnmarshallingContext context){
		try{
			while (reader.hasMoreChildren()) {
				reader.moveDown();
				final String fieldName = reader.getNodeName();
				final Field field = GetterSetter.getDeclaredField(getClass(), fieldName);
				Object val=context.convertAnother(null, field.getType());
				// A value that converts to null or to empty text is skipped, so the field keeps
				// its current value; an unknown field name or any conversion error ends in a
				// MasterCraftException.
				if (val != null && val.toString().length() > 0)
					GetterSetter.set(this, fieldName, val);
				reader.moveUp();
			}
		}catch(Exception e){
			throw new MasterCraftException("Exception Encountered In 'unmarshalFields :returns void' Of MasterCraftSerializableObject");
		}
	}
	

}
