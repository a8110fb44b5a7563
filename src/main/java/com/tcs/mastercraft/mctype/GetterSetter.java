/*
 * Reads and writes attributes of application objects by name through reflection, honouring a
 * per-attribute "specified" flag that each object reports through isSpecified<Name> and clears
 * through unmark<Name>. A name of the form parent?child is split by resolve and handled one level
 * per recursive call, so get/coreGet, set, isSpecified and unmark all follow the same path down to
 * the nested object. Reads check the flag, then call get<Name> or is<Name>, and return arrays as
 * vectors of strings. Writes unmark the attribute, convert the value to the field's declared type
 * with convertToType/convertToTypedArray, call set<Name>, and unmark again when the value was
 * empty. The two-object set copies instance fields through this same get/set pair, while
 * getProperty, setProperty and setp offer bean-style and direct-field alternatives.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stateless utility: every method is static and the only field is a logging identifier, so no call
 * order or shared state matters between calls.
 */
public class GetterSetter
{

    /**
     * Passed to the ServerContext logging calls together with each method's local
     * METHOD_IDENTIFIER; it is 0L and nothing in this class changes it.
     */
    private static long CLASS_IDENTIFIER = 0L;

    /**
     * Builds the accessor suffix by upper-casing only the first character: "name" gives "Name" and
     * "x" gives "X". A name starting with '_' comes back unchanged. Because only the first
     * character changes, a nested path "address?city" becomes "Address?city" and still contains
     * the '?' that callers test for.
     */
    static public String properName(String iPropoerName)
    {
        int    length    = iPropoerName.length();
        char   firstChar;

        // Empty input yields a message string instead of an exception; a caller that uses it as a
        // method-name suffix then finds no matching method.
        if (length == 0)
            return ("Error string name cannot be Empty");

        firstChar = iPropoerName.charAt(0);

        if (firstChar == '_')
            return (iPropoerName);

        // For a single character, upper-casing the whole string has the same effect as
        // upper-casing the first character.
        if (length == 1)
            iPropoerName = iPropoerName.toUpperCase();
        else
            iPropoerName = Character.toUpperCase(firstChar) + iPropoerName.substring(1);

        return (iPropoerName);
    }

    /**
     * Answers whether an attribute currently holds a value by asking the object that owns it. For
     * a nested name it first reads the parent object with get and then asks that object about the
     * rest of the path.
     */
    private static boolean isSpecified(Object cAppObject,
                      Class cApp,
                      String sAppField)
    {
        String sn;

        // Bookkeeping fields are never treated as attributes. This match is exact and
        // case-sensitive, unlike the case-insensitive check in coreGet.
        if (sAppField.equals("specFlag") || sAppField.equals("updspecFlag") || sAppField.equals("log"))
             return false;

        int    returnVal = 1; //initialize.
        sn = properName(sAppField);

        // A name without '?' is an attribute of this object itself.
        if (sn.indexOf("?", 0) == -1) // Chk if field has "?"
        {
        Method invoked = null;
            try
            {
                // Each attribute must have a public no-argument isSpecified<Name> method returning
                // boolean or Integer; a missing one throws rather than returning false.
                invoked = cApp.getMethod("isSpecified" + sn, (Class[])null);
            }
            catch (SecurityException e)
            {
                throw new MasterCraftException(" SecurityException encountered trying to fetch the Specific flag of an Attribute" , e);
            }
            catch (NoSuchMethodException e)
            {
                throw new MasterCraftException(" NoSuchMethodException encountered while trying to fetch the Specific flag of an Attribute" ,e);
            }
            invoked.setAccessible(true);
            try
            {
                Object flag = invoked.invoke(cAppObject, (Object[])null);
                // A Boolean flag maps to 1 or 0. Any other result is cast to Integer, so only an
                // Integer equal to 1 counts as specified: 2 or -1 both give false.
                returnVal = (flag instanceof Boolean) ? (((Boolean)flag) ? 1 : 0) : (Integer)flag;
            }
            catch (IllegalArgumentException e)
            {
                throw new MasterCraftException(" IllegalArgumentException encountered while returning SpecFlag of an Attribute",e);
            }
            catch (IllegalAccessException e)
            {
                throw new MasterCraftException(" IllegalAccessException encountered while returning SpecFlag of an Attribute",e);
            }
            catch (InvocationTargetException e)
            {
                throw new MasterCraftException(" InvocationTargetException encountered while returning SpecFlag of an Attribute",e);
            }
            invoked.setAccessible(false);
            if (returnVal == 1)
                return true;
            else
                return false;
        }
        else   //nested...
        {
        // resolve splits at the first '?'. For example, "address?city" reads the address object
        // with get, which itself needs the parent to be specified, and then asks that object about
        // "city". A missing parent counts as not specified.
        String[] sTemp = resolve(sAppField);
        Object         nestedInst = null;
               nestedInst=get(cAppObject,sTemp[0]);
            if (nestedInst == null)
                                return false;
                // Uses the runtime class of the nested object rather than a declared field type,
                // so the flag methods of a subclass are found.
                Class nestedC = nestedInst.getClass();
                return (isSpecified(nestedInst, nestedC, sTemp[1]));
        }
    }


