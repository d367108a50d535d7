/*
 * Holds the logged-in user's state in static fields and wraps native user calls, most of which set
 * the API tag to the target id first. Helpers that read or change currentUser need it set. Profile
 * visibility changes in two steps: setProfileOpenState records and sends the requested state, and
 * applyProfileOpenState later copies it into currentUser.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Entity.Identification;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.UnReadCountData;

import java.util.ArrayList;

public class UserMgr {
	/**
	 * -1 means no open or close request is pending. 0 or 1 is the state last sent by
	 * setProfileOpenState.
	 */
	public static int pendingProfileState = -1;
	public static ServerUserInfo currentUser;
	static Identification identification = new Identification(1, 0, 1, 0);
	/**
	 * The initial capacity of 20 is only a sizing hint, and the lists grow past it.
	 */
	public static ArrayList<PhotoItem> publicPhotos = new ArrayList<PhotoItem>(
			20), privatePhotos = new ArrayList<PhotoItem>(20);
	/**
	 * Set to true by setPublicPhotos and setPrivatePhotos even for a null array, so an empty list
	 * with the flag true means the photos were loaded and there are none.
	 */
	public static boolean publicPhotosLoaded = false;
	public static boolean privatePhotosLoaded = false;
	public static ContactInfoStatus contactStatus = null;
	public static int pendingRequestId = -1;
	public static String savedAccount;
	public static UnReadCountData unReadCount;

	public static void loadOwnProfile() {
		// Passes 0 as the id and sets no tag.
		GetProfile(0);
	}

	public static void loadProfile(int userId) {
		ServerUtility.setApiTagInt(userId);
		GetProfile(userId);
	}

	public static void loadCommonInfo(int userId) {
		ServerUtility.setApiTagInt(userId);
		GetCommonInfo(userId);
	}

	public static void setProfileOpenState(int state) {
		// The state is stored before the native call so that applyProfileOpenState can apply it
		// later.
		pendingProfileState = state;
		ProfileOpenClose(pendingProfileState);
	}

	/**
	 * Only 0 and 1 change profile_closed, and any other value leaves it as it is. Either way the
	 * pending state goes back to -1. For example, after setProfileOpenState(1) this sets
	 * profile_closed to 1.
	 */
	public static void applyProfileOpenState() {
		if (pendingProfileState == 0) {
			currentUser.profile_closed = 0;
		} else if (pendingProfileState == 1) {
			currentUser.profile_closed = 1;
		}

		pendingProfileState = -1;
	}

	public static void loadUserDetail(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		GetUserDetailedInfo(friendId);
	}

	public static void likeUser(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		LikeAddUser(friendId);
	}

	public static void unlikeUser(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		LikeRemoveUser(friendId);
	}

	/**
	 * The same id serves both as the tag and as the status argument of ContactOpenClose.
	 */
	public static void toggleContactOpen(int contactId) {
		ServerUtility.setApiTagInt(contactId);
		ContactOpenClose(contactId);
	}

	public static void loadContactOfOther(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		ContactOfOther(friendId);
	}

	public static void viewContact(int friendId, int openId) {
		ServerUtility.setApiTagInt(friendId);
		ContactView(friendId, openId);
	}

	public static void loadPrivatePhotos(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		PrivatePhotos(friendId);
	}

	public static void loadPublicPhotos(int friendId) {
		ServerUtility.setApiTagInt(friendId);
		PublicPhotos(friendId);
	}

	public static int getSex() {
		return UserMgr.currentUser.sex;
	}

	/**
	 * These helpers dereference currentUser and throw NullPointerException when no user is loaded,
	 * for example after resetUserState.
	 */
	public static void useGold(double gold) {
		UserMgr.currentUser.UseGold(gold);
	}

	public static void addGold(double gold) {
		UserMgr.currentUser.AddGold(gold);
	}

	public static void setQuanCount(double quanCount) {
		UserMgr.currentUser.quanCount = quanCount;
	}

	public static boolean isVip() {
		return UserMgr.currentUser.vip > 0;
	}

	public static void setPrivatePhotos(PhotoItem[] pp) {
		privatePhotosLoaded = true;
		// The list is cleared and refilled in place, so a list reference held elsewhere sees the
		// new content.
		UserMgr.privatePhotos.clear();
		if (pp != null) {
			for (PhotoItem p : pp) {
				UserMgr.privatePhotos.add(p);
			}
		}
	}

	public static void setPublicPhotos(PhotoItem[] pp) {
		publicPhotosLoaded = true;
		UserMgr.publicPhotos.clear();
		if (pp != null) {
			for (PhotoItem p : pp) {
				UserMgr.publicPhotos.add(p);
			}
		}
	}

	public static void resetUserState() {
		// Assigns new photo lists rather than clearing the old ones, so a list reference taken
		// earlier keeps its old photos.
		currentUser = null;
		identification = new Identification(1, 0, 1, 0);
		publicPhotos = new ArrayList<PhotoItem>(20);
		privatePhotos = new ArrayList<PhotoItem>(20);
		contactStatus = null;
		pendingRequestId = -1;
		savedAccount = null;
		publicPhotosLoaded = false;
		privatePhotosLoaded = false;
		unReadCount = null;
		// Also recreates IdentifyManager's four info objects so they start fresh for the next
		// user.
		IdentifyManager.initIdentifyInfos();
	}

	// Native functions below
	public native static void GetInfo();

	public native static void ChangePassword2(String currentPassword,
			String newPassword);

	public native static void ProfileOpenClose(int hiddenFlag);

	public native static void SaveHeartMessage(String hearMessageBase64);

	public native static void GetHeartMessage();

	public native static void UnLockPrivatePhoto(int lockId, int toUserId);

	public native static void GetEarnGoldStatus();

	public native static void GetZhiShuStatus();

	public native static void AddFeedback(String textMsgBase64, int[] photoIds);

	public native static void AddMode(String modeMsgBase64, int[] photoIds);

	public native static void SaveProfile(String propertyJSONBase64);

	public native static void SaveNickName(String nickNameBase64);

	public native static void TryTicketList();

	public native static void TryTicketUsedList(int page, int sex);

	public native static void TryTicketExpiredList(int page, int sex);

	public native static void GetUserDetailedInfo(int friendId);

	public native static void LikeAddUser(int friendId);

	public native static void LikeRemoveUser(int friendId);

	public native static void ContactOfMe();

	public native static void ContactOpenClose(int status);

	public native static void ContactOfOther(int friendId);

	public native static void ContactView(int toUserId, int openId);

	public native static void PhotoAddPhotosPrivate(int[] photoIds);

	public native static void PhotoAddPhotosPublic(int[] photoIds);

	public native static void PhotoDelPhotosPrivate(int[] photoIds);

	public native static void PhotoDelPhotosPublic(int[] photoIds);

	public native static void GetProfile(int friendId);

	public native static void GetCommonInfo(int userId);

	public native static void PrivatePhotos(int friendId);

	public native static void PublicPhotos(int friendId);
	
	public native static void ContactSave(String contactInfoBase64);
}
