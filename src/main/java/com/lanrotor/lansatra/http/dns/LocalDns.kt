/*
 * Resolves hostnames for OkHttp, giving three known service hosts a fallback set of fixed IP
 * addresses and sending every other host straight to the system resolver. For a known host, lookup
 * passes the system answer and the host's built-in IPs from getDefIpList to getCurrentIps, which
 * prefers a comma-separated list stored in Hawk under SpKeyCode.TSM_IP_LIST. If the system answer
 * already holds a preferred IP, the merge returns empty and lookup resolves through the system
 * again; otherwise the preferred IPs are added after the system addresses.
 */
package com.lanrotor.lansatra.http.dns

import com.orhanobut.hawk.Hawk
import com.ixvonia.utils.utilcode.LogUtils
import com.lanrotor.lansatra.model.constants.SpKeyCode
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 本地dns解析,主要是自定义Tsm
 */
class LocalDns : Dns {

    private val DOMAIN_SAAS = "saas.vendor.example"
    private val DOMAIN_SAAS_API = "api.vendor.example"
    private val DOMAIN_SAAS2 = "saas2.othervendor.example"
    private val defTsmIpList = listOf<String>("203.0.113.10","203.0.113.11")
    private val defSaasApiIpList = listOf<String>("203.0.113.20","203.0.113.21")
    private val defSaasList = listOf<String>( "203.0.113.30", "203.0.113.31")
    private val defSass2IpList = listOf<String>("203.0.113.40")

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): MutableList<InetAddress> {
        LogUtils.d("LocalDns","hostname = $hostname")
        if(DOMAIN_SAAS == hostname || DOMAIN_SAAS_API == hostname || DOMAIN_SAAS2 == hostname){
            try {
                var resultList = getCurrentIps(hostname, Dns.SYSTEM.lookup(hostname), getDefIpList(hostname), null)
                LogUtils.d("LocalDns","hostname = $hostname , resultList = $resultList")
                if (resultList.isNotEmpty()){
                    return resultList
                }
            }catch (e:UnknownHostException){
                e.printStackTrace()
                var resultList = getCurrentIps(hostname, ArrayList<InetAddress>(), getDefIpList(hostname), null)
                LogUtils.d("LocalDns" ,"UnknownHostException e${e.printStackTrace()} ,resultList = $resultList")
                if (resultList.isNotEmpty()){
                    return resultList
                }
            }
        }
        // Reached for other hosts and whenever the merge came back empty; a failure here throws
        // UnknownHostException to OkHttp.
        return Dns.SYSTEM.lookup(hostname) as MutableList<InetAddress>
    }

    @Throws(UnknownHostException::class)
    private fun getCurrentIps(
        hostname: String,
        ipAddressList: List<InetAddress>,
        defaultIpList:List<String>,
        httpIpList: List<String>?
    ): ArrayList<InetAddress> {
        var needAdd =true
        var resultList :ArrayList<InetAddress> = ArrayList<InetAddress>()
        var addList :ArrayList<InetAddress> = ArrayList<InetAddress>()
        // The calls in lookup pass null here, so the list comes from Hawk; a missing value becomes
        // an empty string, and splitting ",X" gives ["", "X"], which is filtered to ["X"].
        var localIpList = httpIpList
        if (localIpList == null || localIpList.isEmpty()) {
            localIpList = (Hawk.get<String>(SpKeyCode.TSM_IP_LIST) ?: "").split(",").filter { it.isNotEmpty() }
        }

        // needAdd turns false as soon as any system address equals any preferred IP, and the
        // stored list replaces the defaults whenever it has entries.
        if (ipAddressList != null && !ipAddressList.isEmpty()) {
            for(address in ipAddressList){
                if (localIpList==null || localIpList.isEmpty()) {
                    for(defaultIp in defaultIpList){
                        if(address.hostAddress.equals(defaultIp)){
                            needAdd =false //系统解析结果已包含已知IP，无需追加
                        }
                    }
                }else{
                    for (localtemp in localIpList) {
                        if(localtemp.equals(address.hostAddress)){
                            needAdd =false //系统解析结果已包含已知IP，无需追加
                        }
                    }
                }

            }
        }

        LogUtils.d("LocalDns needAdd = $needAdd" )
        // For example, system [A] with stored "X,Y" gives [A, X, Y], while system [X] leaves the
        // result empty; getAllByName on an IP literal only parses it, and a malformed entry throws
        // UnknownHostException out of this method.
        if (needAdd ) {
            if(localIpList==null || localIpList.isEmpty()){
                for(localtemp in defaultIpList){
                    var addressList = InetAddress.getAllByName(localtemp)
                    addList.addAll(addressList)
                }
            }else{
                for(localtemp in localIpList){
                    var addressList = InetAddress.getAllByName(localtemp)
                    addList.addAll(addressList)
                }
            }

            resultList.addAll(ipAddressList)
            resultList.addAll(addList)
        }
        LogUtils.d("LocalDns" ,"hostname =$hostname ", "needAdd = $needAdd ", "ipAddressList = $ipAddressList ",
            "resultList = $resultList ", "localIpList = $localIpList","defaultIpList = $defaultIpList")
        return resultList;
    }

    fun getDefIpList(hostname: String):List<String>{
        if(hostname==DOMAIN_SAAS_API){
            return defSaasApiIpList
        }else if (hostname==DOMAIN_SAAS){
            return defSaasList
        }else if(hostname==DOMAIN_SAAS2){
            return defSass2IpList
        }

        return defTsmIpList
    }

}
