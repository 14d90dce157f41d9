/*
 * Names the Hawk key for the comma-separated IP list that LocalDns reads.
 */
package com.lanrotor.lansatra.model.constants

object SpKeyCode {

    const val TSM_IP_LIST = "TSM_IP_LIST"
}
