/*
 * Lists the stored students in a themed list, opens a student's profile on tap and an
 * active/inactive picker on long press, and warns about photos not yet sent to the API. Each
 * onStart re-reads the students from StudentsManager, builds a fresh adapter, wires the listeners
 * and toolbar menu, then checks for unsent photos; onStop clears that menu again. HostFragment
 * reads selectedStudent and adapterStudents when the picker's result arrives, so the long press
 * must store the student before the dialog opens. The save button gathers every unsent photo with
 * its student's id and hands both lists to FotosManager.
 */
package com.daltelio.perfectpersonal.controllers;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.AlunosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.FotosManager;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.Foto;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FragmentoStudentsList extends Fragment {

    /**
     * The Realm results behind the adapter, the unsent-photo count and the save loop, so all three
     * work on the same students.
     */
    RealmResults<Aluno> students;
    ActionMenuItemView btnAddStudent;
    Toolbar toolbar;
    TextView emptyListMessage;
    AlunosAdapter adapterStudents;
    /**
     * Package-visible so HostFragment can act on it; it must hold the student whose dialog is open
     * when the result comes back.
     */
    Aluno selectedStudent;
    Button btnSalvarDados;
    LinearLayout avisoDadosNaoSalvos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Cloning the inflater with a PersonalTheme wrapper makes the inflated views use that
        // theme whatever the container's theme is.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PersonalTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        return localInflater.inflate(R.layout.fragment_students_list, container, false);
    }

    private AdapterView.OnItemClickListener clickListener = (parent, view, position, id) -> {

        // getItemAtPosition returns the adapter's Aluno; only its id goes to MainActivity, and the
        // cast means this fragment must live in MainActivity.
        int idAlunoCLicado = ((Aluno) parent.getItemAtPosition(position)).getId();

        ((MainActivity)getActivity()).goToStudentProfile(idAlunoCLicado);
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            selectedStudent = (Aluno)parent.getItemAtPosition(position);

            showPickerActiveInactive(selectedStudent);

            // Returning true consumes the long press, so the context menu registered in onStart
            // does not open on top of the picker.
            return true;
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Re-read on every start, so students added on another screen show up when the user
        // returns here.
        students = StudentsManager.getStudents();
        adapterStudents = new AlunosAdapter(getActivity(), students, this);

        ListView listView = getView().findViewById(R.id.listViewStudents);
        listView.setAdapter(adapterStudents);
        listView.setOnItemClickListener(clickListener);
        listView.setOnItemLongClickListener(longClickListener);

        // With no students the list is hidden; a later start with students makes it visible again.
        if (adapterStudents.isEmpty()){
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        emptyListMessage = getView().findViewById(R.id.emptyListMessage);

        toolbar = getView().findViewById(R.id.toolbarStudentsList);

        // Inflating adds items each time; the clear in onStop keeps repeated starts from
        // duplicating them.
        toolbar.inflateMenu(R.menu.menu_list_students);

        btnAddStudent = getView().findViewById(R.id.btnAddNewStudent);
        btnAddStudent.setOnClickListener(view -> ((MainActivity)getActivity()).goToNewStudent());

        avisoDadosNaoSalvos = getView().findViewById(R.id.avisoDadosNaoSalvos);

        btnSalvarDados = getView().findViewById(R.id.btnSalvarDados);
        btnSalvarDados.setOnClickListener(view -> salvaFotosOnline());

        registerForContextMenu(listView);

        // Runs last because it needs students and avisoDadosNaoSalvos, both set above.
        verificaEstadoAtualizacaoDados();

    }

    @Override
    public void onStop() {
        super.onStop();

        toolbar.getMenu().clear();

    }

    /**
     * Stores the student, then opens the dialog with its current state as the "active" argument;
     * the target is item 0 of the activity's pager adapter with request code 0, whose
     * onActivityResult acts on the choice.
     */
    public void showPickerActiveInactive(Aluno aluno) {
        selectedStudent = aluno;

        ActiveInactiveDialogFragment newFragment = new ActiveInactiveDialogFragment();

        newFragment.setTargetFragment(((MainActivity) getActivity()).sectionsPagerAdapter.getItem(0), 0);

        Bundle arguments = new Bundle();

        arguments.putBoolean("active", aluno.isAtivo());

        newFragment.setArguments(arguments);

        newFragment.show(getActivity().getSupportFragmentManager(), "janelaAtivoInativo");
    }

    private void verificaEstadoAtualizacaoDados(){

        // The students are handed to StudentsManager for syncing before the unsent photos are
        // counted.
        StudentsManager.atualizaAlunosOnline(students);

        // The warning shows only when a photo is unsent and PersonalManager has a personal; e.g. 3
        // unsent photos but no personal leaves it hidden.
        if (qtdFotosNaoSalvas() == 0){
            avisoDadosNaoSalvos.setVisibility(View.GONE);
        } else if (PersonalManager.getPersonal() != null){
            avisoDadosNaoSalvos.setVisibility(View.VISIBLE);
        } else {
            avisoDadosNaoSalvos.setVisibility(View.GONE);
        }

    }

    /**
     * Walks students, then each evaluation, then each photo, counting those not yet updated in the
     * API; no students gives 0.
     */
    private int qtdFotosNaoSalvas(){

        int qtdFotos = 0;

        for (Aluno s : students){
            for (Avaliacao a : s.getAvaliacoes()){
                for (Foto f : a.getFotos()){
                    if (!f.atualizadoNaApi()) qtdFotos++;
                }
            }
        }

        return qtdFotos;
    }

    private void salvaFotosOnline(){

        // Hidden at once, before the upload starts, so the button cannot be pressed again from the
        // warning.
        avisoDadosNaoSalvos.setVisibility(View.GONE);

        // Parallel lists: photo i belongs to student codigoAlunos[i]; student 7 with two unsent
        // photos and student 9 with one give ids [7, 7, 9].
        List<Integer> codigoAlunos = new ArrayList<>();
        List<Foto> fotos = new ArrayList<>();

        for (Aluno s : students){
            for (Avaliacao a : s.getAvaliacoes()){
                for (Foto f : a.getFotos()){
                    if (!f.atualizadoNaApi()) {
                        fotos.add(f);
                        codigoAlunos.add(s.getId());
                    }
                }
            }
        }

        // The toast reports the photo count, which is 0 when nothing is pending.
        Toast.makeText(getContext(), String.format(getString(R.string.saving_now), fotos.size()), Toast.LENGTH_SHORT).show();
        FotosManager.salvarFotoOnline(fotos, codigoAlunos, getContext());

    }

}
