/*
 * Gson deserializer that parses strings in the form abbreviated English month, day, comma, year,
 * then 24-hour time, reading them as GMT. An unparseable string is logged and yields a null Date
 * instead of an exception.
 */
package com.daltelio.perfectpersonal.utils;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String rawDate = json.getAsString();

        // A new formatter is made per call because SimpleDateFormat keeps mutable parse state, so
        // no instance is shared across threads. Locale.ENGLISH fixes the month names whatever the
        // device language.
        SimpleDateFormat df = new SimpleDateFormat(  "MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date d = null;
        try{
            d = df.parse(rawDate);

        }catch (ParseException e){
            Log.i("Failed to parse Date:", e.getMessage());
        }

        return d;
    }
}
