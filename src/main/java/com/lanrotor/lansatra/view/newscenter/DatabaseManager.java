/*
 * Keeps push messages and each user's last message id in a local SQLite database, through one
 * shared helper obtained from getInstance. Every read and write method is synchronized on that
 * instance, so callers on different threads run one at a time. Messages are keyed by user and
 * message id together, so the same message id can be stored once per user.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrotor.lansatra.model.util.ContextKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * The push messages of each user and the id of the last message each user got, in SQLite.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "news_message.db";
    private static final String T_MESSAGE = "news_message";
    private static final String T_ACCOUNT = "push_account";
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        // Schema version 1. onCreate builds both tables when the file is first opened.
        super(context, DB_NAME, null, 1);
    }

    /**
     * Created lazily on the first call, and synchronized so that two threads can't make two
     * helpers.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(ContextKeeper.getAppCtx());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key (customerId, messageId) is what insert's replace-on-conflict
        // matches on.
        db.execSQL("CREATE TABLE " + T_MESSAGE + " (messageId TEXT, customerId TEXT, title TEXT, content TEXT,"
                + " imageurl TEXT, url TEXT, type TEXT, messageType TEXT, showTime TEXT, createTime INTEGER,"
                + " read INTEGER, PRIMARY KEY (customerId, messageId))");
        db.execSQL("CREATE TABLE " + T_ACCOUNT + " (customerId TEXT PRIMARY KEY, lastMessageId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The user's messages, newest first. */
    public synchronized List<NewsMessage> queryList(String customerId) {
        List<NewsMessage> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(T_MESSAGE, null, "customerId = ?",
                new String[]{String.valueOf(customerId)}, null, null, "createTime DESC, rowid DESC")) {
            while (c.moveToNext()) {
                NewsMessage m = new NewsMessage();
                // getColumnIndexOrThrow throws if a column is missing, rather than reading a wrong
                // index.
                m.setMessageId(c.getString(c.getColumnIndexOrThrow("messageId")));
                m.setCustomerId(c.getString(c.getColumnIndexOrThrow("customerId")));
                m.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                m.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                m.setImageurl(c.getString(c.getColumnIndexOrThrow("imageurl")));
                m.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                m.setType(c.getString(c.getColumnIndexOrThrow("type")));
                m.setMessageType(c.getString(c.getColumnIndexOrThrow("messageType")));
                m.setShowTime(c.getString(c.getColumnIndexOrThrow("showTime")));
                m.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                // The flag is stored as 0 or 1, and any nonzero value reads as read.
                m.setRead(c.getInt(c.getColumnIndexOrThrow("read")) != 0);
                list.add(m);
            }
        }
        return list;
    }

    /** Stores the message; one already stored under the same id is replaced. */
    public synchronized void insert(NewsMessage m) {
        ContentValues v = new ContentValues();
        v.put("messageId", m.getMessageId());
        v.put("customerId", m.getCustomerId());
        v.put("title", m.getTitle());
        v.put("content", m.getContent());
        v.put("imageurl", m.getImageurl());
        v.put("url", m.getUrl());
        v.put("type", m.getType());
        v.put("messageType", m.getMessageType());
        v.put("showTime", m.getShowTime());
        v.put("createTime", m.getCreateTime());
        v.put("read", m.isRead() ? 1 : 0);
        // REPLACE deletes the old row and inserts a new one. Every column, the read flag included,
        // takes the new message's values, and the row gets a new rowid, which moves it ahead of
        // others with the same createTime.
        getWritableDatabase().insertWithOnConflict(T_MESSAGE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void markRead(String customerId, String messageId) {
        ContentValues v = new ContentValues();
        v.put("read", 1);
        // Matches at most one row through the key, and an unknown pair changes nothing.
        getWritableDatabase().update(T_MESSAGE, v, "customerId = ? AND messageId = ?",
                new String[]{customerId, messageId});
    }

    public synchronized void updateLastMessageId(String customerId, String messageId) {
        ContentValues v = new ContentValues();
        v.put("customerId", customerId);
        v.put("lastMessageId", messageId);
        // Keeps one row per user: a second call replaces that user's row rather than adding
        // another.
        getWritableDatabase().insertWithOnConflict(T_ACCOUNT, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The id of the last message the user got, or "" before the first. */
    public synchronized String queryLastMessageId(String customerId) {
        try (Cursor c = getReadableDatabase().query(T_ACCOUNT, new String[]{"lastMessageId"}, "customerId = ?",
                new String[]{String.valueOf(customerId)}, null, null, null)) {
            // The cursor is closed on return by try-with-resources. A stored null comes back as
            // null, not "".
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }
}
