package com.tcs.mastercraft.mctype.errlib;

import java.io.Serializable;

/**
 * A message of information severity.
 */
public class Information extends MCMessage implements Serializable {

    private static final long serialVersionUID = -6210554071391852630L;

    /**
     * Must stay 1: MessageArray counts, ranks and replaces messages by this value.
     */
    @Override
    public int getMessageType() {
        return 1;
    }
}
