package com.ixsafen.api.client.token.sdk.url;

import com.ixsafen.api.client.token.sdk.model.SDKTokenPayload;

import android.text.TextUtils;

public class AuthUrlCreator implements ApiUrlCreator {
    @Override // com.ixsafen.api.client.token.sdk.url.ApiUrlCreator
    public String createApiUrl(String str) {
        SDKTokenPayload parseSDKTokenPayload = SDKTokenPayload.parseSDKTokenPayload(str);
        String str2 = null;
        if (parseSDKTokenPayload != null) {
            str2 = parseSDKTokenPayload.getAuthUrl();
            if (!TextUtils.isEmpty(str2)) {
                // Example: an auth URL of "host" becomes "host/v3/".
                str2 = str2 + "/v3/";
            }
        }
        // An unparsable token, or an empty auth URL, gives the default that already ends in
        // "/v3/".
        return TextUtils.isEmpty(str2) ? "https://api.ixsafen.com/v3/" : str2;
    }
}
