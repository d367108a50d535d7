/*
 * Builds the wealth-grade screen from the current user's grade, caiFuZhi, avatar and nickName, all
 * read from UserMgr.currentUser at build time. onSetupContent is the entry point. It calls
 * buildWealthPanel, which adds a colored header with the avatar between two grade badges made by
 * createLevelBadge via buildUserHeader, the nickname, and two stat columns. It then appends two
 * explanation blocks and a white list of rows that open HTML pages. The LayoutParams fields are
 * shared objects, so changing one changes every view that was added with it.
 */
package com.draberio.jianai360.activity.grade;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AssetImageView;
import unnamed.AvatarView;
import unnamed.DisplayUtil;
import unnamed.GradeLevel;
import unnamed.HtmlOpenClickListener;
import unnamed.LabeledRow;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.UserPanelView;

public class CaiFuGradeActivity extends ActivityCommon {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSetupTitleBar() {
    LayoutHelper.showMessage(this, titleBar, "财富等级");
  }

  @Override
  protected void onSetupContent() {
    contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
    contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
    buildWealthPanel();

    addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);
    // subtitleLayoutParams is one shared object, so this 8dp margin applies to the subtitle of
    // each info item added below, not just the first.
    subtitleLayoutParams.topMargin = DisplayUtil.dpToPx(8);
    contentLayout.addView(createInfoItem(
            "什么是等级?",
            "等级称号是网站根据消费能力制定的网站称号"));
    addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);

    contentLayout.addView(createInfoItem(
            "如何获得财富等级?",
            "消费金币越多,获得的等级称号越高级哦,你可以通过送红包,送礼物,开通守护,等方式来提高你的等级,女方也可以通过收礼物和被开通守护来提升等级"));

    addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    addDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);

    // Holds the clickable rows so they sit on one white background, with the dividers between them
    // added into this list rather than into contentLayout.
    LinearLayout linkItemList = new LinearLayout(this);
    linkItemList.setOrientation(LinearLayout.VERTICAL);
    linkItemList.setBackgroundColor(Color.WHITE);
    contentLayout.addView(linkItemList,
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
    addLinkItem("等级成长对应表", linkItemList, "等级成长对应表", "wealthLevel.html");
    addDivider(linkItemList, Color.parseColor("#cccccc"), 0.5f, 12, 0);
    // The sign-in benefits row is added only while the static UserPanelView.isSignedIn flag is
    // true at build time; it is not refreshed later.
    if (UserPanelView.isSignedIn) {
      addLinkItem("签到福利", linkItemList, "签到福利", "signInBenefits.html");
      addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }
  }

  /**
   * Adds one row showing title to parent; a tap hands htmlTitle and url to HtmlOpenClickListener,
   * so the visible label and the page title can differ.
   */
  void addLinkItem(String title, LinearLayout parent, String htmlTitle, String url) {
    LabeledRow l = new LabeledRow(this, title, 15, 14);
    parent.addView(l, itemLayoutParams);
    l.setOnClickListener(new HtmlOpenClickListener(this, htmlTitle, url));
  }


  /**
   * Reused for every link row, giving each the full width and a fixed 48dp height.
   */
  LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
  LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

  /**
   * Returns a white vertical block with padding of 12dp on the sides, 10dp on top and 13dp at the
   * bottom: a title line in text style 4 over a body line in style 18, both using the shared
   * params fields.
   */
  LinearLayout createInfoItem(String title, String subtitle) {
    LinearLayout r = new LinearLayout(this);
    r.setOrientation(LinearLayout.VERTICAL);
    r.setBackgroundColor(Color.WHITE);

    r.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(13));

    TextView titleText = TextStyles.createTextView(this, 4, title);
    TextView subtitleText = TextStyles.createTextView(this, 18, subtitle);

    r.addView(titleText, titleLayoutParams);
    r.addView(subtitleText, subtitleLayoutParams);

    return r;
  }

  /**
   * Builds a badge whose grade icon is centered over a 2dp horizontal line, with the
   * GradeLevel.getLevel value for that grade shown below it. When showProgress is true, the left
   * part of the line is split by progress, expected as 0–100: for progress 50, the filled and
   * unfilled views get weights 50 and 50.
   */
  RelativeLayout createLevelBadge(int grade, boolean showProgress, int progress) {
    RelativeLayout r = new RelativeLayout(this);

    // Without progress, the line is one solid orange strip across the whole badge width.
    if (!showProgress) {
      View g = new View(this);
      g.setBackgroundColor(Color.parseColor("#ff8135"));
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(2));
      params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      r.addView(g, params);
    } else {
      //progressLine背景
      LinearLayout progressLine = new LinearLayout(this);
      progressLine.setOrientation(LinearLayout.HORIZONTAL);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(2));
      params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      r.addView(progressLine, params);
      progressLine.setBackgroundColor(Color.parseColor("#90ebd9"));

      //progressLine累积
      View line1 = new View(this);
      line1.setBackgroundColor(Color.parseColor("#ff8135"));
      // Weights progress and 100 − progress fill the left half of the flexible width: for progress
      // 30, 30% of that half is orange and the rest is the background color.
      progressLine.addView(line1, new LinearLayout.LayoutParams(0,
              LinearLayout.LayoutParams.MATCH_PARENT, progress));
      View line2 = new View(this);
      line2.setBackgroundColor(Color.parseColor("#90ebd9"));
      progressLine.addView(line2, new LinearLayout.LayoutParams(0,
              LinearLayout.LayoutParams.MATCH_PARENT, 100 - progress));

      //预设占位
      View w = new View(this);
      // The 40dp gap sits under the 42dp-wide centered icon. The weight-100 view w2 equals the
      // left pair's combined weight 100, so the right half mirrors the left and keeps the icon
      // centered.
      progressLine.addView(w, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(40),
              LinearLayout.LayoutParams.MATCH_PARENT));
      View w2 = new View(this);
      progressLine.addView(w2, new LinearLayout.LayoutParams(0,
              LinearLayout.LayoutParams.MATCH_PARENT, 100));
    }
    AssetImageView iconFg = new AssetImageView(this,
            GradeLevel.getShadowIconPath(grade));
    iconFg.setPadding(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(1), 0, 0);

    RelativeLayout.LayoutParams iconFgLayoutParams = new RelativeLayout.LayoutParams(
            DisplayUtil.dpToPx(42), DisplayUtil.dpToPx(17));
    iconFgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    r.addView(iconFg, iconFgLayoutParams);
    iconFg.setId(1021);
    TextView text = TextStyles.createTextView(this,
            7,
            "" + GradeLevel.getLevel(grade));

    RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    textLayoutParams.addRule(RelativeLayout.BELOW, iconFg.getId());
    textLayoutParams.topMargin = DisplayUtil.dpToPx(6);
    r.addView(text, textLayoutParams);

    return r;
  }


  /**
   * Adds a horizontal row to parent: the left badge, the avatar with the current grade's icon
   * overlapping its base, and the right badge showing progress toward the next grade.
   */
  void buildUserHeader(LinearLayout parent) {
    int currentGrade = UserMgr.currentUser.grade;
    // For grade 0 the index is held at 0 instead of going to −1; for other grades the left badge
    // shows grade currentGrade − 1.
    RelativeLayout leftBadge = createLevelBadge(currentGrade == 0 ? 0 : (currentGrade - 1), false, 0);
    // Progress is the integer percentage of the way from this grade's level value to the next. For
    // example, with caiFuZhi 150, level 100 and next level 200: (150 − 100) * 100 / (200 − 100) =
    // 50. At the top grade an empty layout keeps the slot.
    RelativeLayout rightBadge = !GradeLevel.isTopGrade(currentGrade) ?
            createLevelBadge(currentGrade + 1, true,
                    (UserMgr.currentUser.caiFuZhi - GradeLevel.getLevel(currentGrade)) * 100 /
                            (GradeLevel.getLevel(currentGrade + 1) -
                                    GradeLevel.getLevel(currentGrade)))
            : new RelativeLayout(this);
    // Emptying the badge rather than dropping it keeps its weighted slot, so the avatar stays
    // centered.
    if (GradeLevel.isFirstGrade(currentGrade))
      leftBadge.removeAllViews();
    // Both badges share these params: width 0 and weight 1 split the width left after the
    // wrap-content avatar equally between them.
    LinearLayout.LayoutParams badgeLayoutParams = new LinearLayout.LayoutParams(
            0, DisplayUtil.dpToPx(70), 1);

    LinearLayout header = new LinearLayout(this);
    header.setGravity(Gravity.CENTER_VERTICAL);
    header.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    headerLayoutParams.topMargin = DisplayUtil.dpToPx(4.5f);

    parent.addView(header, headerLayoutParams);

    header.addView(leftBadge, badgeLayoutParams);

    RelativeLayout i = new RelativeLayout(this);

    AvatarView view = new AvatarView(this, UserMgr.currentUser.avatar);
    RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(
            DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(80));

    avatarLayoutParams.topMargin = DisplayUtil.dpToPx(7.5f);
    i.addView(view, avatarLayoutParams);

    AssetImageView iconFg = new AssetImageView(this,
            GradeLevel.getShadowIconPath(currentGrade));
    iconFg.setPadding(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(1), 0, 0);

    RelativeLayout.LayoutParams iconFgLayoutParams = new RelativeLayout.LayoutParams(
            DisplayUtil.dpToPx(42), DisplayUtil.dpToPx(17));
    iconFgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    iconFgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    // The margin is 7.5 + 80 − 7.5 = 80dp, which puts the icon's top 7.5dp above the avatar's
    // bottom edge at 87.5dp.
    iconFgLayoutParams.topMargin = avatarLayoutParams.topMargin + avatarLayoutParams.height - DisplayUtil.dpToPx(7.5f);
    i.addView(iconFg, iconFgLayoutParams);

    header.addView(i, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    header.addView(rightBadge, badgeLayoutParams);
  }

  /**
   * Builds the colored header panel at the top of contentLayout. buildUserHeader must run first so
   * the badges and avatar sit above the nickname, divider and stat row.
   */
  void buildWealthPanel() {
    int currentGrade = UserMgr.currentUser.grade;
    LinearLayout headerPanel = new LinearLayout(this);
    contentLayout.addView(headerPanel,
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

    headerPanel.setBackgroundColor(Color.parseColor("#10caa5"));
    headerPanel.setOrientation(LinearLayout.VERTICAL);
    headerPanel.setGravity(Gravity.CENTER_HORIZONTAL);

    //顶段部分（headerPanel）-》插入userHeader

    buildUserHeader(headerPanel);

    TextView txt = TextStyles.createTextView(this, 7, UserMgr.currentUser.nickName);
    LinearLayout.LayoutParams txtLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    txtLayoutParams.topMargin = DisplayUtil.dpToPx(7);
    txtLayoutParams.bottomMargin = DisplayUtil.dpToPx(9);
    headerPanel.addView(txt, txtLayoutParams);
//顶段部分（headerPanel）-》插入Line
    addSimpleDivider(headerPanel, Color.parseColor("#90ebd9"), 0.5f);
    LinearLayout bottomLinearLayoutBOX = new LinearLayout(this);
    bottomLinearLayoutBOX.setOrientation(LinearLayout.HORIZONTAL);
    headerPanel.addView(bottomLinearLayoutBOX,
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(60)));
    // caiFuZhi + "" turns the int into the text shown in the first column.
    bottomLinearLayoutBOX.addView(createStatColumn(UserMgr.currentUser.caiFuZhi + "", "您的财富值"));


    View divider = new View(this);
    divider.setBackgroundColor(Color.parseColor("#90ebd9"));
    bottomLinearLayoutBOX.addView(divider,
            new LinearLayout.LayoutParams(
                    DisplayUtil.dpToPx(0.5f),
                    LinearLayout.LayoutParams.MATCH_PARENT));

    // Below the top grade, the second column shows the next grade's level value minus caiFuZhi:
    // next level 200 and caiFuZhi 150 gives "50". At the top grade it shows a fixed congratulation
    // instead.
    if (!GradeLevel.isTopGrade(currentGrade)) {
      int nextGrade = currentGrade + 1;
      bottomLinearLayoutBOX.addView(createStatColumn((GradeLevel.getLevel(nextGrade) - UserMgr.currentUser.caiFuZhi) + "", "升级还需财富值"));
    } else {
      bottomLinearLayoutBOX.addView(createStatColumn("恭喜您", "已达到最高等级"));

    }
  }

  /**
   * Builds one stat cell: num in a 16-size orange text over a label in text style 7, both centered
   * horizontally.
   */
  LinearLayout createStatColumn(String num, String txt) {
    LinearLayout r = new LinearLayout(this);
    r.setOrientation(LinearLayout.VERTICAL);
    r.setGravity(Gravity.CENTER_HORIZONTAL);

    TextView numText = TextStyles.createTextViewWithSize(this, 16.0f, Color.parseColor("#ff9000"), num);
    TextView txtText = TextStyles.createTextView(this, 7, txt);

    LinearLayout.LayoutParams numLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    numLayoutParams.topMargin = DisplayUtil.dpToPx(7);

    r.addView(numText, numLayoutParams);
    r.addView(txtText, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    // The params are set on the column itself, so a plain addView(column) keeps them; width 0 with
    // weight 1 makes the two columns split the row evenly around the 0.5dp divider.
    r.setLayoutParams(new LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

    return r;
  }
}
