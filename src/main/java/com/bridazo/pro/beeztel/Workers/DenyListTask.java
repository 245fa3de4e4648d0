/*
 * Downloads a deny list of domains with a Volley GET request and stores each string in the
 * response's "data" array through BlockedDomainsTable. doInBackground only queues the request and
 * returns at once; the response and error listeners run later, when Volley delivers the result, so
 * onPostExecute can run before any domain is saved.
 */
package com.bridazo.pro.beeztel.Workers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bridazo.pro.beeztel.filetype.notification.db.BlockedDomainsTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DenyListTask extends AsyncTask<Integer, Integer, String> {

    private Context context;
    private BlockedDomainsTable denyListDao;

    public DenyListTask(Context context) {
        this.context = context;
        // Created once here and reused for every insert in the response listener.
        denyListDao = new BlockedDomainsTable(context);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Integer... params) {

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.vendor.example/web/deny/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject all = new JSONObject(response);
                    // getJSONArray throws JSONException when "data" is missing or not an array,
                    // which the catch below takes.
                    JSONArray jsonArray = all.getJSONArray("data");
                    // Domains are inserted one by one in array order; if a JSONException stops the
                    // loop partway, the domains already inserted stay stored.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        String domain = jsonArray.getString(i);
                        denyListDao.insertDomain(domain);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Logs at most the first 500 characters; Math.min keeps substring in range, e.g. a
                // 120-character body is logged whole.
                Log.d("ALF", response.substring(0, Math.min(500, response.length())));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout or a lost connection has no message, which Log can't print.
                Log.d("ALF", String.valueOf(error.getMessage()));
            }
        });
        // A new request queue is created for this one request from the constructor's context.
        Volley.newRequestQueue(context).add(request);



        return "Task Completed.";
    }

    @Override
    protected void onPostExecute(String result) {
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }
}
