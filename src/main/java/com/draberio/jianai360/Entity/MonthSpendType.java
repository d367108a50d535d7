/*
 * Nine display labels for monthly spending, indexed 0 to 8; DefaultType 3 selects 4千-6千元.
 */
package com.draberio.jianai360.Entity;

/**
 * 每月消费
 */
public class MonthSpendType {
    public static String[] Types = {"1千元以下", "1千-2千元", "2千-4千元", "4千-6千元", "6千-8千元", "8千-1万元", "1万-2万元", "2万-5万元", "5万元以上"};

    public static final int DefaultType = 3;
}
