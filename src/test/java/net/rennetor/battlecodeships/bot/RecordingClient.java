package net.rennetor.battlecodeships.bot;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** A WebSocketClient that is never connected and keeps each JSON text that is sent through it. */
class RecordingClient extends WebSocketClient {

    /**
     * A plain list is enough because send is only reached from the calling thread.
     */
    final List<String> sent = new ArrayList<>();

    /**
     * The URI only satisfies the constructor; this client is never connected.
     */
    RecordingClient() {
        super(URI.create("ws://localhost"));
    }

    /**
     * Sends never reach the unconnected socket, which would otherwise throw.
     */
    @Override
    public void send(String text) {
        sent.add(text);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception e) {
    }
}
