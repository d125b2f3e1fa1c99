// A plain stand-in for the BattleCodeShips game server, which can't be had here; not part of the library.
// It plays one game on each connection against its own random fleet, then closes the connection.
// Started by the README's command on a port given on its command line; it listens on loopback only.
package gameserver;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class StandInGameServer extends WebSocketServer {

    private static final int SIZE = 10;
    private static final List<Integer> SHIP_SIZES = Arrays.asList(5, 4, 3, 3, 2);

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final Random random = new Random();

    /** One game: its id, the cells of each ship not hit yet (y * SIZE + x) and the shots so far. */
    private static class Game {
        final String id = UUID.randomUUID().toString();
        final List<Set<Integer>> fleet = new ArrayList<>();
        int shots;
    }

    public StandInGameServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setTcpNoDelay(true);
    }

    public static void main(String[] args) {
        new StandInGameServer(Integer.parseInt(args[0])).start();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        System.out.println("Got " + message);
        try {
            JsonNode json = objectMapper.readTree(message);
            Game game = conn.getAttachment();
            switch (json.path("messageType").asText()) {
                case "register":
                    game = new Game();
                    conn.setAttachment(game);
                    conn.send("{\"messageType\":\"ping\"}");
                    conn.send(event("newGame", game).put("width", SIZE).put("height", SIZE)
                            .set("ships", objectMapper.valueToTree(SHIP_SIZES)).toString());
                    break;
                case "placeShips":
                    while (game.fleet.size() < SHIP_SIZES.size()) {
                        Set<Integer> ship = randomShip(SHIP_SIZES.get(game.fleet.size()));
                        if (game.fleet.stream().allMatch(other -> Collections.disjoint(other, ship))) {
                            game.fleet.add(ship);
                        }
                    }
                    conn.send(event("actionAvailable", game).toString());
                    break;
                case "shotMessage":
                    shot(conn, game, json.get("coordinate").get("x").asInt(), json.get("coordinate").get("y").asInt());
                    break;
            }
        } catch (JsonProcessingException e) {
            System.out.println("Could not handle " + message + ": " + e);
        }
    }

    private void shot(WebSocket conn, Game game, int x, int y) {
        game.shots++;
        String result = "miss";
        for (Set<Integer> ship : game.fleet) {
            if (ship.remove(y * SIZE + x)) {
                result = ship.isEmpty() ? "sunk" : "hit";
            }
        }
        conn.send(event("shotResult", game).put("x", x).put("y", y).put("result", result).toString());
        if (game.fleet.stream().allMatch(Set::isEmpty)) {
            System.out.println("Game " + game.id + " won in " + game.shots + " shots");
            conn.close();
        } else {
            conn.send(event("actionAvailable", game).toString());
        }
    }

    private Set<Integer> randomShip(int size) {
        boolean horizontal = random.nextBoolean();
        int x = random.nextInt(horizontal ? SIZE - size + 1 : SIZE);
        int y = random.nextInt(horizontal ? SIZE : SIZE - size + 1);
        Set<Integer> cells = new HashSet<>();
        for (int i = 0; i < size; i++) {
            cells.add(horizontal ? y * SIZE + x + i : (y + i) * SIZE + x);
        }
        return cells;
    }

    private ObjectNode event(String messageType, Game game) {
        return objectMapper.createObjectNode().put("messageType", messageType).put("gameId", game.id);
    }

    @Override
    public void onStart() {
        System.out.println("Stand-in game server listening on " + getAddress());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.out.println("Error: " + e);
    }
}
