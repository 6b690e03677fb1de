// Stands in for the vendor cloud's MQTT broker: Debian's mosquitto on the loopback address and a free port.
package vendorcloud;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class Broker {

    private final String host = InetAddress.getLoopbackAddress().getHostAddress();
    private final int port;
    private final File config;
    private final Process process;

    private Broker() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        config = File.createTempFile("mosquitto", ".conf");
        Files.write(config.toPath(), ("listener " + port + " " + host + "\nallow_anonymous true\n").getBytes());
        File log = new File(config.getPath() + ".log");
        process = new ProcessBuilder("/usr/sbin/mosquitto", "-c", config.getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
    }

    /** Starts mosquitto and returns once its port accepts connections. */
    public static Broker start() throws IOException, InterruptedException {
        Broker broker = new Broker();
        for (int i = 0; i < 100; i++) {
            if (!broker.process.isAlive()) {
                throw new IOException("mosquitto exited with " + broker.process.exitValue() + ", see " + broker.config + ".log");
            }
            try (Socket socket = new Socket(broker.host, broker.port)) {
                return broker;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        broker.stop();
        throw new IOException("mosquitto does not listen on " + broker.host + ":" + broker.port);
    }

    public String host() {
        return host;
    }

    public int port() {
        return port;
    }

    public void stop() {
        process.destroy();
        try {
            process.waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        config.delete();
        new File(config.getPath() + ".log").delete();
    }
}
