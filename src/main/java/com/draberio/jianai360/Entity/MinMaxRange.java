/*
 * Pair of integer bounds; the constructor does not check that min is at most max.
 */
package com.draberio.jianai360.Entity;

public class MinMaxRange {
    public int min;
    public int max;

    public MinMaxRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
