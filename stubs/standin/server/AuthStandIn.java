// Stand-in for the auth API (the app's LoginApi through the RETROFIT_AUTH Retrofit): a plain
// sign-in service on 127.0.0.1. It accepts the accounts it is started with ("name:password", or
// "name:password:wrong-role" for an account whose role the app may not use), refuses others with
// the JSON error array the app reads as ApiError, and answers register device (IoT hub
// credentials pointing at the IoT hub stand-in), log out, renew token and register anonymous
// device. Tokens live in memory until log out.
package standin.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public class AuthStandIn extends StandInServer {

    /** Error codes the app maps (AuthPresenter): 2001 bad credentials, 2005 wrong role. */
    public static final int ERROR_BAD_CREDENTIALS = 2001;
    public static final int ERROR_WRONG_ROLE = 2005;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Account {
        final String name;
        final String password;
        final boolean wrongRole;
        final int number;

        Account(String name, String password, boolean wrongRole, int number) {
            this.name = name;
            this.password = password;
            this.wrongRole = wrongRole;
            this.number = number;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** token -> signed-in account */
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final List<Map<String, String>> anonymousDevices = Collections.synchronizedList(new ArrayList<>());
    private final String iotHubHost;
    private final BiConsumer<String, String> hubDevices;

    /**
     * @param accounts   "name:password" or "name:password:wrong-role"
     * @param iotHubHost the IOTHubUri register device answers (IotHubStandIn.hostName())
     * @param hubDevices told each registered device id and key (IotHubStandIn::addDevice), may be null
     */
    public AuthStandIn(List<String> accounts, String iotHubHost, BiConsumer<String, String> hubDevices) {
        for (String spec : accounts) {
            String[] parts = spec.split(":", 3);
            if (parts.length < 2) {
                throw new IllegalArgumentException("account must be name:password[:wrong-role]: " + spec);
            }
            boolean wrongRole = parts.length == 3 && "wrong-role".equals(parts[2]);
            this.accounts.put(parts[0], new Account(parts[0], parts[1], wrongRole, this.accounts.size() + 1));
        }
        this.iotHubHost = iotHubHost;
        this.hubDevices = hubDevices;
    }

    /** True while the token belongs to a signed-in session (the firmware stand-in asks this). */
    public boolean isSignedIn(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** Form fields of each register anonymous device call received. */
    public List<Map<String, String>> anonymousDevices() {
        synchronized (anonymousDevices) {
            return new ArrayList<>(anonymousDevices);
        }
    }

    @Override
    protected Response handle(Request request) {
        switch (request.path) {
            case "/api/v10/DeviceLogin":
                return signIn(request);
            case "/api/v10/RegisterDevice":
                return registerDevice(request);
            case "/api/v10/DeviceLogout":
                return logOut(request);
            case "/api/v10/RenewToken":
                return renewToken(request);
            case "/api/v10/RegisterAnonymousDevice":
                return registerAnonymousDevice(request);
            default:
                return status(404);
        }
    }

    private Response signIn(Request request) {
        Map<String, String> form = form(request.text());
        Account account = accounts.get(form.get("UserName"));
        if (account == null || !account.password.equals(form.get("Password"))) {
            return refuse(ERROR_BAD_CREDENTIALS);
        }
        if (account.wrongRole) {
            return refuse(ERROR_WRONG_ROLE);
        }
        String token = newToken();
        sessions.put(token, account);

        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        String userId = UUID.nameUUIDFromBytes(("user:" + account.name).getBytes()).toString();
        String local = account.name.contains("@") ? account.name.substring(0, account.name.indexOf('@')) : account.name;

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("UserId", userId);
        response.put("PersonId", account.number);
        response.put("Token", token);
        response.put("Status", 1);
        response.put("UserName", account.name);
        response.put("FirstName", local);
        response.put("LastName", "");
        response.put("Email", account.name.contains("@") ? account.name : null);
        response.put("SendData", 1);
        response.put("CompanyId", 1);
        response.put("CompanyGuid", UUID.nameUUIDFromBytes("company".getBytes()).toString());
        response.put("CompanyName", "Stand-in company");
        response.put("LanguageCultureCode", "en-US");
        response.put("Id", userId);
        response.put("LoginExpireDateTime", iso.format(new Date(now + 24L * 3600 * 1000)));
        response.put("LastLoginDateTime", iso.format(new Date(now)));
        response.put("UserType", 1);
        response.put("DeviceUuid", form.get("DeviceId"));
        return json(200, response);
    }

    private Response registerDevice(Request request) {
        if (!isSignedIn(request.bearer())) {
            return status(401);
        }
        Map<String, String> form = form(request.text());
        String deviceId = form.get("DeviceKey");
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        String deviceKey = Base64.getEncoder().encodeToString(key);
        if (hubDevices != null) {
            hubDevices.accept(deviceId, deviceKey);
        }
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("IOTHubUri", iotHubHost);
        credentials.put("IOTHubKey", deviceKey);
        credentials.put("DeviceId", deviceId);
        return json(200, credentials);
    }

    private Response logOut(Request request) {
        String token = request.bearer();
        if (!isSignedIn(token)) {
            return status(401);
        }
        sessions.remove(token);
        return json(200, Boolean.TRUE);
    }

    private Response renewToken(Request request) {
        String token = request.bearer();
        Account account = token == null ? null : sessions.remove(token);
        if (account == null) {
            return status(401);
        }
        String renewed = newToken();
        sessions.put(renewed, account);
        return json(200, renewed);
    }

    private Response registerAnonymousDevice(Request request) {
        Map<String, String> form = form(request.text());
        int recordId;
        synchronized (anonymousDevices) {
            anonymousDevices.add(form);
            recordId = anonymousDevices.size();
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("DeviceRecordId", recordId);
        return json(200, response);
    }

    /** 401 with the JSON array of errors the app reads as ApiError. */
    private static Response refuse(int errorCode) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("ErrorCode", errorCode);
        return json(401, Collections.singletonList(error));
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
