/*
 * Response body whose two string fields Gson fills from the JSON keys Status and StatusCode given
 * in the SerializedName annotations, so renaming the Java fields leaves the mapping intact.
 */
package ph.fenvizo.kweez.api.response;

import com.google.gson.annotations.SerializedName;

public class EventAppResponse {

    @SerializedName("Status")
    private String Status;
    @SerializedName("StatusCode")
    private String StatusCode;

    public String getStatus() {
        return Status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "Status Code : " + Status + "\n" + "Status Code :" + StatusCode + "\n";
    }
}
