/*
 * Checks NGParser's config handling. isValidConfig, with the custom flag set, wants JSON that
 * contains an outbound. Without the flag it wants a vmess link whose payload is Base64 JSON, or a
 * vless link with a port, and it refuses other schemes. initConfig then stores the parsed model
 * under "current_config" and leaves the core config that NGUtil returns.
 */
package com.dorralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NGParserTest {
    private static final String JSON =
            "{\"outbounds\":[{\"protocol\":\"vmess\",\"settings\":{\"vnext\":[{\"address\":\"127.0.0.1\",\"port\":9001}]}}]}";

    @Test
    public void customConfigsAreJsonWithAnOutboundOthersAreVmessOrVlessLinks() {
        String vmess = "vmess://" + Base64.encodeToString(
                "{\"add\":\"127.0.0.1\",\"port\":\"9002\",\"id\":\"u\",\"net\":\"ws\",\"tls\":\"tls\"}".getBytes(),
                Base64.NO_WRAP);
        assertTrue(NGParser.isValidConfig(JSON, true));
        // Parsing alone is not enough: valid JSON without outbounds is refused.
        assertFalse(NGParser.isValidConfig("{\"inbounds\":[]}", true));
        assertFalse(NGParser.isValidConfig("not json", true));
        // The flag decides which format is expected, so the same JSON fails when a link is wanted.
        assertFalse(NGParser.isValidConfig(JSON, false));
        assertTrue(NGParser.isValidConfig(vmess, false));
        assertFalse(NGParser.isValidConfig("vmess://bm90IGpzb24=", false));
        assertTrue(NGParser.isValidConfig("vless://u@127.0.0.1:9003?type=grpc&security=tls#x", false));
        // A vless link with no port is refused even though its other parts are well formed.
        assertFalse(NGParser.isValidConfig("vless://u@127.0.0.1?type=tcp", false));
        assertFalse(NGParser.isValidConfig("trojan://p@127.0.0.1:9004", false));
    }

    @Test
    public void initConfigStoresWhatTheCoreRuns() {
        // The ws path is URL-encoded in the link. The check below expects it decoded to "/p"
        // inside wsSettings.
        NGParser.initConfig(RuntimeEnvironment.getApplication(), "vless://u@127.0.0.1:9003?type=ws&path=%2Fp", "1", false);
        NGModel model = new Gson().fromJson(
                NGConfig.getPrefs(RuntimeEnvironment.getApplication(), "current_config", ""), NGModel.class);
        // The stored model joins host and port into one "host:port" string.
        assertEquals("127.0.0.1:9003", model.getV2rayPointDomainAndPort());
        assertTrue(NGUtil.getV2rayConfig(RuntimeEnvironment.getApplication()).content
                .contains("\"wsSettings\":{\"path\":\"/p\""));
    }
}
