/*
 * Stand-in for dhroid's net.duohuo.dhroid.net.Response (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply in the backend's envelope {"result":bool,"msg":..,"data":..,"task_id":..}.
 * result keeps the whole reply text; success is the envelope's "result".
 */
public class Response {
    public boolean success;
    public String result;

    private JSONObject json;

    public Response(String result) {
        this.result = result;
        if (result != null) {
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                json = null;
            }
        }
        success = json != null && json.optBoolean("result", false);
    }

    public String getMsg() {
        return json != null ? json.optString("msg", "") : "";
    }

    public String getTaskId() {
        return json != null ? json.optString("task_id", "") : "";
    }

    /** The envelope's "data" when it is an object, else null. */
    public JSONObject jSONFromData() {
        return json != null ? json.optJSONObject("data") : null;
    }
}
