/*
 * Holds two fixed questionnaires of preference questions, picked by gender, with the answer state
 * kept inside shared static Question objects. Each question tracks the current and the default
 * selection per option. resetAnswers copies the defaults into the selections, and
 * setOptionSelected applies the single- or multi-choice rule. The query methods report whether
 * nothing is chosen or list the chosen indexes as a string. Because the arrays are static, every
 * caller sees and changes the same answers.
 */
package unnamed;

public class QuestionBank {
	/**
	 * selected and defaultSelected are sized to options at construction and stay parallel to it.
	 * selected starts all false; the defaults live only in defaultSelected until resetAnswers
	 * copies them over.
	 */
	public static class Question {
		public String title;
		public boolean multiSelect;
		public String[] options;
		public boolean[] selected;
		public boolean[] defaultSelected;
		
		/**
		 * The single default index must lie within options, or the array store throws.
		 */
		public Question(String title, boolean multi, String[] options, int defaultIndex) {
			this.title = title;
			this.multiSelect = multi;
			this.options = options;
			this.selected = new boolean[options.length];
			this.defaultSelected = new boolean[options.length];
			this.defaultSelected[defaultIndex] = true;
		}
		
		/**
		 * Each listed index is marked as a default. A duplicate sets the same slot twice, and an
		 * index out of range throws.
		 */
		public Question(String title, boolean multi, String[] options, int[] defaultIndexes) {
			this.title = title;
			this.multiSelect = multi;
			this.options = options;
			this.selected = new boolean[options.length];
			this.defaultSelected = new boolean[options.length];
			for (int i = 0; i < defaultIndexes.length; ++i) {
				this.defaultSelected[defaultIndexes[i]] = true;
			}
		}
		
		/**
		 * The parameter options is an option index. In multi-select it sets only that slot. In
		 * single-select, choosing an option clears all others, e.g. choosing 2 of 4 gives false,
		 * false, true, false. Deselecting clears only that slot, so a question can end up with
		 * nothing selected.
		 */
		public void setOptionSelected(int options, boolean selected) {
			if (this.multiSelect) {
				this.selected[options] = selected;
			} else {
				if (selected) {
					for (int i = 0; i < this.options.length; ++i) {
						this.selected[i] = (options == i);
					}
				} else {
					this.selected[options] = false;
				}
			}
		}
		
		/**
		 * Returns true when no slot is set, as after deselecting the only choice of a
		 * single-select question.
		 */
		public boolean isNoneSelected() {
			for (int i = 0; i < this.selected.length; ++i) {
				if (this.selected[i])
					return false;
			}
			return true;
		}
		
		/**
		 * Indexes are joined as decimal digits with no separator, e.g. selections 0, 3 and 9 give
		 * "039". The longest option list in either bank has ten entries, so each index here is a
		 * single digit.
		 */
		public String getSelectedIndexes() {
			String selected = "";
			for (int i = 0; i < this.selected.length; ++i) {
				if (this.selected[i])
					selected += i;
			}
			return selected;
		}
	}
	
	/**
	 * Used for any gender other than 1. Multi-select questions take an array of default indexes,
	 * single-select ones a single index.
	 */
	public static Question[] questionsA = new Question[] {
		new Question("你最希望另一半具有哪些人品？", true, 
				new String[] {"善良", "诚信", "不花心", "孝顺", "节俭", "有爱心", "感恩"},
				new int[] {0, 1}),
			
		new Question("你希望对方是什么性格的人？", true, 
				new String[] {"温柔", "体贴", "强势", "健谈", "安静", "外向", "内向", "乐观", "自信", "脾气好"},
				new int[] {0, 1}),
		
		new Question("你希望对方具备什么样的经济基础？", true, 
				new String[] {"有房", "有车", "有稳定的职业", "生活有保障", "有自己事业", "能一起努力挣钱"},
				new int[] {2}),
			
		new Question("你希望对方具备什么样的外貌？", true, 
				new String[] {"帅气", "高大", "大块头", "潮男", "很酷", "健壮", "肌肉发达", "精力旺盛", "健康"},
				new int[] {5, 8}),
		
		new Question("你希望对方年龄？", false, 
				new String[] {"比我大点", "比我小点", "和我相差不大", "差别别太离谱"},
				2),
			
		new Question("如果遇到合适的他，你期望多久步入婚姻？", false,
				new String[] {"随时", "半年内", "一年内", "3年内"},
				2),
			
		new Question("如果对方有下面的优势，可否考虑？", true,
				new String[] {"足够帅气，其他条件差点也没关系", "有足够的经济实力，其他条件差点也没关系", 
					"是潜力股，其他条件差点也没关系，我们共创美好未来", 
					"足够爱我，能打动我的心，其他条件差点也没关系"},
				new int[] {3}),
		
	};
	
	/**
	 * Used when gender is 1. Its questions are separate objects from those in questionsA, even
	 * where the wording matches, so answers are not shared between the two sets.
	 */
	public static Question[] questionsB = new Question[] {
		new Question("你最希望另一半具有哪些人品？", true, 
				new String[] {"善良", "诚信", "不花心", "孝顺", "节俭", "有爱心", "感恩"},
				new int[] {0, 1}),
			
		new Question("你希望对方是什么性格的人？", true, 
				new String[] {"温柔", "体贴", "强势", "健谈", "安静", "外向", "内向", "乐观", "自信", "脾气好"},
				new int[] {0, 1}),
		
		new Question("你希望对方具备什么样的经济基础？", true, 
				new String[] {"有房", "有车", "有稳定的职业", "生活有保障", "有自己事业", "能一起努力挣钱"},
				new int[] {2}),
			
		new Question("你希望对方具备什么样的外貌？", true, 
				new String[] {"苗条", "丰满", "美胸", "美臀", "美腿", "美颜", "肤白", "健康", "上得了厅堂，下得了厨房就行"},
				new int[] {8}),
		
		new Question("你希望对方年龄？", false, 
				new String[] {"比我大点", "比我小点", "和我相差不大", "差别别太离谱"},
				2),
			
		new Question("如果遇到合适的他，你期望多久步入婚姻？", false,
				new String[] {"随时", "半年内", "一年内", "3年内"},
				1),
			
		new Question("如果对方有下面的优势，可否考虑？", true,
				new String[] {"足够漂亮，我更乐意，其它方面不那么重要", "有足够的经济实力，我更乐意，其它方面不那么重要", 
					"足够爱我，能打动我的心，其它方面不那么重要"},
				new int[] {2}),
	};
	
	/**
	 * Restores every question in the chosen set to its defaults by copying element by element into
	 * the existing selected arrays, so references held elsewhere see the reset. Gender 1 picks
	 * questionsB, and any other value, including 0, picks questionsA.
	 */
	public static void resetAnswers(int gender) {
		Question[] questions = null;
		if (gender == 1)
			questions = questionsB;
		else
			questions = questionsA;
		for (int i = 0; i < questions.length; ++i) {
			for (int j = 0; j < questions[i].selected.length; ++j) {
				questions[i].selected[j] = questions[i].defaultSelected[j];
			}
		}
	}
}
