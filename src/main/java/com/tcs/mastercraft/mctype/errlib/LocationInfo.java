package com.tcs.mastercraft.mctype.errlib;

/**
 * The source location of the code that called a given method, taken from the
 * stack trace of a Throwable created inside that method.
 */
public class LocationInfo {

    private String fileName;

    private String lineNumber;

    private String className;

    private String methodName;

    /**
     * Finds the outermost frame whose "class.method" is callee or ends with
     * "." followed by callee, so both fully qualified and short names match,
     * and records the frame below it, the one that called callee. With no
     * match, or no frame below it, all four values stay null.
     */
    public LocationInfo(Throwable throwable, String callee) {
        StackTraceElement[] frames = throwable.getStackTrace();
        int found = -1;
        for (int i = 0; i < frames.length; i++) {
            String name = frames[i].getClassName() + "." + frames[i].getMethodName();
            if (name.equals(callee) || name.endsWith("." + callee)) {
                found = i;
            }
        }
        if (found < 0 || found + 1 >= frames.length) {
            return;
        }
        StackTraceElement caller = frames[found + 1];
        this.fileName = caller.getFileName();
        // A negative line number means the line is not known.
        if (caller.getLineNumber() >= 0) {
            this.lineNumber = String.valueOf(caller.getLineNumber());
        }
        this.className = caller.getClassName();
        this.methodName = caller.getMethodName();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }
}
