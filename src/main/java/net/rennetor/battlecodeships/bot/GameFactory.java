/*
 * Creates a new Bot for each game id the server announces; the server sets the bot's MessageSender
 * after this returns.
 */
package net.rennetor.battlecodeships.bot;

public interface GameFactory {
    Bot createInstance(String gameId);
}
