/*
 * Thin logging facade that forwards each level, with or without format arguments, to Log under the
 * shared Builder.tag. The native libraries load in the object initializer, which runs once, on
 * first access to any member. close and flush pass straight through to the Log appender, and
 * create only wraps the context in a new Builder.
 */
package com.tencent.mars.xlog

import android.content.Context

object XLogHelper {
    init {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog")
        } catch (e: UnsatisfiedLinkError) {
            // Hosts without the native engine (a JVM run) log through Log alone.
        }
    }


    fun create(context: Context): Builder {
        return Builder(context)
    }


    fun v(msg: String) {
        Log.v(Builder.tag, msg)
    }

    /**
     * The spread operator passes the elements of obj on as separate varargs, not as one array
     * argument.
     */
    fun v(format: String, vararg obj: Any) {
        Log.v(Builder.tag, format, *obj)
    }

    fun f(msg: String) {
        Log.f(Builder.tag, msg)
    }

    fun f(format: String, vararg obj: Any) {
        Log.f(Builder.tag, format, *obj)
    }
    
    fun e(msg: String) {
        Log.e(Builder.tag, msg)
    }

    fun e(format: String, vararg obj: Any) {
        Log.e(Builder.tag, format, *obj)
    }

    fun w(msg: String) {
        Log.w(Builder.tag, msg)
    }

    fun w(format: String, vararg obj: Any) {
        Log.w(Builder.tag, format, *obj)
    }

    fun i(msg: String) {
        Log.i(Builder.tag, msg)
    }

    fun i(format: String, vararg obj: Any) {
        Log.i(Builder.tag, format, *obj)
    }

    fun d(msg: String) {
        Log.d(Builder.tag, msg)
    }

    fun d(format: String, vararg obj: Any) {
        Log.d(Builder.tag, format, *obj)
    }


    fun close() {
        Log.appenderClose()
    }

    fun flush(isSync: Boolean) {
        Log.appenderFlush(isSync)
    }



}
