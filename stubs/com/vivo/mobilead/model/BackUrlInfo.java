// Stand-in for the vivo ad SDK: back-link url and button name, only held here.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    private final String url;
    private final String btnName;

    public BackUrlInfo(String url, String btnName) {
        this.url = url;
        this.btnName = btnName;
    }
}
