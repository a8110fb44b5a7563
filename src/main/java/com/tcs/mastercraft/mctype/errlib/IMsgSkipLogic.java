package com.tcs.mastercraft.mctype.errlib;

/**
 * Application logic deciding which messages are not to be added to the
 * message array. Implementations need a public no-argument constructor, as
 * MsgSkipLogicFactory creates them by class name.
 */
public interface IMsgSkipLogic {

    /**
     * @return true if the message of this id and severity is to be skipped
     */
    boolean skipMessage(int messageId, int severity);
}
