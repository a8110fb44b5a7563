package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.LocationInfo;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftExceptionHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that collects timing entries per thread and appends them to the configured log file.
 * Nothing is recorded unless the configuration enables it, and it is disabled by default.
 */
public class PerformanceLogger{
	
public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Settings for the logger, read once from perflog.properties in the data directory. A missing
	 * key keeps its default. Integer.parseInt throws NumberFormatException on null, so absent
	 * numeric keys take the catch branch too.
	 */
	private class Config {
		
		/** Defaults */
		private String filename = "perflog.txt";
		private boolean rotation = true;
		private int keepcopy = 10;
		private int size = 1024*1024;
		private boolean enabled = false;
		private int maxDepth = -1;
		private String filter = "*";
		private int minTime = 0;
		private int maxCollection = 500;
		
		
		public String getFilename() {
			return filename;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}

		public int getKeepcopy() {
			return keepcopy;
		}

		public void setKeepcopy(int keepcopy) {
			this.keepcopy = keepcopy;
		}

		public boolean isRotation() {
			return rotation;
		}

		public void setRotation(boolean rotation) {
			this.rotation = rotation;
		}

		public int getSize() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

				
		public Config(){
			String dataDir = null;
			try {
				dataDir = ServerContext.getDataDir();
			} catch (MasterCraftException e) {
				MasterCraftExceptionHandler  handler =new MasterCraftExceptionHandler();
				handler.handleException(e);
			}
			// With no data directory the defaults stay in place, so logging stays disabled and the
			// file name stays the relative "perflog.txt".
			if(dataDir==null){
				return; 
			}
			// For example, with "/data" on Unix this reads "/data/InputFiles/perflog.properties".
			String configFile = dataDir + File.separator + "InputFiles" + File.separator + "perflog.properties" ;
			
			FileInputStream FIstream=null;
			try{
			FIstream = new FileInputStream(configFile);
					
			Properties perfProp = new Properties();
			perfProp.load(FIstream);
			/**
			 * setting property variables from the perflog.properties
			 */
			String enabledProp = perfProp.getProperty("performance.log.enabled");
			String outfileProp = perfProp.getProperty("performance.log.outfile");
			String rotationProp = perfProp.getProperty("performance.log.rotation");
			String sizeProp = perfProp.getProperty("performance.log.maxsize");
			String keepcopyProp = perfProp.getProperty("performance.log.keepcopy");
			String levelProp = perfProp.getProperty("performance.log.level");
			String filterProp = perfProp.getProperty("performance.log.filter");
			String timingProp = perfProp.getProperty("performance.log.mintiming");
			String maxColl = perfProp.getProperty("performance.log.maxCollection");
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other value
			// disables logging.
			if (enabledProp != null) {
				enabled = Boolean.parseBoolean(enabledProp);
			}
			if (filterProp != null) {
				filter = filterProp;
			} else {
				filter = "*";
			}
			if (outfileProp != null) {
				// A configured output file is resolved against the data directory. Only the
				// default name is left relative to the working directory.
				filename = dataDir + File.separator +outfileProp;
			}
			if(rotationProp != null){
				rotation = Boolean.parseBoolean(rotationProp);
			}
			// An absent or non-numeric maxsize keeps 1024*1024 = 1048576 bytes as the rotation
			// threshold.
			try {
				size = Integer.parseInt(sizeProp);
			} catch (NumberFormatException e) {
				size = 1024*1024;
			}
			try {
				keepcopy = Integer.parseInt(keepcopyProp);
			} catch (NumberFormatException e) {
				keepcopy = 10;
			}
			try {
				maxDepth = Integer.parseInt(levelProp);
			} catch (NumberFormatException e) {
				maxDepth = -1;
			}
			try {
				minTime = Integer.parseInt(timingProp);
			} catch (NumberFormatException e) {
				minTime = 0;
			}
			try {
				maxCollection = Integer.parseInt(maxColl);
			} catch (NumberFormatException e) {
				maxCollection = 500;
			}
			} catch (FileNotFoundException e) {
				// Once the data directory is known, a missing properties file is an error rather
				// than a fall back to defaults.
				throw new MasterCraftException("Specified Performance  Property file In DataDirectory  not found  for reading Performance Property Flags   ", e);
			} catch (IOException e) {
				throw new MasterCraftException(" IOException Encountered While Reading Performance Property file in DataDirectory ", e);
			}finally{
			if(FIstream!=null){
				try {
					FIstream.close();
				} catch (IOException e) {
					throw new MasterCraftException(" Error encountered While Closing the FileInputStream , IOException ");	
				}
			}
			}
			
		}

		public int getMaxDepth() {
			return maxDepth;
		}

		public void setMaxDepth(int maxDepth) {
			this.maxDepth = maxDepth;
		}

