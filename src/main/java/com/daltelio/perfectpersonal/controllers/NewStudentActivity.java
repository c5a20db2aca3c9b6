/*
 * Hosts the student form fragment and gives it a photo in one of two ways: the camera writes a new
 * file in the app's external pictures directory, or any app that returns image content supplies
 * one. checkSaveFilesPermission controls access to the fragment's photo picker. When write-storage
 * permission is already held, or is granted through the runtime prompt, the activity asks the
 * fragment to show the picker. The two public dispatch methods start the camera or the chooser,
 * and onActivityResult passes the resulting Uri back to the fragment. mCurrentPhotoPath connects
 * createImageFile to the camera result, and it survives recreation through the saved-state bundle.
 */
package com.daltelio.perfectpersonal.controllers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.daltelio.perfectpersonal.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewStudentActivity extends AppCompatActivity {

    /**
     * Request codes must be distinct so onActivityResult and onRequestPermissionsResult can tell
     * which request is returning.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_IMAGE_ALBUM = 2;
    static final int MY_PERMISSIONS_REQUEST_SAVE_FILES = 3;

    /**
     * Absolute path of the file the camera app writes into. createImageFile sets it before the
     * camera starts, and onActivityResult reads it.
     */
    String mCurrentPhotoPath;

    /**
     * Cached in onCreate and used to check whether the device reports a camera.
     */
    PackageManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_student);

        this.pm = this.getPackageManager();
        // The camera may still be in front when the activity is made again.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back, so the path is not lost if the system
        // destroys this activity while the camera app is in front.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs every time the activity becomes visible, not only once. The form is filled for
        // editing only when a studentId extra is present; otherwise it stays blank for a new
        // student.
        if(this.getIntent().hasExtra("studentId")) {
            int studentId = this.getIntent().getExtras().getInt("studentId");

            FragmentoNewStudent fragmento = (FragmentoNewStudent) this.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);

            // The fragment is looked up by its layout id and may be absent, so the load is skipped
            // in that case.
            if (fragmento != null) {
                fragmento.loadToEdit(studentId);
            }
        }
    }

    /**
     * Shows a toast when the device reports no camera. If no app handles the capture intent, or
     * the file cannot be created, nothing starts and only a stack trace is printed.
     */
    public void dispatchTakePictureIntent() {

        if (this.pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {

                if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                    File photoFile = null;

                    try {

                        // Besides creating the file, this sets mCurrentPhotoPath, which the camera
                        // result depends on.
                        photoFile = createImageFile();

                    } catch (IOException ex) {

                        ex.printStackTrace();
                    }

                    if (photoFile != null) {
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws IllegalArgumentException. A content Uri lets
                        // another app write into this app's private directory.
                        Uri photoURI = FileProvider.getUriForFile(this, "com.daltelio.perfectpersonal.fileprovider", photoFile);

                        takePictureIntent.putExtra("return-data", true);
                        // Without the write grant, the camera app could not write the photo
                        // through the content Uri.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                        this.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                    }
                }
            }
        } else Toast.makeText(this, R.string.no_camera_device, Toast.LENGTH_SHORT).show();
    }

    public void dispatchGetPictureFromAlbumIntent() {

            Intent getImageFromAlbumIntent = new Intent();

            getImageFromAlbumIntent.setType("image/*");
            getImageFromAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);

            this.startActivityForResult(Intent.createChooser(getImageFromAlbumIntent, "Select Picture"), REQUEST_IMAGE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // With EXTRA_OUTPUT, the image is read from the remembered file path rather than from the
        // result intent. Results other than RESULT_OK are ignored.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            File photoFile = new File(this.mCurrentPhotoPath);
            Uri uriSavedImage = Uri.fromFile(photoFile);

            FragmentoNewStudent fragmento = (FragmentoNewStudent) this.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);
            fragmento.setStudentPhotoFromExternal(uriSavedImage);

        } else if (requestCode == REQUEST_IMAGE_ALBUM && resultCode == RESULT_OK) {

            // For the album, the Uri of the picked image is the data of the result intent.
            Uri selectedImage = intent.getData();

            FragmentoNewStudent fragmento = (FragmentoNewStudent) this.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);
            fragmento.setStudentPhotoFromExternal(selectedImage);
        }
    }

    /**
     * If the permission is missing, the system prompt is shown and the method returns;
     * onRequestPermissionsResult later opens the picker on a grant. If it is already granted, the
     * picker opens at once.
     */
    public void checkSaveFilesPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_SAVE_FILES);
            return;
        } else {
            FragmentoNewStudent fragmento = (FragmentoNewStudent) this.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);
            fragmento.showPickerPhoto();
        }
    }

    /**
     * The prefix is "JPEG_" followed by the current time formatted as yyyyMMdd_HHmmss and "_".
     * createTempFile adds random digits before ".jpg", so two photos taken in the same second
     * still get distinct names. Throws IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Recorded here so onActivityResult can find the photo once the camera returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only MY_PERMISSIONS_REQUEST_SAVE_FILES is handled; any other request code does nothing.
        // A single permission was requested, so its result is in index 0.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SAVE_FILES:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    FragmentoNewStudent fragmento = (FragmentoNewStudent) this.getSupportFragmentManager().findFragmentById(R.id.fragmentoNewStudent);
                    fragmento.showPickerPhoto();

                } else {
                    // On denial, or on a cancelled request with empty arrays, a toast is shown and
                    // the picker is not opened.
                    Toast.makeText(this, R.string.request_save_files_permission, Toast.LENGTH_LONG).show();
                }
            }
         }
    }
}
