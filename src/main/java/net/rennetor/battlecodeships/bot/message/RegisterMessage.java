/*
 * Registration payload with a bot id, a bot name and the fixed type "register". It does not extend
 * Message, so it has no game id.
 */
package net.rennetor.battlecodeships.bot.message;

public class RegisterMessage {

    /**
     * Fixed for every instance, and exposed through getMessageType like the other message types.
     */
    private final String messageType = "register";
    private final String botId;
    private final String botName;

    public RegisterMessage(String botId, String botName) {
        this.botId = botId;
        this.botName = botName;
    }


    public String getMessageType() {
        return messageType;
    }

    public String getBotId() {
        return botId;
    }

    public String getBotName() {
        return botName;
    }
}
