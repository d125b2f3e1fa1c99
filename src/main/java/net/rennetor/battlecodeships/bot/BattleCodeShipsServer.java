/*
 * Connects a bot to the game server over a WebSocket, registers it, decodes each incoming JSON
 * message into an Event and routes it to the Bot for that game. A NewGameEvent creates a Bot
 * through the GameFactory, gives it a MessageSender bound to the game id and the shared client,
 * and stores it in games by id. Later action and shot-result events look that Bot up by the same
 * id. Pings are answered directly with a pong. When the connection closes, a fresh client is built
 * and connected again after a one-second pause.
 */
package net.rennetor.battlecodeships.bot;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.rennetor.battlecodeships.bot.event.AwaitingActionEvent;
import net.rennetor.battlecodeships.bot.event.Event;
import net.rennetor.battlecodeships.bot.event.NewGameEvent;
import net.rennetor.battlecodeships.bot.event.PingEvent;
import net.rennetor.battlecodeships.bot.event.ShotResultEvent;
import net.rennetor.battlecodeships.bot.message.MessageSender;
import net.rennetor.battlecodeships.bot.message.PongMessage;
import net.rennetor.battlecodeships.bot.message.RegisterMessage;
import net.rennetor.battlecodeships.bot.model.ShotResult;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BattleCodeShipsServer {

    private static final Logger logger = LoggerFactory.getLogger(BattleCodeShipsServer.class);

    private GameFactory gameFactory;

    /**
     * Keyed by game id; an entry is put on each NewGameEvent and nothing here removes one.
     */
    private final Map<String, Bot> games = new HashMap<>();

    private final ObjectMapper objectMapper = new ObjectMapper();

    private final String botId;
    private final String botName;

    /**
     * Set by initClient or setClient; start only builds a client when none has been set.
     */
    private WebSocketClient client;

    private final URI url;


    public BattleCodeShipsServer(URI url, String botId, String botName) {
        this.botId = botId;
        this.botName = botName;
        this.url = url;
    }

    public GameFactory getGameFactory() {
        return gameFactory;
    }

    public void setGameFactory(GameFactory gameFactory) {
        this.gameFactory = gameFactory;
    }

    /**
     * Package-private so a caller in this package can inject a client before start, which then
     * skips initClient.
     */
    void setClient(WebSocketClient client) {
        this.client = client;
    }

    /**
     * Dispatches by concrete event type. A game's NewGameEvent must arrive before its action or
     * shot events, because those only look up an existing bot and log an error when the id is
     * unknown. Board size is passed before ship sizes, so a Bot knows its width and height before
     * placeShips runs.
     */
    void onEvent(Event event) {
        if (event instanceof NewGameEvent) {
            NewGameEvent newGameEvent = (NewGameEvent) event;
            String gameId = newGameEvent.getGameId();
            // A second NewGameEvent with the same id replaces the bot stored for it.
            Bot bot = gameFactory.createInstance(gameId);
            bot.setMessageSender(new MessageSender(gameId, client));
            games.put(gameId, bot);

            logger.info("Asking bot {} to initialize board", botName);
            bot.initializeGame(newGameEvent.width, newGameEvent.height);
            logger.info("Asking bot {} to place ships", botName);
            bot.shipSpecification(newGameEvent.ships);
        } else if (event instanceof AwaitingActionEvent) {
            Bot bot = games.get(event.getGameId());
            if (bot != null) {
                bot.onShotAvailable();
            } else {
                logger.error("Could not find game/bot");
            }
        } else if (event instanceof ShotResultEvent) {
            Bot bot = games.get(event.getGameId());
            if (bot != null) {
                // Converts the event's nested enum to the model ShotResult by constant name;
                // valueOf throws IllegalArgumentException if the model enum lacks a constant with
                // that name.
                bot.onShot(((ShotResultEvent) event).coordinate, ShotResult.valueOf(((ShotResultEvent) event).shotResult.name()));
            } else {
                logger.error("Could not find game/bot");
            }
        } else if (event instanceof PingEvent) {
            try {
                // The pong goes straight to the client rather than through a MessageSender, since
                // a ping belongs to no game.
                client.send(objectMapper.writeValueAsString(new PongMessage()));
            } catch (JsonProcessingException e) {
                logger.warn("Could not send pong message to server: " + e.getMessage());
            }
        } else {
            logger.warn("Unknown event {}", event);
        }
    }

    /**
     * connect returns without waiting for the handshake; onOpen runs later on the client's own
     * thread.
     */
    public void start() {
        if (client == null) {
            initClient();
        }
        client.connect();
    }

    private void initClient() {
        client = new WebSocketClient(url) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // Registration is the first message on every connection, including reconnects, and
                // always uses the same botId and botName.
                RegisterMessage registerMessage = new RegisterMessage(botId, botName);
                try {
                    String json = objectMapper.writeValueAsString(registerMessage);
                    send(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                logger.info("Connected to server");
            }

            @Override
            public void onMessage(String message) {
                logger.debug("Got message {}", message);
                try {
                    // Jackson picks the subclass from the messageType property. Every branch below
                    // calls onEvent; a JSON null literal yields null, fails every instanceof check
                    // and reaches the last branch.
                    Event event = objectMapper.readValue(message, Event.class);
                    if (event instanceof AwaitingActionEvent) {
                        onEvent(event);
                    } else if (event instanceof NewGameEvent) {
                        onEvent(event);
                    } else if (event instanceof ShotResultEvent) {
                        onEvent(event);
                    } else if (event instanceof Event) {
                        onEvent(event);
                    } else {
                        logger.warn("Unknown event {} from {}", event, message);
                    }
                } catch (JsonMappingException e) {
                    logger.warn("Got message that could not be parsed: " + e);
                } catch (IOException e) {
                    logger.error("Got unexpected error: " + e.getMessage(), e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                logger.info("Connection to server is closed");
                // The pause spaces out reconnect attempts; each close triggers another wait and
                // reconnect.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // initClient replaces the field before start, so start connects the new client
                // rather than this closed one.
                initClient();
                start();
            }

            @Override
            public void onError(Exception e) {
                logger.error(e.getMessage());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private URI url;
        /**
         * Defaults to a random UUID, so without withBotId each built server registers under a
         * different id.
         */
        private String botId = UUID.randomUUID().toString();
        private String botName;
        private GameFactory gameFactory;

        /**
         * Throws URISyntaxException for a malformed string before anything is built.
         */
        public Builder withUrl(String url) throws URISyntaxException {
            this.url = new URI(url);
            return this;
        }

        public Builder withBotId(String botId) {
            this.botId = botId;
            return this;
        }

        public Builder withBotName(String botName) {
            this.botName = botName;
            return this;
        }

        public Builder withGameFactory(GameFactory gameFactory) {
            this.gameFactory = gameFactory;
            return this;
        }

        /**
         * build does not check its fields; any that were never set are passed on as null.
         */
        public BattleCodeShipsServer build() {
            BattleCodeShipsServer battleCodeShipsServer = new BattleCodeShipsServer(url, botId, botName);
            battleCodeShipsServer.setGameFactory(gameFactory);
            return battleCodeShipsServer;
        }
    }
}
