package ru.melvono.cars7.web_link;

/**
 * Both calls come on the main thread. onPos always gets a content; isNull is true when the page
 * could not be read or holds no title, description or image.
 */
public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
