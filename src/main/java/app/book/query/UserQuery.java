/*
 * Runs a Room query on the database held by the helper and always closes the cursor in a finally
 * block, whichever branch runs. The entity branches find each column by name rather than by
 * position, so the SELECT may list columns in any order but must include all twenty-one. call()
 * never releases the query, so it can run again; finalize() does the release.
 */
package app.book.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.model.UserEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Kind 0 returns every row as a UserEntity in a list, and kind 1 returns only the first row, or null.
 * Any other kind returns the first column of each row as a list of Integers.
 */
public final class UserQuery implements Callable {
	/**
	 * Selects the branch in call(); any value other than 0 or 1 takes the Integer-list default.
	 */
	public final int kind;
	/**
	 * Its holder field is cast to RoomDatabase on every call, so it must hold one.
	 */
	public final DataHelper dao;
	/**
	 * Bound query run by call(); only finalize() releases it.
	 */
	public final RoomSQLiteQuery query;


	public UserQuery(DataHelper dao, RoomSQLiteQuery query, int kind) {
		this.kind = kind;
		this.dao = dao;
		this.query = query;
	}

	@Override
	public final Object call() {
		switch (kind) {
			case 0: {
				Cursor cursor = DBUtil.query((RoomDatabase) this.dao.holder, this.query, false);
				ArrayList list;
				try {
					// Each lookup throws if the named column is absent, and all lookups happen
					// before any row is read, so a missing column fails even on an empty result.
					int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
					int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
					int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
					int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
					int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
					int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
					int regTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
					int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
					int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
					int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
					int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
					int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
					int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
					int checkedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
					int vipStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
					int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
					int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
					int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
					int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
					int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
					int userShortStoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_short_story");
					// Presized to the row count; an empty result returns an empty list.
					list = new ArrayList(cursor.getCount());

					while (cursor.moveToNext()) {
						int uid = cursor.getInt(uidIndex);
						String nick = cursor.getString(nickIndex);
						String avatar = cursor.getString(avatarIndex);
						String mobile = cursor.getString(mobileIndex);
						String email = cursor.getString(emailIndex);
						int emailVerify = cursor.getInt(emailVerifyIndex);
						long regTime = cursor.getLong(regTimeIndex);
						int vipLevel = cursor.getInt(vipLevelIndex);
						long vipTime = cursor.getLong(vipTimeIndex);
						long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
						int coin = cursor.getInt(coinIndex);
						int premium = cursor.getInt(premiumIndex);
						int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
						// checkedIn, vipState and userShortStory are stored as integers, and any
						// nonzero value becomes true, so 1 and 3 both read as true.
						boolean checkedIn;
						if (cursor.getInt(checkedInIndex) != 0) {
							checkedIn = true;
						} else {
							checkedIn = false;
						}

						boolean vipState;
						if (cursor.getInt(vipStateIndex) != 0) {
							vipState = true;
						} else {
							vipState = false;
						}

						int lastLoginType = cursor.getInt(lastLoginTypeIndex);
						// token and lastLoginTime check isNull first so a NULL column reaches
						// UserEntity as null; the other strings and numbers are read directly.
						String token;
						if (cursor.isNull(tokenIndex)) {
							token = null;
						} else {
							token = cursor.getString(tokenIndex);
						}

						// A boxed Long keeps NULL apart from zero: a NULL lastLoginTime gives
						// null, while a stored 0 gives 0L.
						Long lastLoginTime;
						if (cursor.isNull(lastLoginTimeIndex)) {
							lastLoginTime = null;
						} else {
							lastLoginTime = cursor.getLong(lastLoginTimeIndex);
						}

						int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
						int userIdentity = cursor.getInt(userIdentityIndex);
						boolean userShortStory;
						if (cursor.getInt(userShortStoryIndex) != 0) {
							userShortStory = true;
						} else {
							userShortStory = false;
						}

						// Arguments follow the constructor's order, which is also the order the
						// indexes were looked up.
						list.add(new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity, userShortStory));
					}
				} finally {
					// Closing in finally frees the cursor even when a read throws; the exception
					// then propagates and no list is returned.
					cursor.close();
				}
				return list;
			}
			case 1: {
				Cursor cursor = DBUtil.query((RoomDatabase) this.dao.holder, this.query, false);
				UserEntity user;
				try {
					// The same name lookups as kind 0, repeated because each call gets a fresh
					// cursor.
					int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
					int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
					int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
					int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
					int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
					int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
					int regTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
					int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
					int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
					int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
					int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
					int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
					int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
					int checkedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
					int vipStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
					int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
					int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
					int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
					int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
					int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
					int userShortStoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_short_story");
					// Rows after the first are ignored, so with three matching rows the other two
					// are skipped.
					if (cursor.moveToFirst()) {
						int uid = cursor.getInt(uidIndex);
						String nick = cursor.getString(nickIndex);
						String avatar = cursor.getString(avatarIndex);
						String mobile = cursor.getString(mobileIndex);
						String email = cursor.getString(emailIndex);
						int emailVerify = cursor.getInt(emailVerifyIndex);
						long regTime = cursor.getLong(regTimeIndex);
						int vipLevel = cursor.getInt(vipLevelIndex);
						long vipTime = cursor.getLong(vipTimeIndex);
						long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
						int coin = cursor.getInt(coinIndex);
						int premium = cursor.getInt(premiumIndex);
						int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
						boolean checkedIn;
						if (cursor.getInt(checkedInIndex) != 0) {
							checkedIn = true;
						} else {
							checkedIn = false;
						}

						boolean vipState;
						if (cursor.getInt(vipStateIndex) != 0) {
							vipState = true;
						} else {
							vipState = false;
						}

						int lastLoginType = cursor.getInt(lastLoginTypeIndex);
						String token;
						if (cursor.isNull(tokenIndex)) {
							token = null;
						} else {
							token = cursor.getString(tokenIndex);
						}

						Long lastLoginTime;
						if (cursor.isNull(lastLoginTimeIndex)) {
							lastLoginTime = null;
						} else {
							lastLoginTime = cursor.getLong(lastLoginTimeIndex);
						}

						int followAuthorNumber = cursor.getInt(followAuthorNumberIndex);
						int userIdentity = cursor.getInt(userIdentityIndex);
						boolean userShortStory;
						if (cursor.getInt(userShortStoryIndex) != 0) {
							userShortStory = true;
						} else {
							userShortStory = false;
						}

						user = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, followAuthorNumber, userIdentity, userShortStory);
					} else {
						user = null;
					}
				} finally {
					// The cursor is closed whether or not a row was found and whether or not a
					// read threw.
					cursor.close();
				}

				return user;
			}
			default: {
				// Reads column 0 by position, not by name, so the query's first column must be the
				// wanted value.
				Cursor cursor = DBUtil.query((RoomDatabase) this.dao.holder, this.query, false);
				ArrayList list;
				try {
					list = new ArrayList(cursor.getCount());

					while (cursor.moveToNext()) {
						// Each value is boxed to Integer because the list holds objects; the
						// cursor's row order is kept.
						list.add(Integer.valueOf(cursor.getInt(0)));
					}
				} finally {
					cursor.close();
				}

				return list;
			}
		}
	}

	/**
	 * All three cases run the same release, and Java calls finalize at most once per object.
	 */
	@Override
	public final void finalize() {
		int kindValue = kind;
		switch (kindValue) {
			case 0:
				this.query.release();
				break;
			case 1:
				this.query.release();
				break;
			default:
				this.query.release();
		}
	}
}
