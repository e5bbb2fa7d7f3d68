// Stand-in for the app's https API hosts: the https proxy the JVM is pointed at. It answers the
// client's CONNECT, ends TLS with the stand-in's certificate and pipes the plain HTTP to the API
// stand-in, so https://m.service.example/rest/... reaches the same handlers as the http hosts.
package com.dalnebex.stubs.api;

import com.dalnebex.stubs.StandIns;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectFront {
    private final ServerSocket server;
    private final SSLContext tls;
    private final int apiPort;

    private ConnectFront(ServerSocket server, SSLContext tls, int apiPort) {
        this.server = server; this.tls = tls; this.apiPort = apiPort;
    }

    public static ConnectFront start(int port, SSLContext tls, int apiPort) throws IOException {
        ConnectFront f = new ConnectFront(new ServerSocket(port, 64, InetAddress.getByName(StandIns.ADDRESS)), tls, apiPort);
        daemon(f::accept, "connect-front");
        return f;
    }

    public void stop() throws IOException { server.close(); }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                daemon(() -> tunnel(s), "connect-tunnel");
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private void tunnel(Socket client) {
        try (client) {
            String head = readHead(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tlsSocket = (SSLSocket) tls.getSocketFactory().createSocket(client, null, true);
            try (tlsSocket; Socket api = new Socket(InetAddress.getByName(StandIns.ADDRESS), apiPort)) {
                Thread up = daemon(() -> pipe(tlsSocket, api), "connect-up");
                pipe(api, tlsSocket);
                up.join(5000);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    /** The request line and headers, read a byte at a time so nothing of the TLS stream is taken. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while (state < 4 && (c = in.read()) >= 0 && b.size() < 16384) {
            b.write(c);
            state = c == '\r' && state % 2 == 0 ? state + 1 : c == '\n' && state % 2 == 1 ? state + 1 : 0;
        }
        return b.toString(StandardCharsets.US_ASCII);
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            try {
                if (to instanceof SSLSocket) to.close(); else to.shutdownOutput();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
