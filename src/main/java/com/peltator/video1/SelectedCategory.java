/*
 * Enumerates four categories, each tied to a fixed integer from 1 to 4 that getValue returns.
 */
package com.peltator.video1;

public enum SelectedCategory {
    category1(1),
    category2(2),
    category3(3),
    category4(4);

    private final int value;

    private SelectedCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
