// Stand-in for the Google Drive servers, which can't be reached from here (see README). It serves
// the files of <root>/<folder> on 127.0.0.1: the files API's listing, and each file's bytes at the
// download and thumbnail addresses. A file's id is derived from its path under root.
package drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DriveServer {

    private final Path root;
    private final HttpServer server;

    public DriveServer(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/drive/v3/files", this::list);
        server.createContext("/uc", this::file);
        server.createContext("/thumbnail", this::file);
        server.start();
    }

    /** The base address that stands for both www.googleapis.com and drive.google.com. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String id(Path file) {
        return UUID.nameUUIDFromBytes(root.relativize(file).toString().getBytes(StandardCharsets.UTF_8)).toString();
    }

    // GET /drive/v3/files?q='<folder>'+in+parents: {"files":[{"id":…,"name":…}]}, sorted by name.
    private void list(HttpExchange exchange) throws IOException {
        // The key parameter is ignored; Drive rejects a request without a valid one.
        Matcher q = Pattern.compile("q='([^']*)'").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
        Path folder = q.find() ? root.resolve(q.group(1)) : null;
        if (folder == null || !Files.isDirectory(folder)) {
            send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> files;
        try (Stream<Path> paths = Files.list(folder)) {
            files = paths.filter(Files::isRegularFile).sorted()
                    .map(p -> "{\"id\":\"" + id(p) + "\",\"name\":\"" + p.getFileName().toString()
                            .replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .collect(Collectors.toList());
        }
        // Gives only id and name, all in one answer, unlike Drive, which adds kind and mimeType
        // and pages long lists.
        send(exchange, 200, ("{\"files\":[" + String.join(",", files) + "]}").getBytes(StandardCharsets.UTF_8));
    }

    // GET /uc?export=download&id=<id> and /thumbnail?id=<id>: the file's bytes, or 404.
    private void file(HttpExchange exchange) throws IOException {
        Matcher id = Pattern.compile("(?:^|&)id=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
        Optional<Path> file = Optional.empty();
        if (id.find()) {
            try (Stream<Path> paths = Files.walk(root)) {
                file = paths.filter(Files::isRegularFile).filter(p -> id(p).equals(id.group(1))).findFirst();
            }
        }
        if (file.isPresent()) {
            send(exchange, 200, Files.readAllBytes(file.get()));
        } else {
            send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
