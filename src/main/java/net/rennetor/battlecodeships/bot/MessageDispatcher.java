package net.rennetor.battlecodeships.bot;

import net.rennetor.battlecodeships.bot.event.Event;

public class MessageDispatcher {

    public Event parseEvent(String json) {
        return null;
    }
}