		@Override
		public String toString() {
			StringBuilder buffer = new StringBuilder();
			buffer.append("Config[");
			buffer.append("enabled = ").append(enabled);
			buffer.append(" filename = ").append(filename);
			buffer.append(" keepcopy = ").append(keepcopy);
			buffer.append(" maxDepth = ").append(maxDepth);
			buffer.append(" rotation = ").append(rotation);
			buffer.append(" size = ").append(size);
			buffer.append(" minTime = ").append(minTime);
			buffer.append("]");
			return buffer.toString();
		}

		public String getFilter() {
			return filter;
		}

		public void setFilter(String filter) {
			this.filter = filter;
		}

		public int getMinTime() {
			return minTime;
		}

		public void setMinTime(int minTime) {
			this.minTime = minTime;
		}

		/* (non-Javadoc)
		 * @return the maxCollection
		 */
		public final int getMaxCollection() {
			return maxCollection;
		}

		/* (non-Javadoc)
		 * @param maxCollection the maxCollection to set
		 */
		public final void setMaxCollection(int maxCollection) {
			this.maxCollection = maxCollection;
		}
		
	}
	
	/** Default Constructor of this class **/
	private PerformanceLogger(){
		// Config is an inner class, so it needs an enclosing instance. The constructor builds it
		// once for the shared static field.
		if (config == null) {
			config = new Config();
		}
	}

	/** Static Varible which holds the Config Class Object (will take Default values if user does not specify any)**/
	private static volatile Config config = null;
	
   /** Static Varibale to hold the instance of PerformanceLogger. which can be accessed to access the functionalities of PerformanceLogger class. **/
	
	private static volatile PerformanceLogger instance = new PerformanceLogger();
	
	/**
	 * The instance is created when the class initializes, so the null branch is only a fallback.
	 */
	public static PerformanceLogger getInstance() {
		if (instance == null) {
			instance = new PerformanceLogger();
		}
		return instance;
	}
	
	/** Creation of ConcurrentHashMap which uses Thread.currentThread().getId() as Key and Corresponding PerformanceLogEntry objects as Value**/
	private ConcurrentHashMap<Long, PerformanceLogEntry> perfLogs = new ConcurrentHashMap<Long, PerformanceLogEntry>();
	
	/** Following Method used to Check whether the Performance Logging is Enabled or Disabled **/
	public boolean isEnabled() {
		return getConfig().isEnabled();
	}

	/** Following method used to Set the Boolean value to Enabling variable to Enable or Disable the Performance Logging **/
	
	public void setEnabled(boolean isEnabled) {
		getConfig().setEnabled(isEnabled);
	}

	public int getMaxDepth() {
		return getConfig().getMaxDepth();
	}
    
	/** Following Method used to Start the timer for Particular Thread**/
	public void startTimer() {
		startTimer("");
	}
	
	public void startTimer(String unqId) {
		
		// The check comes first so the stack capture in getId is only paid while logging is on.
		if (isEnabled()) {
			CallSource id = getId("PerformanceLogger.startTimer", unqId);
			startTimer(id);
		}
	}
   
	/** Following Method used to Stop the timer for Particular Thread**/
	public void stopTimer() {
		stopTimer("");
	}
	
	public void stopTimer(String unqId) {
		if (isEnabled()) {
			CallSource id = getId("PerformanceLogger.stopTimer", unqId);
			stopTimer(id);
		}
	}
    
	/** Following Method used to build the id and source location of the calling method**/
	
	private CallSource getId(String caller, String passedId) {
		// The Throwable is never thrown; it only captures the current stack. The id looks like
		// "pkg.Cls?method(unqId)" and the source like "Cls.java:42".
		Throwable throwable = new Throwable();
		LocationInfo locationinfo = new LocationInfo(throwable, caller);
		StringBuilder id = new StringBuilder();
		if (locationinfo.getClassName() != null){
			id.append(locationinfo.getClassName());
		}
		if (locationinfo.getMethodName() != null){
			id.append("?").append(locationinfo.getMethodName()).append("(");
		}
		// passedId must not be null; the public overloads pass "" when no id is given.
		if (passedId.length() > 0){
			id.append(passedId);
		}
		// The closing bracket is always appended, even when no method name was found.
		id.append(")");
		CallSource callSource = new CallSource();
		callSource.setId(id.toString());
		StringBuilder source = new StringBuilder();
		if (locationinfo.getFileName() != null){
			source.append(locationinfo.getFileName());
		}
		if (locationinfo.getLineNumber() != null){
			source.append(":").append(locationinfo.getLineNumber());
		}
		callSource.setSource(source.toString());
		return callSource;
	}
    
	/** Following Method used to Start the timer for Particular Thread**/
	
	private void startTimer(CallSource id) {
		// An entry that reports overflow is written out before the new start is recorded.
		PerformanceLogEntry entry = getPerformanceLogEntry();
		if (entry.isOverflow()) {
			flushLog(entry.getLog());
		}
		entry.startMessage(id);
	}
	
