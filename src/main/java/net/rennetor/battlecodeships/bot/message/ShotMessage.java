/*
 * Message that reports one shot coordinate, tagged with the type "shotMessage". It can be created
 * without a game id and copied with one later, which is how MessageSender stamps it.
 */
package net.rennetor.battlecodeships.bot.message;

import net.rennetor.battlecodeships.bot.model.Coordinate;

public class ShotMessage extends Message {

    private final Coordinate coordinate;

    public ShotMessage(Coordinate coordinate) {
        super("shotMessage");
        this.coordinate = coordinate;
    }

    public ShotMessage(String gameId, Coordinate coordinate) {
        super(gameId, "shotMessage");
        this.coordinate = coordinate;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Builds a new instance that shares the same Coordinate, since the existing fields are final.
     */
    public ShotMessage withGameId(String gameId) {
        return new ShotMessage(gameId, coordinate);
    }

}
