/*
 * Turns outgoing messages into JSON and writes them to a WebSocket connection. Before sending, it
 * stamps each message with the game id given at construction. It does this by asking the message
 * for a copy carrying that id, then serializing the copy with one shared Jackson ObjectMapper and
 * logging it at debug level.
 */
package net.rennetor.battlecodeships.bot.message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.java_websocket.client.WebSocketClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSender {
    private static final Logger logger = LoggerFactory.getLogger(MessageSender.class);

    private final String gameId;
    private final WebSocketClient webSocketClient;
    private final ObjectMapper objectMapper;

    public MessageSender(String gameId, WebSocketClient webSocketClient) {
        this.objectMapper = new ObjectMapper();
        this.gameId = gameId;
        this.webSocketClient = webSocketClient;
    }

    /**
     * Only ShotMessage and PlaceShipsMessage are matched; any other Message, such as PongMessage,
     * falls through both branches and nothing is written to the socket.
     */
    public void send(Message message) {
        try {
            if(message instanceof ShotMessage) {
                ShotMessage shotMessage = ((ShotMessage) message).withGameId(gameId);

                sendJson(shotMessage);
            } else if(message instanceof PlaceShipsMessage) {
                PlaceShipsMessage placeShipsMessage = ((PlaceShipsMessage) message).withGameId(gameId);

                sendJson(placeShipsMessage);
            }
        } catch (JsonProcessingException e) {
            // Wraps the checked Jackson exception so callers of send need not declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Called only after the game id has been stamped on, so the JSON carries the real id rather
     * than the placeholder.
     */
    private void sendJson(Message message) throws JsonProcessingException {
        String json = objectMapper.writeValueAsString(message);

        logger.debug("Sending message {}", json);

        webSocketClient.send(json);
    }

}
