/*
 * Hosts the final step of a student evaluation, where photos are attached and results shown, by
 * placing one fragment and loading it with all the data gathered in the earlier steps. It also
 * acts for the fragment in two ways: it starts the camera or an image picker, then hands the
 * chosen image back to the same fragment, found by tag, from onActivityResult. A camera capture
 * writes to a file made by createImageFile, whose path is kept in mCurrentPhotoPath and saved
 * across recreation, so a result arriving after the screen was rebuilt can still be found.
 * goBackToEvaluationsList ends the flow.
 */
package com.daltelio.perfectpersonal.controllers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StudentEvaluationPhotosResultsActivity extends AppCompatActivity {

    /**
     * The two request codes tell onActivityResult whether a result came from the camera or from
     * the album picker.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_IMAGE_ALBUM = 2;
    /**
     * Absolute path of the file handed to the camera. It is set by createImageFile and read back
     * after capture.
     */
    String mCurrentPhotoPath;
    /**
     * Cached package manager, used to check that the device has a camera.
     */
    PackageManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_evaluation_photos_results);

        pm = this.getPackageManager();

        // A "student" extra closes the screen; otherwise the fragment is added only on a first
        // launch, since recreation restores it under the same tag.
        if (getIntent().hasExtra("student")) {
            finish();
        } else {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentoStudentEvaluationPhotosResults photosFragment = new FragmentoStudentEvaluationPhotosResults();
                transaction.add(R.id.fragmentoEvaluationPhotosResults, photosFragment, "fragmentoStudentEvaluationPhotosResults");
                transaction.commit();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The fragment receives the whole evaluation, including both measure arrays; either array
        // is null if its key is absent.
        if (getIntent().hasExtra("studentId")) {
            int studentId = getIntent().getExtras().getInt("studentId");

            MassUnit weight = getIntent().getExtras().getParcelable("weight");
            LenghtUnit height = getIntent().getExtras().getParcelable("height");
            int age = getIntent().getExtras().getInt("age");
            String gender = getIntent().getExtras().getString("gender");
            int protocol = getIntent().getExtras().getInt("protocol");
            long evaluationDate = getIntent().getExtras().getLong("evaluationDate");
            double[] evaluationMeasures = getIntent().getExtras().getDoubleArray("measures");
            double[] bioimpedanceMeasures = getIntent().getExtras().getDoubleArray("bioimpedanceMeasures");


            FragmentoStudentEvaluationPhotosResults fragmentoStudentEvaluationPhotosResults = (FragmentoStudentEvaluationPhotosResults) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationPhotosResults");
            if (fragmentoStudentEvaluationPhotosResults != null) {
                fragmentoStudentEvaluationPhotosResults.loadFromStudentEvaluation(studentId, gender, weight, height, age, protocol, evaluationDate, evaluationMeasures, bioimpedanceMeasures);
            }

        } else {
            finish();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an evaluations list already in the task come forward and
     * removes the evaluation step screens stacked above it, instead of pushing another list on
     * top.
     */
    public void goBackToEvaluationsList(int studentId) {
        Intent newIntent = new Intent(this, StudentEvaluationsActivity.class);
        newIntent.putExtra("studentId", studentId);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
    }

    /**
     * Needs a camera feature on the device and an app able to handle ACTION_IMAGE_CAPTURE. If no
     * such app exists, the method returns without any message.
     */
    public void dispatchTakePictureIntent() {

        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Camera exists? Then proceed...
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                // If the file cannot be created the camera is not started, as it would have
                // nowhere to put the photo.
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, R.string.erro_ao_salvar, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Attach the output file only if it was successfully created
                if (photoFile != null) {
                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws. The file is shared as a content URI instead of
                        // a file path.
                        Uri photoURI = FileProvider.getUriForFile(this ,
                                "com.daltelio.perfectpersonal.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra("return-data", true);
                        // The write grant lets the camera app save into the URI given as
                        // EXTRA_OUTPUT.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                }
                // The result comes back through onActivityResult with REQUEST_IMAGE_CAPTURE. The
                // image data is not taken from the returned intent; it is read from
                // mCurrentPhotoPath.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } else {
            Toast.makeText(this, R.string.no_camera_device, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker returns the chosen image's URI in the result intent's data, which
     * onActivityResult passes on under REQUEST_IMAGE_ALBUM.
     */
    public void dispatchGetPictureFromAlbumIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE_ALBUM);
    }

    /**
     * createTempFile adds a random part between the prefix and ".jpg". This gives a new file even
     * when two photos are taken within the same second and the timestamp repeats.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The file goes in this app's own external pictures directory. If that directory is null,
        // createTempFile falls back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be loaded in onActivityResult
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The camera app may run while the system destroys this screen, so the path it writes to is
     * kept for the recreated one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * The system calls this only when there is saved state, after onStart and before a pending
     * onActivityResult. This lets the capture branch read a restored path.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
    }

    /**
     * Results other than RESULT_OK, such as a cancelled capture or pick, are ignored. Both
     * branches deliver a Uri to the same tagged fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                // The captured image is the file the camera wrote at the remembered path, so it is
                // turned into a file URI. A null path or a missing fragment throws inside the try
                // and is only printed.
                File f = new File(mCurrentPhotoPath);
                FragmentoStudentEvaluationPhotosResults fragmentoStudentEvaluationPhotos = (FragmentoStudentEvaluationPhotosResults) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationPhotosResults");
                fragmentoStudentEvaluationPhotos.setEvaluationPhotoFromExternal(Uri.fromFile(f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_ALBUM && resultCode == RESULT_OK) {
            // For the album, the image is the content URI the picker returned.
            Uri selectedImageUri = data.getData();
            try {
                FragmentoStudentEvaluationPhotosResults fragmentoStudentEvaluationPhotos = (FragmentoStudentEvaluationPhotosResults) getSupportFragmentManager().findFragmentByTag("fragmentoStudentEvaluationPhotosResults");
                fragmentoStudentEvaluationPhotos.setEvaluationPhotoFromExternal(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
