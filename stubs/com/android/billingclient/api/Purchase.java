// Stand-in for Play Billing's Purchase: the purchase JSON (a), its signature (b) and the parsed JSON (c).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    @Override
    public final String toString() {
        return "Purchase. Json: " + this.a;
    }
}
