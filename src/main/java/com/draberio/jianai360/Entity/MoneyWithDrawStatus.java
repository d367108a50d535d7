/*
 * Wraps a withdrawal record with two flags.
 */
package com.draberio.jianai360.Entity;

public class MoneyWithDrawStatus {
    public boolean isFirst;
    public boolean isVerifying;
    public MoneyWithDrawRecordItem item;

    /**
     * Positive integers become true, and 0 or negative values become false.
     */
    public MoneyWithDrawStatus(int isFirst, int isVerifying, MoneyWithDrawRecordItem item) {
        this.isFirst = isFirst > 0;
        this.isVerifying = isVerifying > 0;
        this.item = item;
    }
}
