/*
 * Wraps a default platform TLS factory: cipher suites come straight from it, and each socket from
 * the five createSocket overloads goes through enableTLSOnSocket before it is returned.
 */
package com.zenneto.network

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL socket factory on the platform's default trust store that enables every TLS version the
 * device supports (1.2 and up are not on by default on some older devices). OkHttp needs the
 * matching [trustManager] together with it.
 */
class TLSSocketFactory : SSLSocketFactory() {

    /**
     * The cast picks the KeyStore overload of init, and a null store means the platform default;
     * first() throws if no X509TrustManager comes back.
     */
    val trustManager: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers
        .filterIsInstance<X509TrustManager>()
        .first()

    /**
     * Must stay below trustManager: initializers run in declaration order, so declared earlier it
     * would pass null to init.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS")
        .apply { init(null, arrayOf(trustManager), null) }
        .socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTLSOnSocket(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        enableTLSOnSocket(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTLSOnSocket(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        enableTLSOnSocket(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTLSOnSocket(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTLSOnSocket(socket: Socket): Socket {
        // Sockets that are not SSLSocket are returned unchanged.
        if (socket is SSLSocket) {
            // Only names starting with TLSv1 are kept, e.g. SSLv3, TLSv1, TLSv1.1, TLSv1.2 leaves
            // the last three; TLSv1.3 also matches the prefix.
            socket.enabledProtocols = socket.supportedProtocols.filter { it.startsWith("TLSv1") }.toTypedArray()
        }
        return socket
    }
}
