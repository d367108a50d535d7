/*
 * Static tables of profile choice lists, each pairing an array of short string codes with labels
 * that line up index by index. OptionItem maps between a code, its index and its label.
 * RangeOption reads a multi-choice value as a string where each character is one code, and adds
 * selection limits and an exclusive flag. All tables are filled once in the static initialiser.
 */
package unnamed;

public class ProfileOptions
{
	/**
	 * One choice list. codes and labels start empty and must be filled with equal lengths, since
	 * lookups index labels by code positions.
	 */
	public static class OptionItem
	{
		public String[] codes;
		public String[] labels;
		public String title;
		public String key;
		public boolean multiSelect;

		OptionItem(String t, String key, boolean multiSelect)
		{
			this.title = t;
			this.key = key;
			this.multiSelect = multiSelect;
			this.codes = new String[0];
			this.labels = new String[0];
		}

		/**
		 * Linear search that returns -1 when no code equals the argument.
		 */
		public int indexOfCode(String code)
		{
			for (int i = 0; i < this.codes.length; i++)
				if (this.codes[i].equals(code))
					return i;
			return -1;
		}

		/**
		 * Scans labels up to codes.length and returns 0, not -1, when nothing matches, so a miss
		 * maps to the first entry.
		 */
		public int indexOfLabel(String f)
		{
			for (int i = 0; i < this.codes.length; i++)
				if (this.labels[i].equals(f))
					return i;
			return 0;
		}

		public String labelOf(String code)
		{
			// Returns an empty string for an unknown code; indexOfCode runs twice on a hit.
			return indexOfCode(code) >= 0 ? this.labels[indexOfCode(code)] : "";
		}
	}

	/**
	 * Choice list whose stored value is a string of one-character codes, with minimum and maximum
	 * selection counts.
	 */
	public static class RangeOption extends ProfileOptions.OptionItem
	{
		public boolean exclusive = false;

		public int minSelect;
		public int maxSelect;

		public RangeOption(String t, String key, int minSelect, int maxSelect) {
			super(t, key, false);
			this.minSelect = minSelect;
			this.maxSelect = maxSelect;
		}

		/**
		 * Maps each character of code to its index; with letter codes from 'a', "ac" gives [0, 2].
		 * An unknown character gives -1.
		 */
		public int[] indexesOf(String code)
		{
			int[] indexes = new int[code.length()];
			for (int i = 0; i < code.length(); i++)
			{
				indexes[i] = indexOfCode(code.substring(i, i + 1));
			}
			return indexes;
		}

		/**
		 * Like indexesOf, but returns labels, with "" for any unknown character.
		 */
		public String[] labelsOf(String code)
		{
			String[] result = new String[code.length()];
			for (int i = 0; i < code.length(); i++)
			{
				result[i] = labelOf(code.substring(i, i + 1));
			}
			return result;
		}
	}

	/**
	 * Built at its declaration, which runs before the static block, so the block can extend its
	 * empty codes array.
	 */
	public static ProfileOptions.OptionItem monthlySpend = new ProfileOptions.OptionItem("每月花费", "spend", true);
	public static ProfileOptions.OptionItem spendTier;
	public static ProfileOptions.OptionItem education;
	public static ProfileOptions.OptionItem marriage;
	public static ProfileOptions.OptionItem bloodType;
	public static ProfileOptions.OptionItem zodiac;
	public static ProfileOptions.OptionItem sexualOrientation;
	public static ProfileOptions.OptionItem occupation;
	public static ProfileOptions.OptionItem yearlyIncome;
	public static ProfileOptions.RangeOption valuedTrait;
	public static ProfileOptions.RangeOption currentStatus;
	public static ProfileOptions.RangeOption partnerExpectation;
	public static ProfileOptions.RangeOption futureExpectation;
	public static ProfileOptions.RangeOption skills;
	public static ProfileOptions.RangeOption wantToLearn;
	public static ProfileOptions.RangeOption sexualAttitude;
	public static ProfileOptions.RangeOption loveAttitude;
	public static ProfileOptions.RangeOption favoriteBodyPart;

