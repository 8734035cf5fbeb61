/*
 * Keeps favourites in a private preference file keyed by manga link. It also converts chapter
 * lists to and from the JSON form that MangaRepository.toLinks reads.
 */
package com.solmeto.blogtruyen.pro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmeto.MangaInfo;
import com.solmeto.MangaLink;
import com.solmeto.MangaRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NetworkUtils {
    /**
     * Each favourite is stored with its manga link as key and the manga name as value; only the
     * key's presence is ever checked.
     */
    private static SharedPreferences favorites(Context context) {
        return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String link) {
        return favorites(context).contains(link);
    }

    /**
     * Returns the new state: true after adding, false after removing.
     */
    public static boolean toggleFavorite(Context context, MangaInfo manga) {
        boolean favorite = !isFavorite(context, manga.getLink());
        if (favorite) favorites(context).edit().putString(manga.getLink(), manga.getName()).apply();
        else removeFavorite(context, manga.getLink());
        return favorite;
    }

    public static void removeFavorite(Context context, String link) {
        favorites(context).edit().remove(link).apply();
    }

    public static String toJson(List<MangaLink> chapters) {
        JSONArray array = new JSONArray();
        try {
            // The keys title and link match what toLinks reads, so fromJson(toJson(list)) rebuilds
            // the same titles and links.
            for (MangaLink chapter : chapters)
                array.put(new JSONObject().put("title", chapter.getTitle()).put("link", chapter.getLink()));
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    public static List<MangaLink> fromJson(String json) {
        try {
            return MangaRepository.toLinks(new JSONArray(json));
        } catch (JSONException e) {
            // Malformed JSON or a missing key gives null instead of a list.
            return null;
        }
    }
}
