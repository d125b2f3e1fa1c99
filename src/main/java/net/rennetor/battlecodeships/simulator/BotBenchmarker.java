/*
 * Measures a bot's shooting efficiency by playing the same board many times and summarizing the
 * shot counts. run builds one BotSimulator from the stored board size and ship cells, calls it the
 * requested number of times, and collects each SimulationResult. It then prints every shot count
 * in run order, followed by summary statistics from Apache Commons Math.
 */
package net.rennetor.battlecodeships.simulator;

import java.util.LinkedList;
import java.util.List;

import net.rennetor.battlecodeships.bot.GameFactory;
import net.rennetor.battlecodeships.bot.model.Coordinate;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class BotBenchmarker {

    private final GameFactory gameFactory;
    private final int width;
    private final int height;
    private final List<Coordinate> boatCells;
    private final long iterations;

    public BotBenchmarker(GameFactory gameFactory, int width, int height, List<Coordinate> boatCells, long iterations) {
        this.gameFactory = gameFactory;
        this.width = width;
        this.height = height;
        this.boatCells = boatCells;
        this.iterations = iterations;
    }

    public void run() {
        // One simulator serves every iteration; each of its runs asks the factory for a new bot
        // and starts over with the full set of ship cells, so the games do not share state.
        BotSimulator botSimulator = new BotSimulator(gameFactory, width, height, boatCells);
        List<SimulationResult> results = new LinkedList<>();

        for (int i = 0; i < iterations; i++) {
            results.add(botSimulator.run());
        }

        System.out.println("======= Result =======");
        // With zero iterations no values are added, and the max, min, mean and percentile figures
        // print as NaN.
        DescriptiveStatistics statistics = new DescriptiveStatistics();
        for (SimulationResult result : results) {
            statistics.addValue(result.getNumberOfShots());
            System.out.println(result.getNumberOfShots());
        }

        System.out.println("======= Stats =======");
        System.out.println("Max: " + statistics.getMax());
        System.out.println("Min: " + statistics.getMin());
        // Geometric mean of the shot counts; the line after it prints the arithmetic mean under
        // the same label.
        System.out.println("Mean: " + statistics.getGeometricMean());
        System.out.println("Mean: " + statistics.getMean());
        // getPercentile expects a value in (0, 100]
        System.out.println("50%: " + statistics.getPercentile(50));
        // Under the library's default estimator, with 4 results of 10, 20, 30 and 40 shots, the
        // 50th percentile lands at position 2.5 and reads 25, halfway between 20 and 30.
        System.out.println("75%: " + statistics.getPercentile(75));
        System.out.println("95%: " + statistics.getPercentile(95));
        System.out.println("99%: " + statistics.getPercentile(99));
        System.out.println("99.9%: " + statistics.getPercentile(99.9));
        // With 100 results the position is 0.999999 × 101, about 100.9, which is past the last
        // value, so this prints the maximum; it only differs from it on much larger runs.
        System.out.println("99.9999%: " + statistics.getPercentile(99.9999));
        // The three lines print the sample variance, the population variance and the standard
        // deviation, in that order.
        System.out.println("Variance: " + statistics.getVariance());
        System.out.println("Variance: " + statistics.getPopulationVariance());
        System.out.println("Variance: " + statistics.getStandardDeviation());
    }

}
