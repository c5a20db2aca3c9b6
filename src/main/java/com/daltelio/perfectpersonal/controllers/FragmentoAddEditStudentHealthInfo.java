/*
 * Creates or edits one health note, a category plus text, in a student's Realm list of
 * ObservacaoSaude. The host activity calls loadDataFor and then, when editing, loadToEdit. Both
 * depend on onStart having already found the text field, spinner and toolbar, and on the student
 * being loaded first. Saving either appends a new entry or updates the loaded one inside a Realm
 * write transaction, then closes the activity. onStop clears the toolbar menu that onStart
 * inflates, so the Save item is not duplicated on the next start.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Date;

public class FragmentoAddEditStudentHealthInfo extends Fragment {

    Toolbar toolbar;
    ActionMenuItemView btnSave;

    Aluno aluno;

    ObservacaoSaude editObservacaoSaude;
    /**
     * Set once loadToEdit has filled the form. It stops later starts from reloading over the
     * user's changes, and it makes saveHealthInfo update an entry rather than insert a new one.
     */
    boolean loadedToEdit = false;

    EditText editTextInformation;
    Spinner spinnerCategory;

    /**
     * The spinner position indexes this array, so its order must match
     * R.array.array_health_categories. These strings are the values stored in the database.
     */
    String[] healthCategories = {"Injury", "Pain", "Disease", "Surgery", "Medicine", "Others"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the PersonalTheme style whatever the host activity's theme is.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return inflater.inflate(R.layout.fragment_add_edit_student_health_info, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar = getView().findViewById(R.id.toolbarAddEditStudentHealthInfo);
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // btnSave is the item view inflated from menu_save, so it can only be found after
        // inflateMenu above.
        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveHealthInfo();
            }
        });

        editTextInformation = getView().findViewById(R.id.editTextInformation);
        spinnerCategory = getView().findViewById(R.id.spinnerCategory);

        //Setting categories values to spinnerCategory.
        // Set once: a new adapter on a later start would put the chosen category back to the first one.
        if (spinnerCategory.getAdapter() == null) {
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getContext().getResources().getStringArray(R.array.array_health_categories));
            spinnerCategory.setAdapter(arrayAdapter);
        }

        Utils.setupUI(getView().findViewById(R.id.uiAddEditStudentHealthInfo), (AddEditStudentHealthInfoActivity) getActivity());
    }

    public void loadDataFor(int studentId) {
        // Must run before loadToEdit and saveHealthInfo, which both use aluno.
        aluno = StudentsManager.getStudent(studentId);
    }

    public void loadToEdit(String healthInfoDescription) {
        // The activity calls this on every onStart. The guard keeps changes typed before a pause
        // from being overwritten with the stored values.
        if (!loadedToEdit) {
            loadedToEdit = true;

            //Changing toolbar title.
            toolbar.setTitle(R.string.edit_information);

            //Getting the Observacao Saude data to edit from realm db.
            editObservacaoSaude = aluno.getObservacoesSaude().where().equalTo("texto", healthInfoDescription).findFirst();

            // findFirst returns the first entry whose texto equals the given text, so two entries
            // with the same text resolve to the earlier one.
            editTextInformation.setText(editObservacaoSaude.getTexto());

            // Maps the stored category back to its spinner position; for example, "Surgery"
            // selects 3. A category that is not in the array leaves the selection unchanged.
            for (int x=0; x<healthCategories.length; x++) {
                if (editObservacaoSaude.getCategoria().equals(healthCategories[x])) {
                    spinnerCategory.setSelection(x);
                }
            }
        }
    }

    private void saveHealthInfo() {
        //Checking if the information is empty.
        if (editTextInformation.getText().toString().length() > 0) {
            //Verifying if it's creating a new observacao saude or updating a existing one.
            if (!loadedToEdit) {
                //Creating new observacao saude.
                ObservacaoSaude observacaoSaude = new ObservacaoSaude();
                // For an ArrayAdapter the item id is the position, so it indexes healthCategories
                // directly; the fourth item gives "Surgery".
                observacaoSaude.setCategoria(healthCategories[(int) spinnerCategory.getSelectedItemId()]);
                observacaoSaude.setDataCriacao(new Date());
                observacaoSaude.setTexto(editTextInformation.getText().toString());

                // The student's managed list is changed inside a write transaction, and adding the
                // unmanaged new object copies it into Realm.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                aluno.getObservacoesSaude().add(observacaoSaude);
                realm.commitTransaction();
            } else {
                //Updating existing observacao saude.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // editObservacaoSaude is a managed object, so its setters have to run inside the
                // transaction.
                editObservacaoSaude.setCategoria(healthCategories[(int) spinnerCategory.getSelectedItemId()]);
                editObservacaoSaude.setTexto(editTextInformation.getText().toString());
                realm.commitTransaction();
            }

            // Closing the activity returns to whichever screen opened the form.
            getActivity().finish();
        } else {
            // Empty text saves nothing and keeps the form open. Text made only of spaces has a
            // length above 0 and is saved.
            Toast.makeText(getActivity(), R.string.message_fill_health_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with inflateMenu in onStart. Without this, each restart would add another Save
        // item.
        toolbar.getMenu().clear();
    }
}
