/*
 * Plays one full game against a bot in memory, with no server, and measures how many shots it
 * needs to hit every ship cell. run creates a bot, wires in a fake sender whose queue collects the
 * bot's ShotMessage coordinates, and then loops. Each pass prompts the bot to shoot, takes one
 * coordinate from the queue and reports a hit or a miss back. The loop ends when no ship cells
 * remain, and the game is then reported as won.
 */
package net.rennetor.battlecodeships.simulator;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.rennetor.battlecodeships.bot.Bot;
import net.rennetor.battlecodeships.bot.GameFactory;
import net.rennetor.battlecodeships.bot.GameResult;
import net.rennetor.battlecodeships.bot.message.Message;
import net.rennetor.battlecodeships.bot.message.MessageSender;
import net.rennetor.battlecodeships.bot.message.ShotMessage;
import net.rennetor.battlecodeships.bot.model.Coordinate;
import net.rennetor.battlecodeships.bot.model.ShotResult;

public class BotSimulator {

    private final GameFactory gameFactory;
    private final int width;
    private final int height;
    private final List<Coordinate> boatCells;

    public BotSimulator(GameFactory gameFactory, int width, int height, List<Coordinate> boatCells) {
        this.gameFactory = gameFactory;
        this.width = width;
        this.height = height;
        this.boatCells = boatCells;
    }

    public SimulationResult run() {
        FakeMessageSender messageSender = new FakeMessageSender();
        // A set copy, so a coordinate listed twice in boatCells counts as one cell, and each hit
        // can remove a cell without touching the caller's list.
        Set<Coordinate> remainingBoatCells = new HashSet<>(boatCells);
        List<Coordinate> shots = new LinkedList<>();
        SimulationResult.Builder builder = SimulationResult.builder();

        Bot bot = gameFactory.createInstance("abc");
        // Taken after de-duplication, so this is the number of distinct ship cells.
        builder.withNumberOfShipCells(remainingBoatCells.size());
        bot.initializeGame(width, height);
        bot.setMessageSender(messageSender);

        // With an empty boatCells list the loop never runs: the result has 0 shots and
        // shotsBeforeFirstHit stays at the builder's -1.
        while (!remainingBoatCells.isEmpty()) {
            // The bot is expected to send a ShotMessage in response; take below waits until one is
            // in the queue.
            bot.onShotAvailable();

            try {
                // Exactly one queued shot is consumed per pass, so if the bot sends several shots
                // in one call, the extras wait in the queue and are used on later passes.
                Coordinate shot = messageSender.shotQueue.take();
                shots.add(shot);
                // A second shot at a cell that was already removed is reported as a MISS. Example:
                // with ship cells (1,1) and (1,2) and shots (0,0), (1,1), (1,1), (1,2), the result
                // is 4 shots, and the first hit came at shot 2.
                if (remainingBoatCells.remove(shot)) {
                    bot.onShot(shot, ShotResult.HIT);
                    // Called on every hit, but the builder keeps only the first value, which is
                    // the shot count at the first hit.
                    builder.withShotsBeforeFirstHit(shots.size());
                } else {
                    bot.onShot(shot, ShotResult.MISS);
                }
            } catch (InterruptedException e) {
                // The interrupt is only printed; the loop goes on and prompts the bot again.
                e.printStackTrace();
            }
        }

        builder.withNumberOfShots(shots.size());
        // Only HIT and MISS are ever reported to the bot, never SUNK, and the game always ends as
        // a WIN.
        bot.onGameCompletion(GameResult.WIN);

        return builder.build();
    }

    /**
     * Stands in for the WebSocket sender by overriding send, so the parent's JSON path and its
     * null client are never used.
     */
    private class FakeMessageSender extends MessageSender {

        /**
         * Unbounded, so add in send never blocks the bot, and take in run waits for the next shot.
         */
        BlockingQueue<Coordinate> shotQueue = new LinkedBlockingQueue<>();

        public FakeMessageSender() {
            super("abc", null);
        }

        @Override
        public void send(Message message) {
            // Any message that is not a ShotMessage, such as ship placement, is discarded.
            if(message instanceof ShotMessage) {
                ShotMessage shotMessage = (ShotMessage) message;
                Coordinate coordinate = shotMessage.getCoordinate();

                shotQueue.add(coordinate);
            }
        }
    }

}
