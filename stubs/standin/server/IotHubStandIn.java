// Stand-in for the IoT hub the upload workers (LogUploadWorker, SmartHookLogUploadWorker) send to
// through IotHubHelper's azure DeviceClient over HTTPS. It runs on this machine and keeps the
// device-to-cloud messages it receives; a message whose shared access signature does not verify
// against the device's key (devices come from the auth stand-in's register device) gets 401, which
// the client reports as UNAUTHORIZED.
//
// Reaching it through the stored credentials' host: the client builds
// "https://" + HostName + "/devices/<id>/messages/events", wants a '.' in HostName (the hub name
// is the part before it) and a HostName that parses as a URI, so "127.0.0.1:port" is refused. The
// host this stand-in gives is "localhost:<port>/iothub.standin": it resolves without DNS and the
// rest becomes a path prefix. The client trusts only its own built-in roots (it builds its own
// SSLContext with TrustManagerFactory.getDefaultAlgorithm()), so start() also makes this JVM's
// default trust-manager algorithm one that trusts, besides the usual roots, the stand-in's
// self-signed localhost certificate (made once per JVM with the JDK's keytool).
package standin.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

public class IotHubStandIn extends StandInServer {

    /** Path prefix in the host name; its '.' gives the client a hub name. */
    public static final String PREFIX = "/iothub.standin";
    /** System property holding the keystore file, so every class loader of the JVM uses one certificate. */
    public static final String KEYSTORE_PROPERTY = "standin.iothub.keystore";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static final String TRUST_ALGORITHM = "StandInPKIX";

    /** One device-to-cloud message received. */
    public static final class Message {
        public final String deviceId;
        public final String body;
        /** The iothub-app-* properties and content type headers sent with it. */
        public final Map<String, String> properties;

