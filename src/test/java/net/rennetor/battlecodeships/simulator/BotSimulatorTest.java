/*
 * Drives RecordingBot through BotSimulator once and through BotBenchmarker three times, on the
 * same 3x3 board with two boat cells. It checks the shot statistics, the results and game outcome
 * the bot is told, and the benchmark's printed report.
 */
package net.rennetor.battlecodeships.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import net.rennetor.battlecodeships.bot.GameResult;
import net.rennetor.battlecodeships.bot.RecordingBot;
import net.rennetor.battlecodeships.bot.model.Coordinate;

import org.junit.jupiter.api.Test;

class BotSimulatorTest {

    // on a 3x3 board shot in order, the boat cells are the 2nd and the 7th shot
    private final List<Coordinate> boatCells = Arrays.asList(new Coordinate(1, 0), new Coordinate(0, 2));

    @Test
    void simulationCountsTheShotsAndTellsTheBotItWon() {
        RecordingBot bot = new RecordingBot();

        // Cells count row-major, so (1,0) is cell 1 and (0,2) is cell 6. The game ends on the last
        // hit after 7 shots. The first hit is shot 2, which getShotsBeforeFirstHit reports. Each
        // boat cell is reported as HIT rather than SUNK.
        SimulationResult result = new BotSimulator(gameId -> bot, 3, 3, boatCells).run();

        assertEquals(7, result.getNumberOfShots());
        assertEquals(2, result.getShotsBeforeFirstHit());
        assertEquals(2, result.getNumberOfShipCells());
        assertEquals(Arrays.asList("0,0 MISS", "1,0 HIT"), bot.shotResults.subList(0, 2));
        assertEquals(GameResult.WIN, bot.gameResult);
    }

    @Test
    void benchmarkPrintsEachRunAndTheStatistics() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures printed output by replacing System.out, and the finally block restores it even
        // if the run throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new BotBenchmarker(gameId -> new RecordingBot(), 3, 3, boatCells, 3).run();
        } finally {
            System.setOut(out);
        }

        String text = printed.toString();
        // Every run shoots the same cells, so all three results are 7 and the max, min and
        // percentiles all equal 7.0.
        assertTrue(text.startsWith("======= Result =======\n7\n7\n7\n======= Stats =======\n"), text);
        assertTrue(text.contains("Max: 7.0\nMin: 7.0\n"), text);
        assertTrue(text.contains("50%: 7.0\n75%: 7.0\n95%: 7.0\n"), text);
    }
}
