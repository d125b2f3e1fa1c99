/*
 * Outcome of a finished game, as passed to Bot.onGameCompletion.
 */
package net.rennetor.battlecodeships.bot;

public enum GameResult { WIN, LOSS }
