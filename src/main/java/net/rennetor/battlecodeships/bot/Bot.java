/*
 * Base class for a player's strategy. The server calls initializeGame, then shipSpecification,
 * then onShotAvailable and onShot as events arrive. Subclasses answer by calling placeShip and
 * shoot, which check each move and send it through the MessageSender. Placements are collected
 * until their count matches the requested sizes and are then sent as one message, and every shot
 * coordinate is recorded so a repeat is rejected.
 */
package net.rennetor.battlecodeships.bot;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.rennetor.battlecodeships.bot.message.MessageSender;
import net.rennetor.battlecodeships.bot.message.PlaceShipsMessage;
import net.rennetor.battlecodeships.bot.message.ShotMessage;
import net.rennetor.battlecodeships.bot.model.Coordinate;
import net.rennetor.battlecodeships.bot.model.Ship;
import net.rennetor.battlecodeships.bot.model.ShotResult;

public abstract class Bot {

    private MessageSender messageSender;

    private final List<Ship> shipPlacements = new LinkedList<>();
    private final Set<Coordinate> shotCoordinates = new HashSet<>();

    private List<Integer> shipSizes;

    private int width;
    private int height;

    public abstract void placeShips(List<Integer> shipSizes);

    /**
     * Stores the sizes before calling placeShips because placeShip compares its placements against
     * them.
     */
    protected final void shipSpecification(List<Integer> shipSizes) {
        this.shipSizes = shipSizes;
        placeShips(shipSizes);
    }

    protected final void placeShip(Coordinate coordinate, Ship.Orientation orientation, int shipSize) {
        Ship ship = new Ship(coordinate, orientation, shipSize);
        shipPlacements.add(ship);

        // The message is sent only when the count first equals the number of sizes. For sizes
        // [2,3], placing 3 then 2 sorts both to [2,3] and passes, while placing 2 then 2 throws.
        // Any later placement makes the list longer than the sizes, so this check never matches
        // again.
        if (shipSizes.size() == shipPlacements.size()) {
            List<Integer> placedShipSizes = shipPlacements.stream().map(s -> s.getSize()).collect(Collectors.toList());

            if (!shipSizesEquals(shipSizes, placedShipSizes)) {
                throw new RuntimeException("Ship sizes does not match! Please check your ship deployment!");
            }

            messageSender.send(new PlaceShipsMessage(shipPlacements));
        }
    }

    /**
     * Compares the lists as multisets: both are sorted, so the order of the elements does not
     * matter.
     */
    boolean shipSizesEquals(List<Integer> first, List<Integer> second) {
        return first.stream().sorted().collect(Collectors.toList()).equals(second.stream().sorted().collect(Collectors.toList()));
    }

    /**
     * Bounds are zero-based and exclude width and height: on a 10 by 10 board x = 9 passes and x =
     * 10 throws. A coordinate already recorded throws before anything is sent.
     */
    protected final void shoot(Coordinate coordinate) {
        boolean xOnBoard = coordinate.x >= 0 && coordinate.x < width;
        boolean yOnBoard = coordinate.y >= 0 && coordinate.y < height;
        if (xOnBoard && yOnBoard) {
            if (shotCoordinates.contains(coordinate)) {
                throw new IllegalStateException(String.format("Coordinate %s,%s has already been shot at", coordinate.x, coordinate.y));
            }
            shotCoordinates.add(coordinate);
            messageSender.send(new ShotMessage(coordinate));
        } else {
            throw new IllegalArgumentException(String.format("Coordinate %s,%s outside board", coordinate.x, coordinate.y));
        }
    }

    /**
     * Must run before shoot; until then width and height are 0, and every shot is rejected as off
     * the board.
     */
    public void initializeGame(int width, int height) {
        this.width = width;
        this.height = height;
        initializeBoard(width, height);
    }

    public abstract void initializeBoard(int width, int height);

    public abstract void onShot(Coordinate coordinate, ShotResult shotResult);

    public abstract void onShotAvailable();

    public abstract void onGameCompletion(GameResult result);

    public void setMessageSender(MessageSender messageSender) {
        this.messageSender = messageSender;
    }
}
