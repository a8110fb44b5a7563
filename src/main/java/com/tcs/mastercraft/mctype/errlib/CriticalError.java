package com.tcs.mastercraft.mctype.errlib;

import java.io.Serializable;

/**
 * A message of critical error severity.
 */
public class CriticalError extends MCMessage implements Serializable {

    private static final long serialVersionUID = -1489973005267738751L;

    /**
     * Must stay 6: MessageArray counts, ranks and replaces messages by this value.
     */
    @Override
    public int getMessageType() {
        return 6;
    }
}
