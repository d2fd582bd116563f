package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The stand-in server's TLS: a CA made for this run, which the JVM is told to trust, and a
 * certificate per host the app connects to, signed by it (BouncyCastle builds the certificates).
 */
final class Tls {

    private static final char[] PASSWORD = "standin".toCharArray();
    private static KeyPair caKeys;
    private static X509Certificate ca;
    private static KeyPair hostKeys;
    private static final Map<String, SSLContext> CONTEXTS = new HashMap<>();

    private Tls() {}

    /** Makes the CA and makes the JVM's default trust store the one file that holds it. */
    static void trustCa(File trustStore) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            caKeys = generator.generateKeyPair();
            hostKeys = generator.generateKeyPair();
            ca = certificate("Stand-in CA", null, caKeys, caKeys);
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin-ca", ca);
            trustStore.getParentFile().mkdirs(); // java.io.tmpdir (target/tmp) is made by whichever test starts first
            try (OutputStream out = new FileOutputStream(trustStore)) {
                store.store(out, PASSWORD);
            }
        } catch (GeneralSecurityException | OperatorCreationException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Ends TLS on a socket whose client asked CONNECT for this host. */
    static Socket serverSocket(Socket plain, String host) throws IOException {
        SSLSocket socket = (SSLSocket) context(host).getSocketFactory().createSocket(plain, host, plain.getPort(), false);
        socket.setUseClientMode(false);
        socket.startHandshake();
        return socket;
    }

    private static synchronized SSLContext context(String host) throws IOException {
        SSLContext context = CONTEXTS.get(host);
        if (context != null) return context;
        try {
            X509Certificate cert = certificate(host, host, hostKeys, caKeys);
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("host", hostKeys.getPrivate(), PASSWORD, new Certificate[]{cert, ca});
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(store, PASSWORD);
            context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
        } catch (GeneralSecurityException | OperatorCreationException e) {
            throw new IOException(e);
        }
        CONTEXTS.put(host, context);
        return context;
    }

    /** A CA certificate when host is null, else one for host (its subject alternative name). */
    private static X509Certificate certificate(String name, String host, KeyPair subject, KeyPair issuer)
            throws GeneralSecurityException, OperatorCreationException, IOException {
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                new X500Name("CN=Stand-in CA"), BigInteger.valueOf(now + name.hashCode()),
                new Date(now - 86_400_000L), new Date(now + 30 * 86_400_000L),
                new X500Name("CN=" + name), subject.getPublic());
        if (host == null) {
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        } else {
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
        }
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuer.getPrivate())));
    }
}
