package com.callator.mobile.soap.element;

/**
 * The newest client version the server offers and where to get it.
 */
public class ClientUpgradeDetailsElement {

    private String url;
    private String version;

    private ClientUpgradeDetailsElement() {
    }

    public ClientUpgradeDetailsElement(String url, String version) {
        this.url = url;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
