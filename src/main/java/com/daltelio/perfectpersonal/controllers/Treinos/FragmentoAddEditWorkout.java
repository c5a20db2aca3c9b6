/*
 * Creates or edits a workout (Treino) with a title and one to three goals, and saves it with
 * Realm. onStart finds the views and binds the stored goals to checkboxes by index. The host then
 * calls loadStudentAndProgram to tie a new workout to a student's program, or loadWorkoutToEdit to
 * switch to edit mode. Saving checks the title and the goals. It then either builds a new Treino,
 * stored on its own as a model workout or appended to the program's list, or rewrites workoutEdit
 * in place, and closes the activity. A shared checked-change listener caps the selection at three
 * goals.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.ObjetivosManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;

public class FragmentoAddEditWorkout extends Fragment{

    ActionMenuItemView btnSave;
    Toolbar toolbar;
    Aluno student;
    Programa program;
    EditText editTextWorkoutTitle;
    /**
     * Box i shows goal objetivos.get(i); loading an edit and saving both rely on that shared
     * index.
     */
    CheckBox[] checkBoxesGoals = new CheckBox[5];
    RealmResults<Objetivo> objetivos;
    /**
     * Non-null only after loadWorkoutToEdit, and it switches saveWorkout from creating to
     * updating.
     */
    Treino workoutEdit;
    /**
     * Holds the title from the latest save attempt that passed the empty check.
     */
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(ctw);
        return localInflater.inflate(R.layout.fragment_add_edit_workout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbar = getView().findViewById(R.id.toolbarAddEditWorkout);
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
                saveWorkout();
            }
        });

        editTextWorkoutTitle = getView().findViewById(R.id.editTextWorkoutTitle);

        checkBoxesGoals[0] = getView().findViewById(R.id.checkBoxObjetivo1);
        checkBoxesGoals[1] = getView().findViewById(R.id.checkBoxObjetivo2);
        checkBoxesGoals[2] = getView().findViewById(R.id.checkBoxObjetivo3);
        checkBoxesGoals[3] = getView().findViewById(R.id.checkBoxObjetivo4);
        checkBoxesGoals[4] = getView().findViewById(R.id.checkBoxObjetivo5);

        loadGoals();

        Utils.setupUI(getView().findViewById(R.id.uiNewWorkout), getActivity());
    }

    private void loadGoals(){
        objetivos = ObjetivosManager.getObjetivos();
        // Only the first objetivos.size() boxes get a label and the cap listener; any boxes after
        // those stay unlabeled and unbound.
        for(int i=0; i<objetivos.size(); i++){
            checkBoxesGoals[i].setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxesGoals[i].setText(Utils.returnGoalName(objetivos.get(i).getDescricao()));
        }
    }

    /**
     * Must run after onStart, which sets toolbar and objetivos. Goals are matched by description,
     * not by id: a stored goal whose description equals that of objetivos.get(2) checks the third
     * box. Each setChecked call fires the shared listener, so the three-goal cap applies here too.
     */
    public void loadWorkoutToEdit(int idWorkout){
        toolbar.setTitle(R.string.edit_workout);
        workoutEdit = TreinosManager.getTreino(idWorkout);
        editTextWorkoutTitle.setText(workoutEdit.getTitulo());

        RealmList<Objetivo> listaObjetivos = workoutEdit.getObjetivos();

        for(int i=0; i<objetivos.size(); i++){
            for(int j=0; j<listaObjetivos.size();j++){
                if(objetivos.get(i).getDescricao().equals(listaObjetivos.get(j).getDescricao())){
                    checkBoxesGoals[i].setChecked(true);
                }
            }
        }
    }

    /**
     * Left uncalled for a model workout. saveWorkout then reads the null student as a model
     * workout and the null program as a standalone insert.
     */
    public void loadStudentAndProgram(int idStudent, int idProgram){
        student = StudentsManager.getStudent(idStudent);
        program = student.getProgramas().where().equalTo("id", idProgram).findFirst();
    }

    private void saveWorkout(){
        // Only a zero-length title is refused; a title made only of spaces counts as text.
        int cont = editTextWorkoutTitle.getText().toString().length();

        if(cont == 0){
            Toast.makeText(getActivity(), R.string.message_title_workout, Toast.LENGTH_SHORT).show();
            return;
        }

        title = editTextWorkoutTitle.getText().toString();

        // At least one goal must be checked; the upper limit is enforced by the listener instead.
        boolean isMarcado = false;
        for (int i=0; i<checkBoxesGoals.length; i++){
            if(checkBoxesGoals[i].isChecked()){
                isMarcado = true;
            }
        }

        if(!isMarcado){
            Toast.makeText(getActivity(), R.string.message_select_workout_goal, Toast.LENGTH_SHORT).show();
            return;
        }

        Realm realm = Realm.getDefaultInstance();

        if(workoutEdit == null){
            Treino t = new Treino();
            // The id comes from TreinosManager.getNextId, read before the transaction opens.
            t.setId(TreinosManager.getNextId());
            t.setTitulo(title);

            // caso não identifique o aluno eh porque o treino eh um treino modelo
            if(student == null){
                t.setModelo(true);
                // Model workouts carry an update time in epoch milliseconds, which is refreshed
                // again on each edit below.
                t.setDtUltimaAtualizacao(new Date().getTime());
                Log.i("atualizacaoTreino", "alteracao na data do treino modelo "+t.getId());
            } else t.setModelo(false);

            // adiciona os objetivos ao novo treino
            RealmList<Objetivo> mObjetivos = new RealmList<>();
            // The goal list is built before the transaction starts because t is still a plain
            // object that Realm does not yet manage.
            for (int i=0; i<checkBoxesGoals.length; i++){
                if(checkBoxesGoals[i].isChecked()){
                    mObjetivos.add(objetivos.get(i));
                }
            }
            t.setObjetivos(mObjetivos);

            realm.beginTransaction();

            if(program == null){
                // treino modelo - nao tem aluno associado
                realm.copyToRealm(t);
            }else {
                // tem aluno, portanto o treino sera inserido na lista de treinos de um programa
                program.getTreinos().add(t);
            }

            realm.commitTransaction();
        }else{
            // workoutEdit valido = estah editando o treino
            realm.beginTransaction();
            workoutEdit.setTitulo(title);
            // The goal list is rebuilt from the boxes and replaces the old one entirely, so goals
            // that are now unchecked drop out.
            RealmList<Objetivo> mObjetivos = new RealmList<>();
            for(int i=0; i<checkBoxesGoals.length; i++){
                if (checkBoxesGoals[i].isChecked()){
                    mObjetivos.add(objetivos.get(i));
                }
            }
            workoutEdit.setObjetivos(mObjetivos);

            // Only model workouts get their update time refreshed; workouts that belong to a
            // student keep their old time.
            if(workoutEdit.isModelo()){
                workoutEdit.setDtUltimaAtualizacao(new Date().getTime());
                Log.i("atualizacaoTreino", "alteracao na data do treino modelo "+workoutEdit.getId());
            }

            realm.commitTransaction();
        }

        getActivity().finish();
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Counts all five boxes after the change. If a fourth box is checked, the count is 4,
            // so the box just clicked is unchecked and a toast is shown. That uncheck fires this
            // listener again with a count of 3, which does nothing.
            int contMarcado = 0;
            for(int i=0; i<checkBoxesGoals.length; i++){
                if(checkBoxesGoals[i].isChecked()) contMarcado++;
            }

            if (contMarcado > 3){
                for(int i=0; i<checkBoxesGoals.length;i++){
                    if(buttonView == checkBoxesGoals[i]){
                        checkBoxesGoals[i].setChecked(false);
                    }
                }
                Toast.makeText(getActivity(), R.string.select_maximun_goals, Toast.LENGTH_SHORT).show();
            }
        }

    };

    @Override
    public void onStop() {
        super.onStop();
        // onStart inflates menu_save again on every start, so clearing the menu here keeps the
        // save item from being added twice.
        toolbar.getMenu().clear();
    }
}
