/*
 * Pairs a title with a link; toString gives the title, which is what ArrayAdapter rows such as
 * ChapterAdapter's display.
 */
package com.solmeto;

public class MangaLink {
    private final String title, link;

    public MangaLink(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() { return title; }

    public String getLink() { return link; }

    @Override
    public String toString() { return title; }
}
