/*
 * Minimal Bot used as the library's example and as the base of test bots. It keeps only the board
 * width from initialization and a shot counter, so each game needs its own instance. main reads
 * its first argument to choose between an offline benchmark and a live connection.
 */
package net.rennetor.battlecodeships.example;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import net.rennetor.battlecodeships.bot.BattleCodeShipsServer;
import net.rennetor.battlecodeships.bot.Bot;
import net.rennetor.battlecodeships.bot.GameResult;
import net.rennetor.battlecodeships.bot.model.Coordinate;
import net.rennetor.battlecodeships.bot.model.Ship;
import net.rennetor.battlecodeships.bot.model.ShotResult;
import net.rennetor.battlecodeships.simulator.BotBenchmarker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's example: a bot that places its ships one to a row from the left edge and shoots the cells in order.
 * Run with a ws:// URL to play against a game server, or with "benchmark" to benchmark it offline.
 */
public class ExampleBot extends Bot {

    private static final Logger logger = LoggerFactory.getLogger(ExampleBot.class);

    private int width;
    /**
     * Number of shots fired so far, which also indexes the next cell in row-major order: with
     * width 10, nextCell 23 maps to (3,2).
     */
    private int nextCell;

    @Override
    public void initializeBoard(int width, int height) {
        this.width = width;
    }

    @Override
    public void placeShips(List<Integer> shipSizes) {
        // Each ship gets its own row, so ships cannot overlap. This needs no more ships than rows
        // and every size at most the width.
        for (int row = 0; row < shipSizes.size(); row++) {
            placeShip(new Coordinate(0, row), Ship.Orientation.HORIZONTAL, shipSizes.get(row));
        }
    }

    @Override
    public void onShotAvailable() {
        // Column is the remainder and row the quotient of the counter, so shooting sweeps each row
        // left to right, then moves down.
        shoot(new Coordinate(nextCell % width, nextCell / width));
        nextCell++;
    }

    @Override
    public void onShot(Coordinate coordinate, ShotResult shotResult) {
        logger.info("Shot at {},{}: {}", coordinate.x, coordinate.y, shotResult);
    }

    @Override
    public void onGameCompletion(GameResult result) {
        logger.info("Game over: {}", result);
    }

    public static void main(String[] args) throws URISyntaxException {
        if (args[0].equals("benchmark")) {
            // A two-cell row at y = 2 and a three-cell column at x = 7. Shooting in order, the
            // last boat cell (7,8) is cell 87, so each run should take 88 shots.
            List<Coordinate> boatCells = Arrays.asList(new Coordinate(4, 2), new Coordinate(5, 2), new Coordinate(7, 6),
                    new Coordinate(7, 7), new Coordinate(7, 8));
            // Board width and height are 10. The final 10 is the number of runs, as
            // BotSimulatorTest shows three printed results for 3.
            new BotBenchmarker(gameId -> new ExampleBot(), 10, 10, boatCells, 10).run();
        } else {
            // The factory builds a fresh ExampleBot per game, since the shot counter must restart
            // for each game.
            BattleCodeShipsServer.builder()
                    .withUrl(args[0])
                    .withBotName("ExampleBot")
                    .withGameFactory(gameId -> new ExampleBot())
                    .build()
                    .start();
        }
    }
}
