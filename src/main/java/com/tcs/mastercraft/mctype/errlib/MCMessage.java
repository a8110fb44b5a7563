package com.tcs.mastercraft.mctype.errlib;

import java.io.Serializable;

/**
 * Base of the message classes of each severity (Information, Warning, Error,
 * SevereError, CriticalError) held in a MessageArray. A plain MCMessage can be
 * passed to the getMessage methods to receive a copy of a stored message.
 */
public class MCMessage extends Message implements Serializable {

    private static final long serialVersionUID = 3176431590364285419L;
}
