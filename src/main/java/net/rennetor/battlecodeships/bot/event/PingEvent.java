/*
 * Keep-alive request from the server; it belongs to no game, so it always uses the fixed id "na".
 */
package net.rennetor.battlecodeships.bot.event;

public class PingEvent extends Event {

    protected PingEvent() {
        super("ping", "na");
    }
}
