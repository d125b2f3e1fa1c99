package net.rennetor.battlecodeships.bot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.rennetor.battlecodeships.bot.model.Coordinate;
import net.rennetor.battlecodeships.bot.model.Ship;
import net.rennetor.battlecodeships.bot.model.ShotResult;

/** A test's bot: places its ships one to a row from the left edge, shoots the cells in order and keeps what it is told. */
public class RecordingBot extends Bot {

    public final List<String> shotResults = new CopyOnWriteArrayList<>();
    public volatile List<Integer> shipSizes;
    public volatile GameResult gameResult;
    private int width;
    private int nextCell;

    @Override
    public void initializeBoard(int width, int height) {
        this.width = width;
    }

    @Override
    public void placeShips(List<Integer> shipSizes) {
        this.shipSizes = shipSizes;
        for (int row = 0; row < shipSizes.size(); row++) {
            placeShip(new Coordinate(0, row), Ship.Orientation.HORIZONTAL, shipSizes.get(row));
        }
    }

    @Override
    public void onShotAvailable() {
        shoot(new Coordinate(nextCell % width, nextCell / width));
        nextCell++;
    }

    @Override
    public void onShot(Coordinate coordinate, ShotResult shotResult) {
        shotResults.add(coordinate.x + "," + coordinate.y + " " + shotResult);
    }

    @Override
    public void onGameCompletion(GameResult result) {
        gameResult = result;
    }
}
