/*
 * Displays one student's workout program with its number, expiry date, description and workouts,
 * and offers adding, opening, deleting and duplicating workouts, exporting a PDF and uploading the
 * program. load must run after onStart, which binds the views; it resolves the program among the
 * student's programs, opens the Realm used by later writes, attaches a change listener and fills
 * the screen. The listener stamps the program's last-modified time on any change except to its two
 * timestamp fields, and verificaEstadoDoPrograma shows the upload button as synced or pending
 * through atualizadoNaApi. Dialog answers, including the delete choice, arrive through
 * onActivityResult.
 */
package com.daltelio.perfectpersonal.controllers.Treinos;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltelio.perfectpersonal.Adapters.TreinosAdapter;
import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.managers.StudentsManager;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Personal;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.daltelio.perfectpersonal.repository.PersonalRepository;
import com.daltelio.perfectpersonal.utils.Permissions;
import com.daltelio.perfectpersonal.utils.Utils;
import com.daltelio.perfectpersonal.utils.WorkoutPDFGenerator;

import io.realm.Realm;
import io.realm.RealmObjectChangeListener;

import java.io.File;
import java.util.Date;

public class FragmentoStudentWorkoutProgramDetails extends Fragment {

    //variables
    Programa program;
    Aluno student;
    /**
     * Workout chosen by the last long press, acted on by the delete branch of onActivityResult.
     */
    Treino selectedWorkout;
    /**
     * Instance opened in load; the upload success callback and atualizaDtUpdatePrograma write
     * through it.
     */
    Realm realm;
    //pointers
    TreinosAdapter adapter;
    EditText editTextProgramDescription;
    TextView textViewProgramId;
    TextView textViewProgramExpirationDate;
    ListView listViewProgramWorkouts;
    ActionMenuItemView btnAdd;
    Toolbar toolbar;
    Button btnExportPDF;
    Button btnSaveOnline;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater supportInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.PersonalTheme));
        return supportInflater.inflate(R.layout.fragment_student_workout_program_details, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops listeners from a program loaded earlier; on the first start program is still null
        // and nothing happens. Listeners are attached again only when load runs.
        removeListenerPrograma();
        toolbar = getView().findViewById(R.id.toolbarStudentWorkoutProgramDetails);
        toolbar.inflateMenu(R.menu.menu_list_students);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnAdd = getView().findViewById(R.id.btnAddNewStudent);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewWorkout();
            }
        });

        textViewProgramId = getView().findViewById(R.id.textViewProgramId);
        textViewProgramExpirationDate = getView().findViewById(R.id.textViewProgramExpirationDate);
        editTextProgramDescription = getView().findViewById(R.id.editTextProgramDescription);
        btnExportPDF = getView().findViewById(R.id.btnExportPDF);
        btnSaveOnline = getView().findViewById(R.id.btnSaveProgramOnline);
        listViewProgramWorkouts = getView().findViewById(R.id.listViewProgramWorkouts);
        btnExportPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportWorkoutToPDF();
            }
        });
        btnSaveOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProgramOnline();
            }
        });

        Utils.setupUI(getView().findViewById(R.id.uiStudentWorkoutProgramDetails), getActivity());

    }

    private void addNewWorkout() {
        //modelos
        showPickerNewWorkout();
    }

    private void showPickerNewWorkout() {
        NewStudentProgramWorkoutOptionsDialogFragment dialog = new NewStudentProgramWorkoutOptionsDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaWorkoutTypeOptions");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("selected")) {
                Bundle extras = data.getExtras();
                // A value of 0 creates a new workout; any other value opens the choice of an
                // existing model.
                if (extras.getInt("selected") == 0) {
                    //Adicionar novo treino
                    ((StudentWorkoutProgramDetailsActivity) getActivity()).goToAddEditWorkouts(student.getId(), program.getId());
                } else {
                    //Selecionar modelo na base de dados
                    ((StudentWorkoutProgramDetailsActivity) getActivity()).selectWorkoutModel();
                }
            } else if (data.hasExtra("delete")) {
                //user selected to delete the workout
                TreinosManager.deleteWorkout(selectedWorkout);
                //Atualiza o adapter
                adapter.notifyDataSetChanged();
                //listener de programa nao espera mudanças na lista de treinos dentro de treinos
                verificaEstadoDoPrograma();
            }
        }
        //Do nothing if no select was made
    }

    /**
     * Duplicates inside one transaction on the default Realm so the copy and its addition to the
     * program's list commit together; the adapter refresh after the commit shows the new workout.
     */
    public void duplicateWorkoutModel(int workoutId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Treino treinoDuplicado = TreinosManager.getTreino(workoutId);
        treinoDuplicado = TreinosManager.duplicateFromModel(treinoDuplicado);
        program.getTreinos().add(treinoDuplicado);
        realm.commitTransaction();
        realm.close();
        adapter.notifyDataSetChanged(); //Atualiza o adapter com o novo treino
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Treino workout = (Treino) parent.getItemAtPosition(position);
            int workoutId = workout.getId();
            ((StudentWorkoutProgramDetailsActivity) getActivity()).goToWorkoutDetail(workoutId);
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedWorkout = (Treino) parent.getItemAtPosition(position);
            showPickerDeleteWorkoutModel();
            return true;
        }
    };

    /**
     * Precondition: onStart has bound the views. findFirst yields null when the student has no
     * program with that id.
     */
    public void load(int studentId, int programId) {
        student = StudentsManager.getStudent(studentId);
        program = student.getProgramas().where().equalTo("id", programId).findFirst();
        realm = Realm.getDefaultInstance();

        adicionaListenerPrograma();
        verificaEstadoDoPrograma();

        textViewProgramId.setText(String.format(getString(R.string.program_n), program.getId()));

        // A positive validity adds that many days to the creation date, e.g. 30 gives the day 30
        // days after creation; zero or a negative value shows undetermined.
        if (program.getTempoValidadeDias() > 0) {
            Date expirationDate = Utils.addDaysToDate(program.getDataCriacao(), program.getTempoValidadeDias());
            textViewProgramExpirationDate.setText(Utils.dateToStringWithBars(expirationDate, getContext()));
        } else {
            textViewProgramExpirationDate.setText(R.string.undetermined);
        }

        editTextProgramDescription.setText(program.getDescricao());

        adapter = new TreinosAdapter(getContext(), program.getTreinos());
        listViewProgramWorkouts.setAdapter(adapter);
        listViewProgramWorkouts.setOnItemClickListener(clickListener);
        listViewProgramWorkouts.setOnItemLongClickListener(longClickListener);

    }

    private void showPickerDeleteWorkoutModel() {
        WorkoutModelOptionsDialogFragment dialog = new WorkoutModelOptionsDialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "janelaWorkoutOptions");
    }

    private void exportWorkoutToPDF() {
        // From Marshmallow on, the activity is asked to check the permission first; older versions
        // export right away.
        if (Permissions.get().isMarshmallow()) ((StudentWorkoutProgramDetailsActivity) getActivity()).checkPermission();
        else exportFile();
    }

    public void exportFile() {

        // A program without workouts only gets a warning toast and no file.
        if (program.getTreinos().size() > 0) {
            WorkoutPDFGenerator geradorPdf = new WorkoutPDFGenerator(program, student, getContext());
            File pdf = geradorPdf.pdf;
            //Deixar arquivo acessivel no gerenciador de download
            DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The PDF is read from the generator's pdf field right after construction and
            // registered with the system download manager, with a notification, so it shows in the
            // downloads list.
            manager.addCompletedDownload(pdf.getName(), pdf.getName(), true, "application/pdf", pdf.getAbsolutePath(), pdf.length(), true);
            Toast.makeText(getContext(), getString(R.string.pdf_export_complete), Toast.LENGTH_LONG).show();
        } else {
            //Avisar que o programa não tem treinos para exportar
            Toast.makeText(getContext(), R.string.add_workout_to_export, Toast.LENGTH_LONG).show();
        }

    }

    private void saveProgramOnline() {
        /*
        * salvar programa no servidor, ação acionada pelo botão salvar
        * */
        //Verificar se já esta logado no servidor
        Personal personal  = PersonalManager.getPersonal();
        // Without a logged-in personal nothing happens; verificaEstadoDoPrograma hides the button
        // in that case.
        if (personal != null) {
            /*
            * Verificando se o programa já não foi enviado ao servidor
            * */
            if (!program.atualizadoNaApi()) {
                PersonalRepository.DadosRecebidosCallback<Programa> quandoRecebeDados = new PersonalRepository.DadosRecebidosCallback<Programa>() {
                    @Override
                    public void quandoSucesso(Programa programa) {
                        Toast.makeText(getContext(), getString(R.string.programa_salvo_na_nuvem), Toast.LENGTH_SHORT).show();
                        // The server's dt_update and its converted long are written into the
                        // managed program; the change listener ignores these two fields, so this
                        // write does not mark the program as modified again.
                        realm.beginTransaction();
                        program.setDt_update(programa.getDt_update());
                        program.setDtUltimaAtualizacao(Utils.dateBase36toLong(programa.getDt_update()));
                        realm.commitTransaction();

                        verificaEstadoDoPrograma();
                    }

                    @Override
                    public void quandoFalha(String erro) {
                        Log.i("programa nao salvo", erro);
                        // The error text is matched by substring to choose between the
                        // communication toast and the generic save error.
                        if (erro.contains("Falha na comunicação")) {
                            Toast.makeText(getContext(), getString(R.string.falha_na_comunicacao), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.erro_ao_salvar), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                PersonalRepository personalRepository = new PersonalRepository();
                // copyFromRealm hands the repository a detached copy that can be read away from
                // this Realm instance.
                personalRepository.salvaTreino(realm.copyFromRealm(program), personal.getId(), student.getId(), quandoRecebeDados);
            } else {
                //mostrar toast de programa já salvo
                Toast.makeText(getContext(), getString(R.string.programa_ja_salvo), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
    * Aplicando boas práticas para bases do realm
    * */
    /// ***********************
    /// ****Boas Práticas****
    // ***********************

    //Método chamado pelo listener para atualizar a data de ultima modificação do programa
    private void atualizaDtUpdatePrograma() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                long dataAgora = new Date().getTime();
                // Skips the write when the stored time is within one second of now, e.g. stored
                // 10000 ms and now 10600 ms differ by 600 and are left alone; this also turns
                // repeat calls from one change event, one per changed field, into no-ops after the
                // first.
                if (Math.abs(program.getDtUltimaAtualizacao() - dataAgora) > 1000) {
                    program.setDtUltimaAtualizacao(dataAgora);
                    Log.i("atualizacaoTreino", "alteracao na data do programa " + program.getId());
                }
            }
        });
    }

    /*
    * Esse listener atualiza a data de ultima modificacao do programa
    * */
    private RealmObjectChangeListener<Programa> objectChangeListener = (programaAlterado, changeSet) -> {
        String[] camposAlterados = changeSet.getChangedFields();
        for (String nomeDoCampo : camposAlterados) {
            // Excluding the two timestamp fields keeps the listener's own write to
            // dtUltimaAtualizacao from triggering it again without end.
            if (!nomeDoCampo.equals("dt_update") && !nomeDoCampo.equals("dtUltimaAtualizacao")) {
                //Caso a mudanca nao seja em dt_update/dtUltimaAtualizacao coloca a data de agora como atualizacao
                Log.i("changeListener", "mudanca em " + nomeDoCampo);
                atualizaDtUpdatePrograma();
            }
        }
    };

    private void adicionaListenerPrograma() {
        // Clearing first leaves the program with just this listener even when load runs more than
        // once.
        program.removeAllChangeListeners();
        program.addChangeListener(objectChangeListener);
        Log.i("changeListener", "listener adicionado programa");
    }

    private void removeListenerPrograma() {
        if (program != null) {
            program.removeAllChangeListeners();
            Log.i("changeListener", "listener removido programa");
        }
    }
    /*
    * xxxxxxxxxxxxxxxxxxxxxxxxxx
    *   FIM BOAS PRÁTICAS REALM
    * xxxxxxxxxxxxxxxxxxxxxxxxxx
    * */

    private void verificaEstadoDoPrograma() {
        /*
        * ----------------------------
        *  ENVIO DE PROGRAMAS ONLINE
        * ----------------------------
        * */
        //Verificar status
        if (PersonalManager.getPersonal() == null) {
            //esconder botao de salvar online se nao estiver logado
            btnSaveOnline.setVisibility(View.GONE);
        } else {
            // With a personal logged in, the label and cloud icon switch between synced and
            // pending according to atualizadoNaApi; without one the button was hidden above.
            if (program.atualizadoNaApi()) {
                btnSaveOnline.setText(R.string.sincronized);
                Drawable img = getContext().getResources().getDrawable(R.drawable.ic_cloud_done_blue_24dp);
                btnSaveOnline.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else {
                btnSaveOnline.setText(R.string.sincronize);
                Drawable img = getContext().getResources().getDrawable(R.drawable.ic_cloud_upload_blue_24dp);
                btnSaveOnline.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            }
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        // Clears the menu that onStart inflates each time so items do not pile up across restarts.
        toolbar.getMenu().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener when the fragment is destroyed stops it from writing timestamps to
        // the program afterwards.
        removeListenerPrograma();
    }

}
