/*
 * JUnit rule that gives each test its own temporary data folder served by FeedServer. before()
 * creates the folder and starts the server, tests add files with write, and after() stops the
 * server. waitFor drives the Robolectric main looper while requests run.
 */
package example.smscollectionm.TulapahteNew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import feed.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * The feed stand-in on a free loopback port, serving a folder that each test writes, with the
 * JVM's proxy settings pointed at it.
 */
public class Feed extends ExternalResource {
    File data;
    FeedServer server;

    @Override
    protected void before() throws IOException {
        data = Files.createTempDirectory("feed").toFile();
        server = serve(data);
    }

    /** Starts the stand-in on the folder and points the JVM's proxy settings at it. */
    static FeedServer serve(File folder) throws IOException {
        FeedServer server = FeedServer.start(0, folder);
        // Plain HTTP requests that follow the JVM's proxy settings go to this port, so the app's
        // fixed host names never have to resolve. after() leaves these properties set, and the
        // next before() overwrites them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    @Override
    protected void after() {
        server.stop();
    }

    void write(String name, byte[] content) throws IOException {
        File file = new File(data, name);
        // Creates any missing folders, so names such as smscollection/gifs/1.gif work. An existing
        // file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    void write(String name, String content) throws IOException {
        write(name, content.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, moving the clock, until done holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. Each round advances the looper clock, checks
        // the condition, then sleeps so work off the main thread can progress.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
