/*
 * Serves two fixed HTML pages from a JDK HttpServer on the loopback address, then asks TextCrawler
 * for previews and pumps the Robolectric main looper until the callback arrives. The test checks
 * several rules: og: tags win over title and img, HTML entities are decoded, titles are trimmed,
 * and relative image paths resolve against the page. Trailing punctuation after a link is ignored.
 * A missing page or a stopped server still gives non-null content, with isNull set.
 */
package ru.melvono.cars7.web_link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/** Link previews of pages served on 127.0.0.1: og: tags first, then title, description and img tags. */
@RunWith(RobolectricTestRunner.class)
public class TextCrawlerTest {
    private HttpServer server;
    private String base;

    @Before
    public void servePages() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the real port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page("/og", "<html><head><meta property=\"og:title\" content=\"Акция &amp; скидки\">"
                + "<meta property='og:description' content='Минута за 1 рубль'><meta property=\"og:image\" content=\"/img/a.png\">"
                + "<title>Не это</title></head><body><img src=\"b.png\"></body></html>");
        page("/plain", "<html><head><title>\n Правила </title><meta name=\"description\" content=\"Как вернуть авто\"></head>"
                + "<body><img src=\"pics/1.jpg\"><img alt=x><img src=\"http://cdn.example/2.jpg\"></body></html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void page(String path, String html) {
        server.createContext(path, exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, because each Cyrillic
            // letter takes two bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Records the callbacks; onMain tells whether onPos ran on the main looper.
     */
    private static class Result implements LinkPreviewCallback {
        boolean pre, done, isNull, onMain;
        SourceContent content;

        @Override
        public void onPre() {
            pre = true;
        }

        @Override
        public void onPos(SourceContent sourceContent, boolean isNull) {
            content = sourceContent;
            this.isNull = isNull;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    private Result preview(String url) throws Exception {
        Result result = new Result();
        new TextCrawler().makePreview(result, url);
        // The loop waits up to ten seconds. onPos is delivered through the main looper, and under
        // Robolectric nothing posted there runs until it is idled, so the loop idles it each
        // round.
        long end = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // onPre must have fired too, and onPos must have come on the main thread.
        assertTrue(result.pre && result.done && result.onMain);
        assertNotNull(result.content);
        return result;
    }

    @Test
    public void readsPagesAndAnswersNonNullContentForEveryLink() throws Exception {
        // A link taken from a chat message, with the sentence's punctuation after it.
        Result og = preview(base + "/og).");
        assertEquals("Акция & скидки", og.content.getTitle());
        assertEquals("Минута за 1 рубль", og.content.getDescription());
        // The relative og:image "/img/a.png" resolves to base plus that path, and the body's b.png
        // is not taken.
        assertEquals(Collections.singletonList(base + "/img/a.png"), og.content.getImages());
        assertFalse(og.isNull);

        Result plain = preview(base + "/plain");
        // The title's newline and spaces are trimmed.
        assertEquals("Правила", plain.content.getTitle());
        assertEquals("Как вернуть авто", plain.content.getDescription());
        // The img without src is skipped, the absolute URL is kept as it is, and "pics/1.jpg"
        // resolves against /plain to base + "/pics/1.jpg".
        assertEquals(Arrays.asList(base + "/pics/1.jpg", "http://cdn.example/2.jpg"), plain.content.getImages());

        // No context serves /none, so the server answers with an error status and the preview
        // reports isNull with an empty title and no images.
        Result missing = preview(base + "/none");
        assertTrue(missing.isNull);
        assertNull(missing.content.getTitle());
        assertTrue(missing.content.getImages().isEmpty());

        server.stop(0);
        // With the server stopped the connection fails, yet the callback still comes with content
        // and isNull true.
        assertTrue(preview(base + "/og").isNull);
    }
}
