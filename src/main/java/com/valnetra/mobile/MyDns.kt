/*
 * Resolves hostnames for OkHttp with whatever Dns.SYSTEM returns, unchanged.
 */
package com.valnetra.mobile

import java.net.InetAddress

import okhttp3.Dns

// Delegates lookups to the system resolver
class MyDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
