/*
 * Base type for outgoing game messages, holding a game id and a message type tag that Jackson
 * writes out through the two annotated getters. Subclasses fix the type tag and add their own
 * payload.
 */
package net.rennetor.battlecodeships.bot.message;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class Message {

    private final String gameId;
    private final String messageType;

    protected Message(String gameId, String messageType) {
        this.gameId = gameId;
        this.messageType = messageType;
    }

    /**
     * Sets a placeholder game id; MessageSender later swaps it for the real id by having the
     * subclass build a copy through withGameId.
     */
    public Message(String messageType) {
        this.gameId = "<not set>";
        this.messageType = messageType;
    }

    @JsonProperty
    public String getGameId() {
        return gameId;
    }

    @JsonProperty
    public String getMessageType() {
        return messageType;
    }

}
