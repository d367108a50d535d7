/*
 * Decides what to show when the user asks for another user's contact details, based on the popup
 * type in the status. Type 0 shows the content directly, types 3, 6 and 9 request the view at
 * once, and the other types build a confirm dialog whose listener later calls requestView or
 * requestViewWithGold. Those calls read the target id and activity that showPopup stores here, so
 * showPopup must run first. coinCost then prices each request from the type and the static
 * freeAccess flag.
 */
package unnamed;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

public class ContactPopupManager {
	/**
	 * Static state shared with the dialog callbacks; each showPopup call overwrites it, so only
	 * the latest target is served.
	 */
	public static int targetId;
	static ChargeGoldBaseActivity activity;

	public static boolean freeAccess = false;

	public static void showPopup(ContactInfoStatus status,
			ChargeGoldBaseActivity act, int id, int vipLevel) {
		targetId = id;
		activity = act;

		if (status.popUpType == 0) {
			ContactInfoDialog dialog = new ContactInfoDialog(act,
					status.contactContent);

			act.pushPage(dialog);
		} else if (status.popUpType == 3 || status.popUpType == 6
				|| status.popUpType == 9) {
			UserMgr.viewContact(id, status.popUpType);
		} else {
			ConfirmDialog dialog = new ConfirmDialog(act);

			if (status.popUpType == 1) {
				dialog.setMessage("新注册用户,仅限VIP查看联系方式");

				dialog.setButtons(new String[] { "取消", "立即开通" },
						new BecomeVipCallback(act));
			} else if (status.popUpType == 12 && UserMgr.currentUser.vip == 1) {
				dialog.setMessage("新注册用户,仅限VIP查看联系方式", "您是VIP1，免费查看仅限"
						+ VIPManager.vipStatus.GetProvinces());

				dialog.setButtons(new String[] { "取消", "升级VIP" },
						new VipUpgradeCallback(act));
			} else if (status.popUpType == 2) {
				dialog.setMessage("该用户为通过认证的优质用户\n需要送100朵玫瑰才能查看联系方式");

				dialog.setButtons(new String[] { "取消", "送100朵玫瑰" },
						new ContactStatusRetryCallback(act, status));
			} else if (status.popUpType == 4
					|| (status.popUpType == 5 && UserMgr.currentUser.vip == 1)) {
				// Type 4 is priced at 100 and type 5 at 20, the same amounts coinCost charges.
				int payAmount = status.popUpType == 4 ? 100 : 20;

				dialog.setMessage(
						status.popUpType == 4 ? "TA填写了手机号,查看需要100金币"
								: "查看TA的联系方式需要20金币",
						"您是VIP1，免费查看仅限" + VIPManager.vipStatus.GetProvinces());

				dialog.setButtons(
						new String[] { "取消", "升级VIP", payAmount + "金币查看" },
						new VipOrGoldCallback(act, status));
			} else if (status.popUpType == 7 || status.popUpType == 8) {
				int payAmount = status.popUpType == 7 ? 100 : 20;

				dialog.setMessage(
						status.popUpType == 7 ? "TA填写了手机号,查看需要100金币"
								: "查看TA的联系方式需要20金币", "您今日的免费名额已用光");

				dialog.setButtons(new String[] { "取消", payAmount + "金币查看" },
						new ContactPopupCallback(act, status));
			} else if (status.popUpType == 10 || status.popUpType == 11) {
				int payAmount = status.popUpType == 10 ? 100 : 20;

				dialog.setMessage(
						status.popUpType == 10 ? "TA填写了手机号,查看需要100金币"
								: "查看TA的联系方式需要20金币", "开通VIP即可免费查看联系方式");

				dialog.setButtons(
						new String[] { "取消", "开通VIP", payAmount + "金币查看" },
						new CoinOrVipCallback(act, status));
			} else if (status.popUpType == 13) {
				dialog.setMessage("TA填写了手机号,查看需要100金币");

				dialog.setButtons(new String[] { "不看手机号", "100金币查看" },
						new PhoneNumberPopupCallback(act));
			} else if (status.popUpType == 14) {
				// Type 14 shows a VIP package view instead of a dialog, so it returns before the
				// dialog setup below.
				act.pushPage(new VipPackageView(act, vipLevel));

				return;
			}

			// Touching outside does not close these dialogs; only a button does, and that runs the
			// listener's pop.
			dialog.setCancelOnOutArea(false);
			act.pushPage(dialog);
		}
	}

	/**
	 * Stores b in freeAccess before pricing so that coinCost sees it; with b true the price is 0
	 * and the balance check is skipped. Example: type 11 with b false costs 20, and if
	 * HasEnoughGold(20) is false a recharge dialog shows instead of the request.
	 */
	static void requestViewWithGold(int type, boolean b) {
		freeAccess = b;

		int price = coinCost(type);

		if (b == false && !UserMgr.currentUser.HasEnoughGold(price)) {
			ChargeGoldActivity.showCostDialog(activity, price, "余额不足, 请充值");
		} else {
			UserMgr.viewContact(targetId, type);
		}
	}

	/**
	 * Always a paid request, and it resets freeAccess to false for later coinCost calls.
	 */
	static void requestView(int type) {
		requestViewWithGold(type, false);
	}

	/**
	 * Types 5, 8 and 11 cost 20; types 4, 7, 10 and 13 cost 100; any other type, or any type while
	 * freeAccess is set, costs 0. Example: type 7 gives 100 and type 3 gives 0.
	 */
	public static int coinCost(int type) {
		int price = 0;
		if (freeAccess == false
				&& (type == 5 || type == 8 || type == 11
						|| (type == 4 || type == 7 || type == 10 || type == 13))) {
			price = (type == 5 || type == 8 || type == 11) ? 20 : 100;
		}
		return price;
	}
}
