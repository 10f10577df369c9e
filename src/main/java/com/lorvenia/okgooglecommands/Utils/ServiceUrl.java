/*
 * Defines a base URL and two endpoint paths; ApiInterface uses the paths in its GET annotations.
 */
package com.lorvenia.okgooglecommands.Utils;

public class ServiceUrl {
    public static final String BASEURL="https://developer.example/projects/echo_dot/google_ok/";
    public static final String GET_ALL_SUBJECT="get_google_ok.php";
    public static final String GET_VERSION = "google_ok_check_version.php";
}
