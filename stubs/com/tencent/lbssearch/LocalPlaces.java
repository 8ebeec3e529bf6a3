// Part of the stand-ins for the Tencent search and location SDKs (native, and served by Tencent's
// web service): the small place list they answer from, read from places.json beside this file.
package com.tencent.lbssearch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The named places of the stand-in geography, and distances between points.
 */
public final class LocalPlaces {

    /** One named place. */
    public static final class Place {
        public String id;
        public String title;
        public String address;
        public String category;
        public String province;
        public String city;
        public String district;
        public double lat;
        public double lng;
    }

    /** The data file inside the stubs source folder, relative to the project directory. */
    private static final String SOURCE_PATH = "stubs/com/tencent/lbssearch/places.json";

    private static List<Place> places;

    private LocalPlaces() {
    }

    /**
     * The places: from the system property mall.places.file if set, else from the class path, else
     * from the stubs folder of the working directory.
     */
    public static synchronized List<Place> all() throws IOException {
        if (places == null) {
            try (InputStream in = open()) {
                places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<Place>>() { }.getType());
            }
        }
        return places;
    }

    private static InputStream open() throws IOException {
        String file = System.getProperty("mall.places.file");
        if (file != null) {
            return new FileInputStream(file);
        }
        InputStream in = LocalPlaces.class.getResourceAsStream("places.json");
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("user.dir"), SOURCE_PATH));
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
