/*
 * Builds a link preview from a page address. makePreview posts onPre, normalizes the address and
 * fetches it asynchronously with the shared OkHttp client; a bad address or a failed call yields
 * an empty SourceContent. On a response, parse reads the title, description and images from the
 * start of the body, then deliver posts onPos. Every callback goes through one main-looper
 * Handler, so onPre is queued ahead of onPos and both run on the main thread.
 */
package ru.melvono.cars7.web_link;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Link preview: fetches a page off the main thread and reads its title, description and images
 * from the og: meta tags, falling back to the title tag, the description meta tag and the img tags.
 */
public class TextCrawler {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Only the head of a page is needed; at most this much is read. */
    private static final long MAX_BYTES = 512 * 1024;
    /**
     * Caps only the img-tag fallback; og:image entries are not counted against it.
     */
    private static final int MAX_IMAGES = 5;

    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile("<img\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches name="value" or name='value', with the value in group 2 or 3; unquoted values are
     * not picked up.
     */
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void makePreview(LinkPreviewCallback callback, String url) {
        // Posted rather than called, so it runs on the main thread whatever thread makePreview
        // runs on.
        mHandler.post(callback::onPre);
        // A link taken from text may end with punctuation that is not part of it.
        String cleanUrl = url.trim().replaceAll("[).,!?;:]+$", "");
        if (!cleanUrl.matches("(?i)^https?://.*")) cleanUrl = "http://" + cleanUrl;
        HttpUrl httpUrl = HttpUrl.parse(cleanUrl);
        // HttpUrl.parse gives null for an address it cannot read; the caller then gets onPos with
        // isNull true.
        if (httpUrl == null) {
            deliver(callback, new SourceContent());
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new SourceContent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                SourceContent content = new SourceContent();
                // Closes the response on every path; a non-2xx status leaves the content empty.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        // Relative image paths resolve against the request URL held by the
                        // response, which after redirects is the final one.
                        parse(r.peekBody(MAX_BYTES).string(), r.request().url(), content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                deliver(callback, content);
            }
        });
    }

    private void deliver(LinkPreviewCallback callback, SourceContent content) {
        // An empty title counts the same as a missing one.
        boolean isNull = isEmpty(content.title) && isEmpty(content.description) && content.images.isEmpty();
        mHandler.post(() -> callback.onPos(content, isNull));
    }

    static void parse(String html, HttpUrl base, SourceContent content) {
        Map<String, String> metas = new HashMap<>();
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            Map<String, String> attrs = attributes(meta.group());
            // property wins over name; keys are lowercased and, apart from og:image, the first
            // occurrence of a key is kept.
            String key = attrs.containsKey("property") ? attrs.get("property") : attrs.get("name");
            String value = attrs.get("content");
            if (key == null || value == null) continue;
            key = key.toLowerCase();
            if (key.equals("og:image")) addImage(content, base, value);
            else if (!metas.containsKey(key)) metas.put(key, value);
        }

        content.title = text(metas.get("og:title"));
        if (isEmpty(content.title)) {
            Matcher title = TITLE.matcher(html);
            if (title.find()) content.title = text(title.group(1));
        }
        content.description = text(metas.get("og:description"));
        if (isEmpty(content.description)) content.description = text(metas.get("description"));

        // The img fallback runs only when no og:image was found.
        if (content.images.isEmpty()) {
            Matcher img = IMG.matcher(html);
            while (img.find() && content.images.size() < MAX_IMAGES) {
                String src = attributes(img.group()).get("src");
                if (src != null) addImage(content, base, src);
            }
        }
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> attrs = new HashMap<>();
        Matcher attr = ATTR.matcher(tag);
        while (attr.find()) {
            // Names are lowercased and values kept as written; a repeated attribute overwrites the
            // earlier value.
            attrs.put(attr.group(1).toLowerCase(), attr.group(2) != null ? attr.group(2) : attr.group(3));
        }
        return attrs;
    }

    private static void addImage(SourceContent content, HttpUrl base, String src) {
        HttpUrl image = base.resolve(Html.fromHtml(src.trim()).toString());
        if (image != null && !content.images.contains(image.toString())) content.images.add(image.toString());
    }

    private static String text(String html) {
        if (html == null) return null;
        return Html.fromHtml(html).toString().trim();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
