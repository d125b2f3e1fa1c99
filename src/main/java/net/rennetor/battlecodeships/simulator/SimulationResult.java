/*
 * Immutable summary of one simulated game: total shots, shots up to and including the first hit,
 * and the number of ship cells. Values are gathered step by step in the nested Builder while the
 * game runs, then frozen by build.
 */
package net.rennetor.battlecodeships.simulator;

public class SimulationResult {

    private final int numberOfShots;
    private final int shotsBeforeFirstHit;
    private final int numberOfShipCells;

    private SimulationResult(int numberOfShots, int shotsBeforeFirstHit, int numberOfShipCells) {
        this.numberOfShots = numberOfShots;
        this.shotsBeforeFirstHit = shotsBeforeFirstHit;
        this.numberOfShipCells = numberOfShipCells;
    }

    public int getNumberOfShots() {
        return numberOfShots;
    }

    public int getShotsBeforeFirstHit() {
        return shotsBeforeFirstHit;
    }

    public int getNumberOfShipCells() {
        return numberOfShipCells;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int numberOfShots = 0;
        /**
         * -1 means no hit has been recorded yet, and it is what a game that never hits keeps.
         */
        private int shotsBeforeFirstHit = -1;
        private int numberOfShipCells = 0;

        public Builder withNumberOfShots(int numberOfShots) {
            this.numberOfShots = numberOfShots;
            return this;
        }

        public Builder withNumberOfShipCells(int numberOfShipCells) {
            this.numberOfShipCells = numberOfShipCells;
            return this;
        }

        public Builder withShotsBeforeFirstHit(int shotsBeforeFirstHit) {
            // Only the first call takes effect. Example: calls with 4 and then 7 leave the value
            // at 4, the shot number of the first hit.
            if (this.shotsBeforeFirstHit < 0) {
                this.shotsBeforeFirstHit = shotsBeforeFirstHit;
            }

            return this;
        }

        /**
         * Package-private, so only code in the simulator package can turn a builder into a result.
         */
        SimulationResult build() {
            return new SimulationResult(numberOfShots, shotsBeforeFirstHit, numberOfShipCells);
        }

    }
}
