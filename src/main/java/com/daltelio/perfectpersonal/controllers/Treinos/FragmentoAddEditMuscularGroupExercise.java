/*
 * Lets the user create an exercise in a muscular group, or change the name and description of an
 * existing one, and stores it with Realm. The host calls load with the group id. When editing, it
 * also calls edit with the exercise id. Both methods write into views that onStart looks up, so
 * they must run after it. Saving checks the name, then either builds a new Exercicio under the
 * loaded group or changes exercicioEdit in place, all in one transaction, and then closes the
 * activity. A null exercicioEdit is what marks create mode.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ExerciciosManager;
import com.daltelio.perfectpersonal.managers.GrupoMuscularManager;
import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.GrupoMuscular;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;

import java.util.Locale;

public class FragmentoAddEditMuscularGroupExercise extends Fragment{
    TextView muscularGroupName;
    EditText exerciseName;
    EditText exerciseDescription;
    Toolbar toolbar;
    ActionMenuItemView btnSave;
    /**
     * Group set by load; new exercises are attached to it and the duplicate-name check runs
     * against its id.
     */
    GrupoMuscular grupoMuscular;
    /**
     * Exercise set by edit; while it stays null, saveExercise creates a new record instead of
     * updating one.
     */
    Exercicio exercicioEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflation goes through a cloned inflater wrapped in PersonalTheme, so the layout uses
        // that theme rather than the host's.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        return localInflater.inflate(R.layout.fragment_add_edit_muscular_group_exercise, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbar = getView().findViewById(R.id.toolbarAddEditMuscularGroupExercise);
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
            public void onClick(View view) {
                saveExercise();
            }
        });

        muscularGroupName = getView().findViewById(R.id.muscularGroupName);
        exerciseName = getView().findViewById(R.id.exerciseName);
        exerciseDescription = getView().findViewById(R.id.exerciseDescription);

        Utils.setupUI(getView().findViewById(R.id.uiAddEditMuscularGroupExercise), getActivity());
    }

    private void saveExercise(){
        // The emptiness test uses the raw text, while the stored name is the trimmed text.
        if (exerciseName.getText().toString().equals("")){
            Toast.makeText(getContext(), getString(R.string.set_exercise_name), Toast.LENGTH_SHORT).show();
            return;
        } else {
            String name = exerciseName.getText().toString().trim();
            String description;

            // Only new exercises are checked against names already in the group; an edit accepts
            // any name that passes the empty check.
            if (exercicioEdit == null){
                if (ExerciciosManager.nameExists(grupoMuscular.getId(), name)){
                    Toast.makeText(getContext(), getString(R.string.exercise_already_exists), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            description = exerciseDescription.getText().toString();

            final Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            if(exercicioEdit == null){
                Exercicio exercicio = new Exercicio();
                // New id is the current max id plus one, or 1 when none is stored; with ids 1, 2
                // and 7 the new exercise gets 8. The read runs inside the open transaction.
                Number maxId = ExerciciosManager.getExercicios().where().max("id");
                exercicio.setId(maxId == null ? 1 : maxId.intValue() + 1);
                exercicio.setNome(name);
                exercicio.setDescricao(description);
                exercicio.setGrupoMuscular(grupoMuscular);

                // Only Portuguese and English are stored as they are; any other device language,
                // such as French, is stored as en.
                if(!Locale.getDefault().getLanguage().equals("pt") && !Locale.getDefault().getLanguage().equals("en")){
                    exercicio.setLinguagem("en");
                } else exercicio.setLinguagem(Locale.getDefault().getLanguage());

                realm.copyToRealm(exercicio);
            }else{
                exercicioEdit.setNome(name);
                exercicioEdit.setDescricao(description);
            }

            // The transaction is committed before this Realm instance is closed, and finish then
            // leaves the screen.
            realm.commitTransaction();
            realm.close();
            getActivity().finish();
        }
    }

    /**
     * Must run after onStart, because it writes to muscularGroupName, which is looked up there.
     * The label comes from Utils by group id, not from the stored group record.
     */
    public void load(int id){
        grupoMuscular = GrupoMuscularManager.getGruposMusculares().where().equalTo("id", id).findFirst();
        muscularGroupName.setText(getString(Utils.returnMuscularGroupName(grupoMuscular.getId())));
    }

    public void edit(int id){
        // The id is looked up only in getExerciciosLinguagemSistema, and the fields are prefilled
        // so that a save writes back whatever the user changed; like load, this needs onStart to
        // have run.
        exercicioEdit = ExerciciosManager.getExerciciosLinguagemSistema().where().equalTo("id", id).findFirst();
        exerciseName.setText(exercicioEdit.getNome());
        exerciseDescription.setText(exercicioEdit.getDescricao());
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart inflates menu_save again each time the fragment starts, so clearing it here
        // keeps the save item from being added twice.
        toolbar.getMenu().clear();
    }
}
