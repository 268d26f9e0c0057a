package com.ixsafen.api.client.token.sdk.url;

import com.ixsafen.api.client.token.sdk.model.SDKTokenPayload;

import wg.b_2;

public class ApiUrlCreatorImpl implements ApiUrlCreator {
    @Override // com.ixsafen.api.client.token.sdk.url.ApiUrlCreator
    public String createApiUrl(String str) {
        SDKTokenPayload parseSDKTokenPayload = SDKTokenPayload.parseSDKTokenPayload(str);
        // Falls back to the default API host when the token does not parse or b_2.a rejects its
        // base URL. No version path is added.
        return (parseSDKTokenPayload == null || !b_2.a(parseSDKTokenPayload.getBaseUrl())) ? "https://api.ixsafen.com" : parseSDKTokenPayload.getBaseUrl();
    }
}
