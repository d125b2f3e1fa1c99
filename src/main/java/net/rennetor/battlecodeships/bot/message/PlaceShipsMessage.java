/*
 * Message that carries the list of ships to place, tagged with the type "placeShips". It can be
 * built without a game id and later copied with one through withGameId.
 */
package net.rennetor.battlecodeships.bot.message;

import java.util.List;

import net.rennetor.battlecodeships.bot.model.Ship;

public class PlaceShipsMessage extends Message {

    private final List<Ship> ships;

    public PlaceShipsMessage(List<Ship> ships) {
        super("placeShips");
        this.ships = ships;
    }

    public PlaceShipsMessage(String gameId, List<Ship> ships) {
        super(gameId, "placeShips");
        this.ships = ships;
    }

    public List<Ship> getShips() {
        return ships;
    }

    /**
     * Returns a new message because the fields are final; the copy refers to the same ships list
     * object rather than a new list.
     */
    public PlaceShipsMessage withGameId(String gameId) {
        return new PlaceShipsMessage(gameId, ships);
    }
}
