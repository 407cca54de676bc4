/*
 * A JUnit rule that, before each test, starts an HTTP server on a free loopback port serving the
 * byte arrays in files, clears FileProvider's cached roots and resets the app's preferences so
 * configUrl points at this server. Tests fill files and dropped, build the config with app() and
 * config(), then call waitFor to pump the main looper until background work is done.
 */
package com.brilaria.elmorsy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.main.AppStore;

/**
 * The app's file server for tests, on 127.0.0.1: serves the bytes put under each path, 404 for the rest; the config URL points at it.
 * For a path in dropped it sends the bytes and drops the connection before the body's end.
 */
public class StoreServer extends ExternalResource {
    /**
     * Keyed by request path such as "/config.json"; concurrent because server threads read it
     * while the test thread writes.
     */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Set<String> dropped = ConcurrentHashMap.newKeySet();
    public HttpServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the OS choose, so url() only works after before() has bound the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path);
            if (dropped.contains(path)) {
                // A length of 0 makes HttpServer use chunked encoding; throwing afterwards ends
                // the exchange without the final chunk, so the client sees a truncated body.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(body);
                exchange.getResponseBody().flush();
                throw new IOException("connection dropped before the body's end");
            }
            // -1 sends no body at all; otherwise Content-Length is the array's length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The path is relative to the working directory, so tests must run from the module root.
        files.put("/icon.png", Files.readAllBytes(Paths.get("src/main/res/drawable/wifi_on.png")));
        files.put("/demo.png", files.get("/icon.png"));
        files.put("/A.apk", "stand-in package".getBytes());
        // FileProvider keeps each authority's root dir for the process; Robolectric gives every test another files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // clear() wipes every stored preference first; commit() writes synchronously, so the value
        // is stored before the test body runs.
        AppStore.editor.clear().putString("configUrl", url("/config.json")).commit();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** An app entry of the config; comingSoon null leaves is_coming_soon out. */
    public String app(String name, boolean image, Boolean comingSoon) {
        // For app("A", true, null) this gives name, apk_path ending "/A.apk", image_path and
        // demo_image_path, with no is_coming_soon key; only /A.apk is served by default.
        return "{\"name\":\"" + name + "\",\"apk_path\":\"" + url("/" + name + ".apk") + "\""
                + (image ? ",\"image_path\":\"" + url("/icon.png") + "\"" : "")
                + ",\"demo_image_path\":\"" + url("/demo.png") + "\""
                + (comingSoon == null ? "" : ",\"is_coming_soon\":" + comingSoon) + "}";
    }

    public void config(String... apps) {
        // With no arguments this stores "[]", an empty app list.
        files.put("/config.json", ("[" + String.join(",", apps) + "]").getBytes());
    }

    /** Runs the main looper until the condition holds, while downloads and image loads go on in the background. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms bound the wait to about ten seconds plus the looper's own work.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
