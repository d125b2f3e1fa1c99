/*
 * ExampleBot that also keeps what the framework passes it: the ship sizes asked for, each shot
 * result as "x,y RESULT" and the game result. A copy-on-write list and volatile fields let a test
 * thread read them while a WebSocket thread writes.
 */
package net.rennetor.battlecodeships.bot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.rennetor.battlecodeships.bot.model.Coordinate;
import net.rennetor.battlecodeships.bot.model.ShotResult;
import net.rennetor.battlecodeships.example.ExampleBot;

/** The example bot, keeping what it is told. */
public class RecordingBot extends ExampleBot {

    public final List<String> shotResults = new CopyOnWriteArrayList<>();
    public volatile List<Integer> shipSizes;
    public volatile GameResult gameResult;

    @Override
    public void placeShips(List<Integer> shipSizes) {
        this.shipSizes = shipSizes;
        // Calls super so the ships are still placed. The other two overrides skip super, so the
        // example's logging does not run.
        super.placeShips(shipSizes);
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
