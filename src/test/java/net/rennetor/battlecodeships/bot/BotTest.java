/*
 * Checks rules Bot enforces around its subclass's choices. Ship placements are collected and sent
 * as one placeShips message. The placed sizes must be the specified sizes in any order. Shots must
 * lie on the board and must not repeat. Every bot gets a MessageSender for game-1 over the shared
 * RecordingClient and a 10x10 game.
 */
package net.rennetor.battlecodeships.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.List;

import net.rennetor.battlecodeships.bot.message.MessageSender;
import net.rennetor.battlecodeships.bot.model.Coordinate;

import org.junit.jupiter.api.Test;

class BotTest {

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final RecordingClient client = new RecordingClient();

    /**
     * The sender is set before the game is initialized, so anything the bot sends goes to the
     * recording client.
     */
    private Bot newBot(Bot bot) {
        bot.setMessageSender(new MessageSender("game-1", client));
        bot.initializeGame(10, 10);
        return bot;
    }

    private void assertSent(String expectedJson, String json) throws Exception {
        assertEquals(objectMapper.readTree(expectedJson), objectMapper.readTree(json));
    }

    @Test
    void shipsGoOutInOnePlaceShipsMessageOnceAllArePlaced() throws Exception {
        // The example bot puts ship i horizontally at (0,i), so sizes 3 and 2 land at (0,0) and
        // (0,1) as in the expected JSON.
        newBot(new RecordingBot()).shipSpecification(Arrays.asList(3, 2));

        assertEquals(1, client.sent.size());
        assertSent("{\"gameId\":\"game-1\",\"messageType\":\"placeShips\",\"ships\":["
                + "{\"coordinate\":{\"x\":0,\"y\":0},\"orientation\":\"HORIZONTAL\",\"size\":3},"
                + "{\"coordinate\":{\"x\":0,\"y\":1},\"orientation\":\"HORIZONTAL\",\"size\":2}]}", client.sent.get(0));
    }

    @Test
    void shipSizesInAnotherOrderAreSentButSizesThatDoNotMatchAreRefused() {
        newBot(placingSizes(2, 3)).shipSpecification(Arrays.asList(3, 2));
        assertEquals(1, client.sent.size());

        Bot bot = newBot(placingSizes(2, 2));
        // Sizes 2,2 against 3,2 throw and send nothing: the count stays at 1, left by the first
        // bot on the same client.
        assertThrows(RuntimeException.class, () -> bot.shipSpecification(Arrays.asList(3, 2)));
        assertEquals(1, client.sent.size());
    }

    /**
     * Ignores the sizes the bot is asked for and places the given ones instead, to exercise the
     * size check.
     */
    private Bot placingSizes(Integer... sizes) {
        return new RecordingBot() {
            @Override
            public void placeShips(List<Integer> shipSizes) {
                super.placeShips(Arrays.asList(sizes));
            }
        };
    }

    @Test
    void shotsOffTheBoardOrRepeatedAreRefused() throws Exception {
        Bot bot = newBot(new RecordingBot());

        // x = 10 is off a board whose columns run 0 to 9, so it throws IllegalArgumentException,
        // while a repeated cell throws IllegalStateException. Only the valid first shot is sent.
        assertThrows(IllegalArgumentException.class, () -> bot.shoot(new Coordinate(10, 0)));
        bot.shoot(new Coordinate(3, 4));
        assertThrows(IllegalStateException.class, () -> bot.shoot(new Coordinate(3, 4)));

        assertEquals(1, client.sent.size());
        assertSent("{\"gameId\":\"game-1\",\"messageType\":\"shotMessage\",\"coordinate\":{\"x\":3,\"y\":4}}", client.sent.get(0));
    }
}
