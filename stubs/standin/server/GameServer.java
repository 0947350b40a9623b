// A stand-in for the game server: the app's socket events and HTTP calls, answered on this machine.
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.AppConstants;
import app.util.KeyNames;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Listens at AppConstants' address. Replies, and the pushes a client's message causes, go out at
 * once; a push the real server sends on its own clock (the first question once the quiz screen is
 * up, START_GAME, the answer to an unanswered question, the next question, the result) waits for
 * next(). A socket must JOIN before anything but registration. Every message received is kept in
 * received (lock it to read it), HTTP calls as {"event": path, "data": body}.
 */
public class GameServer extends WebSocketListener {

    // Seed data in org.json's lenient syntax. A question's answer never leaves the server.
    private static final String SEED = "{"
            + "bots:[{nickname:'MARIA',mobileNumber:'09170000001',coins:120},{nickname:'JUAN',mobileNumber:'09170000002',coins:80}],"
            + "topics:[{_id:1,topic:'Science',thumbnail:'" + AppConstants.baseUrl + "img/science.png'},"
            + "{_id:2,topic:'Philippines',thumbnail:'" + AppConstants.baseUrl + "img/philippines.png'}],"
            + "questions:["
            + "{_id:11,topicId:'1',questionType:1,text:'Which planet is the Red Planet?',choices:['Venus','Mars','Jupiter','Mercury'],answer:'Mars'},"
            + "{_id:12,topicId:'1',questionType:1,text:'What gas do plants take in?',choices:['Oxygen','Nitrogen','Carbon dioxide','Helium'],answer:'Carbon dioxide'},"
            + "{_id:13,topicId:'1',questionType:1,text:'How many legs has a spider?',choices:['Six','Eight','Ten','Twelve'],answer:'Eight'},"
            + "{_id:14,topicId:'1',questionType:1,text:'At what Celsius does water boil?',choices:['90','100','110','120'],answer:'100'},"
            + "{_id:15,topicId:'1',questionType:1,text:'Which organ pumps blood?',choices:['Lungs','Liver','Heart','Kidney'],answer:'Heart'},"
            + "{_id:16,topicId:'1',questionType:1,text:'What is H2O?',choices:['Salt','Water','Sugar','Air'],answer:'Water'},"
            + "{_id:17,topicId:'1',questionType:1,text:'Which star is nearest the Earth?',choices:['Sirius','Vega','The Sun','Polaris'],answer:'The Sun'},"
            + "{_id:24,topicId:'2',questionType:4,text:'Which flag is this?',image:'" + AppConstants.baseUrl + "img/flag.png',choices:['Japan','Philippines','Korea','China'],answer:'Philippines'},"
            + "{_id:21,topicId:'2',questionType:1,text:'What is the capital?',choices:['Cebu','Davao','Manila','Baguio'],answer:'Manila'},"
            + "{_id:22,topicId:'2',questionType:1,text:'Which is the largest island?',choices:['Luzon','Mindanao','Samar','Panay'],answer:'Luzon'},"
            + "{_id:23,topicId:'2',questionType:1,text:'Who is the national hero?',choices:['Bonifacio','Mabini','Luna','Rizal'],answer:'Rizal'},"
            + "{_id:25,topicId:'2',questionType:1,text:'What is the national flower?',choices:['Rose','Sampaguita','Orchid','Lily'],answer:'Sampaguita'},"
            + "{_id:26,topicId:'2',questionType:1,text:'Which volcano has a near-perfect cone?',choices:['Taal','Pinatubo','Mayon','Kanlaon'],answer:'Mayon'},"
            + "{_id:27,topicId:'2',questionType:1,text:'What is the currency?',choices:['Peso','Yen','Won','Baht'],answer:'Peso'}],"
            + "live:{_id:1,status:1,prize:'1000',prizeLabel:'1,000 bling',questions:["
            + "{_id:101,questionType:1,text:'How many days has a leap year?',choices:['365','366','364'],answer:'366'},"
            + "{_id:102,questionType:1,text:'Which ocean is the largest?',choices:['Atlantic','Indian','Pacific'],answer:'Pacific'},"
            + "{_id:103,questionType:1,text:'What is 7 times 8?',choices:['54','56','58'],answer:'56'}]},"
            + "markets:[{_id:1,name:'Load',products:[{_id:1,name:'10 Load',description:'Prepaid load',productCode:'LOAD10',points:50,isRaffle:false},"
            + "{_id:2,name:'50 Load',description:'Prepaid load',productCode:'LOAD50',points:200,isRaffle:false}]},"
            + "{_id:2,name:'Raffle',products:[{_id:3,name:'Raffle entry',description:'One raffle entry',productCode:'RAFFLE',points:10,isRaffle:true}]}],"
            + "promos:[{_id:1,title:'Monthly Raffle',description:'Win prizes in the monthly raffle.',mechanics:'Each entry costs 10 bling.',"
            + "raffleLink:'" + AppConstants.baseUrl + "raffle',bannerLink:['" + AppConstants.baseUrl + "img/promo.png'],active:true}],"
            + "announcements:[{_id:1,mTitle:'Welcome',mMessage:'The live battle starts soon.'}]}";
    // Every image the seed names is this 1x1 PNG.
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final int LIFE = 5;
    private static final int BLING = 15;

