/*
 * Mutable request body of two strings, imei and packageName, set by the constructor and
 * replaceable through setters that do no checking.
 */
package ph.fenvizo.kweez.api.request;

public class InstallAppRequest {

    private String imei;
    private String packageName;


    /**
     * Both parameters are Strings; imei comes first, and a swap would still compile.
     */
    public InstallAppRequest(String imei, String packageName) {
        this.imei = imei;
        this.packageName = packageName;
    }

    public String getImei() {
        return imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
