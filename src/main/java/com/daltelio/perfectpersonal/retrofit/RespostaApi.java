/*
 * Gson fills this envelope from every service reply: a status string, a message, and dados kept as
 * a raw JSON object.
 */
package com.daltelio.perfectpersonal.retrofit;

import com.google.gson.JsonObject;

public class RespostaApi {

    public String status;
    public String msg;
    public JsonObject dados;

}
