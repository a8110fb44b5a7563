/*
 * Stores a byte string, optionally with a char array alongside, plus actualSize, which says how
 * many leading bytes are content. Constructors and setters copy incoming arrays and getters return
 * clones, so callers and this object do not share arrays. toString decodes the first actualSize
 * bytes as UTF-8. readFromFile and writeToFile add the file name to ServerContext's data directory
 * and fill or save byteArray. deepcopy keeps the current buffer when the other string fits, so
 * byteArray.length (what maxSize reports) can be larger than actualSize.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.persistence.Transient;

public class MasterCraftBString implements MasterCraftInterface, Serializable
{

  private static final long serialVersionUID = -2719808012310643717L;
  /**
   * Class id passed to ServerContext.customInfo when toString logs a decoding failure; it stays 0.
   */
  private static long       CLASS_IDENTIFIER = 0L;
  /**
   * Content bytes; its length is the capacity that maxSize reports and can exceed actualSize after
   * deepcopy.
   */
  private byte[]            byteArray;
  @Transient
  private char[]            charArray;
  @Transient
  private int               actualSize;

  /**
   * Starts with one-byte and one-char arrays and actualSize 0, so toString returns an empty string
   * and maxSize returns 1.
   */
  public MasterCraftBString()
  {
    byteArray = new byte[1];
    charArray = new char[1];
  }

  public MasterCraftBString(int maxSize)
  {
    byteArray = new byte[1];
    charArray = new char[1];
  }

  /**
   * When str is null nothing is assigned, so both arrays stay null and actualSize stays 0.
   */
  public MasterCraftBString(byte[] str, int maxSize)
  {
    if (str != null)
    {
      byteArray = new byte[str.length];
      System.arraycopy(str, 0, byteArray, 0, str.length);
      actualSize = str.length;
    }
  }

  /**
   * Fills only charArray; byteArray stays null, so bytes must be set before maxSize, toString or
   * deepcopy are used.
   */
  public MasterCraftBString(char[] str, int maxSize)
  {
    charArray = new char[str.length];
    System.arraycopy(str, 0, charArray, 0, str.length);
    actualSize = str.length;
  }

  /**
   * A null or zero-length source array is not copied, so that field stays null. A null source
   * leaves both arrays null and actualSize 0.
   */
  public MasterCraftBString(MasterCraftBString iBString)
  {
    int byteArrayLength = 0;
    int charArrayLength = 0;

    if (iBString != null)
    {
      actualSize = iBString.actualSize;
      byteArrayLength = (iBString.byteArray == null) ? 0 : iBString.byteArray.length;
      charArrayLength = (iBString.charArray == null) ? 0 : iBString.charArray.length;

      if (byteArrayLength != 0)
      {
        byteArray = new byte[byteArrayLength];
        System.arraycopy(iBString.byteArray, 0, byteArray, 0, byteArrayLength);
      }

      if (charArrayLength != 0)
      {
        charArray = new char[charArrayLength];
        System.arraycopy(iBString.charArray, 0, charArray, 0, charArrayLength);
      }
    }
  }

  public int length()
  {
    return actualSize;
  }

  public int getActualSize()
  {
    return actualSize;
  }

  /**
   * The caller must keep size within byteArray.length, because toString decodes that many bytes
   * from the array.
   */
  public void setActualSize(int size)
  {
    actualSize = size;
  }

  public byte[] getByteArray()
  {
    if (byteArray == null)
    {
      return null;
    }
    return byteArray.clone();
  }

  public char[] getCharArray()
  {
    if (charArray == null)
    {
      return null;
    }
    return charArray.clone();
  }

  /**
   * A null array clears byteArray but keeps the old actualSize; a non-null array also sets
   * actualSize to its length.
   */
  public void setByteArray(byte[] array)
  {
    if (array != null)
    {
      byteArray = array.clone();
      actualSize = array.length;
    }
    else
    {
      byteArray = null;
    }
  }

  /**
   * Unlike setCString, this leaves actualSize unchanged.
   */
  public void setCharArray(char[] array)
  {
    if (array != null)
    {
      charArray = array.clone();
    }
    else
    {
      charArray = null;
    }
  }

  public int maxsize()
  {

    return byteArray.length;
  }

  /**
   * Returns capacity, not content length: after deepcopy of a 4-byte string into a 10-byte buffer
   * it returns 10, while length returns 4.
   */
  public int maxSize()
  {

    return byteArray.length;
  }

  /**
   * Decodes the first actualSize bytes of byteArray as UTF-8.
   */
  public String toString()
  {
    final long METHOD_IDENTIFIER = 0;
    String retStr = null;
    try
    {
      retStr = new String(byteArray, 0, actualSize, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // If decoding fails, the error is logged and the result is an empty string.
      retStr = "";
      ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, e,
          "Error encountered as the UTF-8  set not available ");
    }

    return retStr;
  }

  /**
   * A null str is ignored and the current content stays, whereas setByteArray would clear it.
   */
  public void setBString(byte[] str)
  {
    if (str != null)
    {
      byteArray = new byte[str.length];
      System.arraycopy(str, 0, byteArray, 0, str.length);
      actualSize = str.length;
    }
  }

  public void setCString(char[] str)
  {
    if (str != null)
    {
      charArray = new char[str.length];
      System.arraycopy(str, 0, charArray, 0, str.length);
      actualSize = str.length;
    }
  }

  public byte[] getBString()
  {
    if (byteArray == null)
    {
      return null;
    }
    return byteArray.clone();
  }

  public char[] getCString()
  {
    if (charArray == null)
    {
      return null;
    }
    return charArray.clone();
  }

  /**
   * Copies only the first length() bytes of the other string's byteArray; its charArray is not
   * copied.
   */
  public void deepcopy(Object other)
  {
    MasterCraftBString bs = (MasterCraftBString) other;
    // Content fits, so the buffer is reused and bytes past the new actualSize keep their old
    // values; toString and the converter therefore read only actualSize bytes.
    if (bs.length() <= byteArray.length)
    {
      actualSize = bs.length();
      System.arraycopy(bs.byteArray, 0, byteArray, 0, bs.length());
    }
    else
    {
      // Too small, so a new buffer of exactly the needed size replaces the old one.
      byteArray = new byte[bs.length()];
      System.arraycopy(bs.byteArray, 0, byteArray, 0, bs.length());
      actualSize = bs.length();
    }
  }

  /**
   * Writes the UTF-8 text of bString, not of this object, and rethrows an IOException as the
   * unchecked MasterCraftException.
   */
  public void fileWrite(FileWriter fw, MasterCraftBString bString)
  {
    try
    {
      fw.write(bString.toString());
    }
    catch (IOException ex)
    {
      throw new MasterCraftException(
          "IOException encountered while trying to write MasterCraftBString object in file", ex);
    }
  }

  /**
   * Loads the file from the data directory into byteArray through setBString; returns 0 on
   * success, and read failures are thrown as MasterCraftException.
   */
  public int readFromFile(String fileName)
  {
    FileInputStream tmpStream = null;
    try
    {
      String filenameWithFullPath = ServerContext.getDataDir();
      // The data directory must end with a slash or backslash; otherwise the name is not added and
      // an IOException is raised, which is then wrapped.
      if (filenameWithFullPath.endsWith("/") || filenameWithFullPath.endsWith("\\"))
      {
        filenameWithFullPath += fileName;
      }
      else
      {
        throw (new IOException("dataDirectory value should	always end with	slash"));
      }
      tmpStream = new FileInputStream(filenameWithFullPath);
      // The buffer size is fixed up front from available().
      byte[] byteArrayTmp = new byte[tmpStream.available()];
      // read the file content into the buffer until it is full or the stream ends
      int offset = 0;
      while (offset < byteArrayTmp.length)
      {
        // read can return fewer bytes than requested, so the offset advances until the buffer is
        // full.
        int count = tmpStream.read(byteArrayTmp, offset, byteArrayTmp.length - offset);
        if (count < 0)
        {
          // If the stream ends early, the rest of the buffer stays zero and is still stored,
          // because setBString takes the full buffer length.
          break;
        }
        offset += count;
      }
      setBString(byteArrayTmp);
    }
    catch (EOFException e)
    {
      throw new MasterCraftException("Found EOF Exception	in reading file", e);
    }
    catch (FileNotFoundException e)
    {
      throw new MasterCraftException("Error encountered in	reading	the	File", e);
    }
    catch (IOException ex)
    {
      throw new MasterCraftException("Error encountered in	reading	the	File", ex);
    }
    finally
    {
      // A failure to close is also wrapped, and it replaces any exception already thrown from the
      // try block.
      try
      {
        if (tmpStream != null)
        {
          tmpStream.close();
        }
      }
      catch (IOException ex)
      {
        throw new MasterCraftException(
            "IOException encountered while trying to close InputStream", ex);
      }
    }
    return 0;
  }

  public int readFromFile(StringBuffer fileName)
  {
    return readFromFile(fileName.toString());
  }

  /**
   * Writes the first actualSize bytes to the file in the data directory, creating or truncating
   * it; returns 0, and failures are thrown as MasterCraftException.
   */
  public int writeToFile(String fileName)
  {
    DataOutputStream outStream = null;
    try
    {
      String filenameWithFullPath = ServerContext.getDataDir();
      if (filenameWithFullPath.endsWith("/") || filenameWithFullPath.endsWith("\\"))
      {
        filenameWithFullPath += fileName;
      }
      else
      {

        throw (new IOException("dataDirectory value should	always end with	slash"));
      }

      outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filenameWithFullPath)));
      outStream.write(this.getByteArray(), 0, this.getActualSize());
    }
    catch (EOFException e)
    {
      throw new MasterCraftException("Found EOF Exception	in writing file", e);

    }
    catch (FileNotFoundException e)
    {
      throw new MasterCraftException("Found FileNotFoundException	in writing file", e);
    }
    catch (IOException e)
    {
      throw new MasterCraftException("Found IOException in writing file", e);
    }
    finally
    {
      try
      {
        if (outStream != null)
        {
          // Closing flushes the BufferedOutputStream; without the close, the buffered bytes may
          // never reach the file.
          outStream.close();
        }
      }
      catch (IOException e1)
      {
        throw new MasterCraftException("Found IOException in closing OutStream", e1);
      }

    }
    return 0;
  }

  public int writeToFile(StringBuffer fileName)
  {
    return writeToFile(fileName.toString());
  }

}
