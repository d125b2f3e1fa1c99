/*
 * Immutable board cell position compared by value: equals accepts any Coordinate with the same x
 * and y, and hashCode mixes both, so coordinates work as set or map keys.
 */
package net.rennetor.battlecodeships.bot.model;

public class Coordinate {

    public final int x;
    public final int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Coordinate)) {
            return false;
        }
        Coordinate other = (Coordinate) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
