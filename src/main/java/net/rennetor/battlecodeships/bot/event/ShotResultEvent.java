/*
 * Reports where a shot landed and what it hit. The server's x, y and result fields become a
 * Coordinate and an enum value. result is upper-cased first, so "hit" maps to HIT. A result string
 * matching no constant makes parsing fail, and fields not listed in the constructor are ignored.
 */
package net.rennetor.battlecodeships.bot.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.rennetor.battlecodeships.bot.model.Coordinate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShotResultEvent extends Event {

    public Coordinate coordinate;
    public ShotResult shotResult;

    public ShotResultEvent(@JsonProperty("gameId") String gameId,
                           @JsonProperty("x") int x,
                           @JsonProperty("y") int y,
                           @JsonProperty("result") String resultString) {
        super("shotResult", gameId);
        this.coordinate = new Coordinate(x, y);
        this.shotResult = ShotResult.valueOf(resultString.toUpperCase());
    }

    public enum ShotResult {
        MISS, HIT, SUNK
    }
}
