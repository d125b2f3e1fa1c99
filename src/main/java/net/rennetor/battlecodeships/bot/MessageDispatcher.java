/*
 * Turns a JSON string into an Event subtype through Jackson's polymorphic mapping on Event; any
 * parse error is rethrown wrapped in a RuntimeException.
 */
package net.rennetor.battlecodeships.bot;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.rennetor.battlecodeships.bot.event.Event;

public class MessageDispatcher {

    private final ObjectMapper objectMapper = new ObjectMapper();

    public Event parseEvent(String json) {
        try {
            return objectMapper.readValue(json, Event.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }
}
