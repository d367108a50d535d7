/*
 * Defines activity codes 0 to 9, with a label table and two parallel switches that map each code
 * to an int id.
 */
package com.draberio.jianai360.Entity;

public class DateType {

	public static final int None = 0;
	public static final int ChiFan = 1;
	public static final int DianYing = 2;
	public static final int ChangGe = 3;
	public static final int YunDong = 4;
	public static final int LiaoTian = 5;
	public static final int SanBu = 6;
	public static final int HeCha = 7;
	public static final int QiTa = 8;
	public static final int NvYou = 9;
	/**
	 * Start and End are 1 and 9, the codes after None through NvYou. Unlike the codes, they are
	 * not final, so any code can reassign them.
	 */
	public static int Start = 1;
	public static int End = 9;

	/**
	 * Indexed directly by code, so index 0 holds the None label and NvYou (9) reads the tenth
	 * entry.
	 */
	public static String[] TypeNames = { "请选择", "吃饭", "电影", "唱歌", "运动", "聊天",
			"散步", "喝茶", "其他", "旅游" };

	public static String ToName(int i) {
		// There is no shift here, unlike the other Date*Type classes; codes outside 0 to 9 throw
		// ArrayIndexOutOfBoundsException.
		return TypeNames[i];
	}

	// drawable resource ids
	public static int ToResId(int type) {
		// None and any code without a case keep id 0, which callers receive as the result.
		int id = 0;
		switch (type) {
		case ChiFan:
			id = 2130837648;
			break;
		case ChangGe:
			id = 2130837650;
			break;
		case DianYing:
			id = 2130837718;
			break;
		case HeCha:
			id = 2130837786;
			break;
		case LiaoTian:
			id = 2130837850;
			break;
		case NvYou:
			id = 2130837853;
			break;
		case QiTa:
			id = 2130837986;
			break;
		case SanBu:
			id = 2130838014;
			break;
		case YunDong:
			id = 2130838201;
			break;
		}
		return id;
	}

	// drawable resource ids
	public static int ToResId2(int type) {
		// Has the same case list as ToResId and also returns 0 for None or an unknown code, but
		// each code maps to a different id than in ToResId.
		int id = 0;
		switch (type) {
		case ChiFan:
			id = 2130837649;
			break;
		case ChangGe:
			id = 2130837651;
			break;
		case DianYing:
			id = 2130837719;
			break;
		case HeCha:
			id = 2130837787;
			break;
		case LiaoTian:
			id = 2130837851;
			break;
		case NvYou:
			id = 2130837854;
			break;
		case QiTa:
			id = 2130837987;
			break;
		case SanBu:
			id = 2130838015;
			break;
		case YunDong:
			id = 2130838202;
			break;
		}
		return id;
	}
}
