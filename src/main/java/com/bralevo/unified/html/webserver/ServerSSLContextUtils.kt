/*
 * Builds a TLS SSLContext for a server from two BKS keystores bundled as raw resources, one
 * holding the server's key material and one holding trusted certificates. The key store feeds a
 * KeyManagerFactory and the trust store feeds a TrustManagerFactory, both X509, and their managers
 * initialize the context. Each listed checked exception is printed rather than thrown.
 */
package com.bralevo.unified.html.webserver

import android.content.Context
import com.bralevo.unified.html.R
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object ServerSSLContextUtils {

    private const val PROTOCOL_TYPE = "TLS"
    private const val CERTIFICATE_FORMAT = "X509"
    private const val KEYSTORE_TYPE= "BKS"

    private const val SERVER_BKS_PASSWORD = "<server-keystore-password>"
    private const val TRUSTSTORE_BKS_PASSWORD = "<truststore-password>"

    fun obtainSSLContext(context: Context): SSLContext? {
        var sslContext: SSLContext? = null
        try {
            val keyStoreInputStream = context.resources.openRawResource(R.raw.keys_store)
            val trustStoreInputStream = context.resources.openRawResource(R.raw.server_truststore)
            val keyStore = KeyStore.getInstance(KEYSTORE_TYPE)
            val trustStore = KeyStore.getInstance(KEYSTORE_TYPE)
            keyStore.load(keyStoreInputStream, SERVER_BKS_PASSWORD.toCharArray())
            trustStore.load(trustStoreInputStream, TRUSTSTORE_BKS_PASSWORD.toCharArray())
            keyStoreInputStream.close()
            trustStoreInputStream.close()
            sslContext = SSLContext.getInstance(PROTOCOL_TYPE)
            val trustFactory = TrustManagerFactory.getInstance(CERTIFICATE_FORMAT)
            val keyFactory = KeyManagerFactory.getInstance(CERTIFICATE_FORMAT)
            trustFactory.init(trustStore)
            // The key manager needs the password again to recover the private key entries; if it
            // fails, UnrecoverableKeyException is raised.
            keyFactory.init(keyStore, SERVER_BKS_PASSWORD.toCharArray())
            // Passing null for SecureRandom lets the provider choose its default source.
            sslContext.init(keyFactory.keyManagers, trustFactory.trustManagers, null)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        // The result is null when a failure happens before the SSLContext is created; after that
        // point, the created instance is returned even if init did not finish.
        return sslContext
    }
}
