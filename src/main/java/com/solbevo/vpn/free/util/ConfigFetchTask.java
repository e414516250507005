/*
 * Downloads one region's config over HTTP on a background thread and passes the text to
 * D.b(context).importProfile, named after the region. doInBackground gives null on success or an
 * error text otherwise. onPostExecute, on the main thread, turns that into onVpnProfileReady or
 * onVpnInitFailed. Pass the region as the first execute argument; any further arguments are
 * ignored.
 */
package com.solbevo.vpn.free.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import de.blinkt.openvpn.core.D;

/**
 * Fetches the OpenVPN config of one region from the servers and imports it into the VPN engine
 * under the region's name. The listener hears the outcome on the main thread.
 */
public class ConfigFetchTask extends AsyncTask<String, Void, String> {

    private Context context;
    private VpnConnectListener listener;

    public ConfigFetchTask(Context context, VpnConnectListener listener) {
        // Holding the application context lets the task outlive the screen that started it without
        // keeping that screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Gives null once the profile is imported, otherwise the reason of the failure.
     */
    @Override
    protected String doInBackground(String... regions) {
        HttpURLConnection connection = null;
        try {
            // The region is URL-encoded, so a name with spaces or & stays one query value, e.g.
            // "de" yields get-config.php?region=de after the servers' base address.
            connection = (HttpURLConnection) new URL(ServerListTask.serversAddress()
                    + "get-config.php?region=" + URLEncoder.encode(regions[0], "UTF-8")).openConnection();
            // Each limit is ten seconds. A timeout is an IOException, so it also ends as the error
            // text.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);

            // A region the servers do not list answers 404.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // The failure text carries the status code, e.g. "HTTP 404".
                return "HTTP " + connection.getResponseCode();
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder config = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets '\n' back and non-empty imported
                // text always ends with one.
                config.append(line).append('\n');
            }

            // Only a complete download reaches the import; an exception part way through leaves
            // the import untouched.
            D.b(context).importProfile(regions[0], config.toString());
            return null;
        } catch (IOException e) {
            // toString gives the exception class and message, which the listener receives as
            // errorMessage.
            return e.toString();
        } finally {
            // disconnect runs on every path, including the early return on a non-200 status.
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            // onPostExecute runs on the main thread, so listener callbacks may touch views.
            listener.onVpnProfileReady();
        } else {
            listener.onVpnInitFailed(error);
        }
    }

    public interface VpnConnectListener {

        void onVpnProfileReady();

        void onVpnInitFailed(String errorMessage);
    }
}
