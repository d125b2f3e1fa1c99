/*
 * Root of the server's JSON messages. Jackson reads messageType and picks the subclass registered
 * under that name, so a new kind of event needs both a subclass and an entry in the list below. A
 * messageType that is not registered fails to parse. Each event carries the id of the game it
 * belongs to.
 */
package net.rennetor.battlecodeships.bot.event;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "messageType")
@JsonSubTypes({
        @JsonSubTypes.Type(value = AwaitingActionEvent.class, name = "actionAvailable"),
        @JsonSubTypes.Type(value = NewGameEvent.class, name = "newGame"),
        @JsonSubTypes.Type(value = ShotResultEvent.class, name = "shotResult"),
        @JsonSubTypes.Type(value = PingEvent.class, name = "ping")
})
public abstract class Event {

    private final String messageType;
    private final String gameId;

    protected Event(String messageType, String gameId) {
        this.messageType = messageType;
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getMessageType() {
        return messageType;
    }
}
