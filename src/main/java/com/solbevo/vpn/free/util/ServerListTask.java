/*
 * Downloads the server list on a background thread and reports the outcome to a ServerListCallback
 * on the main thread. onPreExecute raises the static running flag and signals that loading has
 * started. doInBackground fetches and parses a JSON array of server names. onPostExecute then
 * clears the flag and calls either onError or onListLoaded.
 */
package com.solbevo.vpn.free.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServerListTask extends AsyncTask<Void, Void, List<String>> {

    /**
     * Shared by all instances; set in onPreExecute and cleared in onPostExecute, so it reads true
     * while a load is in flight.
     */
    public static boolean running;


    private ServerListCallback callback;


    public ServerListTask(ServerListCallback callback) {
        this.callback = callback;
    }

    /**
     * The servers' address, a setting: a run or test points it at another server with
     * -Dvpn.servers=http://127.0.0.1:8089/vpn/ (with the trailing slash).
     */
    public static String serversAddress() {
        return System.getProperty("vpn.servers", "https://www.vpn-servers.example/vpn/");
    }

    @Override
    protected List<String> doInBackground(Void... unused) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serversAddress() + "get-list.php").openConnection();

            // Ten seconds each for connecting and for reading before an IOException ends the
            // attempt.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            StringBuilder builder = new StringBuilder();
            String line;

            // readLine drops the line breaks, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            String stringResponse = builder.toString();

            // An empty body is reported as an error, the same as a failed request.
            if (stringResponse.isEmpty()) {
                return null;
            }

            List<String> list = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(stringResponse);

            // A non-empty array gets a leading "auto" entry, e.g. ["a","b"] becomes
            // ["auto","a","b"]; an empty array yields an empty list, which reaches onListLoaded,
            // not onError.
            if (jsonArray.length() > 0) {
                list.add("auto");
            }

            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(jsonArray.getString(i));
            }

            return list;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }

        // Reached only after one of the caught exceptions; null makes onPostExecute call onError.
        return null;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        super.onPostExecute(result);

        running = false;

        if (result == null) {
            callback.onError();
        } else {
            callback.onListLoaded(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        running = true;

        callback.onLoadingStarted();
    }


    public interface ServerListCallback {

        void onError();

        void onListLoaded(List<String> servers);

        void onLoadingStarted();
    }
}
