/*
 * Stands in for the part of the app's XMPP server that accepts the app's stream header: the app
 * opens its stream with an empty service name (to=""), which Prosody answers with host-unknown.
 * This front listens on the stand-ins' address (standins.address) port 5222, names the served
 * host in each stream header the client sends, and pipes everything else unchanged to and from
 * Prosody.
 */
package com.dalnebex.stubs.xmpp;

import com.dalnebex.stubs.StandIns;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HeaderBridge implements Runnable {

    private static final String OPEN = "<stream:stream";
    private static final Pattern TO = Pattern.compile("\\sto\\s*=\\s*(['\"])(.*?)\\1", Pattern.DOTALL);

    private final ServerSocket server;
    private final int targetPort;
    private final String host;

    private HeaderBridge(ServerSocket server, int targetPort, String host) {
        this.server = server;
        this.targetPort = targetPort;
        this.host = host;
    }

    /**
     * Listens on the stand-ins' address (StandIns.ADDRESS) at port. When the port is taken
     * (another stand-in's bridge), it warns and returns null.
     */
    static HeaderBridge open(int port, int targetPort, String host) {
        ServerSocket server = null;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(StandIns.ADDRESS), port));
        } catch (BindException e) {
            closeQuietly(server);
            System.err.println("xmpp: " + StandIns.ADDRESS + ":" + port + " is taken, leaving it to whoever listens there");
            return null;
        } catch (IOException e) {
            closeQuietly(server);
            throw new IllegalStateException("xmpp: cannot listen on " + StandIns.ADDRESS + ":" + port, e);
        }
        HeaderBridge bridge = new HeaderBridge(server, targetPort, host);
        daemon(bridge, "xmpp-bridge-" + port).start();
        return bridge;
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Socket prosody;
                try {
                    prosody = new Socket(InetAddress.getLoopbackAddress(), targetPort);
                } catch (IOException e) {
                    closeQuietly(client);
                    throw e;
                }
                client.setTcpNoDelay(true);
                prosody.setTcpNoDelay(true);
                daemon(() -> pipe(client, prosody, true), "xmpp-bridge-up").start();
                daemon(() -> pipe(prosody, client, false), "xmpp-bridge-down").start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("xmpp: bridge: " + e);
                }
            }
        }
    }

    private void pipe(Socket from, Socket to, boolean fromClient) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            String held = "";
            int n;
            while ((n = in.read(buf)) > 0) {
                if (!fromClient) {
                    out.write(buf, 0, n);
                } else {
                    // ISO-8859-1 maps each byte to one char and back, so the UTF-8 bytes pass
                    // through as they came.
                    String data = held + new String(buf, 0, n, StandardCharsets.ISO_8859_1);
                    StringBuilder sb = new StringBuilder(data.length() + 32);
                    held = rewrite(data, sb);
                    out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
                }
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    /**
     * Appends data to sb with each complete stream header given the host, and returns the tail
     * that may be the start of a header still to come.
     */
    String rewrite(String data, StringBuilder sb) {
        int pos = 0;
        while (true) {
            int i = data.indexOf(OPEN, pos);
            if (i < 0) {
                int lt = data.lastIndexOf('<');
                if (lt >= pos && OPEN.startsWith(data.substring(lt))) {
                    sb.append(data, pos, lt);
                    return data.substring(lt);
                }
                sb.append(data, pos, data.length());
                return "";
            }
            int end = data.indexOf('>', i);
            if (end < 0) {
                sb.append(data, pos, i);
                return data.substring(i);
            }
            sb.append(data, pos, i).append(withHost(data.substring(i, end + 1)));
            pos = end + 1;
        }
    }

    private String withHost(String header) {
        Matcher m = TO.matcher(header);
        if (!m.find()) {
            return OPEN + " to=\"" + host + "\"" + header.substring(OPEN.length());
        }
        if (!m.group(2).trim().isEmpty()) {
            return header;
        }
        return header.substring(0, m.start()) + " to=\"" + host + "\"" + header.substring(m.end());
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
    }
}
