/*
 * Click handler for one option of a question. It flips that option's stored selection through
 * Question's rules, copies the change onto the option views, then asks the activity to re-check
 * whether its next button should be enabled.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaHunYueActivity;

public class QuestionOptionClickListener implements View.OnClickListener {

	final FaHunYueActivity.FaHunYueOptionView optionView;
	final FaHunYueActivity activity;
	final QuestionBank.Question question;
	final int index;
	
	public QuestionOptionClickListener(FaHunYueActivity.FaHunYueOptionView optionView, 
			FaHunYueActivity activity, QuestionBank.Question question, int index) {
		this.optionView = optionView;
		this.activity = activity;
		this.question = question;
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		//switch the checked state
		boolean isChecked = !question.selected[this.index];
		this.question.setOptionSelected(this.index, isChecked);
		
		//change ui
		if (this.question.multiSelect) {
			this.optionView.optionViews[this.index].setChecked(isChecked);
		} else {
			// In single-select, checking an option sets every sibling view to match the model,
			// with only the clicked index left checked.
			if (isChecked) {
				for (int i = 0; i < this.optionView.optionViews.length; ++i) {
					this.optionView.optionViews[i].setChecked(i == this.index);
				}
			}
		}
		
		//check next button enabled
		this.activity.updateNextButton();
	}

}
