/*
 * Receives the callbacks for one JSON request, each identified by its tag string.
 */
package app.net;

import org.json.JSONObject;

public interface ResponseListener {

    void onStart(String tag);

    void onSuccess(JSONObject response, String tag) throws Exception;

    void onFailure(String tag, String error);
}
