/*
 * Fragment holding the form to create or edit a student: name, birth date, gender, height, active
 * flag and photo. onStart binds the views and listeners each time the fragment starts, and
 * loadToEdit needs that done first because it writes into the toolbar and fields. saveNewStudent
 * validates the fields, converts the height to centimetres and saves or replaces the photo file.
 * It then inserts or updates through StudentsManager and, when an image is set and a personal
 * exists, uploads the photo, storing the returned timestamp in Realm. State shared across these
 * calls lives in aluno (null means new), gender and image.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Date;

public class FragmentoNewStudent extends Fragment {


    /**
     * Stays null when creating a new student; loadToEdit sets it, and saveNewStudent then updates
     * this record instead of inserting one.
     */
    Aluno aluno;
    //Atributes
    ImageView imageViewstudentPhoto;
    TextView textViewTapPhoto;
    EditText editTextName;
    EditText editTextDate, editTextHeightNewStudent;
    Button btnMale, btnFemale;
    CheckBox checkBoxActiveStudent;
    private String name;
    /**
     * Only the gender buttons ("m" or "f") and loadToEdit change this, so a new student defaults
     * to "m" unless female is tapped.
     */
    private String gender = "m";
    private Date birthDate;
    private double height;
    private boolean active;
    private Date creationDate;
    /**
     * Bitmap shown in the photo view. It is set by setStudentPhoto, including the stored photo
     * loaded in loadToEdit, and by the background load in setStudentPhotoFromExternal. When
     * non-null, saving writes a photo file and may upload it.
     */
    private Bitmap image;
    Toolbar toolbar;
    ActionMenuItemView btnSave;

    /**
     * Guards loadToEdit so the form is filled from the database only once, and later calls cannot
     * overwrite what the user has typed.
     */
    private boolean loadedToEdit = false;

    //Managers
    ConfiguracoesManager configuracoesManager;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with PersonalTheme makes the layout use that theme whatever the
        // host activity's theme is.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return localInflater.inflate(R.layout.fragment_new_student, container, false);
    }


    @Override
    public void onStart() {
        // onStart runs on every start, so the menu is inflated again each time; onStop clears it
        // so items are not duplicated.
        super.onStart();

        //Toolbar
        toolbar = getView().findViewById(R.id.toolbarNewStudent);
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewStudentActivity)getActivity()).finish();
            }
        });
        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNewStudent();
            }
        });



        //Atributes
        imageViewstudentPhoto = getView().findViewById(R.id.newStudentPhoto);
        textViewTapPhoto = getView().findViewById(R.id.textViewTapPhoto);
        editTextName = getView().findViewById(R.id.editTextName);
        editTextDate = getView().findViewById(R.id.editTextDate);
        editTextHeightNewStudent = getView().findViewById(R.id.editTextHeightNewStudent);
        editTextHeightNewStudent.addTextChangedListener(new DecimalValueTextChangedListener(editTextHeightNewStudent));
        // The hint adds the configured length unit in parentheses, telling the user which unit
        // saveNewStudent will read the number in.
        editTextHeightNewStudent.setHint(getString(R.string.height) + " (" + ConfiguracoesManager.getCurrentLenghtUnit(getContext()) + ")");
        btnMale = getView().findViewById(R.id.btnMale);
        btnFemale = getView().findViewById(R.id.btnFemale);
        checkBoxActiveStudent = getView().findViewById(R.id.checkboxActive);

        //Quando clicar...
        imageViewstudentPhoto.setOnClickListener(onClickListener);
        imageViewstudentPhoto.setDrawingCacheEnabled(true);
        textViewTapPhoto.setOnClickListener(onClickListener);
        editTextName.setOnClickListener(onClickListener);
        editTextDate.setOnClickListener(onClickListener);
        // The focus listener opens the picker when the field gains focus, and the click listener
        // covers taps while it already has focus.
        editTextDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPickerDate();
                }
            }
        });
        btnMale.setOnClickListener(onClickListener);
        btnFemale.setOnClickListener(onClickListener);


        Utils.setupUI(getView().findViewById(R.id.uiNewStudent), (NewStudentActivity)getActivity());
    }


    /**
     * Must run after onStart, since it uses toolbar and the views bound there. The student
     * returned for idStudent is used without a null check, so the id must exist.
     */
    public void loadToEdit(final int idStudent){

        if(!loadedToEdit){

            loadedToEdit = true;
            toolbar.setTitle(R.string.edit_student);

            aluno = StudentsManager.getStudent(idStudent);
            editTextName.setText(aluno.getNome());
            editTextDate.setText(Utils.dateToStringWithBars(aluno.getDataNascimento(), getContext()));
            gender = aluno.getGenero();
            // Any stored gender other than "m" highlights the female button.
            if(gender.equals("m")){
                btnMale.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
            }else{
                btnMale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.vermelho));
            }
            // Height is stored in centimetres and converted to the display unit. String.format
            // uses the default locale, which may give "175,0"; replacing the comma yields "175.0",
            // which Double.parseDouble in saveNewStudent can read back.
            editTextHeightNewStudent.setText(String.format("%.1f", new StoredLenghtUnit(aluno.getAlturaEmCentimetros()).getValue(getContext())).replace(",","."));
            checkBoxActiveStudent.setChecked(aluno.isAtivo());
            String fotoPerfil = aluno.getFotoPath();
            // The stored photo is loaded only if a path exists and no image was set yet, so a
            // photo picked before this call is kept.
            if(fotoPerfil.length() > 0 && image == null){
                Bitmap imageFromSDCard = Utils.getImageFromPath(Utils.getStudentPhotoPathForAllDevices(fotoPerfil, getContext()));
                setStudentPhoto(imageFromSDCard);
            }

        }
    }



    /**
     * One listener serves several views and branches on the view id; the gender branches swap the
     * highlight colours and set gender.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.editTextDate) {
                showPickerDate();
            } else if (view.getId() == R.id.btnMale) {
                btnMale.setBackgroundColor(getResources().getColor(R.color.vermelho));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                gender = "m";
            } else if (view.getId() == R.id.btnFemale) {
                btnMale.setBackgroundColor(getResources().getColor(R.color.caixaTexto));
                btnFemale.setBackgroundColor(getResources().getColor(R.color.vermelho));
                gender = "f";
            } else if (view.getId() == R.id.newStudentPhoto || view.getId() == R.id.textViewTapPhoto) {
                showPickerPhoto();
            }
        }
    };


    /**
     * Checks run in order, and the first failure shows a toast and returns, so nothing is saved
     * until every check passes.
     */
    public void saveNewStudent() {

        if (editTextName.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), R.string.message_name_student, Toast.LENGTH_SHORT).show();
            return;
        } else {
            name = editTextName.getText().toString();
        }

        if (editTextDate.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), R.string.message_birth_date, Toast.LENGTH_SHORT).show();
            return;
        } else {
            birthDate = Utils.stringToDate(editTextDate.getText().toString(),getContext());
        }


        if (editTextHeightNewStudent.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero height is rejected with the same message as an empty field.
        if (Double.parseDouble(editTextHeightNewStudent.getText().toString()) == 0) {
            Toast.makeText(getActivity(), R.string.message_height, Toast.LENGTH_SHORT).show();
            return;
        }


        // The valid range depends on the unit setting, with inclusive bounds. For setting 0, 180
        // passes; for setting 1, 180 fails because the limit there is 40 to 100. Other setting
        // values skip both range checks.
        if((Double.parseDouble(editTextHeightNewStudent.getText().toString())< 100 || Double.parseDouble(editTextHeightNewStudent.getText().toString())> 250) && ConfiguracoesManager.getUnit(getContext())==0){
            Toast.makeText(getActivity(), R.string.message_invalid_height_cm, Toast.LENGTH_SHORT).show();
            return;
        }

        if((Double.parseDouble(editTextHeightNewStudent.getText().toString())< 40 || Double.parseDouble(editTextHeightNewStudent.getText().toString())> 100) && ConfiguracoesManager.getUnit(getContext())==1){
            Toast.makeText(getActivity(), R.string.message_invalid_height_in, Toast.LENGTH_SHORT).show();
            return;
        }

        // The entered value is converted to centimetres, so height is always stored in cm whatever
        // unit was typed.
        height = new LenghtUnit(Double.parseDouble(editTextHeightNewStudent.getText().toString()),getContext()).getValueCm();
        active = checkBoxActiveStudent.isChecked();

        // Only saveStudent receives creationDate; updateStudent does not, so editing never changes
        // it.
        creationDate = new Date();

        //Salva imagem no cache
        String photoPath = "";
        // Without a newly picked image, photoPath stays empty and is passed that way to the save
        // or update call.
        if (image != null) {
            // A new student gets a new file. An existing student with a stored path has that file
            // overwritten at its absolute path. An existing student without a photo gets a new
            // file.
            if(aluno == null){
                photoPath = Utils.savePhotoOnMemory(image, getActivity());
            }else if (aluno != null && aluno.getFotoPath().length() > 0) {
                String absolutePath = Utils.getStudentPhotoPathForAllDevices(aluno.getFotoPath(), getContext());
                photoPath = Utils.replacePhotoOnMemory(image, absolutePath, getActivity());
            }else{
                photoPath = Utils.savePhotoOnMemory(image, getActivity());
            }
        }
        int id;
        // The id returned by either call is used below to reload the record for the photo upload.
        if(aluno == null){
            //Save on Database
            id = StudentsManager.saveStudent(name, gender, birthDate, height, active, creationDate, photoPath, getContext());
            Log.i("user added", "id: " + id);
        }else{
            //Update on Database
            id = StudentsManager.updateStudent(aluno, name, gender, birthDate, height, active, photoPath);
            Log.i("user updated", "id: " + id);
        }

        if(photoPath != null && image != null && PersonalManager.getPersonal() != null){

            Log.i("alterou foto", "id: " + id);

            // This Realm instance and the record fetched from it are captured by the callback,
            // which later writes the upload timestamp to that same record.
            Realm realm = Realm.getDefaultInstance();
            // This local aluno shadows the field and holds the record just saved or updated.
            Aluno aluno = realm.where(Aluno.class).equalTo("id", id).findFirst();

            PersonalRepository personalRepository = new PersonalRepository();
            // The previous photo update timestamp is sent along with the path, and on success the
            // returned timestamp replaces it.
            personalRepository.salvaFotoPerfil(PersonalManager.getPersonal().getId(),
                    aluno.getId(),
                    photoPath,
                    aluno.getDt_updateFotoPath(),
                    getContext(),
                    new PersonalRepository.DadosRecebidosCallback<String>() {
                @Override
                public void quandoSucesso(String dtUpdate) {
                    // Realm objects can only be modified inside a transaction, hence begin and
                    // commit around the setter.
                    realm.beginTransaction();
                    aluno.setDt_updateFotoPath(dtUpdate);
                    realm.commitTransaction();
                }
                @Override
                public void quandoFalha(String erro) {
                    Log.i("envioApi", "falha ao salvar foto de perfil: " + erro);
                }
            });

        }
        // The activity finishes right after the upload starts, without waiting for its callback.
        getActivity().finish();
    }


    public void setStudentPhoto(Bitmap image) {
        this.image = image;
        imageViewstudentPhoto.setImageBitmap(this.image);
    }

    /**
     * Glide first shows the picture in the view asynchronously, cropped to 440 by 440. A separate
     * background load with the same options fills image, because submit().get() blocks and cannot
     * run on the main thread. Until that load ends, image keeps its previous value; on an
     * exception the stack trace is printed and image is left unchanged.
     */
    public void setStudentPhotoFromExternal(final Uri img){

        Glide
                .with( this )
                .asDrawable()
                .load( img )
                .apply( new RequestOptions().override(440,440).centerCrop())
                .into( imageViewstudentPhoto);

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    image = Glide.with( getContext() )
                            .asBitmap()
                            .load( img )
                            .apply( new RequestOptions().override(440,440).centerCrop() )
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void showDateDialog() {

        // Making this fragment the dialog's target lets the dialog pass results back to it.
        DialogFragment newFragment = new DateDialogFragment();
        newFragment.setTargetFragment(this, 0);
        //Caso ja exista data colocada, adicionar pro dateDialog
        if (editTextDate.getText().length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("date", editTextDate.getText().toString());
            newFragment.setArguments(bundle);
        }
        newFragment.show(((NewStudentActivity)getActivity()).getSupportFragmentManager(), "janelaData");
    }

    public void showPickerPhoto() {

        // The choice comes back through onActivityResult as "optionSelected": 0 starts the camera,
        // any other value opens the album.
        DialogFragment dialog = new OptionsDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(((NewStudentActivity)getActivity()).getSupportFragmentManager(), "janelaOptions");

    }

    private void showPickerDate() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.datepicker_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final DatePicker datePicker = view.findViewById(R.id.datePicker);
        // DatePicker months are zero-based, so 5 means June and the picker always opens at 15 June
        // 1990, whatever date the field already holds.
        datePicker.updateDate(1990, 5, 15);
        builder.setTitle(R.string.date_birth)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getMonth() is zero-based and is passed to Utils unchanged, together with
                        // the day and year.
                        String dateString = Utils.dateToStringWithBars(datePicker.getDayOfMonth(), datePicker.getMonth(), datePicker.getYear(),getContext());
                        editTextDate.setText(dateString);
                    }
                })
                .setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alerta = builder.create();
        alerta.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog.getButton only returns the buttons once the dialog is shown, so the
                // colours are set in the show listener.
                alerta.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.vermelho));
                alerta.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        });
        alerta.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both dialogs report here, and the extra key tells them apart: "data" carries date text
        // and "optionSelected" carries the photo source choice.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("data")) {
                String dataString = data.getStringExtra("data");
                editTextDate.setText(dataString);
            } else if (data.hasExtra("optionSelected")) {
                Bundle bundle = data.getExtras();
                int option = bundle.getInt("optionSelected");
                if (option == 0) {
                    ((NewStudentActivity)getActivity()).dispatchTakePictureIntent();
                } else {
                    ((NewStudentActivity)getActivity()).dispatchGetPictureFromAlbumIntent();
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the menu pairs with inflateMenu in onStart, so the save item appears only once
        // after each restart.
        toolbar.getMenu().clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