    /**
     * Clears the specified flag of one attribute by calling its unmark<Name> method, following a
     * '?' path to the object that owns it.
     */
    public static void unmark(Object   cAppObject , String   sAppField )
    {
        String sn = properName(sAppField);
        if(sn.indexOf("?",0) == -1)
        {
            Class clazz = cAppObject.getClass();

            try
            {
                // The getter's result is discarded. The lookup only confirms that the attribute
                // has a get<Name> method; without one, the NoSuchMethodException branch logs and
                // throws before unmark<Name> is ever looked up.
                clazz.getMethod("get" + sn, (Class[])null);
                Method unmarkMethod = clazz.getMethod("unmark" + sn,(Class[]) null);
                unmarkMethod.setAccessible(true);
                unmarkMethod.invoke(cAppObject,(Object[])null);
                unmarkMethod.setAccessible(false);
            }
            catch (IllegalAccessException e)
            {
                // Each reflection failure is written to ERROR_LOG first and then rethrown wrapped,
                // so the caller of set or unmark sees a MasterCraftException.
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                      "IllegalAccessException encountered In \'unmark:returns void\' Of GetterSetter");
                throw new MasterCraftException(" IllegalAccessException encountered In \'unmark:returns void\' Of GetterSetter",e);
            }
            catch (InvocationTargetException e)
            {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                "InvocationTargetException encountered In \'unmark:returns void\' Of GetterSetter");

                throw new MasterCraftException(" InvocationTargetException encountered In \'unmark:returns void\' Of GetterSetter",e);
            }
            catch (SecurityException e)
            {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                "SecurityException encountered In \'unmark:returns void\' Of GetterSetter");
                throw new MasterCraftException(" SecurityException encountered In \'unmark:returns void\' Of GetterSetter",e);
            }
            catch (NoSuchMethodException e)
            {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                            "NoSuchMethodException encountered In \'unmark:returns void\' Of GetterSetter");
                throw new MasterCraftException(" NoSuchMethodException encountered In \'unmark:returns void\' Of GetterSetter",e);
            }

        }
        else  // nested...
        {
            // Unmarks on the object reached through the parent part. If get returns null there,
            // because the parent is null or not specified, there is nothing to clear and the call
            // returns quietly.
            String[] sTemp = resolve(sAppField);
            Object         nestedInst = get(cAppObject,sTemp[0]);
            if (nestedInst != null)
            {
            unmark(nestedInst, sTemp[1]);
            }
        }
    }

    /**
     * Clears every flag of the object through its own unmarkAll method. Unlike the
     * single-attribute overload, failures, including a missing unmarkAll, are rethrown without
     * being logged.
     */
    public static void unmark(Object cAppObject)
    {
       Method unmarkAllMethod;
       try
        {
          unmarkAllMethod = cAppObject.getClass().getMethod("unmarkAll", (Class[]) null);
          unmarkAllMethod.setAccessible(true);
          unmarkAllMethod.invoke(cAppObject, (Object[]) null);
          unmarkAllMethod.setAccessible(false);
        }
       catch (IllegalArgumentException e)
        {
          throw new MasterCraftException(" IllegalArgumentException encountered In unmark : returns void' of Class GetterSetter",e);
                }
        catch (IllegalAccessException e)
                {
                   throw new MasterCraftException(" IllegalAccessException encountered In unmark : returns void' of Class GetterSetter",e);
                }
        catch (InvocationTargetException e)
                {
                   throw new MasterCraftException(" InvocationTargetException encountered In unmark : returns void' of Class GetterSetter",e);
                }
        catch (SecurityException e)
                {
                   throw new MasterCraftException(" SecurityException encountered In unmark : returns void' of Class GetterSetter",e);
                }
        catch (NoSuchMethodException e)
                {
                   throw new MasterCraftException(" NoSuchMethodException encountered In unmark : returns void' of Class GetterSetter",e);
                }

    }


    /**
     * Precondition: the name contains '?'. Without it indexOf gives -1 and substring(0, -1) throws
     * StringIndexOutOfBoundsException. For example, "a?b?c" gives ["a", "b?c"], so deeper paths
     * are resolved one level per recursive call.
     */
    public static String[] resolve(String iFullField)
    {
        String[] sResolved = new String[2];
        int      j         = iFullField.indexOf("?", 0);
        sResolved[0] = iFullField.substring(0, j);
        sResolved[1] = iFullField.substring(j + 1);
        return (sResolved);
    }

    /**
     * Public read entry point. A null object or a null or blank name gives null, and so does an
     * attribute whose flag is not set, so callers cannot tell an unspecified attribute from a null
     * value.
     */
    public static Object get(Object cAppObject, String sAppField)
    {

        if ((sAppField == null) || (cAppObject == null) || (sAppField.trim().length() == 0))
            return null;

        Object cValue = null;

        cValue = coreGet(cAppObject, sAppField);
        if (cValue == null)
            return null;
        // Array-valued attributes are returned as a MasterCraftVector of strings, so int[]{1, 2}
        // comes back as ["1", "2"]. convertToTypedArray in set turns such a vector back into an
        // array.
        if (cValue.getClass().isArray())
         {
           return convertToStringVector(cValue);
         }


        return (cValue);
    }

    /**
     * Turns any array into a MasterCraftVector holding the String form of each element. A null
     * argument gives an empty vector.
     */
    public static MasterCraftVector convertToStringVector(Object iUnknownArray)
    {
        Class arrayType;
        // The vector is built with this same constructor argument whatever the array's element
        // type.
        MasterCraftVector vec = new MasterCraftVector("class java.lang.StringBuffer");
        if (iUnknownArray == null)
        return vec;
        arrayType = iUnknownArray.getClass().getComponentType();

            // Only int, char, boolean, long, double and float arrays have a branch. Byte and short
            // arrays are primitive but match none of them, so they yield an empty vector.
            if (arrayType != null && arrayType.isPrimitive())
            {
                if (arrayType == Integer.TYPE)
                {
                    int[] array = (int[]) iUnknownArray;

                    for(int i=0; i< array.length; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
                else if (arrayType == Character.TYPE)
                {
                    char[] array = (char[]) iUnknownArray;

                    for(int i=0; i< array.length; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
                else if (arrayType == Boolean.TYPE)
                {
                    boolean[] array = (boolean[]) iUnknownArray;
                    for(int i=0 ; i < array.length ; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
                else if (arrayType == Long.TYPE)
                {
                    long[] array= (long[]) iUnknownArray;
                    for(int i=0; i< array.length ; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
                else if (arrayType == Double.TYPE)
                {
                    double[] array = (double[])iUnknownArray;
                    for(int i=0; i< array.length; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
                else if (arrayType == Float.TYPE)
                {
                    float[] array = (float[]) iUnknownArray;
                    for(int i=0; i < array.length; i++)
                    vec.addElement(String.valueOf(array[i]));
                }
            }
            else
            {
             // Every non-primitive array is cast to Object[] and each element's toString() is
             // stored, so Strings, BigDecimals and nested objects all become text.
             Object[] array = (Object[])iUnknownArray;
             for(int i=0; i < array.length; i++)
             vec.addElement(array[i].toString());
            }
            return vec;
    }



    /**
     * Does the actual reading for get. It skips bookkeeping fields, checks the flag, then calls
     * the matching accessor; for a '?' path it reads the first segment here and hands the
     * remainder to get.
     */
    private static Object coreGet(Object cAppObject, String sAppField)
    {
        long METHOD_IDENTIFIER=0L;
        // The comparison ignores case, so "SpecFlag" or "LOG" are skipped too.
        if (sAppField.equalsIgnoreCase("specflag") || sAppField.equalsIgnoreCase("updspecflag")|| sAppField.equalsIgnoreCase("log") )
            return null;

        String  sn = properName(sAppField);
        Object cValue = null;
        if (sn.indexOf("?", 0) == -1)
        {
            Class clazz = cAppObject.getClass();
            // The accessor is called only when the flag is set; otherwise the result is null.
            boolean bSpecified = isSpecified(cAppObject, clazz, sAppField);
            if (bSpecified)
            {
                // The field is searched up the superclass chain and is used only for its declared
                // type, which decides between is<Name> and get<Name>.
                Field      attrObj = findFieldInClass(clazz, sAppField);
                if(attrObj==null)
                    return null;

                Class      typeAttr = attrObj.getType();
                Method     method = null;

                try
                {
                    // Only a primitive boolean field uses is<Name>; a Boolean wrapper and every
                    // other type use get<Name>.
                    if (typeAttr == Boolean.TYPE)
                        method = clazz.getMethod("is" + sn, (Class[])null);
                    else
                        method = clazz.getMethod("get" + sn, (Class[])null);
                }
                catch (SecurityException e)
                {
                    throw new MasterCraftException(" SecurityException encountered While Returning the Attribute Of A Class as Object ",e);
                }
                catch (NoSuchMethodException e)
                {
                    throw new MasterCraftException(" NoSuchMethodException encountered While Returning the Attribute Of A Class as Object ",e);
                }

                method.setAccessible(true);
                try
                {
                    // Failures while invoking are logged but not rethrown. cValue then stays null,
                    // and the caller sees the same null as for an unspecified attribute.
                    cValue = method.invoke(cAppObject, (Object[])null);
                }
                catch (IllegalArgumentException e)
                    {
                        ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, e, new StringBuilder().append("Error encountered, " ).append("IllegalArgumentException" ).append( ". ") );
                    }
                catch (IllegalAccessException e)
                    {
                        ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, e, new StringBuilder().append("Error encountered, " ).append("IllegalAccessException" ).append( ". ") );
                    }
                catch (InvocationTargetException e)
                    {
                        ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, e, new StringBuilder().append("Error encountered, " ).append("InvocationTargetException" ).append( ". ") );
                    }

                method.setAccessible(false);

                return (cValue);
            }
            else
            {
                return (null);
            }
        }
        else
        {
            // The first segment is read with coreGet, giving the raw value. The rest goes through
            // get, which returns null for a null parent and converts arrays only at the leaf. For
            // example, "a?b?c" reads a here, then get(aObj, "b?c") repeats the split.
            String[]  sTemp = resolve(sAppField);

            Object    obj = coreGet(cAppObject, sTemp[0]);
            try
            {
                cValue = get(obj,sTemp[1]);
            }
            catch (Exception e)
            {
                // Any runtime exception raised while reading the nested part is wrapped in a
                // MasterCraftException.
                throw new MasterCraftException(" Exception encountered while Getting the value of Attribute of a Class through Reflection in " , e);
            }

            return (cValue);
        }
    }

    /**
     * Public write entry point. It coerces cValue to the attribute's declared type, calls
     * set<Name>, and keeps the specified flag consistent with whether a real value was given.
     */
    public static void set(Object cAppObject,String sAppField,Object cValue)
    {

        boolean specified = true;

        // A null object or a null or blank name makes the call a silent no-op. A null value is
        // allowed and means "clear".
        if ((cAppObject == null) || (sAppField == null) || (sAppField.trim().length() == 0))
            return;

        String sn = properName(sAppField);
        // The flag is cleared before writing. For a '?' path, unmark follows the same path to the
        // nested owner.
        unmark(cAppObject, sAppField);


        // A value is unspecified when it is null or its text is empty. For example, "" written to
        // an int field is converted to 0 and the field ends up unmarked.
        if (cValue == null  || cValue.toString().equals(""))
        {

            specified = false;
        }


        // Any java.util.Vector with no elements also counts as unspecified.
        if(cValue!=null && cValue instanceof Vector && ((Vector)cValue).size()==0)
            specified = false;

        if (sn.indexOf("?", 0) == -1)
        {
            Class<?>            clazz    = cAppObject.getClass();
            Class<?>[]          cInpPar  = new Class[1];
            // The declared field type drives both the conversion and the choice of the set<Name>
            // overload, which must take exactly that parameter type.
            Field attrObj = findFieldInClass(clazz, sAppField);
                cInpPar[0] = attrObj.getType();
            Object[]                args = new Object[1];
            args[0] = convertToType(cValue,cInpPar[0],specified);
            Method                                      method = null;
            try
            {
            // A missing setter is only logged, not rethrown, and method then stays null, which is
            // why the null check below exists. All other reflection failures are logged and
            // rethrown.
            method = clazz.getMethod("set" + sn,cInpPar);
            method.setAccessible(true);

            method.invoke(cAppObject,args);
            }
            catch (NoSuchMethodException e)
            {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                "No SuchMethod Exception Occured in \'set :returns void\' of GetterSetter",
                                                e);

            }
            catch (SecurityException e)
            {
                  ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                          "SecurityException  Occured in \'set :returns void\' of GetterSetter",
                                                          e);
                throw new MasterCraftException("SecurityException Occured in \'set :returns void\' of GetterSetter",e);

            }
            catch (InvocationTargetException e)
            {
                    ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                            "InvocationTargetException Occured in \'set :returns void\' of GetterSetter",
                                                            e);
                throw new MasterCraftException("InvocationTargetException Exception Occured in \'set :returns void\' of GetterSetter",e);
            }
            catch (IllegalArgumentException e)
            {
                    ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                            "IllegalArgumentException Occured in \'set :returns void\' of GetterSetter",
                                                            e);
                 throw new MasterCraftException("IllegalArgumentException Occured in \'set :returns void\' of GetterSetter",e);
            }
            catch (IllegalAccessException e)
            {
                  ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                                                          "IllegalAccessException Occured in \'set :returns void\' of GetterSetter",
                                                          e);
                  throw new MasterCraftException("IllegalAccessException Occured in \'set :returns void\' of GetterSetter",e);
            }
            if(method!=null)
                method.setAccessible(false);

            // Unmarks again after the setter ran, so an empty value leaves the field unmarked
            // whatever the setter did to its flag.
            if (!specified)
            unmark(cAppObject, sAppField);
        }

        else   //For Nested..
        {

            // Writes into the existing parent object read through get; set never creates one. If
            // the parent is null or unspecified, the recursive call returns at its null guard and
            // the value is dropped.
            String[] sTemp = resolve(sAppField);

            Object         nestedInst = get(cAppObject, sTemp[0]);

            set(nestedInst, sTemp[1], cValue);

        }
    }


    /**
     * Coerces cValue to the declared type. A value already of that type passes through, an
     * unspecified value gets a default, and anything else is parsed from its toString(). For
     * example, type int with "42" gives Integer 42, and type long with Integer 7 gives
     * Long.valueOf("7").
     */
    private static Object convertToType(Object cValue,Class<?> type ,boolean specified)
    {
      if(type.isArray())
        {
         Object retArray =  convertToTypedArray(cValue,type,specified);
         // convertToTypedArray returns null for null or non-MasterCraftVector input; that case is
         // replaced by a bare Object.
         return retArray == null ? new Object() : retArray;
        }
        boolean primitive = type.isPrimitive();
        Object dataToBeSet = null;
         // A specified value is non-null with non-empty text, so charAt(0) and the parse calls get
         // input. Parsing can still throw NumberFormatException, which leaves set uncaught because
         // conversion happens before its try block. Primitive byte has no branch and reaches the
         // pass-through at the end.
         if(primitive)
         {
            // Numeric defaults come from parsing "0": int, short and long get 0; float and double
            // get 0.0.
            final String ZERO_STRING = "0";
            if(type == Character.TYPE)
                {
                  // A Character passes through and an unspecified value becomes a space. Otherwise
                  // the first character of the text is used, so "abc" gives 'a'.
                  if(cValue instanceof Character)
                    dataToBeSet = cValue;
                  else if(!specified)
                                          dataToBeSet = ' ';
                    else
                    dataToBeSet = cValue.toString().charAt(0);

                }
            else if(type == Boolean.TYPE)
            {
             // Boolean.valueOf(String) is true only for "true" in any case; "yes" or "1" give
             // false.
             if(cValue instanceof Boolean)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = false;
             else
              dataToBeSet = Boolean.valueOf(cValue.toString());
            }
            else if(type == Integer.TYPE)
            {
             if(cValue instanceof Integer)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = Integer.valueOf(ZERO_STRING);
             else
              dataToBeSet = Integer.valueOf(cValue.toString());
            }
            else if(type == Short.TYPE)
            {
             if(cValue instanceof Short)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = Short.valueOf(ZERO_STRING);
             else
              dataToBeSet = Short.valueOf(cValue.toString());
            }

            else if(type == Long.TYPE)
            {
             if(cValue instanceof Long)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = Long.valueOf(ZERO_STRING);
             else
              dataToBeSet = Long.valueOf(cValue.toString());
           }
            else if(type == Float.TYPE)
            {
             if(cValue instanceof Float)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = Float.valueOf(ZERO_STRING);
             else
              dataToBeSet = Float.valueOf(cValue.toString());
            }
            else if(type == Double.TYPE)
            {
             if(cValue instanceof Double)
               dataToBeSet = cValue;
             else if(!specified)
                dataToBeSet = Double.valueOf(ZERO_STRING);
             else
              dataToBeSet = Double.valueOf(cValue.toString());

            }
         }

        // The reference-type checks below are separate ifs rather than else-ifs, but each matches
        // only its own class, so at most one of them assigns dataToBeSet.
        if(type == StringBuffer.class)
        {
            if(cValue instanceof StringBuffer)
                dataToBeSet = cValue;
            else if(!specified)
                 dataToBeSet = new StringBuffer();
            else
              dataToBeSet = new StringBuffer(cValue.toString());
        }


        if(type == MasterCraftDate.class)
        {
               // A MasterCraftDate passes through and an unspecified value gets the no-argument
               // constructor. Any java.util.Date is wrapped; other values are built from their
               // text. The DateTime and Time branches trim that text first, while this one does
               // not.
               if(cValue instanceof MasterCraftDate)
                 dataToBeSet = cValue;
               else if(!specified)
                 dataToBeSet = new MasterCraftDate();
               else if(cValue instanceof Date)
                 dataToBeSet =  new MasterCraftDate((Date)cValue);
               else
                 dataToBeSet = new MasterCraftDate(cValue.toString());
           }

        if(type == MasterCraftDateTime.class)
           {
              if(cValue instanceof MasterCraftDateTime)
                 dataToBeSet = cValue;
              else if(!specified)
                dataToBeSet = new MasterCraftDateTime();
              else if(cValue instanceof Date)
                 dataToBeSet =  new MasterCraftDateTime((Date)cValue);
              else
                 dataToBeSet = new MasterCraftDateTime(cValue.toString().trim());
           }

        if(type == MasterCraftTime.class)
           {
              if(cValue instanceof MasterCraftTime)
                 dataToBeSet = cValue;
              else if(!specified)
                dataToBeSet = new MasterCraftTime();
              else if(cValue instanceof Date)
                 dataToBeSet =  new MasterCraftTime((Date)cValue);
              else
                 dataToBeSet = new MasterCraftTime(cValue.toString().trim());
           }


           // String and MasterCraftBitSet values are taken as they are even when unspecified, so
           // "" stays "" and null stays null.
           if(type==String.class)
           dataToBeSet = cValue;

           if(type==MasterCraftBitSet.class)
           dataToBeSet = cValue;


           // A vector field is converted only when the value is itself a MasterCraftVector, with
           // an empty one replaced by a fresh vector. Any other value reaches the pass-through
           // below unchanged.
           if(type==MasterCraftVector.class &&  cValue instanceof MasterCraftVector)
           {
              if(!specified)
                 dataToBeSet = new MasterCraftVector();
              else
                 dataToBeSet = cValue;
           }


           // An unspecified value becomes new BigDecimal(0.0), which is zero. Otherwise the value
           // is parsed from its text, so "12.50" keeps scale 2.
           if(type==BigDecimal.class)
           {
               if(cValue instanceof BigDecimal)
               dataToBeSet = cValue;
               else if(!specified)
               dataToBeSet = new BigDecimal(0.0);
               else
               dataToBeSet = new BigDecimal(cValue.toString());
           }

           // types not converted above are passed through unchanged
           else if(dataToBeSet == null)
              dataToBeSet = cValue;

          return dataToBeSet;
    }


   /**
    * Builds an array of the declared component type from a MasterCraftVector of element values.
    * Null or non-vector input gives null.
    */
   private static Object convertToTypedArray(final Object iVector,Class<?> iTypeClass,boolean specified)
   {
           if(null == iVector)
                return null;

            int size = 1;
            Object array = null;
            MasterCraftVector mcInVec = null;

            if(iVector instanceof MasterCraftVector)
            {
              mcInVec = (MasterCraftVector)iVector;
              size = mcInVec.size();
             // An unspecified value, such as an empty vector, still produces a one-element array:
             // primitive arrays get 0, a space or false at index 0, and object arrays get a single
             // null. For example, an empty MasterCraftVector for an int[] field gives int[]{0}.
             if(!specified)
              size = 1;
             Class<?> arrayTypeClass =  iTypeClass.getComponentType();
            if(arrayTypeClass != null)
            {
                // Each element is parsed from its toString(), so "3" becomes 3. A malformed
                // element throws NumberFormatException out of set.
                if(arrayTypeClass == Integer.TYPE)
                {
                  int[] array1 = new int[size];
                  if(specified)
                  {
                    for(int i = 0 ; i < size ; i++)
                       array1[i] = Integer.parseInt(mcInVec.elementAt(i).toString());
                  }
                  else
                    array1[0] = 0;
                  array = array1;
                }
                 else if(arrayTypeClass == Character.TYPE)
                {
                  char[] array1 = new char[size];
                  if(specified)
                  {
                    for(int i = 0 ; i < size ; i++)
                     array1[i] = mcInVec.elementAt(i).toString().charAt(0);
                   }
                  else
                    array1[0] = ' ';
                     array = array1;
                }
                else if(arrayTypeClass == Boolean.TYPE)
                {
                  boolean[] array1 = new boolean[size];
                  if(specified)
                  {
                    Boolean iBoolean = null;
                    for(int i = 0 ; i < size; i++)
                    {
                     // new Boolean(String) is true only for "true" in any case; the wrapper is
                     // unboxed into the array slot.
                     iBoolean = new Boolean(mcInVec.elementAt(i).toString());
                     array1[i] = iBoolean;
                    }
                  }
                  else
                   array1[0] = false;
                 array = array1;
                }
                else if(arrayTypeClass == Long.TYPE)
                {
                  long[] array1 = new long[size];
                  if(specified)
                  {
                    for(int i = 0 ; i < size ; i++)
                     array1[i]= Long.parseLong(mcInVec.elementAt(i).toString());
                  }
                  else
                   array1[0] = 0;
                    array = array1;
                }
                else if(arrayTypeClass == Double.TYPE)
                {
                  double[] array1 = new double[size];
                  if(specified)
                  {
                     for(int i = 0 ; i < size ; i++)
                     array1[i] = Double.parseDouble(mcInVec.elementAt(i).toString());
                  }
                  else
                  array1[0] = 0.0;
                  array = array1;
                }
                else if(arrayTypeClass == Float.TYPE)
                {
                  float[] array1 = new float[size];
                  if(specified)
                  {
                      for(int i = 0 ; i < size ; i++)
                      array1[i] = Float.parseFloat(mcInVec.elementAt(i).toString());
                  }
                  else
                   array1[0] = 0.0f;
                  array = array1;
                }
              else
                if(arrayTypeClass == StringBuffer.class)
                {
                 // Object-component arrays keep null slots when unspecified.
                 StringBuffer array1[] = new StringBuffer[size];
                  if(specified)
                  {
                    for(int i = 0 ; i < size ; i++)
                    {
                      array1[i] = new StringBuffer(mcInVec.elementAt(i).toString());
                    }
                  }
                   array = array1;
                }
                else if(arrayTypeClass == MasterCraftDate.class) {
                    MasterCraftDate array1[] = new MasterCraftDate[size];
                    if(specified) {
                        for(int i = 0;i < size;i ++) {
                            array1[i] = new MasterCraftDate(mcInVec.elementAt(i) .toString());
                        }
                    }
                    array = array1;
                }
                
                else if(arrayTypeClass == MasterCraftDateTime.class) {
                    MasterCraftDateTime array1[] = new MasterCraftDateTime[size];
                    if(specified) {
                        for(int i = 0;i < size;i ++) {
                            array1[i] = new MasterCraftDateTime(mcInVec.elementAt(i) .toString());
                        }
                    }
                    array = array1;
                }
                
                else if(arrayTypeClass == MasterCraftTime.class) {
                    MasterCraftTime array1[] = new MasterCraftTime[size];
                    if(specified) {
                        for(int i = 0;i < size;i ++) {
                            array1[i] = new MasterCraftTime(mcInVec.elementAt(i) .toString());
                        }
                    }
                    array = array1;
                }
                
                else
                  if(arrayTypeClass == String.class)
                  {
                     String[] array1 = new String[size];
                    if(specified)
                    {
                      for(int i = 0 ; i < size ; i++)
                       array1[i] = mcInVec.elementAt(i).toString();
                    }
                    array = array1;
                  }

                  else
                  if(arrayTypeClass==MasterCraftBitSet.class )
                  {
                    MasterCraftBitSet[]array1=new MasterCraftBitSet[size];
                  if(specified)
                  {
                    for(int i=0;i<size;i++)
                    {
                        // Each bit set is constructed from the integer parsed from the element's
                        // text.
                        array1[i]=new MasterCraftBitSet(Integer.parseInt(mcInVec.elementAt(i).toString()));
                    }
                  }
                    array=array1;

                  }
                  else if(arrayTypeClass==MasterCraftVector.class)
                  {
                    MasterCraftVector[] array1 = new MasterCraftVector[size];
                    if(specified)
                    {
                        for(int i=0;i < size; i++)
                        {
                           // Each nested vector is created by passing the element's string form to
                           // the MasterCraftVector constructor.
                           array1[i] = new MasterCraftVector(mcInVec.elementAt(i).toString());
                        }
                    }
                    array = array1;
                  }
                  else
                   if(arrayTypeClass==BigDecimal.class)
                  {

                  BigDecimal[]array1=new BigDecimal[size];

                  if(specified)
                  {
                  for(int i=0;i < size ;i++)
                  array1[i]=new BigDecimal(mcInVec.elementAt(i).toString());
                  }
                  array=array1;
                  }


                else
                {
                  // Any other component type gets its elements copied as they are into a plain
                  // Object[], not into an array of that component type.
                  Object[] array1 = new Object[size];
                  if(specified)
                  {
                    for(int i = 0 ; i < size ; i++)
                     array1[i] = mcInVec.elementAt(i);
                  }
                  array = array1;
                }
            }
             return array;
           }

            // Input that is not a MasterCraftVector is not converted.
            return null;
       }

    /**
     * Copies attribute values from inpObject into outObject field by field, using get on the
     * source and set or unmark on the target, and recursing into nested MasterCraftObject values.
     */
    public static void set(Object outObject ,Object inpObject)
    {
        long METHOD_IDENTIFIER = 0L;
        Object dataVal = null;
        Class<?> inputClass = inpObject.getClass();
        Class<?> outputClass = outObject.getClass();
        Field[] inputFields;
        Field[] outputFields;
        String  fieldName = null;
        // The field list includes superclass fields (subclass first) and leaves out flag, log and
        // static fields. When both objects share a class, one array serves both.
        inputFields=getAllDeclaredFields(inputClass);
        if(inputClass==outputClass)
            outputFields=inputFields;
        else
            outputFields=getAllDeclaredFields(outputClass);
        // getAllDeclaredFields returns null when a class has no qualifying fields, so nothing is
        // copied.
        if( inputFields == null || outputFields == null)
        {
            return;
        }
        // Fields are paired by position. Each input field is read and written by name, but the
        // nested-object branch reaches into output field nCounter, so both classes must list the
        // same fields in the same order.
        for(int nCounter=0;nCounter < inputFields.length;nCounter++)
        {
            try
            {
               fieldName = inputFields[nCounter].getName();
               // get applies the specified flags and array conversion, so an unspecified source
               // field reads as null. An int[] is carried as a string vector and rebuilt by set.
               dataVal = get(inpObject,fieldName);
               if(dataVal==null)
                   {
                   // A null or unspecified source field leaves the matching target field unmarked.
                   unmark(outObject,fieldName);
                   }
               else if(dataVal instanceof MasterCraftObject)
               {
                    // A nested object is copied into the target's existing nested object, read
                    // straight from the field without a getter. If that target object is null, the
                    // recursive call fails and the error is logged below.
                    outputFields[nCounter].setAccessible(true);
                    set(outputFields[nCounter].get(outObject),dataVal);
                    outputFields[nCounter].setAccessible(false);
               }
               else
                   set(outObject,fieldName,dataVal);
            }
            catch(Exception e)
            {
                   // A failure on one field is logged and the loop moves on, so the copy can end
                   // up partial.
                   ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG,e,new StringBuilder().append(" Exception Ignored.") );
            }
        }
    }

 /**
  * Looks only in iClass itself, not its superclasses. Object.class gives null, and a missing field
  * throws, unlike findFieldInClass, which returns null.
  */
 public static Field getDeclaredField(Class<?> iClass,String iField)
    {
        Field fieldInstance=null;
       if(iClass!=Object.class)
       {
          try
          {
            fieldInstance=iClass.getDeclaredField(iField);
          }
          catch (SecurityException e)
          {
             throw new MasterCraftException(" SecurityException encountered while Fetching The Field Of a Class through Reflection ",e);

          }
          catch (NoSuchFieldException e)
          {
             throw new MasterCraftException(" NoSuchFieldException encountered while Fetching The Field Of a Class through Reflection ",e);
          }
       }
        return fieldInstance;
   }


 /**
  * Collects the non-static, non-bookkeeping fields of a class and all its superclasses below
  * Object, in subclass-first order.
  */
 public static Field[] getAllDeclaredFields(Class<?> iClass)
 {
        Vector<Field> allFields=new Vector<Field>();
        Field[] instFields=null;

        while(iClass!=Object.class)
        {
           //get all the public & private fields
            instFields=iClass.getDeclaredFields();
           //skip the flag and log fields as well as static fields

           int arrayLength=instFields.length;
           for(int i=0;i<arrayLength;i++)
           {
                  String field = instFields[i].getName();
                  if(!(field.equals("specFlag")||field.equals("updspecFlag") || field.equals("log")) &&
                !Modifier.isStatic(instFields[i].getModifiers()))
                  allFields.add(instFields[i]);
           }
           // Walks up the hierarchy and stops before Object, so fields of the given class come
           // before those of its superclasses.
           iClass=iClass.getSuperclass();

        }

        // No qualifying fields gives null rather than an empty array, which callers must check.
        if(allFields.size()==0)
          return null;

        // Vector.toArray reuses this one-slot array when there is exactly one field and allocates
        // a correctly sized array otherwise.
        Field[] f=new Field[1];

        return allFields.toArray(f);
 }

 /**
  * Reads through commons-beanutils PropertyUtils, which uses public getters and its own
  * property-expression syntax, not '?' paths or specified flags. Failures are logged and rethrown
  * to the caller.
  */
 public static Object getProperty(Object beanObject, String propertyName) throws Exception {
     long METHOD_IDENTIFIER = 0L;
     if ( beanObject == null || propertyName == null || propertyName.trim().length() == 0) return null;
     try {
         return PropertyUtils.getProperty(beanObject, propertyName);
     }
     catch ( Exception e ) {
         ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG,
                            new StringBuilder().
                             append("Exception in GetSet.setProperty: " ).
                             append( e.getMessage() ).
                             append( "\n\t BeanObject type: " ).
                             append(beanObject.getClass()).
                             append( "\n\t property : " ).
                             append(propertyName) );
         throw e;
     }
 }

 /**
  * Writes through commons-beanutils BeanUtils.setProperty, which converts the value to the
  * property's type. Failures are only logged and never reach the caller.
  */
 public static void setProperty(Object beanObject, String propertyName, Object value) {
     long METHOD_IDENTIFIER = 0L;
     if ( beanObject == null || propertyName == null || propertyName.trim().length() == 0) return;
     try {

     // A StringBuffer is handed over as a String so that BeanUtils converts it from text.
     if(value instanceof StringBuffer) value = value.toString();
         BeanUtils.setProperty(beanObject, propertyName, value);
     }
     catch ( Exception e ) {
         ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG,
                             new StringBuilder().
                             append("Exception in GetSet.setProperty: " ).
                             append( e.getMessage() ).
                             append( "\n\t BeanObject type: " ).
                             append(beanObject.getClass()).
                             append( "\n\t property : " ).
                             append(propertyName)
                             .append( "\n\t value is : " ).
                             append(value).
                             append(" of type: ").
                             append(value == null ? null : value.getClass()));
     }
 }

    /**
     * Searches the declared fields of iClass, of any visibility, and then of each superclass. It
     * gives up with null after the class whose superclass is Object; for example, for B extends A,
     * it searches B, then A, then returns null.
     */
    public static Field findFieldInClass(Class<?> iClass, String iFieldName)
    {
        try
        {
                return iClass.getDeclaredField(iFieldName);
        }
        catch (NoSuchFieldException e)
        {
          if(iClass.getSuperclass() == Object.class)
           return null;

          return findFieldInClass(iClass.getSuperclass(),iFieldName);
        }
    }
    
    /**
     * Assigns a field directly, bypassing set<Name>, type conversion and the specified flag. An
     * unknown field name is silently ignored, and a value of the wrong type is rethrown wrapped.
     */
    public static void setp(Object iAppObject ,String iApplicationFieldName ,Object iValue)
    {    	
       Field attrObj = findFieldInClass(iAppObject.getClass(), iApplicationFieldName);
       if(attrObj!=null)
       {
           try
           {
              attrObj.setAccessible(true);
              attrObj.set(iAppObject, iValue);
              // Accessibility is reset only when the assignment succeeds.
              attrObj.setAccessible(false);
           }
           catch (SecurityException e)
           {
               throw new MasterCraftException(" SecurityException encountered while setting the Value of an  Attribute of a Class" ,e);
           }
           catch (IllegalArgumentException e)
           {
               throw new MasterCraftException(" IllegalArgumentException encountered while setting the Value of  an Attribute of a Class",e);
           }
           catch (IllegalAccessException e)
           {
               throw new MasterCraftException(" IllegalAccessException encountered while setting the Value of  an Attribute of a Class",e);
           }
       }
    }
}
