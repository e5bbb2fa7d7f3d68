package com.dalnebex.stubs.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The XMPP stand-in over real sockets, with Smack set up as the app sets it up: host
 * im.messaging.example (sent to this machine by -Djdk.net.hosts.file=stubs/xmpp/hosts), port
 * 5222, an empty service name, SecurityMode.enabled and Android's trust store path.
 */
public class XmppTest {

    static final Map<String, Collection<String>> GROUPS = new ConcurrentHashMap<>();
    static final int BASE = 700000 + new Random().nextInt(200000) * 10;

    final List<XMPPConnection> connections = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        assertTrue("run with -Djdk.net.hosts.file=stubs/xmpp/hosts", resolvesHere());
        Xmpp.start(GROUPS::get);
    }

    static boolean resolvesHere() {
        try {
            return InetAddress.getByName(Xmpp.HOST).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }

    @After
    public void closeConnections() {
        for (XMPPConnection c : connections) {
            c.disconnect();
        }
    }

    @Test
    public void messageToAnAccountReachesItWithServerTime() throws Exception {
        String a = id(1), b = id(2);
        Xmpp.register(a, md5("a-secret"));
        Xmpp.register(b, md5("b-secret"));
        XMPPConnection ca = login(a, md5("a-secret"), true);
        XMPPConnection cb = login(b, md5("b-secret"), true);
        assertEquals(Xmpp.HOST, ca.getServiceName());
        BlockingQueue<Message> inboxB = inbox(cb);

        long before = System.currentTimeMillis();
        send(ca, body(102012, a, b, "hello"));

        JsonObject got = bodyOf(inboxB.poll(10, TimeUnit.SECONDS));
        assertEquals("hello", got.get("content").getAsString());
        assertEquals(a, got.get("fromUserId").getAsString());
        assertEquals(b, got.get("toUserId").getAsString());
        assertTrue(got.get("serverTime").getAsLong() >= before);
    }

    @Test
    public void groupMessageReachesTheOtherMembersAndWaitsForOfflineOnes() throws Exception {
        String a = id(3), b = id(4), c = id(5), group = id(6);
        GROUPS.put(group, Arrays.asList(a, b, c));
        for (String u : GROUPS.get(group)) {
            Xmpp.register(u, md5(u));
        }
        XMPPConnection ca = login(a, md5(a), true);
        XMPPConnection cb = login(b, md5(b), true);
        BlockingQueue<Message> inboxA = inbox(ca);
        BlockingQueue<Message> inboxB = inbox(cb);

        send(ca, body(102001, a, group, "to the group"));

        Message atB = inboxB.poll(10, TimeUnit.SECONDS);
        assertEquals("forwarder@" + Xmpp.HOST, atB.getFrom().replaceAll("/.*", ""));
        assertEquals(Message.Type.chat, atB.getType());
        assertEquals(group, bodyOf(atB).get("toUserId").getAsString());
        assertNull("the sender gets no copy", inboxA.poll(1, TimeUnit.SECONDS));

        // c was offline: Prosody kept the message; c logs in without SASL (legacy auth) and gets it
        XMPPConnection cc = connect(false);
        BlockingQueue<Message> inboxC = inbox(cc);
        cc.login(c, md5(c));
        assertEquals("to the group", bodyOf(inboxC.poll(10, TimeUnit.SECONDS)).get("content").getAsString());
    }

    @Test
    public void passwordChangeAndRepeatedRegistrationTakeTheNewPassword() throws Exception {
        String a = id(7);
        Xmpp.register(a, md5("old"));
        Xmpp.setPassword(a, md5("new"));
        login(a, md5("new"), true).disconnect();
        try {
            login(a, md5("old"), true);
            fail("old password accepted");
        } catch (XMPPException expected) {
            // not-authorized
        }
        Xmpp.register(a, md5("newer"));
        login(a, md5("newer"), false);
    }

    @Test
    public void serverSideSendIsRelayedLikeAMessageToTheForwarder() throws Exception {
        String a = id(8);
        Xmpp.register(a, md5(a));
        BlockingQueue<Message> inboxA = inbox(login(a, md5(a), true));
        Xmpp.send(body(102016, "", a, "someone commented").toString());
        assertEquals("someone commented", bodyOf(inboxA.poll(10, TimeUnit.SECONDS)).get("content").getAsString());
    }

    /** As XmppConnectionManager.connect does it; sasl false logs in with jabber:iq:auth. */
    XMPPConnection connect(boolean sasl) throws XMPPException {
        ConnectionConfiguration config = new ConnectionConfiguration(Xmpp.HOST, 5222, "");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
        config.setTruststorePath("/system/etc/security/cacerts.bks");
        config.setTruststorePassword("changeit");
        config.setTruststoreType("bks");
        config.setSASLAuthenticationEnabled(sasl);
        XMPPConnection c = new XMPPConnection(config);
        connections.add(c);
        c.connect();
        return c;
    }

    XMPPConnection login(String user, String password, boolean sasl) throws XMPPException {
        XMPPConnection c = connect(sasl);
        c.login(user, password);
        assertTrue(c.isConnected() && c.isAuthenticated());
        return c;
    }

    static BlockingQueue<Message> inbox(XMPPConnection c) {
        BlockingQueue<Message> q = new LinkedBlockingQueue<>();
        c.addPacketListener(p -> q.add((Message) p), new MessageTypeFilter(Message.Type.chat));
        return q;
    }

    /** As the app sends: a chat to forwarder@ the service name the server gave. */
    static void send(XMPPConnection c, JsonObject body) throws XMPPException {
        c.getChatManager().createChat("forwarder@" + c.getServiceName(), null).sendMessage(body.toString());
    }

    static JsonObject body(int type, String from, String to, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("timeSend", "2024-01-02 03:04:05");
        o.addProperty("toUserId", to);
        o.addProperty("fromUserId", from);
        o.addProperty("content", content);
        return o;
    }

    static JsonObject bodyOf(Message m) {
        assertNotNull("no message arrived", m);
        return JsonParser.parseString(m.getBody()).getAsJsonObject();
    }

    static String id(int n) {
        return String.valueOf(BASE + n);
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
