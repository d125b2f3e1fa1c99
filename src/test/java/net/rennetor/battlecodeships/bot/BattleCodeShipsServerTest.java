package net.rennetor.battlecodeships.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import gameserver.StandInGameServer;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.junit.jupiter.api.Test;

class BattleCodeShipsServerTest {

    private final MessageDispatcher dispatcher = new MessageDispatcher();
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void eachEventReachesItsGamesBotAndWhatItSendsCarriesTheGameId() throws Exception {
        RecordingBot bot = new RecordingBot();
        List<String> gameIds = new CopyOnWriteArrayList<>();
        RecordingClient client = new RecordingClient();
        // The factory records each game id it is asked for and always returns the same bot, so the
        // gameIds check shows it ran once, only for g1.
        BattleCodeShipsServer server = BattleCodeShipsServer.builder().withBotName("test")
                .withGameFactory(gameId -> {
                    gameIds.add(gameId);
                    return bot;
                })
                .build();
        // Replacing the client sends every outgoing message into client.sent with no network
        // involved.
        server.setClient(client);

        // newGame triggers ship placement and actionAvailable makes the example bot shoot (0,0).
        // shotResult is passed on to the bot and ping needs a pong. The two messages for an
        // unknown game id must be dropped without creating a game or reaching the bot.
        for (String json : Arrays.asList(
                "{\"messageType\":\"newGame\",\"gameId\":\"g1\",\"width\":10,\"height\":10,\"ships\":[3,2]}",
                "{\"messageType\":\"actionAvailable\",\"gameId\":\"g1\"}",
                "{\"messageType\":\"shotResult\",\"gameId\":\"g1\",\"x\":0,\"y\":0,\"result\":\"sunk\"}",
                "{\"messageType\":\"ping\"}",
                "{\"messageType\":\"actionAvailable\",\"gameId\":\"unknown\"}",
                "{\"messageType\":\"shotResult\",\"gameId\":\"unknown\",\"x\":1,\"y\":0,\"result\":\"hit\"}")) {
            server.onEvent(dispatcher.parseEvent(json));
        }

        assertEquals(Arrays.asList("g1"), gameIds);
        assertEquals(Arrays.asList(3, 2), bot.shipSizes);
        assertEquals(Arrays.asList("0,0 SUNK"), bot.shotResults);
        // The three messages are placeShips, the shot at (0,0), which is the example bot's first
        // cell, and pong. Nothing is sent for the unknown game.
        assertEquals(3, client.sent.size());
        JsonNode placeShips = objectMapper.readTree(client.sent.get(0));
        assertEquals("placeShips", placeShips.get("messageType").asText());
        assertEquals("g1", placeShips.get("gameId").asText());
        assertEquals(2, placeShips.get("ships").size());
        // Both sides are compared as JSON trees, so key order in the sent text does not matter.
        assertEquals(objectMapper.readTree("{\"gameId\":\"g1\",\"messageType\":\"shotMessage\",\"coordinate\":{\"x\":0,\"y\":0}}"),
                objectMapper.readTree(client.sent.get(1)));
        assertEquals("pong", objectMapper.readTree(client.sent.get(2)).get("messageType").asText());
    }

    @Test
    void playsAWholeGameAgainstTheStandInServerThenReconnectsForTheNext() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> received = new CopyOnWriteArrayList<>();
        // Records every raw message before normal handling so the register messages can be counted
        // afterwards.
        StandInGameServer gameServer = new StandInGameServer(port) {
            @Override
            public void onMessage(WebSocket conn, String message) {
                received.add(message);
                super.onMessage(conn, message);
            }
        };
        gameServer.start();
        List<RecordingBot> bots = new CopyOnWriteArrayList<>();
        try {
            BattleCodeShipsServer.builder().withUrl("ws://127.0.0.1:" + port).withBotId("bot-1").withBotName("test")
                    .withGameFactory(gameId -> {
                        RecordingBot bot = new RecordingBot();
                        bots.add(bot);
                        return bot;
                    })
                    .build().start();

            // Polls for up to 30 seconds until a second bot exists. A second game can only start
            // after the first ended and the client registered again.
            long deadline = System.currentTimeMillis() + 30_000;
            while (bots.size() < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }

            assertTrue(bots.size() >= 2, "no second game after the first one");
            RecordingBot first = bots.get(0);
            // The first game must have reported one SUNK result for each ship size it was given,
            // meaning the whole opposing fleet was sunk.
            assertEquals(first.shipSizes.size(), first.shotResults.stream().filter(result -> result.endsWith("SUNK")).count());
            // Exactly two registrations carrying the configured bot id and name are expected, one
            // per connection.
            assertEquals(2, received.stream()
                    .filter("{\"messageType\":\"register\",\"botId\":\"bot-1\",\"botName\":\"test\"}"::equals).count());
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            gameServer.stop();
        }
    }
}
