package com.qualalia.rhealthpartner.opentok_utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the session credentials (apiKey, sessionId, token) from a chat server's session URL and
 * hands them to the listener.
 */
public class WebServiceCoordinator {

    private final Context mContext;
    private final Listener mListener;

    public WebServiceCoordinator(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    public void fetchSessionConnectionData(String sessionInfoUrl) {
        Volley.newRequestQueue(mContext).add(new JsonObjectRequest(Request.Method.GET, sessionInfoUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            mListener.onSessionConnectionDataReady(response.getString("apiKey"),
                                    response.getString("sessionId"), response.getString("token"));
                        } catch (JSONException e) {
                            mListener.onWebServiceCoordinatorError(e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mListener.onWebServiceCoordinatorError(error);
                    }
                }));
    }

    public interface Listener {
        void onSessionConnectionDataReady(String apiKey, String sessionId, String token);

        void onWebServiceCoordinatorError(Exception error);
    }
}
