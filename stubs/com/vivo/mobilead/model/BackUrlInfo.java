/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.model;

/**
 * Where a tapped ad returns to; the stand-in opens no ad page, so nothing reads it.
 */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
