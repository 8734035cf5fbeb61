/*
 * Holds one row of a manga list as read by MangaRepository.getMangaList. There, link and name must
 * be present, and thumb, last and duration fall back to empty strings.
 */
package com.solmeto;

public class MangaInfo {
    private final String link, name, thumb, last, duration;

    public MangaInfo(String link, String name, String thumb, String last, String duration) {
        this.link = link;
        this.name = name;
        this.thumb = thumb;
        this.last = last;
        this.duration = duration;
    }

    public String getLink() { return link; }

    public String getName() { return name; }

    public String getThumb() { return thumb; }

    public String getLast() { return last; }

    public String getDuration() { return duration; }
}
