/*
 * Builds one row of a chat conversation as a vertical layout: an optional time label, then one of
 * three bodies. A hidden item shows a reply notice, mailType 7 shows a red-packet badge, and every
 * other item gets a horizontal container holding the bubble and avatar, plus a status column for
 * the user's own messages. createContentView picks a bubble builder from mailType and isSelf, and
 * all builders size against the shared static maxBubbleWidth. Click listeners in the package
 * receive this view and navigate through its activity field. After msgItem changes,
 * refreshContentView and refreshStatus rebuild the bubble or the status in place.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class ChatMessageView extends LinearLayout
{
	PeerTalkActivity activity;
	View contentView;
	MsgHistoryItem msgItem;
	/**
	 * Static, so it is shared by every row and computed once by the first constructor call from
	 * screen width minus 118dp minus one pixel. For example, on a 1080px-wide screen where
	 * dpToPx(118) returns 354, the width is 725px.
	 */
	static int maxBubbleWidth = 0;
	AvatarView avatarView;
	LinearLayout contentContainer;
	int iconSize;
	
	public ChatMessageView(PeerTalkActivity activity, MsgHistoryItem msgItem, ServerUserInfo peerInfo) {
		super(activity);
		this.activity = activity;
		// Size used for face icons that FaceHelper embeds in text bubbles.
		iconSize = DisplayUtil.dpToPx(24);
		this.msgItem = msgItem;
		// Zero means not yet computed; later rows reuse the first value even if getScreenSize
		// would now report a different width.
		if (maxBubbleWidth == 0)
			maxBubbleWidth = activity.getScreenSize().x - DisplayUtil.dpToPx(118) - 1;

		setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(9));
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The time label is added first, so it sits above the message, and only for items flagged
		// showTime.
		if (msgItem.showTime) {
			String dateText = DateUtils.formatTimeOrDate(msgItem.addTime);
			TextView dateLabel = TextStyles.createTextView(activity, 8, dateText);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtil.dpToPx(13);
			lp.bottomMargin = DisplayUtil.dpToPx(10);
			addView(dateLabel, lp);
		}
		
		// The branch order decides the layout: a hidden item shows only the notice whatever its
		// mailType, and type 7 shows only a badge. In both cases contentContainer, contentView and
		// avatarView stay null.
		if (msgItem.isHidden) {
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			View replyNoticeView = createReplyNoticeView(peerInfo);
			addView(replyNoticeView, lp);
			
		} else if (msgItem.mailType == 7) {
			// The badge wording depends on the current user's sex value: 1 gets the opened-by-peer
			// badge, and any other value gets the received badge showing noticeGold.
			if (UserMgr.currentUser.sex == 1) {
				View redPacketView = createRedPacketOpenedView();
				addView(redPacketView);
			} else {
				View redPacketView = createRedPacketReceivedView(msgItem.noticeGold);
				addView(redPacketView);
			}
			
		} else {
			contentContainer = new LinearLayout(activity);
			contentContainer.setOrientation(HORIZONTAL);
			addView(contentContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Fixed 39dp avatar; each branch sets the 6dp margin on the side that faces the
			// bubble.
			LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(39));
			contentView = createContentView(msgItem);
			avatarView = new AvatarView(activity, peerInfo.avatar);
			// Own messages are right-aligned in the order status, bubble, avatar; peer messages
			// put the avatar first and have no status view.
			if (msgItem.isSelf) {
				lp.leftMargin = DisplayUtil.dpToPx(6);
				contentContainer.setGravity(Gravity.RIGHT | Gravity.TOP);
				contentContainer.addView(createStatusView(msgItem.msg_status));
				contentContainer.addView(contentView);
				contentContainer.addView(avatarView, lp);
				
				// A password red-packet message from the user whose hongBaoItem state is 0 also
				// gets a grey hint badge below the row.
				if (msgItem.mailType == 3 && msgItem.hongBaoItem.state == 0) {
					TextView psdHint = TextStyles.createStyledTextView(activity, 30, "获得密码后直接在上方输入密码即可拆开红包,当密码被红包已送出、已结束后,上方输入框将自动隐藏", 3);
					LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp2.topMargin = DisplayUtil.dpToPx(18);
					psdHint.setLayoutParams(lp2);
					applyBadgeStyle(psdHint);
					addView(psdHint, lp2);
				}
				
				avatarView.setOnClickListener(new SelfAvatarClickListener(this));
				
			} else {
				avatarView.setOnClickListener(new PeerAvatarClickListener(this, peerInfo));
				lp.rightMargin = DisplayUtil.dpToPx(6);
				contentContainer.addView(avatarView, lp);
				contentContainer.addView(contentView);
			}

			// Gift messages (10 and 11) with non-empty giftHint get a hint badge below the row on
			// either side; giftHint must be non-null here or length() throws.
			if ((msgItem.mailType == 10 || msgItem.mailType == 11) && 
					msgItem.giftHint.length() > 0) {
				LinearLayout giftHintView = buildGiftHint(msgItem);
				LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp2.topMargin = DisplayUtil.dpToPx(18);
				giftHintView.setLayoutParams(lp2);
				addView(giftHintView, lp2);
			}
		}
	}
	
	/**
	 * Builds the gift-hint badge. For type 11 with state above 0, the 【匿名】 prefix is added unless
	 * indexOf finds the marker after position 0. Any hint where the marker sits after position 0
	 * is then split into a separate coloured prefix label and the rest. Trace: hint "X", type 11,
	 * state 1 becomes "【匿名】X"; indexOf("匿名") is 1, so the labels read "【匿名】" and "X".
	 */
	LinearLayout buildGiftHint(MsgHistoryItem msgItem) {
		LinearLayout linear = new LinearLayout(activity);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setGravity(Gravity.CENTER_VERTICAL);
		String hint = msgItem.giftHint;
		if (msgItem.mailType == 11 && msgItem.state > 0 && hint.indexOf("匿名") <= 0)
			hint = "【匿名】" + hint;
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (hint.indexOf("匿名") > 0) {
			TextView anonymousLabel = TextStyles.createTextView(activity, 1, "【匿名】");
			TextStyles.applyTextSizeAndColor(anonymousLabel, 12, Color.parseColor("#688b78"));
			linear.addView(anonymousLabel, lp);
			// Drops as many leading characters as the prefix has, leaving only the text after it
			// for the main label.
			hint = hint.substring("【匿名】".length());
		}
		TextView hintLabel = TextStyles.createTextView(activity, 30, hint);
		linear.addView(hintLabel, lp);
		// Only the peer's gifts get the clickable detail link.
		if (!msgItem.isSelf) {
			TextView viewDetailLabel = TextStyles.createTextView(activity, 34, " 查看详情>");
			linear.addView(viewDetailLabel, lp);
			viewDetailLabel.setOnClickListener(new ViewDetailClickListener(this, msgItem));
		}
		
		applyBadgeStyle(linear);
		return linear;
	}
	
	/**
	 * Picks the bubble by mailType. Types 3, 8 and 9 become a SpecialMessageView on either side.
	 * Otherwise 0 is text, 1 photo, 2 location, 10/11 gift and 6/30 date invite, and any other
	 * type becomes a text bubble naming the type. Own messages also accept 20, a greeting chosen
	 * from a sex value and the int parsed from text; text must parse or parseInt throws. The
	 * method also stores the result in the contentView field.
	 */
	View createContentView(MsgHistoryItem msgItem) {
		if (msgItem.mailType == 3 || msgItem.mailType == 8 || 
				msgItem.mailType == 9) {
			contentView = new SpecialMessageView(activity, msgItem);
			
		} else if (msgItem.isSelf) {
			if (msgItem.mailType == 0) {
				contentView = createTextBubble(true, msgItem.text);
			} else if (msgItem.mailType == 20) {
				contentView = createTextBubble(true, GreetingChooser.getGreeting(
						msgItem.isSelf ? activity.peerUser.sex : UserMgr.getSex(), Integer.parseInt(msgItem.text)));
			} else if (msgItem.mailType == 2) {
				contentView = createLocationBubble(true, msgItem.locationEntity);
			} else if (msgItem.mailType == 1) {
				contentView = createPhotoBubble(true, msgItem.photoItem);
			} else if (msgItem.mailType == 10 || msgItem.mailType == 11) {
				contentView = createGiftBubble(true, msgItem);
			} else if (msgItem.mailType == 6 || msgItem.mailType == 30) {
				// The type-30 flag is passed as isAutoSent, which makes the card show a notice
				// line instead of the invite card and click handler.
				contentView = createDateInviteBubble(true, msgItem.mailType == 30, msgItem.yueHuiItem);
			} else {
				contentView = createTextBubble(true, "还没有实现的类型" + msgItem.mailType);
			}
		} else {
			if (msgItem.mailType == 0) {
				contentView = createTextBubble(false, msgItem.text);
			} else if (msgItem.mailType == 2) {
				contentView = createLocationBubble(false, msgItem.locationEntity);
			} else if (msgItem.mailType == 1) {
				contentView = createPhotoBubble(false, msgItem.photoItem);
			} else if (msgItem.mailType == 10 || msgItem.mailType == 11) {
				contentView = createGiftBubble(false, msgItem);
			} else if (msgItem.mailType == 6 || msgItem.mailType == 30) {
				contentView = createDateInviteBubble(false, msgItem.mailType == 30, msgItem.yueHuiItem);
			} else {
				contentView = createTextBubble(false, "还没有实现的类型" + msgItem.mailType);
			}
		}
		return contentView;
	}
	
	/**
	 * Card for types 3, 9 and 8: a message line and divider, then either a notice when the
	 * referenced item is in its deleted state, or a single-line title plus a gold amount or image.
	 * Only the non-deleted form is clickable. It is always maxBubbleWidth wide.
	 */
	class SpecialMessageView extends LinearLayout {
		final ChatMessageView chatView = ChatMessageView.this;

		/**
		 * The helpers below read isSelf from the enclosing view's msgItem, which is the same item
		 * createContentView passes here.
		 */
		public SpecialMessageView(Activity activity, MsgHistoryItem msgItem) {
			super(activity);
			
			setOrientation(LinearLayout.VERTICAL);
			setLayoutParams(new LayoutParams(maxBubbleWidth, LayoutParams.WRAP_CONTENT));
			if (msgItem.isSelf) {
				setBackgroundResource(2130837861);
				// Padding is mirrored so the wider 17dp side faces the avatar: right for own
				// messages, left for peer ones.
				setPadding(DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(17), DisplayUtil.dpToPx(1));
			} else {
				setBackgroundResource(2130837863);
				setPadding(DisplayUtil.dpToPx(17), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(1));
			}
			
			if (msgItem.mailType == 3) {
				addMessageText("我想要红包密码");
				// Type 3 checks state 3 on hongBaoItem, while types 9 and 8 check state 1 on the
				// message itself.
				if (msgItem.hongBaoItem.state == 3) {
					addNoticeText("该密码红包已被删除");
				} else {
					addTitleText(msgItem.hongBaoItem.title);
					SmallGoldView goldView = new SmallGoldView(ChatMessageView.this.activity);
					goldView.setAmount(msgItem.hongBaoItem.gold);
					// The gold view is sized from SmallGoldView's own dp dimensions so the amount
					// fits it.
					LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(SmallGoldView.getWidthDp()),
							DisplayUtil.dpToPx(SmallGoldView.getHeightDp()));
					lp.leftMargin = DisplayUtil.dpToPx(4);
					addView(goldView, lp);
					enableDetailClick();
				}
				
			} else if (msgItem.mailType == 9) {
				addMessageText("我花费50金币打赏了你的索红包");
				if (msgItem.state == 1) {
					addNoticeText("该索红包已被删除");
				} else {
					addTitleText(msgItem.text);
					View card = new View(activity);
					card.setBackgroundResource(2130838044);
					addView(card, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65), DisplayUtil.dpToPx(83)));
					enableDetailClick();
				}
				
			} else if (msgItem.mailType == 8) {
				addMessageText(msgItem.reply);
				if (msgItem.state == 1) {
					addNoticeText("该红包雨已被删除");
				} else {
					addTitleText(msgItem.text);
					View card = new View(activity);
					// sj_type 1 selects one card background and any other value selects the other.
					card.setBackgroundResource(msgItem.sj_type == 1 ? 2130837771 : 2130837774);
					addView(card, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65), DisplayUtil.dpToPx(83)));
					enableDetailClick();
				}
			} else {
				addMessageText("未知消息类型:" + msgItem.mailType);
			}
		}
		
		void enableDetailClick() {
			setOnClickListener(new HongBaoDetailClickListener(this));
		}
		
		/**
		 * The text style differs by side. The divider is appended right after, so it always
		 * separates the message line from the notice or title added next.
		 */
		void addMessageText(String text) {
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = DisplayUtil.dpToPx(8);
			TextView messageText = TextStyles.createTextView(activity, msgItem.isSelf ? 24 : 37, text);
			addView(messageText, lp);
			activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
		}
		
		void addNoticeText(String text) {
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtil.dpToPx(8);
			lp.bottomMargin = DisplayUtil.dpToPx(11);
			addView(TextStyles.createTextView(activity, 3, text), lp);
		}
		
		/**
		 * Single line with an end ellipsis, so a long title cannot make the fixed-width card
		 * taller.
		 */
		void addTitleText(String text) {
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtil.dpToPx(8);
			lp.bottomMargin = DisplayUtil.dpToPx(1);
			TextView refTitleText = TextStyles.createTextView(activity, 37, text);
			refTitleText.setSingleLine();
			refTitleText.setEllipsize(TruncateAt.END);
			addView(refTitleText, lp);
		}
	}
	
	/**
	 * Builds a text bubble whose face codes are replaced by icons of iconSize. It is measured with
	 * width at most maxBubbleWidth and unbounded height, then fixed to that measured size, so
	 * short text hugs its content and long text wraps at the limit. Text is selectable.
	 */
	TextView createTextBubble(boolean isMine, String text) {
		TextView bubble = TextStyles.createTextView(activity, isMine? 93 : 94, "");
		bubble.setText(FaceHelper.buildFaceText(activity, text, iconSize));
		if (isMine) {
			bubble.setBackgroundResource(2130837862);
			bubble.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(10));
		} else {
			bubble.setBackgroundResource(2130837864);
			bubble.setPadding(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(12));
		}
		// Measuring before the bubble has a parent is what allows explicit pixel layout params;
		// the size is not recomputed if the text is changed later.
		bubble.measure(MeasureSpec.makeMeasureSpec(maxBubbleWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		LayoutParams lp = new LayoutParams(bubble.getMeasuredWidth(), bubble.getMeasuredHeight());
		bubble.setLayoutParams(lp);
		bubble.setTextIsSelectable(true);
		return bubble;
	}

	/**
	 * Location card: an ellipsized place name, a divider, then a map image loaded from
	 * location.photo. The map is maxBubbleWidth minus 5dp wide and half that tall; for example,
	 * with 725px and dpToPx(5)=15 the map is 710×355px. Tapping the card opens the location
	 * viewer.
	 */
	LinearLayout createLocationBubble(boolean isMine, LocationEntity location) {
		BubbleLayout bubbleLayout = createBubbleFrame(isMine);
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView nameLabel = TextStyles.createTextView(activity, 4, location.name);
		nameLabel.setSingleLine();
		nameLabel.setEllipsize(TruncateAt.END);
		nameLabel.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8));
		bubbleLayout.addView(nameLabel, lp);
		
		activity.addSimpleDivider(bubbleLayout, Color.parseColor("#cccccc"), 0.5f);
		
		AsyncImageView mapView = new AsyncImageView(activity, location.photo);
		int mapWidth = maxBubbleWidth - DisplayUtil.dpToPx(5);
		bubbleLayout.addView(mapView, new ViewGroup.LayoutParams(mapWidth, mapWidth/2));
		
		bubbleLayout.setLayoutParams(new LayoutParams(maxBubbleWidth, LayoutParams.WRAP_CONTENT));
		bubbleLayout.setOnClickListener(new LocationClickListener(this, location));
		return bubbleLayout;
	}

	/**
	 * Thin-padded frame for photo and location bubbles, so content reaches close to the
	 * background. The 7.5dp side faces the avatar, and BubbleLayout also receives the same
	 * background id.
	 */
	BubbleLayout createBubbleFrame(boolean isMine) {
		BubbleLayout bubbleLayout = new BubbleLayout(activity, isMine ? 2130837861 : 2130837863);
		bubbleLayout.setOrientation(VERTICAL);
		if (isMine) {
			bubbleLayout.setBackgroundResource(2130837861);
			bubbleLayout.setPadding(DisplayUtil.dpToPx(1.5f), DisplayUtil.dpToPx(1), 
					DisplayUtil.dpToPx(7.5f), DisplayUtil.dpToPx(2));
		} else {
			bubbleLayout.setBackgroundResource(2130837863);
			bubbleLayout.setPadding(DisplayUtil.dpToPx(7.5f), DisplayUtil.dpToPx(1), 
					DisplayUtil.dpToPx(1.5f), DisplayUtil.dpToPx(2));
		}
		return bubbleLayout;
	}

	/**
	 * Type 10 titles the card from giftNum and the gift id's title, for example 3 gives "送你3个…",
	 * and uses GiftDefinition's image path. Type 11 uses text as the title and reply as the file
	 * name under images/shouhu/. createContentView calls this only for 10 and 11.
	 */
	LinearLayout createGiftBubble(boolean isMine, MsgHistoryItem msgItem) {
		if (msgItem.mailType == 10) {
			String text = "送你" + msgItem.giftNum + "个" + GiftDefinition.getTitle(msgItem.giftId);
			return createGiftCard(isMine, text, GiftDefinition.getGift90ImagePath(msgItem.giftId));
		} else if (msgItem.mailType == 11) {
			return createGiftCard(isMine, msgItem.text, "images/shouhu/" + msgItem.reply);
		} else {
			return null;
		}
	}
	
	/**
	 * Wrap-content card with a single-line title, a divider and a 45dp asset image; unlike the
	 * other cards it is not stretched to maxBubbleWidth.
	 */
	LinearLayout createGiftCard(boolean isMine, String title, String imagePath) {
		LinearLayout bubbleLayout = createCardFrame(isMine);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView titleLabel = TextStyles.createTextView(activity, isMine ? 24 
				: 37, title);
		titleLabel.setSingleLine();
		titleLabel.setEllipsize(TruncateAt.END);
		titleLabel.setPadding(0, DisplayUtil.dpToPx(1), 0, DisplayUtil.dpToPx(8));
		bubbleLayout.addView(titleLabel, lp);
		
		activity.addSimpleDivider(bubbleLayout, Color.parseColor("#cccccc"), 0.5f);
		
		AssetImageView giftImageView = new AssetImageView(activity, imagePath);
		LayoutParams lp2 = new LayoutParams(DisplayUtil.dpToPx(45), DisplayUtil.dpToPx(45));
		lp2.topMargin = DisplayUtil.dpToPx(10);
		lp2.bottomMargin = DisplayUtil.dpToPx(12);
		bubbleLayout.addView(giftImageView, lp2);

		bubbleLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return bubbleLayout;
	}
	
	/**
	 * Fixed 107×102dp frame that the small photo fills; the click handler sits on the photo view
	 * rather than the frame.
	 */
	LinearLayout createPhotoBubble(boolean isMine, PhotoItem photoItem) {
		LinearLayout bubbleLayout = createBubbleFrame(isMine);
		bubbleLayout.setLayoutParams(new LayoutParams(DisplayUtil.dpToPx(107), DisplayUtil.dpToPx(102)));
		
		BannerPhotoView photoView = new BannerPhotoView(activity, photoItem.photo_small);
		bubbleLayout.addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		photoView.setOnClickListener(new ChatPhotoClickListener(this, photoItem));
		return bubbleLayout;
	}

	/**
	 * Plain-layout counterpart of createBubbleFrame with roomier, mirrored padding matching
	 * SpecialMessageView, used for gift and invite cards.
	 */
	LinearLayout createCardFrame(boolean isMine) {
		LinearLayout bubbleLayout = new LinearLayout(activity);
		bubbleLayout.setOrientation(VERTICAL);
		if (isMine) {
			bubbleLayout.setBackgroundResource(2130837861);
			bubbleLayout.setPadding(DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(17), DisplayUtil.dpToPx(1));
		} else {
			bubbleLayout.setBackgroundResource(2130837863);
			bubbleLayout.setPadding(DisplayUtil.dpToPx(17), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(1));
		}
		return bubbleLayout;
	}
	
	/**
	 * Invite card titled from the DateType name of yueHuiItem.dateType. It shows either a deleted
	 * notice, when isAutoSent is true, or a clickable YueHuiCardView.
	 */
	LinearLayout createDateInviteBubble(boolean isMine, boolean isAutoSent, YueHuiItem yueHuiItem) {
		LinearLayout bubbleLayout = createCardFrame(isMine);
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = DisplayUtil.dpToPx(8);
		TextView titleLabel = TextStyles.createTextView(activity, 
				isMine ? 24 : 37, 
				"我报名你的" + DateType.ToName(yueHuiItem.dateType) + "邀约");
		bubbleLayout.addView(titleLabel, lp);

		activity.addSimpleDivider(bubbleLayout, Color.parseColor("#cccccc"), 0.5f);

		if (isAutoSent) {
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.topMargin = DisplayUtil.dpToPx(8);
			lp2.bottomMargin = DisplayUtil.dpToPx(11);
			bubbleLayout.addView(TextStyles.createTextView(activity, 3, "该约会已被删除"), lp2);
		} else {
			YueHuiCardView cardView = new YueHuiCardView(activity, yueHuiItem);
			cardView.setPadding(0, DisplayUtil.dpToPx(9), 0, DisplayUtil.dpToPx(10));
			bubbleLayout.addView(cardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			bubbleLayout.setOnClickListener(new TalkInviteClickListener(this, yueHuiItem));
		}

		bubbleLayout.setLayoutParams(new LayoutParams(maxBubbleWidth, LayoutParams.WRAP_CONTENT));
		return bubbleLayout;
	}

	// 对方已拆开我发送的密码红包
	TextView createRedPacketOpenedView() {
		// Fixed at 20dp tall to match the other type-7 badge.
		TextView titleLabel = TextStyles.createStyledTextView(activity, 30, "密码红包已被对方拆开", 16);
		titleLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(20)));
		applyBadgeStyle(titleLabel);
		return titleLabel;
	}
	
	// 我拆开对方的密码,获得XXX金币
	LinearLayout createRedPacketReceivedView(int gold) {
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(HORIZONTAL);
		TextView hintLabel = TextStyles.createStyledTextView(activity, 
				30, "红包已被拆开,获得" + gold + "金币。", 16);
		// Both labels fill the badge's fixed 20dp height.
		linearLayout.addView(hintLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		TextView detailLabel = TextStyles.createStyledTextView(activity, 92, "查看我的红包>", 16);
		linearLayout.addView(detailLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(20)));
		applyBadgeStyle(linearLayout);
		// Only the detail label is clickable, not the whole badge.
		detailLabel.setOnClickListener(new RedPacketClickListener(this));
		return linearLayout;
	}

	/**
	 * Overwrites any earlier padding with 12dp horizontal and 2dp vertical, and sets a grey
	 * rounded background; used by every hint and red-packet badge.
	 */
	void applyBadgeStyle(View view) {
		view.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(2));
		view.setBackground(activity.createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f));
	}
	
	/**
	 * Cached so refreshStatus can rebuild the same container in place instead of adding a new one.
	 */
	LinearLayout statusView = null;
	/**
	 * The first call creates the column and later calls clear it. Status 4 shows a failure icon
	 * and text with a resend handler; 3 and 1 get their own labels, and every other value shows
	 * the delivered label.
	 */
	View createStatusView(int status) {
		if (statusView == null) {
			statusView = new LinearLayout(activity);
			statusView.setOrientation(LinearLayout.VERTICAL);
		} else {
			statusView.removeAllViews();
		}
		
		if (status != 4) {
			String statusText = "送达";
			if (status == 3)
				statusText = "已读";
			else if (status == 1)
				statusText = "发送中";
			TextView statusLabel = TextStyles.createTextView(activity, 5, statusText);
			statusLabel.setPadding(0, 0, 0, 0);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtil.dpToPx(14);
			lp.rightMargin = DisplayUtil.dpToPx(8);
			statusLabel.setLayoutParams(lp);
			statusView.addView(statusLabel);
		} else {
			statusView.setGravity(Gravity.RIGHT);
			statusView.setPadding(0, DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(8), 0);
			View icon = new View(activity);
			icon.setBackgroundResource(2130838026);
			statusView.addView(icon, new LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16)));
			TextView text = TextStyles.createTextView(activity, 5, "发送失败");
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = DisplayUtil.dpToPx(1);
			statusView.addView(text, lp);
			statusView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			statusView.setOnClickListener(new ResendClickListener(this));
		}
		return statusView;
	}
	
	/**
	 * Full-width notice for hidden replies, backed by a state drawable built from white and
	 * light-grey rounded drawables. The peer's avatar has its own click handler, and taps
	 * elsewhere go to ReplyNoticeClickListener.
	 */
	LinearLayout createReplyNoticeView(ServerUserInfo peerInfo) {
		LinearLayout container = new LinearLayout(activity);
		container.setBackground(DisplayUtil.createStateDrawable(activity.createRoundedDrawable(Color.WHITE, 2.5f), 
				activity.createRoundedDrawable(Color.parseColor("#f0f0f0"), 2.5f)));
		container.setGravity(Gravity.CENTER_VERTICAL);
		
		AvatarView avatarView = new AvatarView(activity, peerInfo.avatar);
		LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(39));
		lp.topMargin = lp.bottomMargin = lp.leftMargin = DisplayUtil.dpToPx(10);
		lp.rightMargin = DisplayUtil.dpToPx(12);
		avatarView.setOnClickListener(new UserAvatarClickListener(this, peerInfo));
		container.addView(avatarView, lp);
		
		TextView depth = TextStyles.createTextView(activity, 94);
		depth.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
		depth.setText("对方回复了私信,财付力大于0即可查看 >");
		// Zero width with weight 1 lets the text take all width left after the avatar and wrap
		// before its 12dp right padding.
		container.addView(depth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		
		container.setOnClickListener(new ReplyNoticeClickListener(this));
		return container;
	}

	/**
	 * Rebuilds the bubble from the current msgItem at its old index, so the order of status,
	 * bubble and avatar is kept. It returns without change if contentView is no longer among the
	 * parent's children. contentView must already have a parent, which holds only for rows built
	 * in the constructor's last branch.
	 */
	public void refreshContentView() {
		ViewGroup container = (ViewGroup)contentView.getParent();
		int index = -1;
		int i;
		for (i=0; i<container.getChildCount(); i++)
			if (container.getChildAt(i) == contentView) {
				index = i;
				break;
			}
		if (index == -1)
			return;
		
		container.removeView(contentView);
		contentView = createContentView(msgItem);
		container.addView(contentView, index);
	}

	/**
	 * Reuses the cached statusView, so the new status appears in the slot where the constructor
	 * placed it.
	 */
	public void refreshStatus() {
		createStatusView(msgItem.msg_status);
	}
}
