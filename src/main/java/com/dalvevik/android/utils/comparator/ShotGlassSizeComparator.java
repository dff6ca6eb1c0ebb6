/*
 * Orders Sized items by shot size, with Single before Double, matching names case-insensitively.
 */
package com.dalvevik.android.utils.comparator;

import com.dalvevik.android.sdk.view.Sized;

import java.util.ArrayList;
import java.util.Comparator;

public class ShotGlassSizeComparator implements Comparator<Sized> {

    private static ArrayList<String> mySize = new ArrayList<>();

    static {
        mySize.add("Single");
        mySize.add("Double");
    }

    @Override
    public int compare(Sized s1, Sized s2) {
        int c1 = getCanonicalSize(s1);
        int c2 = getCanonicalSize(s2);
        // Compares size indices directly: for example, Double (1) against Single (0) gives 1.
        return (c1 > c2) ? 1 : (c1 == c2) ? 0 : -1;
    }

    /**
     * Returns the name's index in mySize, so Single is 0 and Double is 1. Any other size gives
     * -100, which sorts before both known sizes and ties with other unknown sizes.
     */
    private int getCanonicalSize(Sized s1) {
        for (int i = 0; i < mySize.size(); i++) {
            if (s1.getSize().equalsIgnoreCase(mySize.get(i))) return i;
        }
        return -100;
    }
}
