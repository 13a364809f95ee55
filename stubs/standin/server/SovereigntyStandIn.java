// Stand-in for the data sovereignty API (the app's SovereigntyApi through the RETROFIT_SOVEREIGNTY
// Retrofit): serves GET /api/v10/DataSovereigntyClassifications/{languageCultureCode} on 127.0.0.1
// from a JSON data file, an object whose keys are language culture codes and whose values are the
// country classification arrays (CountryCode, CountryName, PiiCollectionStatus,
// PiiCollectionRegion, CollectionUrl); a code the file lacks, or none, gets the "default" array.
// The request needs an ApiKey header (the given key, or any when none is given), else 401.
// The data file it ships with is sovereignty-classifications.json beside this file.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SovereigntyStandIn extends StandInServer {

    /** The data file shipped beside this source, relative to the project root. */
    public static final String SHIPPED_DATA = "stubs/standin/server/sovereignty-classifications.json";

    private static final String PATH = "/api/v10/DataSovereigntyClassifications/";

    private final JsonObject classifications;
    private final String apiKey;

    /**
     * @param dataFile the JSON data file
     * @param apiKey   the ApiKey header to accept, or null to accept any
     */
    public SovereigntyStandIn(Path dataFile, String apiKey) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        this.classifications = JsonParser.parseString(text).getAsJsonObject();
        this.apiKey = apiKey;
    }

    /** The shipped data file, looked up from the working directory or its parent (app/ under Maven). */
    public static Path shippedData() {
        Path here = Paths.get(SHIPPED_DATA);
        return Files.exists(here) ? here : Paths.get("..").resolve(SHIPPED_DATA);
    }

    @Override
    protected Response handle(Request request) {
        if (!request.path.startsWith(PATH)) {
            return status(404);
        }
        String key = request.header("ApiKey");
        if (key == null || (apiKey != null && !apiKey.equals(key))) {
            return status(401);
        }
        String code = decode(request.path.substring(PATH.length()));
        JsonElement list = classifications.has(code) ? classifications.get(code) : classifications.get("default");
        return new Response(200, "application/json; charset=utf-8", list.toString().getBytes(StandardCharsets.UTF_8));
    }
}
