/*
 * Outcomes a shot can have: a hit, a miss, or a sunk ship.
 */
package net.rennetor.battlecodeships.bot.model;

public enum ShotResult {HIT, MISS, SUNK}