        Message(String deviceId, String body, Map<String, String> properties) {
            this.deviceId = deviceId;
            this.body = body;
            this.properties = properties;
        }
    }

    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());

    /** Makes the device known to the hub with its shared access key (base64). */
    public void addDevice(String deviceId, String key) {
        devices.put(deviceId, key);
    }

    public List<Message> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** The HostName the credentials carry (IOTHubUri). */
    public String hostName() {
        return "localhost:" + port() + PREFIX;
    }

    @Override
    public synchronized StandInServer start(int port) throws IOException {
        trustInThisJvm();
        return super.start(port);
    }

    @Override
    protected ServerSocket createSocket(int port) throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    @Override
    protected Response handle(Request request) {
        // <PREFIX>/devices/<id>/messages/events (device to cloud) or .../messages/devicebound
        if (!request.path.startsWith(PREFIX + "/devices/")) {
            return status(404);
        }
        String[] parts = request.path.substring(PREFIX.length()).split("/");
        if (parts.length < 5 || !"messages".equals(parts[3])) {
            return status(404);
        }
        String deviceId = decode(parts[2]);
        if (!signatureValid(deviceId, request.header("authorization"))) {
            return status(401);
        }
        if ("events".equals(parts[4]) && "POST".equals(request.method)) {
            Map<String, String> properties = new HashMap<>();
            request.headers.forEach((name, value) -> {
                if (name.startsWith("iothub-app-") || name.equals("content-type")) {
                    properties.put(name, value);
                }
            });
            messages.add(new Message(deviceId, request.text(), properties));
            System.out.println("IotHubStandIn message from " + deviceId + ": " + request.body.length + " bytes");
        }
        // 204 for a received event and for "nothing to receive" alike
        return status(204);
    }

    /** "SharedAccessSignature sr=<resource>&sig=<base64 HMAC-SHA256 of resource\nexpiry>&se=<expiry>" */
    private boolean signatureValid(String deviceId, String authorization) {
        String key = devices.get(deviceId);
        if (key == null || authorization == null || !authorization.startsWith("SharedAccessSignature ")) {
            return false;
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : authorization.substring("SharedAccessSignature ".length()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String resource = fields.get("sr");
        String expiry = fields.get("se");
        String signature = fields.get("sig");
        if (resource == null || expiry == null || signature == null
                || Long.parseLong(expiry) < System.currentTimeMillis() / 1000) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(key), "HmacSHA256"));
            byte[] expected = mac.doFinal((resource + "\n" + expiry).getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, Base64.getDecoder().decode(decode(signature)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The stand-in's keystore (key and self-signed certificate for localhost / 127.0.0.1). */
    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile())) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    private static synchronized File keyStoreFile() throws IOException {
        String path = System.getProperty(KEYSTORE_PROPERTY);
        if (path != null && new File(path).isFile()) {
            return new File(path);
        }
        File dir = java.nio.file.Files.createTempDirectory("iothub-standin").toFile();
        File file = new File(dir, "iothub-standin.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        ProcessBuilder builder = new ProcessBuilder(keytool, "-genkeypair", "-alias", "iothub-standin",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD));
        builder.redirectErrorStream(true);
        builder.redirectOutput(new File(dir, "keytool.log"));
        try {
            int exit = builder.start().waitFor();
            if (exit != 0 || !file.isFile()) {
                throw new IOException("keytool failed (" + exit + "), see " + new File(dir, "keytool.log"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        System.setProperty(KEYSTORE_PROPERTY, file.getPath());
        return file;
    }

    /**
     * Makes TrustManagerFactory.getDefaultAlgorithm() name a factory that trusts the stand-in's
     * certificate besides what it is initialised with (the JDK's roots when given none). Another
     * JVM that talks to a stand-in started elsewhere sets KEYSTORE_PROPERTY to its keystore file and
     * calls this.
     */
    public static synchronized void trustInThisJvm() throws IOException {
        keyStoreFile();
        if (Security.getProvider(TRUST_ALGORITHM) == null) {
            Security.addProvider(new Provider(TRUST_ALGORITHM, "1.0", "trusts the IoT hub stand-in's certificate") {
                {
                    putService(new Service(this, "TrustManagerFactory", TRUST_ALGORITHM,
                            TrustFactory.class.getName(), null, null) {
                        @Override
                        public Object newInstance(Object constructorParameter) {
                            return new TrustFactory();
                        }
                    });
                }
            });
        }
        Security.setProperty("ssl.TrustManagerFactory.algorithm", TRUST_ALGORITHM);
    }

    /** PKIX over the given anchors plus the stand-in's certificate. */
    public static final class TrustFactory extends TrustManagerFactorySpi {
        private TrustManager[] managers;

        @Override
        protected void engineInit(KeyStore given) throws KeyStoreException {
            try {
                KeyStore anchors = KeyStore.getInstance("PKCS12");
                anchors.load(null, null);
                if (given != null) {
                    for (Enumeration<String> aliases = given.aliases(); aliases.hasMoreElements(); ) {
                        String alias = aliases.nextElement();
                        if (given.isCertificateEntry(alias)) {
                            anchors.setCertificateEntry(alias, given.getCertificate(alias));
                        }
                    }
                } else {
                    TrustManagerFactory jdk = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                    jdk.init((KeyStore) null);
                    int n = 0;
                    for (TrustManager manager : jdk.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            for (X509Certificate root : ((X509TrustManager) manager).getAcceptedIssuers()) {
                                anchors.setCertificateEntry("jdk-" + n++, root);
                            }
                        }
                    }
                }
                Certificate standIn = keyStore().getCertificate("iothub-standin");
                anchors.setCertificateEntry("iothub-standin", standIn);
                TrustManagerFactory pkix = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                pkix.init(anchors);
                managers = pkix.getTrustManagers();
            } catch (IOException | GeneralSecurityException e) {
                throw new KeyStoreException(e);
            }
        }

        @Override
        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException {
            // parameters name their own anchors: plain PKIX
            try {
                TrustManagerFactory pkix = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                pkix.init(spec);
                managers = pkix.getTrustManagers();
            } catch (GeneralSecurityException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        @Override
        protected TrustManager[] engineGetTrustManagers() {
            return managers;
        }
    }
}
