package ph.fenvizo.kweez.api.response;

import b.d.b.v.c_2;

/**
 * Status and StatusCode are both kept as strings, so callers compare text, not numbers. Either is
 * null if the response omits it.
 */
public class EventAppResponse {

    @c_2("Status")
    private String Status;
    @c_2("StatusCode")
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
        return "Status Code : " + Status + "\n" + "Status Code :" + StatusCode + "\n";
    }
}
