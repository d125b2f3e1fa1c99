/*
 * Event for messageType "actionAvailable", on which the server asks the game's bot to shoot.
 * Jackson fills shotAvailable from the JSON field of the same name.
 */
package net.rennetor.battlecodeships.bot.event;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AwaitingActionEvent extends Event {

    public boolean shotAvailable;

    public AwaitingActionEvent(@JsonProperty("messageType") String messageType,
                               @JsonProperty("gameId") String gameId) {
        super(messageType, gameId);
    }


}
