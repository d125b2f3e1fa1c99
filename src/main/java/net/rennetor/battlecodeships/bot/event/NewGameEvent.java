/*
 * Announces a new game with its board size and the list of ship lengths to place. Jackson sets
 * width, height and ships through their public fields after the constructor runs.
 */
package net.rennetor.battlecodeships.bot.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NewGameEvent extends Event {

    public int width;
    public int height;
    public List<Integer> ships;

    public NewGameEvent(@JsonProperty("messageType") String messageType,
                        @JsonProperty("gameId") String gameId) {
        super(messageType, gameId);
    }


}
