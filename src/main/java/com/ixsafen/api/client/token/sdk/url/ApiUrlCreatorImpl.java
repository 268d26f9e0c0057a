package com.ixsafen.api.client.token.sdk.url;

import com.ixsafen.api.client.token.sdk.model.SDKTokenPayload;

import android.text.TextUtils;

public class ApiUrlCreatorImpl implements ApiUrlCreator {
    @Override // com.ixsafen.api.client.token.sdk.url.ApiUrlCreator
    public String createApiUrl(String sdkToken) {
        SDKTokenPayload payload = SDKTokenPayload.parseSDKTokenPayload(sdkToken);
        // Falls back to the default API host when the token does not parse or its base URL is
        // empty. No version path is added.
        return (payload == null || TextUtils.isEmpty(payload.getBaseUrl())) ? "https://api.ixsafen.com" : payload.getBaseUrl();
    }
}
