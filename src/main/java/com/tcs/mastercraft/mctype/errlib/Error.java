package com.tcs.mastercraft.mctype.errlib;

import java.io.Serializable;

/**
 * A message of error severity.
 */
public class Error extends MCMessage implements Serializable {

    private static final long serialVersionUID = 8873240158016392147L;

    /**
     * Must stay 4: MessageArray counts, ranks and replaces messages by this value.
     */
    @Override
    public int getMessageType() {
        return 4;
    }
}
