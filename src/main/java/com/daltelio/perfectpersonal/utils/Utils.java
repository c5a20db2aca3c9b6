/*
 * Static helpers used across the app. They cover a decimal input mask and date formatting and
 * parsing, driven by the date-format setting read from ConfiguracoesManager. They also cover age
 * and day differences, hiding the keyboard on touch, and photo rotation, cropping, scaling and
 * saving under the app's private files directory. The rest handle Base64 image conversion, file
 * and URI names, sharing text and the clipboard, and mapping stored codes to string resource IDs.
 * A photo usually goes through resize, which calls rotateImageIfRequired and then
 * createSquareBitmap, and then one of the save methods, whose returned absolute path is what gets
 * stored. The class keeps no state: each method uses only its arguments and the system services
 * reached through the given Context or Activity.
 */
package com.daltelio.perfectpersonal.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.realm.Personal;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    /**
     * Moves the decimal point so the last digit typed becomes the only decimal digit. It removes
     * every dot, puts a dot before the final character, and passes the integer part through
     * Integer.parseInt to drop leading zeros. For example, "0.05" becomes "005", then "00.5", then
     * "0.5"; "12.34" becomes "123.4"; a single "7" becomes "0.7"; and empty input stays empty. A
     * non-digit integer part makes parseInt throw NumberFormatException.
     */
    public static String mascaraValorDecimal(String valor){
        String valorTemp = valor.replace(".","");

        if(valorTemp.length() == 0){
            valorTemp = "";
        }else if(valorTemp.length() == 1){
            valorTemp = "0." + valorTemp;
        }else {
            valorTemp = valorTemp.substring(0, valorTemp.length() -1) + "." + valorTemp.substring(valorTemp.length() -1);
        }

        if(valorTemp != ""){
            String[] numeroSeparado = valorTemp.split("\\.");

            int parteInteira = Integer.parseInt(numeroSeparado[0]);
            String parteDecimal = numeroSeparado[1];

            valorTemp = parteInteira + "." + parteDecimal;
        }

        return valorTemp;
    }

    // formatação de datas

    public static String dateToStringWithBars(Date date, Context context) {
        String format;
        // The setting picks the pattern: 0 means day first, 1 means month first, and any other
        // value means year first. stringToDate uses the same mapping, so text produced here parses
        // back there.
        int dateFormat = ConfiguracoesManager.getDateFormat(context);
        if (dateFormat == 0) {
            format = "dd/MM/yyyy";
        } else if (dateFormat == 1) {
            format = "MM/dd/yyyy";
        } else {
            format = "yyyy/MM/dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String dateToStringWithTime(Date date, Context context) {
        String format;
        // Same setting mapping as dateToStringWithBars, with a 24-hour HH:mm time appended.
        int dateFormat = ConfiguracoesManager.getDateFormat(context);
        if (dateFormat == 0) {
            format = "dd/MM/yyyy HH:mm";
        } else if (dateFormat == 1) {
            format = "MM/dd/yyyy  HH:mm";
        } else {
            format = "yyyy/MM/dd  HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String dateToStringChart(Date date, Context context) {
        String format;
        int dateFormat = ConfiguracoesManager.getDateFormat(context);
        // Settings 0 and 1 both give month then two-digit year; any other value puts the year
        // first. MMM takes the abbreviated month name from the default locale.
        if (dateFormat == 0 || dateFormat == 1) {
            format = "MMM/yy";
        } else {
            format = "yy/MMM";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String dateToStringWithBars(int day, int month, int year, Context context) {
        Calendar cal = Calendar.getInstance();
        // month is zero-based as Calendar expects, so 0 is January; hour and minute are set to
        // zero, and the date-only pattern ignores the seconds still taken from the current clock.
        cal.set(year, month, day, 0, 0);
        return Utils.dateToStringWithBars(cal.getTime(), context);
    }

    public static Date stringToDate(String date, Context context) {
        String format;
        int dateFormat = ConfiguracoesManager.getDateFormat(context);
        if (dateFormat == 0) {
            format = "dd/MM/yyyy";
        } else if (dateFormat == 1) {
            format = "MM/dd/yyyy";
        } else {
            format = "yyyy/MM/dd";
        }
        SimpleDateFormat sdfDate = new SimpleDateFormat(format);
        // Starts as the current date, so text that fails to parse returns now instead of null,
        // after the stack trace is printed.
        Date strDate = new Date();
        try {
            strDate = sdfDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    public static Date addDaysToDate(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Negative values move backward, and Calendar rolls over months and years; adding 3 days
        // to the 30th of a 31-day month gives the 2nd of the next month.
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal.getTime();
    }

    public static String dateLongtoBase36(long milliseconds) {
        // Character.MAX_RADIX is 36, so the digits run 0-9 and then a-z; 36 ms becomes "10", and a
        // negative value keeps a leading minus. dateBase36toLong reverses this.
        return Long.toString(milliseconds, Character.MAX_RADIX);
    }

    public static long dateBase36toLong(String base36) {
        // Null or empty gives -1 instead of throwing; any other text that is not valid base 36
        // makes parseLong throw NumberFormatException.
        if (base36 == null || base36.equals("")) {
            return -1;
        } else {
            return Long.parseLong(base36, Character.MAX_RADIX);
        }
    }

    /**
     * calcula a idade a partir da data informada e da data atual
     */
    public static int getAge(Date dateOfBirth) {
        Date today = Calendar.getInstance().getTime();

        return getAge(dateOfBirth, today);
    }

    /**
     * calcula a idade a partir de duas datas
     */
    public static int getAge(Date dateOfBirth, Date referenceDate) {
        Calendar bornCal = getCalendar(dateOfBirth);
        Calendar today = getCalendar(referenceDate);

        // Starts from the plain year difference and subtracts one when the birthday has not yet
        // come in the reference year: either a later birth month, or the same month with a later
        // day. Born on day 15 and referenced on day 14 of the same month twenty years later: 20
        // with diffMonth 0 and diffDay 1, so 19; on day 15 itself the result stays 20.
        int diffYear = today.get(Calendar.YEAR) - bornCal.get(Calendar.YEAR);
        int diffMonth = bornCal.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        int diffDay = bornCal.get(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH);

        if (diffMonth > 0 || (diffMonth == 0 && diffDay > 0)) {
            diffYear = diffYear - 1;
        }

        return diffYear;
    }

    public static int getDifferenceInDays(Date dateToCompare) {
        Date today = new Date();

        // Milliseconds divided by 86,400,000 per day and truncated toward zero: 36 hours ago gives
        // 1, 23 hours ago gives 0, and dates in the future give negative values.
        long days = (today.getTime() - dateToCompare.getTime()) / (24 * 60 * 60 * 1000);

        return (int) days;
    }

    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Função que esconde o teclado virtual
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            // Uses the window token of the currently focused view; any exception, such as one from
            // having no focused view, is caught and printed rather than passed to the caller.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = activity.getCurrentFocus();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Função que cria o listener responsável por esconder o teclado
     * virtual
     */
    public static void setupUI(View view, final Activity activity) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // Every view in the tree that is not an EditText gets a listener that hides the
            // keyboard on touch; text fields are skipped so tapping them can still bring it up.
            // This replaces any touch listener already set on those views.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(activity);
                    // Returning false leaves the event unconsumed, so the view's own clicks and
                    // scrolling still work.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // The recursion covers only the descendants present at call time; views added later
            // get no listener unless this is called again on them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

    public static Float round2Decimals(double valor) {
        // String.format uses the default locale, which may write a comma as the decimal separator;
        // swapping it for a dot lets Float.parseFloat read the text. 3.14159 gives "3.14" or
        // "3,14", and both end as 3.14f.
        String valueString = String.format("%.2f", valor).replace(",", ".");
        Float value = Float.parseFloat(valueString);
        return value;
    }

    /**
     * Rotate the bitmap if required, crop it to a square and scale it to the given size
     */
    public static Bitmap resize(Bitmap originalBitmap, Uri photoUri, Context context, int imageWidth, int imageHeight, boolean mustQuery) {
        // If reading the orientation or rotating throws, the unrotated original is kept, so
        // cropping and scaling still happen.
        Bitmap resizedBitmap = originalBitmap;
        try {
            // When a rotation happens, rotateImage recycles originalBitmap, so callers must not
            // use it afterwards.
            resizedBitmap = rotateImageIfRequired(context, originalBitmap, photoUri, mustQuery);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap squareBitmap = createSquareBitmap(resizedBitmap);
        // Scaling the square to a width and height that differ stretches it; the filter flag
        // smooths the scaled pixels.
        return Bitmap.createScaledBitmap(squareBitmap, imageWidth, imageHeight, true);
    }

    /**
     * Create a square bitmap from given bitmap
     */
    private static Bitmap createSquareBitmap(Bitmap srcBmp) {
        Bitmap dstBmp;
        // Crops the centered square whose side is the shorter dimension. A 400x300 bitmap starts
        // at x = 200 - 150 = 50 with side 300; a 300x400 one starts at y = 50. The source bitmap
        // is not recycled here.
        if (srcBmp.getWidth() >= srcBmp.getHeight()) {
            dstBmp = Bitmap.createBitmap(srcBmp, srcBmp.getWidth() / 2 - srcBmp.getHeight() / 2, 0, srcBmp.getHeight(), srcBmp.getHeight());
        } else {
            dstBmp = Bitmap.createBitmap(srcBmp, 0, srcBmp.getHeight() / 2 - srcBmp.getWidth() / 2, srcBmp.getWidth(), srcBmp.getWidth());
        }

        return dstBmp;
    }

    /**
     * Rotate an image if required.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage, boolean mustQuery) throws IOException {
        int degree;
        // When mustQuery is true, the MediaStore orientation column for the URI is read; otherwise
        // the EXIF tag of the file at the URI's path is used.
        if (mustQuery) {
            degree = getOrientation(context, selectedImage);
        } else {
            degree = getRotationFromProvider(context, selectedImage);
        }

        // Only exactly 90, 180 and 270 rotate; 0 and the -1 that getOrientation returns keep the
        // image as it is.
        switch (degree) {
            case 90:
                return rotateImage(img, 90);
            case 180:
                return rotateImage(img, 180);
            case 270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * Rotate an image by the given degrees and recycle the original.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the width and height of the result are swapped; filter true
        // smooths the rotated pixels.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // The input bitmap is freed here, so only the returned bitmap may be used after this.
        img.recycle();
        return rotatedImg;
    }

    private static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION},
                null, null, null);

        // Any row count other than exactly one returns -1, which rotateImageIfRequired treats as
        // no rotation; the cursor is closed on both paths.
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    private static int getRotationFromProvider(Context context, Uri photoUri) {
        int orientation = 0;

        try {
            context.getContentResolver().notifyChange(photoUri, null);
            String path = photoUri.getPath();

            ExifInterface exifReader = new ExifInterface(path);
            // A missing tag defaults to normal, and any EXIF value other than the three rotations,
            // such as a flip, leaves 0. Exceptions, for example when the URI path is not a
            // readable file, are printed and also give 0.
            int exifOrientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return orientation;
    }

    public static double getScreenRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Casting to float before dividing keeps the fraction: 1920 by 1080 gives about 1.78
        // rather than 1.
        float ratio = (float) metrics.heightPixels / metrics.widthPixels;

        return ratio;
    }

    public static String savePhotoOnMemory(Bitmap finalBitmap, Activity activity) {
        // Student photos go in the students_photos folder of the app's private files directory;
        // mkdir creates only this one level under it.
        File dir = new File(activity.getApplicationContext().getFilesDir(), "students_photos");

        if (!dir.exists())
            dir.mkdir();

        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond write to the same file.
        String fname = "Student_" + Calendar.getInstance().getTimeInMillis() + ".png";
        File file = new File(dir, fname);

        try {
            OutputStream fOut = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            // On a write error the file reference is dropped and null is returned; otherwise
            // callers get the absolute path to store.
            e.printStackTrace();
            file = null;
        }

        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static String saveEvaluationPhotoOnMemory(Bitmap finalBitmap, Activity activity) {
        // Same flow as savePhotoOnMemory, but into evaluations_photos and compressed as WEBP at
        // quality 70.
        File dir = new File(activity.getApplicationContext().getFilesDir(), "evaluations_photos");

        if (!dir.exists())
            dir.mkdir();

        String fname = "Photo_" + Calendar.getInstance().getTimeInMillis() + ".png";
        File file = new File(dir, fname);

        try {
            OutputStream fOut = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.WEBP, 70, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }

        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static String savePhotoOnMemoryWithName(Bitmap finalBitmap, String folder, String fileName, Activity activity) {
        // folder is resolved against the private files directory, and mkdir makes only its last
        // segment, so a nested folder needs its parents to exist already. An existing file named
        // fileName is overwritten.
        File dir = new File(activity.getApplicationContext().getFilesDir(), folder);

        if (!dir.exists())
            dir.mkdir();

        File file = new File(dir, fileName);

        try {
            OutputStream fOut = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }

        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static String replacePhotoOnMemory(Bitmap finalBitmap, String path, Activity activity) {
        File dir = new File(activity.getApplicationContext().getFilesDir(), "students_photos");

        if (!dir.exists())
            dir.mkdir();

        // The students_photos folder is ensured, but the write goes to path itself, truncating and
        // replacing whatever file is there.
        File file = new File(path);

        try {
            OutputStream fOut = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }

        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public static Bitmap getImageFromPath(String path) {
        File imgFile = new File(path);
        // Returns null when the file is missing; BitmapFactory also returns null when the file
        // cannot be decoded as an image.
        if(imgFile.exists()){

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            return myBitmap;

        }
        return null;
    }

    public static String getBase64StringFromImagePath(String path) {
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file gives an empty string rather than null.
            return "";
        }
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            // Copies in 8 KB chunks; on a read error the trace is printed and the bytes read so
            // far are still encoded.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT breaks the output into lines; getImageFromBase64String decodes with the
        // same flag.
        return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap getImageFromBase64String(String base64Image) {
        // Malformed Base64 makes decode throw IllegalArgumentException, and bytes that are not an
        // image make decodeByteArray return null.
        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);

        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        return decodedByte;
    }

    public static String getFileNameFromPath(String absPath) {
        File file = new File(absPath);

        // Keeps only the last path segment: "/a/b/photo.jpg" gives "photo.jpg", and a bare name
        // returns itself.
        return file.getName();
    }

    public static boolean checkFileExists(String path){
        File file = new File(path);
        if(file.exists()){
            return true;
        }else {
            return false;
        }
    }

    public static boolean deleteFile(String absPath) {
        File file = new File(absPath);
        if(file.exists()){
            // false both when the file is missing and when deletion fails.
            return file.delete();
        }else {
            return false;
        }
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the mounted state counts; mounted read-only and every other state give false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static String getFileName(Uri uri, Activity activity){
        String result = null;
        // For content URIs the provider's DISPLAY_NAME is used. Other schemes, or a missing name,
        // fall back to the text after the last slash of the path, so "/storage/pics/a.jpg" gives
        // "a.jpg".
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static String loadStringFromRawResource(final Resources res, final int resourceId) {
        final InputStream inputStream = res.openRawResource(resourceId);
        // Read and close errors are ignored, so a failure yields whatever text was read, possibly
        // empty.
        final String text = streamToString(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            // nada
        }
        return text;
    }

    private static String streamToString(final InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder total = new StringBuilder();

        try {
            while ((line = br.readLine()) != null) {
                // readLine strips each line terminator and a newline is added back, so non-empty
                // output always ends with a newline and CRLF line ends become LF.
                total.append(line + "\n");
            }
        } catch (IOException e) {
            // nada
        }

        return total.toString();
    }

    public static boolean isValidEmail(String target) {
        // Null or empty returns false before the pattern runs, so the matcher is never given null.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void copiarParaClipboard(String title, String text, Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // title becomes the clip's label, and text is what gets pasted.
        ClipData clip = ClipData.newPlainText(title, text);
        clipboard.setPrimaryClip(clip);
    }

    public static void salvarIdPersonal(Personal personal, Context context) {
        // Opens a chooser to send the Personal's ID by email, with the Personal's own address as
        // both recipient and CC.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{personal.getEmail()});
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[]{personal.getEmail()});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Perfect Personal ID");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Este é o seu ID do App Perfect Personal: \n\n " + personal.getId() + "\n\n Salve este ID para migrar seus dados a outro dispositivo ou em caso de formatação do seu telefone.");

        // With a Context that is not an Activity, startActivity needs FLAG_ACTIVITY_NEW_TASK,
        // which this intent does not set, so pass an Activity.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.enviar_por_email)));
    }

    public static void enviarTokenAluno(String token, Context context){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The string resource is formatted with token as its argument; no recipient is set, so the
        // user picks the target app in the chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.mensagem_link_convite_aluno, token));
        sendIntent.setType("text/html");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.enviar_token_por_outro_app)));
    }

    public static void gerarArquivoJsonDeAluno(){
    }

    public static String getEvaluationPhotoPathForAllDevices(String path, Context context){
        // Keeps only the file name from the stored path and places it under this device's
        // evaluations_photos folder, so a path with another directory prefix still resolves here;
        // "/x/y/Photo_1.png" becomes the folder's path plus "/Photo_1.png".
        String fileName = Utils.getFileNameFromPath(path);

        File directory = new File(context.getFilesDir(), "evaluations_photos");

        return directory.getAbsolutePath() + "/" + fileName;
    }

    public static String getStudentPhotoPathForAllDevices(String path, Context context){
        // Same rebuild as getEvaluationPhotoPathForAllDevices, but under students_photos.
        String fileName = Utils.getFileNameFromPath(path);

        File directory = new File(context.getFilesDir(), "students_photos");

        return directory.getAbsolutePath() + "/" + fileName;
    }

    public static int returnGoalName(String goal){
        // Matching is exact and case-sensitive. An unknown goal returns 0, which is not a valid
        // resource ID, so callers must check before using it; a null goal throws
        // NullPointerException.
        if(goal.equals("Hypertrophy")){
            return R.string.hypertrophy;
        }else if(goal.equals("Resistance")){
            return R.string.resistance;
        }else if(goal.equals("Health")){
            return R.string.health;
        }else if(goal.equals("Strength")){
            return R.string.strength;
        }else if(goal.equals("Weight loss")){
            return R.string.weight_loss;
        }else {
            return 0;
        }
    }

    public static int returnPhotoOrientationName(String orientation){
        // An unknown orientation returns 0, as in returnGoalName.
        if(orientation.equals("Front")){
            return R.string.front;
        }else if(orientation.equals("Side")){
            return R.string.side;
        }else if(orientation.equals("Back")){
            return R.string.back;
        }else {
            return 0;
        }
    }

    public static int returnMeasureName(int measure){
        // Codes 1 to 11 map to measure names; any other code falls back to the generic measures
        // string rather than failing.
        switch (measure){
            case 1:
                return R.string.lower_back;
            case 2:
                return R.string.chest;
            case 3:
                return R.string.calf;
            case 4:
                return R.string.abdominal;
            case 5:
                return R.string.subscapular;
            case 6:
                return R.string.suprailiac;
            case 7:
                return R.string.bicep;
            case 8:
                return R.string.tricep;
            case 9:
                return R.string.thigh;
            case 10:
                return R.string.axilla;
            case 11:
                return R.string.iliac_crest;
            default:
                return R.string.measures;
        }
    }

    public static int returnMuscularGroupName(int muscularGroup){
        // Codes 1 to 16; any other code also falls back to the measures string.
        switch (muscularGroup){
            case 1:
                return R.string.aerobicMG;
            case 2:
                return R.string.chestMG;
            case 3:
                return R.string.backMG;
            case 4:
                return R.string.trapezius;
            case 5:
                return R.string.shoulders;
            case 6:
                return R.string.triceps;
            case 7:
                return R.string.biceps;
            case 8:
                return R.string.forearms;
            case 9:
                return R.string.abdominals;
            case 10:
                return R.string.low_back;
            case 11:
                return R.string.gluteals;
            case 12:
                return R.string.hamstrings;
            case 13:
                return R.string.quadriceps;
            case 14:
                return R.string.adductors;
            case 15:
                return R.string.abductors;
            case 16:
                return R.string.calves;
            default:
                return R.string.measures;
        }
    }

    public static int returnSeriesTypeName(int seriesType){
        // Codes 1 to 7; any other code is shown as regular, the same as code 1.
        switch (seriesType){
            case 1:
                return R.string.regular;
            case 2:
                return R.string.pyramid;
            case 3:
                return R.string.negative;
            case 4:
                return R.string.warm_up;
            case 5:
                return R.string.rest_pause;
            case 6:
                return R.string.eccentric;
            case 7:
                return R.string.drop_set;
            default:
                return R.string.regular;
        }
    }
}
