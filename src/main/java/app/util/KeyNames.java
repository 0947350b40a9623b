/*
 * Holds the JSON field names used in socket messages, plus a few plain strings for building or
 * defaulting text. Several constants share one value under two names, so renaming a wire field
 * means updating each alias. The fields are static but not final, so they are not compile-time
 * constants. They can't be used as switch case labels, and an assignment anywhere changes the
 * value for every reader.
 */
package app.util;

/**
 * Shared key names and string values
 */

public class KeyNames {

    public static String KEY_REFERRAL_CODE = "referralCode";
    public static String KEY_CORRECT_ANSWER = "correctAnswer";
    public static String KEY_REMAINING_SECONDS = "remainingSeconds";
    public static String KEY_BATTLE_COUNT = "battleCount";
    public static String KEY_PROMOS = "promos";
    public static String KEY_PROMO = "promo";
    public static String KEY_SCHEDULES = "schedules";
    public static String KEY_CALL_TO_ACTION = "callToAction";
    public static String KEY_NUMBER_OF_RAFFLE_ENTRY = "numberOfRaffleEntry";
    public static String KEY_FULLNAME = "fullname";
    public static String KEY_BIRTHDAY = "birthday";
    public static String KEY_ADDRESS = "address";
    public static String KEY_QUANTITY = "quantity";
    public static String KEY_RAFFLE_ENTRY_EARN = "raffleEntryEarn";
    public static String KEY_IS_ALLOW_TO_JOIN = "isAllowToJoin";
    public static String KEY_HAS_CHALLENGE = "hasChallenge";
    public static String KEY_TOPIC_ID = "topicId";
    public static String KEY_OPPONENT_ID = "opponentId";
    public static String KEY_FROM = "from";
    public static String KEY_TO = "to";
    public static String KEY_NUMBER_OF_QUESTION = "numberOfQuestion";
    public static String KEY_QUESTION = "question";
    public static String KEY_QUESTION_ID = "questionId";
    public static String KEY_QUIZ_ID = "quizId";
    public static String KEY_QUIZ = "quiz";
    public static String KEY_NOTIFICATION_ID = "notificationId";
    /**
     * The identifier field has a leading underscore, the same literal PreferenceStore uses to
     * store the player id.
     */
    public static String KEY_ID = "_id";
    public static String KEY_ANSWER = "answer";
    /**
     * Read by SocketListener, AppIntegrityChecker and MaintenanceUtils to reach the nested payload
     * of a server message.
     */
    public static String KEY_DATA = "data";
    public static String KEY_ANSWERS = "answers";
    public static String KEY_PAYLOAD = "payload";
    public static String KEY_TIME = "time";
    public static String KEY_STATUS = "status";
    public static String KEY_RESULT = "result";
    public static String KEY_MESSAGE = "message";
    public static String KEY_NOTIFICATIONS = "notifications";
    /**
     * The field SocketListener reads to decide how each incoming message is routed.
     */
    public static String KEY_EVENT = "event";
    public static String KEY_SCHEDULE_ID = "scheduleId";
    public static String KEY_COINS = "coins";
    public static String KEY_SCHEDULE = "schedule";
    public static String KEY_PLAYER = "player";
    public static String KEY_MAINTENANCE = "maintenance";
    public static String KEY_TOPIC = "topic";
    public static String KEY_BANNER_LINK = "bannerLink";
    public static String KEY_TOPICS = "topics";
    public static String KEY_EMPTY = "";
    public static String KEY_PLAYER_ID = "playerId";
    public static String KEY_SPACE = " ";
    public static String KEY_MOBILE_NUMBER = "mobileNumber";
    /**
     * Returned by PreferenceStore.getEventDate when no event date is stored, so callers get a
     * numeric string rather than an empty one.
     */
    public static String KEY_ZERO = "0";
    public static String KEY_DEVICE_ID = "deviceId";
    public static String KEY_SLASH = "/";
    public static String KEY_UUID = "uuid";
    public static String KEY_REGISTRATION = "Registration";
    public static String KEY_NICKNAME = "nickname";
    public static String KEY_PINCODE = "pincode";
    public static String KEY_PLAYER_EXIST = "playerExist";
    public static String KEY_WINNERS = "winners";
    public static String KEY_WINNER = "winner";
    public static String KEY_NUMBER_OF_USERS = "numberOfUsers";
    public static String KEY_SERVER_TIME = "serverTime";
    /**
     * major, minor and fixes are read as ints by AppIntegrityChecker for the version comparison,
     * while versionString is only shown in the update dialog.
     */
    public static String KEY_MAJOR = "major";
    public static String KEY_MINOR = "minor";
    public static String KEY_FIXES = "fixes";
    public static String KEY_VERSION_STRING = "versionString";
    public static String KEY_PRODUCT_ID = "productId";
    /**
     * From here down to the raffle keys, each constant repeats the value of an earlier one:
     * hasChallenge, notificationId, event, from, to, quiz, schedules, numberOfRaffleEntry and
     * raffleEntryEarn.
     */
    public static String KEY_IS_CHALLENGE = "hasChallenge";
    public static String KEY_CHALLENGE_ID = "notificationId";
    public static String KEY_EVENT_SCHEDULE = "event";
    public static String KEY_PLAYER_ONE = "from";
    public static String KEY_PLAYER_TWO = "to";
    public static String KEY_CHALLENGE = "quiz";
    public static String KEY_EVENT_SCHEDULES = "schedules";
    public static String KEY_RAFFLE_ENTRIES = "numberOfRaffleEntry";
    public static String KEY_ADDED_RAFFLE_ENTRIES = "raffleEntryEarn";
    /**
     * A separator for display text, not a field name, like KEY_SPACE and KEY_SLASH.
     */
    public static String MESSAGE_SEPARATOR = ": ";
}
