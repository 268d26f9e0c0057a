package com.ixsafen.api.client.token.sdk.url;

/** Makes the URL of an API from the SDK token. */
public interface ApiUrlCreator {
    String createApiUrl(String sdkToken);
}
