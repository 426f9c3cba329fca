/*
 * Stand-in for the cloud scan service (wss://scanservice.example/scan/<key> and /scandir/<key>) and for
 * the ad consent address, which cannot be had here. A loopback server on okhttp's MockWebServer that
 * speaks the service's protocol with the engine's own protobuf messages: each binary frame a client
 * sends (ScanResult on /scan/, ScanInfo on /scandir/) is answered once with a ScanTarget whose payload
 * is a NativeAppResult or NativeApkResult naming the request's item. The request's hash
 * ("<md5 of classes.dex>:<md5 of the APK>") is looked up in the signature list this folder ships
 * (signatures.txt): a listed hash is a detection (score 8, its virus name), any other is clean
 * (score -1, no name). The consent address answers that the request is not in the EEA.
 *
 * Run on its own:  mvn -q compile exec:java -Dexec.mainClass=scanservice.ScanService -Dexec.arguments=8080
 */
package scanservice;

import app.scan.proto.NativeApkResult;
import app.scan.proto.NativeAppResult;
import app.scan.proto.ScanInfo;
import app.scan.proto.ScanResult;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import message.ScanTarget;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class ScanService extends Dispatcher {

    public static final String SIGNATURES = "stubs/scanservice/signatures.txt";
    public static final int DETECTED = 8;
    public static final int CLEAN = -1;

    private final Map<String, String> signatures = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    /** Reads the signature list: one "<md5> <virus name>" per line, '#' starts a comment. */
    public ScanService(String signatureFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(signatureFile), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+", 2);
            signatures.put(parts[0].toLowerCase(), parts[1]);
        }
        server.setDispatcher(this);
    }

    public void start(int port) throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
    }

    /** The scan service address the app's ScanServiceUrl setting takes. */
    public String serviceUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    /** The ad consent address the app's AdConsentUrl setting takes. */
    public String consentUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/getconfig/pubvendors";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/scan/")) {
            return new MockResponse().withWebSocketUpgrade(new Session(false));
        }
        if (path.startsWith("/scandir/")) {
            return new MockResponse().withWebSocketUpgrade(new Session(true));
        }
        if (path.startsWith("/getconfig/pubvendors")) {
            return new MockResponse().setBody("{\"is_request_in_eea_or_unknown\":false}");
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The virus name of a listed hash or of either of its two halves, else null. */
    String lookUp(String hash) {
        String name = signatures.get(hash.toLowerCase());
        for (String part : hash.toLowerCase().split(":")) {
            if (name == null) name = signatures.get(part);
        }
        return name;
    }

    /** One client connection: answers every request frame once and closes only after the client. */
    class Session extends WebSocketListener {

        final boolean files;

        Session(boolean files) {
            this.files = files;
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                String hash;
                String name;
                if (files) {
                    ScanInfo request = ScanInfo.newBuilder().mergeFrom(bytes.toByteArray()).build();
                    hash = request.getHash();
                    name = request.getName();
                } else {
                    ScanResult request = ScanResult.newBuilder().mergeFrom(bytes.toByteArray()).build();
                    hash = request.getHash();
                    name = request.getName();
                }
                String virus = lookUp(hash);
                int score = virus == null ? CLEAN : DETECTED;
                com.google.protobuf.ByteString payload = files
                        ? NativeApkResult.newBuilder().setPath(name).setVirusName(virus == null ? "" : virus).setScore(score).build().toByteString()
                        : NativeAppResult.newBuilder().setPackageName(name).setVirusName(virus == null ? "" : virus).setScore(score).build().toByteString();
                webSocket.send(ByteString.of(ScanTarget.newBuilder().setPayload(payload).build().toByteArray()));
            } catch (IOException malformed) {
                // A frame that is not a request drops the connection, which the client reports as an error.
                webSocket.cancel();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        }
    }

    public static void main(String[] args) throws Exception {
        ScanService service = new ScanService(SIGNATURES);
        service.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("scan service: " + service.serviceUrl() + "  consent: " + service.consentUrl());
        Thread.currentThread().join();
    }
}
