/*
 * Mutable request body of three strings, imei, packageName and event_name, set together by the
 * constructor and each replaceable through a setter that does no checking.
 */
package ph.fenvizo.kweez.api.request;

public class EventAppRequest {

    private String imei;
    private String packageName;
    private String event_name;


    /**
     * All three parameters are Strings, so swapped arguments still compile; keep the order imei,
     * packageName, event_name.
     */
    public EventAppRequest(String imei, String packageName, String event_name) {
        this.imei = imei;
        this.packageName = packageName;
        this.event_name = event_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getImei() {
        return imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
