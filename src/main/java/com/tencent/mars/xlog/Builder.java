package com.tencent.mars.xlog;

import android.content.Context;

import java.io.File;

/**
 * The app's settings for Mars xlog, applied by init: where logs and their cache go, how long they
 * are kept, the public key they are encrypted with and whether lines also reach the console.
 * XLogHelper writes under the tag set here.
 */
public class Builder {
    public static String tag = "LansaTra";

    private final Context context;
    private boolean debug;
    private boolean consoleLogOpen;
    private int maxAliveTime;
    private String pubKey;
    private String logPath;
    private String cachePath;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Builder setConsoleLogOpen(boolean consoleLogOpen) {
        this.consoleLogOpen = consoleLogOpen;
        return this;
    }

    /** Days a log file is kept. */
    public Builder setMaxAliveTime(int maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
        return this;
    }

    public Builder setPubKey(String pubKey) {
        this.pubKey = pubKey;
        return this;
    }

    public Builder setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public Builder setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /** Makes the log and cache folders the log engine writes to. */
    public void init() {
        new File(logPath).mkdirs();
        new File(cachePath).mkdirs();
    }
}
