/*
 * Immutable record of one placed ship: its anchor Coordinate, whether it runs horizontally or
 * vertically, and how many cells it covers; tests show these three fields make up each entry of a
 * placeShips message.
 */
package net.rennetor.battlecodeships.bot.model;

public class Ship {

    private final Coordinate coordinate;
    private final Orientation orientation;
    private final int size;

    public Ship(Coordinate coordinate, Orientation orientation, int size) {
        this.coordinate = coordinate;
        this.orientation = orientation;
        this.size = size;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getSize() {
        return size;
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
