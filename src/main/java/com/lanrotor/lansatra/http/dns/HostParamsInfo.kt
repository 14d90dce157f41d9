/*
 * Resolver reply parsed by Gson; each field is nullable because the JSON may omit it.
 */
package com.lanrotor.lansatra.http.dns

data class HostParamsInfo(
    var host: String?,
    var ips: MutableList<String>?,
    var cname: String?,
)