    public final List<JSONObject> received = new ArrayList<>();
    public long eventDate = System.currentTimeMillis() + 3 * 60 * 1000;
    private final MockWebServer server = new MockWebServer();
    private final JSONObject seed = new JSONObject(SEED);
    public final JSONArray announcements = seed.getJSONArray("announcements");
    private final Map<String, JSONObject> players = new LinkedHashMap<>();
    private final Map<Integer, JSONArray> notifications = new HashMap<>();
    private final Map<Integer, JSONObject> quizzes = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Set<String> references = new HashSet<>();
    private final List<WebSocket> sockets = new ArrayList<>();
    private final Map<WebSocket, JSONObject> sessions = new HashMap<>();
    private final Random random = new Random();
    private boolean maintenance;
    private int nextId = 1;

    // The game in progress: a quick-play quiz, or the live event when quiz is null.
    private WebSocket gameSocket;
    private JSONObject quiz;
    private JSONObject me;
    private JSONArray questions;
    private int index;
    private int time;
    private boolean started;
    private boolean revealed;
    private final Map<Object, String> answers = new HashMap<>();
    private final Set<String> joined = new HashSet<>();
    private final Map<String, Integer> wrongs = new HashMap<>();
    private final Map<String, Integer> lives = new HashMap<>();

    public GameServer() throws JSONException {
        JSONArray bots = seed.getJSONArray("bots");
        for (int i = 0; i < bots.length(); i++) {
            addPlayer(bots.getJSONObject(i).getString("mobileNumber"), bots.getJSONObject(i).getString("nickname"))
                    .put("coins", bots.getJSONObject(i).getInt("coins"));
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return http(request);
            }
        });
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        server.start();
        System.out.println("Stand-in game server at " + AppConstants.baseUrl + ", socket " + AppConstants.socketUrl
                + "; each line on stdin sends the next game push.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (in.readLine() != null) {
            server.next();
        }
    }

    public void start() throws IOException {
        server.start(URI.create(AppConstants.baseUrl).getPort());
    }

    /**
     * Closes the open sockets, then stops the server.
     */
    public void shutdown() throws IOException {
        List<WebSocket> open;
        synchronized (this) {
            open = new ArrayList<>(sockets);
        }
        for (WebSocket webSocket : open) {
            webSocket.close(1001, null);
        }
        server.shutdown();
    }

    public synchronized void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    /**
     * The PIN last issued to this number, or null.
     */
    public synchronized String pin(String mobileNumber) {
        return pins.get(mobileNumber);
    }

    /**
     * A registered player, or null; the object is the server's own, so a change to it holds.
     */
    public synchronized JSONObject player(String mobileNumber) {
        return players.get(mobileNumber);
    }

    /**
     * Registers a player as if the number had been verified and the nickname entered.
     */
    public synchronized JSONObject addPlayer(String mobileNumber, String nickname) throws JSONException {
        int id = nextId++;
        JSONObject player = new JSONObject().put("_id", id).put("mobileNumber", mobileNumber).put("nickname", nickname)
                .put("coins", 50).put("referralCode", String.format("KWZ%03d", id)).put("hasReferral", false)
                .put("verified", true).put("isRegistered", false).put("subscribed", true).put("billed", true)
                .put("numberOfRaffleEntry", 0)
                .put("battleCount", new JSONObject().put("_id", id).put("win", 0).put("lose", 0).put("draw", 0));
        players.put(mobileNumber, player);
        notifications.put(id, new JSONArray());
        if (players.size() > seed.getJSONArray("bots").length()) {
            // The first bot has challenged every player who registers.
            JSONObject bot = players.values().iterator().next();
            notify(player, bot, newQuiz(bot, player, seed.getJSONArray("topics").getJSONObject(0)), "INVITED");
        }
        return player;
    }

    /**
     * Sends a message to the socket opened last.
     */
    public synchronized void send(JSONObject message) {
        sockets.get(sockets.size() - 1).send(message.toString());
    }

    /**
     * The last message received with this event, or null.
     */
    public JSONObject last(String event) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (event.equals(received.get(i).optString("event"))) {
                    return received.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Waits up to 10 s for the n-th message (from 1) with this event and returns it.
     */
    public JSONObject await(String event, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (received) {
            while (true) {
                int count = 0;
                for (JSONObject message : received) {
                    if (event.equals(message.optString("event")) && ++count == n) {
                        return message;
                    }
                }
                if (System.currentTimeMillis() >= end) {
                    throw new IllegalStateException("No " + event + " #" + n + " received");
                }
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
        }
    }

    /**
     * Sends the push the game in progress waits on: the live lobby's MULTIPLAYER_USERS,
     * EVENT_SCHEDULE and START_GAME; else the answer to the current question if nobody answered
     * it; else the next question; else the result. Does nothing when no game is in progress.
     */
    public synchronized void next() {
        try {
            if (gameSocket == null) {
                return;
            }
            if (!started) {
                started = true;
                push("MULTIPLAYER_USERS", new JSONObject().put("numberOfUsers", String.valueOf(joined.size())));
                push("EVENT_SCHEDULE", new JSONObject().put("scheduleId", seed.getJSONObject("live").getInt("_id")));
                push("START_GAME", new JSONObject().put("scheduleId", seed.getJSONObject("live").getInt("_id")));
            } else if (index >= 0 && !revealed) {
                reveal();
            } else if (index + 1 < questions.length()) {
                index++;
                revealed = false;
                answers.clear();
                time = 10;
                JSONObject question = new JSONObject(questions.getJSONObject(index).toString());
                question.remove("answer");
                question.put("questionsLength", questions.length()).put("quizId", quiz == null ? 0 : quiz.getInt("_id"));
                push(quiz != null ? "QUESTION" : "MULTIPLAYER_QUESTION", new JSONObject().put("question", question)
                        .put("numberOfUsers", String.valueOf(joined.size())));
            } else if (quiz != null) {
                finishQuiz();
            } else {
                finishLive();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse http(RecordedRequest request) {
        try {
            String path = request.getPath();
            if (path.equals(URI.create(AppConstants.socketUrl).getPath())) {
                boolean token = AppConstants.bearerToken.equals(request.getHeader(AppConstants.websocketProtocolHeader));
                return token ? new MockResponse().withWebSocketUpgrade(this) : new MockResponse().setResponseCode(401);
            }
            if (path.startsWith("/img/")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
            }
            String body = request.getBody().readUtf8();
            JSONObject data = new JSONObject(body.isEmpty() ? "{}" : body);
            record(new JSONObject().put("event", path).put("data", data));
            JSONObject out;
            if (path.equals("/api/server")) {
                synchronized (this) {
                    out = new JSONObject().put("status", true).put("data", new JSONObject().put("maintenance", maintenance));
                }
            } else if (path.equals("/api/install") || path.equals("/api/event")) {
                boolean ok = data.has("packageName");
                out = new JSONObject().put("Status", ok ? "OK" : "ERROR").put("StatusCode", ok ? "200" : "400");
            } else {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    @Override
    public synchronized void onOpen(WebSocket webSocket, Response response) {
        sockets.add(webSocket);
    }

    /**
     * Answers the client's close, so that shutdown does not wait for it.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public synchronized void onClosed(WebSocket webSocket, int code, String reason) {
        sockets.remove(webSocket);
        sessions.remove(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        onClosed(webSocket, 1006, null);
    }

    private void record(JSONObject message) {
        synchronized (received) {
            received.add(message);
            received.notifyAll();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket ws, String text) {
        try {
            JSONObject message = new JSONObject(text);
            record(message);
            String event = message.getString("event");
            JSONObject d = message.optJSONObject("data");
            d = d == null ? new JSONObject() : d;
            JSONObject player = sessions.get(ws);
            String mobile = d.optString("mobileNumber");
            JSONObject data = new JSONObject();
            Object out = data;
            boolean ok = true;
            String note = "";
            if (player == null && !event.matches("JOIN|CHECK_MOBILE_NUMBER|VERIFY_PINCODE")) {
                reply(ws, event, false, "Join first", data);
                return;
            }
            switch (event) {
                case "JOIN":
                    player = players.containsKey(mobile) || !verified.contains(mobile) || d.optString("nickname").isEmpty()
                            ? players.get(mobile) : addPlayer(mobile, d.getString("nickname"));
                    ok = player != null;
                    note = ok ? "Welcome " + player.getString("nickname") : "Not verified";
                    if (ok) {
                        sessions.values().remove(player);
                        sessions.put(ws, player.put("deviceId", d.optString("deviceId")));
                        data.put("player", view(player)).put("battleCount", player.get("battleCount"))
                                .put("numberOfRaffleEntry", player.getInt("numberOfRaffleEntry"));
                    }
                    break;
                case "VERSION":
                    data.put("versionString", "1.0.0").put("major", 1).put("minor", 0).put("fixes", 0);
                    break;
                case "CHECK_MOBILE_NUMBER":
                    pins.put(mobile, String.format("%06d", random.nextInt(1000000)));
                    data.put("mobileNumber", mobile).put("pincode", new JSONObject().put("pincode", pins.get(mobile)));
                    break;
                case "VERIFY_PINCODE":
                    ok = pins.containsKey(mobile) && pins.get(mobile).equals(d.optString("pincode"));
                    note = ok ? "Verified" : "Wrong PIN";
                    if (ok) {
                        verified.add(mobile);
                        data.put("playerExist", players.containsKey(mobile)).put("player", view(players.get(mobile)));
                    }
                    break;
                case "TOPICS":
                    data.put("topics", seed.getJSONArray("topics"));
                    break;
                case "ANNOUNCEMENTS":
                    out = announcements;
                    break;
                case "MARKETPLACE":
                    out = seed.getJSONArray("markets");
                    break;
                case "PROMOS":
                    JSONObject promo = new JSONObject(seed.getJSONArray("promos").getJSONObject(0).toString());
                    long now = System.currentTimeMillis();
                    promo.put("fromDate", String.valueOf(now - 86400000L)).put("toDate", String.valueOf(now + 30 * 86400000L))
                            .put("raffleDate", String.valueOf(now + 30 * 86400000L));
                    data.put("promos", new JSONArray().put(promo));
                    break;
                case "LEADERBOARD":
                    List<JSONObject> ranked = new ArrayList<>(players.values());
                    ranked.sort((a, b) -> b.optInt("coins") - a.optInt("coins"));
                    JSONArray rows = new JSONArray();
                    for (JSONObject p : ranked) {
                        rows.put(new JSONObject().put("player", view(p)));
                    }
                    out = rows;
                    break;
                case "EVENT_SCHEDULE":
                    schedule(player, data);
                    break;
                case "NOTIFICATIONS":
                    JSONObject whose = byId(d.optInt("playerId"));
                    ok = whose != null;
                    if (ok) {
                        data.put("notifications", notifications.get(whose.getInt("_id"))).put("battleCount", whose.get("battleCount"));
                    }
                    break;
                case "REFERRAL":
                    JSONObject referrer = null;
                    for (JSONObject p : players.values()) {
                        referrer = p != player && p.getString("referralCode").equals(d.optString("referralCode")) ? p : referrer;
                    }
                    ok = referrer != null && !player.getBoolean("hasReferral");
                    note = ok ? "Referred by " + referrer.getString("nickname") : "Invalid referral code";
                    player.put("hasReferral", player.getBoolean("hasReferral") || ok);
                    break;
                case "INVITE_CHALLENGE":
                    JSONObject topic = find(seed.getJSONArray("topics"), d.optInt("topicId"));
                    JSONObject opponent = byId(d.optInt("opponentId"));
                    opponent = opponent == null || opponent == player ? players.values().iterator().next() : opponent;
                    ok = topic != null;
                    out = ok ? start(ws, player, newQuiz(player, opponent, topic)) : data;
                    break;
                case "ACCEPT_CHALLENGE":
                case "DECLINE_CHALLENGE":
                    JSONObject notice = find(notifications.get(player.getInt("_id")),
                            d.optInt(KeyNames.KEY_CHALLENGE_ID, d.optInt("notificationId")));
                    ok = notice != null && notice.getString("type").equals("INVITED");
                    if (ok && event.equals("DECLINE_CHALLENGE")) {
                        notice.put("type", "DECLINED");
                        quizzes.get(notice.getInt("quizId")).put("status", "DECLINED");
                    } else if (ok) {
                        notice.put("type", "ACCEPTED");
                        JSONObject challenge = start(ws, player, quizzes.get(notice.getInt("quizId")));
                        data.put("quiz", challenge).put(KeyNames.KEY_CHALLENGE, challenge);
                    }
                    break;
                case "QUIZ_RESULT":
                    JSONObject played = quizzes.get(d.optInt("quizId"));
                    ok = played != null && played.has("result");
                    if (ok) {
                        JSONObject result = played.getJSONObject("result");
                        data.put("status", result.getString("status")).put("topic", played.getJSONObject("topic").getString("topic"))
                                .put("topicId", played.getJSONObject("topic").getInt("_id"))
                                .put("from", result.get("from")).put("to", result.get("to"))
                                .put(KeyNames.KEY_PLAYER_ONE, result.get("from")).put(KeyNames.KEY_PLAYER_TWO, result.get("to"));
                    }
                    break;
                case "ANSWER_CHALLENGE":
                    ok = quiz != null && ws == gameSocket && !revealed && index >= 0 && d.optInt("quizId") == quiz.getInt("_id")
                            && d.optInt("questionId") == questions.getJSONObject(index).getInt("_id");
                    if (ok) {
                        answers.put(me.getInt("_id"), d.optString("answer"));
                        time = Math.min(10, Math.max(0, d.optInt("time", 10)));
                        reveal();
                    }
                    break;
                case "USER_QUIT":
                    ok = quiz != null && ws == gameSocket && d.optInt("quizId") == quiz.getInt("_id");
                    gameSocket = ok ? null : gameSocket;
                    break;
                case "PURCHASE":
                    note = purchase(player, d, data);
                    ok = note == null;
                    note = ok ? "Purchase done" : note;
                    break;
                case "GOOGLE_PLAY_BILLING":
                    String reference = d.optString("referenceCode");
                    ok = !reference.isEmpty() && references.add(reference);
                    player.put("coins", player.getInt("coins") + (ok ? BLING : 0));
                    data.put("player", view(player)).put(KeyNames.KEY_ADDED_RAFFLE_ENTRIES, 0);
                    break;
                case "PROMO_REGISTRATION":
                    ok = !d.optString("fullname").trim().isEmpty() && !d.optString("birthday").trim().isEmpty()
                            && !d.optString("address").trim().isEmpty();
                    data.put("player", view(player.put("isRegistered", player.getBoolean("isRegistered") || ok)));
                    break;
                case "JOIN_MULTIPLAYER":
                    boolean lobby = quiz == null && gameSocket != null && !started;
                    ok = d.optInt("scheduleId") == seed.getJSONObject("live").getInt("_id") && (lobby || quiz != null || gameSocket == null);
                    boolean allowed = player.getBoolean("subscribed") || player.getInt("coins") >= LIFE;
                    if (ok && allowed && !lobby) {
                        start(ws, player, null);
                    }
                    if (ok && allowed) {
                        joined.add(player.getString("mobileNumber"));
                    }
                    data.put("isAllowToJoin", allowed).put("numberOfUsers", String.valueOf(joined.size()));
                    break;
                case "MULTIPLAYER_USER_ANSWER":
                    ok = quiz == null && gameSocket != null && started && !revealed && index >= 0
                            && joined.contains(player.getString("mobileNumber"))
                            && d.optString("questionId").equals(questions.getJSONObject(index).optString("_id"));
                    if (ok) {
                        answers.put(player.getString("mobileNumber"), d.optString("answer"));
                        reveal();
                    }
                    break;
                case "REDEEM_LIVES":
                    String own = player.getString("mobileNumber");
                    ok = quiz == null && gameSocket != null && revealed && joined.contains(own)
                            && d.optInt("questionId") == questions.getJSONObject(index).getInt("_id")
                            && wrongs.getOrDefault(own, 0) > lives.getOrDefault(own, 0) && player.getInt("coins") >= LIFE;
                    if (ok) {
                        player.put("coins", player.getInt("coins") - LIFE);
                        lives.put(own, lives.getOrDefault(own, 0) + 1);
                    }
                    data.put("coins", player.getInt("coins"));
                    break;
                case "MULTIPLAYER_DISCONNECT":
                    ok = joined.remove(player.getString("mobileNumber"));
                    gameSocket = ok && quiz == null && joined.isEmpty() ? null : gameSocket;
                    break;
                default:
                    return;
            }
            reply(ws, event, ok, note, out);
        } catch (JSONException e) {
            System.err.println("Stand-in game server could not handle " + text + ": " + e);
        }
    }

    private void reply(WebSocket ws, String event, boolean status, String message, Object data) throws JSONException {
        ws.send(new JSONObject().put("event", event).put("status", status).put("message", message)
                .put("serverTime", System.currentTimeMillis()).put("data", data).toString());
    }

    private void push(String event, JSONObject data) throws JSONException {
        for (Map.Entry<WebSocket, JSONObject> session : sessions.entrySet()) {
            if (quiz != null ? session.getKey() == gameSocket : joined.contains(session.getValue().getString("mobileNumber"))) {
                reply(session.getKey(), event, true, "", data);
            }
        }
    }

    private JSONObject view(JSONObject player) throws JSONException {
        int rank = 1;
        for (JSONObject p : players.values()) {
            rank += player != null && p.getInt("coins") > player.getInt("coins") ? 1 : 0;
        }
        return player == null ? null : player.put("rank", rank);
    }

    private JSONObject byId(int id) throws JSONException {
        for (JSONObject p : players.values()) {
            if (p.getInt("_id") == id) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray array, int id) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt("_id") == id) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private void schedule(JSONObject player, JSONObject data) throws JSONException {
        JSONObject live = seed.getJSONObject("live");
        JSONObject event = new JSONObject().put("_id", live.getInt("_id")).put("status", live.getInt("status"))
                .put("prize", live.getString("prize")).put("prizeLabel", live.getString("prizeLabel"))
                .put("eventDate", String.valueOf(eventDate))
                .put("remainingTime", String.valueOf(Math.max(0, eventDate - System.currentTimeMillis())));
        boolean subscribed = player.getBoolean("subscribed");
        boolean noLife = player.getInt("coins") < LIFE;
        data.put(KeyNames.KEY_EVENT_SCHEDULES, new JSONArray().put(event)).put("callToAction", new JSONObject()
                .put("subscribe", !subscribed).put("buyOnDemand", noLife).put("subscribeOrBuyOnDemand", !subscribed && noLife)
                .put("notAllowToPlay", !subscribed && noLife).put("referFriend", !player.getBoolean("hasReferral"))
                .put("registerPromo", !player.getBoolean("isRegistered")));
    }

    /**
     * Charges the product's points times the quantity; a product that is not a raffle entry needs a
     * subscribed, billed player. Puts the player and the raffle entries into data; returns the
     * error, or null.
     */
    private String purchase(JSONObject player, JSONObject d, JSONObject data) throws JSONException {
        JSONObject product = null;
        JSONArray markets = seed.getJSONArray("markets");
        for (int i = 0; i < markets.length() && product == null; i++) {
            product = find(markets.getJSONObject(i).getJSONArray("products"), d.optInt("productId"));
        }
        int quantity = d.optInt("quantity", 1);
        int cost = product == null ? 0 : product.getInt("points") * quantity;
        String error = product == null ? "Unknown product" : quantity < 1 ? "Choose at least one"
                : cost > player.getInt("coins") ? "Not enough bling"
                : !product.getBoolean("isRaffle") && !(player.getBoolean("subscribed") && player.getBoolean("billed"))
                ? "Subscribe to redeem" : null;
        if (error == null) {
            player.put("coins", player.getInt("coins") - cost);
        }
        if (error == null && product.getBoolean("isRaffle")) {
            player.put("numberOfRaffleEntry", player.getInt("numberOfRaffleEntry") + quantity);
            data.put(KeyNames.KEY_RAFFLE_ENTRIES, player.getInt("numberOfRaffleEntry"));
        }
        data.put("player", view(player));
        return error;
    }

    private JSONArray questionsOf(JSONObject topic) throws JSONException {
        JSONArray all = seed.getJSONArray("questions");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("topicId").equals(topic.getString("_id"))) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    private JSONObject newQuiz(JSONObject from, JSONObject to, JSONObject topic) throws JSONException {
        int count = questionsOf(topic).length();
        JSONObject created = new JSONObject().put("_id", nextId++).put("from", view(from)).put("to", view(to))
                .put("topic", topic).put("numberOfQuestion", count).put("status", "INVITED")
                .put(KeyNames.KEY_PLAYER_ONE, from).put(KeyNames.KEY_PLAYER_TWO, to).put(KeyNames.KEY_NUMBER_OF_QUESTION, count);
        quizzes.put(created.getInt("_id"), created);
        return created;
    }

    private void notify(JSONObject player, JSONObject other, JSONObject about, String type) throws JSONException {
        String topic = about.getJSONObject("topic").getString("topic");
        String nickname = other.getString("nickname");
        notifications.get(player.getInt("_id")).put(new JSONObject().put("_id", nextId++).put("playerId", player.getInt("_id"))
                .put("quizId", about.getInt("_id")).put("type", type).put("notificationType", "QUIZ_RESULT")
                .put("message", (type.equals("INVITED") ? nickname + " challenges you in " : "You played " + nickname + " in ") + topic)
                .put("metadata", new JSONObject().put("name", new JSONObject().put("text", nickname).put("color", "#00ded7"))
                        .put("topic", new JSONObject().put("text", topic).put("color", "#ffc107"))));
    }

    /**
     * Starts a quick-play quiz, or the live event when created is null.
     */
    private JSONObject start(WebSocket ws, JSONObject player, JSONObject created) throws JSONException {
        gameSocket = ws;
        me = player;
        quiz = created;
        questions = created == null ? seed.getJSONObject("live").getJSONArray("questions") : questionsOf(created.getJSONObject("topic"));
        index = -1;
        started = created != null;
        joined.clear();
        wrongs.clear();
        lives.clear();
        for (String side : created == null ? new String[0] : new String[]{"from", "to"}) {
            JSONObject p = created.put("status", "ACCEPTED").getJSONObject(side);
            created.put(side + "Score", new JSONObject().put("playerId", p.getInt("_id")).put("nickname", p.getString("nickname"))
                    .put("points", 0).put("correctAnswer", 0).put("wrongAnswer", 0).put("time", 0.0));
        }
        return created;
    }

    /**
     * Scores the current question (the player's answer as sent, a seeded opponent's right on every
     * other question) and pushes its right answer.
     */
    private void reveal() throws JSONException {
        revealed = true;
        JSONObject question = questions.getJSONObject(index);
        String right = question.getString("answer");
        JSONArray choices = question.getJSONArray("choices");
        if (quiz != null) {
            JSONObject data = new JSONObject();
            for (String side : new String[]{"from", "to"}) {
                JSONObject score = quiz.getJSONObject(side + "Score");
                int id = score.getInt("playerId");
                boolean human = id == me.getInt("_id");
                String answer = human ? answers.getOrDefault(id, "") : index % 2 == 0 ? right
                        : choices.getString(right.equals(choices.getString(0)) ? 1 : 0);
                int seconds = human ? time : 4;
                boolean correct = answer.equalsIgnoreCase(right);
                String count = correct ? "correctAnswer" : "wrongAnswer";
                score.put("points", score.getInt("points") + (correct ? 20 - seconds : 0)).put(count, score.getInt(count) + 1)
                        .put("time", score.getDouble("time") + seconds);
                data.put(side, new JSONObject().put("playerId", id).put("nickname", score.getString("nickname"))
                        .put("points", score.getInt("points")).put("answer", right).put("correct", correct)
                        .put("hasAnswer", !answer.isEmpty()));
            }
            push("CORRECT_ANSWER", data);
            return;
        }
        JSONArray tally = new JSONArray();
        for (int i = 0; i < choices.length(); i++) {
            int count = 0;
            for (String answer : answers.values()) {
                count += choices.getString(i).equalsIgnoreCase(answer) ? 1 : 0;
            }
            tally.put(new JSONObject().put("percentage", joined.isEmpty() ? 0 : 100 * count / joined.size())
                    .put("numberOfUsers", count).put("correct", choices.getString(i).equals(right)));
        }
        for (String mobile : joined) {
            wrongs.put(mobile, wrongs.getOrDefault(mobile, 0) + (right.equalsIgnoreCase(answers.get(mobile)) ? 0 : 1));
        }
        push("MULTIPLAYER_ANSWER", new JSONObject().put("answers", tally).put("numberOfUsers", String.valueOf(joined.size()))
                .put("correctAnswer", right));
    }

    private void finishQuiz() throws JSONException {
        JSONObject from = quiz.getJSONObject("fromScore");
        JSONObject to = quiz.getJSONObject("toScore");
        from.put("winner", from.getInt("points") >= to.getInt("points"));
        to.put("winner", to.getInt("points") >= from.getInt("points"));
        JSONObject mine = from.getInt("playerId") == me.getInt("_id") ? from : to;
        JSONObject other = mine == from ? to : from;
        JSONObject count = me.getJSONObject("battleCount");
        String outcome = !other.getBoolean("winner") ? "win" : !mine.getBoolean("winner") ? "lose" : "draw";
        count.put(outcome, count.getInt(outcome) + 1);
        JSONObject result = new JSONObject().put("status", "COMPLETED").put("from", from).put("to", to);
        quiz.put("status", "COMPLETED").put("result", result);
        notify(me, byId(other.getInt("playerId")), quiz, "COMPLETED");
        push("QUIZ_RESULT", new JSONObject().put("result", result).put("battleCount", count));
        gameSocket = null;
    }

    private void finishLive() throws JSONException {
        List<JSONObject> won = new ArrayList<>();
        for (String mobile : joined) {
            if (wrongs.getOrDefault(mobile, 0) <= lives.getOrDefault(mobile, 0)) {
                won.add(players.get(mobile));
            }
        }
        int prize = won.isEmpty() ? 0 : Integer.parseInt(seed.getJSONObject("live").getString("prize")) / won.size();
        JSONArray winners = new JSONArray();
        for (JSONObject p : won) {
            p.put("coins", p.getInt("coins") + prize);
            winners.put(new JSONObject().put("prize", prize).put("mobileNumber", p.getString("mobileNumber"))
                    .put("user", new JSONObject().put("nickname", p.getString("nickname")).put("mobileNumber", p.getString("mobileNumber"))
                            .put("coins", p.getInt("coins"))));
        }
        push("MULTIPLAYER_RESULT", new JSONObject().put("winners", winners));
        joined.clear();
        gameSocket = null;
    }
}
