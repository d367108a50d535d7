/*
 * A vertical gift-sending panel: an optional custom-count input row sits above a layer that holds
 * five tabbed gift pages, a send row, and a count picker drawn over them. Gift lists arrive as an
 * EventBus GiftAllListResultEvent, which fills giftLists and lets selectTab build each tab's
 * GiftListView on first use. The small listener classes read and write this panel's
 * package-private fields directly, such as giftCount, anonymous, currentTab and the views. The
 * constructor builds every view before registering on the bus. reset drops the loaded pages and
 * asks GiftManager for the lists again.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.Event.GiftAllListResultEvent;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class GiftPanel extends LinearLayout {
    GiftListView[] giftPages; //the pages of gift lists
    FrameLayout tabContent; //the content of gift list
    /**
     * The tab order fixes indices 0 to 4; index 4 is the stock tab, which onGiftSent and the
     * confirm listener treat specially.
     */
    final String[] tabTitles = new String[]{"热门", "趣味", "豪华", "红包", "库存"};
    TextView[] tabViews; //the header tabs
    ActivityBase activity;
    AssetImageView anonIcon;
    TextView sendButton; //the 'send' button
    boolean anonymous = false; //is in anonymous mode
    int giftCount = 1;  //how many gifts we have selected
    LinearLayout mainLayout; //the mainLayout, parent of tabView and sendView
    LinearLayout countPicker; //the container of gift count grid
    GiftCountGrid countGrid; //the grid to show avaliable gift count in dropdown menu
    TextView countLabel; //show the count of selected gift
    AssetImageView arrowIcon; //the arrow of countlabel
    /**
     * Indexed by tab, like giftPages; null until the first successful list event, and null again
     * after reset.
     */
    GiftItem[][] giftLists; //data source of gift pages
    /**
     * One listener is shared by every page; it only enables the send button.
     */
    GiftListView.OnGiftSelectListener pageListener = new GiftPageItemListener(this);
    /**
     * Index into tabTitles, giftPages and giftLists; selectTab sets it even before any lists
     * exist.
     */
    int currentTab = 0;
    /**
     * -1 means no stock gift has been recorded; onGiftSent stores the last sent stock id, which is
     * passed only to a newly built stock page.
     */
    int stockGiftId = -1;
    /**
     * Stays null until setSendListener is called; without a listener the send button does nothing.
     */
    GiftSendListener sendListener = null;
    LinearLayout inputPanel; //the inputPanel which shown when user click 'custom'
    int lastIndex = 0;
    EditText countInput; //input box to handle the input
    TextView confirmButton; //the 'confirm' button
    TextView vipTipView = null;

    /**
     * Builds the custom-count row: a divider, then a horizontal line holding the number box and
     * the confirm button, 44.5dp tall in total. It is added as the panel's first child, above the
     * base layout.
     */
    void initInputRow() {
        inputPanel = new LinearLayout(activity);
        inputPanel.setOrientation(LinearLayout.VERTICAL);
        activity.addSimpleDivider(inputPanel, Color.parseColor("#cccccc"), 0.5f);

        LinearLayout line = new LinearLayout(activity);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setBackgroundColor(Color.parseColor("#e1e1e1"));

        // Height 0 with weight 1 lets the line fill whatever part of the 44.5dp the divider
        // leaves.
        inputPanel.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        countInput = new EditText(activity);
        countInput.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        countInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        InputFilters.setLengthAndCharType(countInput, 5, 2);
        countInput.setHint("输入数量最多99999个");
        TextStyles.applyStyleWithHint(countInput, 4, 33);
        //set Inputtype:digits
        countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        countInput.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.WHITE, 10, Color.parseColor("#cccccc"), 1));
        LinearLayout.LayoutParams p = new LayoutParams(0, DisplayUtil.dpToPx(32), 1);
        p.leftMargin = p.rightMargin = DisplayUtil.dpToPx(12);
        line.addView(countInput, p);

        confirmButton = TextStyles.createStyledTextView(activity, 7, "确定", Gravity.CENTER);
        confirmButton.setBackground(DisplayUtil.getDefaultButtonBackground());

        LinearLayout.LayoutParams p2 = new LayoutParams(DisplayUtil.dpToPx(50), DisplayUtil.dpToPx(30));
        p2.rightMargin = DisplayUtil.dpToPx(12);
        line.addView(confirmButton, p2);

        addView(inputPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.5f)));
        confirmButton.setOnClickListener(new GiftPanelSendClickListener(this));
        countInput.addTextChangedListener(new GiftCountTextWatcher(this));

        // Starts disabled because the box starts empty, which reads as 0.
        confirmButton.setEnabled(false);
    }

    /**
     * Empty text reads as 0; otherwise the digits are parsed as an int, and callers treat 0 as no
     * usable count.
     */
    int getCurrentInputValue() {
        int value;

        String str = countInput.getText().toString();

        if (str.length() == 0) {
            value = 0;
        } else {
            value = Integer.parseInt(str);
        }

        return value;
    }

    public GiftPanel(ActivityBase act) {
        super(act);

        this.activity = act;
        setOrientation(LinearLayout.VERTICAL);

        //init inputPanel
        initInputRow();
        // Hidden until the custom preset is chosen; handleBack and the confirm button hide it
        // again.
        inputPanel.setVisibility(View.GONE);

        RelativeLayout baseLayout = new RelativeLayout(activity);
        baseLayout.setBackgroundColor(0xff0000ff);
        //add the baseLayout
        addView(baseLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //init mainLayout
        mainLayout = new LinearLayout(activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The id is needed so the count picker's RelativeLayout rule can align to this view.
        mainLayout.setId(101);
        baseLayout.addView(mainLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        //init list for gift count picker upon the mainLayout
        countPicker = new LinearLayout(activity);
        // Left and bottom gravity keep the grid next to the count row, which is the leftmost item
        // of the send row.
        countPicker.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        RelativeLayout.LayoutParams countPickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Aligned to the bottom of mainLayout and lifted 44dp, so the grid opens upward from just
        // above the send row.
        countPickerParams.addRule(RelativeLayout.ALIGN_BOTTOM, mainLayout.getId());
        //44 is the tall of send layout
        countPickerParams.bottomMargin = DisplayUtil.dpToPx(44);

        //add countPicker into baseLayout
        baseLayout.addView(countPicker, countPickerParams);
        countPicker.setVisibility(View.GONE);

        //init countGrid
        countGrid = new GiftCountGrid(activity);
        countPicker.addView(countGrid, new LayoutParams(DisplayUtil.dpToPx(68), LayoutParams.WRAP_CONTENT));
        // Taps on the empty area around the grid close the picker through GiftCountResetListener.
        countPicker.setOnClickListener(new GiftCountResetListener(this));

        //Order of filling content is important
        initTabs();  //tabs header
        initContentArea();   //gift pages content
        initSendRow();   //bottom send row
        // Registered after all views exist, because a delivered list event goes straight on to
        // selectTab.
        EventBus.getDefault().register(this);
    }

    /**
     * Inserts the tip row once, at the top of mainLayout above the tabs; later calls only make it
     * visible again.
     */
    public void showVipTip() {
        if (vipTipView == null) {
            vipTipView = TextStyles.createStyledTextView(activity, 30, "单次赠送(非匿名)礼物价值超过10金币解锁私聊", Gravity.CENTER);
            vipTipView.setBackgroundColor(Color.parseColor("#394145"));
            mainLayout.addView(vipTipView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(25)));
        }
        vipTipView.setVisibility(View.VISIBLE);
    }

    public void hideAnonIcon() {
        anonIcon.setVisibility(View.GONE);
    }

    /**
     * Creates one equally weighted header per title, each wired to its own index, then highlights
     * tab 0.
     */
    void initTabs() {
        tabViews = new TextView[tabTitles.length];
        LinearLayout tabLayout = new LinearLayout(activity);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30)));
        tabLayout.setBackgroundColor(Color.parseColor("#2a3033"));

        LayoutParams equalWeightParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        int i = 0;
        for (String title : tabTitles) {
            tabViews[i] = TextStyles.createStyledTextView(activity, 7, title, Gravity.CENTER);

            tabLayout.addView(tabViews[i], equalWeightParams);
            tabViews[i].setOnClickListener(new GiftTabClickListener(this, i));
            ++i;
        }

        setTabIndex(0);
    }

    /**
     * Applies style 31 to the chosen header and style 7 to the others, then switches the content
     * page.
     */
    void setTabIndex(int index) {
        int i = 0;
        while (i < tabTitles.length) {
            //if this tabview is the select one
            if (i != index) {
                TextStyles.applyStyle(tabViews[i], 7);
            } else {
                TextStyles.applyStyle(tabViews[i], 31);
            }
            ++i;
        }

        selectTab(index);
    }

    /**
     * The send row ends up, from left to right, as: count row, weighted spacer, anonymous toggle,
     * send button.
     */
    void initSendRow() {
        LinearLayout sendLayout = new LinearLayout(activity);
        sendLayout.setOrientation(LinearLayout.HORIZONTAL);
        sendLayout.setGravity(Gravity.CENTER_VERTICAL);
        sendLayout.setBackgroundColor(Color.parseColor("#2a3033"));
        mainLayout.addView(sendLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
        // This weighted empty view pushes the anonymous and send buttons to the right edge.
        sendLayout.addView(new View(activity), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        //add the anonIcon
        anonIcon = new AssetImageView(activity, R.drawable.gift_anon_normal);
        ActionButtonWrapper annonButtonWrapper = ActionButtonWrapper.wrap(anonIcon, 50, 30);
        sendLayout.addView(annonButtonWrapper, new LayoutParams(DisplayUtil.dpToPx(74), LayoutParams.MATCH_PARENT));
        annonButtonWrapper.setOnClickListener(new GiftAnonToggleListener(this));

        //add send button
        sendButton = TextStyles.createStyledTextView(activity, 2, "赠送", Gravity.CENTER);
        sendButton.setBackground(DisplayUtil.getDefaultButtonBackground());
        sendButton.setEnabled(false);
        ActionButtonWrapper sendButtonWrapper = ActionButtonWrapper.wrap(sendButton, 50, 30);
        sendLayout.addView(sendButtonWrapper, new LayoutParams(DisplayUtil.dpToPx(74), LayoutParams.MATCH_PARENT));
        sendButtonWrapper.setOnClickListener(new GiftConfirmClickListener(this));

        LinearLayout countRow = new LinearLayout(activity);
        countRow.setOrientation(LinearLayout.HORIZONTAL);
        countRow.setGravity(Gravity.CENTER_VERTICAL);
        countRow.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

        //the number of selected
        countLabel = TextStyles.createTextView(activity, 30, "1个");
        countRow.addView(countLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowIcon = new AssetImageView(activity, R.drawable.gift_send_arrow);
        LayoutParams arrowIconParams = new LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(9));
        arrowIconParams.leftMargin = DisplayUtil.dpToPx(9);
        countRow.addView(arrowIcon, arrowIconParams);

        // Index 0 places the count row before the spacer, at the left edge.
        sendLayout.addView(countRow, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        //whe click on countRow, show or hide the countPicker
        countRow.setOnClickListener(new GiftCountToggleListener(this));

        //add background of countRow
        countRow.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, Color.parseColor("#222629")));
    }

    /**
     * Every count change goes through here, and it also closes the picker and resets the arrow, so
     * each caller leaves the dropdown shut.
     */
    void setGiftCount(int count) {
        countPicker.setVisibility(View.GONE);
        giftCount = count;
        countLabel.setText(giftCount + "个");
        arrowIcon.setRotation(0);
    }

    //the content area of pages
    void initContentArea() {
        // A fixed 193dp frame holds only the current tab's page; there is one empty cache slot per
        // tab.
        tabContent = new FrameLayout(activity);
        tabContent.setBackgroundColor(Color.parseColor("#394145"));
        mainLayout.addView(tabContent, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(193)));
        giftPages = new GiftListView[tabTitles.length];
    }

    /**
     * Records the tab; once lists have loaded, it swaps the frame's child for that tab's page,
     * building the page on first use.
     */
    void selectTab(int tab) {
        currentTab = tab;
        if (tabContent != null && giftLists != null) {
            tabContent.removeAllViews();
            if (giftPages[tab] == null) {
                // Only the stock page receives the recorded stockGiftId; the other pages receive
                // -1.
                int stockId = tab == 4 ? stockGiftId : -1;
                giftPages[tab] = new GiftListView(activity, giftLists[tab], stockId);
                giftPages[tab].setSelectListener(pageListener);
            }

            // The send button follows the shown page's own selection, since each page keeps its
            // own.
            sendButton.setEnabled(giftPages[tab].getSelectedItem() != null);

            // A page removed just above has no parent again, so it is added back here.
            if (giftPages[tab].getParent() == null) {
                tabContent.addView(giftPages[tab], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    //the core data of pages
    void setGiftLists(GiftItem[][] items) {
        giftLists = items;
        // Needed because selectTab did nothing while giftLists was null.
        selectTab(currentTab);
    }

    //returns the panel to its main view, drops the loaded pages and requests the gift list again
    public void reset() {
        inputPanel.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        countPicker.setVisibility(View.GONE);
        arrowIcon.setRotation(0);
        tabContent.removeAllViews();
        giftLists = null;
        giftPages = new GiftListView[tabTitles.length];
        sendButton.setEnabled(false);
        // currentTab, giftCount and anonymous are kept; the new lists come back through
        // onEventMainThread.
        GiftManager.GiftAllList();
    }

    /**
     * Closes the innermost open layer: first the custom input, otherwise the count picker. Returns
     * false when neither is open, so the caller handles back itself.
     */
    public boolean handleBack() {
        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else if (countPicker.getVisibility() == View.VISIBLE) {
            countPicker.setVisibility(View.GONE);
            arrowIcon.setRotation(0);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Undoes the constructor's bus registration; until it is called, the panel keeps receiving
     * list events.
     */
    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(GiftAllListResultEvent evt) {
        // On failure the event's message is shown and the current lists are left as they are.
        if (evt.isSuccess()) {
            setGiftLists(evt.items);
        } else {
            activity.showTip(evt.GetMsg());
        }
    }

    /**
     * On the stock tab, subtracts the sent count from the item's quantity, drops the item when it
     * reaches exactly 0, and rebuilds the page. On every tab, a non-empty GIF path shows an
     * animation page.
     */
    public void onGiftSent(int giftId, int count) {
        if (currentTab == 4) {
            stockGiftId = giftId;
            for (GiftItem item : giftLists[4])
                if (item.id == giftId) {
                    // Example: with 3 in stock, sending 3 leaves 0 and the item is removed from
                    // the array below.
                    item.num -= count;
                    if (item.num == 0) {
                        //create a new gift array and reset the gift list
                        GiftItem[] newList = new GiftItem[giftLists[4].length - 1];
                        int i = 0;
                        for (GiftItem other : giftLists[4])
                            if (other.id != giftId) {
                                newList[i++] = other;
                            }
                        giftLists[currentTab] = newList;
                    }
                    break;
                }

            //reset
            giftPages[currentTab] = null;
            selectTab(currentTab);
            // After 100ms the send button is synced again with the rebuilt page's selectedView.
            postDelayed(new GiftSendDelayedRefresh(this), 100);
        } else {
            double gold = GiftDefinition.getGift(giftId).gold * count;
        }

        String gifPath = GiftDefinition.getGifPath(giftId);

        // An empty path means the gift has no animation to show.
        if (gifPath.length() > 0) {
            GifAdView gifAdView = new GifAdView(activity, gifPath);
            activity.pushPage(gifAdView);
        }
    }

    public void setSendListener(GiftSendListener listener) {
        sendListener = listener;
    }

    //the grid to select the number of gift want to send
    class GiftCountGrid extends LinearLayout {
        /**
         * Index 0 is the custom row; the click listener never applies its 0 as a count.
         */
        final int[] presetCounts = new int[]{0/*for custom*/, 1, 99, 520, 888, 999, 1314};
        TextView[] presetViews;
        View[] dividerViews;

        public GiftCountGrid(ActivityBase activity) {
            super(activity);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);
            presetViews = new TextView[presetCounts.length];
            // Dividers sit between rows, so there is one fewer divider than presets: 7 rows and 6
            // dividers.
            dividerViews = new View[presetCounts.length - 1];

            LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30));
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
            for (int i = 0; i < presetCounts.length; i++) {
                //the first is custom,remaining is fixed value
                String text = i == 0 ? "自定义" : ("" + presetCounts[i]);

                presetViews[i] = TextStyles.createStyledTextView(activity, 30, text, Gravity.CENTER);
                presetViews[i].setBackground(DisplayUtil.createColorStateDrawable(Color.parseColor("#1c2327"), Color.parseColor("#161c1f")));
                addView(presetViews[i], itemParams);

                if (i != presetCounts.length - 1) {
                    dividerViews[i] = new View(activity);
                    dividerViews[i].setBackgroundColor(Color.parseColor("#2b3235"));
                    addView(dividerViews[i], lineParams);
                }

                // Each row's listener carries its own index; GiftPanel.this is the enclosing
                // panel.
                presetViews[i].setOnClickListener(new GiftCountPresetClickListener(this, GiftPanel.this, i, activity));
            }
        }

        /**
         * Returns the preset index for a count, or 0 when the count is not a preset, e.g. 99 gives
         * 2 and 5 gives 0.
         */
        int indexOfCount(int number) {
            for (int i = 0; i < presetCounts.length; ++i) {
                if (presetCounts[i] == number) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Hides the row for the current count and the divider below it, and never hides the custom
         * row. e.g. a count of 99 hides row 2 and divider 2, while a count of 5 hides nothing.
         */
        public void showPreset(int selectedPreset) {
            int index = indexOfCount(selectedPreset);
            for (int i = 0; i < presetCounts.length; i++) {
                int visibility = (i != 0 && i == index) ? View.GONE : View.VISIBLE;
                presetViews[i].setVisibility(visibility);

                if (i < presetCounts.length - 1) {
                    dividerViews[i].setVisibility(visibility);
                }
            }
        }
    }

    /**
     * anonymous and fromStock are flags of 0 or 1, as GiftConfirmClickListener sends them.
     */
    public interface GiftSendListener {
        void onGiftConfirmed(int id, int count, int anonymous, int fromStock);
    }
}
