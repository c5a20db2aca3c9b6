/*
 * Final step of a student evaluation: attaches front, side and back photos and personal notes,
 * computes body fat and stores the whole evaluation in Realm. The host passes in the data from the
 * earlier steps through loadFromStudentEvaluation. Tapping an image records its slot in
 * selectedImage and opens an options dialog, whose result makes the host activity start the camera
 * or the album. Both public photo setters write the picture into that slot. The finish button runs
 * calculateBodyFat, then createRealmObjects, which reads the results and the images array, and
 * then returns to the student's evaluation list.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ProtocolManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.BioImpedancia;
import com.daltelio.perfectpersonal.realm.ComposicaoCorporal;
import com.daltelio.perfectpersonal.realm.Foto;
import com.daltelio.perfectpersonal.realm.Protocolo;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.MassUnit;
import com.daltelio.perfectpersonal.utils.PercentualGordura;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;
import java.util.Date;

public class FragmentoStudentEvaluationPhotosResults extends Fragment {

    Toolbar toolbar;
    ImageView imageFront, imageBack, imageSide;
    EditText editTextPersonalNotes;
    ActionMenuItemView btnFinish;

    //data from evaluation
    private int studentId, age, protocol;
    private String gender;
    private MassUnit weight;
    private LenghtUnit height;
    private double[] measures;
    /**
     * Read by index as weight kg, fat percentage, lean mass kg, fat mass kg and visceral fat. If
     * none is above zero, no BioImpedancia is stored.
     */
    double[] bioimpedanceMeasures = new double[5];
    private long evaluationDate;
    /**
     * Slot index shared by the click listener, the photo setters and the Realm mapping: 0 front, 1
     * side, 2 back.
     */
    private int selectedImage; //indicate which image is selected for input
    private double bodyFatPercentage, leanMass, fatMass;
    private String [] imagePaths = new String[3]; //reference to evaluation's photos contained in device memory
    /**
     * Slots left null are not written to storage or saved as photos.
     */
    private Bitmap [] images = new Bitmap[3]; //reference to evaluation's photos contained in device memory

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater viewInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        View view = viewInflater.inflate(R.layout.fragment_student_evaluation_photos_results, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarStudentEvaluationPhotosResults);
        toolbar.inflateMenu(R.menu.menu_finish);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        imageFront = getView().findViewById(R.id.imageFront);
        imageBack = getView().findViewById(R.id.imageBack);
        imageSide = getView().findViewById(R.id.imageSide);
        // Each image's height is set from its own measured width once it has been laid out; see
        // changeImageSize.
        changeImageSize(imageFront);
        changeImageSize(imageSide);
        changeImageSize(imageBack);
        imageFront.setOnClickListener(onClickListener);
        imageBack.setOnClickListener(onClickListener);
        imageSide.setOnClickListener(onClickListener);

        editTextPersonalNotes = getView().findViewById(R.id.editTextPersonalNotes);

        btnFinish = getView().findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveEvaluationAndQuit();
            }
        });

        Utils.setupUI(getView().findViewById(R.id.uiStudentEvaluationPhotosResults), getActivity());
    }

    private void saveEvaluationAndQuit(){

        // Body fat has to be computed first, because createRealmObjects stores bodyFatPercentage,
        // leanMass and fatMass.
        calculateBodyFat();
        createRealmObjects();

        StudentEvaluationPhotosResultsActivity activity = (StudentEvaluationPhotosResultsActivity) getActivity();
        activity.goBackToEvaluationsList(studentId);

    }

    private void calculateBodyFat(){
        // Protocol ids 1 to 8 pick the formula. Any other id leaves bodyFatPercentage at its
        // previous value, 0 on first use, and the masses are then derived from that value.
        switch (protocol) {
            case 1:
                bodyFatPercentage = PercentualGordura.parrillo(measures, weight.getValueKg());
                break;
            case 2:
                bodyFatPercentage = PercentualGordura.jacksonPollock7(measures, age, gender);
                break;
            case 3:
                bodyFatPercentage = PercentualGordura.yuhasz(measures, gender);
                break;
            case 4:
                bodyFatPercentage = PercentualGordura.jacksonPollock4(measures, age, gender);
                break;
            case 5:
                bodyFatPercentage = PercentualGordura.durninWomersley(measures, age, gender);
                break;
            case 6:
                bodyFatPercentage = PercentualGordura.petrosky(measures, age, gender);
                break;
            case 7:
                bodyFatPercentage = PercentualGordura.jacksonPollock3(measures, age, gender);
                break;
            case 8:
                bodyFatPercentage = PercentualGordura.sloan(measures, gender);
                break;
        }

        // Both masses use the weight converted to kilograms, whatever unit it was entered in.
        leanMass = PercentualGordura.leanMass(weight.getValueKg(), bodyFatPercentage);
        fatMass = PercentualGordura.fatMass(weight.getValueKg(), bodyFatPercentage);
    }

    private void createRealmObjects(){
        Realm realm = Realm.getDefaultInstance();
        Aluno student = StudentsManager.getStudent(studentId);

        // The new id is one above the highest id among this student's evaluations only; for
        // example, ids 1, 2 and 5 give 6. With no evaluations, max returns null and the id is 1.
        Number maxId = student.getAvaliacoes().max("id");
        int nextId = (maxId == null) ? 1 : maxId.intValue() + 1;
        Avaliacao av = new Avaliacao();
        av.setId(nextId);
        // The evaluation date arrives as epoch milliseconds and is turned into a Date here.
        Date evaluationDate = new Date();
        evaluationDate.setTime(this.evaluationDate);
        av.setData(evaluationDate);
        av.setAlturaAtualCm(height.getValueCm());
        av.setPesoAtualKg(weight.getValueKg());
        av.setObservacoes(editTextPersonalNotes.getText().toString());
        Protocolo protocolo = ProtocolManager.getProtocolo(protocol, getContext());

        ComposicaoCorporal composicao = new ComposicaoCorporal();
        composicao.setPercentualGordura(bodyFatPercentage);
        composicao.setMassaMagraKg(leanMass);
        composicao.setMassaGordaKg(fatMass);
        // Measurements are stored as text in Arrays.toString form; for example, {12.0, 8.5}
        // becomes "[12.0, 8.5]".
        composicao.setMedicoes(Arrays.toString(measures));
        composicao.setProtocolo(protocolo);
        av.setComposicaoCorporal(composicao);

        // A BioImpedancia is attached only when at least one of the five values is above zero, so
        // an untouched all-zero array stores none.
        if (bioimpedanceMeasures[0] > 0 || bioimpedanceMeasures[1] > 0 ||
                bioimpedanceMeasures[2] > 0 || bioimpedanceMeasures[3] > 0 || bioimpedanceMeasures[4] > 0){

            BioImpedancia bioImpedancia = new BioImpedancia();
            bioImpedancia.setPesoKg(bioimpedanceMeasures[0]);
            bioImpedancia.setPercentualGordura(bioimpedanceMeasures[1]);
            bioImpedancia.setMassaMagraKg(bioimpedanceMeasures[2]);
            bioImpedancia.setMassaGordaKg(bioimpedanceMeasures[3]);
            bioImpedancia.setGorduraVisceral(bioimpedanceMeasures[4]);
            av.setBioImpedancia(bioImpedancia);
        }

        RealmList<Foto> photosList = new RealmList<>();
        // Only slots holding a bitmap are written to storage and become Foto entries, labelled
        // Front, Side or Back from the slot index. The list can therefore hold zero to three
        // photos.
        for (int i=0; i<3; i++){

            if (images[i] != null){
                //save image to memory and get its path
                String path = Utils.saveEvaluationPhotoOnMemory(images[i], getActivity());
                imagePaths[i] = path;

                Foto foto = new Foto();
                foto.setPath(imagePaths[i]);
                if (i==0){
                    foto.setOrientacao("Front");
                }
                else if (i==1){
                    foto.setOrientacao("Side");
                }
                else{
                    foto.setOrientacao("Back");
                }

                photosList.add(foto);
            }
        }
        av.setFotos(photosList);

        // The objects are built unmanaged and only added to the student's list inside the
        // transaction, so nothing is stored until the commit.
        realm.beginTransaction();
        student.getAvaliacoes().add(av);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Maps the tapped view to its slot before opening the picker, so the photo that comes back
     * lands in that slot.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.imageFront){
                selectedImage = 0;
            }
            else if (view.getId() == R.id.imageSide){
                selectedImage = 1;
            }
            else if (view.getId() == R.id.imageBack){
                selectedImage = 2;
            }

            showPickerPhoto();
        }
    };

    public void showPickerPhoto(){
        OptionsDialogFragment picker = new OptionsDialogFragment();
        // Setting this fragment as the target lets the dialog return its choice to this fragment's
        // onActivityResult.
        picker.setTargetFragment(this, 0);
        picker.show(getActivity().getSupportFragmentManager(), "janelaOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on an OK result that carries the optionSelected extra. A value of 0 starts the
        // camera, and any other value starts the album, both through the host activity.
        if (resultCode == Activity.RESULT_OK && data != null){
            if (data.hasExtra("optionSelected")){

                Bundle extras = data.getExtras();
                //camera
                if (extras.getInt("optionSelected") == 0){
                    ((StudentEvaluationPhotosResultsActivity)getActivity()).dispatchTakePictureIntent();
                }
                //album
                else{
                    ((StudentEvaluationPhotosResultsActivity)getActivity()).dispatchGetPictureFromAlbumIntent();
                }
            }
        }
    }

    /**
     * Keeps the bitmap for saving and shows it in the view that matches selectedImage.
     * selectedImage is 0 (front) if no image was tapped.
     */
    public void setStudentPhoto(Bitmap imageBitmap){
        images[selectedImage] = imageBitmap;
        if (selectedImage == 0){
            imageFront.setImageBitmap(imageBitmap);
        }
        else if (selectedImage == 1){
            imageSide.setImageBitmap(imageBitmap);
        }
        else if (selectedImage == 2){
            imageBack.setImageBitmap(imageBitmap);
        }
    }

    /**
     * Loads the URI twice at half the screen size, e.g. 540 by 960 on a 1080 by 1920 display: once
     * into the visible view, and once as a bitmap for saving.
     */
    public void setEvaluationPhotoFromExternal(final Uri imageUri){

        //defines size of image
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = size.x / 2;
        final int height = size.y / 2;

        if (selectedImage == 0){
            Glide.with(this).asDrawable().load(imageUri)
                    .apply(new RequestOptions()
                            .override(width, height)
                            .centerCrop())
                    .into(imageFront);
        }
        else if (selectedImage == 1){
            Glide.with(this).asDrawable().load(imageUri)
                    .apply(new RequestOptions()
                            .override(width, height)
                            .centerCrop())
                    .into(imageSide);
        }
        else if (selectedImage == 2){
            Glide.with(this).asDrawable().load(imageUri)
                    .apply(new RequestOptions()
                            .override(width, height)
                            .centerCrop())
                    .into(imageBack);
        }

        //create separated thread to get bitmap from image
        final int slot = selectedImage; // another slot may be tapped before the load ends
        // Glide's submit().get() blocks, so it runs off the main thread. If it throws, the slot
        // keeps its previous bitmap and only the stack trace is printed.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(getContext())
                            .asBitmap().load(imageUri)
                            .apply(new RequestOptions()
                                    .override(width, height)
                                    .centerCrop())
                            .submit().get();
                    images[slot] = bitmap;
                    Log.i("image ok", "testing");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the menu inflated in onStart, so the finish item is not added a second time on
        // the next start.
        toolbar.getMenu().clear();
    }

    /**
     * Must run before the finish button is used, because calculateBodyFat and createRealmObjects
     * read these fields. The given bio-impedance array replaces the default all-zero one.
     */
    public void loadFromStudentEvaluation(int studentId, String gender, MassUnit weight, LenghtUnit height, int age, int protocol, long evaluationDate, double[] measures, double [] bioimpedanceMeasures){
        this.studentId = studentId;
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.protocol = protocol;
        this.evaluationDate = evaluationDate;
        this.measures = measures;
        this.bioimpedanceMeasures = bioimpedanceMeasures;
    }

    /**
     * Sets the image height to its measured width times the screen ratio; for example, a width of
     * 400 and a ratio of 1.5 give a height of 600.
     */
    private void changeImageSize(final ImageView image){

        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the resize run only once; otherwise every draw
                // would resize the image again.
                image.getViewTreeObserver().removeOnPreDrawListener(this);

                double ratio = Utils.getScreenRatio(getContext());

                int width = image.getMeasuredWidth();
                int height = (int) (width * ratio);

                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = height;
                image.requestLayout();
                // Returning true lets the current frame draw; the new height takes effect in the
                // layout pass requested above.
                return true;
            }

        });
    }
}
