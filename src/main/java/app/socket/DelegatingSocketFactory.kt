/*
 * Forwards each createSocket overload to the wrapped factory with the same arguments and adds
 * nothing of its own, so every socket comes back exactly as the delegate made it.
 */
package app.socket

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Hands every socket request to the wrapped factory.
 */
class DelegatingSocketFactory(private val delegate: SocketFactory) : SocketFactory() {

    /**
     * The unconnected form; the caller connects the socket later.
     */
    override fun createSocket(): Socket = delegate.createSocket()

    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port)

    /**
     * The local address and port pass through unchanged.
     */
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)
}
