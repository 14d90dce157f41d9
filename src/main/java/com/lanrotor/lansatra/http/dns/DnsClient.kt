/*
 * Resolves host names to IP addresses through an HTTP resolver endpoint. initClient looks up one
 * fixed domain asynchronously and, on an exact 200 reply, parses the JSON into HostParamsInfo and
 * stores its ips in Hawk as one comma-joined string. httpDns does the same lookup for any host,
 * but it blocks the caller and returns the parsed object instead of storing it. Both paths share
 * one lazily built client, so the builder's timeouts apply to each request.
 */
package com.lanrotor.lansatra.http.dns

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.model.constants.SpKeyCode
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

object DnsClient {

    const val TAG = "DnsClient"
    /**
     * 30 * 1000 gives 30000 milliseconds, used for the connect, read and write timeouts alike.
     */
    private const val DEFAULT_CONNECT_TIME_OUT: Long = 30 * 1000
    private const val DOMAIN_TSM = "www.tss.dnsvendor.example"
    private const val DOMAIN_SAAS_API = "api.dnsvendor.example"
    private const val DOMAIN_SAAS = "saas.dnsvendor.example"
    private const val DOMAIN_SAAS2 = "saas2.altvendor.example"
    private const val DOMAIN_SAAS3 = "saas82.altvendor.example"
    private const val BASE_STUB_IP = "http://203.0.113.1:18080"
    private const val BASE_STUB_IP_SAAS2 = "http://203.0.113.2:10815"
    private const val BASE_STUB_IP_SAAS3 = "http://203.0.113.3:10842"

    private val okHttpClientBuilder: OkHttpClient.Builder by lazy { initOkHttpClientBuilder() }

    private fun initOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
            readTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
            writeTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Returns at once; the lookup finishes later on an OkHttp worker thread, so the stored IP list
     * may not exist yet when this returns.
     */
    fun initClient(){
        updateDomainIpList(getDomain())
        LogUtils.d(TAG+" initClient , thread = "+Thread.currentThread())
    }

    // HTTP DNS resolver endpoint used for host-to-IP lookups
    private fun getBaseUrl(): String {
        return BASE_STUB_IP
    }

    private fun getDomain(): String {
        return DOMAIN_SAAS
    }

    /**
     * Both lookup paths reuse this one client, so they share its connection pool and dispatcher.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        okHttpClientBuilder.build()
    }

    private fun updateDomainIpList(domain: String) {
        // The request goes to the resolver base, with the domain passed as the host parameter of
        // /tss/dnsresolver/gethost.
        val request: Request = Request.Builder().url(getBaseUrl() + "/tss/dnsresolver/gethost?host=$domain").get().build()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.d("updateDomainIpList onFailure e ="+e.message)
            }
            override fun onResponse(call: Call, response: Response) {
                LogUtils.d("updateDomainIpList onResponse response = ${response}", "request = $request")
                // Each early return closes the response, since OkHttp expects every response to be
                // closed.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                // isSuccessful accepts any code from 200 to 299; this narrows it to exactly 200,
                // so a 204 reply, for example, is dropped.
                if (200 != response.code) {
                    response.close()
                    return
                }
                try {
                    val responseBody: ResponseBody? = response.body
                    responseBody?.use {
                        val inputStream: InputStream = it.byteStream()
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        val buffer = ByteArray(1024)
                        var length: Int
                        // Copies the stream in 1024-byte chunks until read returns -1 at the end
                        // of the stream, then decodes all the bytes as UTF-8.
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            byteArrayOutputStream.write(buffer, 0, length)
                        }
                        val str = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
                        val baseObj: HostParamsInfo = Gson().fromJson(str, HostParamsInfo::class.java)
                        val stringBuilder = java.lang.StringBuilder()
                        // Joins ips with commas and no trailing comma: ["a", "b", "c"] becomes
                        // "a,b,c", and a single entry gets no comma.
                        baseObj.ips?.let {
                            var size = it.size
                            for (i in 0 until size){
                                stringBuilder.append(it.get(i))
                                if(i != it.size - 1){
                                    stringBuilder.append(",")
                                }
                            }
                        }
                        var hostName = baseObj.host
                        // Only a non-empty list overwrites the stored value, so a reply whose ips
                        // is null or empty keeps the previous list.
                        if (stringBuilder.isNotEmpty() ) {
                            baseObj?.host?.let { name ->
                                if (name.startsWith("www.")) {
                                    hostName = name.split("www.")[1]
                                }
                            }
                            Hawk.put(SpKeyCode.TSM_IP_LIST,stringBuilder.toString())
                        }
                        LogUtils.d("updateDomainIpList onResponse response body " + " stringBuilder = $stringBuilder" + "，str = $str" + "，baseObj hostName= $hostName")
                    }
                } catch (e: Exception) {
                    // Read or parse failures land here and are only logged, which leaves the
                    // stored list untouched.
                    LogUtils.d("updateDomainIpList onResponse response, e= ${ e.message}")
                }
            }
        })
    }
    /**
     * Blocks until the reply arrives or a timeout expires, so it must run off the main thread.
     * Returns null on any reply other than 200 or on any thrown exception.
     */
    fun httpDns(hostname: String): HostParamsInfo? {
        try {
            val request: Request = Request.Builder().url(getBaseUrl() + "/tss/dnsresolver/gethost?host=$hostname").get().build()
            val responseBody = mOkHttpClient.newCall(request).execute()
            var baseObj: HostParamsInfo? = null
            if (!responseBody.isSuccessful) {
                responseBody.close()
                return baseObj
            }
            if (200 != responseBody.code) {
                responseBody.close()
                return baseObj
            }
            // string() reads the whole body and closes it.
            val userStr = responseBody.body?.string()
            baseObj = Gson().fromJson(userStr, HostParamsInfo::class.java)
            return  baseObj
        } catch (e: Exception) {
            e.printStackTrace()
            return  null
        }
    }

    /**
     * Delegates every check to the platform default verifier held by HttpsURLConnection.
     */
    class DefaultHostnameVerifier: HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

}
