package com.bralevo.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN backend, not product code: the mobile phone verification of a player whose phone is not verified
 * (-Dstub.phoneUnverified): the start sends a new code (Backend.phoneCode, as the SMS would carry it), the verify
 * request accepts that code alone (status "success", the phone then verified) and refuses others (status "failed"),
 * and the authentication PIN is reset once the phone is verified.
 */
final class PhoneVerification {
    private final Backend backend;
    private final Gateway.Connection conn;

    PhoneVerification(Backend backend, Gateway.Connection conn) {
        this.backend = backend;
        this.conn = conn;
    }

    /** True when the message was a phone verification request and has been answered. */
    boolean handle(String name, JsonObject req, JsonElement umid) {
        switch (name) {
            case "UMSGW_StartMobilePhoneVerificationRequest":
                if (backend.phoneVerified) {
                    conn.send("UMSGW_StartMobilePhoneVerificationErrorResponse", error("The phone is already verified"), umid);
                } else {
                    backend.phoneCode = String.format("%06d", backend.random.nextInt(1_000_000));
                    conn.send("UMSGW_StartMobilePhoneVerificationResponse", null, umid);
                }
                return true;
            case "UMSGW_VerifyMobilePhoneRequest": {
                String sent = backend.phoneCode;
                if (sent == null) {
                    conn.send("UMSGW_VerifyMobilePhoneErrorResponse", error("No code was sent"), umid);
                    return true;
                }
                boolean right = sent.equals(Gateway.str(req, "code"));
                if (right) {
                    backend.phoneVerified = true;
                    backend.phoneCode = null;
                }
                JsonObject d = new JsonObject();
                d.addProperty("status", right ? "success" : "failed");
                conn.send("UMSGW_VerifyMobilePhoneResponse", d, umid);
                return true;
            }
            case "UMSGW_ResetAuthenticationPinRequest":
                if (backend.phoneVerified) conn.send("UMSGW_ResetAuthenticationPinResponse", null, umid);
                else conn.send("UMSGW_ResetAuthenticationPinErrorResponse", error("The phone is not verified"), umid);
                return true;
            default:
                return false;
        }
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", 1);
        e.addProperty("errorMessage", message);
        return e;
    }
}