	static
	{
		monthlySpend.codes = StringArrays.appendIntRange(monthlySpend.codes, 0, 7);
		monthlySpend.labels = new String[]{ "2千元以下", "2千—4千元", "4千—6千元", "6千—8千元", "8千—1万元", "1万—2万元", "2万—5万元", "5万元以上" };

		// spendTier shares monthlySpend's title and key "spend" but has lower price bands.
		spendTier = new ProfileOptions.OptionItem("每月花费", "spend", true);
		spendTier.codes = StringArrays.appendIntRange(spendTier.codes, 0, 7);
		spendTier.labels = new String[]{ "1千元以下", "1千—2千元", "2千—4千元", "4千—6千元", "6千—8千元", "8千—1万元", "1万—2万元", "2万元以上" };

		education = new ProfileOptions.OptionItem("学历", "edu", true);
		// The two ranges 1–3 and 5–8 leave code 4 out of the education codes.
		education.codes = StringArrays.appendIntRange(education.codes, 1, 3);
		education.codes = StringArrays.appendIntRange(education.codes, 5, 8);
		education.labels = new String[]{ "初中", "高中", "中专", "大专", "本科", "硕士", "博士" };

		marriage = new ProfileOptions.OptionItem("婚姻", "marriage", true);
		marriage.codes = StringArrays.appendIntRange(marriage.codes, 1, 5);
		marriage.labels = new String[]{ "未婚", "离异", "丧偶", "已婚", "保密" };

		bloodType = new ProfileOptions.OptionItem("血型", "xue", true);
		bloodType.codes = StringArrays.appendIntRange(bloodType.codes, 1, 4);
		bloodType.labels = new String[]{ "A型", "B型", "AB型", "O型" };

		zodiac = new ProfileOptions.OptionItem("星座", "con", false);
		zodiac.codes = StringArrays.appendCharRange(zodiac.codes, 'a', 'l');
		zodiac.labels = new String[]{ "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座", "水瓶座", "双鱼座", "白羊座" };

		sexualOrientation = new ProfileOptions.OptionItem("性取向", "sexual", true);
		sexualOrientation.codes = StringArrays.appendIntRange(sexualOrientation.codes, 1, 3);
		sexualOrientation.labels = new String[]{ "异性", "同性", "双性" };

		occupation = new ProfileOptions.OptionItem("职业", "zhiye", false);
		// The letter codes come first, then the values 1 and 0 are appended as the last two codes.
		occupation.codes = StringArrays.appendCharRange(occupation.codes, 'a', 'z');
		occupation.codes = StringArrays.appendValue(occupation.codes, 1);
		occupation.codes = StringArrays.appendValue(occupation.codes, 0);
		occupation.labels = new String[]{ "运动员", "教师", "教授", "学生", "董事长", "总经理", "副总/总监", "部门经理", "中层管理", "企业家", "个体老板", "高级干部", "公务员", "律师", "医生", "护士", "专家学者", "工程师", "设计师", "艺术家", "演员", "模特", "离/退休", "技术员", "服务员", "普通员工", "自由职业", "无业" };

		yearlyIncome = new ProfileOptions.OptionItem("年收入", "year_income", true);
		yearlyIncome.codes = StringArrays.appendIntRange(yearlyIncome.codes, 0, 3);
		yearlyIncome.labels = new String[]{ "20-50万", "50-100万", "100-500万", "500万以上" };

		valuedTrait = new ProfileOptions.RangeOption("我最在意", "hangye", 1, 3);
		valuedTrait.codes = StringArrays.appendCharRange(valuedTrait.codes, 'a', 'm');
		valuedTrait.labels = new String[]{ "经济实力", "付出诚意", "外貌身材", "人品", "学历", "职业", "感情专一", "性格脾气", "必须单身", "生活品味", "兴趣相投", "性意愿", "用心交往" };

		currentStatus = new ProfileOptions.RangeOption("我的现状", "status", 1, 3);
		currentStatus.codes = StringArrays.appendCharRange(currentStatus.codes, 'a', 'k');
		currentStatus.labels = new String[]{ "寂寞", "孤独", "无助", "不满", "空虚", "疲惫", "快乐", "痛苦", "富裕", "幸福", "知足" };

		partnerExpectation = new ProfileOptions.RangeOption("我的期望", "expect", 1, 5);
		partnerExpectation.codes = StringArrays.appendCharRange(partnerExpectation.codes, 'a', 'k');
		partnerExpectation.labels = new String[]{ "浪漫情遇", "梦中情人", "暧昧关系", "亲密接触", "情感补充", "美满婚姻", "善良贤惠", "小鸟依人", "通情达理", "气质优雅", "温柔体贴" };

		// Shares title and key "expect" with partnerExpectation; only the last five labels differ.
		futureExpectation = new ProfileOptions.RangeOption("我的期望", "expect", 1, 5);
		futureExpectation.codes = StringArrays.appendCharRange(futureExpectation.codes, 'a', 'k');
		futureExpectation.labels = new String[]{ "浪漫情遇", "梦中情人", "暧昧关系", "亲密接触", "情感补充", "美满婚姻", "成熟体贴", "生活帮助", "事业帮助", "人生导师", "改变现状" };

		skills = new ProfileOptions.RangeOption("擅长的", "sc", 1, 10);
		skills.codes = StringArrays.appendCharRange(skills.codes, 'a', 't');
		skills.labels = new String[]{ "外语", "创业", "股票", "期货", "经营管理", "赚钱", "法律", "驾驶", "游泳", "高尔夫球", "羽毛球", "烹饪美食", "养生保健", "美容健身", "造型设计", "K歌", "跳舞", "摄影", "棋牌", "游玩" };

		wantToLearn = new ProfileOptions.RangeOption("想学的", "want", 1, 10);
		// Assigns the same array objects as skills, so changing an element in one list changes it
		// in the other.
		wantToLearn.codes = skills.codes;
		wantToLearn.labels = skills.labels;

		sexualAttitude = new ProfileOptions.RangeOption("对性的态度", "td_x", 1, 1);
		sexualAttitude.codes = StringArrays.appendCharRange(sexualAttitude.codes, 'a', 'f');
		sexualAttitude.labels = new String[]{ "保守", "保守且无性经历", "顺其自然随感觉", "享受两情相悦的性爱", "开放", "疯狂" };

		// sexualAttitude and loveAttitude are the only lists marked exclusive.
		sexualAttitude.exclusive = true;

		loveAttitude = new ProfileOptions.RangeOption("对情的态度", "td_q", 1, 0);
		loveAttitude.codes = StringArrays.appendCharRange(loveAttitude.codes, 'a', 'g');
		loveAttitude.labels = new String[]{ "追寻短暂的激情", "将感情长期维持下去", "简简单单，彼此牵挂", "多情，总被无情伤；但还是期待", "专一，渴望拥有一份稳定真诚的感情", "易动情；生活不能没有情和爱", "情已死、爱已灭；麻木了" };

		loveAttitude.exclusive = true;

		favoriteBodyPart = new ProfileOptions.RangeOption("自己最满意的部位", "null", 1, 3);
		favoriteBodyPart.codes = StringArrays.appendIntRange(favoriteBodyPart.codes, 0, 8);

		favoriteBodyPart.labels = new String[]{ "脸", "胸部", "腿", "腰", "手", "眼睛", "嘴巴", "鼻子", "酒窝" };
	}
}
