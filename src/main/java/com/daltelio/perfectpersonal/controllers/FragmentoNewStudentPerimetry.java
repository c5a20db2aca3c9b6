/*
 * Collects fourteen body perimeter measurements and an assessment date for one student, then
 * stores them as a Realm record on that student, either as a new record or by editing one in
 * place. loadToEdit relies on onStart having already bound the toolbar and the fields. Typed
 * values are converted through LenghtUnit's getValueCm and persisted as the Arrays.toString text
 * of a double array. loadToEdit parses that text back and shows each value through
 * StoredLenghtUnit. The date comes from a DateDialogFragment whose result returns through
 * onActivityResult.
 */
package com.daltelio.perfectpersonal.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ConfiguracoesManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.utils.DecimalValueTextChangedListener;
import com.daltelio.perfectpersonal.utils.LenghtUnit;
import com.daltelio.perfectpersonal.utils.StoredLenghtUnit;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class FragmentoNewStudentPerimetry extends Fragment {
    Toolbar toolbar;
    ActionMenuItemView btnSave;
    EditText editTextPerimetryDate;
    /**
     * Slot order is fixed by onStart (0 neck through 13 abdomen), and savePerimetry and loadToEdit
     * use the same positions, so the order of the stored array depends on it.
     */
    EditText[] editTextMeasure = new EditText[14];
    /**
     * Refilled on each save, where a blank field becomes 0, so every record stores all fourteen
     * slots.
     */
    double[] measures = new double[14];
    Aluno aluno;
    /**
     * Non-null once loadToEdit has run, which switches savePerimetry from creating a record to
     * updating this one.
     */
    AvaliacaoPerimetro perimetroEdit;
    ConfiguracoesManager configuracoes;
    String currentLenghtUnit;
    /**
     * Set by loadDataFor, loadToEdit or a date dialog result, and written with the record on save.
     */
    Date dataAvaliacao;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.editTextPerimetryDate:
                    showDateDialog();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone themed with PersonalTheme gives the layout's views that theme
        // whatever the host activity's theme is.
        return inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme)).inflate(R.layout.fragment_new_student_perimetry, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbar = getView().findViewById(R.id.toolbarNewStudentPerimetry);
        // onStop clears this menu, so inflating it again on every start does not stack duplicate
        // save items.
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        btnSave = getView().findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePerimetry();
            }
        });

        // Read on every start, so the hints follow a unit change made while the fragment was
        // stopped.
        currentLenghtUnit = ConfiguracoesManager.getCurrentLenghtUnit(getContext());
        // The fields outlive a stop, so their input mask is added on the first start only.
        boolean firstStart = editTextPerimetryDate == null;
        editTextPerimetryDate = getView().findViewById(R.id.editTextPerimetryDate);
        editTextMeasure[0] = getView().findViewById(R.id.perimetryNeck);
        editTextMeasure[1] = getView().findViewById(R.id.perimetryShoulder);
        editTextMeasure[2] = getView().findViewById(R.id.perimetryTorax);
        editTextMeasure[3] = getView().findViewById(R.id.perimetryRArm);
        editTextMeasure[4] = getView().findViewById(R.id.perimetryLArm);
        editTextMeasure[5] = getView().findViewById(R.id.perimetryRForearm);
        editTextMeasure[6] = getView().findViewById(R.id.perimetryLForearm);
        editTextMeasure[7] = getView().findViewById(R.id.perimetryWaist);
        editTextMeasure[8] = getView().findViewById(R.id.perimetryHip);
        editTextMeasure[9] = getView().findViewById(R.id.perimetryRThigh);
        editTextMeasure[10] = getView().findViewById(R.id.perimetryLThigh);
        editTextMeasure[11] = getView().findViewById(R.id.perimetryRMidcalf);
        editTextMeasure[12] = getView().findViewById(R.id.perimetryLMidcalf);
        editTextMeasure[13] = getView().findViewById(R.id.perimetryAbdomen);

        for (int i = 0; i < editTextMeasure.length; i++) {
            if (firstStart) editTextMeasure[i].addTextChangedListener(new DecimalValueTextChangedListener(editTextMeasure[i]));
            // The hint shows the unit text in which values are to be typed.
            editTextMeasure[i].setHint(currentLenghtUnit);
        }

        editTextPerimetryDate.setOnClickListener(onClickListener);
        Utils.setupUI(getView().findViewById(R.id.uiNewStudentPerimetry), getActivity());
    }

    private void savePerimetry() {
        // Waist (7) and hip (8) are required and must be non-zero
        if (editTextMeasure[7].length() == 0 || editTextMeasure[8].length() == 0) {
            Toast.makeText(getActivity(), R.string.perimetry_fill_message, Toast.LENGTH_SHORT).show();
        } else {
            // Both lengths are already known to be non-zero here, so this only rejects a waist or
            // hip that parses to zero, such as "0" or "0.0".
            if (editTextMeasure[7].length() > 0 && editTextMeasure[8].length() > 0 &&
                    (Double.parseDouble(editTextMeasure[7].getText().toString()) == 0 ||
                            Double.parseDouble(editTextMeasure[8].getText().toString()) == 0)) {
                Toast.makeText(getActivity(), R.string.perimetry_fill_message, Toast.LENGTH_SHORT).show();
            } else {

                // Each filled field is converted from the configured unit with getValueCm, so
                // records hold getValueCm values whatever unit was in use at save time.
                for (int i = 0; i < measures.length; i++) {
                    if (editTextMeasure[i].getText().length() == 0) {
                        measures[i] = 0;
                    } else {
                        LenghtUnit temp = new LenghtUnit(Double.parseDouble(editTextMeasure[i].getText().toString()), getContext());
                        measures[i] = temp.getValueCm();
                    }
                }

                Realm realm = Realm.getDefaultInstance();
                if (perimetroEdit == null) {
                    int newID;
                    // New ids are one above the student's highest perimetry id, so ids 1, 2 and 5
                    // give 6; with no records, max returns null and the id is 1.
                    Number maxValue = aluno.getAvaliacoesPerimetro().max("id");

                    if (maxValue != null) {
                        newID = maxValue.intValue() + 1;
                    } else {
                        newID = 1;
                    }

                    AvaliacaoPerimetro newPerimetro = new AvaliacaoPerimetro();
                    newPerimetro.setId(newID);
                    newPerimetro.setData(dataAvaliacao);
                    // Stored as text such as "[38.0, 0.0, ...]", which loadToEdit strips of
                    // brackets and spaces and splits on commas.
                    newPerimetro.setValores(Arrays.toString(measures));
                    realm.beginTransaction();
                    aluno.getAvaliacoesPerimetro().add(newPerimetro);
                    realm.commitTransaction();
                } else {
                    // In edit mode the setters run inside the transaction, and the student's
                    // last-update field is set to the current time in milliseconds.
                    realm.beginTransaction();
                    perimetroEdit.setData(dataAvaliacao);
                    perimetroEdit.setValores(Arrays.toString(measures));
                    aluno.setDtUltimaAtualizacao(new Date().getTime());
                    realm.commitTransaction();
                }
                // Closes the instance opened for this save before navigating; the navigation call
                // takes only the student id.
                realm.close();

                ((NewStudentPerimetryActivity) getActivity()).goBackToPerimetriesList(aluno.getId());
            }
        }
    }

    /**
     * Must run before savePerimetry or loadToEdit, which both dereference aluno; on the first call
     * it also defaults the assessment date to now.
     */
    public void loadDataFor(int idStudent) {
        aluno = StudentsManager.getStudent(idStudent);
        if (dataAvaliacao == null) dataAvaliacao = new Date();
    }

    private void showDateDialog() {
        DialogFragment dateDialog = new DateDialogFragment();
        // The dialog reports back through this fragment's onActivityResult with request code 0.
        dateDialog.setTargetFragment(this, 0);
        dateDialog.show(getActivity().getSupportFragmentManager(), "janelaData");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code and the "data" extra are checked; the extra's text is shown as is
        // and parsed into dataAvaliacao.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("data")) {
            editTextPerimetryDate.setText(data.getStringExtra("data"));
            dataAvaliacao = Utils.stringToDate(data.getStringExtra("data"), getContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the menu inflation in onStart so the next start begins with an empty menu.
        toolbar.getMenu().clear();
    }

    public void loadToEdit(int idPerimetry) {
        // The activity loads again on every start; the fields already hold the user's edits.
        if (perimetroEdit != null) return;
        toolbar.setTitle(R.string.edit_perimetry);
        // The lookup is limited to this student's perimetries and matches by id.
        perimetroEdit = aluno.getAvaliacoesPerimetro().where().equalTo("id", idPerimetry).findFirst();
        dataAvaliacao = perimetroEdit.getData();
        editTextPerimetryDate.setText(Utils.dateToStringWithBars(dataAvaliacao, getContext()));

        // Turns the stored text back into numbers, so "[38.0, 0.0]" gives "38.0" and "0.0", and
        // slot i fills field i.
        String[] values = perimetroEdit.getValores().replace("[", "").replace("]", "").replace(" ", "").split(",");
        for (int i = 0; i < values.length; i++) {
            StoredLenghtUnit temp = new StoredLenghtUnit(Double.parseDouble(values[i]));
            // One decimal in US locale keeps a dot as the separator, so 38.46 shows as 38.5; a
            // slot saved as 0 is shown as a number rather than left blank.
            String result = String.format(Locale.US, "%.1f", temp.getValue(getContext())).replace(",", "");
            editTextMeasure[i].setText(result);
        }
    }
}
