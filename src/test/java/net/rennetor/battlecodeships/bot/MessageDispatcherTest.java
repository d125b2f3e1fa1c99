/*
 * Checks that MessageDispatcher.parseEvent builds the event class named by messageType and copies
 * its fields. newGame yields width, height and the ship size list. shotResult yields a Coordinate
 * built from x and y, with the lowercase result mapped to its ShotResult constant. A type the
 * dispatcher does not know, here gameOver, must throw a RuntimeException.
 */
package net.rennetor.battlecodeships.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import net.rennetor.battlecodeships.bot.event.NewGameEvent;
import net.rennetor.battlecodeships.bot.event.ShotResultEvent;
import net.rennetor.battlecodeships.bot.model.Coordinate;

import org.junit.jupiter.api.Test;

class MessageDispatcherTest {

    private final MessageDispatcher dispatcher = new MessageDispatcher();

    @Test
    void messagesBecomeTheEventsTheyName() {
        NewGameEvent newGame = (NewGameEvent) dispatcher.parseEvent(
                "{\"messageType\":\"newGame\",\"gameId\":\"g1\",\"width\":10,\"height\":8,\"ships\":[5,3]}");
        assertEquals("g1", newGame.getGameId());
        assertEquals(10, newGame.width);
        assertEquals(8, newGame.height);
        assertEquals(Arrays.asList(5, 3), newGame.ships);

        ShotResultEvent shotResult = (ShotResultEvent) dispatcher.parseEvent(
                "{\"messageType\":\"shotResult\",\"gameId\":\"g1\",\"x\":3,\"y\":4,\"result\":\"sunk\"}");
        assertEquals("g1", shotResult.getGameId());
        // Passes with a fresh instance because Coordinate compares by value.
        assertEquals(new Coordinate(3, 4), shotResult.coordinate);
        assertEquals(ShotResultEvent.ShotResult.SUNK, shotResult.shotResult);
    }

    @Test
    void aMessageOfAnUnknownTypeThrows() {
        assertThrows(RuntimeException.class, () -> dispatcher.parseEvent("{\"messageType\":\"gameOver\",\"gameId\":\"g1\"}"));
    }
}
