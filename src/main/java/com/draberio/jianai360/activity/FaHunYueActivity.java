/*
 * Runs a stepwise questionnaire over the question set for the current user's sex. onSetupContent
 * picks the questions and calls showStep, which rebuilds the content for the question at index
 * step. The next button's listener calls goNext, which either advances step and rebuilds, or
 * gathers every question's answer and sends them through YueHuiManager. The outcome returns on the
 * EventBus as FaHunYueResultEvent. The questions and their selected flags are shared with
 * QuestionBank, so option clicks and the next button read the same state.
 */
package com.draberio.jianai360.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.FaHunYueResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.YueHuiManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CheckItemView;
import unnamed.HuntYueClickListener;
import unnamed.LayoutHelper;
import unnamed.QuestionBank;
import unnamed.QuestionOptionClickListener;
import unnamed.TextStyles;

/**
 * Marriage pledge questionnaire: one question per step; the last step publishes the answers,
 * each as the chosen option indexes ("03" for options 0 and 3).
 */
public class FaHunYueActivity extends ActivityCommon {
    /**
     * Either QuestionBank.questionsA or questionsB; step indexes into it and stays below its
     * length.
     */
    QuestionBank.Question[] questions;
    int step = 0;
    TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "发婚约");
    }

    @Override
    protected void onSetupContent() {
        // Sex 1 gets questionsB and any other value gets questionsA. The answers are reset before
        // showStep, because the option views are checked from each question's selected flags.
        int sex = UserMgr.currentUser.sex;
        QuestionBank.resetAnswers(sex);
        questions = sex == 1 ? QuestionBank.questionsB : QuestionBank.questionsA;
        showStep();
    }

    void showStep() {
        // Every step replaces the whole content, so only the current question's title, options and
        // button are on screen.
        contentLayout.removeAllViews();
        QuestionBank.Question question = questions[step];
        // The title carries progress: with 8 questions, step 0 shows "1/8  " followed by the
        // question title.
        TextView title = TextStyles.createTextView(this, 4, (step + 1) + "/" + questions.length + "  " + question.title);
        title.setPadding(dpToPx(12), dpToPx(14), dpToPx(12), dpToPx(8));
        contentLayout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(new FaHunYueOptionView(this, question), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The last step's button reads "发布" and the others "下一步"; both go through goNext.
        nextButton = addContentButton(step == questions.length - 1 ? "发布" : "下一步", 20);
        nextButton.setOnClickListener(new HuntYueClickListener(this));
        updateNextButton();
    }

    public void updateNextButton() {
        // The button stays disabled until at least one option of the current question is selected,
        // so goNext never moves past an unanswered question.
        nextButton.setEnabled(!questions[step].isNoneSelected());
    }

    public void goNext() {
        if (step < questions.length - 1) {
            step++;
            showStep();
            return;
        }
        // answers[i] belongs to questions[i], so the order sent matches the question order.
        String[] answers = new String[questions.length];
        for (int i = 0; i < questions.length; ++i) {
            answers[i] = questions[i].getSelectedIndexes();
        }
        showLoading();
        YueHuiManager.FaHunYue(answers);
    }

    @Subscribe
    public void onEventMainThread(FaHunYueResultEvent e) {
        // On failure the screen stays on the last step with its answers kept, so the button can
        // publish again.
        hideLoadingDialog();
        if (e.isSuccess()) {
            showToast("发布成功");
            finish();
        } else {
            showTip(e.GetMsg());
        }
    }

    /**
     * The options of one question, checked from its live answers.
     */
    public class FaHunYueOptionView extends LinearLayout {
        public final CheckItemView[] optionViews;

        FaHunYueOptionView(Context context, QuestionBank.Question question) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            // One check view per option, index-aligned with question.options and
            // question.selected.
            optionViews = new CheckItemView[question.options.length];
            for (int i = 0; i < optionViews.length; ++i) {
                optionViews[i] = new CheckItemView(context, question.options[i], question.multiSelect);
                optionViews[i].setChecked(question.selected[i]);
                optionViews[i].setOnClickListener(new QuestionOptionClickListener(this, FaHunYueActivity.this, question, i));
                addView(optionViews[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
