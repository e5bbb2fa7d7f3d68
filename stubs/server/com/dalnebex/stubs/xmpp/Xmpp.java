/*
 * Stands in for the server side of the app's chat (XMPP at im.messaging.example:5222): Debian's
 * Prosody started by stubs/xmpp/prosody.sh on 127.0.0.1, a bridge on the stand-ins' address
 * (standins.address, 127.0.0.1 unless set) port 5222 that names the served host in the stream
 * header the app opens with an empty service name, the users' accounts, and the "forwarder"
 * relay that every chat message of the app is sent to.
 */
package com.dalnebex.stubs.xmpp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class Xmpp {

    /** The host the app connects to and the one virtual host Prosody serves. */
    public static final String HOST = "im.messaging.example";
    /** The app's port: the stream-header bridge listens here. */
    public static final int PORT = 5222;
    /** Prosody's own client port (loopback only). */
    public static final int PROSODY_PORT = Integer.getInteger("xmpp.prosodyPort", 15222);
    /** Where prosody.sh writes Prosody's config, data, pid and log. */
    public static final String HOME = System.getProperty("xmpp.home", "/tmp/dalnebex-xmpp");

    private static boolean prosodyUp;
    private static HeaderBridge bridge;
    private static Forwarder forwarder;

    private Xmpp() {
    }

    /**
     * Starts Prosody, the bridge on the stand-ins' address port 5222 and the forwarder relay.
     * groupMembers gives the account ids of a chat group by its id, or null or an empty collection
     * when the id is no group. A later call only replaces groupMembers.
     */
    public static synchronized void start(Function<String, Collection<String>> groupMembers) {
        ensureProsody();
        if (bridge == null) {
            bridge = HeaderBridge.open(PORT, PROSODY_PORT, HOST);
        }
        if (forwarder == null) {
            Forwarder f = new Forwarder(groupMembers);
            f.start();
            forwarder = f;
        } else {
            forwarder.setGroupMembers(groupMembers);
        }
    }

    /** Creates the account, or sets its password when it exists. */
    public static void register(String accountId, String md5Password) {
        ensureProsody();
        prosodyctl("register", accountId, HOST, md5Password);
    }

    public static void setPassword(String accountId, String md5Password) {
        register(accountId, md5Password);
    }

    /**
     * Relays a chat-message JSON from the server side (a notice the HTTP stand-in raises), the
     * same way as one sent to the forwarder.
     */
    public static void send(String json) {
        Forwarder f;
        synchronized (Xmpp.class) {
            f = forwarder;
        }
        if (f == null) {
            throw new IllegalStateException("Xmpp.start was not called");
        }
        f.relay(json);
    }

    static synchronized void ensureProsody() {
        if (!prosodyUp) {
            run(Arrays.asList("bash", script().getPath(), "start"));
            prosodyUp = true;
        }
    }

    private static void prosodyctl(String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("prosodyctl", "--config", HOME + "/prosody.cfg.lua"));
        command.addAll(Arrays.asList(args));
        run(command);
    }

    private static File script() {
        String given = System.getProperty("xmpp.script");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/xmpp/prosody.sh");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/xmpp/prosody.sh not found above " + System.getProperty("user.dir"));
    }

    private static void run(List<String> command) {
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        pb.environment().put("XMPP_HOME", HOME);
        pb.environment().put("XMPP_PORT", String.valueOf(PROSODY_PORT));
        try {
            Process p = pb.start();
            p.getOutputStream().close();
            String out = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
            int rc = p.waitFor();
            if (rc != 0) {
                throw new IllegalStateException(String.join(" ", command) + " failed (" + rc + "): " + out);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + command.get(0), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
