/*
 * Gson model of a scene result reply. getFacings copies the facings array into a new ArrayList and
 * returns null when data or its facings are missing.
 */
package com.nordano.ired.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class SceneResult {
    public boolean success;
    public String message;
    public Data data;

    public class Data {
        /**
         * The JSON key is the singular "facing", although the field holds an array.
         */
        @SerializedName("facing")
        public Facings[] facings;
        public String message;
    }

    public ArrayList<Facings> getFacings() {
        if (data != null && data.facings != null) {
            return new ArrayList<>(Arrays.asList(data.facings));
        }
        return null;
    }

    public static class Facings {
        public String ProductId;
        public String name;
        public String sku;
        public String count;
        public String category;
        public String type;
        public String productImageUrl;

    }
}
