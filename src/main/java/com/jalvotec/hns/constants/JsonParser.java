/*
 * Sends one JSON POST to a web service method and returns the raw response body as a string. The
 * method name is appended to URL, value[0] becomes the body, and the HTTP status code is left in
 * the static status field for the caller to read after the call returns.
 */
package com.jalvotec.hns.constants;

import android.util.Log;

import com.jalvotec.hns.activity.Login_Activity;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class JsonParser {
    public static String URL = "https://admin.service-host.example/api/webservice.asmx/";
    /**
     * Written by every call: the response code on success, 0 after any exception. Concurrent calls
     * overwrite each other's value.
     */
    public static int status;

    @SuppressWarnings("deprecation")
    public static String WebserviceCall(String[] name, String[] value, String fun_name) {
        String result = "";
        // For example, fun_name "Login" gives URL followed directly by "Login", which works
        // because URL ends with a slash.
        String fullURL = URL + fun_name;
        ShowLogToast.ShowLog("H8", "fullURL" + fullURL);

        try {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(fullURL);
            httppost.setHeader("Content-Type", "application/json");
            // Set Accept Header
            httppost.setHeader("Accept", "application/json");
            ArrayList<BasicNameValuePair> basicNameValuePairs = new ArrayList<BasicNameValuePair>();
            int i;
            for (i = 0; i < value.length; i++) {
                basicNameValuePairs.add(new BasicNameValuePair(name[i], value[i]));
                Log.d(Login_Activity.TAG, " name : " + name[i]);
            }
            // The first value is the JSON request body
            StringEntity p_entity = new StringEntity(value[0]);
            httppost.setEntity(p_entity);
            HttpResponse response = httpclient.execute(httppost);
            status = response.getStatusLine().getStatusCode();
            Log.d(Login_Activity.TAG, " parse status ======= " + status);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);


        } catch (Exception e) {
            Log.d(Login_Activity.TAG, "Error in parser " + e.toString());
            status = 0;
        }
        return result;

    }
}
