/*
 * Message with the type tag "pong", the placeholder game id and no payload.
 */
package net.rennetor.battlecodeships.bot.message;

public class PongMessage extends Message {

    public PongMessage() {
        super("pong");
    }

}
