/*
 * Builds the JSON body of a token request. The static factory fills every field and stamps the
 * creation time, and toJson() turns the object into a JSON string. That string combines these
 * fields with the sign and timestamp kept by RequestBase, an operator type read from the
 * CtaManager singleton, and the carrier's own JSON nested under "baseInfo".
 */
package com.g.gysdk.auth.request;

import com.g.gysdk.cta.CtaManager;
import com.g.gysdk.util.LogUtils;

import org.json.JSONObject;

public class TokenRequest extends RequestBase {

    private String gyuid;
    private Carrier carrier;
    private int operatorType;
    private String token;
    private String phone;
    private String processId;

    /**
     * The timestamp is taken from the clock here, at creation, not when toJson() runs, and the
     * accessCode argument is stored as processId.
     */
    public static TokenRequest create(
            String gyuid,
            Carrier carrier,
            int operatorType,
            String token,
            String accessCode,
            String phone) {
        TokenRequest request = new TokenRequest();
        request.setGyuid(gyuid);
        request.setCarrier(carrier);
        request.setTimestamp(System.currentTimeMillis());
        request.setOperatorType(operatorType);
        request.setToken(token);
        request.setPhone(phone);
        request.setProcessId(accessCode);
        return request;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public void setGyuid(String gyuid) {
        this.gyuid = gyuid;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Keys are added in the order written. If any step throws, the keys added before it are kept
     * and the partial object is still returned as a string.
     */
    public String toJson() {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("gyuid", gyuid);
            requestObj.put("sign", getSign());
            requestObj.put("timestamp", getTimestamp());

            requestObj.put("operatorType", operatorType);
            // This value comes from the CtaManager singleton each time toJson() runs, so it
            // reflects the current state rather than the state when create() was called.
            requestObj.put("newOperatorType", CtaManager.getInstance().getNewOperatorType());
            requestObj.put("token", token);
            requestObj.put("phone", phone);
            requestObj.put("processId", processId);
            // A null carrier throws a NullPointerException here, which the catch below logs, so
            // the output then has no "baseInfo".
            requestObj.put("baseInfo", carrier.toJson());
        } catch (Throwable t) {
            // Catching Throwable means no failure leaves this method; the caller always gets a
            // string.
            LogUtils.log(t);
        }
        return requestObj.toString();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

}
