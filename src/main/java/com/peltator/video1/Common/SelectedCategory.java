/*
 * Maps category key strings to enum constants and back. The static block puts each constant in a
 * map keyed by its value, so lookup by key needs no scan.
 */
package com.peltator.video1.Common;

import java.util.HashMap;
import java.util.Map;

public enum SelectedCategory {
    category1("old_song"), category2("Early_2000S"), category3("MIX"),

    category4("singer"), category5("kishor kumar"),
    category6("lata mangeshkar"), category7("asha bhosle"),
    category8("alka yagnik"), category9("kumar sanu"),
    category10("udit narayan"), category91("Jubin Nautiyal"),
    category12("Meet Bros"), category13("Neha Kakkar"),
    category14("Shreya Ghoshal"), category15("Tulsi Kumar"),
    category16("popular_song");

    private final String value;
    private static final Map<String, SelectedCategory> lookup = new HashMap<>();

    static {
        for (SelectedCategory category : SelectedCategory.values()) {
            lookup.put(category.getValue(), category);
        }
    }

    private SelectedCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, and an unknown key returns null. For example,
     * get("MIX") gives category3, while get("mix") gives null.
     */
    public static SelectedCategory get(String value) {
        return lookup.get(value);
    }
}
