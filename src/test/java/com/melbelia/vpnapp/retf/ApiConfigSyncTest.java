/*
 * Fetches the raw reply of the first API endpoint from the local Backend, which is started and
 * stopped around each test, and checks ApiConfig.decryptData against Backend's own data file.
 */
package com.melbelia.vpnapp.retf;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiConfigSyncTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    private static String payload() throws Exception {
        // Read over a plain URL connection, so the encrypted string is exactly what the server
        // sent, with no app code in between.
        try (InputStream in = new URL(ApiConfig.getData(ApiConfig.ApiEndpoint.first)).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        }
    }

    @Test
    public void backendPayloadDecryptsToTheDataFile() throws Exception {
        String plain = ApiConfig.decryptData(payload());
        assertEquals(Backend.data().get("data"), JsonParser.parseString(plain));
    }

    @Test
    public void cutPayloadGivesNoJson() throws Exception {
        String payload = payload();
        // Dropping the last 4 characters breaks the Base64 cipher text; decryptData is expected to
        // return an empty string rather than throw.
        assertEquals("", ApiConfig.decryptData(payload.substring(0, payload.length() - 4)));
    }
}
