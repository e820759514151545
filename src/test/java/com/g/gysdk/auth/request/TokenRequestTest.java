/*
 * Checks the JSON that TokenRequest renders from its create arguments, once with a carrier and
 * once without. Robolectric supplies the Android org.json classes the test parses with.
 */
package com.g.gysdk.auth.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TokenRequestTest {

    private static JSONObject json(Carrier carrier) throws Exception {
        return new JSONObject(TokenRequest.create("g1", carrier, 1, "t1", "ac1", "138****0000").toJson());
    }

    @Test
    public void toJsonGivesEveryKeyWithProcessIdFromAccessCode() throws Exception {
        JSONObject json = json(new Carrier(Collections.singletonMap("carrier", "CMCC")));
        assertEquals("g1", json.getString("gyuid"));
        assertEquals(1, json.getInt("operatorType"));
        // 0 is what CtaManager.getNewOperatorType returns, as nothing assigns its field; it does
        // not follow the operatorType of 1.
        assertEquals(0, json.getInt("newOperatorType"));
        assertEquals("t1", json.getString("token"));
        assertEquals("138****0000", json.getString("phone"));
        // processId carries the accessCode argument, ac1, and no separate id.
        assertEquals("ac1", json.getString("processId"));
        assertEquals("CMCC", json.getJSONObject("baseInfo").getString("carrier"));
        // Rebuilds the signature from the timestamp the JSON reports, so the check holds whatever
        // time create used: sign must equal RequestBase's MD5 hex of that timestamp.
        RequestBase base = new RequestBase();
        base.setTimestamp(json.getLong("timestamp"));
        assertEquals(base.getSign(), json.getString("sign"));
    }

    @Test
    public void nullCarrierGivesTheKeysPutBeforeBaseInfo() throws Exception {
        JSONObject json = json(null);
        assertEquals("ac1", json.getString("processId"));
        // With a null carrier no baseInfo key is written, yet processId, which is put before it,
        // is still present.
        assertFalse(json.has("baseInfo"));
    }
}