	/** Following Method used to Stop the timer for Particular Thread**/
	private void stopTimer(CallSource id) {
		PerformanceLogEntry entry = getPerformanceLogEntry();
		entry.stopMessage(id);
		// The entry's text is written only once the entry reports it is finished.
		if (entry.isFinished()) {
			flushLog(entry.getLog());
		}
	}
    
	/** Following Method used to Flushing the Log details for Particular Thread into the configured log file**/
	
	private void flushLog(StringBuffer logBuffer) {
		BufferedWriter out = null;
		try {
			// Rotation runs before the file is opened, so this write goes to the fresh file.
			if(getConfig().isRotation()){
				rotatelog(getConfig().getFilename()) ;
			}  
			File file = new File(getConfig().getFilename());
			// createNewFile returns false for an existing file. That case only fails when the file
			// still does not exist.
			boolean created = file.createNewFile();
			if(!created && !file.exists()){
				throw new MasterCraftException("Unable to Create new Log file in 'flushLog:returns void' Of PerformanceLogger");
			}
			// Append mode keeps output from earlier flushes and other threads.
			out = new BufferedWriter(new FileWriter(file, true));
			String log = logBuffer.toString();
			// Whitespace-only text is skipped, and so is its separator line.
			if (log.trim().length() > 0) {
				out.write(log);
				out.write(LINE_SEPARATOR + "<------------------------------------------------------------------------->"+ LINE_SEPARATOR);
			}
			
		} catch (IOException e) {
			throw new MasterCraftException(" IOException encountered while Creating new Log file  ",e);
		} catch (SecurityException se) {
			throw new MasterCraftException(" SecurityException encountered while Creating new Log file",se);
		}
		finally{
		if(out!=null){
			try {
				out.close();
			} catch (IOException e) {
				// A close failure is only reported, so it cannot replace an exception already
				// thrown from the try block.
				ServerContext.customInfo(MasterCraftConstants.CUSTOM_LOG,"Unable to Close the BufferedWriter Object In 'flushLog :returns Void' Of PerformanceLogger" , e);
			}
			
		}
		}
		
	}
    
	/** Following Method used to Getting the Log details for Particular Thread**/
	
	private PerformanceLogEntry getPerformanceLogEntry() {
		// Entries are keyed by the thread's id. They are created on first use and never
		// removed here.
		Long threadId = Thread.currentThread().getId();
		
		PerformanceLogEntry entry = perfLogs.get(threadId);
		if (entry == null) {
			// Settings are copied in when the entry is created, so later config changes only reach
			// threads without an entry yet.
			entry = new PerformanceLogEntry(getMaxDepth(), config.getFilter(), config.getMinTime(),config.getMaxCollection());
			perfLogs.put(threadId, entry);
		}
		return entry;
	}
    
	 /** This Is used to Access the Config class default setting or provided setting given by customer **/
	public static Config getConfig() {
		return config;
	}

	public static void setConfig(Config config) {
		PerformanceLogger.config = config;
	}
	
	/** Following Method is used to move the log file aside once the Specified size limit is exceeded**/
	private void rotatelog(String _file){
		synchronized(_file){
			int size = 0;
			File file = null;
			long filesize = 0;

			if(getConfig().isRotation()){
				size = getConfig().getSize();
				file = new  File(_file);
				filesize = file.length();

				if (filesize >= size){
					int get_max_number = FileNumber(_file, getConfig().getKeepcopy());
					String oldfile = _file + "?" + get_max_number;
					File filenew = new File(oldfile);
					boolean success = file.renameTo(filenew);
					// If the rename fails, the target slot is deleted so a later rotation can use
					// it. The current file keeps growing until then.
					if(!success){
						boolean deleted = filenew.delete();
						if(!deleted){
							throw new MasterCraftException("Unable to delete file In 'rotatelog:returns void ' Of PerformaceLogger");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Picks the backup slot 1..maxnumber to overwrite. This is the first missing slot
	 * (lastModified returns 0), else the first slot older than the one before it, else 1. With
	 * mtimes 100, 200 and slot 3 missing it gives 3; with 400, 200, 300 it gives 2; with 100, 200,
	 * 300 it gives 1. It also gives 1 when maxnumber is 0 or less.
	 */
	private static int FileNumber(String ifile, int maxnumber) {

		long prev_mtime=0;
		long curr_mtime;
		File file;
		for(int i=1; i <= maxnumber ; i++) {
			String _file = ifile + "?" + i;
			file = new File(_file);
			curr_mtime = file.lastModified();
			if (curr_mtime == 0) {
				return i;
			}
			if(prev_mtime > curr_mtime) {
				return i ;
			}
			prev_mtime = curr_mtime;
		}  
		return 1;
	}


	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("PerformanceLogger[");
		buffer.append("config = ").append(config);
		buffer.append(" perfLogs = ").append(perfLogs);
		buffer.append("]");
		return buffer.toString();
	}
	
	
}
