package ru.melvono.cars7.web_link;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page says about itself: title, description and image addresses (absolute). Title and
 * description may be null; the image list is never null.
 */
public class SourceContent {
    String title;
    String description;
    final List<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }
}
