// Stand-in for the app's picture host images.example (not reachable here): a small HTTPS server on
// this machine that serves /caption-and-status/image<N>.jpg (N from 1 to 89), made on the fly.
// The JVM finds it under the code's host name through jdk.net.hosts.file and trusts its key
// through javax.net.ssl.trustStore (both set by the build; the key pair is made at build time).
package picturehost;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PictureHost {
    public static final int PICTURES = 89;
    public static final Pattern PATH = Pattern.compile("/caption-and-status/image([0-9]+)\\.jpg");

    // Starts the server once per JVM, on daemon threads, and returns once it listens.
    public static void start() throws Exception {
        // Robolectric loads this class afresh in each sandbox, so the flag lives in the JVM's properties.
        if (System.getProperties().putIfAbsent("picturehost.started", "true") != null) {
            return;
        }
        Thread starter = new Thread(() -> {
            try {
                serve();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        starter.setDaemon(true);   // the server's threads inherit it
        starter.start();
        starter.join();
    }

    public static void serve() throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            byte[] body = picture(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "image/jpeg");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    // A 300x300 JPEG of its own colour for picture 1..89, or null for any other path
    public static byte[] picture(String path) throws java.io.IOException {
        Matcher matcher = PATH.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        int number = Integer.parseInt(matcher.group(1));
        if (number < 1 || number > PICTURES) {
            return null;
        }
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(number / (float) PICTURES, 0.6f, 0.8f));
        graphics.fillRect(0, 0, 300, 300);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // For a manual run: serves until stopped
    public static void main(String[] args) throws Exception {
        serve();
        System.out.println("Picture host on https://images.example/caption-and-status/image1.jpg .. image" + PICTURES + ".jpg");
    }
}
