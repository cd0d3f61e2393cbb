/*
 * Opens the database lazily on the first read or write, creating the user table only when the file
 * is first made. Lookups and inserts both go through the mobile column, the table's primary key.
 */
package com.evvonor.app.model.dp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvonor.app.model.bean.response.UserInfoResponBean;

/**
 * Local user store, one row per mobile number, kept in SQLite.
 */
public class RealmHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "user.db";

    public RealmHelper(Context context) {
        // Schema version 1; onUpgrade is empty, so raising this number alone leaves the table
        // unchanged.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (mobile TEXT PRIMARY KEY, password TEXT, nickname TEXT, headimg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the stored user with this mobile number, or null.
     */
    public UserInfoResponBean getUserInfoByMobile(String mobile) {
        // The mobile is a bound argument, not spliced into the SQL; try-with-resources closes the
        // cursor on every path, including the null return.
        try (Cursor cursor = getReadableDatabase().query("user", null, "mobile = ?", new String[]{mobile}, null, null, null)) {
            // The primary key allows at most one match, so only the first row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfoResponBean bean = new UserInfoResponBean();
            bean.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("mobile")));
            bean.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
            bean.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
            bean.setHeadimg(cursor.getString(cursor.getColumnIndexOrThrow("headimg")));
            return bean;
        }
    }

    /**
     * Inserts the user, replacing any stored user with the same mobile number.
     */
    public void insertUserInfoResponBean(UserInfoResponBean bean) {
        ContentValues values = new ContentValues();
        values.put("mobile", bean.getMobile());
        values.put("password", bean.getPassword());
        values.put("nickname", bean.getNickname());
        values.put("headimg", bean.getHeadimg());
        // CONFLICT_REPLACE deletes the old row and inserts the new one, overwriting every column:
        // saving a bean with only mobile and nickname set clears stored password and headimg to
        // NULL.
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
