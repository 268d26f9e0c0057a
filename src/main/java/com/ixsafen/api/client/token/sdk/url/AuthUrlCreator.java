package com.ixsafen.api.client.token.sdk.url;

import com.ixsafen.api.client.token.sdk.model.SDKTokenPayload;

import android.text.TextUtils;

public class AuthUrlCreator implements ApiUrlCreator {
    @Override // com.ixsafen.api.client.token.sdk.url.ApiUrlCreator
    public String createApiUrl(String sdkToken) {
        SDKTokenPayload payload = SDKTokenPayload.parseSDKTokenPayload(sdkToken);
        String authUrl = null;
        if (payload != null) {
            authUrl = payload.getAuthUrl();
            if (!TextUtils.isEmpty(authUrl)) {
                // Example: an auth URL of "host" becomes "host/v3/".
                authUrl = authUrl + "/v3/";
            }
        }
        // An unparsable token, or an empty auth URL, gives the default that already ends in
        // "/v3/".
        return TextUtils.isEmpty(authUrl) ? "https://api.ixsafen.com/v3/" : authUrl;
    }
}
