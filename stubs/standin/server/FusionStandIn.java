// Stand-in for the firmware ("fusion") API (the app's SRLFirmwareUpdateApi through the
// RETROFIT_FUSION_MOBILE Retrofit) on 127.0.0.1: lists and serves the update packages of a folder
// and records the statuses put to it. A package is a file named
// <packageId>_<firmwareVersion>[_optional].<ext>, e.g. 7_1.2.10.zip; other files are left out.
// Every call needs a Bearer token the given check accepts (the auth stand-in's signed-in tokens),
// else 401, which the app turns into NotAuthorizedException.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FusionStandIn extends StandInServer {

    private static final Pattern PACKAGE = Pattern.compile("(\\d+)_(\\d+(?:\\.\\d+)*)(_optional)?\\.\\w+");

    /** One status the app put: PUT /api/UpdatePackageStatus/{equipmentUuid}/{id}/statusCode?statusCode= */
    public static final class Status {
        public final String equipmentUuid;
        public final int packageId;
        public final String status;

        Status(String equipmentUuid, int packageId, String status) {
            this.equipmentUuid = equipmentUuid;
            this.packageId = packageId;
            this.status = status;
        }

        @Override
        public String toString() {
            return equipmentUuid + " " + packageId + " " + status;
        }
    }

    private final File folder;
    private final Predicate<String> tokens;
    private final List<Status> statuses = Collections.synchronizedList(new ArrayList<>());

    /**
     * @param folder the package folder
     * @param tokens accepts the Bearer tokens allowed in (AuthStandIn::isSignedIn); null accepts any token
     */
    public FusionStandIn(File folder, Predicate<String> tokens) {
        this.folder = folder;
        this.tokens = tokens;
    }

    public List<Status> statuses() {
        synchronized (statuses) {
            return new ArrayList<>(statuses);
        }
    }

    @Override
    protected Response handle(Request request) throws IOException {
        String token = request.bearer();
        if (token == null || token.isEmpty() || (tokens != null && !tokens.test(token))) {
            return status(401);
        }
        String[] segments = request.segments();
        if (segments.length < 2 || !"api".equals(segments[0])) {
            return status(404);
        }
        switch (segments[1]) {
            case "GetUpdatePackages":
                return json(200, packages());
            case "DownloadUpdatePackage":
                return download(segments);
            case "UpdatePackageStatus":
                return recordStatus(request, segments);
            default:
                return status(404);
        }
    }

    /** The package list in the fields the app's UpdatePackageItem reads. */
    private List<Map<String, Object>> packages() {
        List<Map<String, Object>> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US);
        for (File file : files) {
            Matcher m = PACKAGE.matcher(file.getName());
            if (!file.isFile() || !m.matches()) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("packageId", Integer.parseInt(m.group(1)));
            item.put("firmwareVersion", m.group(2));
            // the name without its extension: the app adds ".zip" to the file it keeps
            item.put("fileName", file.getName().substring(0, file.getName().lastIndexOf('.')));
            item.put("size", file.length());
            item.put("releaseDate", day.format(new Date(file.lastModified())));
            item.put("isOptional", m.group(3) != null);
            list.add(item);
        }
        return list;
    }

    private File packageFile(int packageId) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                Matcher m = PACKAGE.matcher(file.getName());
                if (file.isFile() && m.matches() && Integer.parseInt(m.group(1)) == packageId) {
                    return file;
                }
            }
        }
        return null;
    }

    /** GET /api/DownloadUpdatePackage/{updateId}/{equipmentUuid} */
    private Response download(String[] segments) throws IOException {
        File file = segments.length > 3 && segments[2].matches("\\d+") ? packageFile(Integer.parseInt(segments[2])) : null;
        if (file == null) {
            return status(404);
        }
        return bytes("application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** PUT /api/UpdatePackageStatus/{equipmentUuid}/{firmwareUpdateId}/statusCode?statusCode=... */
    private Response recordStatus(Request request, String[] segments) {
        if (segments.length < 5 || !segments[3].matches("\\d+")) {
            return status(404);
        }
        Status recorded = new Status(segments[2], Integer.parseInt(segments[3]), form(request.query).get("statusCode"));
        statuses.add(recorded);
        System.out.println("FusionStandIn status: " + recorded);
        return json(200, Boolean.TRUE);
    }
}
