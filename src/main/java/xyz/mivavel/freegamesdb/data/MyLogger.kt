/*
 * Sends every OkHttp logging interceptor message to the Android info log under TAG.
 */
package xyz.mivavel.freegamesdb.data

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

import xyz.mivavel.freegamesdb.TAG

internal class MyLogger: HttpLoggingInterceptor.Logger{
    override fun log(message: String) {
        Log.i(TAG, message)
    }
}
