/*
 * Stands in for the app's chat relay, the account "forwarder" that every chat message of the app
 * is sent to: it stamps serverTime (epoch ms) and needRemind into the message's JSON body and
 * delivers it as a chat message to each member of the chat group named by toUserId except the sender (fromUserId),
 * or, when toUserId is no group, to the account toUserId. Prosody keeps it for members who are
 * offline.
 */
package com.dalnebex.stubs.xmpp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

final class Forwarder implements PacketListener {

    static final String ACCOUNT = "forwarder";

    private volatile Function<String, Collection<String>> groupMembers;
    private volatile XMPPConnection connection;

    Forwarder(Function<String, Collection<String>> groupMembers) {
        this.groupMembers = groupMembers;
    }

    void setGroupMembers(Function<String, Collection<String>> groupMembers) {
        this.groupMembers = groupMembers;
    }

    /** Registers the account with a new password, logs in straight to Prosody and listens. */
    void start() {
        String password = Long.toHexString(new SecureRandom().nextLong());
        Xmpp.register(ACCOUNT, password);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", Xmpp.PROSODY_PORT, Xmpp.HOST);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setRosterLoadedAtLogin(false);
        config.setReconnectionAllowed(true);
        XMPPConnection c = new XMPPConnection(config);
        connection = c;
        try {
            c.connect();
            // before login, so messages Prosody kept for the forwarder while it was away are relayed too
            c.addPacketListener(this, new OrFilter(new MessageTypeFilter(Message.Type.chat),
                    new MessageTypeFilter(Message.Type.normal)));
            c.login(ACCOUNT, password, "relay");
        } catch (XMPPException e) {
            c.disconnect();
            throw new IllegalStateException("xmpp: forwarder cannot log in", e);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        String body = ((Message) packet).getBody();
        if (body != null) {
            try {
                relay(body);
            } catch (RuntimeException e) {
                System.err.println("xmpp: forwarder: " + e + " for " + packet.getFrom());
            }
        }
    }

    /** Ignores a body that is no JSON object or names no toUserId. */
    void relay(String body) {
        JsonObject json;
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) {
                return;
            }
            json = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String to = text(json, "toUserId");
        if (to.isEmpty()) {
            return;
        }
        String from = text(json, "fromUserId");
        json.addProperty("serverTime", System.currentTimeMillis());
        // The app's messages never carry needRemind (ChatMessage leaves it out of the JSON it
        // sends), and a receiving app sounds, vibrates or notifies (by its new-message settings)
        // only for "1": so the relay asks for a reminder wherever the sender set none.
        if (!json.has("needRemind")) {
            json.addProperty("needRemind", "1");
        }
        String out = json.toString();

        Function<String, Collection<String>> groups = groupMembers;
        Collection<String> members = groups == null ? null : groups.apply(to);
        Set<String> recipients = new LinkedHashSet<>();
        if (members == null || members.isEmpty()) {
            recipients.add(to);
        } else {
            recipients.addAll(members);
            recipients.remove(from);
        }
        for (String accountId : recipients) {
            Message m = new Message(accountId + "@" + Xmpp.HOST, Message.Type.chat);
            m.setBody(out);
            connection.sendPacket(m);
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
