/*
 * Builds the chat screen's bottom input area in one of two forms chosen at construction. The chat
 * form has a text bar, emoji picker, options tray, unlock overlay and gift panel; the invite form
 * holds one greeting button. User actions flow out through a single ChatPanelListener set with
 * setListener, and the helper listener classes in this package reach back into the package-private
 * fields here. The int panelState, written by ChatPanelFrame.setPanelState, is shared with
 * ChatUnlockClickListener and ChargeDialogCallback to choose the unlock dialog. In the invite form
 * chatPanel and emojiPanel stay null, so methods that use them without a null check belong to the
 * chat form only.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class ChatInputPanel extends LinearLayout {
    /**
     * The unlock dialog callbacks call onPanelDismissed without a null check, so a listener must
     * be set before the unlock overlay is clicked; the send, gift and greeting paths skip the call
     * while listener is null.
     */
    public interface ChatPanelListener {
        void onTextSend(String text);
        void onPhotoRequested();
        void onCameraRequested();
        void onLocationRequested();
        void onGiftSelected(int greeting);
        void onEmojiLayoutChanged(int x, int top, int width, int height);
        void onPanelDismissed();
    }

    ChatPanelListener listener = null;
    /**
     * Gift panel that toggleEmojiPanel shows in place of chatPanel; null in the invite form.
     */
    GiftPanel emojiPanel;
    ActivityBase activity;
    ChatPanelFrame chatPanel = null;
    /**
     * Created on the first invite-button click by InviteClickListener and reused after that.
     */
    GreetingChooser selectorDialog = null;
    TextView inviteButton;
    int sex = 0; // 用户信息中的性别, 传给打招呼内容选择框
    /**
     * Current unlock state: 0 hides the overlay; 1, 6, 7 and 8 each select an icon, and
     * ChatUnlockClickListener branches on them.
     */
    int panelState = 0;
    /**
     * Set by setUserInfo; ChatUnlockClickListener reads userInfo.city.province, so it must be set
     * before the overlay is clicked.
     */
    ServerUserInfo userInfo;
    /**
     * Icon of the most recent createOptionView call; setPanelState swaps its image and size.
     */
    View giftIcon;

    /**
     * Only unregisters the gift panel from its bus and leaves visibility as it is; does nothing in
     * the invite form.
     */
    public void hidePanel() {
        if (emojiPanel != null) emojiPanel.unregisterBus();
    }

    public ChatInputPanel(ActivityBase context, boolean inviteMode) {
        super(context);
        activity = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        // Chat form: the chat frame on top and the gift panel below it, hidden until
        // toggleEmojiPanel.
        if (!inviteMode) {
            chatPanel = new ChatPanelFrame(context);
            addView(chatPanel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            emojiPanel = new GiftPanel(context);
            addView(emojiPanel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            emojiPanel.setVisibility(View.GONE);

            // Passes the four gift values straight through to onEmojiLayoutChanged in the same
            // order; they are dropped while no listener is set.
            emojiPanel.setSendListener(new GiftPanel.GiftSendListener() {
                @Override
                public void onGiftConfirmed(int index, int x, int width, int height) {
                    if (ChatInputPanel.this.listener != null) {
                        ChatInputPanel.this.listener.onEmojiLayoutChanged(index, x, width, height);
                    }
                }
            });

        } else {
            // Invite form: a thin divider above a single rounded greeting button; chatPanel and
            // emojiPanel are not created.
            context.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

            inviteButton = TextStyles.createStyledTextView(
                    context, 24, "点击选择打招呼的内容", Gravity.CENTER
            );
            // Two state drawables for the button that differ only in fill: transparent in the
            // first and a translucent dark fill in the second, with the same stroke.
            inviteButton.setBackground(DisplayUtil.createStateDrawable(
                    ActivityBase.createRoundedDrawableWithStroke(
                            Color.TRANSPARENT, DisplayUtil.dpToPx(19.5f),
                            Color.parseColor("#10caa5"), DisplayUtil.dpToPx(1.0f)
                    ),
                    ActivityBase.createRoundedDrawableWithStroke(
                            Color.parseColor("#3f000000"), DisplayUtil.dpToPx(19.5f),
                            Color.parseColor("#10caa5"), DisplayUtil.dpToPx(1.0f)
                    )
            ));
            inviteButton.setOnClickListener(new InviteClickListener(this, context));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(39)
            );
            params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
            params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(10);

            addView(inviteButton, params);
        }
    }

    public void setListener(ChatPanelListener listener) {
        this.listener = listener;
    }

    /**
     * info must be non-null. Also copies the sex used by the greeting chooser; a chooser that
     * already exists keeps the sex it was built with.
     */
    public void setUserInfo(ServerUserInfo info) {
        userInfo = info;
        sex = info.sex;
    }

    /**
     * Only valid in the invite form, where inviteButton exists; disables the button and replaces
     * its two-state background with a single grey-stroke drawable.
     */
    public void markInvited() {
        inviteButton.setEnabled(false);
        inviteButton.setText("您已跟TA打过招呼");
        inviteButton.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.TRANSPARENT,
                DisplayUtil.dpToPx(19.5f), Color.parseColor("#999999"),
                DisplayUtil.dpToPx(1.0f))
        );
        TextStyles.applyStyle(inviteButton, 3);
    }

    /**
     * Chat form only; forwards to ChatPanelFrame.setPanelState, which also writes panelState.
     */
    public void selectPanel(int panelState) {
        chatPanel.setPanelState(panelState);
    }

    /**
     * Maps an unlock state to the overlay icon: 6, 7, 1 and 8 each have a drawable, and any other
     * state gives 0, which sets no background resource.
     */
    int getIconRes(int state) {
        return state == 6 ?
                R.drawable.d_chat_video :
                state == 7 ?
                R.drawable.d_chat_wx :
                state == 1 ?
                R.drawable.d_chat_ml :
                state == 8 ?
                R.drawable.d_chat_vip :
                0;
    }

    /**
     * Icon widths in dp, paired with getIconRes; e.g. state 7 gives an icon 190 dp wide and 32 dp
     * tall in createOptionView, while unknown states give width 0.
     */
    int getIconWidth(int state) {
        return state == 6 ?
                180 :
                state == 7 ?
                190 :
                state == 1 ?
                178 :
                state == 8 ?
                127 :
                0;
    }

    /**
     * Builds the unlock overlay: a translucent grey bar with one centred icon, where a click
     * anywhere runs ChatUnlockClickListener. It overwrites giftIcon, so later setPanelState calls
     * affect only the latest overlay.
     */
    LinearLayout createOptionView(int state) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(Color.parseColor("#e5f0f0f0"));
        layout.setGravity(Gravity.CENTER);

        giftIcon = new View(activity);
        giftIcon.setBackgroundResource(getIconRes(state));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(getIconWidth(state)),
                DisplayUtil.dpToPx(32)
        );
        layout.addView(giftIcon, iconParams);

        layout.setOnClickListener(new ChatUnlockClickListener(this));
        return layout;
    }

    /**
     * Chat form only. Swaps visibility between the gift panel and the chat frame; the keyboard is
     * hidden before the gift panel is shown, and the gift panel is reset each time it opens, not
     * when it closes.
     */
    public void toggleEmojiPanel() {
        if (emojiPanel.getVisibility() != View.VISIBLE) {
            DisplayUtil.getActivity().hideKeyboardFromFocus();

            emojiPanel.setVisibility(View.VISIBLE);
            chatPanel.setVisibility(View.GONE);
            emojiPanel.reset();
        } else {
            emojiPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chat form only; unlike toggleEmojiPanel it never opens the gift panel and does nothing when
     * it is already hidden.
     */
    public void closeEmojiPanel() {
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callable in both forms because of the null checks. Closes an open gift panel, then puts the
     * text bar in mode 1 without requesting focus, which leaves the keyboard hidden.
     */
    public void resetPanels() {
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        }
        if (chatPanel != null) {
            chatPanel.showTextInput();
        }
    }

    /**
     * Chat form only; passes index and x to the gift panel's onGiftSent.
     */
    public void setEmojiPosition(int index, int x) {
        emojiPanel.onGiftSent(index, x);
    }

    /**
     * Returns true when back was consumed. An open gift panel gets the first chance; if it
     * declines, the panel is closed and back still counts as consumed. Otherwise the chat frame
     * decides, and the invite form always returns false.
     */
    public boolean handleBack() {
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            if (emojiPanel.handleBack()) {
                return true;
            }
            emojiPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
            return true;
        } else {
            return chatPanel != null && chatPanel.canGoBack();
        }
    }

    /**
     * Text entry bar with three modes set through setModeAndFocus: 1 typing, 2 emoji picker open,
     * 3 options tray open. Its children, from top to bottom, are inputRow, optionsPanel and
     * emojiPicker.
     */
    public class ChatInputBar extends LinearLayout {
        LinearLayout inputRow;
        EmojiEditText inputField;
        View emojiButton;
        View plusButton;
        TextView sendButton;
        LinearLayout optionsPanel;
        PagedGridView emojiPicker;
        /**
         * True while the emoji button shows the emoji icon, so the next click opens the picker;
         * false while it shows the keyboard icon. Mode 3 leaves it unchanged.
         */
        boolean emojiMode = true;

        public ChatInputBar(ActivityBase context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);

            // The build order fixes the vertical order of the three children. setMode(1) must come
            // last because it touches the emoji button, the picker and the tray.
            buildInputRow(context);
            buildOptionsPanel(context);

            emojiPicker = new PagedGridView(context);
            emojiPicker.setVisibility(View.GONE);
            addView(emojiPicker, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            // Emoji cells insert their name into the field; the picker's delete cell removes the
            // last character.
            emojiPicker.setListener(new PagedGridView.OnPickListener() {
                @Override
                public void onItemSelected(String emoji) {
                    inputField.insertEmoji(emoji);
                }

                @Override
                public void onEmptyTap() {
                    inputField.deleteLastChar();
                }
            });

            // Starts in typing mode, which requests focus and shows the keyboard.
            setMode(1);
        }

        ChatInputPanel getPanel() {
            return ChatInputPanel.this;
        }

        /**
         * Used by back handling: closes whichever sub-panel is open by returning to mode 1, which
         * refocuses the field and shows the keyboard, and reports whether anything was closed.
         */
        public boolean hideSubPanel() {
            if (optionsPanel.getVisibility() == View.VISIBLE
                    || emojiPicker.getVisibility() == View.VISIBLE) {
                setMode(1);
                return true;
            }
            return false;
        }

        void buildInputRow(ActivityBase context) {
            inputRow = new LinearLayout(context);
            // Bottom gravity keeps the buttons level with the field's bottom edge as the field
            // grows from 32 dp up to 110 dp.
            inputRow.setGravity(Gravity.BOTTOM);
            addView(inputRow, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            inputField = new EmojiEditText(context);
            inputField.setOnTouchCallback(new EditCallback(this));

            TextStyles.applyStyle(inputField, 28);
            inputField.setPadding(
                    DisplayUtil.dpToPx(5),
                    DisplayUtil.dpToPx(5),
                    DisplayUtil.dpToPx(5),
                    DisplayUtil.dpToPx(5)
            );

            // The field sits in its own weight-1 wrapper, so it takes the width left over after
            // the emoji button and the action row.
            LinearLayout buffer = new LinearLayout(context);

            inputField.setBackground(ActivityBase.createRoundedDrawableWithStroke(
                    Color.parseColor("#f0f0f0"), 6.0f,
                    Color.parseColor("#cccccc"), 1.0f
            ));
            inputField.setMinHeight(DisplayUtil.dpToPx(32));
            inputField.setMaxHeight(DisplayUtil.dpToPx(110));

            LinearLayout.LayoutParams fieldParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            fieldParams.leftMargin = fieldParams.rightMargin = DisplayUtil.dpToPx(8);
            fieldParams.topMargin = DisplayUtil.dpToPx(5.5f);
            fieldParams.bottomMargin = DisplayUtil.dpToPx(6);
            buffer.addView(inputField, fieldParams);

            LinearLayout.LayoutParams bufferParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            inputRow.addView(buffer, bufferParams);

            emojiButton = new View(context);
            emojiButton.setBackgroundResource(R.drawable.b_icon_chat_emoji);

            LinearLayout.LayoutParams emojiParams = new LayoutParams(
                    DisplayUtil.dpToPx(30),
                    DisplayUtil.dpToPx(30)
            );
            emojiParams.bottomMargin = DisplayUtil.dpToPx(7);
            inputRow.addView(emojiButton, emojiParams);

            // Holds the plus and send buttons side by side; InputTextWatcher keeps one of them
            // visible at a time.
            LinearLayout actionRow = new LinearLayout(context);
            actionRow.setOrientation(LinearLayout.HORIZONTAL);

            LayoutParams actionParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    DisplayUtil.dpToPx(30)
            );
            actionParams.leftMargin = actionParams.rightMargin = DisplayUtil.dpToPx(8);
            actionParams.bottomMargin = DisplayUtil.dpToPx(7);
            inputRow.addView(actionRow, actionParams);

            plusButton = new View(context);
            plusButton.setBackgroundResource(R.drawable.b_icon_chat_add);

            RelativeLayout.LayoutParams plusParams = new RelativeLayout.LayoutParams(
                    DisplayUtil.dpToPx(30),
                    DisplayUtil.dpToPx(30)
            );
            actionRow.addView(plusButton, plusParams);

            sendButton = TextStyles.createStyledTextView(
                    context, 7, "发送", Gravity.CENTER
            );
            sendButton.setBackground(ActivityBase.createRoundedDrawable(
                    Color.parseColor("#10caa5"), 3.0f
            ));
            // Hidden at first because the field starts empty; InputTextWatcher shows it once text
            // is typed.
            sendButton.setVisibility(View.GONE);
            actionRow.addView(sendButton, new ViewGroup.LayoutParams(
                    DisplayUtil.dpToPx(50),
                    DisplayUtil.dpToPx(30)
            ));

            emojiButton.setOnClickListener(new EmojiToggleClickListener(this));
            plusButton.setOnClickListener(new OptionsToggleClickListener(this));
            sendButton.setOnClickListener(new SendClickListener(this));
            inputField.addTextChangedListener(new InputTextWatcher(this));
        }

        String getText() {
            return inputField.getText().toString();
        }

        /**
         * Builds a tray of four equal-width options below a divider; it stays hidden until mode 3.
         */
        void buildOptionsPanel(ActivityBase context) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);

            // The index argument selects the action in ChatOptionClickListener: 0 photo, 1 camera, 2
            // gift, 3 location.
            addOptionItem(context, R.drawable.d_chat_opt_photo, "图片", container, 0);
            addOptionItem(context, R.drawable.d_chat_opt_camera, "拍摄", container, 1);
            addOptionItem(context, R.drawable.d_chat_opt_gift, "礼物", container, 2);
            addOptionItem(context, R.drawable.d_chat_opt_location, "位置", container, 3);

            optionsPanel = new LinearLayout(context);
            optionsPanel.setOrientation(LinearLayout.VERTICAL);
            context.addSimpleDivider(optionsPanel, Color.parseColor("#cccccc"), 0.5f);
            optionsPanel.setVisibility(View.GONE);
            optionsPanel.addView(container, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            addView(optionsPanel, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
        }

        /**
         * One option column: a 53 dp icon above a label, on a grey state background. Weight 1
         * splits the row evenly among the columns.
         */
        void addOptionItem(ActivityBase context, int res, String text,
                           LinearLayout container, int index) {
            LinearLayout col = new LinearLayout(context);
            col.setGravity(Gravity.CENTER_HORIZONTAL);
            col.setOrientation(LinearLayout.VERTICAL);

            View icon = new View(context);
            icon.setBackgroundResource(res);

            TextView label = TextStyles.createTextView(
                    context, 12, text
            );

            col.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT,
                    Color.parseColor("#cccccc")));

            LinearLayout.LayoutParams iconParams = new LayoutParams(
                    DisplayUtil.dpToPx(53),
                    DisplayUtil.dpToPx(53)
            );
            iconParams.topMargin = DisplayUtil.dpToPx(14);
            iconParams.bottomMargin = DisplayUtil.dpToPx(9);
            col.addView(icon, iconParams);

            LayoutParams labelParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            labelParams.bottomMargin = DisplayUtil.dpToPx(6);
            col.addView(label, labelParams);

            LayoutParams colParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            container.addView(col, colParams);
            col.setOnClickListener(new ChatOptionClickListener(this, index));
        }

        /**
         * Modes 1 and 2 set emojiMode and the emoji button icon, and other modes leave them alone.
         * The keyboard is shown only for mode 1 with focus true and is hidden in every other case.
         * The picker then shows only in mode 2 and the tray only in mode 3. For example,
         * setModeAndFocus(2, true) hides the keyboard, shows the keyboard icon and opens the
         * picker.
         */
        public void setModeAndFocus(int mode, boolean focus) {
            if (mode == 1 || mode == 2) {
                emojiMode = mode != 2;
                emojiButton.setBackgroundResource(emojiMode ?
                        R.drawable.b_icon_chat_emoji :
                        R.drawable.b_icon_chat_keyboard);
            }

            if (mode == 1 && focus) {
                if (focus) {
                    inputField.requestFocus();
                    activity.showKeyboard(inputField);
                }
            } else {
                activity.hideKeyboardFromFocus();
            }

            emojiPicker.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            optionsPanel.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        }

        /**
         * Requests focus only for mode 1, so typing mode always brings up the keyboard and modes 2
         * and 3 always hide it.
         */
        public void setMode(int mode) {
            setModeAndFocus(mode, mode == 1);
        }

        /**
         * Called from EditCallback when the field is touched.
         */
        void resetMode() {
            setMode(1);
        }
    }

    /**
     * Stacks the input bar, a divider and the unlock overlay in one FrameLayout; the overlay fills
     * the frame and covers the bar while panelState is non-zero.
     */
    class ChatPanelFrame extends FrameLayout {
        ChatInputBar inputBar;
        LinearLayout optionRow;

        public ChatPanelFrame(ActivityBase context) {
            super(context);

            inputBar = new ChatInputBar(context);
            addView(inputBar, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#cccccc"));
            addView(divider, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(0.5f)
            ));

            // Creating the overlay assigns giftIcon, which setPanelState needs for any non-zero
            // state; the frame then starts with the overlay hidden.
            optionRow = createOptionView(1);
            addView(optionRow, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            ));
            setPanelState(0);
        }

        /**
         * Writes the shared panelState. State 0 hides the overlay and keeps the current icon; any
         * other state shows it and resizes the icon, e.g. state 6 gives d_chat_video at 180 x 32
         * dp.
         */
        public void setPanelState(int state) {
            panelState = state;
            optionRow.setVisibility(state != 0 ? View.VISIBLE : View.GONE);
            if (state != 0) {
                giftIcon.setBackgroundResource(getIconRes(state));
                giftIcon.setLayoutParams(new LinearLayout.LayoutParams(
                        DisplayUtil.dpToPx(getIconWidth(state)),
                        DisplayUtil.dpToPx(32)));
            }
        }

        /**
         * Returns false while the overlay is showing, so back passes through; otherwise closes any
         * open sub-panel of the input bar and reports whether it did.
         */
        public boolean canGoBack() {
            if (optionRow.getVisibility() == VISIBLE) return false;
            return inputBar.hideSubPanel();
        }

        /**
         * Mode 1 without focus: returns to typing mode but keeps the keyboard hidden.
         */
        public void showTextInput() {
            inputBar.setModeAndFocus(1, false);
        }
    }
}
