// Starts the stand-ins for the app's servers: the HTTP API server (as the JVM's http proxy on
// 127.0.0.1:18080), the https front (as the https proxy on 127.0.0.1:18443, ending TLS with a
// certificate made here and trusted through javax.net.ssl.trustStore), and the XMPP side
// (com.dalnebex.stubs.xmpp.Xmpp). No URL of the app changes; only system properties do.
package com.dalnebex.stubs;

import com.dalnebex.stubs.api.ApiServer;
import com.dalnebex.stubs.api.ConnectFront;
import com.dalnebex.stubs.xmpp.Xmpp;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StandIns {
    public static final int HTTP_PORT = 18080, HTTPS_PORT = 18443;
    public static final String PASSWORD = "changeit";
    /** The loopback address the stand-ins listen on (another one lets two test runs share the machine). */
    public static final String ADDRESS = System.getProperty("standins.address", "127.0.0.1");
    /** Every host name the app's URLs use; the certificate names them all. */
    static final List<String> HOSTS = Arrays.asList("m.app-host.example", "m.app.example", "m.app-server.example",
            "m.service.example", "m.finance-app.example", "m.app-service.example", "www.app-download.example");
    /** Set once the stand-ins run in this JVM, whichever class loader started them. */
    private static final String RUNNING = "dalnebex.standins.running";
    private static ApiServer api;
    private static boolean xmppFailed;

    private StandIns() {
    }

    /** Starts everything once per JVM (later calls only set the properties again) and returns. */
    public static synchronized void start() {
        try {
            Path dir = workDir();
            Path keyStore = certificate(dir);
            if (System.getProperty(RUNNING) == null) {
                try {
                    ApiServer started = new ApiServer(root().resolve("stubs/api-seed.json"));
                    started.start(HTTP_PORT);
                    ConnectFront.start(HTTPS_PORT, tls(keyStore), HTTP_PORT);
                    api = started;
                } catch (BindException e) {
                    System.err.println("stand-ins: ports " + HTTP_PORT + "/" + HTTPS_PORT + " are taken; using the stand-ins already there");
                }
                System.setProperty(RUNNING, "true");
            }
            // again on every call: the forwarder asks this store for the members of chat groups
            if (api != null) startXmpp(api);
            properties(keyStore);
        } catch (IOException | java.security.GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("stand-ins did not start", e);
        }
    }

    /** Runs the stand-ins until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        StringBuilder flags = new StringBuilder();
        for (String k : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            flags.append(" -D").append(k).append('=').append(System.getProperty(k));
        }
        System.out.println("stand-ins up; point a JVM at them with:" + flags);
        Thread.currentThread().join();
    }

    /**
     * An operator call for tests, e.g. admin("products", "{\"productName\": ...}"): POST /admin/what
     * to the API stand-in; returns the reply's JSON text.
     */
    public static String admin(String what, String json) throws IOException {
        start();
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ADDRESS + ":" + HTTP_PORT + "/admin/" + what).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void startXmpp(ApiServer api) {
        if (xmppFailed) return;
        try {
            Xmpp.start(api::groupMembers);
        } catch (RuntimeException | LinkageError e) {
            xmppFailed = true;
            System.err.println("stand-ins: XMPP side not started: " + e);
        }
    }

    /** The JVM settings that route the app's http and https hosts to the stand-ins. */
    static void properties(Path keyStore) {
        System.setProperty("http.proxyHost", ADDRESS);
        System.setProperty("http.proxyPort", String.valueOf(HTTP_PORT));
        System.setProperty("https.proxyHost", ADDRESS);
        System.setProperty("https.proxyPort", String.valueOf(HTTPS_PORT));
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The project root: the nearest folder above the working directory that holds stubs/. */
    static Path root() {
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isDirectory(p.resolve("stubs/server"))) return p;
        }
        return Paths.get("").toAbsolutePath();
    }

    private static Path workDir() throws IOException {
        String given = System.getProperty("standins.dir");
        Path dir = given != null ? Paths.get(given) : Files.isDirectory(root().resolve("stubs/server"))
                ? root().resolve("target/stand-ins") : Paths.get(System.getProperty("java.io.tmpdir"), "dalnebex-stand-ins");
        return Files.createDirectories(dir);
    }

    /** A PKCS12 key store with a self-signed key for all the app's hosts, made by keytool once. */
    static Path certificate(Path dir) throws IOException, InterruptedException {
        Path store = dir.resolve("stand-in.p12");
        if (Files.exists(store)) return store;
        List<String> san = new ArrayList<>();
        for (String h : HOSTS) san.add("dns:" + h);
        Path tmp = dir.resolve("stand-in.p12.tmp");
        Files.deleteIfExists(tmp);
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=dalnebex stand-in", "-ext", "SAN=" + String.join(",", san), "-keystore", tmp.toString(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        Files.move(tmp, store);
        return store;
    }

    private static SSLContext tls(Path keyStore) throws IOException, java.security.GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        // The JDK's own TLS, whatever provider (Robolectric's Conscrypt) comes first for the app.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS builds its tables of curves once per JVM from the first providers. Under
        // Robolectric, Conscrypt comes first and cannot build them, so they are built now with the
        // JDK's providers, and Conscrypt goes back where it was.
        Provider[] providers = Security.getProviders();
        List<Integer> moved = new ArrayList<>();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().startsWith("Conscrypt")) {
                Security.removeProvider(providers[i].getName());
                moved.add(i);
            }
        }
        try {
            ctx.createSSLEngine().setUseClientMode(false);
        } finally {
            for (int i : moved) Security.insertProviderAt(providers[i], i + 1);
        }
        return ctx;
    }
}
