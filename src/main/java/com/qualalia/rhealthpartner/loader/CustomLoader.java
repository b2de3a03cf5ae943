/*
 * Sends one form POST per call and reports the result through a LoadListener. PostParams.getMap
 * turns the tag and model into form fields, and SubUrls.getUrl gives the URL for that tag. Gson
 * parses the reply body into a ResponseModel. One request queue is shared by every instance and is
 * created on first use. Each request ends in exactly one callback: onSuccess, onError with the
 * tag, or onResponseError without it.
 */
package com.qualalia.rhealthpartner.loader;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qualalia.rhealthpartner.model.param.PostParamModel;
import com.qualalia.rhealthpartner.model.param.PostParams;
import com.qualalia.rhealthpartner.model.response.ResponseModel;
import com.qualalia.rhealthpartner.network_utils.SubUrls;

import java.util.Map;

/**
 * Posts the fields of a tag's parameter model to the tag's URL and hands the parsed ResponseModel
 * back with the same tag. May be called from any thread; Volley delivers on the main thread.
 */
public class CustomLoader {
    private static final String TAG = CustomLoader.class.getSimpleName();
    /**
     * Shared by all instances for the life of the process and built from the application context,
     * so it holds no activity.
     */
    private static RequestQueue sRequestQueue;

    public interface LoadListener {
        void onSuccess(Object result, String tag);

        void onError(VolleyError e, String tag);

        void onResponseError(Exception e);
    }

    /**
     * Synchronized so that two first calls at once cannot build two queues.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    public void loadTask(Context context, final LoadListener loadListener, final String tag, PostParamModel model) {
        // Built before the request is queued; getParams returns this same map when Volley writes
        // the body.
        final Map<String, String> params = PostParams.getMap(tag, model);
        StringRequest request = new StringRequest(Request.Method.POST, SubUrls.getUrl(tag),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, tag + " - " + response);
                        ResponseModel responseModel;
                        try {
                            // Malformed JSON throws JsonParseException, which goes to
                            // onResponseError; that callback gets no tag, so a listener cannot
                            // tell which request failed.
                            responseModel = new Gson().fromJson(response, ResponseModel.class);
                        } catch (JsonParseException e) {
                            loadListener.onResponseError(e);
                            return;
                        }
                        // Gson returns null for an empty body, so an empty reply is also reported
                        // through onResponseError and never reaches onSuccess.
                        if (responseModel == null) {
                            loadListener.onResponseError(new JsonParseException("Empty reply for " + tag));
                        } else {
                            loadListener.onSuccess(responseModel, tag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, tag + " error - " + error);
                        // Covers network failures, timeouts and non-2xx HTTP statuses, with the
                        // tag passed back.
                        loadListener.onError(error, tag);
                    }
                }) {
            // Volley calls this to form-encode the POST body from the map built above.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Requests are added to the shared queue, and their callbacks run on the main thread.
        getRequestQueue(context).add(request);
    }
}
